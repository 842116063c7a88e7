// Stand-in: named values.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
	private final Map<String, Object> tags = new LinkedHashMap<>();

	public void putInt(String key, int value) { tags.put(key, value); }
	public void putIntArray(String key, int[] value) { tags.put(key, value.clone()); }
	public int[] getIntArray(String key) { return tags.get(key) instanceof int[] a ? a.clone() : new int[0]; }
	public void putString(String key, String value) { tags.put(key, value); }
	public Tag put(String key, Tag value) { tags.put(key, value); return value; }
	/** Stand-in: a codec's plain Java value, where the game stores NBT. */
	public void putValue(String key, Object value) { tags.put(key, value); }
	public Object getValue(String key) { return tags.get(key); }
	public Set<String> getAllKeys() { return tags.keySet(); }
	public int getInt(String key) { return tags.get(key) instanceof Number n ? n.intValue() : 0; }
	public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }
	public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
	/**
	 * The type argument is ignored; the game's getList gives an empty list when the elements are
	 * of another type.
	 */
	public ListTag getList(String key, int type) { return tags.get(key) instanceof ListTag l ? l : new ListTag(); }
}
