/*
 * Replacement of the engine library's cgplayer.MSpriteImageLoader (the library is not available):
 * the type a frame-image loader of the animation player implements.
 */
package com.android.engine.cgplayer;

import android.graphics.Bitmap;

public interface MSpriteImageLoader {
	/** Slot 0: the frame's image; slot 1: its mirrored copy, where the orientation asks for it. */
	Bitmap[] loadImage(String fileName, int frameIdx, int exportedOrientation);

	Bitmap[] loadImageClip(String fileName, int frameIdx, int x, int y, int wd, int ht, int exportedOrientation);
}
