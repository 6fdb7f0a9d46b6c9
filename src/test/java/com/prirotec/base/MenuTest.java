package com.prirotec.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;

import com.prirotec.object.MyButtom;
import com.prirotec.object.NumberTwo;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends GameTest {
	@Test
	public void startsOnTheMenuWithButtonsAndBubblesOnTheGameThread() throws Exception {
		assertEquals(1, GameCanvas.gameState);
		assertEquals("first start offers the gift", 2, GameCanvas.secState);
		assertEquals(0, GameCanvas.mode0Data[0]);
		assertEquals(-1, GameCanvas.mode1Data[1]);
		tap(240, 530);
		// Closing the gift offer puts 1 in slot 4 of the pool.
		assertEquals("closing refuses the gift", 1, GameCanvas.poolNumber[4]);
		assertEquals(-1, GameCanvas.secState);

		int frame = GameInfo.Allframeindex;
		// Starting the surface runs the game thread. Waiting for more than ten frames gives the
		// bubbles and the button pulse time to show.
		canvas.surfaceCreated(canvas.getHolder());
		assertTrue("bubbles rise and buttons pulse", waitFor(() -> GameInfo.Allframeindex > frame + 10
				&& !GameCanvas.vPao.isEmpty() && GameCanvas.menuButtom[0].state > MyButtom.appear));
		canvas.surfaceDestroyed(canvas.getHolder());

		// Action 0 is a down with no up, so the button is left in its pressed state.
		canvas.onTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 240, 360, 0));
		assertEquals("pressed shrinks", MyButtom.touch, GameCanvas.menuButtom[0].state);

		// Robolectric's media players need media info for each source. Here every sound is a 500
		// ms clip.
		ShadowMediaPlayer.setMediaInfoProvider(d -> new ShadowMediaPlayer.MediaInfo(500, 0));
		canvas.canvasCreate();
		// The old player is kept so its state can be read after the activity is recreated.
		MediaPlayer music = players(GameCanvas.sound)[0];
		controller.recreate();
		assertSame("a new activity gets a screen of its own", controller.get(), GameActivity.gamecanvas.getContext());
		assertEquals("the old screen's sounds are released", ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertEquals(1, GameCanvas.gameState);
	}

	@Test
	public void musicButtonSwitchesAndTheSecondStartOffersNoGift() {
		tap(240, 530);
		tap(90, 780);
		assertFalse(GameCanvas.musicSwitch);
		assertEquals(ImageName.IMG_MENU5, GameCanvas.menuButtom[4].imgId);
		// Saving before the second canvasCreate makes this start count as not the first, so no
		// gift is offered.
		GameCanvas.saveGameData();
		canvas.canvasCreate();
		assertEquals(-1, GameCanvas.secState);
	}

	@Test
	public void backKeyAsksToExitAndNoResumesTheThread() throws Exception {
		canvas.surfaceCreated(canvas.getHolder());
		back();
		AlertDialog dialog = dialog();
		assertEquals("确定退出游戏?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitFor(() -> !GameInfo.isexit));
		int frame = GameInfo.Allframeindex;
		assertTrue("the thread runs again", waitFor(() -> GameInfo.Allframeindex > frame));
	}

	@Test
	public void savedDataComesBackInANewCanvasCreate() {
		// Values are saved and then overwritten, so the checks show they come back from storage,
		// not from memory.
		GameCanvas.mode1Data[3] = 2;
		GameCanvas.poolNumber[2] = 7;
		GameCanvas.musicSwitch = false;
		GameCanvas.saveGameData();
		GameCanvas.mode1Data[3] = -1;
		GameCanvas.poolNumber[2] = 0;
		GameCanvas.musicSwitch = true;
		canvas.canvasCreate();
		assertEquals(2, GameCanvas.mode1Data[3]);
		assertEquals(-1, GameCanvas.mode1Data[4]);
		assertEquals(7, GameCanvas.poolNumber[2]);
		assertFalse(GameCanvas.musicSwitch);
		assertEquals(ImageName.IMG_MENU5, GameCanvas.menuButtom[4].imgId);
	}

	@Test
	public void helpMarkersStepOneByOneAndReturnToTheMenu() {
		tap(240, 530);
		tap(390, 780);
		assertEquals(2, GameCanvas.gameState);
		// Each centre tap turns the current marker to appear and points the next one. One more tap
		// after the fifth returns to the menu.
		for (int i = 1; i < 6; i++) {
			assertEquals(NumberTwo.point, GameCanvas.helpNumber[i - 1].state);
			tap(240, 427);
			assertEquals(NumberTwo.appear, GameCanvas.helpNumber[i - 1].state);
			assertEquals(i, GameCanvas.helpNumber[i].pindex);
		}
		tap(240, 427);
		assertEquals(1, GameCanvas.gameState);
	}
}
