// Stand-in for Minecraft 1.12.2's TileEntity: its world and position, saving, client updates and capabilities.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;

public class TileEntity {
    protected World field_145850_b;
    protected BlockPos field_174879_c = new BlockPos(0, 0, 0);

    public World func_145831_w() { return field_145850_b; }

    public void func_145834_a(World world) { field_145850_b = world; }

    public BlockPos func_174877_v() { return field_174879_c; }

    public void func_174878_a(BlockPos pos) { field_174879_c = pos; }

    public void func_145829_t() {}

    public void func_145843_s() {}

    public void onChunkUnload() {}

    public void func_70296_d() {}

    public void func_145839_a(NBTTagCompound compound) {
        field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
    }

    /**
     * This stub writes only the position, while the real method also writes the registry id as
     * "id".
     */
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        compound.func_74768_a("x", field_174879_c.func_177958_n());
        compound.func_74768_a("y", field_174879_c.func_177956_o());
        compound.func_74768_a("z", field_174879_c.func_177952_p());
        return compound;
    }

    public SPacketUpdateTileEntity func_189518_D_() { return null; }

    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {}

    /**
     * This stub goes through the overridable save, so subclass data is included, while the real
     * base writes only id and position.
     */
    public NBTTagCompound func_189517_E_() { return func_189515_b(new NBTTagCompound()); }

    public void handleUpdateTag(NBTTagCompound tag) { func_145839_a(tag); }

    public boolean hasCapability(Capability<?> capability, EnumFacing facing) { return false; }

    public <T> T getCapability(Capability<T> capability, EnumFacing facing) { return null; }
}
