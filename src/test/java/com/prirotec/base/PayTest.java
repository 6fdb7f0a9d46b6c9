package com.prirotec.base;

import cn.egame.terminal.paysdk.EgamePay;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.prirotec.base.GameCanvas.poolNumber;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PayTest extends GameTest {
	/**
	 * sdkId is cleared first, so the check proves this tap reached that pay point. The stub
	 * answers at once, so the listener has already run.
	 */
	private void pays(int x, int y, int sdkId) {
		GameActivity.sdkId = -1;
		tap(x, y);
		assertEquals(sdkId, GameActivity.sdkId);
		assertFalse("the listener cleared isPhone", GameCanvas.isPhone);
	}

	/**
	 * Slots 0..3 must all hold n. They are then zeroed, so the next reward counts from nothing.
	 */
	private static void items(int n) {
		for (int i = 0; i < 4; i++) {
			assertEquals(n, poolNumber[i]);
		}
		Arrays.fill(poolNumber, 0, 4, 0);
	}

	@Test
	public void eachPayButtonReachesItsPayPointAndUnpaidGivesNothing() {
		pays(240, 430, 0);
		assertEquals(1, poolNumber[4]);
		assertEquals(-1, GameCanvas.secState);
		pays(240, 630, 9);
		tap(240, 540);
		pays(240, 250, 3);
		pays(240, 340, 5);
		pays(240, 430, 6);
		pays(240, 520, 8);
		tap(190, 640);
		assertEquals(8, GameCanvas.gameState);
		assertEquals(1, GameCanvas.preId);
		pays(240, 380, 3);
		pays(240, 470, 4);
		pays(240, 560, 5);
		back();
		assertEquals(9, GameCanvas.gameState);
		back();
		tap(240, 360);
		tap(90, 200);
		tap(160, 50);
		pays(240, 430, 5);
		tap(240, 530);
		// From 50, one tick brings up the screen with pay points 1 and 2.
		GameCanvas.timeAt = 50;
		ticks(1);
		pays(240, 360, 1);
		pays(240, 450, 2);
		assertEquals(3, GameCanvas.gameState);
		assertEquals(1, GameCanvas.secState);
		// Setting secState 5, with 1 as the state to go back to, opens pay point 9 without playing
		// up to it.
		GameCanvas.secState = 5;
		GameCanvas.seclastState = 1;
		pays(240, 430, 9);
		tap(240, 530);
		tap(240, 540);
		tap(90, 200);
		clearLevel();
		pays(240, 650, 9);
		// No unpaid pay point gives anything: only slot 4, from closing the first offer, is set.
		assertTrue(Arrays.equals(new int[] { 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0 }, poolNumber));
	}

	@Test
	public void paidEachPayPointGivesItsRewardOnItsScreen() {
		EgamePay.setPaid(true);
		pays(240, 430, 0);
		assertEquals(2, poolNumber[4]);
		items(1);
		pays(240, 630, 9);
		assertEquals(10, poolNumber[7]);
		items(20);
		tap(240, 540);
		pays(240, 250, 3);
		items(2);
		pays(240, 340, 5);
		items(10);
		pays(240, 430, 6);
		assertEquals(20, poolNumber[10]);
		pays(240, 520, 8);
		items(2);
		tap(390, 640);
		pays(240, 380, 3);
		pays(240, 470, 4);
		pays(240, 560, 5);
		assertEquals("time: 2 + 4 + 8", 14, poolNumber[3]);
		poolNumber[3] = 0;
		items(0);
		back();
		back();
		tap(240, 360);
		tap(90, 200);
		tap(250, 50);
		pays(240, 430, 5);
		assertEquals(10, poolNumber[1]);
		assertEquals(-1, GameActivity.isPool);
		assertEquals(-1, GameCanvas.secState);
		poolNumber[1] = 0;

		// pos(3, 3) is slot 39. Its kind is kept to show that continuing does not redeal.
		int id = GameCanvas.vCard[pos(3, 3)].id;
		GameCanvas.timeAt = 50;
		ticks(1);
		pays(240, 360, 1);
		assertEquals("continue", -1, GameCanvas.secState);
		assertEquals(GameCanvas.timeMax, GameCanvas.timeAt);
		assertEquals("the board stays", id, GameCanvas.vCard[pos(3, 3)].id);
		GameCanvas.secState = 5;
		GameCanvas.seclastState = 1;
		pays(240, 430, 9);
		assertEquals(1, poolNumber[8]);
		assertEquals(-1, GameCanvas.secState);
		items(20);
		GameCanvas.timeAt = 50;
		ticks(1);
		pays(240, 450, 2);
		assertEquals("skip", 6, GameCanvas.gameState);
		assertEquals(3, GameCanvas.mode0Data[0]);
		assertEquals(0, GameCanvas.mode0Data[1]);
		tap(90, 200);
		clearLevel();
		pays(240, 650, 9);
		items(10);
	}

	@Test
	public void theTrialGateShowsToastThreeAndOnlyThePurchaseOpensIt() {
		tap(240, 530);
		for (int mode = 0; mode < 2; mode++) {
			GameCanvas.mode0Data[5] = 0;
			GameCanvas.mode1Data[5] = 0;
			tap(240, mode == 0 ? 360 : 450);
			tap(190, 330);
			assertEquals("请先激活正版游戏...", ShadowToast.getTextOfLatestToast());
			assertEquals(6, GameCanvas.gameState);
			assertEquals(3, GameCanvas.secState);
			assertEquals(mode, GameCanvas.modemodeId);
			pays(240, 430, 7);
			assertEquals(0, poolNumber[5 + mode]);
			tap(240, 530);
			tap(190, 330);
			assertEquals(3, GameCanvas.secState);
			tap(240, 530);
			back();
		}
		GameCanvas.gameLevelNumber = 4;
		GameCanvas.setGameState(3);
		clearLevel();
		tap(140, 560);
		assertEquals("next level is gated too", 3, GameCanvas.secState);
		assertEquals(7, GameCanvas.gameState);

		EgamePay.setPaid(true);
		pays(240, 430, 7);
		ticks(1);
		assertEquals(-1, GameCanvas.secState);
		tap(140, 560);
		assertEquals(3, GameCanvas.gameState);
		assertEquals(5, GameCanvas.gameLevelNumber);
	}
}
