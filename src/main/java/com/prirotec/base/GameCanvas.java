/*
 * Runs a card-matching game on one SurfaceView: a static 8-column by 12-row board of 96 cards
 * whose inner 60 slots are dealt in pairs, plus menu, help, level-select, shop and popup screens.
 * State lives in static fields shared by all methods, chiefly gameState and secState, which
 * together pick both the drawn screen and the active button set returned by getButtoms. Touches
 * are scaled to logical coordinates and then sent to doButtom or to touchScreen and touchCard.
 * onTimer advances one frame and, while playing, calls runGame, which counts down the clock,
 * slides cards in mode 1, and clears the level or reshuffles. drawGame paints the same state and
 * posts it to the surface; onTouchEvent, onTimer, drawGame and the back-key branch of onKeyDown
 * all lock on the canvas, so a frame never interleaves with an input.
 */
package com.prirotec.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.prirotec.object.Card;
import com.prirotec.object.Effect;
import com.prirotec.object.LevelObject;
import com.prirotec.object.MyButtom;
import com.prirotec.object.NumberTwo;
import com.prirotec.object.Pao;
import com.prirotec.object.Star;
import com.wt.test.MyBitmap;

import java.util.Vector;

/**
 * The whole game screen: menu (1), help (2), playing (3), level select (6), level cleared (7),
 * one-item shop (8) and all-items shop (9). secState is a popup over a state: 1 time up, 2 the
 * first-start gift, 3 the full-game offer, 4 ten of an item, 5 the gift pack.
 */
public class GameCanvas extends GameInfo implements SurfaceHolder.Callback {
	/**
	 * Current screen; setGameState is the only place in this class that assigns it, after running
	 * the entry steps for the new state.
	 */
	public static int gameState = 0;
	/**
	 * -1 means no popup; while it is 1..5 its buttons replace the screen's, board taps are ignored
	 * and runGame is skipped.
	 */
	public static int secState = -1;
	/**
	 * Popup that button 70 returns to.
	 */
	public static int seclastState = -1;
	/**
	 * [0] is the selected first card's pos, [1] the last tapped second card; -1 when unset.
	 */
	public static int[] gamekey = { -1, -1 };
	/**
	 * Set by pay; while true, onTouchEvent and the back key do nothing.
	 */
	public static boolean isPhone = false;
	// 0..3 道具数量 4 首次礼包 5,6 模式激活 7..10 购买记录
	public static int[] poolNumber = new int[11];
	/**
	 * Item index 0..3 shown by the one-item shop.
	 */
	public static int preId = 0;
	/**
	 * Item offered by popup 4 after useItem found none left; -1 when none.
	 */
	public static int randomId = -1;
	public static int modemodeId = -1;
	/**
	 * Level-select page, 0 or 1; each page holds 20 levels.
	 */
	public static int levelId = 0;
	public static int gameMode = 0;
	public static int gameLevelNumber = 0;
	/**
	 * Per-level progress for each mode: -1 locked, 0 open but not yet starred, 1..3 best stars, as
	 * canvasCreate's defaults and levelClear set them.
	 */
	public static int[] mode0Data = new int[40];
	public static int[] mode1Data = new int[40];
	public static LevelObject[] levelAry = new LevelObject[40];
	/**
	 * Horizontal scroll offset of the level pages, eased toward -levelId * LevelObject.pageWidth
	 * by onTimer.
	 */
	public static int levelTemp = 0;
	/**
	 * Indexed by board pos = col * ROWS + row; slots whose state is over or die count as empty.
	 */
	public static Card[] vCard = new Card[96];
	public static Vector<Effect> vEffect = new Vector<Effect>();
	public static Sound sound = null;
	public static boolean musicSwitch = true;

	public static int[] lianNumber = { ImageName.IMG_LIANJINUMBER0, ImageName.IMG_LIANJINUMBER1,
			ImageName.IMG_LIANJINUMBER2, ImageName.IMG_LIANJINUMBER3, ImageName.IMG_LIANJINUMBER4,
			ImageName.IMG_LIANJINUMBER5, ImageName.IMG_LIANJINUMBER6, ImageName.IMG_LIANJINUMBER7,
			ImageName.IMG_LIANJINUMBER8, ImageName.IMG_LIANJINUMBER9 };
	public static int[] scoreNumber = { ImageName.IMG_SCORENUMBER0, ImageName.IMG_SCORENUMBER1,
			ImageName.IMG_SCORENUMBER2, ImageName.IMG_SCORENUMBER3, ImageName.IMG_SCORENUMBER4,
			ImageName.IMG_SCORENUMBER5, ImageName.IMG_SCORENUMBER6, ImageName.IMG_SCORENUMBER7,
			ImageName.IMG_SCORENUMBER8, ImageName.IMG_SCORENUMBER9 };
	public static int[] levelNumber = { ImageName.IMG_LEVELNUMBER0, ImageName.IMG_LEVELNUMBER1,
			ImageName.IMG_LEVELNUMBER2, ImageName.IMG_LEVELNUMBER3, ImageName.IMG_LEVELNUMBER4,
			ImageName.IMG_LEVELNUMBER5, ImageName.IMG_LEVELNUMBER6, ImageName.IMG_LEVELNUMBER7,
			ImageName.IMG_LEVELNUMBER8, ImageName.IMG_LEVELNUMBER9 };

	static final int[] MUSIC = { R.raw.music0, R.raw.music1, R.raw.music2, R.raw.music3,
			R.raw.music4, R.raw.music5, R.raw.music6, R.raw.music7, R.raw.music8, R.raw.music9,
			R.raw.music10, R.raw.music11, R.raw.music12, R.raw.music13, R.raw.music14,
			R.raw.music15, R.raw.music16, R.raw.music17, R.raw.music18 };

	// 棋盘: 8列 x 12行, pos = 列 * 12 + 行, 外圈为空
	public static final int COLS = 8;
	public static final int ROWS = 12;
	/**
	 * Spacing between card centres; a card at pos sits at (BOARD_X + col * STEP, BOARD_Y + row *
	 * STEP).
	 */
	public static final int STEP = 59;
	public static final int BOARD_X = 34;
	public static final int BOARD_Y = 120;

	/**
	 * Level countdown; runGame subtracts 50 each frame and item 3 adds 20000, so timeAt can exceed
	 * timeMax.
	 */
	public static int timeMax = 0;
	public static int timeAt = 0;
	public static int score = 0;
	/**
	 * Combo length, and the count since the last removal; a removal within 3000 of the previous
	 * one extends the combo.
	 */
	static int lianCount = 0;
	static int lianTime = 0;
	/**
	 * True while mode 1 cards are sliding; touchScreen ignores board taps then.
	 */
	static boolean isMove = false;

	static Vector<Pao> vPao = new Vector<Pao>();
	static NumberTwo[] helpNumber = new NumberTwo[6];
	static int helpIndex = 0;
	static Star[] vStar = new Star[0];
	static MyButtom pressButtom = null;

	/**
	 * Menu ids 2 and 5 have no case in doButtom, so they reach its default branch and switch to
	 * the button's own gameState.
	 */
	static MyButtom[] menuButtom = { new MyButtom(0, ImageName.IMG_MENU0, 240, 360, 6),
			new MyButtom(1, ImageName.IMG_MENU1, 240, 450, 6),
			new MyButtom(2, ImageName.IMG_MENU2, 240, 540, 9),
			new MyButtom(3, ImageName.IMG_MENU3, 240, 630, 1),
			new MyButtom(4, ImageName.IMG_MENU4, 90, 780, 1),
			new MyButtom(5, ImageName.IMG_MENU6, 390, 780, 2) };
	static MyButtom[] levelButtom = { new MyButtom(10, ImageName.IMG_BT0, 60, 800, 6),
			new MyButtom(11, ImageName.IMG_BT1, 420, 800, 6),
			new MyButtom(12, ImageName.IMG_BT2, 240, 800, 1) };
	static MyButtom[] poolButtom = { new MyButtom(20, ImageName.IMG_CPP0, 160, 50, 3),
			new MyButtom(21, ImageName.IMG_CPP1, 250, 50, 3),
			new MyButtom(22, ImageName.IMG_CPP2, 340, 50, 3),
			new MyButtom(23, ImageName.IMG_CPP3, 430, 50, 3) };
	static MyButtom[] winButtom = { new MyButtom(30, ImageName.IMG_SECUI11, 140, 560, 3),
			new MyButtom(31, ImageName.IMG_SECUI10, 340, 560, 6),
			new MyButtom(32, ImageName.IMG_SECUI12, 240, 650, 7) };
	static MyButtom[] shopButtom = { new MyButtom(40, ImageName.IMG_SECUI15, 240, 250, 9),
			new MyButtom(41, ImageName.IMG_SECUI16, 240, 340, 9),
			new MyButtom(42, ImageName.IMG_SECUI17, 240, 430, 9),
			new MyButtom(43, ImageName.IMG_SECUI19, 240, 520, 9),
			new MyButtom(44, ImageName.IMG_CPP0, 90, 640, 8),
			new MyButtom(45, ImageName.IMG_CPP1, 190, 640, 8),
			new MyButtom(46, ImageName.IMG_CPP2, 290, 640, 8),
			new MyButtom(47, ImageName.IMG_CPP3, 390, 640, 8),
			new MyButtom(48, ImageName.IMG_BT2, 240, 790, 1) };
	static MyButtom[] shopOneButtom = { new MyButtom(50, ImageName.IMG_SECUI21, 240, 380, 8),
			new MyButtom(51, ImageName.IMG_SECUI22, 240, 470, 8),
			new MyButtom(52, ImageName.IMG_SECUI23, 240, 560, 8),
			new MyButtom(53, ImageName.IMG_BT2, 240, 790, 9) };
	// 弹出框按钮, 按 secState 1..5 排列
	static MyButtom[][] secButtom = { {},
			{ new MyButtom(60, ImageName.IMG_SECUI8, 240, 360, 3),
					new MyButtom(61, ImageName.IMG_SECUI9, 240, 450, 6),
					new MyButtom(62, ImageName.IMG_SECUI10, 240, 540, 6) },
			{ new MyButtom(63, ImageName.IMG_SECUI6, 240, 430, 1),
					new MyButtom(64, ImageName.IMG_SECUI7, 240, 530, 1) },
			{ new MyButtom(65, ImageName.IMG_SECUI6, 240, 430, 6),
					new MyButtom(66, ImageName.IMG_SECUI7, 240, 530, 6) },
			{ new MyButtom(67, ImageName.IMG_SECUI6, 240, 430, 3),
					new MyButtom(68, ImageName.IMG_SECUI7, 240, 530, 3) },
			{ new MyButtom(69, ImageName.IMG_SECUI6, 240, 430, 3),
					new MyButtom(70, ImageName.IMG_SECUI7, 240, 530, 3) } };
	/**
	 * Panel image per secState; index 0 is unused.
	 */
	static final int[] secPanel = { 0, ImageName.IMG_SECUI1, ImageName.IMG_SECUI2,
			ImageName.IMG_SECUI3, ImageName.IMG_SECUI4, ImageName.IMG_SECUI5 };

	static {
		// Fills all 96 slots once with empty cards at their board positions, so vCard never holds
		// null and resetGame can reuse the objects.
		for (int i = 0; i < vCard.length; i++) {
			vCard[i] = new Card(0, 0, 0);
			vCard[i].state = Card.over;
			setCardPos(vCard[i], i);
		}
		newLevelAry();
	}

	public GameCanvas(GameActivity act) {
		super(act);
		getHolder().addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void canvasCreate() {
		// Defaults open only level 0 of each mode (0) and lock the rest (-1); the keys match
		// saveGameData.
		SharedPreferences sp = getContext().getSharedPreferences("gameData", Context.MODE_PRIVATE);
		for (int i = 0; i < 40; i++) {
			mode0Data[i] = sp.getInt("mode0Data" + i, i == 0 ? 0 : -1);
			mode1Data[i] = sp.getInt("mode1Data" + i, i == 0 ? 0 : -1);
		}
		for (int i = 0; i < poolNumber.length; i++) {
			poolNumber[i] = sp.getInt("poolNumber" + i, 0);
		}
		musicSwitch = sp.getBoolean("musicSwitch", true);
		// Picks the music button's image to match the saved switch.
		menuButtom[4].imgId = musicSwitch ? ImageName.IMG_MENU4 : ImageName.IMG_MENU5;
		if (sound != null) {
			sound.releaseAll();
		}
		sound = new Sound(getContext());
		for (int i = 0; i < Sound.MAXSOUND; i++) {
			// Loads one clip per index from MUSIC; the flag is true only for indices 0 and 1.
			sound.createSound(i, MUSIC[i], i < 2);
		}
		requestFocus();
		// Enters the menu, which also opens the gift popup while poolNumber[4] is still 0.
		setGameState(1);
	}

	public static void saveGameData() {
		SharedPreferences.Editor ed = GameActivity.gameAct.getSharedPreferences("gameData", Context.MODE_PRIVATE).edit();
		for (int i = 0; i < 40; i++) {
			ed.putInt("mode0Data" + i, mode0Data[i]);
			ed.putInt("mode1Data" + i, mode1Data[i]);
		}
		for (int i = 0; i < poolNumber.length; i++) {
			ed.putInt("poolNumber" + i, poolNumber[i]);
		}
		ed.putBoolean("musicSwitch", musicSwitch);
		// commit writes synchronously, so the data is stored by the time hideNotify or levelClear
		// returns.
		ed.commit();
	}

	public void hideNotify() {
		// Pauses both music tracks and saves progress and item counts as the game is hidden.
		threadrun = false;
		sound.paused(Sound.SOUND_1);
		sound.paused(Sound.SOUND_2);
		saveGameData();
	}

	@Override
	public void startThread() {
		// The flag is set before start so the new thread sees it true.
		threadrun = true;
		new TutorialThread().start();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		startThread();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		threadrun = false;
	}

	public static void setGameState(int state) {
		// Any state change closes the open popup first; case 1 may reopen popup 2.
		secState = -1;
		switch (state) {
		case 1:
			if (poolNumber[4] == 0) {
				secState = 2;
			}
			break;
		case 2:
			for (int i = 0; i < helpNumber.length; i++) {
				helpNumber[i] = new NumberTwo(i, i);
			}
			helpIndex = 0;
			helpNumber[0].state = NumberTwo.point;
			break;
		case 3:
			// Only entering from another state deals a new board; the clock below is reset on
			// every call.
			if (gameState != 3) {
				GameActivity.gamecanvas.resetGame();
			}
			// Each level gets 1500 less: level 0 has 150000, level 39 has 91500.
			timeMax = 150000 - gameLevelNumber * 1500;
			timeAt = timeMax;
			break;
		case 6:
			// Rebuilds the levels for the current mode and jumps the scroll to the selected page
			// without easing.
			newLevelAry();
			levelTemp = -levelId * LevelObject.pageWidth;
			break;
		}
		gameState = state;
	}

	// 按当前模式的数据重建关卡, 依次弹跳
	static void newLevelAry() {
		int[] data = gameMode == 0 ? mode0Data : mode1Data;
		for (int i = 0; i < levelAry.length; i++) {
			// Levels sit 20 to a page, 4 columns by 5 rows: level 5 is on page 0 at x 190, y 330,
			// and level 25 is at the same spot one pageWidth further right.
			levelAry[i] = new LevelObject(i, (i / 20) * LevelObject.pageWidth + 90 + (i % 4) * 100,
					200 + (i % 20) / 4 * 130);
			levelAry[i].levelNumber = data[i];
			// Any value but -1 opens the level, including 0 for an open level without stars.
			levelAry[i].isOpen = data[i] != -1;
			// Staggers the entrance by 60 per slot within each page, so both pages animate alike.
			levelAry[i].appearTime = 100 + (i % 20) * 60;
		}
	}

	static void setCardPos(Card c, int pos) {
		c.pos = pos;
		// pos 13 is col 1, row 1 and lands at (93, 179).
		c.x = BOARD_X + pos / ROWS * STEP;
		c.y = BOARD_Y + pos % ROWS * STEP;
	}

	static boolean isInner(int pos) {
		// Inner slots exclude columns 0 and 7 and rows 0 and 11, leaving 6 by 10 = 60; the outer
		// ring stays empty so link paths can run around the cards.
		return pos >= 0 && pos < COLS * ROWS && pos / ROWS > 0 && pos / ROWS < COLS - 1
				&& pos % ROWS > 0 && pos % ROWS < ROWS - 1;
	}

	static boolean isEmpty(int col, int row) {
		// Off-board cells count as filled, so link paths may use the empty outer ring but never go
		// beyond it.
		if (col < 0 || col >= COLS || row < 0 || row >= ROWS) {
			return false;
		}
		int state = vCard[col * ROWS + row].state;
		return state == Card.over || state == Card.die;
	}

	// 同一行或同一列, 中间全空
	static boolean isLine(int c1, int r1, int c2, int r2) {
		// Walks from the first cell toward the second, checking only the cells in between;
		// adjacent or identical cells give true.
		if (c1 != c2 && r1 != r2) {
			return false;
		}
		int dc = Integer.signum(c2 - c1);
		int dr = Integer.signum(r2 - r1);
		for (int c = c1 + dc, r = r1 + dr; c != c2 || r != r2; c += dc, r += dr) {
			if (!isEmpty(c, r)) {
				return false;
			}
		}
		return true;
	}

	// 一个拐角
	static boolean isCorner(int c1, int r1, int c2, int r2) {
		// A one-turn path needs its corner cell empty, because isLine does not check endpoints;
		// both corner choices are tried.
		return (isEmpty(c1, r2) && isLine(c1, r1, c1, r2) && isLine(c1, r2, c2, r2))
				|| (isEmpty(c2, r1) && isLine(c1, r1, c2, r1) && isLine(c2, r1, c2, r2));
	}

	// 最多三条直线 (两个拐角) 相连
	public static boolean isLink(int a, int b) {
		// Tries zero or one turn first; otherwise walks out from a in each direction through empty
		// cells and tries a one-turn path from each, giving up to two turns. Each walk stops at
		// the first filled or off-board cell.
		int c1 = a / ROWS, r1 = a % ROWS, c2 = b / ROWS, r2 = b % ROWS;
		if (isLine(c1, r1, c2, r2) || isCorner(c1, r1, c2, r2)) {
			return true;
		}
		int[][] dir = { { 0, -1 }, { 0, 1 }, { -1, 0 }, { 1, 0 } };
		for (int[] d : dir) {
			for (int c = c1 + d[0], r = r1 + d[1]; isEmpty(c, r); c += d[0], r += d[1]) {
				if (isLine(c, r, c2, r2) || isCorner(c, r, c2, r2)) {
					return true;
				}
			}
		}
		return false;
	}

	// 找一对可以相连的卡牌, 没有返回 null
	public static int[] findPair() {
		// Returns the first pair in pos order, with a < b, the same id and a link; cards still
		// appearing or moving count as present.
		for (int a = 0; a < vCard.length; a++) {
			if (isEmpty(a / ROWS, a % ROWS)) {
				continue;
			}
			for (int b = a + 1; b < vCard.length; b++) {
				if (!isEmpty(b / ROWS, b % ROWS) && vCard[b].id == vCard[a].id && isLink(a, b)) {
					return new int[] { a, b };
				}
			}
		}
		return null;
	}

	@Override
	public void resetGame() {
		// The kind count rises by one every two levels, capped by Card.cardIndex.length.
		int kinds = Math.min(10 + gameLevelNumber / 2, Card.cardIndex.length);
		int[] ids = new int[60];
		for (int i = 0; i < ids.length; i++) {
			// Consecutive ids match, so each kind appears an even number of times; with 10 kinds
			// the ids run 0,0,1,1,...,9,9,0,0,... and each kind gets six cards.
			ids[i] = i / 2 % kinds;
		}
		// Whatever order hand排序洗牌 leaves in ids is dealt to the inner slots in pos order.
		hand排序洗牌(ids);
		int n = 0;
		for (int pos = 0; pos < vCard.length; pos++) {
			Card c = vCard[pos];
			setCardPos(c, pos);
			c.isChecked = false;
			c.isTouch = -1;
			c.is闪光卡牌 = false;
			c.moveTemp = 0;
			// Every slot is emptied first; only inner slots get a card.
			c.state = Card.over;
			if (isInner(pos)) {
				c.id = ids[n++];
				c.state = Card.appear;
				// n is already incremented, so delays run 20, 40, ... up to 1200 for the 60th
				// card, staggering the entrance.
				c.time = n * 20;
				c.sc = 0;
				c.alpha = 0;
			}
		}
		gamekey[0] = -1;
		gamekey[1] = -1;
		score = 0;
		lianCount = 0;
		// Starting above 3000 makes the first removal of a level begin a new combo of 1.
		lianTime = 10000;
		vEffect.removeAllElements();
	}

	// 剩下的卡牌在内圈重新洗牌, 坐标按 pos 重设
	public static void reshuffle() {
		// Collects all 60 inner slots, empty ones included, so empty slots are reordered too and
		// removed cards keep their state.
		Card[] inner = new Card[60];
		int n = 0;
		for (int pos = 0; pos < vCard.length; pos++) {
			if (isInner(pos)) {
				inner[n++] = vCard[pos];
			}
		}
		// Whatever order hand排序洗牌 leaves in inner is written back to the inner slots.
		hand排序洗牌(inner);
		n = 0;
		for (int pos = 0; pos < vCard.length; pos++) {
			if (isInner(pos)) {
				vCard[pos] = inner[n++];
				// Moved card objects get coordinates from their new pos; otherwise they would
				// still be drawn at their old slot.
				setCardPos(vCard[pos], pos);
				vCard[pos].isChecked = false;
				vCard[pos].isTouch = -1;
			}
		}
		// The selection is dropped because its pos may now hold another card.
		gamekey[0] = -1;
		gamekey[1] = -1;
	}

	static void removePair(int a, int b, int effect) {
		for (int p : new int[] { a, b }) {
			Card c = vCard[p];
			c.state = Card.over;
			c.isChecked = false;
			c.isTouch = -1;
			c.is闪光卡牌 = false;
			vEffect.addElement(new Effect(c.x, c.y, effect));
		}
		// The combo grows when the previous removal was under 3000 ago: two quick pairs score 10
		// and then 20.
		lianCount = lianTime < 3000 ? lianCount + 1 : 1;
		lianTime = 0;
		Effect e = new Effect((vCard[a].x + vCard[b].x) / 2, (vCard[a].y + vCard[b].y) / 2,
				Effect.effect_获得分数);
		e.number = 10 * lianCount;
		score += e.number;
		vEffect.addElement(e);
		if (lianCount >= 2) {
			e = new Effect(180, 480, Effect.effect_连击特效);
			e.number = lianCount;
			vEffect.addElement(e);
		}
		gamekey[0] = -1;
		gamekey[1] = -1;
		// Bomb removals play SOUND_9, others SOUND_8.
		sound.reSet(effect == Effect.effect_卡牌炸弹 ? Sound.SOUND_9 : Sound.SOUND_8, musicSwitch, musicSwitch);
	}

	static void pick(int pos) {
		gamekey[0] = pos;
		gamekey[1] = -1;
		vCard[pos].isChecked = true;
		vCard[pos].isTouch = 0;
		sound.reSet(Sound.SOUND_7, musicSwitch, musicSwitch);
	}

	static void touchCard(int x, int y) {
		// Rejects points beyond half a step left of or above the first cell, so the integer
		// division below never rounds a negative value to 0.
		if (x < BOARD_X - STEP / 2 || y < BOARD_Y - STEP / 2) {
			return;
		}
		// Adds half a step so a tap within 29 of a card centre maps to that card: x = 93 gives (93
		// - 34 + 29) / 59 = 1.
		int col = (x - BOARD_X + STEP / 2) / STEP;
		int row = (y - BOARD_Y + STEP / 2) / STEP;
		// Only settled cards (nature) can be picked; empty, appearing or moving slots are ignored.
		if (col >= COLS || row >= ROWS || vCard[col * ROWS + row].state != Card.nature) {
			return;
		}
		int pos = col * ROWS + row;
		int first = gamekey[0];
		if (first == -1) {
			pick(pos);
			return;
		}
		// The first card is always deselected; tapping it again only clears the selection.
		vCard[first].isChecked = false;
		vCard[first].isTouch = -1;
		if (first == pos) {
			gamekey[0] = -1;
			return;
		}
		gamekey[1] = pos;
		// On a different id or no path, the second card becomes the new first selection.
		if (vCard[first].id == vCard[pos].id && isLink(first, pos)) {
			removePair(first, pos, Effect.effect_卡牌消除);
		} else {
			pick(pos);
		}
	}

	// 模式1: 每帧向关卡方向移动一格, 直到被挡住
	static boolean slide() {
		// The direction depends on the level: 0 up a row (-1), 1 down (+1), 2 left a column
		// (-ROWS), 3 right (+ROWS).
		int moveId = gameLevelNumber % 4;
		int step = new int[] { -1, 1, -ROWS, ROWS }[moveId];
		boolean moved = false;
		for (int pos = 0; pos < vCard.length; pos++) {
			Card c = vCard[pos];
			if (c.state == Card.move) {
				// A card already moving keeps the slide reported as running.
				moved = true;
			} else if (c.state == Card.nature && isInner(pos + step)
					&& vCard[pos + step].state == Card.over) {
				// A settled card starts moving only when the next slot that way is inner and
				// empty, so cards stop at the ring or at another card; isInner is tested before
				// the array access, which keeps pos + step in range.
				c.state = Card.move;
				c.moveId = moveId;
				moved = true;
			}
		}
		return moved;
	}

	void useItem(int item) {
		// With none left, the item is not used; popup 4 offers it instead and randomId remembers
		// which one.
		if (poolNumber[item] <= 0) {
			GameActivity.setGameMessage(GameActivity.toast1);
			randomId = item;
			secState = 4;
			return;
		}
		int[] pair = findPair();
		switch (item) {
		case 0:
			// Hint and bomb need a linkable pair; without one they return before the count is
			// decreased.
			if (pair == null) {
				return;
			}
			vCard[pair[0]].is闪光卡牌 = true;
			vCard[pair[1]].is闪光卡牌 = true;
			break;
		case 1:
			if (pair == null) {
				return;
			}
			removePair(pair[0], pair[1], Effect.effect_卡牌炸弹);
			break;
		case 2:
			reshuffle();
			break;
		case 3:
			// No cap here; drawGameScreen limits the clock arc to 360 for this case.
			timeAt += 20000;
			break;
		}
		// Reached for every used item, including reshuffle and extra time.
		poolNumber[item]--;
	}

	// 通关: 按剩余时间给星, 保存最好成绩并开启下一关
	void levelClear() {
		// More than two thirds of the time left gives 3 stars, more than one third 2, otherwise 1:
		// with timeMax 150000, timeAt 100001 gives 3 and 50000 gives 1.
		int stars = timeAt * 3 > timeMax * 2 ? 3 : timeAt * 3 > timeMax ? 2 : 1;
		int[] data = gameMode == 0 ? mode0Data : mode1Data;
		// Keeps the best result; a locked (-1) or open (0) entry is replaced by any star count.
		if (stars > data[gameLevelNumber]) {
			data[gameLevelNumber] = stars;
		}
		// Unlocks the next level only if it was locked, so its stars are never lowered.
		if (gameLevelNumber + 1 < 40 && data[gameLevelNumber + 1] == -1) {
			data[gameLevelNumber + 1] = 0;
		}
		saveGameData();
		// Three stars add a fourth Star at index 3.
		vStar = new Star[stars == 3 ? 4 : stars];
		for (int i = 0; i < stars; i++) {
			vStar[i] = new Star(i, 140 + i * 100, 370, i * 400);
		}
		if (stars == 3) {
			vStar[3] = new Star(3, 240, 260, 1500);
		}
		setGameState(7);
	}

	static void pay(int id) {
		// Stores the purchase id in GameActivity.sdkId and blocks input through isPhone.
		GameActivity.sdkId = id;
		isPhone = true;
		GameActivity.setGameMessage(GameActivity.toast2);
	}

	// 从第六关起, 未激活的模式只提示激活
	static void startLevel(int level) {
		// Levels from index 5 on need poolNumber[5 + gameMode] == 1; otherwise popup 3 opens and
		// the level does not start. onTimer closes that popup once the flag turns 1.
		if (level >= 5 && poolNumber[5 + gameMode] != 1) {
			GameActivity.setGameMessage(GameActivity.toast3);
			modemodeId = gameMode;
			secState = 3;
			return;
		}
		gameLevelNumber = level;
		setGameState(3);
	}

	void doButtom(MyButtom b) {
		sound.reSet(Sound.SOUND_3, musicSwitch, musicSwitch);
		switch (b.id) {
		case 0:
		case 1:
			// Menu buttons 0 and 1 pick the mode and open level select at the first page.
			gameMode = b.id;
			levelId = 0;
			setGameState(6);
			break;
		case 4:
			musicSwitch = !musicSwitch;
			b.imgId = musicSwitch ? ImageName.IMG_MENU4 : ImageName.IMG_MENU5;
			// Both tracks are paused; onTimer starts the current one again next frame with the new
			// switch.
			sound.paused(Sound.SOUND_1);
			sound.paused(Sound.SOUND_2);
			break;
		case 10:
		case 11:
			// Page buttons only set the target page; onTimer scrolls levelTemp to it.
			levelId = b.id - 10;
			break;
		case 20:
		case 21:
		case 22:
		case 23:
			useItem(b.id - 20);
			break;
		case 30:
			// After the last level, level select is shown instead of a level 40.
			if (gameLevelNumber + 1 < 40) {
				startLevel(gameLevelNumber + 1);
			} else {
				setGameState(6);
			}
			break;
		case 3:
		case 32:
		case 69:
			pay(9);
			break;
		case 40:
		case 50:
			pay(3);
			break;
		case 41:
		case 52:
			pay(5);
			break;
		case 42:
			pay(6);
			break;
		case 43:
			pay(8);
			break;
		case 44:
		case 45:
		case 46:
		case 47:
			// Item buttons in the full shop open the one-item shop for that item.
			preId = b.id - 44;
			setGameState(8);
			break;
		case 51:
			pay(4);
			break;
		case 60:
			pay(1);
			break;
		case 61:
			pay(2);
			break;
		case 63:
			pay(0);
			break;
		case 64:
			// Taking the gift sets the flag that stops setGameState(1) from reopening popup 2.
			poolNumber[4] = 1;
			secState = -1;
			break;
		case 65:
			pay(7);
			break;
		case 67:
			// Passes the item offered by popup 4 to GameActivity.isPool before the purchase.
			GameActivity.isPool = randomId;
			pay(5);
			break;
		case 68:
			GameActivity.isPool = -1;
			randomId = -1;
			secState = -1;
			break;
		case 66:
			secState = -1;
			break;
		case 70:
			secState = seclastState;
			seclastState = -1;
			break;
		default:
			// Ids without a case, such as back buttons 12, 48 and 53 and popup button 62, switch
			// to the button's own gameState.
			setGameState(b.gameState);
			break;
		}
	}

	MyButtom[] getButtoms() {
		// A popup's buttons take the place of the screen's; states without buttons, such as help,
		// get an empty array.
		if (secState > 0 && secState < secButtom.length) {
			return secButtom[secState];
		}
		switch (gameState) {
		case 1:
			return menuButtom;
		case 3:
			return poolButtom;
		case 6:
			return levelButtom;
		case 7:
			return winButtom;
		case 8:
			return shopOneButtom;
		case 9:
			return shopButtom;
		}
		return new MyButtom[0];
	}

	static boolean isHitButtom(MyButtom b, int x, int y) {
		Bitmap img = MyBitmap.getMyImage(b.imgId);
		// The image size is scaled by the logical-to-screen ratio, and the hit box is centred on
		// the button.
		int w = img.getWidth() * LCD_WIDTH / GameActivity.actWidth;
		int h = img.getHeight() * LCD_HEIGHT / GameActivity.actHeight;
		return isHit(x, y, b.x - w / 2, b.y - h / 2, w, h);
	}

	@Override
	public synchronized boolean onTouchEvent(MotionEvent event) {
		// Input is swallowed during a purchase or while an exit is pending.
		if (isPhone || isexit) {
			return true;
		}
		// Screen pixels are mapped to the LCD_WIDTH by LCD_HEIGHT space that all positions use.
		int x = (int) (event.getX() * LCD_WIDTH / GameActivity.actWidth);
		int y = (int) (event.getY() * LCD_HEIGHT / GameActivity.actHeight);
		MyButtom[] bs = getButtoms();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Every hit button is marked; if several overlap, the last one in the array becomes
			// pressButtom.
			for (MyButtom b : bs) {
				if (isHitButtom(b, x, y)) {
					b.state = MyButtom.touch;
					pressButtom = b;
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (pressButtom != null) {
				MyButtom b = pressButtom;
				pressButtom = null;
				b.state = MyButtom.appear;
				// The action runs only if the finger is still on the button, so sliding off
				// cancels it.
				if (isHitButtom(b, x, y)) {
					doButtom(b);
				}
			} else if (secState == -1) {
				touchScreen(x, y);
			}
		}
		return true;
	}

	void touchScreen(int x, int y) {
		switch (gameState) {
		case 2:
			// Each tap settles the current help step and points at the next; after the sixth the
			// menu returns.
			helpNumber[helpIndex].state = NumberTwo.appear;
			helpIndex++;
			if (helpIndex >= helpNumber.length) {
				setGameState(1);
			} else {
				helpNumber[helpIndex].state = NumberTwo.point;
			}
			break;
		case 3:
			// Board taps wait until mode 1 slides finish.
			if (!isMove) {
				touchCard(x, y);
			}
			break;
		case 6:
			for (int i = 0; i < levelAry.length; i++) {
				LevelObject l = levelAry[i];
				// Level hit boxes are 90 by 90 around each level's scrolled position; only open
				// levels react.
				if (l.isOpen && isHit(x, y, l.x + levelTemp - 45, l.y - 45, 90, 90)) {
					startLevel(i);
					break;
				}
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys keep their default handling; back is handled under the same lock as touches
		// and frames.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		synchronized (this) {
			if (isPhone) {
				return true;
			}
			// Back leads one screen up; on the menu or during play it sets isexit instead.
			switch (gameState) {
			case 2:
			case 6:
			case 9:
				setGameState(1);
				break;
			case 7:
				setGameState(6);
				break;
			case 8:
				setGameState(9);
				break;
			default:
				isexit = true;
				break;
			}
		}
		return true;
	}

	@Override
	public synchronized void onTimer() {
		// Playing uses SOUND_2 and every other screen SOUND_1; it is started each frame with the
		// current switch.
		int music = gameState == 3 ? Sound.SOUND_2 : Sound.SOUND_1;
		sound.paused(1 - music);
		sound.start(music, musicSwitch, musicSwitch);
		for (MyButtom b : getButtoms()) {
			b.run();
		}
		// Closes the activation popup once the mode's flag becomes 1.
		if (secState == 3 && poolNumber[5 + gameMode] == 1) {
			secState = -1;
		}
		switch (gameState) {
		case 1:
			// The menu adds bubbles at a random x and y 860; dead ones are removed while iterating
			// backward, so removals skip no element.
			if (getRandom(0, 8) == 0) {
				vPao.addElement(new Pao(getRandom(30, 450), 860));
			}
			for (int i = vPao.size() - 1; i >= 0; i--) {
				vPao.elementAt(i).run();
				if (vPao.elementAt(i).state == Pao.die) {
					vPao.removeElementAt(i);
				}
			}
			break;
		case 2:
			for (NumberTwo n : helpNumber) {
				n.run();
			}
			break;
		case 3:
			// The game clock and board freeze while any popup is open.
			if (secState == -1) {
				runGame();
			}
			break;
		case 6: {
			int target = -levelId * LevelObject.pageWidth;
			// Scrolls 60 per frame toward the page target and stops exactly on it.
			levelTemp = levelTemp > target ? Math.max(target, levelTemp - 60)
					: Math.min(target, levelTemp + 60);
			for (LevelObject l : levelAry) {
				l.run();
			}
			break;
		}
		case 7:
			for (Star s : vStar) {
				s.run();
			}
			break;
		}
		// Effects run in every state and are removed once their state is die, iterating backward.
		for (int i = vEffect.size() - 1; i >= 0; i--) {
			vEffect.elementAt(i).run();
			if (vEffect.elementAt(i).state == Effect.die) {
				vEffect.removeElementAt(i);
			}
		}
	}

	void runGame() {
		for (int i = 0; i < vCard.length; i++) {
			vCard[i].run();
		}
		// Each frame counts as 50 for both the combo window and the clock.
		lianTime += 50;
		timeAt -= 50;
		// Time up: the selection is dropped and popup 1 shown; the board stays as it is.
		if (timeAt <= 0) {
			timeAt = 0;
			gamekey[0] = -1;
			gamekey[1] = -1;
			secState = 1;
			sound.reSet(Sound.SOUND_11, musicSwitch, musicSwitch);
			return;
		}
		// In mode 1 nothing else is checked until all slides have settled.
		isMove = gameMode == 1 && slide();
		if (isMove) {
			return;
		}
		boolean isAll = true;
		for (int pos = 0; pos < vCard.length; pos++) {
			// While any card is still appearing, neither clearing nor reshuffling is considered.
			if (vCard[pos].state == Card.appear) {
				return;
			}
			isAll = isAll && isEmpty(pos / ROWS, pos % ROWS);
		}
		// All 96 slots empty clears the level; cards left with no linkable pair are reshuffled,
		// which repeats each frame until a pair exists.
		if (isAll) {
			levelClear();
		} else if (findPair() == null) {
			reshuffle();
		}
	}

	static void drawImage(int img, int x, int y) {
		drawBitmap(MyBitmap.getMyImage(img), x, y, MODE_MID_MID);
	}

	public static void drawNumber(int n, int x, int y, int ww, int[] img) {
		String s = String.valueOf(n);
		for (int i = 0; i < s.length(); i++) {
			// Draws each decimal digit left to right, ww apart, using the digit as index into img:
			// 120 draws img[1], img[2], img[0] at x, x + ww, x + 2ww.
			draw旋转加缩放(img[s.charAt(i) - '0'], x + i * ww, y, 1, 1, 0, MODE_TOP, 1);
		}
	}

	void drawGameScreen() {
		drawBitmap(MyBitmap.getMyImage(ImageName.IMG_G), 0, 0, MODE_TOP);
		drawImage(ImageName.IMG_O, 55, 55);
		// The arc angle is the share of time left: 75000 of 150000 gives 180; min caps it at 360
		// after extra time, and max avoids dividing by zero while timeMax is 0.
		draw画椭圆(55, 55, 80, 80, Math.min(360, 360 * timeAt / Math.max(1, timeMax)));
		for (int i = 0; i < poolButtom.length; i++) {
			poolButtom[i].draw();
			// Each item count is drawn beside its button.
			drawNumber(poolNumber[i], poolButtom[i].x + 22, 82, 20, scoreNumber);
		}
		for (Card c : vCard) {
			c.draw();
		}
		for (Effect e : vEffect) {
			e.draw();
		}
		drawImage(ImageName.IMG_A, 110, 826);
		drawNumber(score, 170, 814, 20, scoreNumber);
		drawImage(ImageName.IMG_I, 350, 826);
		drawNumber(gameLevelNumber + 1, 390, 812, 25, levelNumber);
	}

	void drawShop() {
		drawBitmap(MyBitmap.getMyImage(ImageName.IMG_MENU), 0, 0, MODE_TOP);
		drawImage(ImageName.IMG_SECUI14, 240, 100);
		if (gameState == 8) {
			// State 8 shows the chosen item and its count; state 9 shows all four counts.
			drawImage(ImageName.IMG_CPP0 + preId, 240, 230);
			drawNumber(poolNumber[preId], 230, 280, 20, scoreNumber);
		} else {
			for (int i = 0; i < 4; i++) {
				drawNumber(poolNumber[i], 80 + i * 100, 685, 20, scoreNumber);
			}
		}
	}

	@Override
	public synchronized void drawGame() {
		fillRect(0, 0, LCD_WIDTH, LCD_HEIGHT, 0xff000000);
		switch (gameState) {
		case 1:
			drawBitmap(MyBitmap.getMyImage(ImageName.IMG_MENU), 0, 0, MODE_TOP);
			for (Pao p : vPao) {
				p.draw();
			}
			drawImage(ImageName.IMG_LOGO, 240, 170);
			break;
		case 2:
			drawBitmap(MyBitmap.getMyImage(ImageName.IMG_HELP), 0, 0, MODE_TOP);
			for (NumberTwo n : helpNumber) {
				n.draw();
			}
			break;
		case 3:
			drawGameScreen();
			break;
		case 6:
			drawBitmap(MyBitmap.getMyImage(ImageName.IMG_LEVEL0), 0, 0, MODE_TOP);
			drawImage(gameMode == 0 ? ImageName.IMG_LEVEL5 : ImageName.IMG_LEVEL6, 240, 80);
			for (LevelObject l : levelAry) {
				l.draw();
			}
			break;
		case 7:
			drawGameScreen();
			// The cleared-level screen is the game screen under a half-transparent dark overlay.
			fillRect(0, 0, LCD_WIDTH, LCD_HEIGHT, 0x88000000);
			setAlpha(255);
			drawImage(ImageName.IMG_SECUI13, 240, 420);
			for (Star s : vStar) {
				s.draw();
			}
			drawNumber(score, 200, 450, 20, scoreNumber);
			break;
		case 8:
		case 9:
			drawShop();
			break;
		}
		// Screen buttons are drawn only without a popup; with one, the popup's buttons are drawn
		// above its overlay instead.
		if (secState == -1) {
			for (MyButtom b : getButtoms()) {
				b.draw();
			}
		}
		if (secState > 0 && secState < secButtom.length) {
			fillRect(0, 0, LCD_WIDTH, LCD_HEIGHT, 0x88000000);
			setAlpha(255);
			drawImage(secPanel[secState], 240, 427);
			// Popup 4 also shows the item it offers.
			if (secState == 4 && randomId != -1) {
				drawImage(ImageName.IMG_CPP0 + randomId, 240, 330);
			}
			for (MyButtom b : getButtoms()) {
				b.draw();
			}
		}
		// lockCanvas returns null while the surface is not ready, and the frame is then skipped.
		Canvas c = getHolder().lockCanvas();
		if (c != null) {
			drawScreen(c, 0, 0);
			getHolder().unlockCanvasAndPost(c);
		}
	}
}
