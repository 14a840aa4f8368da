/*
 * Checks one game rule at a time by calling game code directly rather than tapping through
 * screens. The rules covered are the Vector container, the score table, pay grants, shop limits,
 * wave sizes, enemy rewards and damage, gun ammo, saved records and sound. Most tests launch the
 * app first so that Game.mo and the view exist. Private fields are read and set through
 * GameCase.get and set, and one off-screen canvas receives the paint calls that the enemy and gun
 * loops make after each logic step.
 */
package RalriNo.ProjectA17_2.MM_GBJD;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

/** The rules, branches and error paths that play rests on, each checked on its own. */
public class RulesTest extends GameCase {
	/**
	 * A 480x320 target for the Paint calls in hitBase and runAction; nothing drawn here is
	 * checked.
	 */
	private final Canvas screen = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));

	@Test
	public void vector_growsByStepsShiftsOnRemovalAndComparesByIdentity() {
		Vector v = new Vector();
		for (int i = 0; i < 45; i++) {
			v.addElement("e" + i);
		}
		assertEquals(45, v.size());
		assertEquals(60, v.getMainArray().length);
		v.removeElementAt(0);
		assertEquals("e1", v.elementAt(0));
		assertNull(v.getMainArray()[44]);
		String x = new String("x");
		v.insertElementAt(x, 3);
		assertSame(x, v.elementAt(3));
		assertEquals("e4", v.elementAt(4));
		v.insertElementAt("y", 45); // not below size: ignored
		assertEquals(45, v.size());
		assertFalse(v.has(new String("x")));
		v.removeElement(new String("x"));
		assertTrue(v.has(x));
		v.removeElement(x);
		assertFalse(v.has(x));
		// With x removed, 44 elements remain and slot 44 is empty again.
		assertNull(v.elementAt(44));
		v.removeAllElements();
		assertTrue(v.isEmpty());
		assertEquals(10, v.getMainArray().length);
	}

	@Test
	public void doScore_aScoreNotAboveTheLowestChangesNothingAndSavesNothing() {
		launch();
		game.scoreArray = new int[] { 50, 40, 30, 20, 10 };
		game.doScore(10);
		assertArrayEquals(new int[] { 50, 40, 30, 20, 10 }, game.scoreArray);
		Game.mo.loadData((byte) 1, game);
		assertArrayEquals(new int[5], game.scoreArray);
		game.doScore(60);
		assertArrayEquals(new int[] { 60, 0, 0, 0, 0 }, game.scoreArray);
	}

	@Test
	public void payNext_grantsWhatEachPayTypeBuys_payLastGrantsNothing() {
		launch();
		int[] gold = { 30000, 12000, 2000, 10000, 0, 35000, 120000 };
		// Gold is reset before each pay type, so each assertion sees only that type's grant.
		for (byte type = 0; type < gold.length; type++) {
			MyView.gold = 0;
			game.payType = type;
			game.showPayPic = true;
			game.payNext();
			assertEquals(gold[type], MyView.gold);
			assertFalse(game.showPayPic);
		}
		assertTrue(MyView.isPay);
		assertTrue(MyView.isPayBao);
		assertTrue(MyView.isBuythegun[5]);
		assertTrue(MyView.isPayMax);
		assertTrue(MyView.isBuythegun[2] && MyView.isBuythegun[3] && MyView.isBuythegun[4]);
		assertEquals(5, MyView.lifeindex);
		assertArrayEquals(new int[] { 999, 999, 999, 999, 999, 60 }, Gun.danjiazidan);
		// Types 1, 5 and 6 add to this statistic, giving 12000 + 35000 + 120000 = 167000.
		assertEquals(12000 + 35000 + 120000, MyView.intscore[1]);
		Game.mo.loadData((byte) 1, game);
		assertEquals(120000, MyView.gold); // saved with the grant
		game.showPayPic = true;
		game.payLast();
		assertFalse(game.showPayPic);
		assertEquals(120000, MyView.gold);
	}

	@Test
	public void shop_refusesShortGoldAndChargesAGunOnlyOnce() {
		toShop(100, 1);
		// Tapping an already-owned gun here leaves gold and cannotpay unchanged.
		tap(400, 30); // gun 2, owned: buying it again costs nothing
		tap(30, 125);
		ticks(6);
		assertEquals(100, MyView.gold);
		assertEquals(0, (int) get(view, "cannotpay"));
		tap(400, 30);
		ticks(5);
		tap(400, 30); // gun 4 costs 52800
		tap(30, 125);
		ticks(6);
		assertFalse(MyView.isBuythegun[3]);
		assertEquals(100, MyView.gold);
		// Gun 4 costs 52800 against 100 gold, so the refusal shows as a cannotpay count above
		// zero.
		assertTrue((int) get(view, "cannotpay") > 0);
	}

	@Test
	public void shop_capsAmmoAt999AndLifeAtTheTopLevel() {
		toShop(200000, 1);
		Gun.danjiazidan[1] = 990;
		tap(400, 30);
		// The reserve goes from 990 and is capped at 999, yet the full 120 is still charged.
		tap(30, 250); // 90 more for 120
		ticks(6);
		assertEquals(999, Gun.danjiazidan[1]);
		assertEquals(200000 - 120, MyView.gold);
		tap(30, 250);
		ticks(6);
		// A full reserve takes no further gold.
		assertEquals(200000 - 120, MyView.gold);
		MyView.lifeindex = 4;
		tap(410, 190);
		waitFor(() -> get(view, "isBuylife"), 10);
		tap(30, 125);
		ticks(6);
		assertEquals(5, MyView.lifeindex);
		assertEquals(100000, MyView.HeroLife);
		tap(30, 125); // the top level: no button, nothing bought
		ticks(6);
		assertEquals(5, MyView.lifeindex);
		// The only charges are 120 for ammo and 100000 for life level 5, leaving 99880.
		assertEquals(200000 - 120 - 100000, MyView.gold);
	}

	@Test
	public void waves_oneBoundaryBelowLevel5_twoBelow15_threeFrom15() {
		toLevel(10, 0);
		// Each row holds the level, the lower and exclusive upper bound of enemymax, the minimum
		// and maximum wave size in percent of enemymax, and the number of waves.
		int[][] cases = { { 0, 50, 52, 50, 80, 1 }, { 4, 98, 108, 50, 80, 1 }, { 9, 158, 178, 30, 40, 2 },
				{ 15, 80, 112, 20, 30, 3 } };
		for (int[] c : cases) {
			MyView.guanqia = c[0];
			view.createStateRes(Game.STATE_STANDARD);
			int max = get(view, "enemymax");
			assertTrue(max >= c[1] && max < c[2]);
			int last = 0;
			for (int wave = 1; wave <= 3; wave++) {
				int bound = get(view, "valnumber" + wave);
				if (wave <= c[5]) {
					// For example, at level 9 with enemymax 160, each of the 2 waves must hold
					// between 160*30/100 = 48 and 160*40/100 = 64 enemies.
					assertTrue(bound - last >= max * c[3] / 100 && bound - last < max * c[4] / 100 + 1);
					last = bound;
				}
			}
		}
	}

	@Test
	public void enemy_rewardsCountOnce_andWithoutActivationHitsStopAtHalfLife() {
		toLevel(10, 0);
		Enemy e = new Enemy(view.sprdata[4], view.sprbaozhadata, view.sprzidandata, 4, view.MapX);
		// The first hit of 100 leaves enemy type 4 alive with no gold paid, and the second kills
		// it for 150 to 189 gold.
		e.Behit(100);
		assertEquals(10, MyView.gold);
		e.Behit(100);
		int reward = MyView.gold - 10;
		assertTrue(reward >= 150 && reward < 190);
		assertEquals(1, MyView.intkill[4]);
		// A hit on an enemy already dead pays no gold and counts no kill.
		e.Behit(100);
		assertEquals(10 + reward, MyView.gold);
		assertEquals(1, MyView.intkill[4]);

		MyView.HeroLife = 800;
		hitBase(new Enemy(view.sprdata[4], view.sprbaozhadata, view.sprzidandata, 4, view.MapX));
		// The same attack costs 130 once activated, but without activation life stops at 750
		// rather than dropping to 670.
		assertEquals(750, MyView.HeroLife);
		MyView.isPay = true;
		MyView.HeroLife = 800;
		hitBase(new Enemy(view.sprdata[4], view.sprbaozhadata, view.sprzidandata, 4, view.MapX));
		assertEquals(800 - 130, MyView.HeroLife);
	}

	/** Walks the enemy to its place and plays its attack until it hits the base once. */
	private void hitBase(Enemy e) {
		MyView.sprhurt.setAction(0);
		e.Long = 1;
		int life = MyView.HeroLife;
		// Stops at the first change of HeroLife or after 100 frames, so exactly one hit is
		// measured.
		for (int i = 0; i < 100 && MyView.HeroLife == life; i++) {
			e.logic();
			e.Paint(screen);
		}
	}

	@Test
	public void gun_reloadsFromTheReserveWithoutTakingIt_andFiringDrawsItDown() {
		launch();
		Gun gun = new Gun(0);
		Gun.zidan[1] = 0;
		Gun.danjiazidan[1] = 100;
		// An empty magazine with a reserve of 100 reloads to 30 and leaves the reserve at 100.
		// Firing then takes one round from each, leaving 29 and 99.
		gun.change(1); // empty with reserve: reloads at once
		runAction(gun, 2);
		assertEquals(30, Gun.zidan[1]);
		assertEquals(100, Gun.danjiazidan[1]);
		MyView.isFire = true;
		runAction(gun, 1);
		assertEquals(29, Gun.zidan[1]);
		assertEquals(99, Gun.danjiazidan[1]);
		Gun.zidan[1] = 0;
		Gun.danjiazidan[1] = 10;
		gun.change(1);
		// A reserve of only 10 fills the magazine to 10 rather than 30.
		runAction(gun, 2);
		assertEquals(10, Gun.zidan[1]);
		gun.change(0);
		MyView.isFire = true;
		runAction(gun, 1);
		assertEquals(999, Gun.danjiazidan[0]); // the first gun never uses its reserve
		Gun.danjiazidan[2] = 3;
		gun.newgame();
		// newgame fills gun 2 from its reserve of 3, and gun 0 to its full 12.
		assertEquals(3, Gun.zidan[2]);
		assertEquals(12, Gun.zidan[0]);
	}

	/** Runs the gun through one play of the action. */
	private void runAction(Gun gun, int action) {
		// Allows up to 5 frames to enter the action, asserts that it was entered, then allows up
		// to 100 frames for it to finish.
		for (int i = 0; i < 5 && gun.SprGun.getAction() != action; i++) {
			gun.logic();
			gun.paint(screen);
		}
		assertEquals(action, gun.SprGun.getAction());
		for (int i = 0; i < 100 && gun.SprGun.getAction() == action; i++) {
			gun.logic();
			gun.paint(screen);
		}
	}

	@Test
	public void records_progressIn1_settingsAndStatsIn2_clearTakesOnly1() {
		launch();
		MyView.gold = 123;
		MyView.guanqia = 7;
		MyView.isBuythegun[4] = true;
		Gun.danjiazidan[3] = 5;
		Game.mo.isSoundOn = false;
		MyView.intkill[1] = 9;
		Game.mo.saveData((byte) 1, game);
		Game.mo.saveData((byte) 2, game);
		// Only record 1 is cleared, and the in-memory values changed below must come back from
		// record 2.
		Game.mo.clearData((byte) 1, game);
		Game.mo.isSoundOn = true;
		MyView.intkill[1] = 0;
		Game.mo.loadData((byte) 1, game);
		Game.mo.loadData((byte) 2, game);
		assertEquals(0, MyView.gold);
		assertEquals(0, MyView.guanqia);
		assertFalse(MyView.isBuythegun[4]);
		// A cleared record loads the starting values, which is 300 for gun 3's reserve.
		assertEquals(300, Gun.danjiazidan[3]);
		assertFalse(Game.mo.isSoundOn);
		assertEquals(9, MyView.intkill[1]);
	}

	@Test
	public void sound_aScreenEnteredWithMusicOffStaysSilent_releasedEffectsPlayNothing() {
		toCover(0, 0);
		Game.mo.isMusicOn = false;
		// The music player is built but voiceStart skips it while music is off.
		Game.mo.voiceCreate((byte) 1, (byte) 1, R.raw.cover, true);
		Game.mo.voiceStart((byte) 1);
		assertFalse(Game.mo.playerMusic.isPlaying());
		// The shadow is taken before the release, which discards the pool. Effect 19 is R.raw.win
		// in MyOption's table.
		ShadowSoundPool released = effects();
		Game.mo.voiceRelease((byte) 2);
		Game.mo.voiceStartSound(19);
		assertFalse(released.wasResourcePlayed(R.raw.win));
	}
}
