/*
 * A slot that takes any stack when onlyValid is false; otherwise func_75214_a defers to its
 * inventory's func_94041_b for this slot's index.
 */
package com.example.powerutils.utils;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ModSlot extends Slot {
    private final boolean onlyValid;

    public ModSlot(IInventory inventory, int index, int x, int y, boolean onlyValid) {
        super(inventory, index, x, y);
        this.onlyValid = onlyValid;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return !onlyValid || field_75224_c.func_94041_b(getSlotIndex(), stack);
    }
}
