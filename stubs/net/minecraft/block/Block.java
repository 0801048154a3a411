// Stand-in for Minecraft 1.12.2's Block: names, creative tab, default state, breaking and use.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    /**
     * The default state here only reports its block and has no properties, unlike the real block's
     * state container.
     */
    private final IBlockState defaultState = () -> this;
    private String unlocalizedName;
    private CreativeTabs creativeTab;

    /**
     * The material is dropped here, while the real Block keeps it.
     */
    public Block(Material material) {}

    public Block func_149663_c(String name) {
        unlocalizedName = name;
        return this;
    }

    public String func_149739_a() { return "tile." + unlocalizedName; }

    /** Hardness has no use in this stand-in. */
    public Block func_149711_c(float hardness) { return this; }

    public Block func_149647_a(CreativeTabs tab) {
        creativeTab = tab;
        return this;
    }

    public CreativeTabs func_149708_J() { return creativeTab; }

    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }

    public IBlockState func_176223_P() { return defaultState; }

    public void func_180663_b(World world, BlockPos pos, IBlockState state) {}

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
                                EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }
}
