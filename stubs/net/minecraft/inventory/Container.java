// Stand-in for Minecraft 1.12.2's Container: slots, listeners and moving stacks between slots.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public final List<Slot> field_75151_b = new ArrayList<>();
    protected final List<IContainerListener> field_75149_d = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        field_75151_b.add(slot);
        return slot;
    }

    /**
     * A repeated listener is ignored here, while the real method throws, and it sends all slots to
     * a new listener.
     */
    public void func_75132_a(IContainerListener listener) {
        if (!field_75149_d.contains(listener)) field_75149_d.add(listener);
    }

    /** Slot contents are not sent to listeners in this stand-in. */
    public void func_75142_b() {}

    public void func_75137_b(int id, int data) {}

    public ItemStack func_82846_b(EntityPlayer player, int index) { return ItemStack.field_190927_a; }

    public abstract boolean func_75145_c(EntityPlayer player);

    public void func_75141_a(int slotID, ItemStack stack) { field_75151_b.get(slotID).func_75215_d(stack); }

    /** Fills matching stacks first, then empty slots, from start to end (or back), within limits and validity. */
    protected boolean func_75135_a(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = startIndex; k < endIndex && !stack.func_190926_b(); k++) {
                Slot slot = field_75151_b.get(reverseDirection ? endIndex - 1 - (k - startIndex) : k);
                ItemStack target = slot.func_75211_c();
                // Tags are not compared here, while the real merge also requires equal NBT.
                boolean fits = pass == 0 ? target.func_77969_a(stack) : target.func_190926_b();
                int room = Math.min(slot.func_75219_a(), stack.func_77976_d()) - target.func_190916_E();
                if (!fits || room <= 0 || !slot.func_75214_a(stack)) continue;
                if (pass == 0) {
                    int amount = Math.min(room, stack.func_190916_E());
                    target.func_190917_f(amount);
                    stack.func_190917_f(-amount);
                    slot.func_75218_e();
                } else {
                    // This stub keeps filling empty slots, while the real merge stops after the
                    // first one.
                    slot.func_75215_d(stack.func_77979_a(room));
                }
                moved = true;
            }
        }
        return moved;
    }
}
