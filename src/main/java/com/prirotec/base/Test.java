/*
 * Shuffles GameCanvas.vCard in place and prints each card's id to the console.
 */
package com.prirotec.base;

import com.prirotec.object.Card;

public class Test {
	public static void main(String[] args) {
		GameCanvas.vCard = hand排序洗牌(GameCanvas.vCard);
		for (int i = 0; i < GameCanvas.vCard.length; i++) {
			Card cc = GameCanvas.vCard[i];
			System.out.println("cc.id :" + cc.id);
		}
	}

	/**
	 * Swaps each slot from index 1 upward with a slot that GameInfo.getRandom picks between i and
	 * the length, and returns the same array.
	 */
	public static Card[] hand排序洗牌(Card[] cc) {
		for (int i = 1; i < cc.length; i++) {
			int indexB = GameInfo.getRandom(i, cc.length);
			Card temp = cc[i];
			cc[i] = cc[indexB];
			cc[indexB] = temp;
		}
		return cc;
	}
}
