// Stand-in for Minecraft 1.12.2's World: blocks, tiles and entities by position, and a tick of its tiles.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class World {
    public final boolean field_72995_K;
    public final List<Entity> field_72996_f = new ArrayList<>();
    private final Map<BlockPos, IBlockState> states = new HashMap<>();
    private final Map<BlockPos, TileEntity> tiles = new LinkedHashMap<>();

    public World(boolean remote) { field_72995_K = remote; }

    public IBlockState func_180495_p(BlockPos pos) { return states.get(pos); }

    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        states.put(pos, state);
        if (state.func_177230_c() instanceof BlockContainer) {
            func_175690_a(pos, ((BlockContainer) state.func_177230_c()).func_149915_a(this, 0));
        }
        return true;
    }

    public boolean func_175698_g(BlockPos pos) {
        IBlockState old = states.remove(pos);
        if (old != null) old.func_177230_c().func_180663_b(this, pos, old);
        return old != null;
    }

    public TileEntity func_175625_s(BlockPos pos) { return tiles.get(pos); }

    public void func_175690_a(BlockPos pos, TileEntity tile) {
        func_175713_t(pos);
        tile.func_145834_a(this);
        tile.func_174878_a(pos);
        tiles.put(pos, tile);
        tile.func_145829_t();
    }

    public void func_175713_t(BlockPos pos) {
        TileEntity tile = tiles.remove(pos);
        if (tile != null) tile.func_145843_s();
    }

    public boolean func_175667_e(BlockPos pos) { return true; }

    /** Nothing is sent to clients from this stand-in; tests hand the tile's update packet on. */
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {}

    public boolean func_72838_d(Entity entity) { return field_72996_f.add(entity); }

    /** Host side: updates each ticking tile, then posts the world tick, on which IC2's energy net runs. */
    public void tick() {
        for (TileEntity tile : new ArrayList<>(tiles.values())) {
            if (tile instanceof ITickable) ((ITickable) tile).func_73660_a();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(this));
    }
}
