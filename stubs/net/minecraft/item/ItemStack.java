// Stand-in for Minecraft 1.12.2's ItemStack: an item, a count and metadata; saved by the item's registry name.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private final Item item;
    private final int meta;
    private int count;

    public ItemStack(Block block) { this(Item.func_150898_a(block)); }

    public ItemStack(Item item) { this(item, 1, 0); }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.meta = meta;
    }

    public ItemStack(NBTTagCompound tag) {
        this(Item.func_111206_d(tag.func_74779_i("id")), tag.func_74771_c("Count"), tag.func_74762_e("Damage"));
    }

    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.func_74778_a("id", item.getRegistryName().toString());
        tag.func_74774_a("Count", (byte) count);
        tag.func_74768_a("Damage", meta);
        return tag;
    }

    public boolean func_190926_b() { return item == null || count <= 0; }

    /**
     * An empty stack gives null here, while the real one gives the air item.
     */
    public Item func_77973_b() { return func_190926_b() ? null : item; }

    public int func_190916_E() { return func_190926_b() ? 0 : count; }

    public void func_190920_e(int count) { this.count = count; }

    public void func_190917_f(int amount) { count += amount; }

    public int func_77960_j() { return meta; }

    /**
     * This stub always gives 64, while the real limit comes from the item and can be lower.
     */
    public int func_77976_d() { return 64; }

    public ItemStack func_77946_l() { return new ItemStack(item, count, meta); }

    public ItemStack func_77979_a(int amount) {
        int taken = Math.min(amount, count);
        count -= taken;
        return new ItemStack(item, taken, meta);
    }

    public boolean func_77969_a(ItemStack other) { return !other.func_190926_b() && item == other.item && meta == other.meta; }

    @Override
    public String toString() { return func_190926_b() ? "empty" : count + "x" + item.getRegistryName() + "@" + meta; }
}
