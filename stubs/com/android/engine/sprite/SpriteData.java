/*
 * Replacement of the engine library's sprite.SpriteData (the library is not available). It reads
 * the replacement's own plain .sprite format, one entry a line ('#' starts a comment):
 *   frame X Y W H DX DY [BX BY BW BH]...
 *       a cell of the image at X,Y, W x H, drawn with its top-left at the sprite's position plus
 *       DX,DY; each following group of four is a collision box relative to the sprite's position.
 *       Frames are numbered from 0 in the order they are written.
 *   action loop|once [F]...
 *       the frames shown one a tick; actions are numbered from 0 in the order they are written.
 *       An action without frames draws nothing.
 */
package com.android.engine.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.android.engine.tools.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public class SpriteData {
	final Bitmap image;
	/** Per frame: X, Y, W, H, DX, DY, then the collision boxes, four numbers each. */
	final int[][] frames;
	final int[][] actions;
	final boolean[] loops;

	public SpriteData(String path, Bitmap image) {
		this.image = image;
		ArrayList<int[]> frameList = new ArrayList<int[]>();
		ArrayList<int[]> actionList = new ArrayList<int[]>();
		ArrayList<Boolean> loopList = new ArrayList<Boolean>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(Util.openAsset(path), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
				if (words[0].equals("frame")) {
					frameList.add(numbers(words, 1));
				} else if (words[0].equals("action")) {
					loopList.add(words[1].equals("loop"));
					actionList.add(numbers(words, 2));
				} else if (!words[0].isEmpty()) {
					throw new IOException("Unknown entry in " + path + ": " + line);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		frames = frameList.toArray(new int[0][]);
		actions = actionList.toArray(new int[0][]);
		loops = new boolean[loopList.size()];
		for (int i = 0; i < loops.length; i++) {
			loops[i] = loopList.get(i);
		}
	}

	private static int[] numbers(String[] words, int from) {
		return Arrays.stream(words, from, words.length).mapToInt(Integer::parseInt).toArray();
	}

	void drawFrame(Canvas g, int frame, int x, int y) {
		int[] f = frames[frame];
		int left = x + f[4], top = y + f[5];
		g.drawBitmap(image, new Rect(f[0], f[1], f[0] + f[2], f[1] + f[3]),
				new Rect(left, top, left + f[2], top + f[3]), null);
	}
}
