/*
 * Runs every screen of a touch shooting game laid out for a 480x320 canvas: it loads and frees
 * each state's bitmaps and sprites, turns key and touch input into state changes, advances
 * per-tick logic and paints each frame. The key and pointer callbacks only store the latest input;
 * inputUpdate consumes it, stateUpdate runs the logic for Game.state and paintUpdate draws it,
 * while StandardEvent takes raw touch events for the level screen directly. State changes go
 * through setStateAndUpdateRes, which frees the old state's resources before creating the new
 * one's, or through setStateAndFadeOn, which fades out, switches and fades back in. Player
 * progress (gold, level, life tier, owned guns, statistics) lives in static fields that the shop
 * and level logic change and save through Game.mo.
 */
package RalriNo.ProjectA17_2.MM_GBJD;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.engine.sprite.SpriteData;
import com.android.engine.sprite.SpriteX;
import com.android.engine.tools.Render;
import com.android.engine.tools.Util;

public class MyView {
	// 转场
	public static final byte FADE_TYPE_1 = 1;
	public static final byte FADE_TYPE_2 = 2;
	/**
	 * Transition ids used by fadeOpen and paintFade. The values are not in name order (FADE_TYPE_3
	 * is 5, FADE_TYPE_5 is 3), but both switches match on the names, so each name still selects
	 * the draw method with the same number.
	 */
	public static final byte FADE_TYPE_3 = 5;
	public static final byte FADE_TYPE_4 = 4;
	public static final byte FADE_TYPE_5 = 3;
	public static final byte FADE_TYPE_6 = 6;
	public static final byte FADE_TYPE_NULL = -1;

	/**
	 * Set to 3 when a tap dismisses a payment picture in inputUpdate, and counted down once per
	 * paintUpdate. That dismissing tap is not cleared, so it reaches pointerShop on the next input
	 * pass; the payment buttons there act only at 0, so the same tap cannot reopen a picture.
	 */
	public static int PayPicshowcount;
	/**
	 * Gold balance, saved with the game. goldlast records it when a level starts; a failure puts
	 * it back to goldlast, and a win adds the same reward to both.
	 */
	public static int gold;
	/**
	 * Zero-based level index. It sets the enemy total, wave count, spawn mix and background of a
	 * level, rises by one on each win, and a win that brings it to 50 shows the ending instead of
	 * the shop.
	 */
	public static int guanqia;
	public static Bitmap imggoldnumber;
	public static Bitmap imghpbar_num;
	public static boolean isBao;
	public static boolean isFire;
	public static boolean[] isOpen;
	public static boolean[] isOpendaoju;
	public static boolean isPay;
	public static boolean isPayBao;
	public static boolean isPayMax;
	public static boolean isgoback;
	/**
	 * Life tier, an index into Herolifemax and Heroupneedgold. The shop raises it one step at a
	 * time while it is below Herolifemax.length-2, so it tops out at 5.
	 */
	public static int lifeindex;
	public static int score;
	public static SpriteX sprhurt;
	public static SpriteX sprzhadan;
	/**
	 * Current life. Level and shop creation refill it to Herolifemax[lifeindex]; the cover treats
	 * 1500 together with guanqia 0 and gold 0 as a save with no progress.
	 */
	public static int HeroLife = 1500;
	/**
	 * Maximum life per tier. The trailing 0 keeps Herolifemax[lifeindex+1], read in the shop's
	 * life view, inside the array at the top tier 5.
	 */
	public static int[] Herolifemax = { 1500, 3000, 10000, 30000, 60000, 100000, 0 };
	/**
	 * Owned flag per gun, indexed like gun.index and shopindex (0..5); guns 0 and 1 start owned.
	 * The array length, 7, is also the number of skip passes in StandardEvent's gun switch.
	 */
	public static boolean[] isBuythegun = { true, true, false, false, false, false, false };
	/**
	 * Seven counters listed on the cover's records overlay, which also shows their sum.
	 */
	public static int[] intkill = new int[7];
	/**
	 * Saved statistics as this class updates them: [0] best score, [1] sum of win rewards, [2]
	 * gold spent in the shop, [3] the highest guanqia+1 after a win, [4] failures, [5] starts of
	 * the sprzhadan sequence.
	 */
	public static int[] intscore = new int[6];

	private int Attack;
	/**
	 * Ticks counted toward makewait; once it exceeds makewait an enemy may spawn and the count
	 * restarts from 0.
	 */
	private int makewaitCount;
	private boolean Failindex;
	private int HeroLifelast;
	private int Length;
	private int Life;
	private int Life2;
	private int Life3;
	/**
	 * Background x and the offset handed to every new Enemy; this class only ever sets it to 0.
	 */
	public int MapX;
	private int Speed;
	private int Speedchange;
	private int Time;
	private int Time2;
	private int Time3;
	private int WaitHitTime;
	private int WaitTime;
	private int Wincount;
	private int blacktime;
	/**
	 * Frames left to show the cannot-buy picture; each purchase attempt short of gold adds 10 and
	 * drawShop takes one away per frame.
	 */
	private int cannotpay;
	/**
	 * Step counter of the opening sequence that drawCover plays during teaching; at 465 the level
	 * starts.
	 */
	private int cgindex;
	public int chance;
	/**
	 * With the fade* unit, step and colour fields, the parameters of the running transition:
	 * fadeOpen sets them, stateFade advances countFade and fadeClose zeroes them.
	 */
	private int countFade;
	private int delayTime;
	/**
	 * enemycount counts spawns in this level and enemymax is the spawn total; together they also
	 * place the progress marker in drawStandard.
	 */
	private int enemycount;
	private int enemymax;
	private int fadeColor;
	private int fadeFrameNumber;
	private int fadeStepH;
	private int fadeStepW;
	public byte fadeType;
	private int fadeUnitH;
	private int fadeUnitW;

	// Paint属性
	private Canvas gGame;

	// 引用
	private Game game;

	private int goldlast;
	private boolean goldshow;
	private Gun gun;
	private Bitmap imgCoverBackground;
	private Bitmap imgLogo;
	private Bitmap imgLogoS;
	// 暂停图片
	private Bitmap imgPause;
	private Bitmap imgabout;
	private Bitmap imgback;
	private Bitmap imgback2;
	private Bitmap imgbeida;
	private Bitmap imgcaidan;
	private Bitmap imgcannotbuy;
	private Bitmap[] imgcg;
	private Bitmap imgclear;
	private Bitmap imgdanyao;
	private Bitmap imgdanyaoshu;
	private Bitmap imgdaoju;
	private Bitmap imgdaoju2;
	private Bitmap imgdaojukuang;
	private Bitmap imgdashou;
	private Bitmap imgend;
	private Bitmap imgfail;
	private Bitmap imgfeiye;
	private Bitmap imggold;
	private Bitmap imggoldshow;
	private Bitmap imggongjutexiao;
	private Bitmap imgguangxiao;
	private Bitmap imgguanqianumber;
	private Bitmap[] imggunb;
	private Bitmap[] imggunn;
	private Bitmap[] imggunw;
	private Bitmap imghp;
	private Bitmap imgisback;
	private Bitmap imgisbuy;
	private Bitmap imgjiantou;
	private Bitmap imglifegold;
	private Bitmap imglifelv;
	private Bitmap imglifemax;
	private Bitmap imgloading;
	private Bitmap imgloadingback;
	private Bitmap imgloadingword;
	private Bitmap imglv;
	private Bitmap imglvmax;
	private Bitmap imglvnumber;
	private Bitmap imgmap;
	private Bitmap imgmapnow;
	private Bitmap[] imgnameb;
	private Bitmap[] imgnamen;
	private Bitmap[] imgnamew;
	private Bitmap imgneedlife;
	private Bitmap imgnumber;
	private Bitmap imgnumbergold;
	private Bitmap imgover;
	private Bitmap imgover2;
	private Bitmap imgqueding;
	private Bitmap imgred;
	private Bitmap imgreloadBackboard;
	private Bitmap imgreloadBar;
	private Bitmap imgrenwutouxiang;
	private Bitmap imgrenwutouxiang2;
	private Bitmap imgrmb;
	private Bitmap imgscore;
	private Bitmap imgscorenumber1;
	private Bitmap imgscorenumber2;
	private Bitmap imgshopnumber;
	private Bitmap imgshopnumber2;
	private Bitmap imgshopnumber3;
	private Bitmap[] imgshopword;
	private Bitmap imgsuo;
	private Bitmap imgteach;
	private Bitmap[] imgteachs;
	private Bitmap imgtip;
	private Bitmap imguijinduche;
	private Bitmap imguijindutiao;
	private Bitmap imguilast;
	private Bitmap imguimenu;
	private Bitmap imguinext;
	private Bitmap imguixuecao;
	private Bitmap imguixuetiao;
	private Bitmap imguizidan1;
	private Bitmap imguizidan2;
	private Bitmap imguizidannumber;
	private Bitmap imgwin;
	private Bitmap imgwin0;
	private Bitmap imgwin1;
	private Bitmap imgwin2;
	private Bitmap imgwin3;
	private Bitmap imgword0;
	private Bitmap imgword1;
	private Bitmap imgword11;
	private Bitmap imgword12;
	private Bitmap imgword14;
	private Bitmap imgword2;
	private Bitmap imgword3;
	private Bitmap imgword4;
	private Bitmap imgword5;
	private Bitmap imgword6;
	private Bitmap imgword7;
	private Bitmap imgxuanguanzhizhen;
	private Bitmap imgyes;
	private Bitmap imgzhedang;
	private int intervalTime;
	private boolean isAbout;
	private boolean isBack;
	private boolean isBuylife;
	private boolean isClear;
	private boolean isEnd;
	private boolean isFadeIn;
	private boolean isFadeOn;
	private boolean isFail;
	public boolean isFailAsk;
	private boolean isGod;
	private boolean isHelp;
	private boolean isHit;
	private boolean isMenu;
	private boolean isNeedlife;
	private boolean isOption;
	private boolean isOver;
	public boolean isPause;
	private int isRed;
	private boolean isScore;
	private boolean isStopMove;
	private boolean isTeach;
	private boolean isWait;
	private boolean isWin;
	private int isZhen;
	private boolean isdaoju;
	private boolean isfirst;
	private boolean ismake;
	public boolean isxuanguan;
	/**
	 * Ticks left before the empty-gun sound may repeat while dragging; set to 10 in StandardEvent
	 * and counted down in logicStandard.
	 */
	private int ka;
	private int keyCodePressed;
	private int keyCodeReleased;
	/**
	 * Indexes into vecEnemy sorted by ascending sprite y, rebuilt by layerCheck in each
	 * drawStandard and reused by the collision loop in logicStandard.
	 */
	private int[] layerOrder;
	private int[] layerY;
	private int makewait;
	private int pointerX;
	private int pointerY;
	/**
	 * Gun shown in the shop, 0..5, wrapping at both ends when paging.
	 */
	private int shopindex;
	private SpriteData sprDatabeida;
	private SpriteData sprDatadashou;
	private SpriteData sprDatagongjutexiao;
	private SpriteData sprDataguangxiao;
	public SpriteX sprbao;
	public SpriteData sprbaozhadata;
	private SpriteX sprbeida;
	public SpriteX sprcha;
	private SpriteX sprdashou;
	public SpriteData[] sprdata;
	public SpriteX sprfireEffort;
	public SpriteX sprgo;
	private SpriteX sprgongjutexiao;
	public SpriteX sprgou;
	private SpriteX sprguangxiao;
	public SpriteX sprkeyback;
	public SpriteX sprlast;
	public SpriteX sprleft;
	public SpriteX sprlibao;
	private SpriteX[] sprmenu;
	public SpriteX sprmusic;
	public SpriteX sprnext;
	public SpriteX sproverfail;
	public SpriteX sproverwin;
	public SpriteX sprright;
	private SpriteX[] sprshopbutton;
	public SpriteX sprsound;
	public SpriteData sprzidandata;
	private SpriteX[] sprstop;
	public SpriteX sprteach;
	public SpriteX sprtiaoguo;
	public SpriteX spruizhadan;
	public SpriteX sprzhamen;
	private String[] strwordend;
	/**
	 * Frame counter whose value mod 5 blinks the red outlines around tutorial and payment targets:
	 * they are drawn four frames out of five.
	 */
	private int teachcount;
	private int teachgunindex;
	/**
	 * Tutorial step: the cover starts it at 1, drawStandard moves it to 2 after a gun switch,
	 * StandardEvent moves it to 3 on the next tap, and step 3 ends teaching once the field is
	 * clear.
	 */
	private int teachindex;
	/**
	 * Help page offset: 0 for the first 480-pixel page, -480 for the second.
	 */
	private int teachx;
	private int tishicount;
	/**
	 * Cumulative spawn counts at which a wave ends: one boundary below level 5, two below 15 and
	 * three from 15 on, each built on the one before.
	 */
	private int valnumber1;
	private int valnumber2;
	private int valnumber3;
	private int valnumber4;
	public Vector vecEnemy;
	private int wordcount;
	int x0;
	int x1;
	public int xExcursion;
	int y0;
	int y1;
	public int yExcursion;
	/**
	 * Tick countdown that logicStandard decrements while it is 0 or more, so it rests at -1. It is
	 * armed at 140 after the extra enemies on level index 1 without isPay, and reaching 1 opens
	 * the PAY_GAME_7 picture.
	 */
	private int 特殊体验计数器;
	/**
	 * Gold needed to leave tier lifeindex; 0 at the top tier.
	 */
	private int[] Heroupneedgold = { 1000, 5000, 20000, 50000, 100000, 0 };
	/**
	 * Gold price per shop gun. Gun 5 is bought through a payment instead, so its entry is never
	 * charged.
	 */
	private int[] gunneedgold = { 0, 0, 42800, 52800, 108000, 0 };
	/**
	 * Gold price of one ammo pack per gun; a pack adds zidanadd rounds.
	 */
	private int[] zidanneedgold = { 0, 120, 450, 1200, 3000, 5000 };
	/**
	 * Rounds per ammo pack, also the starting ammo set when a gun is unlocked. Gun 0's pack is 0
	 * rounds and its ammo button is hidden.
	 */
	private int[] zidanadd = { 0, 90, 5, 80, 50, 60 };
	private final int Lifeall = 9000;
	private final int Timeall = 7300;
	private int[] guoguanscore = { 100, 200, 300, 400, 500, 600, 700, 800, 900 };
	int offX = 0;
	int offY = 0;
	/**
	 * y of the ending picture; it starts at 320 and logicStandard moves it up one pixel per tick,
	 * so the scroll takes 320 ticks.
	 */
	private int EndY = 320;

	public MyView() {

	}

	/**
	 * Keeps the Game reference, which text, payment and state calls go through, and enters the
	 * logo state with its resources loaded.
	 */
	public void init(Game game) {
		this.game = game;

		setStateAndUpdateRes(Game.STATE_LOGO);
	}

	/**
	 * Releases voice slot 1, the slot the cover, level and shop tracks are created in.
	 */
	public void clearRes() {
		Game.mo.voiceRelease((byte) 1);
	}

	/**
	 * Stores the target in Game.stateNext and starts a fade-out; stateFade performs the actual
	 * switch when the fade-out finishes. The type is getRandomInt(3) offset by FADE_TYPE_1, and
	 * fadeOpen sets sizes only for the types it lists.
	 */
	public void setStateAndFadeOn(byte stateNext) {
		Game.stateNext = stateNext;
		fadeOpen(Util.getRandomInt(3) + FADE_TYPE_1, false);
	}

	/**
	 * Releases the current state's resources, creates the next state's, and only then hands the
	 * state to game.setState, so code in createStateRes that reads Game.state still sees the old
	 * one. Example: STANDARD to HELP keeps the level loaded and only builds the help text; HELP
	 * back to STANDARD frees the text and imgback2 but skips createStateRes, so the level resumes
	 * where it stopped.
	 */
	public void setStateAndUpdateRes(byte stateNext) {
		boolean isRelease = true;
		boolean isCreate = true;

		// 释放上一状态的数据
		switch (Game.state) {
		// Options, help and pay info return to the level, so leaving a level for them keeps its
		// sprites, enemies and gun.
		case Game.STATE_STANDARD:
			switch (stateNext) {
			case Game.STATE_OPTIONS:
			case Game.STATE_HELP:
			case Game.STATE_PAY_INFO:
				isRelease = false;
				break;
			}
			break;
		case Game.STATE_HELP:
			game.releaseText();
			break;
		case Game.STATE_ABOUT:
			game.releaseText();
			break;
		case Game.STATE_PAY_INFO:
			game.releaseText();
			break;
		}
		if (isRelease) {
			releaseStateRes(Game.state);
		}
		// 创建下一状态的数据
		switch (stateNext) {
		case Game.STATE_STANDARD:
			switch (Game.state) {
			case Game.STATE_OPTIONS:
			case Game.STATE_HELP:
			case Game.STATE_PAY_INFO:
				isCreate = false;
				break;
			}
			break;
		case Game.STATE_HELP:
			game.createText(Game.TEXT_TYPE_HELP);
			break;
		case Game.STATE_ABOUT:
			game.createText(Game.TEXT_TYPE_ABOUT);
			break;
		case Game.STATE_PAY_INFO:
			game.createText(Game.TEXT_TYPE_PAYINFO);
			break;
		}
		if (isCreate) {
			createStateRes(stateNext);
		}
		game.setState(stateNext);
	}

	/**
	 * Runs System.gc before loading, then builds every bitmap and sprite the state draws. STANDARD
	 * also resets per-level counters and computes the enemy total and wave boundaries, and SHOP
	 * reloads both save records.
	 */
	public void createStateRes(byte stateId) {
		System.gc();
		switch (stateId) {
		/*********************************** Logo ***********************************/
		case Game.STATE_LOGO:
			imgLogo = Util.loadImage("logo/logo");
			imgLogoS = Util.loadImage("logo/logo_s");
			imgPause = Util.loadImage("image/pause");
			break;
		/*********************************** 封面 ***********************************/
		case Game.STATE_COVER:
			isBack = false;
			isTeach = false;
			teachindex = 1;
			// Fifteen opening-sequence pictures cg0..cg14, drawn by drawCover during the teaching
			// run.
			imgcg = new Bitmap[15];
			for (int i = 0; i < imgcg.length; i++) {
				imgcg[i] = Util.loadImage("cg/cg" + i);
			}
			isClear = false;

			cgindex = 0;
			teachx = 0;
			Game.mo.voiceCreate((byte) 1, (byte) 1, R.raw.cover, true);
			Game.mo.voiceStart((byte) 1);
			Game.mo.voiceCreateSound();
			// Seven menu buttons, each with its own SpriteData. The idle action is odd (i*2+1) and
			// the pressed action one less: pointerCover sets the pressed action and logicCover
			// applies the choice when it finishes playing.
			sprmenu = new SpriteX[7];
			for (int i = 0; i < sprmenu.length; i++) {
				sprmenu[i] = new SpriteX(new SpriteData("sprite/menu.sprite",
						Util.loadImage("sprite/menu")));
			}
			for (int i = 0; i < sprmenu.length; i++) {
				sprmenu[i].setAction(i * 2+1);
			}
			// With no progress, button 0 gets action 14, which pointerCover never matches, so a
			// new player can only start through button 1, which logicCover turns into the teaching
			// run.
			if (guanqia == 0&& gold==0&&HeroLife==1500) {
				sprmenu[0].setAction(14);
			}
			sprmenu[0].setPosition(95, 158);
			sprmenu[1].setPosition(75, 210);
			sprmenu[2].setPosition(95, 260);
			sprmenu[3].setPosition(445, 200);
			sprmenu[4].setPosition(445, 250);
			sprmenu[5].setPosition(445, 300);
			sprmenu[6].setPosition(445, 150);
			sprleft = new SpriteX(new SpriteData("sprite/teachjiantou.sprite",
					Util.loadImage("sprite/teachjiantou")));
			sprleft.setPosition(34, 160);
			sprleft.setAction(1);
			// 跳过
			sprtiaoguo = new SpriteX(new SpriteData("sprite/tiaoguo.sprite",
					Util.loadImage("sprite/tiaoguo")));
			sprtiaoguo.setPosition(440, 300);
			sprtiaoguo.setAction(0);
			sprteach = new SpriteX(new SpriteData("sprite/teachjiantou.sprite",
					Util.loadImage("sprite/teachjiantou")));
			sprteach.setPosition(446, 160);
			sprteach.setAction(0);

			sprright = new SpriteX(new SpriteData("sprite/teachjiantou.sprite",
					Util.loadImage("sprite/teachjiantou")));
			sprright.setPosition(446, 160);
			sprright.setAction(0);
			
			// 软返回
			sprkeyback = new SpriteX(new SpriteData("sprite/keyback.sprite",
					Util.loadImage("sprite/keyback")));
			sprkeyback.setPosition(440, 300);
			sprkeyback.setAction(2);
			imgCoverBackground = Util.loadImage("image/cover_background");
			// 音乐音效的控制
			sprmusic = new SpriteX(new SpriteData(
					"sprite/yinxiaokongzhi.sprite", Util
							.loadImage("sprite/yinxiaokongzhi")));
			sprmusic.setPosition(240, 145);
			// The toggle sprites mirror Game.mo's flags: actions 0/1 for music on/off and 2/3 for
			// sound on/off.
			if (Game.mo.isMusicOn) {
				sprmusic.setAction(0);
			} else {
				sprmusic.setAction(1);
			}
			sprsound = new SpriteX(new SpriteData(
					"sprite/yinxiaokongzhi.sprite", Util
							.loadImage("sprite/yinxiaokongzhi")));
			sprsound.setPosition(240, 190);
			if (Game.mo.isSoundOn) {
				sprsound.setAction(2);
			} else {
				sprsound.setAction(3);
			}
			// 选择的勾叉
			sprgou = new SpriteX(new SpriteData("sprite/goucha.sprite", Util
					.loadImage("sprite/goucha")));
			sprgou.setPosition(170, 188);
			sprgou.setAction(1);
			sprcha = new SpriteX(new SpriteData("sprite/goucha.sprite", Util
					.loadImage("sprite/goucha")));
			sprcha.setPosition(310, 188);
			sprcha.setAction(3);
			imgclear = Util.loadImage("image/isclear");
			teachx = 0;
			imgteach = Util.loadImage("image/teach");
			
			imgscore = Util.loadImage("image/score");
			imgabout = Util.loadImage("image/about");
			imgscorenumber1 = Util.loadImage("image/scorenumber1");
			imgscorenumber2 = Util.loadImage("image/scorenumber2");
			break;
		/*********************************** 框架 ***********************************/
		case Game.STATE_STANDARD:
			// Each level starts at full life for the current tier.
			HeroLife = Herolifemax[lifeindex];
			isfirst = false;
			if (guanqia == 2) {
				isgoback = true;
			}
			// Slot 1 loads teach0 explicitly and slot 0 gets teach0 through the general pattern,
			// so the slots hold teach0, teach0, teach2, teach3 and teach4.
			if (isTeach) {
				imgteachs = new Bitmap[5];
				for (int i = 0; i < imgteachs.length; i++) {
					if (i==1) {
						imgteachs[i] = Util.loadImage("image/teach0");
					}else {
						imgteachs[i] = Util.loadImage("image/teach"+i);
					}
				}
				MapX = 0;
				sprgo = new SpriteX(new SpriteData("sprite/go.sprite", Util
						.loadImage("sprite/go")));
				sprgo.setVisible(false);
			}else {
				MapX = 0;
			}
			Game.mo.voiceRelease((byte)2);
			Game.mo.voiceCreateSound();
			// A fresh Gun at index 0; newgame is called here only, not for the shop's Gun.
			gun = new Gun(0);
			gun.newgame();
			makewaitCount = 0;
			isMenu = false;
			// Snapshots for the level: a failure restores gold from goldlast, and gold - goldlast
			// measures gold earned during the level.
			goldlast = gold;
			HeroLifelast = HeroLife;
			if (Game.mo.isMusicOn) {
				Game.mo.voiceCreate((byte) 1, (byte) 1,
						R.raw.game, true);
				Game.mo.voiceStart((byte) 1);
			}
			isWin = false;
			isFail = false;
			EndY = 320;
			isBack = false;
			isEnd = false;
			// sprzhamen starts at action 3; logicStandard moves it to 0 when that finishes, and
			// win and failure checks run only at action 0.
			sprzhamen = new SpriteX(new SpriteData("sprite/zhamen.sprite", Util
					.loadImage("sprite/zhamen")));
			sprzhamen.setAction(3);
			sprzhamen.setPosition(240, 160);

			sprlast = new SpriteX(new SpriteData("sprite/finalwave.sprite",
					Util.loadImage("sprite/finalwave")));
			sprlast.setAction(0);
			sprlast.setPosition(240, 160);

			sprnext = new SpriteX(new SpriteData("sprite/nextwave.sprite", Util
					.loadImage("sprite/nextwave")));
			sprnext.setAction(0);
			sprnext.setPosition(240, 160);

			sproverwin = new SpriteX(new SpriteData("sprite/win.sprite", Util
					.loadImage("sprite/win")));
			sproverwin.setAction(1);
			sproverwin.setPosition(240, 160);
			sproverfail = new SpriteX(new SpriteData("sprite/fail.sprite", Util
					.loadImage("sprite/fail")));
			sproverfail.setAction(1);
			sproverfail.setPosition(240, 160);
			spruizhadan = new SpriteX(new SpriteData("sprite/uizhadan.sprite",
					Util.loadImage("sprite/uizhadan")));
			spruizhadan.setAction(0);
			spruizhadan.setPosition(295, 20);

			sprhurt = new SpriteX(new SpriteData("sprite/hurt.sprite", Util
					.loadImage("sprite/hurt")));
			sprhurt.setAction(0);

			sprbao = new SpriteX(
					new SpriteData("sprite/bao.sprite", Util
							.loadImage("sprite/bao")));
			sprbao.setAction(0);
			sprbao.setPosition(240, 220);

			sprzhadan = new SpriteX(new SpriteData("sprite/zhadan.sprite", Util
					.loadImage("sprite/zhadan")));
			sprzhadan.setAction(0);
			sprzhadan.setPosition(240, 160);
			sprfireEffort = new SpriteX(new SpriteData(
					"sprite/fireeffort.sprite", Util
							.loadImage("sprite/fireeffort")));
			sprfireEffort.setAction(1);
			sprfireEffort.setPosition(240, 160);

			// Pause menu entries at y 120, 160 and 200 with idle actions 1, 3 and 5; StandardEvent
			// sets the even pressed actions.
			sprstop = new SpriteX[3];
			for (int i = 0; i < sprstop.length; i++) {
				sprstop[i] = new SpriteX(new SpriteData(
						"sprite/zantingcaidan.sprite", Util
								.loadImage("sprite/zantingcaidan")));
				sprstop[i].setAction(i * 2 + 1);
				sprstop[i].setPosition(240, i * 40 + 120);
			}

			imggoldnumber = Util.loadImage("image/money_num");
			imghpbar_num = Util.loadImage("image/hpbar_num");
			imgreloadBackboard = Util.loadImage("image/reloadbackboard");
			imgreloadBar = Util.loadImage("image/reloadbar");
			imgend = Util.loadImage("image/end");
			isOver = false;

			sprmusic = new SpriteX(new SpriteData(
					"sprite/yinxiaokongzhi.sprite", Util
							.loadImage("sprite/yinxiaokongzhi")));
			sprmusic.setPosition(240, 145);
			if (Game.mo.isMusicOn) {
				sprmusic.setAction(0);
			} else {
				sprmusic.setAction(1);
			}
			sprsound = new SpriteX(new SpriteData(
					"sprite/yinxiaokongzhi.sprite", Util
							.loadImage("sprite/yinxiaokongzhi")));
			sprsound.setPosition(240, 190);
			if (Game.mo.isSoundOn) {
				sprsound.setAction(2);
			} else {
				sprsound.setAction(3);
			}

			sprgou = new SpriteX(new SpriteData("sprite/goucha.sprite", Util
					.loadImage("sprite/goucha")));
			sprgou.setPosition(170, 188);
			sprgou.setAction(1);
			sprcha = new SpriteX(new SpriteData("sprite/goucha.sprite", Util
					.loadImage("sprite/goucha")));
			sprcha.setPosition(310, 188);
			sprcha.setAction(3);

			imgisbuy = Util.loadImage("image/isbuy");
			imgisback = Util.loadImage("image/isback");
			imgguanqianumber = Util.loadImage("image/guanqianumber");
			imggold = Util.loadImage("image/gold");
			imgnumbergold = Util.loadImage("image/goldnumber");
			imgmap = Util.loadImage("image/map");
			imgmapnow = Util.loadImage("image/mapnow");
			imglifemax = Util.loadImage("image/lifemax");

			// Enemy total. (guanqia%5/4) is 1 only when guanqia%5 is 4, adding 10*guanqia spawns
			// on those levels. Example: guanqia 3 gives 47+r+9 = 56+r and guanqia 4 gives
			// 46+r+12+40 = 98+r, where r is getRandomInt(guanqia*2+2).
			enemymax = 50-guanqia+(Util.getRandomInt(guanqia*2+2))+guanqia*3+(guanqia%5/4)*50*guanqia/5;
			// Wave boundaries as cumulative spawn counts. Example with enemymax 60 on guanqia 10
			// and both draws returning 5: valnumber1 = 60*35/100 = 21 and valnumber2 = 21+21 = 42,
			// so waves end after 21 and 42 spawns and the rest form the last wave.
			if (guanqia < 5) {
				valnumber1 = enemymax * (Util.getRandomInt(30) + 50) / 100;
			} else if (guanqia < 15) {
				valnumber1 = enemymax * (Util.getRandomInt(10) + 30) / 100;
				valnumber2 = enemymax * (Util.getRandomInt(10) + 30) / 100
						+ valnumber1;
			} else {
				valnumber1 = enemymax * (Util.getRandomInt(10) + 20) / 100;
				valnumber2 = enemymax * (Util.getRandomInt(10) + 20) / 100
						+ valnumber1;
				valnumber3 = enemymax * (Util.getRandomInt(10) + 20) / 100
						+ valnumber2;
			}
			enemycount = 0;
			imgover = Util.loadImage("image/over");
			imgover2 = Util.loadImage("image/over2");
			sprkeyback = new SpriteX(new SpriteData("sprite/keyback.sprite",
					Util.loadImage("sprite/keyback")));
			sprkeyback.setPosition(440, 300);
			sprkeyback.setAction(0);
			// Two backgrounds alternate by level parity: back0 on even levels, back1 on odd ones.
			imgback = Util.loadImage("image/back" + guanqia % 2);
			imguilast = Util.loadImage("image/ui-last");
			imguinext = Util.loadImage("image/ui-next");
			imggunn = new Bitmap[6];
			for (int i = 0; i < imggunn.length; i++) {
				imggunn[i] = Util.loadImage("image/gun" + (i + 1) + "n");
			}
			imguijindutiao = Util.loadImage("image/ui-jindutiao");
			imguijinduche = Util.loadImage("image/ui-jinduche");
			imguixuecao = Util.loadImage("image/ui-xuecao");
			imguixuetiao = Util.loadImage("image/ui-xuetiao");
			imguimenu = Util.loadImage("image/ui-menu");
			imguizidan1 = Util.loadImage("image/ui-zidan1");
			imguizidan2 = Util.loadImage("image/ui-zidan2");
			imguizidannumber = Util.loadImage("image/ui-zidannumber");
			// 初始化怪物数据
			sprdata = new SpriteData[7];
			for (int i = 0; i < sprdata.length; i++) {
				sprdata[i] = new SpriteData("sprite/enemy" + i + ".sprite",
						Util.loadImage("sprite/enemy" + i));
			}
			// 初始化爆炸数据
			sprbaozhadata = new SpriteData("sprite/baozha.sprite", Util
					.loadImage("sprite/baozha"));
			// 初始化子弹的数据
			sprzidandata = new SpriteData("sprite/zidan5.sprite", Util
					.loadImage("sprite/zidan5"));
			vecEnemy = new Vector();
			break;
		/*********************************** 背景 ***********************************/
		case Game.STATE_OPTIONS:
		case Game.STATE_HELP:
		case Game.STATE_ABOUT:
		case Game.STATE_SCORE:
			imgback2 = Util.loadImage("image/uijiemian");
			break;
		/*********************************** 支付信息 ***********************************/
		case Game.STATE_PAY_INFO:
			// setStateAndUpdateRes has already created this text for PAY_INFO, so it is released
			// and created again here.
			game.releaseText();
			game.createText(Game.TEXT_TYPE_PAYINFO);
			break;
		/*********************************** 商店 ***********************************/
		case Game.STATE_SHOP:
			imgcannotbuy = Util.loadImage("image/cannotbuy");
			shopindex = 0;
			isBuylife = false;
			// Both save records are reloaded before the shop shows gold, tier and guns.
			Game.mo.loadData((byte) 1,game);
			Game.mo.loadData((byte) 2,game);
			HeroLife = Herolifemax[lifeindex];
			if (HeroLife<Herolifemax[lifeindex]*20/100) {
				isNeedlife = true;
			}
			imgneedlife = Util.loadImage("image/needlife");
			// Tip picture named tip plus getRandomInt(5), shown with the level number while the
			// shop hands over to the level.
			imgtip = Util.loadImage("image/tip"+Util.getRandomInt(5));
			if (Game.mo.isMusicOn) {
				Game.mo.voiceCreate((byte) 1, (byte) 1,
						R.raw.shop, true);
				Game.mo.voiceStart((byte) 1);
			}
			gun = new Gun(0);
			imgback = Util.loadImage("image/shop_background");
			imglv = Util.loadImage("image/lv");
			imglvnumber = Util.loadImage("image/lvnumber");
			imglvmax = Util.loadImage("image/lvmax");
			imggoldshow = Util.loadImage("image/goldshow");
			imghp = Util.loadImage("image/hp");
			imgshopword = new Bitmap[6];
			for (int i = 0; i < imgshopword.length; i++) {
				imgshopword[i] = Util.loadImage("image/gunword"+(i+1));
			}
			imglifegold = Util.loadImage("image/lifegold");
			imglifelv = Util.loadImage("image/lifelv");
			imgdanyao = Util.loadImage("image/danyao");
			imgdanyaoshu = Util.loadImage("image/danyaoshu");
			imgshopnumber = Util.loadImage("image/shop_number");
			imgshopnumber2 = Util.loadImage("image/shop_number2");
			imgshopnumber3 = Util.loadImage("image/shop_number3");
			imgguanqianumber = Util.loadImage("image/guanqianumber");
			imgrmb = Util.loadImage("image/rmb");
			imgsuo = Util.loadImage("image/suo");
			imggunn = new Bitmap[6];
			imggunw = new Bitmap[6];
			imggunb = new Bitmap[6];
			imgnameb = new Bitmap[6];
			imgnamen = new Bitmap[6];
			imgnamew = new Bitmap[6];
			for (int i = 0; i < imggunn.length; i++) {
				imggunn[i] = Util.loadImage("image/gun" + (i + 1) + "n");
			}
			for (int i = 0; i < imggunw.length; i++) {
				imggunw[i] = Util.loadImage("image/gun" + (i + 1) + "w");
			}
			for (int i = 0; i < imggunb.length; i++) {
				imggunb[i] = Util.loadImage("image/gun" + (i + 1) + "b");
			}
			for (int i = 0; i < imgnameb.length; i++) {
				imgnameb[i] = Util.loadImage("image/n" + (i + 1) + "b");
			}
			for (int i = 0; i < imgnamen.length; i++) {
				imgnamen[i] = Util.loadImage("image/n" + (i + 1) + "n");
			}
			for (int i = 0; i < imgnamew.length; i++) {
				imgnamew[i] = Util.loadImage("image/n" + (i + 1) + "w");
			}
			sprzhamen = new SpriteX(new SpriteData("sprite/zhamen.sprite", Util
					.loadImage("sprite/zhamen")));
			sprzhamen.setPosition(240, 160);
			sprzhamen.setAction(3);
			sprleft = new SpriteX(new SpriteData("sprite/left.sprite", Util
					.loadImage("sprite/left")));
			sprleft.setPosition(22, 70);
			sprleft.setAction(0);
			sprright = new SpriteX(new SpriteData("sprite/left.sprite", Util
					.loadImage("sprite/left")));
			sprright.setPosition(456, 70);
			sprright.setAction(1);
			sprlibao = new SpriteX(new SpriteData("sprite/libao.sprite", Util
					.loadImage("sprite/libao")));
			sprlibao.setPosition(450, 325);
			// Five buttons sharing one SpriteData: 0 starts the level, 1 toggles the life view, 2
			// buys, 3 adds ammo and 4 opens the goldshow panel. Idle actions come from i*2, except
			// button 2, which is set to 6 like button 3.
			sprshopbutton = new SpriteX[5];
			SpriteData sprbutton = new SpriteData("sprite/button.sprite", Util
					.loadImage("sprite/button"));
			for (int i = 0; i < sprshopbutton.length; i++) {
				sprshopbutton[i] = new SpriteX(sprbutton);
				sprshopbutton[i].setAction(i * 2);
				if (i==2) {
					sprshopbutton[i].setAction(6);
				}
				switch (i) {
				case 0:
					sprshopbutton[i].setPosition(410, 125);
					break;
				case 1:
					sprshopbutton[i].setPosition(410, 190);
					break;
				case 2:
					sprshopbutton[i].setPosition(40, 125);
					break;
				case 3:
					sprshopbutton[i].setPosition(40, 245);
					break;
				case 4:
					sprshopbutton[i].setPosition(410, 245);
					break;
				}
			}
			break;
		}
	}

	/**
	 * Undoes createStateRes for the given state: sprites and arrays are dropped by clearing
	 * references, bitmaps are passed to Render.recycle, and a System.gc follows. The STANDARD
	 * branch also releases voice slot 1 through clearRes.
	 */
	public void releaseStateRes(byte stateId) {
		switch (stateId) {
		/*********************************** Logo ***********************************/
		case Game.STATE_LOGO:
			Render.recycle(imgLogo);
			Render.recycle(imgLogoS);
			break;
		/*********************************** 封面 ***********************************/
		case Game.STATE_COVER:
			sprkeyback = null;
			sprmenu = null;
			sprleft = null;
			sprright = null;
			sprteach = null;
			Game.mo.voiceRelease((byte) 1);
			Render.recycle(imgCoverBackground);
			sprmusic = null;
			sprsound = null;
			Render.recycle(imgscore);
			Render.recycle(imgabout);
			Render.recycle(imgscorenumber1);
			Render.recycle(imgscorenumber2);
			Render.recycle(imgclear);
			Render.recycle(imgteach);
			Render.recycle(imgscorenumber1);
			Render.recycle(imgscorenumber2);
			
			break;
		/*********************************** 框架 ***********************************/
		case Game.STATE_STANDARD:
			for (int i = 0; i < sprstop.length; i++) {
				sprstop[i] = null;
			}
			Render.recycle(imgguanqianumber);
			sprmenu = null;
			sprzhamen = null;
			sprlast = null;
			sprnext = null;
			sproverwin = null;
			sproverfail = null;
			sprzidandata = null;
			sprbao = null;
			sprzhadan = null;
			sprgou = null;
			sprcha = null;
			sprgo = null;
			
			Render.recycle(imgover);
			Render.recycle(imgover2);
			Render.recycle(imgback);
			Render.recycle(imguilast);
			Render.recycle(imguinext);
			Render.recycle(imggoldnumber);
			Render.recycle(imghpbar_num);
			Render.recycle(imgreloadBackboard);
			Render.recycle(imgreloadBar);
			Render.recycle(imgend);
			Render.recycle(imggold);
			Render.recycle(imgnumbergold);
			Render.recycle(imgmap);
			Render.recycle(imgmapnow);
			Render.recycle(imglifemax);
			for (int i = 0; i < imggunn.length; i++) {
				Render.recycle(imggunn[i]);
			}
			sprmusic = null;
			sprsound = null;
			sprgou = null;
			sprcha = null;
			Render.recycle(imgisbuy);
			Render.recycle(imgisback);
			imggunn = null;
			spruizhadan = null;
			sprhurt = null;
			Render.recycle(imguijindutiao);
			Render.recycle(imguijinduche);
			Render.recycle(imguixuecao);
			Render.recycle(imguixuetiao);
			Render.recycle(imguimenu);
			Render.recycle(imguizidan1);
			Render.recycle(imguizidan2);
			Render.recycle(imguizidannumber);
			sprkeyback = null;
			for (int i = 0; i < sprdata.length; i++) {
				sprdata[i] = null;
			}
			sprdata = null;
			sprbaozhadata = null;
			vecEnemy = null;
			clearRes();
			break;
		/*********************************** 背景 ***********************************/
		case Game.STATE_OPTIONS:
		case Game.STATE_HELP:
		case Game.STATE_ABOUT:
		case Game.STATE_SCORE:
			imgback2 = null;
			break;
		/*********************************** 载入 ***********************************/
		case Game.STATE_LOADING:
			imgsuo = null;
			imgxuanguanzhizhen = null;
			imgrenwutouxiang = null;
			imgrenwutouxiang2 = null;
			imgloadingback = null;
			imgloadingword = null;
			break;
		/*********************************** 支付信息 ***********************************/
		case Game.STATE_PAY_INFO:
			game.releaseText();
			break;
		/*********************************** 商店 ***********************************/
		case Game.STATE_SHOP:
			Game.mo.voiceRelease((byte)1);
			Render.recycle(imgcannotbuy);
			Render.recycle(imgback);
			Render.recycle(imgdanyao);
			Render.recycle(imgdanyaoshu);
			Render.recycle(imgshopnumber);
			Render.recycle(imgshopnumber2);
			Render.recycle(imgshopnumber3);
			Render.recycle(imgguanqianumber);
			Render.recycle(imgsuo);
			Render.recycle(imglifegold);
			Render.recycle(imglifelv);
			Render.recycle(imgrmb);
			Render.recycle(imgneedlife);
			Render.recycle(imgtip);
			Render.recycle(imglv);
			Render.recycle(imglvnumber);
			Render.recycle(imglvmax);
			Render.recycle(imggoldshow);
			Render.recycle(imghp);
			imglv = null;
			// The seven shop picture arrays were all created with 6 entries, so imggunw's length
			// bounds every one of them.
			for (int i = 0; i < imggunw.length; i++) {
				Render.recycle(imgshopword[i]);
				Render.recycle(imggunw[i]);
				Render.recycle(imggunn[i]);
				Render.recycle(imggunb[i]);
				Render.recycle(imgnameb[i]);
				Render.recycle(imgnamen[i]);
				Render.recycle(imgnamew[i]);
			}
			sprzhamen = null;
			sprleft = null;
			sprright = null;
			sprlibao = null;
			for (int i = 0; i < sprshopbutton.length; i++) {
				sprshopbutton[i] = null;
			}
			sprshopbutton = null;
			break;
		}
		System.gc();
	}

	public void createDialogRes() {
		System.gc();
	}

	public void releaseDialogRes() {
		System.gc();
	}

	/*********************************************************************************************************************************
	 * 按键事件
	 ********************************************************************************************************************************/
	public void keyPressed(int keyCode) {
		// Stores only the latest key; inputUpdate reads it and sets it back to 0, so 0 means no
		// pending key.
		keyCodePressed = keyCode;
	}

	public void keyReleased(int keyCode) {
		keyCodeReleased = keyCode;
	}

	/**
	 * Stores the touch for inputUpdate, which treats a zero coordinate as no touch, so a press
	 * exactly on x 0 or y 0 is ignored.
	 */
	public void pointerPressed(int pointerX, int pointerY) {
		this.pointerX = pointerX;
		this.pointerY = pointerY;
	}

	/**
	 * Release clears the stored point whatever coordinates it carries.
	 */
	public void pointerReleased(int pointerX, int pointerY) {
		this.pointerX = 0;
		this.pointerY = 0;
	}

	/**
	 * Handles input in priority order, each stage blocking the ones after it: transition, pause,
	 * payment picture, then the state's pointer handler followed by its key handler.
	 */
	public final void inputUpdate() {
		// 如果处在转场状态，则不响应用户操作
		if (isFadeOn && !isPause) {
			keyCodePressed = 0;
			keyCodeReleased = 0;
			pointerX = 0;
			pointerY = 0;
			return;
		}
		// 暂停有界面
		if (isPause) {
			// Pause is checked before the payment picture and the state handlers, so while paused
			// nothing else sees input.
			if (pointerX != 0 && pointerY != 0) {
				pointerPause();
				pointerX = 0;
				pointerY = 0;
			}
			if (keyCodePressed != 0) {
				keyPause();
				keyCodePressed = 0;
			}
			return;
		}
		// 显示支付图片后
		if (game.showPayPic) {
			// Without isPay and for types other than PAY_ACTIVATION and PAY_GAME_7, any tap closes
			// a loaded picture once PayPicshowcount is 0. Otherwise, except for PAY_GAME_7, only
			// two 82x41 areas respond: (286,185) closes and (116,185) sends the payment message.
			// PAY_GAME_7 pictures are not closed here.
			if (!isPay && game.payType != Game.PAY_ACTIVATION && game.payType != Game.PAY_GAME_7) {
				if (game.imgPayPic != null && PayPicshowcount == 0
						&& pointerX != 0 && pointerY != 0) {
					game.showPayPic = false;
					game.imgPayPic = null;
					PayPicshowcount = 3;
				}
			} else if (game.payType != Game.PAY_GAME_7) {
				if (Util.isPointInclusionRect(pointerX, pointerY, 286, 185,
						82, 41)) {
					game.showPayPic = false;
					game.imgPayPic = null;
				} else if (Util.isPointInclusionRect(pointerX, pointerY,
						116, 185, 82, 41)) {
					pointerX = 0;
					pointerY = 0;
					game.payMessageSend();
				}
			}
			
			// While a payment picture is up, no state handler runs.
			return;
		}
		// 指针
		if (pointerX != 0 && pointerY != 0) {
			// Pointer dispatch runs before key dispatch; that order lets a tap that a handler
			// rewrites into keyCodePressed take effect in this same call.
			switch (Game.state) {
			case Game.STATE_NULL:
				pointerCopyright();
				break;
			case Game.STATE_LOGO:
				pointerLogo();
				break;
			case Game.STATE_CG:
				pointerCg();
				break;
			case Game.STATE_STANDARD:
				pointerStandard();
				break;
			case Game.STATE_SCORE:
				pointerScore();
				break;
			case Game.STATE_SHOP:
				pointerShop();
				break;
			case Game.STATE_MENU:
				pointerMenu();
				break;
			case Game.STATE_OPTIONS:
				pointerOptions();
				break;
			case Game.STATE_HELP:
				pointerHelp();
				break;
			case Game.STATE_ABOUT:
				pointerAbout();
				break;
			case Game.STATE_PAY_INFO:
				pointerPayinfo();
				break;
			case Game.STATE_LOADING:
				pointerLoading();
				break;
			case Game.STATE_COVER:
				pointerCover();
				break;
			}
			pointerX = 0;
			pointerY = 0;
		}
		// 按键
		if (keyCodePressed != 0) {
			switch (Game.state) {
			case Game.STATE_NULL:
				keyCopyright();
				break;
			case Game.STATE_LOGO:
				keyLogo();
				break;
			case Game.STATE_CG:
				keyCg();
				break;
			case Game.STATE_STANDARD:
				keyStandard();
				break;
			case Game.STATE_SCORE:
				keyScore();
				break;
			case Game.STATE_SHOP:
				keyShop();
				break;
			case Game.STATE_MENU:
				keyMenu();
				break;
			case Game.STATE_OPTIONS:
				keyOptions();
				break;
			case Game.STATE_HELP:
				keyHelp();
				break;
			case Game.STATE_ABOUT:
				keyAbout();
				break;
			case Game.STATE_PAY_INFO:
				keyPayinfo();
				break;
			case Game.STATE_LOADING:
				keyLoading();
				break;
			case Game.STATE_COVER:
				keyCover();
				break;
			}
			keyCodePressed = 0;
		}
		// 按键释放
		if (keyCodeReleased != 0) {
			// Key releases are dispatched only during a level.
			switch (Game.state) {
			case Game.STATE_STANDARD:
				keyStandard();
				break;
			}
			keyCodeReleased = 0;
		}
	}

	/**
	 * 4/left and 6/right turn pages and reset the scroll. 2/up and 8/down scroll by
	 * textDrawAreaH-18, one 18-pixel line less than the area: a 162-pixel area scrolls 144 pixels.
	 */
	private void inputText() {
		switch (keyCodePressed) {
		case KeyEvent.KEYCODE_4:
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (game.textPageIndex > 0) {
				game.textPageIndex--;
				yExcursion = 0;
			}
			break;
		case KeyEvent.KEYCODE_6:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (game.textPageIndex < game.textPageNumber - 1) {
				game.textPageIndex++;
				yExcursion = 0;
			}
			break;
		case KeyEvent.KEYCODE_2:
		case KeyEvent.KEYCODE_DPAD_UP:
			if (yExcursion > 0) {
				yExcursion -= game.textDrawAreaH - 18;
			}
			break;
		case KeyEvent.KEYCODE_8:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			// Down scrolling is allowed while the offset is below the text height (lines × 18)
			// minus the area height: 20 lines in a 162-pixel area allow steps from 0 to 144 to
			// 288, after which 288 is no longer below 198.
			if (yExcursion < game.strText[game.textPageIndex].length * 18
					- game.textDrawAreaH) {
				yExcursion += game.textDrawAreaH - 18;
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			// Back returns to Game.stateLast and restores game.index from game.menuIndex.
			setStateAndUpdateRes(Game.stateLast);
			game.index = game.menuIndex;
			break;
		}
	}

	/**
	 * Center, 5 or menu unpauses, restarting music when it is on and a music player exists.
	 */
	private void keyPause() {
		switch (keyCodePressed) {
		case KeyEvent.KEYCODE_5:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_MENU:
			isPause = false;
			if (Game.mo.isMusicOn && Game.mo.playerMusic != null) {
				Game.mo.voiceStart((byte) 1);
			}
			break;
		}
	}

	private void keyCopyright() {
		switch (keyCodePressed) {
		case KeyEvent.KEYCODE_MENU:
			setStateAndUpdateRes(Game.STATE_LOGO);
			break;
		case KeyEvent.KEYCODE_BACK:
			_Project.instance.gameExit();
			break;
		}
	}

	private void keyLogo() {

	}

	/**
	 * Any key skips the countdown and fades to the cover.
	 */
	private void keyCg() {
		setStateAndFadeOn(Game.STATE_COVER);
	}
	private void keyShop() {
		switch (keyCodePressed) {
		case KeyEvent.KEYCODE_BACK:
			setStateAndFadeOn(Game.STATE_COVER);
			break;
		}
	}

	/**
	 * Back closes one open overlay, checked in the order about, help, clear, options, records. It is
	 * ignored during teaching.
	 */
	private void keyCover() {
		switch (keyCodePressed) {
		case KeyEvent.KEYCODE_BACK:
			// 教学动画中不能返回
			if (!isTeach) {
				if (isAbout) {
					isAbout = false;
					break;
				}
				if (isHelp) {
					isHelp = false;
					teachx = 0;
					break;
				}
				if (isClear) {
					isClear = false;
					break;
				}
				if (isOption) {
					isOption = false;
					break;
				}
				if (isScore) {
					isScore = false;
					break;
				}
			}
			break;
		}
	}

	/**
	 * Back closes the level's options or else toggles the pause menu while isOver is false. Once
	 * the result screen shows (sprzhamen action 2) it also settles the level the same way a tap
	 * does in StandardEvent.
	 */
	private void keyStandard() {
		switch (keyCodePressed) {
		case KeyEvent.KEYCODE_BACK:
			if (isOption) {
				isOption = false;
			}else {
				if (!isOver) {
					isMenu = !isMenu;
				}
			}
			if (isWin||isFail) {
				if (sprzhamen.getAction() == 2) {
					if (!isWin) {
						sprkeyback.setAction(0);
						setStateAndFadeOn(Game.STATE_SHOP);
						// A failure counts in intscore[4] and returns to the shop without a
						// reward.
						intscore[4]++;
						Game.mo.saveData((byte)2,game);
						break;
					}
					sprkeyback.setAction(0);
					// guanqia was already raised on the win, so clearing level index 0 pays
					// 1*100+600 = 700. The reward is added to goldlast too, so gold - goldlast
					// counts only gold gained in the level: 200 such gold and 1500 life add
					// 600+150 = 750 to score.
					goldlast+=guanqia*100+600;
					gold+=guanqia*100+600;
					intscore[1]+=guanqia*100+600;
					score+=(gold-goldlast)*3+HeroLife/10;
					if (score>intscore[0]) {
						intscore[0] = score;
					}
					Game.mo.saveData((byte) 1, game);
					Game.mo.saveData((byte) 2, game);
					// guanqia reaches 50 only after winning index 49; the ending scroll then
					// replaces the shop.
					if (guanqia==50) {
						isEnd = true;
						break;
					}
					setStateAndFadeOn(Game.STATE_SHOP);
				}
			}
			break;
		}
	}

	private void keyMenu() {

	}

	private void keyScore() {
		switch (keyCodePressed) {
		case KeyEvent.KEYCODE_BACK:
			setStateAndUpdateRes(Game.stateLast);
			game.index = game.menuIndex;
			break;
		}
	}

	/**
	 * Left and right both flip music; turning it on restarts slot 1 only when the previous state
	 * was the cover or a level, and turning it off releases the slot.
	 */
	private void keyOptions() {
		switch (keyCodePressed) {
		case KeyEvent.KEYCODE_4:
		case KeyEvent.KEYCODE_6:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			Game.mo.isMusicOn = !Game.mo.isMusicOn;
			if (Game.mo.isMusicOn) {
				if (Game.stateLast == Game.STATE_COVER) {

					Game.mo.voiceStart((byte) 1);
				}
				if (Game.stateLast == Game.STATE_STANDARD) {

					Game.mo.voiceStart((byte) 1);
				}
			} else {
				Game.mo.voiceRelease((byte) 1);
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			setStateAndUpdateRes(Game.stateLast);
			game.index = game.menuIndex;
			break;
		}
	}

	private void keyHelp() {
		inputText();
	}

	private void keyAbout() {
		inputText();
	}

	private void keyLoading() {

	}

	/**
	 * MsgPay.result 4 ignores keys. Before confirming (isPay false), menu opens the confirmation
	 * prompt and back leaves with payLast. In the prompt with result 0, menu calls payNext, 2/8
	 * scroll and back calls payLast; with any other result, back, 5, center or menu continue with
	 * payNext for 1 or payLast otherwise, then reset result and isPay.
	 */
	private void keyPayinfo() {
		if (isPay) {
			if (MsgPay.result != 4) {
				if (MsgPay.result == 0) {
					switch (keyCodePressed) {
					case KeyEvent.KEYCODE_MENU:
						game.payNext();
						break;
					case KeyEvent.KEYCODE_2:
					case KeyEvent.KEYCODE_DPAD_UP:
						if (yExcursion > 0) {
							yExcursion -= game.textDrawAreaH - 18;
						}
						break;
					case KeyEvent.KEYCODE_8:
					case KeyEvent.KEYCODE_DPAD_DOWN:
						if (yExcursion < game.strText[game.textPageIndex].length
								* 18 - game.textDrawAreaH) {
							yExcursion += game.textDrawAreaH - 18;
						}
						break;
					case KeyEvent.KEYCODE_BACK:
						game.payLast();
						break;
					}
				} else {
					switch (keyCodePressed) {
					case KeyEvent.KEYCODE_BACK:
					case KeyEvent.KEYCODE_5:
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_MENU:
						if (MsgPay.result == 1) {
							game.payNext();
						} else {
							game.payLast();
						}
						MsgPay.result = 0;
						isPay = false;
						break;
					}
				}
			}
		} else {
			if (MsgPay.result != 4) {
				if (MsgPay.result == 0) {
					switch (keyCodePressed) {
					case KeyEvent.KEYCODE_MENU:
						isPay = true;
						break;
					case KeyEvent.KEYCODE_BACK:
						game.payLast();
						break;
					}
				}
			}
		}
	}

	/**
	 * Any tap on the screen unpauses and restarts music under the same conditions as keyPause.
	 */
	public void pointerPause() {
		if (Util.isPointInclusionRect(pointerX, pointerY, 0, 0, 480, 320)) {
			isPause = false;
			if (Game.mo.isMusicOn && Game.mo.playerMusic != null) {
				Game.mo.voiceStart((byte) 1);
			}
		}
	}

	/**
	 * Corner taps become KEYCODE_MENU and KEYCODE_BACK, which inputUpdate handles in the same call.
	 */
	private void pointerCopyright() {
		if (Util.isPointInclusionRect(pointerX, pointerY, 0, 270, 50, 50)) {
			keyCodePressed = KeyEvent.KEYCODE_MENU;
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 430, 270, 50,
				50)) {
			keyCodePressed = KeyEvent.KEYCODE_BACK;
		}
	}
	private void pointerLogo() {
		// Both corners map to keys that keyLogo ignores, so the logo only ends through logicLogo's
		// timer.
		if (Util.isPointInclusionRect(pointerX, pointerY, 0, 295, 40, 35)) {
			keyCodePressed = KeyEvent.KEYCODE_MENU;
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 200, 295, 40,
				35)) {
			keyCodePressed = KeyEvent.KEYCODE_BACK;
		}
	}

	private void pointerCg() {
		// Any tap becomes a center key, and keyCg fades to the cover whatever the key.
		if (Util.isPointInclusionRect(pointerX, pointerY, 0, 0, 480, 320)) {
			keyCodePressed = KeyEvent.KEYCODE_DPAD_CENTER;
		}
	}

	/**
	 * The skip area is checked first and does not end handling, so the same tap then goes to
	 * whichever overlay is open, or to the menu buttons if none is. Menu taps only start the
	 * pressed animation and logicCover applies the choice when it ends; button 2 also calls
	 * gameExit at once.
	 */
	private void pointerCover() {
		// “跳过”的区域
		if (isTeach) {
			if (Util.isPointInclusionRect(pointerX, pointerY, 400, 240, 80, 80)) {
				if (sprtiaoguo.getAction() == 0) {
					sprtiaoguo.setAction(1);
				}
			}
		}
		
		if (isAbout) {
			isAbout = false;
		} else if (isScore) {
			isScore = false;
		} else if (isHelp) {
			// Two help pages: a tap on the left half moves back to teachx 0, one on the right half
			// forward to -480.
			if (Util.isPointInclusionRect(pointerX, pointerY, 0, 0, 240, 320)) {
				if (teachx<0) {
					teachx += 480;
				}
			}else if (Util.isPointInclusionRect(pointerX, pointerY, 240, 0, 240, 320)) {
				if (teachx>-480) {
					teachx -=480;
				}
			}
		} else if (isClear) {
			// 清除存档的确认
			if (Util.isPointInclusionRect(pointerX, pointerY, 128, 170, 50, 50)) {
				// Confirming clears the save, reloads both records and sets isTeach, so drawCover
				// starts the opening sequence on its next frame.
				Game.mo.voiceStartSound(1);
				isClear = false;
				Game.mo.clearData((byte)1,game);
				Game.mo.loadData((byte) 1, game);
				Game.mo.loadData((byte)2,game);
				isTeach = true;
			} else if (Util.isPointInclusionRect(pointerX, pointerY, 310, 170, 50, 50)) {
				Game.mo.voiceStartSound(1);
				isClear = false;
			}
		} else if (isOption) {
			// The music toggle recreates the cover track in slot 1 when switched on and releases
			// it when off; the sprite action follows the new flag.
			if (Util.isPointInclusionRect(pointerX, pointerY, 125, 125, 210, 40)) {
				Game.mo.isMusicOn = !Game.mo.isMusicOn;
				Game.mo.voiceStartSound(1);
				if (Game.mo.isMusicOn) {
					Game.mo.voiceCreate((byte) 1, (byte) 1,
							R.raw.cover, true);
					Game.mo.voiceStart((byte) 1);
				} else {
					Game.mo.voiceRelease((byte) 1);
				}
				if (Game.mo.isMusicOn) {
					sprmusic.setAction(0);
				} else {
					sprmusic.setAction(1);
				}
			} else if (Util.isPointInclusionRect(pointerX, pointerY, 125, 170, 210, 40)) {
				Game.mo.isSoundOn = !Game.mo.isSoundOn ;
				if (Game.mo.isSoundOn) {
					sprsound.setAction(2);
				} else {
					sprsound.setAction(3);
				}
				Game.mo.voiceStartSound(1);
			} else if (Util.isPointInclusionRect(pointerX, pointerY, 420, 280, 60, 40)) {
				Game.mo.voiceStartSound(1);
				if (sprkeyback.getAction()!=3) {
					sprkeyback.setAction(3);
				}
			}
		}else {
			if (Util.isPointInclusionRect(pointerX, pointerY, 20, 140, 150, 40)) {
				if (sprmenu[0].getAction()==1) {
					Game.mo.voiceStartSound(1);
					sprmenu[0].setAction(0);
				}
			}else if (Util.isPointInclusionRect(pointerX, pointerY, 0, 195, 150, 40)) {
				if (sprmenu[1].getAction()==3) {
					sprmenu[1].setAction(2);
					Game.mo.voiceStartSound(1);
				}
			}else if (Util.isPointInclusionRect(pointerX, pointerY, 425, 235, 45,45)) {
				if (sprmenu[4].getAction()==9) {
					sprmenu[4].setAction(8);
					Game.mo.voiceStartSound(1);
				}
			}else if (Util.isPointInclusionRect(pointerX, pointerY, 425, 285, 45, 45)) {
				if (sprmenu[5].getAction()==11) {
					sprmenu[5].setAction(10);
					Game.mo.voiceStartSound(1);
				}
			}else if (Util.isPointInclusionRect(pointerX, pointerY, 425, 130, 45, 45)) {
				if (sprmenu[6].getAction()==13) {
					sprmenu[6].setAction(12);
					Game.mo.voiceStartSound(1);
				}
			}else if (Util.isPointInclusionRect(pointerX, pointerY, 425, 180, 45, 45)) {
				if (sprmenu[3].getAction()==7) {
					sprmenu[3].setAction(6);
					Game.mo.voiceStartSound(1);
				}
				Game.mo.voiceStartSound(1);
			}else if (Util.isPointInclusionRect(pointerX, pointerY, 20, 245, 150, 40)) {
				if (sprmenu[2].getAction()==5) {
					sprmenu[2].setAction(4);
					Game.mo.voiceStartSound(1);
					_Project.instance.gameExit();
				}
			}
		}
	}
	/**
	 * While goldshow is open only its close area and three payment offers respond. Each offer sets
	 * a payType and, if no picture is up yet, sets showPayPic and posts an empty message to a
	 * Handler on the main looper, so payMessageSend runs on the main thread.
	 */
	private void pointerShop() {
		if (goldshow) {
			if (Util.isPointInclusionRect(pointerX, pointerY, 400, 30, 50, 50)) {
				goldshow = false;
			}else if (Util.isPointInclusionRect(pointerX, pointerY, 85, 215, 80, 41)) {
				if (	PayPicshowcount == 0) {
					game.payType = Game.PAY_GAME_1;
					// 显示支付界面
					if (!game.showPayPic) {
						game.showPayPic = true;
						new Handler(_Project.instance.getMainLooper()) {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								// 发送消息
								game.payMessageSend();
							}
						}.sendEmptyMessage(0);
					}
				}
				
			}else if (Util.isPointInclusionRect(pointerX, pointerY, 205, 215, 82, 41)) {
				if ( PayPicshowcount == 0) {
					game.payType = Game.PAY_GAME_5;
					// 显示支付界面
					if (!game.showPayPic) {
						game.showPayPic = true;
						new Handler(_Project.instance.getMainLooper()) {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								// 发送消息
								game.payMessageSend();
							}
						}.sendEmptyMessage(0);
					}
				}
			}else if (Util.isPointInclusionRect(pointerX, pointerY, 315, 215, 82, 41)) {
				if ( PayPicshowcount == 0) {
					game.payType = Game.PAY_GAME_6;
					// 显示支付界面
					if (!game.showPayPic) {
						game.showPayPic = true;
						new Handler(_Project.instance.getMainLooper()) {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								// 发送消息
								game.payMessageSend();
							}
						}.sendEmptyMessage(0);
					}
				}
			}
		} else {
			// Shop input waits for sprzhamen action 0, which logicShop sets when the entry
			// animation ends.
			if ( sprzhamen.getAction()==0) {
				// The low-life notice is dismissed by any tap before other buttons respond.
				if (isNeedlife) {
					if (Util.isPointInclusionRect(pointerX, pointerY, 0, 0, 480, 320)) {
						isNeedlife = false;
					}
				}else {
					// 左箭头
					if (Util.isPointInclusionRect(pointerX, pointerY, 0, 0, 160, 70)) {
						// In the life view an arrow returns to the weapon view through button 1
						// action 11 instead of paging. In the weapon view shopindex wraps over
						// 0..5, and landing on an unowned gun puts the buy button back to idle 6.
						if (sprleft.getAction()==0) {
							sprleft.setAction(2);
							if (isBuylife) {
								isBuylife = false;
								sprshopbutton[1].setAction(11);
							}else {
								shopindex--;
								if (shopindex<0) {
									shopindex = 5;
								}
								if (!isBuythegun[shopindex]) {
									if (sprshopbutton[2].getAction() != 6) {
										sprshopbutton[2].setAction(6);
									}
								}
							}
						}
						Game.mo.voiceStartSound(1);
					}else if (Util.isPointInclusionRect(pointerX, pointerY, 320, 0, 160, 70)) {
						if (sprright.getAction()==1) {
							sprright.setAction(3);
							if (isBuylife) {
								isBuylife = false;
								sprshopbutton[1].setAction(11);
							}else {
								shopindex++;
								if (shopindex>5) {
									shopindex = 0;
								}
								if (!isBuythegun[shopindex]) {
									if (sprshopbutton[2].getAction() != 6) {
										sprshopbutton[2].setAction(6);
									}
								}
							}
						}
						Game.mo.voiceStartSound(1);
					}else if (Util.isPointInclusionRect(pointerX, pointerY, 350, 100, 130, 60)) {
						Game.mo.voiceStartSound(1);
						if (sprshopbutton[0].getAction()!=1) {
							sprshopbutton[0].setAction(1);
						}
					}else if (Util.isPointInclusionRect(pointerX, pointerY, 350, 160, 130, 60)) {
						Game.mo.voiceStartSound(1);
						// The life button starts action 3 (enter the life view) or 11 (leave it),
						// and ignores taps while either is playing.
						if (sprshopbutton[1].getAction()!=3&&sprshopbutton[1].getAction()!=11) {
							if (isBuylife) {
								sprshopbutton[1].setAction(11);
							}else {
								sprshopbutton[1].setAction(3);
							}
						}
					}else if (Util.isPointInclusionRect(pointerX, pointerY, 0, 100, 60, 50)) {
						Game.mo.voiceStartSound(1);
						if (sprshopbutton[2].getAction() == 6) {
							sprshopbutton[2].setAction(7);
						}
					}else if (Util.isPointInclusionRect(pointerX, pointerY, 0, 225, 60, 50)) {
						Game.mo.voiceStartSound(1);
						if (sprshopbutton[3].getAction()!=7) {
							sprshopbutton[3].setAction(7);
						}
					}else if (Util.isPointInclusionRect(pointerX, pointerY, 350, 215, 130, 70)) {
						Game.mo.voiceStartSound(1);
						if (sprshopbutton[4].getAction()!=9) {
							sprshopbutton[4].setAction(9);
						}
					}else if (Util.isPointInclusionRect(pointerX, pointerY, 400, 240, 80, 80)) {
						if (PayPicshowcount == 0) {
							if (!isPayMax) {
								game.payType = Game.PAY_GAME_4;
								game.showPayPic = true;
							}
						}
					}
				}
				
			}
		}
	}
	
	private void pointerStandard() {

	}
	/**
	 * Touch handling for the level. During tutorial step 2 any event spawns one type-5 enemy. On
	 * ACTION_DOWN, pause resumes into the menu, menu overlays pick entries, play taps hit the
	 * corner buttons or aim and fire, and on the result screen any tap settles the level.
	 * ACTION_MOVE keeps aiming and fires only guns whose gun.isHit flag is set.
	 */
	public void StandardEvent(MotionEvent event) {
		if (isTeach) {
			if (Util.isPointInclusionRect((int) event.getX(), (int) event
					.getY(), 0, 0, 480, 320)) {
				if (teachindex == 2) {
					teachindex++;
					vecEnemy.addElement(new Enemy(sprdata[5], sprbaozhadata, sprzidandata,
							5,MapX));
					enemycount++;
				}
			}
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 如果处在暂停状态,则点击任意地方解除暂停状态
			if (isPause) {
				// Resuming from pause opens the pause menu rather than returning straight to play.
				isPause = false;
				if (Game.mo.isMusicOn && Game.mo.playerMusic != null) {
					Game.mo.voiceStart((byte) 1);
				}
				if (!isMenu) {
					isMenu = true;
				}
			} else if (isMenu) {
				// Taps start sprgou action 0 or sprcha action 2; logicStandard acts when they
				// finish.
				if (isBack) {
					if (Util.isPointInclusionRect((int) event.getX(), (int) event
							.getY(), 150, 160, 50, 50)) {
						sprgou.setAction(0);
					}else if (Util.isPointInclusionRect((int) event.getX(), (int) event
							.getY(), 300, 160, 50, 50)) {
						sprcha.setAction(2);
					}
				}else {
					if (!isOption) {
						if (Util.isPointInclusionRect((int) event.getX(), (int) event
								.getY(), 150, 110, 165, 40)) {
							sprstop[0].setAction(0);
						}else if (Util.isPointInclusionRect((int) event.getX(), (int) event
								.getY(), 150, 150, 165, 40)) {
							sprstop[1].setAction(2);
						}else if (Util.isPointInclusionRect((int) event.getX(), (int) event
								.getY(), 150, 200, 165, 40)) {
							sprstop[2].setAction(4);
						}
					}else {
						if (Util.isPointInclusionRect((int) event
								.getX(), (int) event.getY(), 125, 125, 210,
								40)) {
							Game.mo.isMusicOn = !Game.mo.isMusicOn;
							Game.mo.voiceStartSound(1);
							if (Game.mo.isMusicOn) {
								Game.mo.voiceCreate((byte) 1, (byte) 1,
										R.raw.game, true);
								Game.mo.voiceStart((byte) 1);
							} else {
								Game.mo.voiceRelease((byte) 1);
							}
							if (Game.mo.isMusicOn) {
								sprmusic.setAction(0);
							} else {
								sprmusic.setAction(1);
							}
						} else if (Util.isPointInclusionRect((int) event
								.getX(), (int) event.getY(), 125, 170, 210,
								40)) {
							Game.mo.isSoundOn = !Game.mo.isSoundOn;
							if (Game.mo.isSoundOn) {
								sprsound.setAction(2);
							} else {
								sprsound.setAction(3);
							}
							Game.mo.voiceStartSound(1);
						}
					}
				}
			} else if (!isWin&&!isFail) {
				// 是否点击暂停按钮
				if (Util.isPointInclusionRect((int) event.getX(), (int) event
						.getY(), 0, 0, 50, 50)) {
					isMenu = true;
				}
				else if (Util.isPointInclusionRect((int) event.getX(), (int) event
						.getY(), 270, 0, 40, 40)) {
					
					// The 40x40 area at (270,0), over spruizhadan, opens PAY_GAME_2; it is the
					// area the PAY_GAME_7 picture outlines in paintUpdate.
					game.payType = Game.PAY_GAME_2;
					game.showPayPic = true;
				}
				else if (Util.isPointInclusionRect((int) event.getX(), (int) event
						.getY(), 0, 260, 60, 60)) {
					// Advances once, wrapping 5 to 0, then makes up to seven passes stepping past
					// unowned guns. Owning guns 0 and 1 with index 1: the step gives 2, the passes
					// walk 2, 3, 4, 5, wrap to 0 and stop there.
					if (gun.index+1>5) {
						gun.index = 0;
					}else {
						gun.index++;
					}
					// 跳过未购买的枪
					for (int i = 0; i < isBuythegun.length; i++) {
						if (!isBuythegun[gun.index]) {
							if (gun.index+1>5) {
								gun.index = 0;
							}else {
								gun.index++;
							}
						}
					}
					gun.change(gun.index);
				}else if (Util.isPointInclusionRect((int) event.getX(), (int) event
						.getY(), 70, 260, 60, 60)) {
					// Starts action 2 only when Gun.zidan for the gun is below gun.danjia;
					// drawStandard shows the reload bar for that action.
					if (Gun.zidan[gun.index]<gun.danjia[gun.index]) {
						//换弹
						if (gun.SprGun.getAction()!=2) {
							gun.SprGun.setAction(2);
						}
					}
				}
				else {
					// Aiming ignores the bottom-left 130x60 button block, tested in screen pixels
					// through the canvas scale. The gun goes to the touch divided by the scale,
					// with 100 screen pixels taken off y first: at scale 2 a touch at (600,400)
					// places it at (300,150).
					if ((int) event.getX()>130*_Project.instance.canvas.scaleWidth||(int) event.getY()<260*_Project.instance.canvas.scaleHeight) {
						gun.SprGun.setPosition((int) ((int) event.getX()/_Project.instance.canvas.scaleWidth),
								(int) (((int) event.getY() - 100)/_Project.instance.canvas.scaleHeight));
						isFire = true;
						if (Gun.zidan[gun.index]==0) {
							Game.mo.voiceStartSound(16);
						}
					}
				}
			}else {
				// Settlement on the result screen, matching keyStandard's back path.
				if (sprzhamen.getAction() == 2) {
					// 是否点击屏幕的某处
					if (Util.isPointInclusionRect((int) event.getX(), (int) event
							.getY(), 0, 0, 480, 320)) {
						if (!isWin) {
							sprkeyback.setAction(0);
							setStateAndFadeOn(Game.STATE_SHOP);
							intscore[4]++;
							Game.mo.saveData((byte)2,game);
						}else {
							sprkeyback.setAction(0);
							goldlast+=guanqia*100+600;
							gold+=guanqia*100+600;
							intscore[1]+=guanqia*100+600;
							score+=(gold-goldlast)*3+HeroLife/10;
							if (score>intscore[0]) {
								intscore[0] = score;
							}
							Game.mo.saveData((byte) 1, game);
							Game.mo.saveData((byte) 2, game);
							if (guanqia==50) {
								isEnd = true;
							}else {
								setStateAndFadeOn(Game.STATE_SHOP);
							}
						}
					}
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			
			// Dragging moves the gun; the empty sound repeats at most once per 10 ticks through
			// ka.
			if ((int) event.getX()>130*_Project.instance.canvas.scaleWidth||(int) event.getY()<260*_Project.instance.canvas.scaleHeight) {
				gun.SprGun.setPosition((int) ((int) event.getX()/_Project.instance.canvas.scaleWidth),
						(int) (((int) event.getY() - 100)/_Project.instance.canvas.scaleHeight));
				if (gun.isHit[gun.index]) {
					isFire = true;
					if (Gun.zidan[gun.index]==0) {
						if (ka==0) {
							ka = 10;
							Game.mo.voiceStartSound(16);
						}
					}
				}
			}
		}
	}

	private void pointerMenu() {

	}
	private void pointerOptions() {
		// Both small areas become left/right, which keyOptions treats the same; the bottom area
		// becomes back.
		if (Util.isPointInclusionRect(pointerX, pointerY, 65, 190, 30, 30)) {
			keyCodePressed = KeyEvent.KEYCODE_DPAD_LEFT;
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 155, 190, 30,
				30)) {
			keyCodePressed = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		if (Util.isPointInclusionRect(pointerX, pointerY, 200, 295, 40, 35)) {
			keyCodePressed = KeyEvent.KEYCODE_BACK;
		}
	}
	private void pointerHelp() {
		// The two areas become up and down for inputText's scrolling; the bottom area becomes
		// back.
		if (Util.isPointInclusionRect(pointerX, pointerY, 60, 260, 40, 40)) {
			keyCodePressed = KeyEvent.KEYCODE_DPAD_UP;
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 130, 260, 40,
				40)) {
			keyCodePressed = KeyEvent.KEYCODE_DPAD_DOWN;
		}

		if (Util.isPointInclusionRect(pointerX, pointerY, 200, 295, 40, 35)) {
			keyCodePressed = KeyEvent.KEYCODE_BACK;
		}
	}
	private void pointerAbout() {
		if (Util.isPointInclusionRect(pointerX, pointerY, 60, 260, 40, 40)) {
			keyCodePressed = KeyEvent.KEYCODE_DPAD_UP;
		} else if (Util.isPointInclusionRect(pointerX, pointerY, 130, 260, 40,
				40)) {
			keyCodePressed = KeyEvent.KEYCODE_DPAD_DOWN;
		}
		if (Util.isPointInclusionRect(pointerX, pointerY, 200, 295, 40, 35)) {
			keyCodePressed = KeyEvent.KEYCODE_BACK;
		}
	}

	private void pointerScore() {
		if (Util.isPointInclusionRect(pointerX, pointerY, 200, 295, 40, 35)) {
			keyCodePressed = KeyEvent.KEYCODE_BACK;
		}
	}

	/**
	 * Nine 50x50 cells in a 3x3 grid set guanqia 0..8. The corner areas map to KEYCODE_MENU and KEYCODE_BACK.
	 */
	private void pointerLoading() {
		if (Util.isPointInclusionRect(pointerX, pointerY, 0, 295, 40, 35)) {
			keyCodePressed = KeyEvent.KEYCODE_MENU;
		}else if (Util.isPointInclusionRect(pointerX, pointerY, 200, 295, 40, 35)) {
			keyCodePressed = KeyEvent.KEYCODE_BACK;
		}
		if (Util.isPointInclusionRect(pointerX, pointerY, 25, 80, 50, 50)) {
			guanqia = 0;
		}else if (Util.isPointInclusionRect(pointerX, pointerY, 95, 80, 50, 50)){
			guanqia = 1;
		}else if (Util.isPointInclusionRect(pointerX, pointerY, 165, 80, 50, 50)) {
			guanqia = 2;
		}else if (Util.isPointInclusionRect(pointerX, pointerY, 25, 150, 50, 50)) {
			guanqia = 3;
		}else if (Util.isPointInclusionRect(pointerX, pointerY, 95, 150, 50, 50)){
			guanqia = 4;
		}else if (Util.isPointInclusionRect(pointerX, pointerY, 165, 150, 50, 50)) {
			guanqia = 5;
		}else if (Util.isPointInclusionRect(pointerX, pointerY, 25, 220, 50, 50)) {
			guanqia = 6;
		}else if (Util.isPointInclusionRect(pointerX, pointerY, 95, 220, 50, 50)){
			guanqia = 7;
		}else if (Util.isPointInclusionRect(pointerX, pointerY, 165, 220, 50, 50)) {
			guanqia = 8;
		}
	}

	public void pointerPayinfo() {
		if (Util.isPointInclusionRect(pointerX, pointerY, 200, 295, 40, 35)) {
			keyCodePressed = KeyEvent.KEYCODE_BACK;
		}else if (Util.isPointInclusionRect(pointerX, pointerY, 0, 295, 40, 35)) {
			keyCodePressed = KeyEvent.KEYCODE_MENU;
		} 
	}

	// 绘制
	// ////////////////////////////////////////////////////////////////////}
	public final void paintUpdate(Canvas g) {
		// gGame holds this frame's canvas; every draw helper below paints through it.
		gGame = g;

		clearScreen();
		// While paused only the pause picture is drawn; state, payment picture and fade are
		// skipped.
		if (isPause) {
			drawPause();
		} else {
			switch (Game.state) {
			case Game.STATE_NULL:
				drawCopyright();
				break;
			case Game.STATE_LOGO:
				drawLogo();
				break;
			case Game.STATE_CG:
				drawCg();
				break;
			case Game.STATE_STANDARD:
				drawStandard();
				break;
			case Game.STATE_SCORE:
				drawScore();
				break;
			case Game.STATE_SHOP:
				drawShop();
				break;
			case Game.STATE_MENU:
				drawMenu();
				break;
			case Game.STATE_OPTIONS:
				drawOptions();
				break;
			case Game.STATE_HELP:
				drawHelp();
				break;
			case Game.STATE_ABOUT:
				drawAbout();
				break;
			case Game.STATE_PAY_INFO:
				drawPayinfo();
				break;
			case Game.STATE_LOADING:
				drawLoading();
				break;
			case Game.STATE_COVER:
				drawCover();
				break;
			}
			// Counted down per painted frame, not per logic tick.
			if (PayPicshowcount > 0) {
				PayPicshowcount--;
			}
			if (game.showPayPic) {
				// PAY_GAME_7 loads its picture here on first use and is drawn without the dim
				// backdrop the other types get.
				switch (game.payType) {
				case Game.PAY_GAME_7:
					if (game.imgPayPic == null) {
						game.imgPayPic = Util.loadImage("image/teach4");
						
					}
					break;
				}
				if (game.imgPayPic!=null) {
					if (game.payType != Game.PAY_GAME_7) {
						Render.drawFill(gGame, 0, 0, 480, 320,0x88000000);
					}
					Render.drawImage(gGame, game.imgPayPic, 240, 160, 3);
					if (game.payType == Game.PAY_GAME_7) {
						teachcount++;
						// The red outline at (272,0) marks the area StandardEvent turns into
						// PAY_GAME_2.
						if (teachcount%5!=0) {
							drawRectkuang(gGame, 272, 0, 45, 40, 0xffff0000,6);
						}
					}
				}
			}
			// The fade is drawn last, over the state and the payment picture.
			paintFade();
		}
	}

	/**
	 * A black fill each frame, so states that paint only part of the screen show nothing left from
	 * the previous frame.
	 */
	private void clearScreen() {
		Render.drawFill(gGame, 0, 0, 480, 320, 0xff000000);
	}

	/**
	 * Soft-key labels are clipped halves of one picture: imgyes is split left and right,
	 * imgqueding top and bottom, with its bottom half drawn at x 478 and, on pay info, its top
	 * half at x 2.
	 */
	private void paintSoftKeyText() {
		switch (Game.state) {
		// Logo
		case Game.STATE_LOGO:
			if (imgyes != null) {
				Render.drawImageClip(gGame, imgyes, 2,
						320 - imgyes.getHeight(), 0, 0, imgyes.getWidth() >> 1,
						imgyes.getHeight(), 0);
				Render.drawImageClip(gGame, imgyes, 478, 320 - imgyes
						.getHeight(), imgyes.getWidth() >> 1, 0, imgyes
						.getWidth() >> 1, imgyes.getHeight(), 24);
			}
			break;
		// 菜单
		case Game.STATE_MENU:
			// 确定
			Render.drawImageClip(gGame, imgqueding, 478, 320
					- imgqueding.getHeight() / 2, 0,
					imgqueding.getHeight() >> 1, imgqueding.getWidth(), imgqueding
							.getHeight() >> 1, 24);
			break;
		// 选项
		case Game.STATE_OPTIONS:
			// 确定
			Render.drawImageClip(gGame, imgqueding, 478, 320
					- imgqueding.getHeight() / 2, 0,
					imgqueding.getHeight() >> 1, imgqueding.getWidth(), imgqueding
							.getHeight() >> 1, 24);
			break;
		// 帮助、关于
		case Game.STATE_HELP:
		case Game.STATE_ABOUT:
			// 确定
			Render.drawImageClip(gGame, imgqueding, 478, 320
					- imgqueding.getHeight() / 2, 0,
					imgqueding.getHeight() >> 1, imgqueding.getWidth(), imgqueding
							.getHeight() >> 1, 24);
			break;
		// 支付信息列表
		case Game.STATE_PAY_INFO:
			Render.drawImageClip(gGame, imgqueding, 2, 320
					- imgqueding.getHeight() / 2, 0, 0, imgqueding.getWidth(),
					imgqueding.getHeight() >> 1, 0);
			// 确定
			Render.drawImageClip(gGame, imgqueding, 478, 320
					- imgqueding.getHeight() / 2, 0,
					imgqueding.getHeight() >> 1, imgqueding.getWidth(), imgqueding
							.getHeight() >> 1, 24);
			break;
		}
	}

	private void paintText(int type) {
		if (game.strText != null) {
			for (int i = 0; i < game.strText[game.textPageIndex].length; i++) {
				int yTemp = game.textDrawY + i * 18 - yExcursion;
				if (yTemp >= game.textDrawAreaY
						&& yTemp <= game.textDrawAreaY + game.textDrawAreaH
								- 18) {
					Render.drawString(gGame,
							game.strText[game.textPageIndex][i],
							game.textDrawX, yTemp, 0xffffffff, 0);
				}
			}
		}
	}

	/**
	 * A framed panel from nested fills, each inset from the last, then outer and inner outlines of
	 * single lines.
	 */
	private void paintTable(int x, int y, int w, int h) {
		Render.drawFill(gGame, x, y, w, h, 0xffffffff);
		Render.drawFill(gGame, x + 1, y, w - 2, h, 0xffb35630);
		Render.drawFill(gGame, x + 1, y + 1, w - 2, h - 2, 0xfffdd463);
		Render.drawFill(gGame, x + 3, y + 2, w - 6, h - 4, 0xffd3e8aa);
		// 外框
		Render.drawLine(gGame, x + 3, y + 2, x + w - 4, y + 2, 0xff833828);
		Render.drawLine(gGame, x + 3, y + h - 3, x + w - 4, y + h - 3,
				0xff833828);
		Render.drawLine(gGame, x + 2, y + 3, x + 2, y + h - 4, 0xff833828);
		Render.drawLine(gGame, x + w - 3, y + 3, x + w - 3, y + h - 4,
				0xff833828);
		// 内框
		Render.drawLine(gGame, x + 3, y + 3, x + 3, y + h - 4, 0xff459347);
		Render.drawLine(gGame, x + w - 4, y + 3, x + w - 4, y + h - 4,
				0xff459347);
		Render.drawLine(gGame, x + 3, y + 3, x + w - 4, y + 3, 0xffd1b9fe);
		Render.drawLine(gGame, x + 3, y + h - 4, x + w - 4, y + h - 4,
				0xff459347);
	}

	/**
	 * Only the types fadeOpen configures have a case here.
	 */
	private void paintFade() {
		if (isFadeOn) {
			switch (fadeType) {
			case FADE_TYPE_1:
				drawEffectFade1(gGame, fadeUnitH, fadeStepH, fadeColor,
						countFade, isFadeIn);
				break;
			case FADE_TYPE_2:
				drawEffectFade2(gGame, fadeUnitW, fadeStepW, fadeColor,
						countFade, isFadeIn);
				break;
			case FADE_TYPE_5:
				drawEffectFade5(gGame, fadeUnitW, fadeStepW, fadeUnitH,
						fadeStepH, fadeColor, countFade, isFadeIn);
				break;
			case FADE_TYPE_4:
				drawEffectFade4(gGame, fadeUnitW, fadeStepW, fadeColor,
						countFade, isFadeIn);
				break;
			case FADE_TYPE_3:
				drawEffectFade3(gGame, fadeUnitH, fadeStepH, fadeColor,
						countFade, isFadeIn);
				break;
			case FADE_TYPE_6:
				drawEffectFade6(gGame, fadeColor,
						countFade, isFadeIn);
				break;
			}
		}
	}

	// 暂停
	private void drawPause() {
		Render.drawFill(gGame, 0, 0, 480, 320, 0x88000000);
		Render.drawImage(gGame, imgPause, 240, 160, 3);
	}

	// 厂商信息
	private void drawCopyright() {

	}

	// Logo
	private void drawLogo() {

		// Alpha stays 250 up to blacktime 30 and then drops 10 per tick; logicLogo switches at 35,
		// so the last value drawn is 210 at 34.
		Render.drawFill(gGame, 0, 0, 480, 320, 0xff000000);
		if (blacktime <= 25) {
			Render.drawAlphaImage(250, gGame, imgLogo, 240, 160, 3);
		} else if (blacktime >= 26 & blacktime < 30) {
			Render.drawAlphaImage(250, gGame, imgLogo, 240, 160, 3);
		} else {
			Render.drawAlphaImage(250 - (blacktime - 30) * 10, gGame,
					imgLogo, 240, 160, 3);
		}
	}

	// 封面动画
	private void drawCg() {
		// The countdown 3 - count/10 shows 3, 2 and 1 while logicCg counts game.count to 30.
		Render.drawFill(gGame, 0, 0, 480, 320, 0xffffffff);
		Render.drawStringEffectStroke(gGame, "动画中，按键跳过", 240, 151, 0xfff1f33a, 0xff833828, 17);
		Render.drawStringEffectStroke(gGame, String.valueOf(3 - game.count / 10), 240,
				302, 0xfff1f33a, 0xff833828, 17);
	}

	// 封面
	private void drawCover() {
		
		// During teaching the cover is covered by the opening sequence; otherwise one overlay
		// (about, records, help, clear, options) or the menu buttons are drawn.
		Render.drawImage(gGame, imgCoverBackground, 0, 0, 0);
		if (isTeach) {
			Render.drawFill(gGame, 0, 0, 480, 320, 0xff000000);
			// 开场动画未播完
			if (cgindex < 465) {
				// cgindex advances on each drawn frame, so the sequence runs at the frame rate;
				// after 465 steps the level starts.
				cgindex++;
				// The first picture unrolls in 24-pixel strips every 6 steps: step 30 shows 120
				// pixels, steps 54..59 show 216, which is held until step 70.
				if (cgindex < 60) {
					// 逐段展开第一张图
					Render.drawImageClip(gGame, imgcg[0], 240, 160, 0, 0,
							cgindex / 6 * 24, imgcg[0].getHeight(), 3);
				}
				else if (cgindex < 70) {
					Render.drawImageClip(gGame, imgcg[0], 240, 160, 0, 0, 216,
							imgcg[0].getHeight(), 3);
				}
				// 第一张图淡出
				else if ((cgindex - 70) * 10 < 0xff) {
					// It then fades at 10 alpha per step up to step 95. This branch wins the
					// else-if chain until then, so imgcg[1] first appears at step 96 with alpha 60
					// instead of rising from 0.
					Render.drawAlphaImage(0xff - (cgindex - 70) * 10, gGame,
							imgcg[0], 240, 160, 3);
				}
				else if (cgindex > 90) {
					if ((cgindex - 90) * 10 < 0xff) {
						Render.drawAlphaImage((cgindex - 90) * 10, gGame,
								imgcg[1], 10, 10, 0x14);
					} else {
						Render.drawAlphaImage(0xff, gGame, imgcg[1], 10, 10,
								0x14);
					}
				}
				// Later pictures fade in independently at 10 alpha per step and stay at 255 once
				// there, so they build up on screen.
				if (cgindex > 120) {
					if ((cgindex - 120) * 10 < 0xff) {
						Render.drawAlphaImage((cgindex - 120) * 10, gGame,
								imgcg[2], 10, 80, 0x14);
					} else {
						Render.drawAlphaImage(0xff, gGame, imgcg[2], 10,
								80, 0x14);
					}
				}
				if (cgindex > 155) {
					if ((cgindex - 155) * 10 < 0xff) {
						Render.drawAlphaImage((cgindex - 155) * 10, gGame,
								imgcg[3], 470, 10, 0x18);
					} else {
						Render.drawAlphaImage(0xff, gGame, imgcg[3], 470, 10,
								0x18);
					}
				}
				if (cgindex > 225) {
					if ((cgindex - 225) * 10 < 0xff) {
						Render.drawAlphaImage((cgindex - 225) * 10, gGame,
								imgcg[7], 10, 310, 36);
					} else {
						Render.drawAlphaImage(0xff, gGame, imgcg[7], 10, 310,
								36);
					}
				}
				if (cgindex > 270) {
					if ((cgindex - 270) * 10 < 0xff) {
						Render.drawAlphaImage((cgindex - 270) * 10, gGame,
								imgcg[8], 170, 240, 36);
					} else {
						Render.drawAlphaImage(0xff, gGame, imgcg[8], 170, 240,
								36);
					}
				}
				if (cgindex > 320) {
					if ((cgindex - 320) * 10 < 0xff) {
						Render.drawAlphaImage((cgindex - 320) * 10, gGame,
								imgcg[9], 470, 310, 40);
					} else {
						Render.drawAlphaImage(0xff, gGame, imgcg[9], 470, 310,
								40);
					}
				}
				if (cgindex > 370) {
					if ((cgindex - 370) * 10 < 0xff) {
						Render.drawAlphaImage((cgindex - 370) * 10, gGame,
								imgcg[11], 470, 310, 40);
					} else {
						Render.drawAlphaImage(0xff, gGame, imgcg[11], 470, 310,
								40);
					}
				}
				// The sound plays on exactly one step.
				if (cgindex==400) {
					Game.mo.voiceStartSound(22);
				}
				if (cgindex>400) {
					
					Render.drawAlphaImage(0xff, gGame, imgcg[12], 345, 310,33);
				}
				if (cgindex>270) {
					Render.drawAlphaImage(0xff, gGame, imgcg[10], 470, 310,40);
				}
				if (cgindex > 190) {
					Render.drawImage(gGame, imgcg[4], 440+20, 10+20, 0x18);
				}
				if (cgindex > 195) {
					Render.drawImage(gGame, imgcg[5], 430+20, 40+20, 0x18);
				}
				if (cgindex > 200) {
					Render.drawImage(gGame, imgcg[6], 435+20, 70+20, 0x18);
				}
				// The last steps darken the screen with alpha (cgindex-440)*10, up to 250 at step
				// 465.
				if (cgindex>440) {
					Render.drawArgbFill(gGame, (cgindex-440)*10, 0, 0, 0);
				}
			}
			// 动画播完进入关卡
			else {
				setStateAndUpdateRes(Game.STATE_STANDARD);
			}
			// 点击了跳过
			if (sprtiaoguo.getAction() == 1) {
				// 如果跳过的动画播放完毕
				if (sprtiaoguo.getActionPlayOver()) {
					// The skip button ends the opening early once its press animation completes.
					sprtiaoguo.setAction(0);
					setStateAndUpdateRes(Game.STATE_STANDARD);
				}
			}
			sprtiaoguo.paint(gGame);
			
		}else {
			
			if (isAbout) {
				Render.drawImage(gGame, imgabout, 240, 160, 3);
			}else if (isScore) {
				Render.drawImage(gGame, imgscore, 240, 160, 3);
				// Records: seven counters in a column 27 pixels apart from y 89, their sum at
				// (175,64), intscore[0] at (370,64), intscore[1..5] at y 116, 143 and so on, and
				// score at y 89 of the right column.
				for (int i = 0; i < intkill.length; i++) {
					Render.drawImageNumber(gGame, imgscorenumber2,
							intkill[i], 155, i * 27 + 89, imgscorenumber2
									.getWidth() / 10,imgscorenumber2.getHeight(),0, false,3);
				}
				Render.drawImageNumber(gGame, imgscorenumber1,
						(intkill[0]+intkill[1]+intkill[2]+intkill[3]+intkill[4]+intkill[5]+intkill[6]),
						175, 64, imgscorenumber1
								.getWidth() / 10,imgscorenumber1.getHeight(),0, false,3);
				Render.drawImageNumber(gGame, imgscorenumber1, intscore[0], 370, 64, imgscorenumber1
						.getWidth() / 10,imgscorenumber1.getHeight(),0, false,3);
				for (int i = 1; i < intscore.length; i++) {
					Render.drawImageNumber(gGame, imgscorenumber2, intscore[i], 350, 98+i*27-9, imgscorenumber2
							.getWidth() / 10,imgscorenumber2.getHeight(),0, false,3);
				}
				Render.drawImageNumber(gGame, imgscorenumber2, score, 350, 89, imgscorenumber2
						.getWidth() / 10,imgscorenumber2.getHeight(),0, false,3);
			}else if (isHelp) {
				// Arrows appear only toward an existing page: left when teachx is not 0, right
				// when it is not -480.
				Render.drawImage(gGame, imgteach, teachx, 0, 0);
				if (teachx!=0) {
					sprleft.paint(gGame);
				}
				if (teachx!=-480) {
					sprright.paint(gGame);
				}
			}else if (isClear) {
				Render.drawImage(gGame, imgclear, 240, 160, 3);
				sprgou.paint(gGame);
				sprcha.paint(gGame);
			}else {
				if (isOption) {
					drawOptions();
				}else {
					for (int i = 0; i < sprmenu.length; i++) {
						sprmenu[i].paint(gGame);
					}
				}
			}
		}
	}

	// 商店
	private void drawShop() {
		
		// The weapon view draws the selected gun with neighbours wrapping over 0..5, prices and
		// ammo; the life view draws tier numbers and the upgrade cost; both end with life, gold
		// and the overlays.
		Render.drawImage(gGame, imgback, 0, 0, 0);
		if (!isBuylife) {
			Render.drawImage(gGame, imggunb[shopindex], 306, 112, 24);
			Render.drawImage(gGame, imgdanyao, 100, 230, 3);
			Render.drawImage(gGame, imgdanyaoshu, 265, 85, 3);
			// Number strips hold eleven cells, so each digit is width/11 wide.
			Render.drawImageNumber(gGame, imgshopnumber,
					Gun.danjiazidan[shopindex], 245, 90, imgshopnumber.getWidth() / 11,imgshopnumber.getHeight(),0, false,3);
			Render.drawImageNumber(gGame, imgshopnumber, zidanadd[shopindex],
					115, 230,imgshopnumber.getWidth() / 11,imgshopnumber.getHeight(),0, true,6);
			// Gun 5 shows imgrmb instead of a gold price.
			if (shopindex==5) {
				Render.drawImage(gGame, imgrmb, 278, 195, 10);
			}else {
				Render.drawImageNumber(gGame, imgshopnumber2,
						gunneedgold[shopindex], 258, 195,imgshopnumber2.getWidth() / 11,imgshopnumber2.getHeight(),0, false,10);
				// After each gold price the strip's last cell, index 10, is drawn separately at x
				// 278.
				Render.drawImageClip(gGame, imgshopnumber2, 278, 345-150+0, imgshopnumber2.getWidth() / 11*10,0, imgshopnumber2.getWidth() / 11, imgshopnumber2.getHeight(),10);
			}
			Render.drawImageNumber(gGame, imgshopnumber2,
					zidanneedgold[shopindex], 258, 230,imgshopnumber2.getWidth() / 11,imgshopnumber2.getHeight(),0, false,10);
			Render.drawImageClip(gGame, imgshopnumber2, 278, 345-150+35, imgshopnumber2.getWidth() / 11*10,0, imgshopnumber2.getWidth() / 11, imgshopnumber2.getHeight(),10);
			Render.drawImage(gGame, imggunn[shopindex], 240, 42, 3);
			Render.drawImage(gGame, imgnameb[shopindex], 90, 140, 3);
			Render.drawImage(gGame, imgnamen[shopindex], 190, 55, 6);
			if (!isBuythegun[shopindex]) {
				Render.drawImage(gGame, imgsuo, 185, 60, 3);
			}
			if (shopindex-1>=0) {
				Render.drawImage(gGame, imggunw[shopindex-1], 100, 42, 3);
				Render.drawImage(gGame, imgnamew[shopindex-1], 50,55, 6);
				if (!isBuythegun[shopindex-1]) {
					Render.drawImage(gGame, imgsuo, 45, 60, 3);
				}
			}else {
				Render.drawImage(gGame, imggunw[5], 100, 42, 3);
				Render.drawImage(gGame, imgnamew[5], 50,55, 6);
				if (!isBuythegun[5]) {
					Render.drawImage(gGame, imgsuo, 45, 60, 3);
				}
			}
			
			if (shopindex+1<6) {
				Render.drawImage(gGame, imggunw[shopindex+1], 375, 42, 3);
				Render.drawImage(gGame, imgnamew[shopindex+1], 327,55, 6);
				if (!isBuythegun[shopindex+1]) {
					Render.drawImage(gGame, imgsuo, 325, 60, 3);
				}
			}else {
				Render.drawImage(gGame, imggunw[0], 375, 42, 3);
				Render.drawImage(gGame, imgnamew[0], 327,55, 6);
				if (!isBuythegun[0]) {
					Render.drawImage(gGame, imgsuo, 325, 60, 3);
				}
			}
			
			// In the weapon view the ammo button (3) is hidden for unowned guns and for gun 0, and
			// the buy button (2) is hidden for owned guns.
			for (int i = 0; i < sprshopbutton.length; i++) {
				if ((isBuythegun[shopindex]||i!=3)&&(shopindex!=0||i!=3)
						&&(!isBuythegun[shopindex]||i!=2)) {
					sprshopbutton[i].paint(gGame);
				}
			}
			Render.drawImage(gGame, imgshopword[shopindex], 105, 180, 3);
		}else {
			Render.drawImage(gGame, imgnamen[shopindex], 190, 55, 6);
			Render.drawImage(gGame, imggunn[shopindex], 240, 42, 3);
			if (!isBuythegun[shopindex]) {
				Render.drawImage(gGame, imgsuo, 185, 60, 3);
			}
			if (shopindex-1>=0) {
				Render.drawImage(gGame, imggunw[shopindex-1], 100, 42, 3);
				Render.drawImage(gGame, imgnamew[shopindex-1], 50,55, 6);
				if (!isBuythegun[shopindex-1]) {
					Render.drawImage(gGame, imgsuo, 45, 60, 3);
				}
			}else {
				Render.drawImage(gGame, imggunw[5], 100, 42, 3);
				Render.drawImage(gGame, imgnamew[5], 50,55, 6);
				if (!isBuythegun[5]) {
					Render.drawImage(gGame, imgsuo, 45, 60, 3);
				}
			}
			
			if (shopindex+1<6) {
				Render.drawImage(gGame, imggunw[shopindex+1], 375, 42, 3);
				Render.drawImage(gGame, imgnamew[shopindex+1], 327,55, 6);
				if (!isBuythegun[shopindex+1]) {
					Render.drawImage(gGame, imgsuo, 325, 60, 3);
				}
			}else {
				Render.drawImage(gGame, imggunw[0], 375, 42, 3);
				Render.drawImage(gGame, imgnamew[0], 327,55, 6);
				if (!isBuythegun[0]) {
					Render.drawImage(gGame, imgsuo, 325, 60, 3);
				}
			}
			Render.drawImage(gGame, imglifelv, 170, 156, 3);
			Render.drawImage(gGame, imglv, 108, 165, 10);
			Render.drawImage(gGame, imglv, 207, 165, 10);
			Render.drawImageNumber(gGame, imglvnumber, lifeindex, 108, 165, imglvnumber.getWidth()/ 10,imglvnumber.getHeight(),0, false,6);
			// At the top tier the next-tier number is replaced by imglvmax.
			if (lifeindex<Herolifemax.length-2) {
				Render.drawImageNumber(gGame, imglvnumber, lifeindex+1, 207, 165, imglvnumber.getWidth()/ 10,imglvnumber.getHeight(),0, false,6);
			}else {
				Render.drawImage(gGame, imglvmax, 207, 165, 10);
			}
			Render.drawImage(gGame, imghp, 150, 225, 10);
			// Life gained by the next tier, e.g. 3000-1500 = 1500 at tier 0.
			Render.drawImageNumber(gGame, imglvnumber, Herolifemax[lifeindex+1]-Herolifemax[lifeindex], 180, 225, imglvnumber.getWidth()/ 10,imglvnumber.getHeight(),0, false,6);
			Render.drawImageNumber(gGame, imgshopnumber2, Heroupneedgold[lifeindex], 263-imgshopnumber2.getWidth() / 11, 190, imgshopnumber2.getWidth() / 11,imgshopnumber2.getHeight(),0, false,10);
			Render.drawImageClip(gGame, imgshopnumber2, 263, 190, imgshopnumber2.getWidth() / 11*10,0, imgshopnumber2.getWidth() / 11, imgshopnumber2.getHeight(),10);
			
			for (int i = 0; i < sprshopbutton.length; i++) {
				// The life view always hides the ammo button and hides the buy button at the top
				// tier.
				if ((lifeindex!=Herolifemax.length-2||i!=2)&&i!=3) {
					sprshopbutton[i].paint(gGame);
				}
			}
		
		}
		Render.drawImageNumber(gGame, imgshopnumber3,
				HeroLife, 120, 292, imgshopnumber3.getWidth()/ 11,imgshopnumber3.getHeight(),0, false,10);
		Render.drawImageNumber(gGame, imgshopnumber3,
				Herolifemax[lifeindex], 120, 292, imgshopnumber3.getWidth()/ 11,imgshopnumber3.getHeight(),0, true,6);
		Render.drawImageNumber(gGame, imgshopnumber3,
				gold, 380, 292, imgshopnumber3.getWidth()/ 11,imgshopnumber3.getHeight(),0, false,10);
		if (!isPayMax) {
			sprlibao.paint(gGame);
		}
		if (goldshow) {
			Render.drawImage(gGame, imggoldshow, 240, 160, 3);
		}
		sprleft.paint(gGame);
		sprright.paint(gGame);
		sprzhamen.paint(gGame);
		// Each frame spends one unit of cannotpay, so 10 units keep the picture for 10 frames.
		if (cannotpay>0) {
			cannotpay--;
			Render.drawImage(gGame, imgcannotbuy, 240, 160,3);
		}
		if (isNeedlife) {
			Render.drawImage(gGame, imgneedlife, 240, 160,3);
		}
		// During sprzhamen action 4 the shop shows the one-based number of the level about to
		// start and the tip.
		if (sprzhamen.getAction()==4) {
			Render.drawImageNumber(gGame, imgguanqianumber,
					guanqia+1, 239, 162, imgguanqianumber.getWidth() / 10,imgguanqianumber.getHeight(),0, false,3);
			Render.drawImage(gGame, imgtip, 240, 275,3);
		}
	}

	// 关卡界面
	private void drawStandard() {
		// Drawing order sets layering: background, enemies sorted by y, HUD, effects, gun, then
		// menu, sprbao overlay, wave banner, result sprites and sprzhamen on top.
		if (!isEnd) {

			Render.drawImage(gGame, imgback, MapX, 0, 0);
			sprhurt.paint(gGame, 42, 320-34-63);

			// layerCheck rebuilds layerOrder every frame; enemies lower on screen are drawn later
			// and so appear in front.
			layerCheck(vecEnemy);
			for (int i = 0; i < layerOrder.length; i++) {
				((Enemy) vecEnemy.elementAt(layerOrder[i])).Paint(gGame);
			}
			Render.drawImage(gGame, imguilast, 10,320-60, 0);
			Render.drawImage(gGame, imguinext, 70, 320-60, 0);
			Render.drawImage(gGame, imggunn[gun.index], 380, 20, 3);
			spruizhadan.paint(gGame);
			Render.drawImage(gGame, imguimenu, 15, 20, 6);
			// Bar width is width × HeroLife / max: a 100-pixel bar at 750 of 1500 shows 50 pixels.
			Render.drawImageClip(gGame, imguixuetiao, 55, 20, 0, 0, imguixuetiao
							.getWidth()
							* HeroLife / Herolifemax[lifeindex],imguixuetiao.getHeight(),
							6);
			Render.drawImage(gGame, imguixuecao, 55, 20, 6);
			Render.drawImage(gGame, imguijindutiao, 355, 300, 6);
			if (guanqia<5) {
				// The track maps a count n to 355 + (enemymax - n) × (w - 20) / enemymax, so n 0
				// is at the right end and n enemymax at x 355. Red marks sit at the wave
				// boundaries; with w 120 and enemymax 60, valnumber1 21 lands at 355 + 39×100/60 =
				// 420.
				Render.drawFill(gGame, (enemymax - valnumber1)*(imguijindutiao.getWidth()-20) / enemymax + 355, 296, 2, 7, 0xffff0000);
			}else if (guanqia<15) {
				Render.drawFill(gGame, (enemymax - valnumber1)*(imguijindutiao.getWidth()-20) / enemymax + 355, 296, 2, 7, 0xffff0000);
				Render.drawFill(gGame, (enemymax - valnumber2)*(imguijindutiao.getWidth()-20) / enemymax + 355, 296, 2, 7, 0xffff0000);
			}else {
				Render.drawFill(gGame, (enemymax - valnumber1)*(imguijindutiao.getWidth()-20) / enemymax + 355, 296, 2, 7, 0xffff0000);
				Render.drawFill(gGame, (enemymax - valnumber2)*(imguijindutiao.getWidth()-20) / enemymax + 355, 296, 2, 7, 0xffff0000);
				Render.drawFill(gGame, (enemymax - valnumber3)*(imguijindutiao.getWidth()-20) / enemymax + 355, 296, 2, 7, 0xffff0000);
			}
			// The bar shrinks as the reload sequence advances: with 10 frames, sequence 4 shows
			// 6/10 of its width.
			if (gun.SprGun.getAction()==2) {
				Render.drawImage(gGame, imgreloadBackboard, 170, 160, 0x24);
				Render.drawImageClip(
						gGame,
						imgreloadBar,
						171,
						160,
						0,
						0,
						(gun.SprGun.getSequenceFrameNumber() - gun.SprGun
								.getSequence())
								* imgreloadBar.getWidth()
								/ gun.SprGun.getSequenceFrameNumber(),
						imgreloadBar.getHeight(),
						0x24);
			}
			// imguijinduche marks enemycount on the same mapping as the wave marks.
			Render.drawImage(gGame, imguijinduche, (enemymax - enemycount)
					* (imguijindutiao.getWidth() - 20) / enemymax + 355, 300,
					6);
			Render.drawImageNumber(gGame, imghpbar_num,
					HeroLife, 150, 21, imghpbar_num.getWidth()/ 11,imghpbar_num.getHeight(),0, false,10);
			Render.drawImageNumber(gGame, imghpbar_num,
					Herolifemax[lifeindex], 150, 21, imghpbar_num.getWidth()/ 11,imghpbar_num.getHeight(),0, true,6);
			Render.drawImage(gGame, imggold, 440, 280, 0x24);
			// 绘画金币的数量
			Render.drawImageNumber(gGame, imgnumbergold,
					gold, 440, 275, imgnumbergold.getWidth() / 10,imgnumbergold.getHeight(),0, false,40);
			Render.drawImageNumber(gGame, imguizidannumber, Gun.danjiazidan[gun.index], 450, 20,imguizidannumber.getWidth() / 10,imguizidannumber.getHeight(),0, false,3);
			// One icon per danjiaxishu rounds of magazine size: the first 30 in a column at x 455,
			// the rest in a second column to its left. An icon is full while zidan/danjiaxishu
			// exceeds its index.
			for (int i = 0; i < gun.danjia[gun.index]/gun.danjiaxishu[gun.index]; i++) {
				if (i<30) {
					if (Gun.zidan[gun.index]/gun.danjiaxishu[gun.index]>i) {
						Render.drawImage(gGame, imguizidan1, 455, (imguizidan2.getHeight()+1)*i+40,6);
					}else {
						Render.drawImage(gGame, imguizidan2, 455, (imguizidan2.getHeight()+1)*i+40,6);
					}
				}else {
					if (Gun.zidan[gun.index]/gun.danjiaxishu[gun.index]>i) {
						Render.drawImage(gGame, imguizidan1, 455-imguizidan1.getWidth()-3, (i-30)*(imguizidan2.getHeight()+1)+40,6);
					}else {
						Render.drawImage(gGame, imguizidan2, 455-imguizidan2.getWidth()-3, (i-30)*(imguizidan2.getHeight()+1)+40,6);
					}
				}
			}
			
			sprfireEffort.paint(gGame);
			// Tutorial overlays for the current step; drawStandard itself moves step 1 on to 2.
			if (isTeach) {
				switch (teachindex) {
				case 0:
					Render.drawImage(gGame, imgteachs[teachindex], 240,
							160, 3);
					teachcount++;
					if (teachcount%5!=0) {
						drawRectkuang(gGame, 5, 255,60, 60, 0xffff0000,6);
					}
					
					break;
				// 换枪
				case 1:
					Render.drawImage(gGame, imgteachs[teachindex], 240,
							160, 3);
					teachcount++;
					if (teachcount%5!=0) {
						drawRectkuang(gGame, 5, 255,60, 60, 0xffff0000,6);
					}
					// teachgunindex is never assigned in this class, so it stays 0 and the step
					// passes once gun.index is not 0.
					if (gun.index!=teachgunindex) {
						teachindex++;
					}
					break;
				case 2:
					Render.drawImage(gGame, imgteachs[teachindex], 240,
							160, 3);
					teachcount++;
					break;
				// go
				case 3:
					// Step 3 holds life at the tier-0 maximum; once the tutorial enemy is gone
					// sprgo plays once and teaching ends.
					HeroLife  = Herolifemax[0];
					if (vecEnemy.size()==0) {
						if (sprgo.getVisible()==false) {
							sprgo.setVisible(true);
							sprgo.setAction(0);
							sprgo.setPosition(240, 160);
						} else if (sprgo.getActionPlayOver()) {
							isTeach = false;
							sprgo.setVisible(false);
						}
						sprgo.paint(gGame);
					}else {
						Render.drawImage(gGame, imgteachs[teachindex],
								240, 160, 3);
					}
					break;
				}
			}
			gun.paint(gGame);
			if (isMenu){
				if (isBack) {
					Render.drawFill(gGame, 0, 0, 480, 320, 0x88000000);
					Render.drawImage(gGame, imgisback, 240, 160, 3);
					sprgou.paint(gGame);
					sprcha.paint(gGame);
				}else {
					if (!isOption) {
						Render.drawFill(gGame, 0, 0, 480, 320, 0x88000000);
						for (int i = 0; i < sprstop.length; i++) {
							sprstop[i].paint(gGame);
						}
					}else {
						drawOptions();
					}
				}
			}
			// Dim overlay while the sprzhadan and sprbao sequence runs.
			if (isBao) {
				Render.drawFill(gGame, 0, 0, 480, 320, 0x88000000);
				sprbao.paint(gGame);
				sprzhadan.paint(gGame);
			}
			
			// The banner shows when the field is empty, the next spawn is at most 20 ticks away
			// and enemycount sits exactly on a boundary: sprlast at the final boundary, sprnext at
			// earlier ones.
			if (vecEnemy.size()==0&&(makewait-makewaitCount)<=20) {
				if (guanqia<5) {
					if (enemycount==valnumber1) {
						sprlast.paint(gGame);
					}
				}else if (guanqia<15) {
					if (enemycount==valnumber1) {
						sprnext.paint(gGame);
					}else if (enemycount==valnumber2) {
						sprlast.paint(gGame);
					}
				}else {
					if (enemycount==valnumber1||enemycount==valnumber2) {
						sprnext.paint(gGame);
					}else if (enemycount==valnumber3) {
						sprlast.paint(gGame);
					}
				}
			}
			sproverwin.paint(gGame);
			sproverfail.paint(gGame);
			if (sprhurt.getAction()==2) {
				Render.drawImage(gGame, imglifemax, 100, 8, 0);
			}
			sprzhamen.paint(gGame);
			// At sprzhamen action 2 a win lists HeroLife, the reward guanqia*100+600 (guanqia
			// already raised) and the same score gain that settlement adds.
			if (sprzhamen.getAction()==2) {
				if (isWin) {
					Render.drawImage(gGame, imgover, 240, 160, 3);
					Render.drawImageNumber(gGame, imgguanqianumber,
							HeroLife, 300, 110, imgguanqianumber.getWidth() / 10,imgguanqianumber.getHeight(),0, false,3);
					Render.drawImageNumber(gGame, imgguanqianumber,
							guanqia*100+600, 300, 157, imgguanqianumber.getWidth() / 10,imgguanqianumber.getHeight(),0, false,3);
					Render.drawImageNumber(gGame, imgguanqianumber,
							(gold-goldlast)*3+ HeroLife/10, 300, 206, imgguanqianumber.getWidth() / 10,imgguanqianumber.getHeight(),0, false,3);
					
				}else {
					Render.drawImage(gGame, imgover2, 240, 160, 3);
				}
			}
		}else {
			// After the final level only the ending picture is drawn, scrolling up from y 320.
			Render.drawImage(gGame, imgend, 0, EndY, 0);
		}
	}

	// 菜单
	private void drawMenu() {
		// Centers the list: for 4 entries h is 92 and y = ((320-92) >> 1) + 5 = 119; the selected
		// entry is drawn white on a black stroke.
		paintTable(0, 0, 480, 320);
		Render.drawStringEffectStroke(gGame,  "游戏菜单", 240, 5,
				0xfff1f33a, 0xff833828, 17);

		int h = game.strMenu.length * 23;
		int x = 240;
		int y = (320 - h >> 1) + 5;

		int c1, c2;
		for (int i = 0; i < game.strMenu.length; i++) {
			if (game.index == i) {
				c1 = 0xffffffff;
				c2 = 0xff000000;
			} else {
				c1 = 0xfff1f33a;
				c2 = 0xff833828;
			}
			Render.drawStringEffectStroke(gGame,  game.strMenu[i], x,  i * 23 + y, c1, c2, 17);
		}
	}

	// 排行榜
	private void drawScore() {
		Render.drawImage(gGame,imgback2, 0, 0, 0);
		Render.drawFill(gGame, 50, 80, 380, 160, 0x88000000);
		Render.drawRect(gGame, 52, 82, 376, 156, 0xffffffff);
		// 排名
		Render.drawImage(gGame, imgword4, 240, 40, 3);
		Render.drawStringEffectStroke(gGame, "排名", 75, 100,
				0xfff1f33a, 0xff833828, 0);
		Render.drawStringEffectStroke(gGame, "分数", 120, 100,
				0xfff1f33a, 0xff833828, 0);
		for (int i = 0; i < game.scoreArray.length; i++) {
			Render.drawStringEffectStroke(gGame, "" + (i + 1), 75, i * 20 + 120,
					0xfff1f33a, 0xff833828, 0);
			Render.drawStringEffectStroke(gGame, "" + game.scoreArray[i], 120, i * 20
					+ 120, 0xfff1f33a, 0xff833828, 0);
		}
		// 确定
		Render.drawImageClip(gGame, imgqueding, 478, 320
				- imgqueding.getHeight() / 2, 0, imgqueding.getHeight() >> 1,
				imgqueding.getWidth(), imgqueding.getHeight() >> 1, 24);
	}

	// 选项
	private void drawOptions() {
		// Also used as an overlay by the cover and the level menu: it dims whatever is below and
		// draws the two toggles.
		Render.drawFill(gGame, 0, 0, 480, 320,0x88000000);
		sprmusic.paint(gGame);
		sprsound.paint(gGame);
	}

	// 帮助
	private void drawHelp() {
		Render.drawImage(gGame,imgback2, 0, 0, 0);

		Render.drawFill(gGame, 50, 80, 380, 160, 0x88000000);
		Render.drawRect(gGame, 52, 82, 376, 156, 0xffffffff);
		// 帮助
		Render.drawImage(gGame, imgword2, 240, 100, 3);

		// The scroll arrows shift 2 pixels on every fifth count, a small bounce driven by
		// logicHelp and logicOptions.
		int offX = 0;
		if (game.count % 5 == 0) {
			offX = 2;
		}
		if (yExcursion != 0) {
			Render.drawImageTransform(gGame, imgjiantou, 210, 275 - offX,
					5, 24);
		}
		if (game.strText != null
				&& yExcursion < game.strText[game.textPageIndex].length * 18
						- game.textDrawAreaH) {
			Render.drawImageTransform(gGame, imgjiantou, 280, offX + 275,
					7, 24);
		}
		paintText(1);
		paintSoftKeyText();
	}

	// 关于
	private void drawAbout() {
		Render.drawImage(gGame,imgback2, 0, 0, 0);

		Render.drawFill(gGame, 50, 80, 380, 160, 0x88000000);
		Render.drawRect(gGame, 52, 82, 376, 156, 0xffffffff);
		// 关于
		Render.drawImage(gGame, imgword3, 240, 100, 3);

		int offX = 0;
		if (game.count % 5 == 0) {
			offX = 2;
		}
		if (yExcursion != 0) {
			Render.drawImageTransform(gGame, imgjiantou, 210, 275 - offX,
					5, 24);
		}
		if (game.strText != null
				&& yExcursion < game.strText[game.textPageIndex].length * 18
						- game.textDrawAreaH) {
			Render.drawImageTransform(gGame, imgjiantou, 280, offX + 275,
					7, 24);
		}
		paintText(1);
		paintSoftKeyText();
	}

	// 过关选择
	private void drawLoading() {
		// Level select: nine portraits clipped from one sheet in a 3x3 grid, the second sheet and
		// a lock over each one whose isOpen flag is false, and the pointer on guanqia. Once
		// isxuanguan is set it shows the loading picture and a percentage instead.
		if (!isxuanguan) {
			Render.drawImage(gGame, imgloadingback, 0, 0, 0);
			Render.drawImage(gGame, imgloadingword, 240, 20, 3);

			Render.drawImageClip(gGame, imgrenwutouxiang, 25, 80, 8, 5, 50,
					50, 0);

			Render.drawImageClip(gGame, imgrenwutouxiang, 95, 80, 67, 0, 35,
					50, 0);

			Render.drawImageClip(gGame, imgrenwutouxiang, 165, 80, 104, 0, 50,
					50, 0);

			Render.drawImageClip(gGame, imgrenwutouxiang, 25, 150, 0, 55, 54,
					50, 0);

			Render.drawImageClip(gGame, imgrenwutouxiang, 95, 150, 55, 55, 41,
					50, 0);

			Render.drawImageClip(gGame, imgrenwutouxiang, 165, 150, 100, 60,
					48, 51, 0);
			
			Render.drawImageClip(gGame, imgrenwutouxiang, 25, 220, 0, 107, 50,
					53, 0);

			Render.drawImageClip(gGame, imgrenwutouxiang, 95, 220, 57, 110, 40,
					50, 0);

			Render.drawImageClip(gGame, imgrenwutouxiang, 165, 220, 103, 120,
					50, 44, 0);
			
			if (!isOpen[0]) {
				Render.drawImageClip(gGame, imgrenwutouxiang2, 25, 80, 8, 5, 50,
						50, 0);
				Render.drawImage(gGame, imgsuo, 25+22, 80+25, 0);
			}
			if (!isOpen[1]) {
				Render.drawImageClip(gGame, imgrenwutouxiang2, 95, 80, 67, 0, 35,
						50, 0);
				Render.drawImage(gGame, imgsuo, 95+22, 80+25, 0);
			}
			if (!isOpen[2]) {
				Render.drawImageClip(gGame, imgrenwutouxiang2, 165, 80, 104, 0, 50,
						50, 0);
				Render.drawImage(gGame, imgsuo, 165+22, 80+25, 0);
			}
			if (!isOpen[3]) {
				Render.drawImageClip(gGame, imgrenwutouxiang2, 25, 150, 0, 55, 54,
						50, 0);
				Render.drawImage(gGame, imgsuo, 25+22, 150+25, 0);
			}
			if (!isOpen[4]) {
				Render.drawImageClip(gGame, imgrenwutouxiang2, 95, 150, 55, 55, 41,
						50, 0);
				Render.drawImage(gGame, imgsuo, 95+22, 150+25, 0);
			}
			if (!isOpen[5]) {
				Render.drawImageClip(gGame, imgrenwutouxiang2, 165, 150, 100, 60,
						48, 51, 0);
				Render.drawImage(gGame, imgsuo, 165+22, 150+25, 0);
			}
			
			if (!isOpen[6]) {
				Render.drawImageClip(gGame, imgrenwutouxiang2, 25, 220, 0, 107, 50,
						53, 0);
				Render.drawImage(gGame, imgsuo, 25+22, 220+25, 0);
			}
			if (!isOpen[7]) {
				Render.drawImageClip(gGame, imgrenwutouxiang2, 95, 220, 57, 110, 40,
						50, 0);
				Render.drawImage(gGame, imgsuo, 95+22, 220+25, 0);
			}
			if (!isOpen[8]) {
				Render.drawImageClip(gGame, imgrenwutouxiang2, 165, 220, 103, 120,
						50, 44, 0);
				Render.drawImage(gGame, imgsuo, 165+22, 220+25, 0);
			}
			switch (guanqia) {
			case 0:
				Render.drawImage(gGame, imgxuanguanzhizhen, 35, 110, 0);
				break;
			case 1:
				Render.drawImage(gGame, imgxuanguanzhizhen, 105, 110, 0);
				break;
			case 2:
				Render.drawImage(gGame, imgxuanguanzhizhen, 175, 110, 0);
				break;
			case 3:
				Render.drawImage(gGame, imgxuanguanzhizhen, 35, 180, 0);
				break;
			case 4:
				Render.drawImage(gGame, imgxuanguanzhizhen, 105, 180, 0);
				break;
			case 5:
				Render.drawImage(gGame, imgxuanguanzhizhen, 175, 180, 0);
				break;
			case 6:
				Render.drawImage(gGame, imgxuanguanzhizhen, 35, 250, 0);
				break;
			case 7:
				Render.drawImage(gGame, imgxuanguanzhizhen, 105, 250, 0);
				break;
			case 8:
				Render.drawImage(gGame, imgxuanguanzhizhen, 175, 250, 0);
				break;
			}
			
			// 确定
			Render.drawImageClip(gGame, imgqueding, 2, 320
					- imgqueding.getHeight() / 2, 0, 0, imgqueding.getWidth(),
					imgqueding.getHeight() >> 1, 0);
			// 返回
			Render.drawImageClip(gGame, imgqueding, 478, 320
					- imgqueding.getHeight() / 2, 0,
					imgqueding.getHeight() >> 1, imgqueding.getWidth(), imgqueding
							.getHeight() >> 1, 24);
		}else {
			Render.drawImage(gGame, imgloading, 240, 125,3);
			// game.count*5 reaches 100 when logicLoading has counted to 20.
			Render.drawString(gGame, "载入中..."+game.count*5+"%", 240, 292, 0xffffffff, 17);
		}
	}
	// 支付信息列表
	private void drawPayinfo() {
		// MsgPay.result drives the text: 0 asks for confirmation, 4 shows a waiting message, 1
		// success and 2 or 3 failure.
		if (isPay) {
			if (MsgPay.result == 0) {
				Render.drawFill(gGame, 0, 0, 480, 320, 0xff000000);
				Render.drawString(gGame, "是否确认购买？", 240, 160, 0xffffffff,
						33);
				// 是
				Render.drawString(gGame, "是", 2, 318, 0xffffffff,
						36);
				// 否
				Render.drawString(gGame, "否", 478, 318, 0xffffffff,
						40);
			} else if (MsgPay.result == 4) {
				Render.drawString(gGame, "请稍等,发送中...", 240, 160, 0xffffffff,
						33);
			} else {
				if (MsgPay.result == 2
						|| MsgPay.result == 3) {
						Render.drawString(gGame, "购买失败!", 240, 160, 0xffffffff,
								33);
				} else if (MsgPay.result == 1) {
					Render.drawString(gGame, "购买成功!", 240, 160, 0xffffffff,
							33);
				}
			}
			if (MsgPay.result != 4
					&& MsgPay.result != 0)
				paintSoftKeyText();
		} else {
			Render.drawFill(gGame, 0, 0, 480, 320, 0xff000000);
			// 道具商城
			Render.drawString(gGame, "道具商城", 100, 100, 0xffffffff,0);
			paintText(3);
			if (MsgPay.result != 4)
				paintSoftKeyText();
		}
	}


	/**
	 * Each type sets a frame count, band size and step; type 1, for example, uses 16-pixel bands
	 * that change by 2 pixels per count, so they are solid or gone after 8 counts.
	 */
	private void fadeOpen(int fadeType, boolean isFadeIn) {
		this.fadeType = (byte) fadeType;
		this.isFadeIn = isFadeIn;
		isFadeOn = true;
		countFade = 0;
		switch (fadeType) {
		case FADE_TYPE_1:
			fadeFrameNumber = 7;
			fadeUnitH = 16;
			fadeStepH = 2;
			fadeColor = 0xff000000;
			break;
		case FADE_TYPE_2:
			fadeFrameNumber = 7;
			fadeUnitW = 16;
			fadeStepW = 2;
			fadeColor = 0xff000000;
			break;
		case FADE_TYPE_5:
			fadeFrameNumber = 7;
			fadeUnitW = 24;
			fadeStepW = 3;
			fadeUnitH = 32;
			fadeStepH = 4;
			fadeColor = 0xff000000;
			break;
		case FADE_TYPE_4:
			fadeFrameNumber = 7;
			fadeUnitW = 30;
			fadeStepW = 6;
			fadeColor = 0xff000000;
			break;
		case FADE_TYPE_3:
			fadeFrameNumber = 7;
			fadeUnitH = 32;
			fadeStepH = 8;
			fadeColor = 0xff000000;
			break;
		case FADE_TYPE_6:
			fadeFrameNumber = 16 - 1;
			fadeColor = 0xff000000;
			break;
		}
	}

	/**
	 * Ends the transition and zeroes its parameters.
	 */
	private void fadeClose() {
		isFadeOn = false;
		countFade = 0;
		fadeFrameNumber = 0;
		fadeUnitW = 0;
		fadeUnitH = 0;
		fadeStepW = 0;
		fadeStepH = 0;
		fadeColor = 0;
	}

	/**
	 * 打开关闭动画(长条状逐渐消失)
	 */
	private void drawEffectFade1(Canvas canvas, int unitSize, int stepSize,
			int color, int count, boolean isIn) {
		// 320/16 gives 20 horizontal bands. Fading out, each grows by count×2 and fills its band
		// at count 8; fading in, each shrinks from 16 to 0 over the same counts.
		int row = 320 / unitSize;
		int h;
		if (isIn) {
			h = unitSize - count * stepSize;
		} else {
			h = count * stepSize;
		}
		for (int i = 0; i < row; i++) {
			Render.drawFill(canvas, 0, i * unitSize, 480, h, color);
		}
	}

	/**
	 * 打开关闭动画(竖条状逐渐消失)
	 */
	private void drawEffectFade2(Canvas canvas, int unitSize, int stepSize,
			int color, int count, boolean isIn) {
		// The same on 480/16 = 30 vertical bands.
		int col = 480 / unitSize;
		int w;
		if (isIn) {
			w = unitSize - count * stepSize;
		} else {
			w = count * stepSize;
		}
		for (int i = 0; i < col; i++) {
			Render.drawFill(canvas, i * unitSize, 0, w, 320, color);
		}
	}

	/**
	 * 打开关闭动画(长条状逐渐消失)
	 */
	private void drawEffectFade3(Canvas canvas, int unitSize, int stepSize,
			int color, int count, boolean isIn) {
		// Bands change one after another: band i uses count - i, so with 32-pixel bands and step
		// 8, band 0 is full at count 4 and band 1 at count 5 when fading out. Fading out numbers
		// bands from the bottom, fading in from the top.
		int row = 320 / unitSize;
		int y;
		int h;
		if (isIn) {
			y = unitSize / 2;
			for (int i = 0; i < row; i++) {
				h = unitSize - (count - i) * stepSize;
				Render.drawFill(canvas, 0,
						y + i * unitSize - h / 2, 480,
						h, color);
			}
		} else {
			y = 320 - unitSize / 2;
			for (int i = 0; i < row; i++) {
				h = (count - i) * stepSize;
				Render.drawFill(canvas, 0,
						y - i * unitSize - h / 2, 480,
						h, color);
			}
		}
	}

	/**
	 * 打开关闭动画(竖条状逐渐消失)
	 */
	private void drawEffectFade4(Canvas canvas, int unitSize, int stepSize,
			int color, int count, boolean isIn) {
		// The same staggering on 480/30 = 16 vertical bands at step 6: fading out, band i is full
		// at count i+5. Fading out numbers bands from the right, fading in from the left.
		int col = 480 / unitSize;
		int x;
		int w;
		if (isIn) {
			x = unitSize / 2;
			for (int i = 0; i < col; i++) {
				w = unitSize - (count - i) * stepSize;
				Render.drawFill(canvas, x + i
						* unitSize - w / 2, 0, w, 320,
						color);
			}
		} else {
			x = 480 - unitSize / 2;
			for (int i = 0; i < col; i++) {
				w = (count - i) * stepSize;
				Render.drawFill(canvas, x - i
						* unitSize - w / 2, 0, w, 320,
						color);
			}
		}
	}

	/**
	 * 打开关闭动画(网格状逐渐消失)
	 */
	private void drawEffectFade5(Canvas canvas, int unitW, int stepW,
			int unitH, int stepH, int color, int count, boolean isIn) {

		// A grid of col+1 vertical and row+1 horizontal bars centred on grid lines shifted by -1:
		// 480/24 and 320/32 give 21 and 11 bars, which reach 24 and 32 pixels and cover the screen
		// at count 8.
		int col = 480 / unitW;
		int row = 320 / unitH;
		int x = -1;
		int y = -1;
		int w;
		int h;
		if (isIn) {
			w = unitW - count * stepW;
			h = unitH - count * stepH;
		} else {
			w = count * stepW;
			h = count * stepH;
		}
		for (int i = 0; i < col + 1; i++) {
			Render.drawFill(canvas, i * unitW + x - w / 2, 0, w,
					320, color);
		}
		for (int i = 0; i < row + 1; i++) {
			Render.drawFill(canvas, 0, i * unitH + y - h / 2, 480,
					h, color);
		}
	}

	private void drawEffectFade6(Canvas canvas, int color,
			int count, boolean isIn) {
		int step;
		if (isIn) {
			step = (fadeFrameNumber - count) * (0xffff / fadeFrameNumber);
		} else {
			step = count * (0xffff / fadeFrameNumber);
		}
		if (step < 0) {
			step = 0;
		}
	}
	// ////////////////////////////////////////////////////////////////////}
	// 逻辑
	public final void stateUpdate() {
		// The first call while Game.isLogicOn is false only sets it, so logic starts on the
		// following call.
		if (Game.isLogicOn) {
			
			if (isPause) {
				logicPause();
			} else {
				// State logic is suspended during a transition while stateFade keeps running.
				if (!isFadeOn) {
					switch (Game.state) {
					case Game.STATE_LOGO:
						logicLogo();
						break;
					case Game.STATE_CG:
						logicCg();
						break;
					case Game.STATE_STANDARD:
						logicStandard();
						break;
					case Game.STATE_SHOP:
						logicShop();
						break;
					case Game.STATE_MENU:
						logicMenu();
						break;
					case Game.STATE_OPTIONS:
						logicOptions();
						break;
					case Game.STATE_HELP:
						logicHelp();
						break;
					case Game.STATE_ABOUT:
						logicAbout();
						break;
					case Game.STATE_PAY_INFO:
						logicPayinfo();
						break;
					case Game.STATE_LOADING:
						logicLoading();
						break;
					case Game.STATE_COVER:
						logicCover();
						break;
					}
				}
				stateFade();

			}
		} else {
			Game.isLogicOn = true;
		}
	}

	/**
	 * countFade climbs from 0 to fadeFrameNumber+1; on the next call a fade-out switches to
	 * Game.stateNext (unless it is STATE_NULL) and opens a fade-in of the same type, while a
	 * fade-in just closes. With 7 frames that is 8 counting calls plus one switching call for each
	 * half.
	 */
	private void stateFade() {
		if (isFadeOn) {
			if (countFade <= fadeFrameNumber) {
				countFade++;
			} else {
				if (isFadeIn) {
					fadeClose();
				} else {
					if (Game.stateNext != Game.STATE_NULL) {
						setStateAndUpdateRes(Game.stateNext);
					}
					fadeOpen(fadeType, true);
				}
			}
		}
	}

	private void logicPause() {

	}

	// ****************************************************************

	private void logicLogo() {
		// Switches to the cover without a fade once blacktime reaches 35.
		blacktime++;
		if (blacktime >=35) { 
			setStateAndUpdateRes(Game.STATE_COVER);
		}
	}

	private void logicCg() {
		// After 30 ticks the CG fades to the cover.
		if (game.count < 30) {
			game.count++;
		} else {
			setStateAndFadeOn(Game.STATE_COVER);
		}
	}

	private void logicCover() {
		// Each menu button acts when its pressed animation ends and returns to idle: 0 fades to
		// the shop, 1 starts teaching on a save with no progress or asks to clear it otherwise, 3
		// records, 4 options, 5 help, 6 about, 2 exits.
		if (sprmenu[0].getAction()==0&&sprmenu[0].getActionPlayOver()) {
			sprmenu[0].setAction(1);
			setStateAndFadeOn(Game.STATE_SHOP);
		}
		if (sprmenu[1].getAction()==2&&sprmenu[1].getActionPlayOver()) {
			if (guanqia == 0&& gold==0&&HeroLife==1500) {
				isTeach = true;
			}else {
				isClear = true;
			}
			sprmenu[1].setAction(3);
		}
		if (sprmenu[2].getAction()==4&&sprmenu[2].getActionPlayOver()) {
			sprmenu[2].setAction(5);
			_Project.instance.gameExit();
		}
		if (sprmenu[3].getAction()==6&&sprmenu[3].getActionPlayOver()) {
			sprmenu[3].setAction(7);
			isScore = true;
		}
		if (sprmenu[4].getAction()==8&&sprmenu[4].getActionPlayOver()) {
			sprmenu[4].setAction(9);
			isOption = true;
		}
		if (sprmenu[5].getAction()==10&&sprmenu[5].getActionPlayOver()) {
			sprmenu[5].setAction(11);
			isHelp = true;
		}
		if (sprmenu[6].getAction()==12&&sprmenu[6].getActionPlayOver()) {
			sprmenu[6].setAction(13);
			isAbout = true;
		}
		if (sprkeyback.getAction()==3&&sprkeyback.getActionPlayOver()) {
			sprkeyback.setAction(2);
			isOption = false;
		}
	}

	private void logicShop() {
		// Payment results are applied with payNext for 1 and payLast for 2, then reset to 0.
		if (MsgPay.result == 1) {
			game.payNext();
			MsgPay.result = 0;
		} else if (MsgPay.result == 2) {
			game.payLast();
			MsgPay.result = 0;
		}
		//左边的箭头
		if (sprleft.getAction()==2&&sprleft.getActionPlayOver()) {
			sprleft.setAction(0);
		}
		//右边的箭头
		if (sprright.getAction()==3&&sprright.getActionPlayOver()) {
			sprright.setAction(1);
		}
		// sprzhamen sequence: 3 on entry becomes 0 (shop usable); the start button sets 1, which
		// becomes 4 (level number and tip), then 2 together with a fade to the level.
		if (sprzhamen.getAction()==3&&sprzhamen.getActionPlayOver()) {
			sprzhamen.setAction(0);
		}
		if (sprzhamen.getAction()==1&&sprzhamen.getActionPlayOver()) {
			sprzhamen.setAction(4);
		}
		if (sprzhamen.getAction()==4&&sprzhamen.getActionPlayOver()) {
			sprzhamen.setAction(2);
			setStateAndFadeOn(Game.STATE_STANDARD);
		}
		// The checks inside do not use i and each resets its button's action, so only the first of
		// the five passes can act per tick.
		for (int i = 0; i < sprshopbutton.length; i++) {
			if (sprshopbutton[0].getAction()==1&&sprshopbutton[0].getActionPlayOver()) {
				sprshopbutton[0].setAction(0);
				// On guanqia 2 without isPay the start button opens PAY_ACTIVATION, and because
				// showPayPic is then set, this press does not start the level.
				if (!isPay&&guanqia==2) {
					game.payType = Game.PAY_ACTIVATION;
					// 显示支付界面
					if (!game.showPayPic) {
						game.showPayPic = true;
						new Handler(_Project.instance.getMainLooper()) {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								// 发送消息
								game.payMessageSend();
							}
						}.sendEmptyMessage(0);
					}
				}
				if (!game.showPayPic&&sprzhamen.getAction()!=1) {
					sprzhamen.setAction(1);
				}
			}
			if (sprshopbutton[1].getAction()==3&&sprshopbutton[1].getActionPlayOver()) {
				sprshopbutton[1].setAction(10);
				isBuylife = true;
				sprshopbutton[2].setAction(6);
			}
			if (sprshopbutton[1].getAction()==11&&sprshopbutton[1].getActionPlayOver()) {
				sprshopbutton[1].setAction(2);
				isBuylife = false;
				if (!isBuythegun[shopindex]) {
					if (sprshopbutton[2].getAction() != 6) {
						sprshopbutton[2].setAction(6);
					}
				}
			}
			if (sprshopbutton[2].getAction()==7&&sprshopbutton[2].getActionPlayOver()) {
				sprshopbutton[2].setAction(6);
				// Life upgrade: at tier 0 with 1200 gold it costs 1000, leaving 200, raises
				// lifeindex to 1 and refills life to 3000. Short of gold, only the cannot-buy
				// picture appears.
				if (isBuylife) {
					if (gold<Heroupneedgold[lifeindex]) {
						cannotpay+=10;
					}
					if (lifeindex<Herolifemax.length-2) {
						if (gold>=Heroupneedgold[lifeindex]) {
							gold-=Heroupneedgold[lifeindex];
							intscore[2]+=Heroupneedgold[lifeindex];
							lifeindex++;
							HeroLife = Herolifemax[lifeindex];
						}
					}
					
				}else {
					if (gold<gunneedgold[shopindex]) {
						cannotpay+=10;
					}
					// Unowned gun 5: its ammo is set to one pack before the PAY_GAME_3 payment
					// opens; ownership is not set here.
					if (shopindex==5&&!isBuythegun[shopindex]) {
						Gun.danjiazidan[shopindex] = zidanadd[shopindex];
						game.payType = Game.PAY_GAME_3;
						// 显示支付界面
						if (!game.showPayPic) {
							game.showPayPic = true;
							new Handler(_Project.instance.getMainLooper()) {
								@Override
								public void handleMessage(Message msg) {
									super.handleMessage(msg);
									// 发送消息
									game.payMessageSend();
								}
							}.sendEmptyMessage(0);
						}
						
					}else {
						// Other guns unlock for gold and start with one pack of ammo.
						if (!isBuythegun[shopindex]) {
							if (gold>=gunneedgold[shopindex]) {
								isBuythegun[shopindex] = true;
								gold-=gunneedgold[shopindex];
								intscore[2]+=gunneedgold[shopindex];
								Gun.danjiazidan[shopindex] = zidanadd[shopindex];
							}
						}
					}
				}
				// Both records are saved after every buy attempt, whether it succeeded or not.
				Game.mo.saveData((byte)2,game);
				Game.mo.saveData((byte)1,game);
			}
			if (sprshopbutton[3].getAction()==7&&sprshopbutton[3].getActionPlayOver()) {
				sprshopbutton[3].setAction(6);
				if (!isBuylife) {
					if (isBuythegun[shopindex]) {
						// Ammo pack: gun 1 at 950 rounds costs 120 gold and adds 90, and the 1040
						// is clamped to 999; at 999 no pack is sold.
						if (gold>=zidanneedgold[shopindex]) {
							if (Gun.danjiazidan[shopindex]<999) {
								gold-=zidanneedgold[shopindex];
								intscore[2]+=zidanneedgold[shopindex];
								Gun.danjiazidan[shopindex]+=zidanadd[shopindex];
								
								if (Gun.danjiazidan[shopindex]>=999) {
									Gun.danjiazidan[shopindex] = 999;
								}
							}
						}
					}
				}
				Game.mo.saveData((byte)1,game);
				Game.mo.saveData((byte)2,game);
			}
			if (sprshopbutton[4].getAction()==9&&sprshopbutton[4].getActionPlayOver()) {
				sprshopbutton[4].setAction(8);
				goldshow = true;
			}
		}
	}

	private void logicStandard() {
		// From 140 the countdown reaches 1 after 139 ticks; then, on guanqia 1 without isPay, the
		// PAY_GAME_7 picture opens, isPayBao queues the sprzhadan sequence and ten more spawns are
		// allowed.
		if (特殊体验计数器>=0) {
			特殊体验计数器--;
		}
		if (特殊体验计数器==1) {
			if (!isPay&&guanqia==1) {
				game.payType = Game.PAY_GAME_7;
				// 显示支付界面
				game.showPayPic = true;
				isPayBao = true;
				enemymax+=10;
			}
		}
		// Cooldown for the empty-gun sound set in StandardEvent.
		if (ka>0) {
			ka--;
		}
		if (MsgPay.result == 1) {
			game.payNext();
			MsgPay.result = 0;
		} else if (MsgPay.result == 2) {
			game.payLast();
			MsgPay.result = 0;
		}
		// While a payment picture is up, the level is frozen once payment results are handled.
		if (game.showPayPic) {
			return;
		}
		if (!isEnd) {
			if (!isMenu) {
				// isPayBao starts the chain: sprzhadan plays action 1, then sprbao action 1, then
				// every enemy is hit; sprzhadan's start counts in intscore[5] and both records are
				// saved.
				if (isPayBao) {
					isPayBao = false;
					sprhurt.setAction(2);
					isBao = true;
					if (sprzhadan.getAction()==0) {
						intscore[5]++;
						sprzhadan.setAction(1);
					}
					Game.mo.saveData((byte)2,game);
					Game.mo.saveData((byte)1,game);
				}
				if (sprzhadan.getAction()==1&&sprzhadan.getActionPlayOver()) {
					sprzhadan.setAction(0);
					Game.mo.voiceStartSound(21);
					sprbao.setAction(1);
				}
				if (sprhurt.getAction()==1&&sprhurt.getActionPlayOver()) {
					sprhurt.setAction(0);
				}
				// When sprbao finishes, every enemy takes Behit(1000).
				if (sprbao.getAction()==1&&sprbao.getActionPlayOver()) {
					sprbao.setAction(0);
					for (int i = 0; i < vecEnemy.size(); i++) {
						((Enemy) vecEnemy.elementAt(i))
								.Behit(1000);
					}
					isBao = false;
				}
				// Enemy logic, spawning and collisions run only while neither sprbao nor sprzhadan
				// is playing action 1.
				if (sprbao.getAction()!=1&&sprzhadan.getAction()!=1) {
					for (int i = 0; i < vecEnemy.size(); i++) {
						if (((Enemy) vecEnemy.elementAt(i)).SprEnemy.getActionPlayPause()) {
							((Enemy) vecEnemy.elementAt(i)).SprEnemy.setActionPlayPause(false);
						}
					}
					// Bullets of gun 5 follow the gun, 10 pixels above it.
					if (gun.index == 5) {
						for (int i = 0; i < gun.veczidan.size(); i++) {
							((zidan) gun.veczidan.elementAt(i)).spriteX.setPosition(
									gun.SprGun.getX(), gun.SprGun.getY() - 10);
						}
					}
					if (sprfireEffort.getAction()==0&&sprfireEffort.getActionPlayOver()) {
						sprfireEffort.setAction(1);
					}
									
					if (sprfireEffort.getAction()==2&&sprfireEffort.getActionPlayOver()) {
						sprfireEffort.setAction(1);
					}
					// sprzhamen at level start: action 3 becomes 0, which enables play; after a
					// result, action 1 becomes 2, which enables settlement.
					if (sprzhamen.getAction()==3&&sprzhamen.getActionPlayOver()) {
						sprzhamen.setAction(0);
					}
					if (sprzhamen.getAction()==1&&sprzhamen.getActionPlayOver()) {
						sprzhamen.setAction(2);
					}
					
					// When the fail or win animation ends, sprzhamen goes to action 1.
					if (sproverfail.getAction()==0&&sproverfail.getActionPlayOver()) {
						sproverfail.setAction(1);
						sprzhamen.setAction(1);
					}
					if (sproverwin.getAction()==0&&sproverwin.getActionPlayOver()) {
						sproverwin.setAction(1);
						sprzhamen.setAction(1);
					}
					// Win and fail are checked only at sprzhamen action 0, and setting the result
					// sprite to action 0 makes each fire once.
					if (sprzhamen.getAction()==0) {
						// A failure restores gold to goldlast, dropping gold earned in the level.
						if (HeroLife<=0&&sproverfail.getAction()==1) {
							isFail = true;
							gold = goldlast;
							sproverfail.setAction(0);
							Game.mo.voiceStartSound(20);
						}
						// A win needs all spawns done (isOver) and an empty field. guanqia is
						// raised here, before settlement pays the reward, and intscore[3] keeps
						// the highest guanqia+1 seen.
						if (isOver&&vecEnemy.size()<=0&&sproverwin.getAction()==1) {
							isWin = true;
							
							if (!isPay&&guanqia==1) {
								game.payType = Game.PAY_ACTIVATION;
								// 显示支付界面
								if (!game.showPayPic) {
									game.showPayPic = true;
									
									new Handler(_Project.instance.getMainLooper()) {
										@Override
										public void handleMessage(Message msg) {
											super.handleMessage(msg);
											// 发送消息
											game.payMessageSend();
										}
									}.sendEmptyMessage(0);
								}
							}
							guanqia++;
							if (guanqia+1>intscore[3]) {
								intscore[3] = guanqia+1;
							}
							sproverwin.setAction(0);
							Game.mo.voiceStartSound(19);
						}
						
						for (int i = 0; i < vecEnemy.size(); i++) {
							((Enemy) vecEnemy.elementAt(i))
									.logic();
						}
						// 波次之间场上还有敌人时暂停出怪
						ismake = true;
						// At a wave boundary the spawn timer stops while enemies remain, so each
						// wave must be cleared before the next starts.
						if (vecEnemy.size()>0) {
							if (guanqia<5) {
								if (enemycount==valnumber1) {
									ismake = false;
								}
							}else if (guanqia<15) {
								if ((enemycount==valnumber1)||(enemycount==valnumber2)) {
									ismake = false;
								}
							}else {
								if ((enemycount==valnumber1)||(enemycount==valnumber2)||(enemycount==valnumber3)) {
									ismake = false;
								}
							}
						}
						// makewaitCount is a tick counter toward makewait; enemycount counts
						// spawned enemies. The tick counter does not advance
						// during isTeach, so teaching spawns come only from the tap in
						// StandardEvent.
						if (ismake) {
							if (!isTeach) {
								makewaitCount++;
							}
							
						}
						// Spawning happens when the timer passes makewait; once enemycount reaches
						// enemymax the next expiry sets isOver instead.
						if (makewaitCount > makewait) {
							makewaitCount = 0;
							if (enemycount < enemymax) {
								int index = 0;
								// Enemy type per level band. In the first band getRandomInt(10) >
								// guanqia passes less often as guanqia grows, giving way to types
								// 1 and 5; from guanqia 49 no band matches and every spawn is type
								// 0.
								if (guanqia < 4) {
									if (Util.getRandomInt(10)>guanqia) {
										index = 0;
									}else {
										if (Util.getRandomInt(5)>0) {
											index = 1;
										}else {
											index = 5;
										}
									}
								}else if (guanqia < 7) {
									if (Util.getRandomInt(3)>0) {
										index = 0;
									}else {
										if (Util.getRandomInt(4)>0) {
											index = 1;
										}else {
											if (Util.getRandomInt(3)>0) {
												index = 6;
											}else {
												if (Util.getRandomInt(4)>0) {
													index = 5;
												}else {
													index = 2;
												}
											}
										}
									}
								}else if (guanqia < 10) {
									if (Util.getRandomInt(2)>0) {
										index = 0;
									}else {
										if (Util.getRandomInt(2)>0) {
											index = 1;
										}else {
											if (Util.getRandomInt(3)>0) {
												index = 6;
											}else {
												if (Util.getRandomInt(3)>0) {
													index = 5;
												}else {
													if (Util.getRandomInt(3)>0) {
														index = 2;
													}else {
														index = 3;
													}
												}
											}
										}
									}
								}else if (guanqia < 13) {
									if (Util.getRandomInt(2)>0) {
										index = 1;
									}else {
										if (Util.getRandomInt(3)>0) {
											index = 6;
										}else {
											if (Util.getRandomInt(3)>0) {
												index = 5;
											}else {
												if (Util.getRandomInt(2)>0) {
													index = 0;
												}else {
													if (Util.getRandomInt(5)>0) {
														index = 2;
													}else {
														if (Util.getRandomInt(3)>0) {
															index = 4;
														}else {
															index = 3;
														}
													}
												}
												
											}
										}
									}
								}else if (guanqia < 16) {
									if (Util.getRandomInt(2)>0) {
										index = 1;
									}else {
										if (Util.getRandomInt(3)>0) {
											index = 6;
										}else {
											if (Util.getRandomInt(3)>0) {
												index = 5;
											}else {
												if (Util.getRandomInt(2)>0) {
													index = 2;
												}else {
													if (Util.getRandomInt(2)>0) {
														index = 4;
													}else {
														index = 3;
													}
												}
											}
										}
									}
								}else if (guanqia < 20) {
									if (Util.getRandomInt(3)>1) {
										index = 1;
									}else {
										if (Util.getRandomInt(3)>0) {
											index = 6;
										}else {
											if (Util.getRandomInt(2)>0) {
												index = 2;
											}else {
												if (Util.getRandomInt(2)>0) {
													index = 5;
												}else {
													if (Util.getRandomInt(2)>0) {
														index = 4;
													}else {
														index = 3;
													}
												}
											}
										}
									}
								}else if (guanqia < 35) {
									if (Util.getRandomInt(3)>1) {
										index = 1;
									}else {
										if (Util.getRandomInt(3)>1) {
											index = 6;
										}else {
											if (Util.getRandomInt(3)>1) {
												index = 2;
											}else {
												if (Util.getRandomInt(3)>1) {
													index = 5;
												}else {
													if (Util.getRandomInt(3)>1) {
														index = 4;
													}else {
														if (Util.getRandomInt(3)>1) {
															index = 3;
														}else {
															index = 0;
														}
													}
												}
											}
										}
									}
								}else if (guanqia < 49) {
									if (Util.getRandomInt(3)>1) {
										index = 6;
									}else {
										if (Util.getRandomInt(3)>0) {
											index = 2;
										}else {
											if (Util.getRandomInt(3)>1) {
												index = 5;
											}else {
												if (Util.getRandomInt(3)>1) {
													index = 4;
												}else {
													if (Util.getRandomInt(3)>0) {
														index = 3;
													}else {
														if (Util.getRandomInt(3)>1) {
															index = 1;
														}else {
															index = 0;
														}
													}
												}
											}
										}
									}
								}
								vecEnemy.addElement(new Enemy(sprdata[index], sprbaozhadata, sprzidandata, index,MapX));
								
								enemycount++;
								// When level index 1 without isPay reaches its total, two of each
								// type 0..6 are added at once and enemymax rises by the same 14,
								// then the countdown is armed.
								if (!isPay&&guanqia==1&&enemycount>=enemymax&&!isfirst) {
									isfirst = true;
									for (int i = 0; i < 2; i++) {
										for (int j = 0; j < 7; j++) {
											vecEnemy
											.addElement(new Enemy(
													sprdata[j],
													sprbaozhadata,
													sprzidandata,j,MapX));
											enemycount++;
											enemymax++;
										}
									}
									
									特殊体验计数器 = 140;
									
								}
								// The pause before the next spawn is getRandomInt(40) minus
								// enemycount, floored at 0, so it tends to shrink as the level
								// goes on. A wave boundary adds getRandomInt(30)+50, and makewait
								// adds getRandomInt(20) on top.
								delayTime = (Util.getRandomInt(40) - enemycount);
								if (delayTime < 0) {
									delayTime = 0;
								}
								if (guanqia < 5) {
									if (enemycount==valnumber1) {
										intervalTime = Util
												.getRandomInt(30) + 50;
										delayTime += intervalTime;
									}
								}else if (guanqia < 15) {
									if ((enemycount==valnumber1)||(enemycount==valnumber2)) {
										intervalTime = Util
												.getRandomInt(30) + 50;
										delayTime += intervalTime;
									}
								}else {
									if ((enemycount==valnumber1)||(enemycount==valnumber2)||(enemycount==valnumber3)) {
										intervalTime = Util
												.getRandomInt(30) + 50;
										delayTime += intervalTime;
									}
								}
								makewait = Util.getRandomInt(20)+delayTime;
							} else {
								// All spawns are done; the win check also needs an empty field.
								isOver = true;
							}
						}
						// 子弹与敌人的碰撞
						for (int i = layerOrder.length - 1; i >= 0; i--) {
							for (int j = 0; j < gun.veczidan.size(); j++) {
								if (((Enemy) vecEnemy.elementAt(layerOrder[i])).SprEnemy
										.getAction()!=2) {
									if (((zidan) gun.veczidan.elementAt(j)).spriteX
											.getFrameCollidesNumber() > 0) {
										if (((Enemy) vecEnemy.elementAt(layerOrder[i])).SprEnemy
												.isFrameCollidesWith(
														((zidan) gun.veczidan
																.elementAt(j)).spriteX,
														0,
														0, true)) {
											// Hit effect at the bullet's position: action 0 for
											// enemy types above 0, action 2 for type 0.
											if (((Enemy) vecEnemy
													.elementAt(layerOrder[i])).index > 0) {
												sprfireEffort.setAction(0);
												sprfireEffort.setPosition(
														((zidan) gun.veczidan
																.elementAt(j))
																.spriteX.getX(),
														((zidan) gun.veczidan
																.elementAt(j))
																.spriteX.getY());
											} else if (((Enemy) vecEnemy
													.elementAt(layerOrder[i])).index == 0) {
												sprfireEffort.setAction(2);
												sprfireEffort.setPosition(
														((zidan) gun.veczidan
																.elementAt(j))
																.spriteX.getX(),
														((zidan) gun.veczidan
																.elementAt(j))
																.spriteX.getY());
											}
											((Enemy) vecEnemy
													.elementAt(layerOrder[i]))
													.Behit(((zidan) gun.veczidan
															.elementAt(j)).Attack);
											
											// 穿透型子弹不消失
											if (!((((zidan) gun.veczidan
													.elementAt(j)).isAOE&&((Enemy) vecEnemy.elementAt(layerOrder[i])).index == 0)||
													((zidan) gun.veczidan
															.elementAt(j)).index == 2||((zidan) gun.veczidan
																	.elementAt(j)).index == 4||((zidan) gun.veczidan
																			.elementAt(j)).index == 5)) {
												// A bullet survives when it is AOE and hit a type-0
												// enemy, or when its index is 2, 4 or 5; others are
												// removed, and j-- keeps the loop on the bullet
												// shifted into slot j.
												gun.veczidan.removeElementAt(j);
												j--;
											}
										}
									}
								}
							}
						}
						// Dead enemies are removed, with i-- so the element shifted into slot i is
						// still checked.
						for (int i = 0; i < vecEnemy.size(); i++) {
							if (((Enemy) vecEnemy.elementAt(i)).isDead) {
								vecEnemy.removeElementAt(i);
								i--;
							}
						}
					
						gun.logic();
					}

				}else {
					// While the menu is open, enemy animations are paused; they resume once the
					// sequences above are idle.
					for (int i = 0; i < vecEnemy.size(); i++) {
						((Enemy) vecEnemy.elementAt(i)).SprEnemy
								.setActionPlayPause(true);
					}
				}
			}else {
				// sprgou finishing fades to the cover; sprcha finishing closes the confirmation.
				if (isBack) {
					if (sprgou.getAction()==0&&sprgou.getActionPlayOver()) {
						sprgou.setAction(1);
						setStateAndFadeOn(Game.STATE_COVER);
					}
					if (sprcha.getAction()==2&&sprcha.getActionPlayOver()) {
						sprcha.setAction(3);	
						isBack = false;
					}
				}else {
					// Pause menu: entry 0 resumes, 1 opens options, 2 asks to confirm leaving;
					// sprkeyback finishing closes options.
					if (sprstop[0].getAction()==0&&sprstop[0].getActionPlayOver()) {
						sprstop[0].setAction(1);
						isMenu = false;
					}
					if (sprstop[1].getAction()==2&&sprstop[1].getActionPlayOver()) {
						sprstop[1].setAction(3);
						isOption = true;
						sprkeyback.setAction(2);
					}
					if (sprstop[2].getAction()==4&&sprstop[2].getActionPlayOver()) {
						isBack = true;
						sprstop[2].setAction(5);
					}
					if (sprkeyback.getAction()==3&&sprkeyback.getActionPlayOver()) {
						sprkeyback.setAction(0);
						isOption = false;
					}
				}
				
				
				for (int i = 0; i < vecEnemy.size(); i++){
					((Enemy) vecEnemy.elementAt(i)).SprEnemy.setActionPlayPause(true);
				}
			}
		}else {
			// 通关画面向上滚动
			if (EndY > 0) {
				// When EndY reaches 0 the save is cleared and reloaded and the game fades to the
				// cover.
				EndY--;
			} else {
				Game.mo.clearData((byte)1,game);
				Game.mo.loadData((byte) 1, game);
				Game.mo.loadData((byte)2,game);
				setStateAndFadeOn(Game.STATE_COVER);
			}
		}
		
	}

	private void logicMenu() {

	}
	private void logicOptions() {
		// game.count drives the help arrows' bounce.
		game.count++;
	}

	private void logicHelp() {
		game.count++;
	}

	private void logicAbout() {

	}

	private void logicLoading() {
		
		// After level select, game.count climbs to 20, the 100% drawn by drawLoading, and then the
		// level is entered with a fade.
		if (isxuanguan) {
			if (game.count < 20) {
				game.count++;
			} else {
				if (!isFadeOn) {
					setStateAndFadeOn(Game.STATE_STANDARD);
				}
			}
		}
	}
	
	private void logicPayinfo() {
		// While confirming, game.payFinish is called on every tick.
		if (isPay) {
			game.payFinish();
		}
	}

	private String[] strcut(String str, int width) {
		// Passes MyCanvas.paint, the text and the width to Util.getStringSub and returns its
		// lines.
		return Util.getStringSub(MyCanvas.paint, str, width);
	}
	/**
	 * Sorts enemy indexes by sprite y. Example: y 200, 150, 180 for enemies 0, 1, 2 give
	 * layerOrder 1, 2, 0.
	 */
	private void layerCheck(Vector spr) {
		layerOrder = new int[spr.size()];
		layerY = new int[spr.size()];
		for (int i = 0; i < spr.size(); i++) {
			layerOrder[i] = i;
		}
		if (spr.size() > 0) {
			for (int i = 0; i < spr.size(); i++) {
				layerY[i] = ((Enemy) spr.elementAt(i)).SprEnemy.getY();
			}
		}
		// Each pass i swaps in any later smaller y, leaving the smallest remaining y at i, so both
		// arrays end in ascending y.
		for (int i = 0; i < layerY.length; i++) {
			for (int j = i; j < layerY.length - 1; j++) {
				if (layerY[i] > layerY[j + 1]) {
					int t;
					t = layerY[i];
					layerY[i] = layerY[j + 1];
					layerY[j + 1] = t;
					t = layerOrder[i];
					layerOrder[i] = layerOrder[j + 1];
					layerOrder[j + 1] = t;
				}
			}
		}
	}
	/**
	 * Returns 0..count-1 shuffled by swapping each slot with the slot getRandomInt(count) picks;
	 * for count 3 the result is an arrangement such as 2, 0, 1.
	 */
	private int[] makeButtonPos( int count)
	{
		int[] shengyu = new int[count];
		for (int i = 0; i < count; i++) {
			shengyu[i]  = i;
		}
		for (int i = 0; i < count; i++) {
			int pick = Util.getRandomInt(count);
			if (i!=pick) {
				int temp = shengyu[i];
				shengyu[i] = shengyu[pick];
				shengyu[pick] = temp;
			}
		}
		return shengyu;
	}
	/**
	 * An outline of thickness k from four fills: full-width top and bottom, and sides between
	 * them; a 60x60 frame with k 6 has 6x48 sides.
	 */
	private void drawRectkuang(Canvas g, int x, int y, int width, int height,int color,int k) {
        Render.drawFill(g, x, y, width, k, color);//上
        Render.drawFill(g, x, y + k, k,  height - k * 2, color);//左
        Render.drawFill(g, x + width - k, y + k, k,  height - k * 2, color);//右
        Render.drawFill(g, x, y + height - k, width, k, color);//下
        
    }
}
