/*
 * Registers itself as "powerutils:storage_module" when constructed, as an item with subtypes in
 * the mod's creative tab. Metadata 0–3 each map to their own translation key, and those four
 * variants are what the tab lists.
 */
package com.example.powerutils.common.item;

import com.example.powerutils.common.PowerUtils;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class StorageModuleItem extends Item {

    public StorageModuleItem() {
        setRegistryName(PowerUtils.MODID, "storage_module");
        func_77655_b("powerutils.storage_module");
        func_77627_a(true);
        func_77637_a(PowerUtils.creativeTab);
        ForgeRegistries.ITEMS.register(this);
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        int meta = stack.func_77960_j();
        switch (meta) {
            case 0: return "item.powerutils.storage_module_ic";
            case 1: return "item.powerutils.storage_module_te";
            case 2: return "item.powerutils.storage_module_bc";
            case 3: return "item.powerutils.storage_module_ue";
            // Any other metadata falls back to the base item's key.
            default: return super.func_77667_c(stack);
        }
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (func_194125_a(tab)) {
            // Adds one single-count stack per metadata 0–3, only when this tab is one the item
            // belongs to.
            for (int meta = 0; meta < 4; meta++) {
                items.add(new ItemStack(this, 1, meta));
            }
        }
    }
}
