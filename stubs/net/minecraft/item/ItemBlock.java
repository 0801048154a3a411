// Stand-in for Minecraft 1.12.2's ItemBlock: the item of a block, listed in the block's creative tab.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;

public class ItemBlock extends Item {
    private final Block block;

    public ItemBlock(Block block) { this.block = block; }

    public Block func_179223_d() { return block; }

    @Override
    public String func_77667_c(ItemStack stack) { return block.func_149739_a(); }

    @Override
    protected boolean func_194125_a(CreativeTabs tab) { return tab != null && tab == block.func_149708_J(); }
}
