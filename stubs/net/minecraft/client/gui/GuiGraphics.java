// Stand-in for Minecraft's renderer: records each text drawn at its position, so a frame can be printed.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void drawString(String text, int x, int y) {
        drawn.add(x + "," + y + " " + text);
    }
}
