// Stand-in: reads assets/<namespace>/lang/en_us.json from the class path, for "minecraft" and the key's namespace.
package net.minecraft.locale;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

public class Language {
	private static final Pattern ENTRY = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
	private static final Language INSTANCE = new Language();
	private final Map<String, String> storage = new HashMap<>();
	private final Set<String> loaded = new HashSet<>();

	public static Language getInstance() { return INSTANCE; }

	/** A key such as item.eryndorrp_food.salt names its namespace second. */
	public synchronized String getOrDefault(String key, String fallback) {
		for (String namespace : List.of("minecraft", key.replaceAll("^[^.]*\\.|\\..*$", ""))) {
			if (!loaded.add(namespace)) continue;
			try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
				// Only escaped quotes are undone; other JSON escapes stay literal, unlike the
				// game's JSON parsing.
				Matcher entry = ENTRY.matcher(in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
				while (entry.find()) storage.put(entry.group(1), entry.group(2).replace("\\\"", "\""));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return storage.getOrDefault(key, fallback);
	}
}
