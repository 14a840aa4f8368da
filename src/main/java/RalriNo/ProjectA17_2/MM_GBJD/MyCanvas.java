package RalriNo.ProjectA17_2.MM_GBJD;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.engine.tools.Util;

/**
 * The game's view: runs the game loop on the main looper and shows the 480x320 screen scaled to
 * the view.
 */
public class MyCanvas extends View {
	/** Milliseconds a tick. */
	public static final int FRAME_TIME = 50;
	/** Text measuring. */
	public static Paint paint;

	public Game game;
	public MyView view;
	/** View size / 480x320. */
	public float scaleWidth = 1;
	public float scaleHeight = 1;

	private final Bitmap buffer = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
	private final Canvas bufferCanvas = new Canvas(buffer);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		public void run() {
			view.inputUpdate();
			view.stateUpdate();
			view.paintUpdate(bufferCanvas);
			invalidate();
			handler.postDelayed(this, FRAME_TIME);
		}
	};

	public MyCanvas(Context context) {
		super(context);
		Util.setContext(context);
		paint = new Paint();
		paint.setTextSize(16);
		game = new Game();
		view = new MyView();
		game.init(view);
		view.init(game);
		handler.postDelayed(tick, FRAME_TIME);
	}

	/** The loop ends with the view. */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(tick);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		scaleWidth = w / 480f;
		scaleHeight = h / 320f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.scale(scaleWidth, scaleHeight);
		canvas.drawBitmap(buffer, 0, 0, null);
		canvas.restore();
	}

	public void keyPressed(int keyCode) {
		view.keyPressed(keyCode);
	}

	public void keyReleased(int keyCode) {
		view.keyReleased(keyCode);
	}

	/** Leaving the app pauses the game and the music; a tap resumes both. */
	public void hideNotify() {
		view.isPause = true;
		if (Game.mo.playerMusic != null && Game.mo.playerMusic.isPlaying()) {
			Game.mo.playerMusic.pause();
		}
	}
}
