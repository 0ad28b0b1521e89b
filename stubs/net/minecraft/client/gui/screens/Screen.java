// Stand-in for Minecraft's Screen: its widgets, with clicks and typed text handed to them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected Font f_96547_;
    public int f_96543_;
    public final List<Renderable> f_169369_ = new ArrayList<>();
    private final List<GuiEventListener> children = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
    }

    public void init(int width, int height) {
        // Minecraft also sets the screen's font here; in this stub the font field stays null.
        this.f_96543_ = width;
        this.m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        f_169369_.add(widget);
        children.add(widget);
        return widget;
    }

    protected void m_169411_(GuiEventListener widget) {
        f_169369_.remove(widget);
        children.remove(widget);
    }

    protected void m_169413_() {
        f_169369_.clear();
        children.clear();
    }

    /**
     * Minecraft hands the scroll to the child under the mouse; this stub ignores it and returns
     * false.
     */
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        f_169369_.forEach(r -> r.m_88315_(guiGraphics, mouseX, mouseY, partialTick));
    }

    public void m_280273_(GuiGraphics guiGraphics) {
    }

    public boolean click(double mouseX, double mouseY) {
        for (GuiEventListener child : List.copyOf(children)) {
            if (child instanceof AbstractWidget widget && widget.isMouseOver(mouseX, mouseY)) {
                focused = widget;
                widget.onClick();
                return true;
            }
        }
        return false;
    }

    public boolean type(String text) {
        if (!(focused instanceof EditBox box) || !children.contains(box)) return false;
        box.m_94144_(text);
        return true;
    }
}
