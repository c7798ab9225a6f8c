// Plain stand-in for the libgdx bitmap font: reads a BMFont text .fnt for text bounds; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.backends.android.AndroidFileHandle;

import java.util.HashMap;
import java.util.Map;

public final class a {
	private final Map<Integer, Integer> advances = new HashMap<Integer, Integer>();
	private int lineHeight;

	/** Reads the .fnt and its page image; a missing file throws. */
	public a(AndroidFileHandle fontFile, AndroidFileHandle imageFile) {
		for (String line : fontFile.readString().split("\r?\n")) {
			if (line.startsWith("common ")) {
				lineHeight = value(line, "lineHeight");
			} else if (line.startsWith("char ")) {
				advances.put(value(line, "id"), value(line, "xadvance"));
			}
		}
		imageFile.readBytes();
	}

	private static int value(String line, String key) {
		for (String part : line.trim().split("\\s+")) {
			if (part.startsWith(key + "=")) {
				return Integer.parseInt(part.substring(key.length() + 1));
			}
		}
		return 0;
	}

	/** The text's bounds: the sum of its characters' advances, and the line height. */
	public d a(CharSequence text) {
		d bounds = new d();
		for (int i = 0; i < text.length(); i++) {
			Integer advance = advances.get((int) text.charAt(i));
			if (advance != null) {
				bounds.a += advance;
			}
		}
		// Height is the line height here; libgdx gives the cap height, and its width also adds
		// kerning.
		bounds.b = lineHeight;
		return bounds;
	}

	/** Draws the text: nothing. */
	public void a(b batch, CharSequence text, float x, float y) {
	}

	/** Disposes. */
	public void a() {
	}
}
