/*
 * Animates one rising sprite: a five-step appearance, then an upward flight with side-to-side sway
 * and a pulsing size until it reaches y 100 and dies.
 */
package com.prirotec.object;

import com.prirotec.base.GameInfo;
import com.prirotec.base.ImageName;
import com.wt.test.MyBitmap;

import java.util.Random;

public class Pao {

    public static final int apear = 0;

    public static final int fly = 1;

    public static final int die = 2;

    public int state = apear;

    int x;

    int y;

    float sc = 0;

    int index = 0;

    Random ran = new Random();

    int swayIndex = 0;

    /**
     * While positive, holds the sway and pulsing, counting down 50 per call; the sprite keeps
     * rising meanwhile.
     */
    public int time = 0;

    boolean is大 = false;

    public Pao(int x, int y) {
        this.x = x;
        this.y = y;
        // A random tenth from 0.0 to 0.9; 0.0, 0.1 and 0.2 become 1, so the start size is 0.3 to
        // 1.
        sc = ran.nextInt(10) / 10f;
        if (sc <= 0.2f) {
            sc = 1;
        }
    }

    int[] sway = {0, 1, 2, 3, 4, 5, 4, 3, 2, 1, 0, -1, -2, -3,
            -4, -5, -4, -3, -2, -1,};

    public void run() {
        switch (state) {
            case apear: {
                // index runs 1 to 5 and is handed to drawCrossImg together with 5.
                index++;
                if (index >= 5) {
                    // A random start point in the sway, so bubbles released together do not sway
                    // in step.
                    swayIndex = ran.nextInt(sway.length);
                    state = fly;
                }

            }
            break;
            case fly: {
                if (time > 0) {
                    time -= 50;
                } else {
                    swayIndex++;
                    if (swayIndex >= sway.length) {
                        swayIndex = 0;
                    }
                    // Size swings between 0.2 and 1.5 in 0.1 steps, but at 1.5 it snaps to 1
                    // before shrinking again.
                    if (is大) {
                        sc += 0.1f;
                        if (sc >= 1.5f) {
                            sc = 1;
                            is大 = false;
                        }
                    } else {
                        sc -= 0.1f;
                        if (sc <= 0.2f) {
                            sc = 0.2f;
                            is大 = true;
                        }
                    }
                }
                // Every fly call rises 8 pixels; from y 500 it takes 50 calls to reach 100.
                y -= 8;

                if (y <= 100) {
                    state = die;
                }
            }
            break;
            default:
                break;
        }

    }

    public void draw() {
        switch (state) {
            case apear: {
                GameInfo.drawCrossImg(MyBitmap.getMyImage(ImageName.IMG_MENUPAO),
                        x, y, index, 5);
            }
            break;
            case fly: {

                GameInfo.draw旋转加缩放(ImageName.IMG_MENUPAO, x
                        + sway[swayIndex], y, sc, sc, 0, GameInfo.MODE_MID_MID, 1);
            }

            default:
                break;
        }
    }

}
