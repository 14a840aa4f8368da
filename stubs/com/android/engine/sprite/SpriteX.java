/*
 * Replacement of the engine library's sprite.SpriteX (the library is not available): a sprite
 * placed on the screen that plays the actions of its SpriteData, one frame a paint.
 */
package com.android.engine.sprite;

import android.graphics.Canvas;

public class SpriteX {
	private final SpriteData data;
	private int x, y;
	private int action, sequence;
	private boolean visible = true;
	private boolean paused;
	private boolean playOver;

	public SpriteX(SpriteData data) {
		this.data = data;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void move(int dx, int dy) {
		x += dx;
		y += dy;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	/** Starts the action from its first frame. */
	public void setAction(int action) {
		this.action = action;
		sequence = 0;
		playOver = false;
	}

	public int getAction() {
		return action;
	}

	public void setActionPlayPause(boolean paused) {
		this.paused = paused;
	}

	public boolean getActionPlayPause() {
		return paused;
	}

	/** The index of the current frame within the action. */
	public int getSequence() {
		return sequence;
	}

	/** The number of frames of the current action. */
	public int getSequenceFrameNumber() {
		return data.actions[action].length;
	}

	/**
	 * True once the action's last frame has been shown: a looping action then starts again, so
	 * this holds until the next paint, once a cycle; a non-looping one holds its last frame.
	 */
	public boolean getActionPlayOver() {
		return playOver;
	}

	public void paint(Canvas g) {
		paint(g, x, y);
	}

	/** Draws the current frame at x, y, then steps one frame unless paused. */
	public void paint(Canvas g, int x, int y) {
		if (!visible) {
			return;
		}
		int[] frames = data.actions[action];
		if (frames.length > 0) {
			data.drawFrame(g, frames[sequence], x, y);
		}
		if (paused) {
			return;
		}
		if (sequence >= frames.length - 1) {
			playOver = true;
			if (data.loops[action]) {
				sequence = 0;
			}
		} else {
			sequence++;
			playOver = false;
		}
	}

	private int[] frame() {
		int[] frames = data.actions[action];
		return frames.length == 0 ? new int[6] : data.frames[frames[sequence]];
	}

	/** The number of collision boxes in the current frame. */
	public int getFrameCollidesNumber() {
		return (frame().length - 6) / 4;
	}

	/**
	 * Whether the collision boxes of the two sprites' current frames overlap, this one moved by
	 * dx, dy. The game always passes true for the last argument, the boxes.
	 */
	public boolean isFrameCollidesWith(SpriteX other, int dx, int dy, boolean boxes) {
		int[] a = frame(), b = other.frame();
		for (int i = 6; i < a.length; i += 4) {
			int ax = x + dx + a[i], ay = y + dy + a[i + 1];
			for (int j = 6; j < b.length; j += 4) {
				int bx = other.x + b[j], by = other.y + b[j + 1];
				if (ax < bx + b[j + 2] && bx < ax + a[i + 2] && ay < by + b[j + 3] && by < ay + a[i + 3]) {
					return true;
				}
			}
		}
		return false;
	}
}
