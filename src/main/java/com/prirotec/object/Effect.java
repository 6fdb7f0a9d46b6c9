/*
 * Runs one short-lived effect whose behaviour is picked by state: a looping frame animation (0),
 * two one-shot frame animations (1, 2), a sliding and fading banner with a number (3), and a
 * rising, fading popup with a number (4). The owner calls run once per tick to advance it and draw
 * to render it. The one-shot, banner and popup kinds end by switching to die, after which draw
 * renders nothing, so die tells the owner the effect can be dropped.
 */
package com.prirotec.object;

import com.prirotec.base.GameCanvas;
import com.prirotec.base.GameInfo;
import com.prirotec.base.ImageName;

public class Effect {
	/**
	 * States 0 to 2 are also row indexes into effectIndex, so their order must match the rows
	 * there.
	 */
	public static final int effect_卡牌被点击 = 0;
	public static final int effect_卡牌消除 = 1;
	public static final int effect_卡牌炸弹 = 2;
	public static final int effect_连击特效 = 3;
	public static final int effect_获得分数 = 4;
	public static final int die = 100;

	public int state = -1;

	// 0 被点击 1 消除 2 炸弹
	// -1 为默认状态 不播放
	public int number = 0;
	/**
	 * Added to x for the banner; run moves it 40 per tick toward 0, so 300 reaches 0 on the eighth
	 * tick (260, 220, ..., 20, then -20 clamped to 0).
	 */
	public int slideOffset = 300;
	/**
	 * True slides a positive offset left; false slides only a negative offset right, and leaves a
	 * positive one where it is.
	 */
	public boolean is往左 = true;

	float alpha = 1.0f;

	public static final int[][] effectIndex = {
			{
					ImageName.IMG_HIT0,
					ImageName.IMG_HIT1,
					ImageName.IMG_HIT2,
					ImageName.IMG_HIT3,
					ImageName.IMG_HIT4,
					ImageName.IMG_HIT5,
					ImageName.IMG_HIT6
			},
			// 1 卡牌消除
			{
					ImageName.IMG_APPEAR0,
					ImageName.IMG_APPEAR1,
					ImageName.IMG_APPEAR2,
					ImageName.IMG_APPEAR3,
					ImageName.IMG_APPEAR4,
					ImageName.IMG_APPEAR5,
					ImageName.IMG_APPEAR6,
					ImageName.IMG_APPEAR7,
					ImageName.IMG_APPEAR8
			}, {// 2 卡牌炸开
					ImageName.IMG_APPEAR9,
					ImageName.IMG_APPEAR10,
					ImageName.IMG_APPEAR11,
					ImageName.IMG_APPEAR12,
					ImageName.IMG_APPEAR13,
					ImageName.IMG_APPEAR14,
					ImageName.IMG_APPEAR15,
					ImageName.IMG_APPEAR16
			},
	};
	int titleId = 0;
	int index = 0;
	int x, y;
	/**
	 * Transparency of the banner and its digits; apTime grows 50 per tick and fading starts once
	 * it passes 1500, on the 31st tick.
	 */
	float ap = 1.0f;
	int apTime = 0;

	public Effect(int x, int y, int state) {
		this.x = x;
		this.y = y;
		this.state = state;
	}

	public void run() {
		switch (state) {
			case effect_卡牌被点击: {
				// State 0 wraps to its first frame and never ends by itself.
				index++;
				if (index >= effectIndex[state].length) {
					index = 0;
				}
			}
			break;
			// States 1 and 2 play their row once and die after the last frame.
			case effect_卡牌消除: {
				index++;
				if (index >= effectIndex[state].length) {
					index = 0;
					state = die;
				}
			}
			break;
			case effect_卡牌炸弹: {
				index++;
				if (index >= effectIndex[state].length) {
					index = 0;
					state = die;
				}
			}
			break;
			case effect_连击特效: {
				apTime += 50;
				if (is往左) {
					if (slideOffset > 0) {
						slideOffset -= 40;
						if (slideOffset <= 0) {
							slideOffset = 0;
						}
					} else {

						// Fading waits for the slide to finish; ap then drops 0.05 per tick, about
						// 20 ticks from 1.0 to 0, when the banner dies.
						if (apTime > 1500) {
							ap -= 0.05f;
							if (ap >= 1.0f) {
								ap = 1.0f;
							}

							if (ap <= 0.0f) {
								state = die;
							}

						}
					}

				} else {
					// The mirror case: a negative slideOffset slides right toward 0.
					if (slideOffset < 0) {
						slideOffset += 40;
						if (slideOffset >= 0) {
							slideOffset = 0;
						}
					} else {
						if (apTime > 1500) {
							ap -= 0.05f;
							if (ap >= 1.0f) {
								ap = 1.0f;
							}

							if (ap <= 0.0f) {
								state = die;
							}
						}
					}
				}
			}
			break;
			case effect_获得分数: {
				// The popup rises 5 pixels per tick; alpha goes 1.0, 0.93, ... and first reaches
				// 0.4 or less at 0.37 on the ninth tick, 45 pixels above the start.
				alpha -= 0.07f;
				y -= 5;
				if (alpha <= 0.4) {
					state = die;
				}
			}
			break;

			default:
				break;
		}
	}

	public void draw() {
		if (state != die) {
			if (state == effect_连击特效) {
				// Banner and digits share ap and slideOffset, so they move and fade together;
				// digits start 55 pixels right of the banner, 29 apart.
				GameInfo.draw旋转加缩放(ImageName.IMG_TITLEPP4, x + slideOffset, y, 1, 1, 0,
						GameInfo.MODE_MID_MID, ap);
				drawNumber(number, x + 55 + slideOffset, y - 15, 29, GameCanvas.lianNumber);
			} else if (state == effect_获得分数) {
				GameInfo.draw旋转加缩放(ImageName.IMG_ADDADD, x, y, 1, 1, 0, GameInfo.MODE_MID_MID,
						alpha);
				GameCanvas.drawNumber(number, x + 15, y - 10, 20, GameCanvas.scoreNumber);
			} else {
				// Any other live state is looked up as a frame row, so only states 0, 1 and 2 may
				// reach this branch.
				GameInfo.draw旋转加缩放(effectIndex[state][index], x, y, 1, 1, 0,
						GameInfo.MODE_MID_MID, 1);
			}
		}

	}

	/**
	 * Draws n in decimal from its first digit, one img entry per digit value (so img needs ten
	 * entries), ww pixels apart, faded by ap; 1234 draws img[1], img[2], img[3], img[4] at x,
	 * x+ww, x+2ww, x+3ww. Negative n or n above 999999 draws nothing.
	 */
	public void drawNumber(int n, int x, int y, int ww, int[] img) {
		// 连击数
		if (n >= 100000 && n < 1000000) {
			GameInfo.draw旋转加缩放(img[n / 100000], x, y, 1, 1, 0, GameInfo.MODE_TOP, ap);
			GameInfo.draw旋转加缩放(img[n % 100000 / 10000], x + ww, y, 1, 1, 0,
					GameInfo.MODE_TOP, ap);
			GameInfo.draw旋转加缩放(img[n % 10000 / 1000], x + ww * 2, y, 1, 1, 0,
					GameInfo.MODE_TOP, ap);
			GameInfo.draw旋转加缩放(img[n % 1000 / 100], x + ww * 3, y, 1, 1, 0,
					GameInfo.MODE_TOP, ap);
			GameInfo.draw旋转加缩放(img[n % 100 / 10], x + ww * 4, y, 1, 1, 0, GameInfo.MODE_TOP,
					ap);
			GameInfo.draw旋转加缩放(img[n % 10], x + ww * 5, y, 1, 1, 0, GameInfo.MODE_TOP, ap);
		}
		if (n >= 10000 && n < 100000) {
			GameInfo.draw旋转加缩放(img[n / 10000], x, y, 1, 1, 0, GameInfo.MODE_TOP, ap);
			GameInfo.draw旋转加缩放(img[n % 10000 / 1000], x + ww, y, 1, 1, 0, GameInfo.MODE_TOP,
					ap);
			GameInfo
					.draw旋转加缩放(img[n % 1000 / 100], x + ww * 2, y, 1, 1, 0, GameInfo.MODE_TOP,
							ap);
			GameInfo.draw旋转加缩放(img[n % 100 / 10], x + ww * 3, y, 1, 1, 0, GameInfo.MODE_TOP,
					ap);
			GameInfo.draw旋转加缩放(img[n % 10], x + ww * 4, y, 1, 1, 0, GameInfo.MODE_TOP, ap);
		}
		if (n < 10000 && n >= 1000) {
			GameInfo.draw旋转加缩放(img[n / 1000], x, y, 1, 1, 0, GameInfo.MODE_TOP, ap);
			GameInfo.draw旋转加缩放(img[n % 1000 / 100], x + ww, y, 1, 1, 0, GameInfo.MODE_TOP,
					ap);
			GameInfo.draw旋转加缩放(img[n % 1000 % 100 / 10], x + ww * 2, y, 1, 1, 0,
					GameInfo.MODE_TOP, ap);
			GameInfo.draw旋转加缩放(img[n % 10], x + ww * 3, y, 1, 1, 0, GameInfo.MODE_TOP, ap);
		} else if (n < 1000 && n >= 100) {
			GameInfo.draw旋转加缩放(img[n / 100], x, y, 1, 1, 0, GameInfo.MODE_TOP, ap);
			GameInfo.draw旋转加缩放(img[n % 100 / 10], x + ww, y, 1, 1, 0, GameInfo.MODE_TOP, ap);
			GameInfo.draw旋转加缩放(img[n % 10], x + ww * 2, y, 1, 1, 0, GameInfo.MODE_TOP, ap);
		} else if (n < 100 && n >= 10) {
			GameInfo.draw旋转加缩放(img[n / 10], x, y, 1, 1, 0, GameInfo.MODE_TOP, ap);
			GameInfo.draw旋转加缩放(img[n % 10], x + ww, y, 1, 1, 0, GameInfo.MODE_TOP, ap);
		} else if (n < 10 && n >= 0) {
			GameInfo.draw旋转加缩放(img[n], x, y, 1, 1, 0, GameInfo.MODE_TOP, ap);
		}
	}

}
