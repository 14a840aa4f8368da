package RalriNo.ProjectA17_2.MM_GBJD;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * Script launcher: Robolectric stands in for Android and runs _Project on a 480x320 screen, then
 * reads the input file named by -Dplay.input, one command a line, and prints what the game holds
 * after each:
 * tap X Y | down X Y | move X Y | up X Y | key CODE | ok | cancel (the open dialog's buttons), each
 * followed by one tick | wait N (ticks) | pause | resume | restart | shot FILE.png. '#' lines are
 * comments.
 */
public class Play extends GameCase {
	@Test
	public void play() throws Exception {
		launch();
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
		switch (w[0]) {
		case "tap":
			tap(number(w, 1), number(w, 2));
			break;
		case "down":
		case "move":
		case "up":
			int action = w[0].equals("down") ? MotionEvent.ACTION_DOWN
					: w[0].equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			touch(action, number(w, 1), number(w, 2));
			ticks(1);
			break;
		case "key":
			key(number(w, 1));
			break;
		case "wait":
			ticks(number(w, 1));
			break;
		case "ok":
			dialog(AlertDialog.BUTTON_POSITIVE);
			break;
		case "cancel":
			dialog(AlertDialog.BUTTON_NEGATIVE);
			break;
		case "pause":
			controller.pause();
			break;
		case "resume":
			controller.resume();
			break;
		case "restart":
			restart();
			break;
		case "shot":
			Bitmap screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
			controller.get().canvas.draw(new Canvas(screen));
			try (FileOutputStream out = new FileOutputStream(w[1])) {
				screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			break;
		default:
			throw new IllegalArgumentException("Unknown command: " + String.join(" ", w));
		}
	}

	private static int number(String[] w, int i) {
		return Integer.parseInt(w[i]);
	}

	private String status() {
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
