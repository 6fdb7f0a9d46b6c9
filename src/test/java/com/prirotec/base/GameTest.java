package com.prirotec.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import cn.egame.terminal.paysdk.EgamePay;

import com.prirotec.object.Card;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Starts GameActivity as the phone does and gives the tests taps, the back key and board set-ups. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
	protected ActivityController<GameActivity> controller;
	protected GameActivity act;
	protected GameCanvas canvas;

	@Before
	public void launch() {
		// These statics outlive an activity and carry over between tests in one run, so each test
		// starts from the menu with nothing bought.
		GameActivity.isPool = -1;
		GameInfo.isexit = false;
		GameCanvas.gameState = 0;
		GameCanvas.gameMode = 0;
		GameCanvas.levelId = 0;
		GameCanvas.gameLevelNumber = 0;
		GameCanvas.isPhone = false;
		GameCanvas.vEffect.removeAllElements();
		EgamePay.setPaid(false);
		// setup() takes the activity through create, start and resume, as a launch on the phone
		// does.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		act = controller.get();
		canvas = GameActivity.gamecanvas;
	}

	@After
	public void stopThread() throws InterruptedException {
		// Stops the game thread. The pause gives it time to see the flag before the next test
		// resets the statics.
		GameInfo.threadrun = false;
		Thread.sleep(60);
	}

	protected void tap(int x, int y) {
		long t = SystemClock.uptimeMillis();
		// Down and up share one time, so the canvas sees a tap with no hold. Idling the main
		// looper then runs whatever the touch posted.
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	protected void back() {
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Waits for the dialog that the game thread shows. */
	protected static AlertDialog dialog() throws InterruptedException {
		// Only a dialog that already has its No button counts, so the caller can press it at once.
		if (!waitFor(() -> {
			ShadowLooper.idleMainLooper();
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && d.getButton(DialogInterface.BUTTON_NEGATIVE) != null;
		})) {
			throw new AssertionError("no dialog");
		}
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Waits up to ten seconds for the game thread to get there. */
	protected static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		// 200 rounds of 50 ms make the ten seconds. The last check runs once more, so a state
		// reached during the final sleep still passes.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		return done.getAsBoolean();
	}

	/** The players in a Sound's slots, which it keeps to itself. */
	protected static MediaPlayer[] players(Sound s) throws ReflectiveOperationException {
		Field f = Sound.class.getDeclaredField("sound");
		f.setAccessible(true);
		return (MediaPlayer[]) f.get(s);
	}

	protected void ticks(int n) {
		for (int i = 0; i < n; i++) {
			canvas.onTimer();
		}
	}

	/** Closes the first-start gift offer and starts level 1 of the mode from the level select. */
	protected void startLevel(int mode) {
		tap(240, 530);
		tap(240, mode == 0 ? 360 : 450);
		tap(90, 200);
	}

	/** Lays the last pair and lets the game see the board cleared. */
	protected void clearLevel() {
		// A matching pair of kind 3, at column 1 rows 1 and 2, is all that is left on the board.
		board(new int[] { 1, 1, 3 }, new int[] { 1, 2, 3 });
		tap(x(1), y(1));
		tap(x(1), y(2));
		ticks(1);
		assertEquals(7, GameCanvas.gameState);
	}

	/** Empties the board, then lays {col, row, kind} cards, all settled. */
	protected static void board(int[]... cards) {
		// 96 slots are 8 columns of 12 rows. Every slot is marked over first, so no earlier card
		// stays.
		for (int pos = 0; pos < 96; pos++) {
			GameCanvas.vCard[pos].state = Card.over;
			GameCanvas.setCardPos(GameCanvas.vCard[pos], pos);
		}
		for (int[] c : cards) {
			GameCanvas.vCard[pos(c[0], c[1])].state = Card.nature;
			GameCanvas.vCard[pos(c[0], c[1])].id = c[2];
		}
	}

	protected static int pos(int col, int row) {
		// Column-major: pos(1, 2) is 14.
		return col * 12 + row;
	}

	protected static int x(int col) {
		// Cells are 59 apart: x(1) is 93 and y(1) is 179.
		return 34 + col * 59;
	}

	protected static int y(int row) {
		return 120 + row * 59;
	}
}
