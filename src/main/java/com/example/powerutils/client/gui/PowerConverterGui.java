/*
 * Client screen for the power converter that draws its EU and RF buffers, rates and mode, and lets
 * the player flip the conversion mode. It wraps a converter container built from the player
 * inventory and the tile entity, and it reads every value it shows straight from that tile.
 * Foreground text, background sprites and fill bars are redrawn each frame from the tile's current
 * mode and stored energy. A click on the mode button sends a packet to the server and also changes
 * the local tile's mode, so the screen shows the new mode at once.
 */
package com.example.powerutils.client.gui;

import com.example.powerutils.common.PowerUtils;
import com.example.powerutils.common.container.PowerConverterContainer;
import com.example.powerutils.common.tile.PowerConverterTile;
import com.example.powerutils.network.ChangeModePacket;
import com.example.powerutils.network.PacketHandler;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.util.ResourceLocation;

public class PowerConverterGui extends GuiContainer {
    /**
     * Sprite sheet that holds both the 176x176 panel and the arrow, icon and bar pieces cut from
     * its right-hand side.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(PowerUtils.MODID, "textures/gui/power_converter_gui.png");
    private final PowerConverterTile tile;

    public PowerConverterGui(InventoryPlayer playerInventory, PowerConverterTile tile) {
        super(new PowerConverterContainer(playerInventory, tile));
        this.tile = tile;
        // Panel width and height, used to centre the panel on screen and to centre the title.
        this.field_146999_f = 176;
        this.field_147000_g = 176;
    }

    /**
     * Shortens large numbers to one decimal place, e.g. 1,500,000 gives "1.5M", 2,500 gives "2.5K"
     * and 999 stays "999".
     */
    private String formatEnergy(int value) {
        if (value >= 1_000_000) return String.format("%.1fM", value / 1_000_000.0);
        if (value >= 1_000) return String.format("%.1fK", value / 1_000.0);
        return String.valueOf(value);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        String title = "Power Converter";
        // The title is centred by halving the space left over, e.g. a 90-pixel-wide title starts
        // at (176 - 90) / 2 = 43.
        this.field_146289_q.func_78276_b(title, (this.field_146999_f - this.field_146289_q.func_78256_a(title)) / 2, 6, 0x75C3FF);

        this.field_146289_q.func_78276_b("EU: " + formatEnergy(tile.getEUStored()) + "/" + formatEnergy(tile.getMaxEU()), 9, 20, 0xCD5C5C);
        this.field_146289_q.func_78276_b("RF: " + formatEnergy(tile.getRFStored()) + "/" + formatEnergy(tile.getMaxRF()), 9, 30, 0xCD5C5C);

        // Mode 0 labels EU as the input and RF as the output. Any other mode labels RF as the
        // input and EU as the output.
        if (tile.getConvertMode() == 0) {
            this.field_146289_q.func_78276_b("MAX IN: " + tile.getMaxEUOutput() + " EU/t", 9, 40, 0xCD5C5C);
            this.field_146289_q.func_78276_b("IN: " + tile.getEUInputRate() + " EU/t", 9, 50, 0xCD5C5C);
            this.field_146289_q.func_78276_b("OUT: " + tile.getRFOutputRate() + " RF/t", 9, 60, 0xCD5C5C);
        } else {
            this.field_146289_q.func_78276_b("MAX OUT: " + tile.getMaxEUOutput() + " EU/t", 9, 40, 0xCD5C5C);
            this.field_146289_q.func_78276_b("IN: " + tile.getRFInputRate() + " RF/t", 9, 50, 0xCD5C5C);
            this.field_146289_q.func_78276_b("OUT: " + tile.getEUOutputRate() + " EU/t", 9, 60, 0xCD5C5C);
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        // Panel origin that centres the 176x176 panel in the window; every sprite below is placed
        // relative to it.
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;
        func_73729_b(x, y, 0, 0, this.field_146999_f, this.field_147000_g);

        boolean isEUtoRF = tile.getConvertMode() == 0;
        // This hit box is the mode button, the same region the click handler tests.
        boolean isHovering = this.func_146978_c(43, 76, 31, 12, mouseX, mouseY);

        // Each mode draws the button, arrow and icon at different positions and from different
        // parts of the sprite sheet. The button picks its hover image by texture u 194 instead of
        // 177.
        if (isEUtoRF) {
            func_73729_b(x + 59, y + 76, isHovering ? 194 : 177, 44, 15, 11);
            func_73729_b(x + 75, y + 72, 177, 24, 36, 19);
            func_73729_b(x + 131, y + 70, 194, 102, 16, 17);
        } else {
            func_73729_b(x + 43, y + 76, isHovering ? 194 : 177, 44, 15, 11);
            func_73729_b(x + 6, y + 72, 177, 4, 36, 19);
            func_73729_b(x + 116, y + 70, 177, 102, 16, 17);
        }

        if (tile.getEUStored() > 0) {
            // Bar height is the filled fraction of 39 pixels, e.g. 500 of 1000 EU gives 19 after
            // truncation. Drawing from y + 68 - height with texture v 97 - height makes the bar
            // grow upward from a fixed bottom.
            int height = (int)((float)tile.getEUStored() / tile.getMaxEU() * 39);
            func_73729_b(x + 119, y + 68 - height, 177, 97 - height, 11, height);
        }

        if (tile.getRFStored() > 0) {
            int height = (int)((float)tile.getRFStored() / tile.getMaxRF() * 39);
            func_73729_b(x + 133, y + 68 - height, 189, 97 - height, 11, height);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Shows the tooltip for the first occupied slot under the cursor; the break keeps it to
        // one tooltip.
        for (Slot slot : this.field_147002_h.field_75151_b) {
            if (slot.func_75216_d() && this.func_146978_c(slot.field_75223_e, slot.field_75221_f, 16, 16, mouseX, mouseY)) {
                this.func_146285_a(slot.func_75211_c(), mouseX, mouseY);
                break;
            }
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        // Errors from the superclass click handling or from sending the packet are printed instead
        // of being passed up.
        try {
            super.func_73864_a(mouseX, mouseY, mouseButton);
            if (this.func_146978_c(43, 76, 31, 12, mouseX, mouseY)) {
                // Mode 0 becomes 1, and any other value becomes 0.
                int newMode = tile.getConvertMode() == 0 ? 1 : 0;
                ChangeModePacket packet = new ChangeModePacket(tile.func_174877_v(), newMode);
                PacketHandler.sendToServer(packet);
                // The local tile is switched right away, so the next frame draws the new mode
                // without waiting for the server.
                tile.changeMode(null, newMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
