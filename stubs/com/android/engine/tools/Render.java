/*
 * Replacement of the engine library's tools.Render (the library is not available): the game's
 * drawing calls on an android.graphics.Canvas, placed by J2ME anchors.
 */
package com.android.engine.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class Render {
	public static final int HCENTER = 1, VCENTER = 2, LEFT = 4, RIGHT = 8, TOP = 16, BOTTOM = 32, BASELINE = 64;
	/** J2ME transforms 0 to 7: rotation in degrees, applied after an optional mirror. */
	private static final int[] ROTATION = { 0, 180, 0, 180, 270, 90, 270, 90 };
	private static final boolean[] MIRROR = { false, true, true, false, true, false, false, true };

	private static final Paint paint = new Paint();
	private static final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	static {
		textPaint.setTextSize(16);
	}

	/** Left edge of a box w wide placed at x by the anchor. */
	private static int left(int x, int w, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - w / 2;
		}
		return (anchor & RIGHT) != 0 ? x - w : x;
	}

	/** Top edge of a box h high placed at y by the anchor. */
	private static int top(int y, int h, int anchor) {
		if ((anchor & VCENTER) != 0) {
			return y - h / 2;
		}
		return (anchor & BOTTOM) != 0 ? y - h : y;
	}

	private static Paint alphaPaint(int alpha) {
		paint.reset();
		paint.setAlpha(Math.max(0, Math.min(255, alpha)));
		return paint;
	}

	public static void drawImage(Canvas g, Bitmap img, int x, int y, int anchor) {
		drawAlphaImage(255, g, img, x, y, anchor);
	}

	public static void drawAlphaImage(int alpha, Canvas g, Bitmap img, int x, int y, int anchor) {
		g.drawBitmap(img, left(x, img.getWidth(), anchor), top(y, img.getHeight(), anchor), alphaPaint(alpha));
	}

	/** Draws the w x h part of the image at (clipX, clipY), placed at x, y by the anchor. */
	public static void drawImageClip(Canvas g, Bitmap img, int x, int y, int clipX, int clipY, int w, int h, int anchor) {
		if (w <= 0 || h <= 0) {
			return;
		}
		int dx = left(x, w, anchor);
		int dy = top(y, h, anchor);
		g.save();
		g.clipRect(dx, dy, dx + w, dy + h);
		g.drawBitmap(img, dx - clipX, dy - clipY, alphaPaint(255));
		g.restore();
	}

	public static void drawImageTransform(Canvas g, Bitmap img, int x, int y, int transform, int anchor) {
		Matrix m = new Matrix();
		if (MIRROR[transform]) {
			m.postScale(-1, 1);
		}
		m.postRotate(ROTATION[transform]);
		RectF box = new RectF(0, 0, img.getWidth(), img.getHeight());
		m.mapRect(box);
		m.postTranslate(left(x, Math.round(box.width()), anchor) - box.left,
				top(y, Math.round(box.height()), anchor) - box.top);
		g.drawBitmap(img, m, alphaPaint(255));
	}

	public static void drawFill(Canvas g, int x, int y, int w, int h, int argb) {
		paint.reset();
		paint.setColor(argb);
		g.drawRect(x, y, x + w, y + h, paint);
	}

	/** Fills the whole clip with a colour of the given alpha. */
	public static void drawArgbFill(Canvas g, int alpha, int red, int green, int blue) {
		g.drawARGB(Math.max(0, Math.min(255, alpha)), red, green, blue);
	}

	/** Outline covering w+1 x h+1 pixels, as J2ME draws it. */
	public static void drawRect(Canvas g, int x, int y, int w, int h, int argb) {
		paint.reset();
		paint.setColor(argb);
		paint.setStyle(Paint.Style.STROKE);
		g.drawRect(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f, paint);
	}

	public static void drawLine(Canvas g, int x1, int y1, int x2, int y2, int argb) {
		paint.reset();
		paint.setColor(argb);
		g.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, paint);
	}

	public static void drawString(Canvas g, String str, int x, int y, int argb, int anchor) {
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(argb);
		drawText(g, str, x, y, anchor);
	}

	/** Text in one colour with an outline in another. */
	public static void drawStringEffectStroke(Canvas g, String str, int x, int y, int argb, int strokeArgb, int anchor) {
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setStrokeWidth(3);
		textPaint.setColor(strokeArgb);
		drawText(g, str, x, y, anchor);
		drawString(g, str, x, y, argb, anchor);
	}

	private static void drawText(Canvas g, String str, int x, int y, int anchor) {
		Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
		float baseline = y;
		if ((anchor & BASELINE) == 0) {
			int h = fm.descent - fm.ascent;
			baseline = top(y, h, anchor) - fm.ascent;
		}
		g.drawText(str, left(x, Math.round(textPaint.measureText(str)), anchor), baseline, textPaint);
	}

	/**
	 * Draws the value's digits cut from a strip of equal cells (0 to 9, then a sign cell), placed
	 * as a whole by the anchor. With sign, the cell after the ten digits comes first.
	 */
	public static void drawImageNumber(Canvas g, Bitmap img, int value, int x, int y, int cellW, int cellH,
			int space, boolean sign, int anchor) {
		String digits = String.valueOf(Math.abs((long) value));
		int cells = digits.length() + (sign ? 1 : 0);
		int dx = left(x, cells * (cellW + space) - space, anchor);
		int dy = top(y, cellH, anchor);
		if (sign) {
			drawImageClip(g, img, dx, dy, 10 * cellW, 0, cellW, cellH, 0);
			dx += cellW + space;
		}
		for (int i = 0; i < digits.length(); i++) {
			drawImageClip(g, img, dx, dy, (digits.charAt(i) - '0') * cellW, 0, cellW, cellH, 0);
			dx += cellW + space;
		}
	}

	public static void recycle(Bitmap img) {
		if (img != null) {
			img.recycle();
		}
	}
}
