package RalriNo.ProjectA17_2.MM_GBJD;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: Robolectric plays Android and runs _Project on a 480x320 screen, then reads the input
 * file named by -Dplay.input, one command a line, and prints what the game holds after each:
 * tap X Y | down X Y | move X Y | up X Y | key CODE (each followed by one tick) | wait N (ticks) |
 * ok | cancel (the open dialog) | pause | resume | restart | shot FILE.png. '#' lines are comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class Play {
	private ActivityController<_Project> controller;

	@Test
	public void play() throws Exception {
		// The host's part: Robolectric's MediaPlayer accepts any sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		controller = Robolectric.buildActivity(_Project.class).setup();
		System.out.println("start          " + status());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play.input")))) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			run(w);
			System.out.printf("%-14s %s%n", line.trim(), status());
		}
	}

	private void run(String[] w) throws Exception {
		_Project activity = controller.get();
		switch (w[0]) {
		case "tap":
			touch(MotionEvent.ACTION_DOWN, w);
			touch(MotionEvent.ACTION_UP, w);
			ticks(1);
			break;
		case "down":
			touch(MotionEvent.ACTION_DOWN, w);
			ticks(1);
			break;
		case "move":
			touch(MotionEvent.ACTION_MOVE, w);
			ticks(1);
			break;
		case "up":
			touch(MotionEvent.ACTION_UP, w);
			ticks(1);
			break;
		case "key":
			int code = Integer.parseInt(w[1]);
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			ticks(1);
			break;
		case "wait":
			ticks(Integer.parseInt(w[1]));
			break;
		case "ok":
		case "cancel":
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			dialog.getButton(w[0].equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE)
					.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			break;
		case "pause":
			controller.pause();
			break;
		case "resume":
			controller.resume();
			break;
		case "restart":
			// A new process: the activity goes, and the game starts again from fresh statics.
			activity.finish();
			controller.pause().stop().destroy();
			Game.state = Game.STATE_NULL;
			controller = Robolectric.buildActivity(_Project.class).setup();
			break;
		case "shot":
			Bitmap screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
			activity.canvas.draw(new Canvas(screen));
			try (FileOutputStream out = new FileOutputStream(w[1])) {
				screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			break;
		default:
			throw new IllegalArgumentException("Unknown command: " + String.join(" ", w));
		}
	}

	private void touch(int action, String[] w) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(w[1]), Float.parseFloat(w[2]), 0);
		controller.get().dispatchTouchEvent(event);
		event.recycle();
	}

	private void ticks(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) n * MyCanvas.FRAME_TIME));
	}

	private String status() {
		MyView view = controller.get().canvas.view;
		StringBuilder guns = new StringBuilder();
		for (boolean owned : MyView.isBuythegun) {
			guns.append(owned ? '1' : '0');
		}
		return String.format("state=%d gold=%d guanqia=%d lifeindex=%d life=%d enemies=%d guns=%s isPay=%b pay=%d music=%b",
				Game.state, MyView.gold, MyView.guanqia, MyView.lifeindex, MyView.HeroLife,
				view.vecEnemy == null ? 0 : view.vecEnemy.size(), guns, MyView.isPay, MsgPay.result,
				Game.mo.playerMusic != null && Game.mo.playerMusic.isPlaying());
	}
}
