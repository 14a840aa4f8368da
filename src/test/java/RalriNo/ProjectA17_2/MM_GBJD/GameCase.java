/*
 * Base class for the Robolectric tests. Each test starts from reset statics and launches _Project
 * through an ActivityController. It drives the app by dispatching touches and keys to the
 * activity, then advances the paused main looper in 50 ms steps, so the tick that MyCanvas posts
 * runs once per step. The navigation helpers build on each other: toCover saves progress to record
 * 1 and waits out the logo, toShop taps Start, and toLevel taps the shop's Start.
 */
package RalriNo.ProjectA17_2.MM_GBJD;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/** Runs _Project under Robolectric on a 480x320 screen and drives it with taps, keys and ticks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public abstract class GameCase {
	protected ActivityController<_Project> controller;
	protected MyView view;
	protected Game game;

	/** The statics start as in a new process; the stored records start empty. */
	@Before
	public void freshProcess() {
		// Gives every media source a one-hour length and no preparation delay, so the players that
		// MyOption.voiceCreate makes have media info to prepare from.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		// Statics outlive a test in the same JVM, so the ones the game reads are set back to their
		// start values here.
		Game.state = Game.STATE_NULL;
		MyView.HeroLife = 1500;
		MyView.isPayBao = MyView.isBao = MyView.isFire = false;
		MyView.PayPicshowcount = MyView.score = MsgPay.result = 0;
		// Every purchase answers NOT_PAID unless a test switches it to PAID.
		SMSPurchase.getInstance().setAnswer(SMSPurchase.NOT_PAID);
	}

	protected void launch() {
		// setup() takes the activity through create, start and resume, and building MyCanvas posts
		// the first tick.
		controller = Robolectric.buildActivity(_Project.class).setup();
		view = controller.get().canvas.view;
		game = controller.get().canvas.game;
	}

	/** Starts the app with that progress saved and waits for the cover. */
	protected void toCover(int gold, int guanqia) {
		launch();
		MyView.gold = gold;
		MyView.guanqia = guanqia;
		// The progress is saved before the logo ends. Forty ticks is 2 seconds of logo.
		Game.mo.saveData((byte) 1, game);
		waitFor(() -> Game.state == Game.STATE_COVER, 40);
	}

	protected void toShop(int gold, int guanqia) {
		toCover(gold, guanqia);
		tap(95, 160);
		// Action 0 of the door sprite is what doorOpen treats as open, so this waits until the
		// shop is usable, not only entered.
		waitFor(() -> Game.state == Game.STATE_SHOP && view.sprzhamen.getAction() == 0, 40);
	}

	/** Shop, Start: the door closes and the level begins, its door still opening. */
	protected void toLevel(int gold, int guanqia) {
		toShop(gold, guanqia);
		tap(410, 125);
		waitFor(() -> Game.state == Game.STATE_STANDARD, 120);
	}

	protected boolean doorOpen() {
		return view.sprzhamen.getAction() == 0;
	}

	protected void restart() {
		controller.get().finish();
		// The shared preferences survive the destroy, so the relaunch below reloads whatever
		// records were saved before it.
		controller.pause().stop().destroy();
		freshProcess();
		launch();
	}

	protected void ticks(int n) {
		// Moves the clock by n times 50 ms and runs each posted tick whose time has come. For
		// example, ticks(40) advances 2000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) n * MyCanvas.FRAME_TIME));
	}

	protected void waitFor(BooleanSupplier done, int maxTicks) {
		// The condition is checked before each tick, so a condition that already holds costs no
		// ticks. A condition still false after maxTicks fails the assertion.
		for (int i = 0; i < maxTicks && !done.getAsBoolean(); i++) {
			ticks(1);
		}
		assertTrue("not reached in " + maxTicks + " ticks", done.getAsBoolean());
	}

	protected void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		controller.get().dispatchTouchEvent(event);
		// The event comes from the MotionEvent pool, so it goes back to the pool once it has been
		// dispatched.
		event.recycle();
	}

	protected void tap(int x, int y) {
		// Down and up share one timestamp, and the single tick that follows lets the game logic
		// see the input.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		ticks(1);
	}

	protected void key(int code) {
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		ticks(1);
	}

	/** Clicks a button of the open dialog and lets the answer arrive. */
	protected void dialog(int button) {
		AlertDialog open = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(open.isShowing());
		open.getButton(button).performClick();
		// idle() runs the messages already queued without moving the clock. The SDK's answer goes
		// through IAPHandler into MsgPay.result, so it is recorded before the next tick polls it.
		shadowOf(Looper.getMainLooper()).idle();
		ticks(1);
	}

	/** Aims at the first living enemy and fires each tick until the field is empty. */
	protected void shootAll(int maxTicks) {
		shootUntil(() -> view.vecEnemy.size() == 0, maxTicks);
	}

	protected void shootUntil(BooleanSupplier done, int maxTicks) {
		// Each step of waitFor runs this lambda, which presses at the first enemy whose sprite is
		// not in action 2 and ticks once. waitFor then ticks again, so shootAll(400) may run about
		// 800 ticks.
		waitFor(() -> {
			for (int i = 0; i < view.vecEnemy.size(); i++) {
				Enemy e = (Enemy) view.vecEnemy.elementAt(i);
				if (e.SprEnemy.getAction() != 2) {
					// Only a down event is sent, aimed 80 pixels below the sprite's origin.
					touch(MotionEvent.ACTION_DOWN, e.SprEnemy.getX(), e.SprEnemy.getY() + 80);
					break;
				}
			}
			ticks(1);
			return done.getAsBoolean();
		}, maxTicks);
	}

	protected ShadowSoundPool effects() {
		// Reads MyOption's private pool. voiceCreateSound builds a new pool, so the shadow must be
		// fetched again after it runs.
		return shadowOf((SoundPool) get(Game.mo, "soundPool"));
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(Object owner, String name) {
		try {
			// getDeclaredField searches only the owner's own class, so a field inherited from a
			// superclass is not found. Any reflection failure becomes an AssertionError.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			// The cast is unchecked, so a wrong type surfaces at the caller. An example is the
			// unboxing in (int) get(view, "cannotpay").
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected static void set(Object owner, String name, Object value) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
