// Stand-in: literal or translated text with its siblings; a style is kept but not drawn.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text;
	private final String key;
	private final String fallback;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, String key, String fallback) { this.text = text; this.key = key; this.fallback = fallback; }
	public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
	/** Stand-in: the text is drawn in the caller's colour. */
	public MutableComponent withStyle(ChatFormatting format) { return this; }
	public String getString() {
		StringBuilder out = new StringBuilder(text != null ? text : Language.getInstance().getOrDefault(key, fallback != null ? fallback : key));
		siblings.forEach(sibling -> out.append(sibling.getString()));
		return out.toString();
	}
	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(text, key, fallback);
		copy.siblings.addAll(siblings);
		return copy;
	}
	public String toString() { return getString(); }
}
