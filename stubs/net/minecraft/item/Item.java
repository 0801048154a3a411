// Stand-in for Minecraft 1.12.2's Item: names, creative tab and look-ups in the item registry.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    private String unlocalizedName;
    private CreativeTabs creativeTab;

    /**
     * This stub only looks up registry names, while the real method also accepts a numeric id.
     */
    public static Item func_111206_d(String name) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(name)); }

    public static Item func_150898_a(Block block) {
        for (Item item : ForgeRegistries.ITEMS.getValuesCollection()) {
            if (item instanceof ItemBlock && ((ItemBlock) item).func_179223_d() == block) return item;
        }
        // This stub gives null when no item wraps the block, while the real look-up gives air.
        return null;
    }

    public Item func_77655_b(String name) {
        unlocalizedName = name;
        return this;
    }

    /** Stacks are always told apart by metadata in this stand-in. */
    public Item func_77627_a(boolean hasSubtypes) { return this; }

    public Item func_77637_a(CreativeTabs tab) {
        creativeTab = tab;
        return this;
    }

    public String func_77667_c(ItemStack stack) { return "item." + unlocalizedName; }

    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (func_194125_a(tab)) items.add(new ItemStack(this));
    }

    /**
     * The search tab is not accepted here, while the real check accepts it.
     */
    protected boolean func_194125_a(CreativeTabs tab) { return tab != null && tab == creativeTab; }
}
