package com.prirotec.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part and nothing more: launches GameActivity at 480x854, calls the surface holder's
 * callbacks, then plays each step of -Dtaps ("x,y" a tap in design coordinates, "back", "yes",
 * "no", "wait"), lets the game run about a second and writes the screen to target/play/NN.png.
 * Each line names the sound slots that are playing. With -Dseed=N the game's random numbers start
 * from N before each step, so a deal repeats.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception {
		// The phone decodes the raw sounds; here each one is a short clip that is ready at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		GameActivity act = Robolectric.buildActivity(GameActivity.class).setup().get();
		GameCanvas canvas = GameActivity.gamecanvas;
		canvas.getHolder().getSurface();
		// The phone calls these two callbacks once the surface exists, with the activity's size.
		canvas.surfaceCreated(canvas.getHolder());
		canvas.surfaceChanged(canvas.getHolder(), 0, GameActivity.actWidth, GameActivity.actHeight);
		String taps = System.getProperty("taps", "").trim();
		// With no taps, a single wait step still gives one screenshot.
		String[] steps = taps.isEmpty() ? new String[] { "wait" } : taps.split("\\s+");
		new File("target/play").mkdirs();
		String seed = System.getProperty("seed");
		Field rand = GameInfo.class.getDeclaredField("rand");
		rand.setAccessible(true);
		for (int i = 0; i < steps.length; i++) {
			String step = steps[i];
			if (seed != null) {
				// Reseeding before every step makes a step deal the same, whatever the steps
				// before it drew.
				rand.set(null, new Random(Long.parseLong(seed)));
			}
			// The dialog is read before the step, so yes and no press only one that is already
			// showing. Otherwise they do nothing but wait.
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (step.equals("back")) {
				act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else if ((step.equals("yes") || step.equals("no")) && dialog != null && dialog.isShowing()) {
				((AlertDialog) dialog).getButton(step.equals("yes") ? DialogInterface.BUTTON_POSITIVE
						: DialogInterface.BUTTON_NEGATIVE).performClick();
			} else if (step.contains(",")) {
				// Taps are given for 480 x 854 and scaled to the screen. On 240 x 427, "240,427"
				// becomes (120, 213.5).
				float x = Integer.parseInt(step.split(",")[0]) * GameActivity.actWidth / 480f;
				float y = Integer.parseInt(step.split(",")[1]) * GameActivity.actHeight / 854f;
				long t = SystemClock.uptimeMillis();
				canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
				// The up comes 50 ms after the down, as a short press.
				canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
			}
			// Ten rounds of 100 ms let the game thread run about a second. The main looper's clock
			// moves with it, so delayed messages fall due.
			for (int k = 0; k < 10; k++) {
				Thread.sleep(100);
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			}
			Bitmap shot = Bitmap.createBitmap(GameActivity.actWidth, GameActivity.actHeight, Bitmap.Config.ARGB_8888);
			// Copies under the canvas's lock, so drawing done under the same lock is not caught
			// halfway.
			synchronized (canvas) {
				GameInfo.drawScreen(new Canvas(shot), 0, 0);
			}
			// Two-digit names sort in step order up to step 99.
			try (FileOutputStream out = new FileOutputStream(String.format("target/play/%02d.png", i))) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			dialog = ShadowDialog.getLatestDialog();
			String playing = "";
			MediaPlayer[] sound = GameTest.players(GameCanvas.sound);
			for (int k = 0; k < sound.length; k++) {
				if (sound[k] != null && sound[k].isPlaying()) {
					playing += " " + k;
				}
			}
			System.out.println("step " + i + " " + step + ": gameState " + GameCanvas.gameState + ", secState "
					+ GameCanvas.secState + ", toast " + ShadowToast.getTextOfLatestToast() + ", dialog "
					+ (dialog != null && dialog.isShowing() ? shadowOf((AlertDialog) dialog).getMessage() : null)
					+ ", sound" + playing);
		}
		// Stops the game thread and gives it time to end before the runner tears down.
		GameInfo.threadrun = false;
		Thread.sleep(200);
	}
}
