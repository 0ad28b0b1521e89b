// Stand-in for Minecraft's EditBox: its value, a hint shown while empty, and a responder told of each change.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public void m_94144_(String value) {
        // Minecraft's EditBox cuts values past its maximum length, 32 by default; this stub keeps
        // every character.
        this.value = value;
        if (responder != null) responder.accept(value);
    }

    @Override
    protected String text() {
        return value.isEmpty() && hint != null ? "(" + hint.getString() + ")" : "[" + value + "]";
    }
}
