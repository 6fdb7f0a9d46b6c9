/*
 * Represents one card in the grid held in GameCanvas.vCard, and animates and draws it each frame.
 * run advances a small state machine. In appear the card waits out time, then fades and scales in
 * and goes to nature. In move it slides one cell, swaps with a neighbor and goes back to nature.
 * Vertical neighbors are one index apart and horizontal ones twelve apart, and pos must equal the
 * card's index in vCard, because run and handChangePos index the array through it. draw picks the
 * card image from cardIndex by id and index, and adds frame and overlay images according to
 * isTouch, is闪光卡牌 and isChecked.
 */
package com.prirotec.object;

import com.prirotec.base.GameCanvas;
import com.prirotec.base.GameInfo;
import com.prirotec.base.ImageName;
import com.wt.test.MyBitmap;

import java.util.Random;

public class Card {

	/**
	 * run and draw act only on appear, nature and move, so a card in die or over does not animate,
	 * and draw shows only its selection marker.
	 */
	public static final int appear = 0;
	public static final int nature = 1;
	public static final int move = 2;
	public static final int die = 3;
	public static final int over = 4;
	public static Random random = new Random();
	// 每种卡牌的动画帧图片
	public static final int[][] cardIndex = {
			{ ImageName.IMG_CARD0, ImageName.IMG_CARD1, ImageName.IMG_CARD1,
					ImageName.IMG_CARD1, ImageName.IMG_CARD1,
					ImageName.IMG_CARD0 },
			{ ImageName.IMG_CARD2, ImageName.IMG_CARD3, ImageName.IMG_CARD2,
					ImageName.IMG_CARD2, ImageName.IMG_CARD2,
					ImageName.IMG_CARD2 },
			{ ImageName.IMG_CARD4, ImageName.IMG_CARD5, ImageName.IMG_CARD5,
					ImageName.IMG_CARD5, ImageName.IMG_CARD4,
					ImageName.IMG_CARD5 },
			{ ImageName.IMG_CARD6, ImageName.IMG_CARD7, ImageName.IMG_CARD6,
					ImageName.IMG_CARD6, ImageName.IMG_CARD6,
					ImageName.IMG_CARD7 },
			{ ImageName.IMG_CARD8, ImageName.IMG_CARD9, ImageName.IMG_CARD8,
					ImageName.IMG_CARD8, ImageName.IMG_CARD8,
					ImageName.IMG_CARD9 },
			{ ImageName.IMG_CARD10, ImageName.IMG_CARD11, ImageName.IMG_CARD11,
					ImageName.IMG_CARD11, ImageName.IMG_CARD11,
					ImageName.IMG_CARD10 },
			{ ImageName.IMG_CARD12, ImageName.IMG_CARD13, ImageName.IMG_CARD13,
					ImageName.IMG_CARD13, ImageName.IMG_CARD13,
					ImageName.IMG_CARD13 },
			{ ImageName.IMG_CARD14, ImageName.IMG_CARD15, ImageName.IMG_CARD14,
					ImageName.IMG_CARD14, ImageName.IMG_CARD14,
					ImageName.IMG_CARD15 },
			{ ImageName.IMG_CARD16, ImageName.IMG_CARD17, ImageName.IMG_CARD17,
					ImageName.IMG_CARD17, ImageName.IMG_CARD17,
					ImageName.IMG_CARD16 },
			{ ImageName.IMG_CARD18, ImageName.IMG_CARD19, ImageName.IMG_CARD18,
					ImageName.IMG_CARD18, ImageName.IMG_CARD18,
					ImageName.IMG_CARD19 },
			{ ImageName.IMG_CARD20, ImageName.IMG_CARD21, ImageName.IMG_CARD21,
					ImageName.IMG_CARD21, ImageName.IMG_CARD21,
					ImageName.IMG_CARD20 },
			{ ImageName.IMG_CARD22, ImageName.IMG_CARD23, ImageName.IMG_CARD22,
					ImageName.IMG_CARD23, ImageName.IMG_CARD23,
					ImageName.IMG_CARD22 },
			{ ImageName.IMG_CARD24, ImageName.IMG_CARD25, ImageName.IMG_CARD24,
					ImageName.IMG_CARD24, ImageName.IMG_CARD24,
					ImageName.IMG_CARD25 },
			{ ImageName.IMG_CARD26, ImageName.IMG_CARD27, ImageName.IMG_CARD26,
					ImageName.IMG_CARD26, ImageName.IMG_CARD26,
					ImageName.IMG_CARD27 },
			{ ImageName.IMG_CARD28, ImageName.IMG_CARD29, ImageName.IMG_CARD28,
					ImageName.IMG_CARD28, ImageName.IMG_CARD28,
					ImageName.IMG_CARD29 },
			{ ImageName.IMG_CARD30, ImageName.IMG_CARD31, ImageName.IMG_CARD30,
					ImageName.IMG_CARD30, ImageName.IMG_CARD30,
					ImageName.IMG_CARD31 },
			{ ImageName.IMG_CARD32, ImageName.IMG_CARD33, ImageName.IMG_CARD32,
					ImageName.IMG_CARD32, ImageName.IMG_CARD32,
					ImageName.IMG_CARD33 },
			{ ImageName.IMG_CARD34, ImageName.IMG_CARD35, ImageName.IMG_CARD34,
					ImageName.IMG_CARD34, ImageName.IMG_CARD34,
					ImageName.IMG_CARD35 },
			{ ImageName.IMG_CARD36, ImageName.IMG_CARD37, ImageName.IMG_CARD36,
					ImageName.IMG_CARD36, ImageName.IMG_CARD36,
					ImageName.IMG_CARD37 },
			{ ImageName.IMG_CARD38, ImageName.IMG_CARD39, ImageName.IMG_CARD38,
					ImageName.IMG_CARD39, ImageName.IMG_CARD39,
					ImageName.IMG_CARD39 },
			{ ImageName.IMG_CARD40, ImageName.IMG_CARD41, ImageName.IMG_CARD41,
					ImageName.IMG_CARD41, ImageName.IMG_CARD41,
					ImageName.IMG_CARD41 },
			{ ImageName.IMG_CARD42, ImageName.IMG_CARD43, ImageName.IMG_CARD42,
					ImageName.IMG_CARD42, ImageName.IMG_CARD42,
					ImageName.IMG_CARD43 },
			{ ImageName.IMG_CARD44, ImageName.IMG_CARD45, ImageName.IMG_CARD44,
					ImageName.IMG_CARD45, ImageName.IMG_CARD44,
					ImageName.IMG_CARD44 },
			{ ImageName.IMG_CARD46, ImageName.IMG_CARD47, ImageName.IMG_CARD47,
					ImageName.IMG_CARD47, ImageName.IMG_CARD47,
					ImageName.IMG_CARD46 },
			{ ImageName.IMG_CARD48, ImageName.IMG_CARD49, ImageName.IMG_CARD48,
					ImageName.IMG_CARD48, ImageName.IMG_CARD49,
					ImageName.IMG_CARD49 },
			{ ImageName.IMG_CARD50, ImageName.IMG_CARD51, ImageName.IMG_CARD51,
					ImageName.IMG_CARD51, ImageName.IMG_CARD50,
					ImageName.IMG_CARD50 },
			{ ImageName.IMG_CARD52, ImageName.IMG_CARD53, ImageName.IMG_CARD53,
					ImageName.IMG_CARD53, ImageName.IMG_CARD53,
					ImageName.IMG_CARD53 },
			{ ImageName.IMG_CARD54, ImageName.IMG_CARD55, ImageName.IMG_CARD55,
					ImageName.IMG_CARD55, ImageName.IMG_CARD55,
					ImageName.IMG_CARD54 },
			{ ImageName.IMG_CARD56, ImageName.IMG_CARD57, ImageName.IMG_CARD57,
					ImageName.IMG_CARD57, ImageName.IMG_CARD57,
					ImageName.IMG_CARD56 },
			{ ImageName.IMG_CARD58, ImageName.IMG_CARD59, ImageName.IMG_CARD58,
					ImageName.IMG_CARD58, ImageName.IMG_CARD58,
					ImageName.IMG_CARD58 },
			{ ImageName.IMG_CARD60, ImageName.IMG_CARD60, ImageName.IMG_CARD60,
					ImageName.IMG_CARD60, ImageName.IMG_CARD60,
					ImageName.IMG_CARD60 }, };

	/**
	 * Row of cardIndex, so it must lie from 0 to 30.
	 */
	public int id;
	public int x, y;
	public int state = appear;
	public int time = 0;
	/**
	 * Index of this card in GameCanvas.vCard; handChangePos keeps it in step with swaps.
	 */
	public int pos = 0;
	public boolean isChecked = false;
	public int checkedId = -1;
	/**
	 * 0 and 1 swap with the card at pos-1 and pos+1 and change y; 2 and 3 swap with pos-12 and
	 * pos+12 and change x.
	 */
	public int moveId = -1;// 移动方向
	public int moveTemp = 0;// 移动的距离
	public int id标记点击失败的位置 = -1;
	/**
	 * Column within this card's cardIndex row; every row has six entries, so it wraps within 0 to
	 * 5.
	 */
	int index = 0;
	/**
	 * Scale and opacity, changed only while appearing; both grow to 1.
	 */
	public float sc = 0f;
	int angle = 0;
	public float alpha = 0;
	/**
	 * -1, 0 and 1 choose the frame image drawn behind the card; any other value draws no frame.
	 */
	public int isTouch = -1;
	public boolean is闪光卡牌 = false;

	public Card(int id, int x, int y) {
		this.id = id;
		this.x = x;
		this.y = y;
		// A random start column keeps the cards from animating in step.
		index = random.nextInt(6);
		is闪光卡牌 = false;
	}

	public void run() {
		switch (state) {
		case appear:
			// Frames advance every second global frame while appearing, but only every tenth in
			// nature and move.
			if (GameInfo.Allframeindex % 2 == 0) {
				index++;
				if (index >= cardIndex[id].length) {
					index = 0;
				}
			}
			// time drops by 50 per run while it is not negative, so a time of 200 waits five runs
			// (200, 150, 100, 50, 0) before fading starts.
			if (time >= 0) {
				time -= 50;
			} else {
				// Opacity and scale each rise by 0.1 per run, about ten runs, and are then pinned
				// to exactly 1 so float drift cannot leave them short.
				alpha += 0.1f;
				sc += 0.1f;
				if (alpha >= 1.0f) {
					sc = alpha = 1.0f;
					angle = 0;
					state = nature;
				}
			}
			break;
		case nature:
			if (GameInfo.Allframeindex % 10 == 0) {
				index++;
				if (index >= cardIndex[id].length) {
					index = 0;
				}
			}
			break;
		case move:
			if (GameInfo.Allframeindex % 10 == 0) {
				index++;
				if (index >= cardIndex[id].length) {
					index = 0;
				}
			}
			// Each branch finishes in a single call: moveTemp goes from 0 to 60, which passes 59
			// at once, so the card moves 60 and then 1 back, for a net 59, while the neighbor
			// moves the same amount the other way.
			switch (moveId) {
			case 0:
				if (moveTemp < 59) {
					y -= 60;
					GameCanvas.vCard[pos - 1].y += 60;
					moveTemp += 60;
					if (moveTemp > 59) {
						moveTemp = 0;
						y++;
						GameCanvas.vCard[pos - 1].y--;

						// The state returns to nature and moveTemp is back at 0 before
						// handChangePos swaps the two cards in vCard, so a later move starts
						// clean.
						state = nature;
						handChangePos();

					}
				}
				break;
			case 1:
				if (moveTemp < 59) {
					y += 60;
					GameCanvas.vCard[pos + 1].y -= 60;
					moveTemp += 60;
					if (moveTemp > 59) {
						moveTemp = 0;
						y--;
						GameCanvas.vCard[pos + 1].y++;
						state = nature;
						handChangePos();
					}
				}
				break;

			case 2:
				if (moveTemp < 59) {
					x -= 60;
					GameCanvas.vCard[pos - 12].x += 60;
					moveTemp += 60;
					if (moveTemp > 59) {
						moveTemp = 0;
						x++;
						GameCanvas.vCard[pos - 12].x--;
						state = nature;
						handChangePos();

					}
				}
				break;

			case 3:
				if (moveTemp < 59) {
					x += 60;
					GameCanvas.vCard[pos + 12].x -= 60;
					moveTemp += 60;
					if (moveTemp > 59) {
						moveTemp = 0;
						x--;
						GameCanvas.vCard[pos + 12].x++;
						state = nature;
						handChangePos();

					}
				}
				break;
			}
			break;

		}
	}

	/**
	 * Swaps this card with the neighbor chosen by moveId and fixes both pos values, assuming
	 * vCard[pos] is this card. The neighbor's pos changes first and this card's last, because
	 * every index here is read from this.pos; e.g. moving up from pos 5, the neighbor now at 5
	 * gets pos 5, then this card at 4 gets pos 4.
	 */
	public void handChangePos() {
		Card myCard;
		switch (moveId) {
		case 0:
			// 向上交换
			myCard = GameCanvas.vCard[pos];
			GameCanvas.vCard[pos] = GameCanvas.vCard[pos - 1];
			GameCanvas.vCard[pos - 1] = myCard;
			GameCanvas.vCard[pos].pos++;
			GameCanvas.vCard[pos - 1].pos--;

			break;

		case 1:
			// 向下交换
			myCard = GameCanvas.vCard[pos];
			GameCanvas.vCard[pos] = GameCanvas.vCard[pos + 1];
			GameCanvas.vCard[pos + 1] = myCard;
			GameCanvas.vCard[pos].pos--;
			GameCanvas.vCard[pos + 1].pos++;

			break;
		case 2:
			// 向左交换
			myCard = GameCanvas.vCard[pos];
			GameCanvas.vCard[pos] = GameCanvas.vCard[pos - 12];
			GameCanvas.vCard[pos - 12] = myCard;
			GameCanvas.vCard[pos].pos += 12;
			GameCanvas.vCard[pos - 12].pos -= 12;

			break;
		case 3:
			// 向右交换
			myCard = GameCanvas.vCard[pos];
			GameCanvas.vCard[pos] = GameCanvas.vCard[pos + 12];
			GameCanvas.vCard[pos + 12] = myCard;
			GameCanvas.vCard[pos].pos -= 12;
			GameCanvas.vCard[pos + 12].pos += 12;

			break;
		}
	}

	public void draw() {
		switch (state) {
		// While appearing, the frame and the card are both scaled by sc and faded by alpha, so
		// they grow in together.
		case appear:
			GameInfo.draw旋转加缩放(ImageName.IMG_TOUCH1, x, y, sc, sc, angle,
					GameInfo.MODE_MID_MID, alpha);
			GameInfo.draw旋转加缩放(cardIndex[id][index], x, y, sc, sc, angle,
					GameInfo.MODE_MID_MID, alpha);
			break;
		case nature:
		case move:
			// In nature and move the frame is drawn at 0.9 scale, while the card itself is drawn
			// unscaled.
			switch (isTouch) {
			case -1:
				GameInfo.draw旋转加缩放(ImageName.IMG_TOUCH1, x, y, 0.9f, 0.9f,
						angle, GameInfo.MODE_MID_MID, alpha);
				break;
			case 0:
				GameInfo.draw旋转加缩放(ImageName.IMG_TOUCH0, x, y, 0.9f, 0.9f,
						angle, GameInfo.MODE_MID_MID, alpha);
				break;

			case 1:
				GameInfo.draw旋转加缩放(ImageName.IMG_TOUCH2, x, y, 0.9f, 0.9f,
						angle, GameInfo.MODE_MID_MID, alpha);
				break;
			}
			// 普通渲染
			GameInfo.drawBitmap(MyBitmap.getMyImage(cardIndex[id][index]),x, y, GameInfo.MODE_MID_MID);
			// 如果是闪光卡牌
			if (is闪光卡牌) {
				// A shining card flickers: the IMG_TOUCH3 overlay shows on every third global
				// frame and IMG_TOUCH2 on the others.
				if (GameInfo.Allframeindex % 3 == 0) {
					GameInfo.draw旋转加缩放(ImageName.IMG_TOUCH3, x, y, 0.9f,
							0.9f, angle, GameInfo.MODE_MID_MID, alpha);
				} else {
					GameInfo.draw旋转加缩放(ImageName.IMG_TOUCH2, x, y, 0.9f,
							0.9f, angle, GameInfo.MODE_MID_MID, alpha);
				}
			}
			break;
		}

		// 如果卡牌被选中 那么显示一个炮
		if (isChecked) {
			// The marker is drawn last in every state, at full scale and opacity, so it sits on
			// top of the card.
			GameInfo.draw旋转加缩放(ImageName.IMG_MENUPAO, x, y, 1, 1, 0, GameInfo.MODE_MID_MID, 1);
		}
	}
}
