package com.prirotec.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.prirotec.object.Card;
import com.wt.test.MyBitmap;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PartsTest extends GameTest {
	private static int pixel(int x, int y) {
		// A fresh design-size bitmap each call. drawScreen copies what the game has drawn so far.
		Bitmap shot = Bitmap.createBitmap(480, 854, Bitmap.Config.ARGB_8888);
		GameInfo.drawScreen(new Canvas(shot), 0, 0);
		return shot.getPixel(x, y);
	}

	private static MotionEvent touch(int action, int x, int y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	@Test
	public void tabletDrawsStrokesInsideAndWipes() {
		// A tablet of 200 x 100 at (40, 100) covers x 40..240 and y 100..200.
		Tablet t = new Tablet(200, 100, Color.WHITE, 6, Color.RED);
		int[][] strokes = { { MotionEvent.ACTION_DOWN, 60, 150 }, { MotionEvent.ACTION_MOVE, 220, 150 },
				{ MotionEvent.ACTION_UP, 220, 150 }, { MotionEvent.ACTION_DOWN, 340, 120 },
				{ MotionEvent.ACTION_MOVE, 140, 120 }, { MotionEvent.ACTION_UP, 140, 120 } };
		// Drawing after every event puts each stroke on the tablet as it is made.
		for (int[] s : strokes) {
			t.onTouchTable(40, 100, touch(s[0], s[1], s[2]));
			t.drawTablet(40, 100, GameInfo.MODE_TOP);
		}
		assertEquals("the stroke shows under the touch", Color.RED, pixel(140, 150));
		// The second stroke goes down at x 340, right of the tablet, so even its part across the
		// inside is not drawn.
		assertEquals("a stroke starting outside is dropped", Color.WHITE, pixel(140, 120));
		t.resetTablet();
		t.drawTablet(40, 100, GameInfo.MODE_TOP);
		assertEquals(Color.WHITE, pixel(140, 150));

		Bitmap blue = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
		blue.eraseColor(Color.BLUE);
		// A tablet built from an image takes that image's size, so 50 x 40 at (300, 300) covers
		// (320, 320).
		Tablet fromImage = new Tablet(blue.copy(Bitmap.Config.ARGB_8888, false), 3, Color.GREEN);
		assertEquals(50, fromImage.getWidth());
		assertEquals(40, fromImage.getHeight());
		fromImage.drawTablet(300, 300, GameInfo.MODE_TOP);
		assertEquals(Color.BLUE, pixel(320, 320));
	}

	@Test
	public void drawingScalesDesignCoordinatesWithTheAnchors() {
		Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		GameInfo.fillRect(0, 0, 480, 854, Color.BLACK);
		// A 10 x 10 image centred on (100, 100) spans 95..104. Anchored right-bottom at (300,
		// 300), it spans 290..299.
		GameInfo.drawBitmap(red, 100, 100, GameInfo.MODE_MID_MID);
		GameInfo.drawBitmap(red, 300, 300, GameInfo.MODE_RIGHT_BOTTOM);
		assertEquals(Color.RED, pixel(96, 96));
		assertEquals(Color.BLACK, pixel(103, 106));
		assertEquals(Color.RED, pixel(292, 292));
		assertEquals(Color.BLACK, pixel(301, 301));
		// Halving actWidth and actHeight halves every design coordinate. The 20 x 20 fill at (100,
		// 100) lands on 50..59, and the image at (300, 400) on 150..154 by 200..204. The finally
		// puts the size back, since later tests share these statics.
		GameActivity.actWidth = 240;
		GameActivity.actHeight = 427;
		try {
			GameInfo.fillRect(100, 100, 20, 20, Color.GREEN);
			GameInfo.drawBitmap(red, 300, 400, 0, 0, 10, 10, GameInfo.MODE_TOP);
		} finally {
			GameActivity.actWidth = 480;
			GameActivity.actHeight = 854;
		}
		assertEquals("half-size screen", Color.GREEN, pixel(55, 55));
		assertEquals(Color.BLACK, pixel(70, 70));
		assertEquals("a clipped image lands where it is scaled to", Color.RED, pixel(154, 204));

		// Drawing the clock oval must leave the text size as it found it.
		int w = GameInfo.getStrW("SCORE 10");
		canvas.draw画椭圆(100, 400, 80, 40, 360);
		assertEquals("the clock keeps the text size", w, GameInfo.getStrW("SCORE 10"));
	}

	@Test
	public void mathHelpers() {
		assertEquals(12, GameInfo.sqrt(144));
		// Integer root, rounded down.
		assertEquals(1, GameInfo.sqrt(3));
		// sin 30° times 65536 is 32768; the helper gives one less.
		assertEquals(32767, GameInfo.sineTimes65536(30));
		assertEquals(-65536, GameInfo.sineTimes65536(270));
		// Negative angles wrap, so -270 reads as 90.
		assertEquals(65536, GameInfo.sineTimes65536(-270));
		assertEquals(-65536, GameInfo.cosineTimes65536(180));
		assertEquals(65536, GameInfo.cosineTimes65536(360));
		assertEquals(45, GameInfo.getAngle(100, 100));
		assertEquals(135, GameInfo.getAngle(-100, 100));
		assertEquals(225, GameInfo.getAngle(-100, -100));
		assertEquals(315, GameInfo.getAngle(100, -100));
		assertEquals(90, GameInfo.getAngle(0, 5));
		// A zero vector gives 270, as does -90 in the one-argument form.
		assertEquals(270, GameInfo.getAngle(0, 0));
		assertEquals(270, GameInfo.getAngle(-90));
		for (int i = 0; i < 500; i++) {
			int r = GameInfo.getRandom(3, 7);
			assertTrue(r >= 3 && r < 7);
		}
		// The lower bound is inclusive and the upper exclusive. When max is below min, min comes
		// back.
		assertEquals(5, GameInfo.getRandom(5, 2));
		assertTrue(GameInfo.isHit(10, 10, 10, 10, 5, 5));
		// Edges count: the 5 x 5 box at (10, 10) takes points up to 15.
		assertTrue(GameInfo.isHit(15, 15, 10, 10, 5, 5));
		assertFalse(GameInfo.isHit(16, 12, 10, 10, 5, 5));
		// Boxes that only touch at a corner still hit.
		assertTrue(GameInfo.isHit(0, 0, 10, 10, 10, 10, 5, 5));
		assertFalse(GameInfo.isHit(0, 0, 10, 10, 11, 0, 5, 5));
	}

	@Test
	public void bothShufflesKeepEveryElementAndMoveTheLast() {
		int[] ids = new int[50];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = i;
		}
		int[] shuffled = GameInfo.hand排序洗牌(ids.clone());
		Arrays.sort(shuffled);
		assertTrue(Arrays.equals(ids, shuffled));
		Card[] cards = new Card[20];
		for (int i = 0; i < cards.length; i++) {
			cards[i] = new Card(i, 0, 0);
		}
		Card[] mixed = GameInfo.hand排序洗牌(cards.clone());
		boolean[] seen = new boolean[20];
		for (int i = 0; i < mixed.length; i++) {
			// The card overload also rewrites pos to the new slot index.
			assertEquals(i, mixed[i].pos);
			seen[mixed[i].id] = true;
		}
		assertFalse(Arrays.toString(seen).contains("false"));
		boolean idMoved = false, cardMoved = false;
		// Forty tries keep a shuffle that never moves the last element from passing by chance.
		for (int n = 0; n < 40; n++) {
			idMoved |= GameInfo.hand排序洗牌(ids.clone())[49] != 49;
			cardMoved |= GameInfo.hand排序洗牌(cards.clone())[19].id != 19;
		}
		assertTrue("the last slot takes other elements", idMoved && cardMoved);
	}

	@Test
	public void myBitmapLoadsScalesAndReloadsAfterCleaning() {
		Bitmap menu0 = MyBitmap.getMyImage(ImageName.IMG_MENU0);
		assertEquals(220, menu0.getWidth());
		assertEquals(70, menu0.getHeight());
		// Cleaning recycles the cached bitmap, and the next get loads a new one.
		MyBitmap.cleanMyImage(ImageName.IMG_MENU0);
		assertTrue(menu0.isRecycled());
		Bitmap again = MyBitmap.getMyImage(ImageName.IMG_MENU0);
		assertNotSame(menu0, again);
		assertFalse(again.isRecycled());
		// After the screen size changes, the cache is emptied so the next load is scaled for the
		// new size. The finally restores 480 x 854 and empties the cache again, so later tests get
		// design-size images.
		MyBitmap.initContext(act, 240, 427);
		try {
			MyBitmap.cleanImageAll();
			assertTrue(again.isRecycled());
			assertEquals("twice the design size", 440, MyBitmap.getMyImage(ImageName.IMG_MENU0).getWidth());
		} finally {
			MyBitmap.initContext(act, 480, 854);
			MyBitmap.cleanImageAll();
		}
	}

	@Test
	public void soundSlotsFollowTheSwitches() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(d -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Sound s = new Sound(act);
		MediaPlayer[] players = players(s);
		s.createSound(0, R.raw.music0, true);
		s.createSound(3, R.raw.music3, false);
		// Slots -1 and MAXSOUND are out of range. These calls, and the ones after reSet, must do
		// nothing and not throw.
		s.createSound(-1, R.raw.music1, true);
		s.createSound(Sound.MAXSOUND, R.raw.music1, true);
		MediaPlayer music = players[0];
		s.createSound(0, R.raw.music1, false);
		assertTrue("a filled slot stays", music == players[0]);

		// The second argument switches the looping music slots and the third the one-shot effect
		// slots.
		s.start(0, false, true);
		assertFalse(music.isPlaying());
		s.start(0, true, false);
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		s.start(3, true, false);
		assertFalse(players[3].isPlaying());
		s.start(3, false, true);
		assertTrue(players[3].isPlaying());
		s.paused(0);
		assertFalse(music.isPlaying());
		// reSet plays from the start.
		s.reSet(0, true, true);
		assertTrue(music.isPlaying());
		assertEquals(0, music.getCurrentPosition());
		s.start(-1, true, true);
		s.paused(Sound.MAXSOUND);

		// releaseAll ends each player and empties its slot, so slot 0 can be filled again, this
		// time as an effect.
		s.releaseAll();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertTrue(players[0] == null && players[3] == null);
		s.createSound(0, R.raw.music0, false);
		s.start(0, false, true);
		assertTrue("refilled as an effect", players[0].isPlaying());
	}
}
