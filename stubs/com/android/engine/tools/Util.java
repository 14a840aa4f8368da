/*
 * Replacement of the engine library's tools.Util (the library is not available): assets, random
 * numbers, hit tests and text helpers, written from the game's calls.
 */
package com.android.engine.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Random;

public class Util {
	private static Context context;
	private static final Random random = new Random();

	/** The game's view hands its Context over before anything is loaded. */
	public static void setContext(Context c) {
		context = c;
	}

	/** Opens an asset; a missing one throws. */
	public static InputStream openAsset(String path) {
		try {
			return context.getAssets().open(path);
		} catch (IOException e) {
			throw new RuntimeException("Missing asset " + path, e);
		}
	}

	/** Decodes asset path + ".png"; throws when it is missing. */
	public static Bitmap loadImage(String path) {
		try (InputStream in = openAsset(path + ".png")) {
			Bitmap image = BitmapFactory.decodeStream(in);
			if (image == null) {
				throw new RuntimeException("Not an image: " + path);
			}
			return image;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** 0 to n-1. */
	public static int getRandomInt(int n) {
		return random.nextInt(n);
	}

	public static boolean isPointInclusionRect(int px, int py, int x, int y, int w, int h) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	/** Reads a UTF-16 text asset (a byte order mark picks the byte order). */
	public static String readTextFileUnicode(String path) {
		try (InputStream in = openAsset(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_16);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** The text between the first start marker at or after from and the end marker after it. */
	public static String readTextFormString(String text, String start, String end, int from) {
		int begin = text.indexOf(start, from);
		if (begin < 0) {
			return "";
		}
		begin += start.length();
		int stop = text.indexOf(end, begin);
		return text.substring(begin, stop < 0 ? text.length() : stop);
	}

	/** Breaks the text into lines no wider than width; '\n' also breaks. */
	public static String[] getStringSub(Paint paint, String text, int width) {
		ArrayList<String> lines = new ArrayList<String>();
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\r') {
				continue;
			}
			if (c != '\n' && (line.length() == 0 || paint.measureText(line.toString() + c) <= width)) {
				line.append(c);
				continue;
			}
			lines.add(line.toString());
			line.setLength(0);
			if (c != '\n') {
				line.append(c);
			}
		}
		if (line.length() > 0) {
			lines.add(line.toString());
		}
		return lines.toArray(new String[0]);
	}
}
