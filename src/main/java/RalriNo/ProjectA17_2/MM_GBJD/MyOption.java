package RalriNo.ProjectA17_2.MM_GBJD;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * Settings, saved records and sound.
 */
public class MyOption {
	/** 音乐开关 */
	public boolean isMusicOn = true;
	/** 音效开关 */
	public boolean isSoundOn = true;
	/** 音乐播放器 (player 1) */
	public MediaPlayer playerMusic;

	/** Effects by the number the callers play, 1 to 22. */
	private static final int[] SOUNDS = { 0, R.raw.button, R.raw.death, R.raw.death0, R.raw.fire0,
			R.raw.fire1, R.raw.fire2, R.raw.fire4, R.raw.fire5, R.raw.gun0, R.raw.gun1, R.raw.gun2,
			R.raw.gun3, R.raw.gun4, R.raw.run0, R.raw.run1, R.raw.gun6, R.raw.run5, R.raw.gun5,
			R.raw.win, R.raw.fail, R.raw.hedan, R.raw.cg };
	/** What a record not yet saved loads: the values the game starts with. */
	private static final boolean[] DEFAULT_GUNS = MyView.isBuythegun.clone();
	private static final int[] DEFAULT_AMMO = Gun.danjiazidan.clone();

	/** 音效 (player 2) */
	private SoundPool soundPool;
	private int[] soundIds;

	/**
	 * Frees player id, then makes the music player from R.raw rawId; it plays on voiceStart.
	 */
	public void voiceCreate(byte id, byte type, int rawId, boolean loop) {
		voiceRelease(id);
		playerMusic = MediaPlayer.create(_Project.mContext, rawId);
		if (playerMusic != null) {
			playerMusic.setLooping(loop);
		}
	}

	/** Plays the music, only while music is on. */
	public void voiceStart(byte id) {
		if (isMusicOn && playerMusic != null) {
			playerMusic.start();
		}
	}

	/** 1 stops and frees the music, 2 the effects. */
	public void voiceRelease(byte id) {
		if (id == 1 && playerMusic != null) {
			playerMusic.release();
			playerMusic = null;
		} else if (id == 2 && soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}

	/** Loads the effects. */
	public void voiceCreateSound() {
		voiceRelease((byte) 2);
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		soundIds = new int[SOUNDS.length];
		for (int i = 1; i < SOUNDS.length; i++) {
			soundIds[i] = soundPool.load(_Project.mContext, SOUNDS[i], 1);
		}
	}

	/** Plays effect n, only while sound is on. */
	public void voiceStartSound(int n) {
		if (isSoundOn && soundPool != null) {
			soundPool.play(soundIds[n], 1, 1, 1, 0, 1);
		}
	}

	private static SharedPreferences record(byte n) {
		return _Project.mContext.getSharedPreferences("record" + n, Context.MODE_PRIVATE);
	}

	/**
	 * Record 1: progress (gold, level, life level, guns, ammo, score table). Record 2: settings,
	 * activation and statistics.
	 */
	public void saveData(byte n, Game game) {
		SharedPreferences.Editor e = record(n).edit();
		if (n == 1) {
			e.putInt("gold", MyView.gold);
			e.putInt("guanqia", MyView.guanqia);
			e.putInt("lifeindex", MyView.lifeindex);
			for (int i = 0; i < MyView.isBuythegun.length; i++) {
				e.putBoolean("gun" + i, MyView.isBuythegun[i]);
			}
			putInts(e, "ammo", Gun.danjiazidan);
			putInts(e, "score", game.scoreArray);
		} else {
			e.putBoolean("music", isMusicOn);
			e.putBoolean("sound", isSoundOn);
			e.putBoolean("pay", MyView.isPay);
			e.putBoolean("paymax", MyView.isPayMax);
			putInts(e, "kill", MyView.intkill);
			putInts(e, "stat", MyView.intscore);
		}
		e.commit();
	}

	/** A record not yet saved, or cleared, loads the starting values. */
	public void loadData(byte n, Game game) {
		SharedPreferences p = record(n);
		if (n == 1) {
			MyView.gold = p.getInt("gold", 0);
			MyView.guanqia = p.getInt("guanqia", 0);
			MyView.lifeindex = p.getInt("lifeindex", 0);
			for (int i = 0; i < MyView.isBuythegun.length; i++) {
				MyView.isBuythegun[i] = p.getBoolean("gun" + i, DEFAULT_GUNS[i]);
			}
			getInts(p, "ammo", Gun.danjiazidan, DEFAULT_AMMO);
			getInts(p, "score", game.scoreArray, new int[game.scoreArray.length]);
		} else {
			isMusicOn = p.getBoolean("music", true);
			isSoundOn = p.getBoolean("sound", true);
			MyView.isPay = p.getBoolean("pay", false);
			MyView.isPayMax = p.getBoolean("paymax", false);
			getInts(p, "kill", MyView.intkill, new int[MyView.intkill.length]);
			getInts(p, "stat", MyView.intscore, new int[MyView.intscore.length]);
		}
	}

	public void clearData(byte n, Game game) {
		record(n).edit().clear().commit();
	}

	private static void putInts(SharedPreferences.Editor e, String key, int[] values) {
		for (int i = 0; i < values.length; i++) {
			e.putInt(key + i, values[i]);
		}
	}

	private static void getInts(SharedPreferences p, String key, int[] values, int[] defaults) {
		for (int i = 0; i < values.length; i++) {
			values[i] = p.getInt(key + i, defaults[i]);
		}
	}
}
