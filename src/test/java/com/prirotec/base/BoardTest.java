/*
 * Tests the board and its screens through GameTest's taps, frame ticks and board setup: dealing,
 * linking, the mode 1 slide, reshuffling, items, level clear with saving, popups after the back
 * key, and the card printout of com.prirotec.base.Test. Board triples are read as column, row and
 * id, and pos, x and y convert a cell to its slot index and coordinates.
 */
package com.prirotec.base;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.prirotec.object.Card;
import com.prirotec.object.Effect;
import com.prirotec.object.Star;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import static com.prirotec.base.GameCanvas.isLink;
import static com.prirotec.base.GameCanvas.vCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BoardTest extends GameTest {
	/**
	 * Counts cards per id among slots that are not over; the paired deal keeps every count even.
	 */
	private static int[] kinds() {
		int[] ids = new int[31];
		for (Card c : vCard) {
			if (c.state != Card.over) {
				ids[c.id]++;
			}
		}
		return ids;
	}

	/** Each slot's kind, -1 where it is empty. */
	private static int[] slots() {
		int[] ids = new int[96];
		for (int pos = 0; pos < 96; pos++) {
			ids[pos] = vCard[pos].state == Card.over ? -1 : vCard[pos].id;
		}
		return ids;
	}

		/**
		 * Counts effects in vEffect whose state equals the given value.
		 */
		private static int effects(int state) {
		int n = 0;
		for (Effect e : GameCanvas.vEffect) {
			n += e.state == state ? 1 : 0;
		}
		return n;
	}

	@Test
	public void aLevelStartsFromTheLevelSelectWithAFullBoard() {
		// (240, 530) is button 64 of the first-start gift popup; (240, 450) is menu button 1,
		// which picks mode 1.
		tap(240, 530);
		tap(240, 450);
		assertEquals(6, GameCanvas.gameState);
		assertEquals(1, GameCanvas.gameMode);
		// Level 1's slot at (190, 200) is still locked; level 0 at (90, 200) opens.
		tap(190, 200);
		assertEquals("level 2 is locked", 6, GameCanvas.gameState);
		tap(90, 200);
		assertEquals(3, GameCanvas.gameState);
		for (int pos = 0; pos < 96; pos++) {
			// Same test as isInner: 60 slots appear, the ring stays empty, and each card's pos is
			// its slot.
			boolean inner = pos / 12 > 0 && pos / 12 < 7 && pos % 12 > 0 && pos % 12 < 11;
			assertEquals(inner ? Card.appear : Card.over, vCard[pos].state);
			assertEquals(pos, vCard[pos].pos);
		}
		for (int n : kinds()) {
			assertEquals(0, n % 2);
		}
		// 80 frames let the staggered entrance finish.
		ticks(80);
		assertEquals(Card.nature, vCard[pos(3, 3)].state);
	}

	@Test
	public void aLinkablePairGoesAndScoresAnUnlinkableOneStays() {
		startLevel(0);
		// (2,2) is walled in by ids 7 and 8, so it cannot reach the other 6 at (5,5); the 5s at
		// (1,1) and (1,4) link through the empty column 0, since (1,2) blocks the straight line.
		board(new int[] { 1, 1, 5 }, new int[] { 1, 4, 5 }, new int[] { 2, 2, 6 }, new int[] { 1, 2, 7 },
				new int[] { 3, 2, 7 }, new int[] { 2, 1, 8 }, new int[] { 2, 3, 8 }, new int[] { 5, 5, 6 });
		tap(x(2), y(2));
		tap(x(5), y(5));
		assertEquals("boxed in: not removed", Card.nature, vCard[pos(2, 2)].state);
		assertEquals("the failed pick is the new first", pos(5, 5), GameCanvas.gamekey[0]);
		assertTrue(vCard[pos(5, 5)].isChecked);
		assertFalse(vCard[pos(2, 2)].isChecked);

		// This pair is removed with one removal effect per card and one score effect.
		tap(x(1), y(1));
		tap(x(1), y(4));
		assertEquals(Card.over, vCard[pos(1, 1)].state);
		assertEquals(Card.over, vCard[pos(1, 4)].state);
		assertEquals(10, GameCanvas.score);
		assertEquals(2, effects(Effect.effect_卡牌消除));
		assertEquals(1, effects(Effect.effect_获得分数));

		tap(x(1), y(2));
		tap(x(3), y(2));
		// 10 + 20: the second removal falls inside the 3000 combo window.
		assertEquals("a quick second pair counts double", 30, GameCanvas.score);
		assertEquals(1, effects(Effect.effect_连击特效));
	}

	@Test
	public void linkPathsOfUpToThreeLines() {
		board(new int[] { 2, 3, 1 }, new int[] { 2, 6, 1 });
		assertTrue("straight", isLink(pos(2, 3), pos(2, 6)));
		board(new int[] { 2, 3, 1 }, new int[] { 2, 5, 9 }, new int[] { 2, 6, 1 }, new int[] { 1, 4, 9 },
				new int[] { 3, 4, 9 }, new int[] { 1, 5, 9 }, new int[] { 3, 5, 9 });
		// Columns 1 and 3 are blocked at rows 4 and 5 and (2,5) blocks the direct line, so the
		// path turns twice around the wall.
		assertTrue("around the wall, two turns", isLink(pos(2, 3), pos(2, 6)));
		board(new int[] { 2, 3, 1 }, new int[] { 5, 6, 1 });
		assertTrue("one turn", isLink(pos(2, 3), pos(5, 6)));
		board(new int[] { 1, 1, 1 }, new int[] { 6, 1, 1 }, new int[] { 2, 1, 9 }, new int[] { 3, 1, 9 },
				new int[] { 4, 1, 9 }, new int[] { 5, 1, 9 }, new int[] { 1, 2, 9 }, new int[] { 6, 2, 9 });
		// Row 1 between the ends and the cells below both ends are blocked, so the path goes up
		// into row 0 of the outer ring.
		assertTrue("through the outer ring", isLink(pos(1, 1), pos(6, 1)));
		board(new int[] { 2, 2, 1 }, new int[] { 1, 2, 9 }, new int[] { 2, 1, 9 }, new int[] { 3, 2, 9 },
				new int[] { 4, 1, 1 }, new int[] { 3, 1, 9 }, new int[] { 5, 1, 9 }, new int[] { 4, 2, 9 });
		// Each end is walled on three sides: (2,2) opens only downward and (4,1) only upward,
		// which would need three turns.
		assertFalse("more than two turns", isLink(pos(2, 2), pos(4, 1)));
	}

	@Test
	public void modeOneSlidesTheCardsToTheLevelsSideUntilBlocked() {
		startLevel(1);
		// Cards slide toward row 1 until the ring or another card stops them: the 1 from (3,8)
		// reaches (3,1), and the 1 at (4,5) halts under the 2 at (4,1).
		board(new int[] { 3, 8, 1 }, new int[] { 4, 5, 1 }, new int[] { 4, 1, 2 }, new int[] { 5, 9, 2 });
		ticks(12);
		assertEquals(1, vCard[pos(3, 1)].id);
		assertEquals(Card.nature, vCard[pos(3, 1)].state);
		assertEquals(Card.over, vCard[pos(3, 8)].state);
		assertEquals("blocked by the card above", 1, vCard[pos(4, 2)].id);
		assertEquals(2, vCard[pos(4, 1)].id);
		assertEquals(2, vCard[pos(5, 1)].id);
		assertEquals(Card.nature, vCard[pos(5, 1)].state);
		// Sliding must keep each card's pos and y in step with its slot.
		for (int pos = 0; pos < 96; pos++) {
			assertEquals(pos, vCard[pos].pos);
			assertEquals(y(pos % 12), vCard[pos].y);
		}
	}

	@Test
	public void noLinkablePairReshufflesTheCards() {
		startLevel(0);
		// Same walled layout as the three-turn case, with every other id unique, so no pair
		// exists.
		board(new int[] { 2, 2, 1 }, new int[] { 1, 2, 10 }, new int[] { 2, 1, 11 }, new int[] { 3, 2, 12 },
				new int[] { 4, 1, 1 }, new int[] { 3, 1, 13 }, new int[] { 5, 1, 14 }, new int[] { 4, 2, 15 });
		assertEquals(null, GameCanvas.findPair());
		int[] before = kinds();
		// runGame reshuffles each frame while no pair exists, so several frames are allowed.
		for (int i = 0; i < 20 && GameCanvas.findPair() == null; i++) {
			ticks(1);
		}
		assertTrue(GameCanvas.findPair() != null);
		// Reshuffling keeps the multiset of ids and recomputes x from each new slot.
		assertTrue(Arrays.equals(before, kinds()));
		for (int pos = 0; pos < 96; pos++) {
			assertEquals(pos, vCard[pos].pos);
			assertEquals(x(pos / 12), vCard[pos].x);
		}
	}

	@Test
	public void itemsChangeTheBoardOrTheClockAndTheirCounts() {
		startLevel(0);
		ticks(80);
		// One of each item; the taps hit pool buttons 20..23 at y 50.
		Arrays.fill(GameCanvas.poolNumber, 0, 4, 1);
		tap(160, 50);
		int glow = 0;
		for (Card c : vCard) {
			glow += c.is闪光卡牌 ? 1 : 0;
		}
		assertEquals("hint", 2, glow);
		tap(250, 50);
		int left = 0;
		for (int n : kinds()) {
			left += n;
		}
		// The bomb removes one linkable pair from the 60 dealt cards.
		assertEquals("bomb", 58, left);
		assertEquals(2, effects(Effect.effect_卡牌炸弹));
		int[] ids = slots();
		int[] before = kinds();
		tap(340, 50);
		assertFalse("shuffle", Arrays.equals(ids, slots()));
		assertTrue(Arrays.equals(before, kinds()));
		int time = GameCanvas.timeAt;
		tap(430, 50);
		assertEquals("more time", time + 20000, GameCanvas.timeAt);
		// Each use consumed one item.
		assertTrue(Arrays.equals(new int[4], Arrays.copyOf(GameCanvas.poolNumber, 4)));

		// With no hint left, a toast appears and popup 4 offers item 0.
		tap(160, 50);
		assertEquals("道具不足...", ShadowToast.getTextOfLatestToast());
		assertEquals(4, GameCanvas.secState);
		assertEquals(0, GameCanvas.randomId);
	}

	@Test
	public void clearingALevelStoresItsStarsOpensTheNextAndSaves() {
		startLevel(0);
		// Three stars here mean more than two thirds of the time was left.
		clearLevel();
		assertEquals(3, GameCanvas.mode0Data[0]);
		assertEquals(0, GameCanvas.mode0Data[1]);
		assertEquals(0, act.getSharedPreferences("gameData", 0).getInt("mode0Data1", -1));
		assertEquals("three stars and the crown", 4, GameCanvas.vStar.length);
		ticks(60);
		assertEquals(Star.nature, GameCanvas.vStar[2].state);

		// (140, 560) is win button 30, the next level.
		tap(140, 560);
		assertEquals("next level", 3, GameCanvas.gameState);
		assertEquals(1, GameCanvas.gameLevelNumber);
		GameCanvas.gameLevelNumber = 0;
		// A quarter of the time left is at most a third, giving 1 star, while mode0Data[0] keeps
		// its 3.
		GameCanvas.timeAt = GameCanvas.timeMax / 4;
		clearLevel();
		assertEquals(1, GameCanvas.vStar.length);
		assertEquals("the best stays", 3, GameCanvas.mode0Data[0]);
	}

	@Test
	public void timeUpShowsPopupOneAndBackLeadsToTheGiftPack() throws Exception {
		startLevel(0);
		// 50 left runs out in exactly one frame, which shows popup 1.
		GameCanvas.timeAt = 50;
		ticks(1);
		assertEquals(1, GameCanvas.secState);
		// Starts the game thread before back is pressed.
		canvas.surfaceCreated(canvas.getHolder());
		back();
		AlertDialog dialog = dialog();
		assertEquals("确定返回主菜单?", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> !GameInfo.isexit));
		// Confirming from popup 1 leaves popup 5 open, with popup 1 remembered in seclastState.
		assertEquals(5, GameCanvas.secState);
		assertEquals(1, GameCanvas.seclastState);
		// (240, 530) is button 70, returning to popup 1; (240, 540) is that popup's button 62,
		// whose gameState leads to level select.
		tap(240, 530);
		assertEquals(1, GameCanvas.secState);
		tap(240, 540);
		assertEquals("back to the levels", 6, GameCanvas.gameState);
	}

	@Test
	public void backInAGameAsksAndYesReturnsToTheMenu() throws Exception {
		startLevel(0);
		canvas.surfaceCreated(canvas.getHolder());
		back();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> !GameInfo.isexit));
		assertEquals(1, GameCanvas.gameState);
		assertEquals(-1, GameCanvas.secState);
	}

	@Test
	public void testMainPrintsTheNinetySixCards() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Standard output is captured and restored in finally; the split count minus one is the
		// number of cc.id markers printed.
		System.setOut(new PrintStream(buf));
		try {
			com.prirotec.base.Test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals(96, buf.toString().split("cc.id :").length - 1);
	}
}
