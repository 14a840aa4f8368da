/*
 * Plays the game through its screens as a user would: each test launches _Project, taps at screen
 * positions, presses keys and waits out ticks. Checks read the game's statics and MyView's private
 * overlay flags through GameCase.get. Purchases go through the SDK dialog and its OK or Cancel
 * button, with the answer set beforehand to PAID or NOT_PAID. Saved progress is checked by
 * reloading records or by restarting the activity.
 */
package RalriNo.ProjectA17_2.MM_GBJD;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import java.security.Permission;
import java.util.Arrays;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;

/** Each test launches _Project and plays one part of the game from the start, as a user would. */
public class UserFlowTest extends GameCase {
	private static final int BACK = KeyEvent.KEYCODE_BACK;

	/**
	 * Reads one of MyView's private boolean overlay flags by name.
	 */
	private boolean is(String overlay) {
		return get(view, overlay);
	}

	private int alive() {
		int n = 0;
		for (int i = 0; i < view.vecEnemy.size(); i++) {
			// An enemy counts as alive while its sprite action is below 2.
			n += ((Enemy) view.vecEnemy.elementAt(i)).SprEnemy.getAction() < 2 ? 1 : 0;
		}
		return n;
	}

	private int killed() {
		return Arrays.stream(MyView.intkill).sum();
	}

	private int musicRes() {
		// playerMusic must be non-null here, or the shadow lookup cannot find a player.
		return shadowOf(Game.mo.playerMusic).getSourceResId();
	}

	@Test
	public void start_showsLogoThenCoverWithMusic() {
		launch();
		assertEquals(Game.STATE_LOGO, Game.state);
		assertNotNull(_Project.purchase);
		// Forty ticks is the 2 seconds of logo before the cover.
		ticks(40);
		assertEquals(Game.STATE_COVER, Game.state);
		assertTrue(Game.mo.playerMusic.isPlaying());
		assertEquals(R.raw.cover, musicRes());
	}

	@Test
	public void coverStart_isGreyedOnAFreshSave() {
		toCover(0, 0);
		tap(95, 160);
		// With 0 gold and level 0 saved, Start leaves the game on the cover for 30 ticks.
		ticks(30);
		assertEquals(Game.STATE_COVER, Game.state);
	}

	@Test
	public void coverStart_opensTheShopWithItsMusic() {
		toCover(500, 1);
		tap(95, 160);
		waitFor(() -> Game.state == Game.STATE_SHOP, 30);
		assertEquals(R.raw.shop, musicRes());
	}

	@Test
	public void newGame_onAFreshSaveShowsTheIntroThenTeaching() {
		toCover(0, 0);
		tap(75, 215);
		waitFor(() -> is("isTeach"), 10);
		tap(410, 250); // Skip
		waitFor(() -> Game.state == Game.STATE_STANDARD, 10);
		// Skip enters the level while the teaching flag stays set.
		assertTrue(is("isTeach"));
		assertEquals(R.raw.game, musicRes());
	}

	@Test
	public void newGame_onAPlayedSaveAsksFirst_noKeepsYesClearsProgressOnly() {
		toCover(900, 3);
		MyView.intkill[2] = 7;
		// The kill count is saved to record 2 so that clearing progress can be shown to leave it
		// alone.
		Game.mo.saveData((byte) 2, game);
		tap(75, 215);
		waitFor(() -> is("isClear"), 10);
		tap(330, 190); // No
		assertFalse(is("isClear"));
		assertEquals(900, MyView.gold);
		tap(75, 215);
		waitFor(() -> is("isClear"), 10);
		tap(150, 190); // Yes
		assertTrue(is("isTeach"));
		assertEquals(0, MyView.gold);
		assertEquals(0, MyView.guanqia);
		// Yes resets gold and level from record 1, while the kill statistic from record 2
		// survives.
		assertEquals(7, MyView.intkill[2]);
	}

	@Test
	public void records_showAndCloseOnATap() {
		toCover(0, 0);
		tap(445, 200);
		waitFor(() -> is("isScore"), 10);
		tap(200, 200);
		assertFalse(is("isScore"));
	}

	@Test
	public void options_switchMusicAndSoundAtOnce_backKeyCloses() {
		toCover(0, 0);
		tap(445, 250);
		waitFor(() -> is("isOption"), 10);
		tap(230, 145);
		assertFalse(Game.mo.isMusicOn);
		// Switching music off frees the player, and switching it on builds a new one that plays at
		// once.
		assertNull(Game.mo.playerMusic);
		tap(230, 145);
		assertTrue(Game.mo.playerMusic.isPlaying());
		effects().clearPlayed();
		tap(230, 190);
		assertFalse(Game.mo.isSoundOn);
		// The tap that turned sound off plays no button effect, while the tap that turns it back
		// on does.
		assertFalse(effects().wasResourcePlayed(R.raw.button));
		tap(230, 190);
		assertTrue(effects().wasResourcePlayed(R.raw.button));
		key(BACK);
		assertFalse(is("isOption"));
	}

	@Test
	public void help_tapsOnEitherHalfTurnThePage() {
		toCover(0, 0);
		tap(445, 300);
		waitFor(() -> is("isHelp"), 10);
		tap(300, 100);
		// A tap on the right half moves the page to -480, and a further right tap stays there. A
		// tap on the left half returns to 0.
		assertEquals(-480, (int) get(view, "teachx"));
		tap(300, 100);
		assertEquals(-480, (int) get(view, "teachx"));
		tap(100, 100);
		assertEquals(0, (int) get(view, "teachx"));
		key(BACK);
		assertFalse(is("isHelp"));
	}

	@Test
	public void about_showsAndCloses() {
		toCover(0, 0);
		tap(445, 150);
		waitFor(() -> is("isAbout"), 10);
		tap(100, 100);
		assertFalse(is("isAbout"));
	}

	@Test
	public void exit_endsTheProcess() {
		toCover(0, 0);
		SecurityManager before = System.getSecurityManager();
		// Every permission is allowed except exit, which throws with the exit status instead of
		// ending the JVM. The earlier manager is restored in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		String exit = null;
		try {
			tap(95, 265);
		} catch (Throwable t) {
			// The exception may reach the test wrapped, so the cause chain is searched for the
			// first SecurityException.
			for (; t != null && exit == null; t = t.getCause()) {
				exit = t instanceof SecurityException ? t.getMessage() : null;
			}
		} finally {
			System.setSecurityManager(before);
		}
		assertEquals("exit 0", exit);
	}

	@Test
	public void teaching_switchGunBringAnEnemyShootItGo() {
		toCover(0, 0);
		tap(75, 215);
		waitFor(() -> is("isTeach"), 10);
		tap(410, 250);
		waitFor(() -> Game.state == Game.STATE_STANDARD && doorOpen(), 30);
		tap(30, 290); // switch gun
		Gun gun = get(view, "gun");
		assertEquals(1, gun.index);
		ticks(1);
		// During teaching, a tap on the field brings a single enemy, and killing it counts under
		// enemy type 5.
		tap(240, 200); // bring an enemy
		assertEquals(1, view.vecEnemy.size());
		shootAll(400);
		assertEquals(1, MyView.intkill[5]);
		assertTrue(MyView.gold > 0);
		waitFor(() -> !is("isTeach"), 40);
		// Once teaching ends, regular enemies appear within 100 ticks.
		waitFor(() -> view.vecEnemy.size() > 0, 100);
	}

	@Test
	public void shop_browseBothWaysBuyGunAndAmmoLifeUpgradeBackToCover() {
		toShop(50000, 1);
		// Left from the first item wraps to index 5, and three steps right wrap through 0 and 1 to
		// index 2.
		tap(80, 30);
		assertEquals(5, (int) get(view, "shopindex"));
		ticks(5);
		tap(400, 30);
		ticks(5);
		tap(400, 30);
		ticks(5);
		tap(400, 30);
		assertEquals(2, (int) get(view, "shopindex"));
		tap(30, 125); // buy gun 3 for 42800
		ticks(6);
		assertTrue(MyView.isBuythegun[2]);
		// The gun costs 42800, leaving 7200. Its ammo costs 450 and the life level 1000, leaving
		// 5750 at the end.
		assertEquals(50000 - 42800, MyView.gold);
		tap(30, 250); // its ammo: 5 more for 450
		ticks(6);
		assertEquals(10, Gun.danjiazidan[2]);
		assertEquals(50000 - 42800 - 450, MyView.gold);
		tap(410, 190); // life mode
		waitFor(() -> is("isBuylife"), 10);
		tap(30, 125);
		ticks(6);
		assertEquals(1, MyView.lifeindex);
		assertEquals(3000, MyView.HeroLife);
		assertEquals(50000 - 42800 - 450 - 1000, MyView.gold);
		key(BACK);
		waitFor(() -> Game.state == Game.STATE_COVER, 30);
	}

	@Test
	public void shopStart_closesTheDoorShowsTheLevelThenPlays() {
		toShop(0, 4);
		tap(410, 125);
		// Action 4 of the door sprite appears after Start, before the level state is entered.
		waitFor(() -> view.sprzhamen.getAction() == 4, 20);
		waitFor(() -> Game.state == Game.STATE_STANDARD, 80);
		assertEquals(4, MyView.guanqia);
		assertEquals(R.raw.game, musicRes());
	}

	@Test
	public void level_enemiesWalkAttackAndDieForGold_gunsSwitchAndReload() {
		toLevel(10, 0);
		MyView.isBuythegun[3] = true;
		waitFor(() -> view.vecEnemy.size() > 0, 100);
		Enemy first = (Enemy) view.vecEnemy.elementAt(0);
		int x = first.SprEnemy.getX();
		ticks(1);
		// Enemies walk left, so x drops after one tick.
		assertTrue(first.SprEnemy.getX() < x);
		waitFor(() -> MyView.HeroLife < 1500, 300);
		shootUntil(() -> MyView.gold > 10, 600);
		Gun gun = get(view, "gun");
		tap(30, 290);
		assertEquals(1, gun.index);
		tap(30, 290);
		// The cycle from gun 0 runs 1, 3 and back to 0.
		assertEquals(3, gun.index); // gun 2 is not owned
		tap(30, 290);
		assertEquals(0, gun.index);
		Gun.zidan[0] = 3;
		tap(100, 290); // reload
		// With 3 rounds left, the reload button starts action 2, and returning to action 0 leaves
		// the magazine full at 12.
		assertEquals(2, gun.SprGun.getAction());
		waitFor(() -> gun.SprGun.getAction() == 0, 40);
		assertEquals(12, Gun.zidan[0]);
	}

	@Test
	public void levelEnd_winPaysTheRewardSavesAndGoesToTheShop() {
		// Forcing enemymax to 1 lets a single kill end the level.
		toLevel(100, 0);
		set(view, "enemymax", 1);
		waitFor(() -> view.vecEnemy.size() > 0, 100);
		shootAll(600);
		waitFor(() -> view.sprzhamen.getAction() == 2, 100);
		assertEquals(1, MyView.guanqia);
		int gold = MyView.gold;
		tap(240, 160);
		assertEquals(gold + 700, MyView.gold); // the reward of the level now reached, 1*100+600
		waitFor(() -> Game.state == Game.STATE_SHOP, 30);
		// Reloading record 1 shows that the new level and gold were saved before the shop opened.
		Game.mo.loadData((byte) 1, game);
		assertEquals(1, MyView.guanqia);
		assertEquals(gold + 700, MyView.gold);
	}

	@Test
	public void levelEnd_aLossOnceActivatedCountsAFailureAndKeepsNoGold() {
		toLevel(100, 0);
		// Activation is set here, as the test name requires. The 5000 gold added during the level
		// is gone after the loss, leaving the 100 saved by toCover.
		MyView.isPay = true;
		MyView.gold = 5000;
		MyView.HeroLife = 0;
		waitFor(() -> view.sprzhamen.getAction() == 2, 100);
		tap(240, 160);
		waitFor(() -> Game.state == Game.STATE_SHOP, 30);
		// The loss counts once in intscore[4], and the level stays at 0.
		assertEquals(1, MyView.intscore[4]);
		assertEquals(100, MyView.gold);
		assertEquals(0, MyView.guanqia);
	}

	@Test
	public void levelEnd_afterLevel50TheEndingScrollsAndTheSaveClears() {
		toLevel(100, 49);
		set(view, "enemymax", 1);
		waitFor(() -> view.vecEnemy.size() > 0, 100);
		shootAll(600);
		waitFor(() -> view.sprzhamen.getAction() == 2, 100);
		tap(240, 160);
		assertTrue(is("isEnd"));
		// The ending runs up to 360 ticks, or 18 seconds, then returns to the cover with gold and
		// level cleared to 0.
		waitFor(() -> Game.state == Game.STATE_COVER, 360);
		assertEquals(0, MyView.guanqia);
		assertEquals(0, MyView.gold);
	}

	@Test
	public void pauseMenu_continueOptionsAndBackToCoverWithYesNo() {
		toLevel(10, 0);
		tap(20, 20);
		assertTrue(is("isMenu"));
		// Continue is at (240, 130), the options are at 170 and back to cover is at 215. The back
		// key reopens the menu during play and closes the options.
		tap(240, 130);
		waitFor(() -> !is("isMenu"), 10);
		key(BACK);
		assertTrue(is("isMenu"));
		tap(240, 170);
		waitFor(() -> is("isOption"), 10);
		key(BACK);
		assertFalse(is("isOption"));
		tap(240, 215);
		waitFor(() -> is("isBack"), 10);
		tap(325, 185); // No
		waitFor(() -> !is("isBack"), 10);
		tap(240, 215);
		waitFor(() -> is("isBack"), 10);
		tap(175, 185); // Yes
		waitFor(() -> Game.state == Game.STATE_COVER, 40);
	}

	@Test
	public void paidItems_unpaidOrCancelledChangeNothing_paidGrants() {
		toShop(1000, 1);
		tap(410, 250); // Gold
		waitFor(() -> is("goldshow"), 10);
		tap(120, 235); // first pack
		// An unpaid answer and a cancelled dialog both leave gold at 1000 and close the picture.
		dialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1000, MyView.gold);
		assertFalse(game.showPayPic);
		ticks(4);
		tap(245, 235);
		dialog(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1000, MyView.gold);
		assertFalse(game.showPayPic);
		ticks(4);
		SMSPurchase.getInstance().setAnswer(SMSPurchase.PAID);
		tap(120, 235);
		dialog(AlertDialog.BUTTON_POSITIVE);
		// Paid, the first pack adds 12000 to the 1000 already held.
		assertEquals(13000, MyView.gold);
	}

	@Test
	public void paidItems_level3NeedsTheActivation() {
		toShop(0, 2);
		tap(410, 125);
		waitFor(() -> game.showPayPic, 10);
		ticks(1);
		dialog(AlertDialog.BUTTON_POSITIVE);
		// Unpaid, the activation request keeps the game in the shop even after 60 ticks.
		ticks(60);
		assertEquals(Game.STATE_SHOP, Game.state);
		assertFalse(MyView.isPay);
		SMSPurchase.getInstance().setAnswer(SMSPurchase.PAID);
		tap(410, 125);
		waitFor(() -> game.showPayPic, 10);
		ticks(1);
		dialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(MyView.isPay);
		// Paid activation sets isPay and grants 30000 gold, after which Start enters the level.
		assertEquals(30000, MyView.gold);
		ticks(5);
		tap(410, 125);
		waitFor(() -> Game.state == Game.STATE_STANDARD, 80);
	}

	@Test
	public void paidItems_theBoughtBombClearsTheField() {
		toLevel(10, 0);
		waitFor(() -> view.vecEnemy.size() > 2, 300);
		SMSPurchase.getInstance().setAnswer(SMSPurchase.PAID);
		int aliveBefore = alive(), killedBefore = killed();
		tap(290, 20); // the field stands still from here until the blast
		dialog(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> MyView.isBao, 5);
		// Every enemy alive at the tap is killed by the blast, the bomb counts once in
		// intscore[5], and the reward lifts gold from 10 to at least 2000.
		waitFor(() -> killed() == killedBefore + aliveBefore, 60);
		assertTrue(MyView.gold >= 2000);
		assertEquals(1, MyView.intscore[5]);
	}

	@Test
	public void level1Bonus_extraGroupFreeBombPictureAndTheBombClears() {
		toLevel(10, 1);
		set(view, "enemymax", 1);
		waitFor(() -> view.vecEnemy.size() > 0, 100);
		// Even with enemymax 1, level 1 brings an extra group, for 15 enemies in all.
		assertEquals(15, view.vecEnemy.size());
		waitFor(() -> game.showPayPic, 200);
		assertEquals(Game.PAY_GAME_7, game.payType);
		int aliveBefore = alive();
		tap(290, 20); // closes the free bomb picture
		assertFalse(game.showPayPic);
		// Closing the free bomb picture uses the bomb, which kills every enemy alive at that
		// moment.
		waitFor(() -> MyView.intscore[5] == 1, 5);
		waitFor(() -> killed() == aliveBefore, 60);
	}

	@Test
	public void leavingTheApp_pausesGameAndMusic_aTapResumesBoth() {
		toCover(0, 0);
		controller.pause();
		assertTrue(view.isPause);
		assertFalse(Game.mo.playerMusic.isPlaying());
		// Resuming the activity does not restart the game by itself; a tap is needed to clear
		// isPause and restart the music.
		controller.resume();
		tap(240, 160);
		assertFalse(view.isPause);
		assertTrue(Game.mo.playerMusic.isPlaying());
	}

	@Test
	public void saves_progressAndStatsComeBackAfterARestart() {
		toShop(50000, 1);
		tap(400, 30);
		ticks(5);
		// Two steps right select gun 3, and buying it for 42800 leaves 7200 gold to be saved.
		tap(400, 30);
		tap(30, 125);
		ticks(6);
		restart();
		assertEquals(1, MyView.guanqia);
		assertEquals(50000 - 42800, MyView.gold);
		assertTrue(MyView.isBuythegun[2]);
		// The amount spent on the gun survives the restart in record 2's statistics.
		assertEquals(42800, MyView.intscore[2]);
	}

	@Test
	public void sound_effectsPlayOnlyWhileSoundIsOn() {
		toLevel(10, 0);
		waitFor(this::doorOpen, 30);
		effects().clearPlayed();
		tap(200, 200); // fire gun 0
		ticks(3);
		assertTrue(effects().wasResourcePlayed(R.raw.gun0));
		Game.mo.isSoundOn = false;
		effects().clearPlayed();
		tap(200, 200);
		ticks(6);
		tap(200, 200);
		// The shots are six ticks apart, and with sound off neither plays the gun0 effect.
		ticks(3);
		assertFalse(effects().wasResourcePlayed(R.raw.gun0));
	}

	@Test
	public void resourceLoader_mirrorsForOrientations1And3_doScoreKeepsTheTopFive() {
		launch();
		Bitmap[] plain = ResourceLoader.getInstance().loadImage("logo/logo.anu", 2, 0);
		Bitmap[] flipped = ResourceLoader.getInstance().loadImage("logo/logo.anu", 2, 3);
		assertNull(plain[1]);
		int w = plain[0].getWidth();
		for (int y = 0; y < plain[0].getHeight(); y++) {
			for (int x = 0; x < w; x++) {
				// Orientation 3 puts a left-right mirror of the plain image in slot 1. Plain pixel
				// (x, y) equals flipped pixel (w-1-x, y), and orientation 0 leaves slot 1 null.
				assertEquals(plain[0].getPixel(x, y), flipped[1].getPixel(w - 1 - x, y));
			}
		}
		game.scoreArray = new int[] { 50, 40, 30, 20, 10 };
		game.doScore(35);
		// 35 takes third place and pushes 10 out of the top five. It is also saved, so after the
		// table is zeroed, reloading record 1 brings it back.
		assertArrayEquals(new int[] { 50, 40, 35, 30, 20 }, game.scoreArray);
		game.scoreArray = new int[5];
		Game.mo.loadData((byte) 1, game);
		assertArrayEquals(new int[] { 50, 40, 35, 30, 20 }, game.scoreArray);
	}
}
