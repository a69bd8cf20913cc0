/*
 * Holds one colour, read by getColor, where Minecraft's MutableComponent keeps a full Style read
 * through getStyle; m_130940_ here only replaces that colour.
 */
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** Stand-in for Minecraft's MutableComponent: a text (a key with arguments, or a literal), a colour, appended parts. */
public final class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting color;

    /** args is null for a literal. */
    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        color = format;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public ChatFormatting getColor() {
        return color;
    }

    @Override
    public String getString() {
        StringBuilder result = new StringBuilder(args == null ? text : String.format(Locale.ROOT, Language.getOrDefault(text),
                Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg)).toArray()));
        siblings.forEach(sibling -> result.append(sibling.getString()));
        return result.toString();
    }
}
