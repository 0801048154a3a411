// Stand-in for Minecraft 1.12.2's FontRenderer: keeps each string drawn, 6 pixels a character.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public final List<Line> drawn = new ArrayList<>();

    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(new Line(text, x, y, color));
        return x + func_78256_a(text);
    }

    /**
     * Each character counts 6 pixels here, while the real renderer uses each glyph's own width.
     */
    public int func_78256_a(String text) { return text.length() * 6; }

    public static class Line {
        public final String text;
        public final int x, y, color;

        Line(String text, int x, int y, int color) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.color = color;
        }
    }
}
