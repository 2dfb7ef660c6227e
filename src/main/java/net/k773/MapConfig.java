package net.k773;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The site's settings: sections "[name]" of "key=value" lines, kept in their order.
 */
public class MapConfig {

	/**
	 * Only the key order inside a section is kept; the sections themselves have no order.
	 */
	private static final Map<String, Map<String, String>> sections = new HashMap<String, Map<String, String>>();

	public static void load(String text) {
		sections.clear();
		Map<String, String> section = null;
		// Splits on both \n and \r\n. Blank lines, lines before the first header and lines without
		// '=' are dropped.
		for (String line : text.split("\r?\n")) {
			line = line.trim();
			if (line.startsWith("[") && line.endsWith("]")) {
				section = new LinkedHashMap<String, String>();
				// A repeated header replaces the earlier section with a new, empty one.
				sections.put(line.substring(1, line.length() - 1), section);
			} else if (section != null && line.contains("=")) {
				// Splits at the first '=' only, so "title = Т=1" keeps the value "Т=1". A repeated
				// key keeps its last value.
				int i = line.indexOf('=');
				section.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
			}
		}
	}

	/**
	 * A missing key gives the string "null".
	 */
	public static String get(String section, String key) {
		return get(section, key, "null");
	}

	public static String get(String section, String key, String def) {
		return section(section).getOrDefault(key, def);
	}

	public static int getSize(String section) {
		return section(section).size();
	}

	/**
	 * A live view of the section's values, in file order.
	 */
	public static Collection<String> getValues(String section) {
		return section(section).values();
	}

	/**
	 * An unknown section reads as empty, never null: its size is 0 and every get gives the
	 * default.
	 */
	private static Map<String, String> section(String name) {
		return sections.getOrDefault(name, Collections.<String, String>emptyMap());
	}
}
