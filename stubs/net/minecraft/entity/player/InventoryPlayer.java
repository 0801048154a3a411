// Stand-in for Minecraft 1.12.2's InventoryPlayer: 36 slots, the hotbar first.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);

    /**
     * This stub returns 36, while the real count adds armour and off-hand slots for 41.
     */
    @Override
    public int func_70302_i_() { return field_70462_a.size(); }

    @Override
    public ItemStack func_70301_a(int index) { return field_70462_a.get(index); }

    @Override
    public void func_70299_a(int index, ItemStack stack) { field_70462_a.set(index, stack); }
}
