// Stand-in for Minecraft 1.12.2's GuiContainer: a container's screen, background then foreground; nothing is rendered.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

public abstract class GuiContainer {
    public Minecraft field_146297_k;
    public FontRenderer field_146289_q;
    public int field_146294_l;
    public int field_146295_m;
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected int field_147003_i;
    protected int field_147009_r;
    public final Container field_147002_h;

    public GuiContainer(Container container) { field_147002_h = container; }

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        func_73866_w_();
    }

    /**
     * This stub only sets the centred origin, while the real initGui also makes this the player's
     * open container.
     */
    public void func_73866_w_() {
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    /**
     * This stub calls only the two layers, while the real method also draws slots, items and
     * tooltips.
     */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        func_146979_b(mouseX, mouseY);
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    protected void func_146979_b(int mouseX, int mouseY) {}

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {}

    protected boolean func_146978_c(int x, int y, int width, int height, int mouseX, int mouseY) {
        int px = mouseX - field_147003_i, py = mouseY - field_147009_r;
        return px >= x - 1 && px < x + width + 1 && py >= y - 1 && py < y + height + 1;
    }

    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {}

    protected void func_146285_a(ItemStack stack, int x, int y) {}
}
