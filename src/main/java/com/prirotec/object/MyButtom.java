/*
 * Animates a button with a repeating double pulse: after a wait it grows to 1.1, shrinks to 1.0,
 * grows to 1.05 and shrinks back, then appear picks a new wait and the cycle repeats. The owner
 * sets touch to hold a pressed 0.8 scale, and die to stop drawing it.
 */
package com.prirotec.object;

import com.prirotec.base.GameInfo;

import java.util.Random;

public class MyButtom {

    // 0 出现 1变大 2变小 3变大 4变小 5触动 6 消失
    public static final int appear = 0;

    public static final int chang1 = 1;

    public static final int chang2 = 2;

    public static final int chang3 = 3;

    public static final int chang4 = 4;

    public static final int touch = 5;

    public static final int die = 6;

    public int id = 0;

    public int state = appear;

    public int gameState = 0;

    public int x;

    public int y;

    public int imgId;

    float sca = 1.0f;

    float scb = 1.0f;

    int time; // 每轮变大变小之前的等待时间

    public MyButtom(int id, int imgId, int x, int y, int gameState) {
        this.id = id;

        this.imgId = imgId;

        this.x = x;

        this.y = y;

        this.gameState = gameState;
    }

    public void run() {
        switch (state) {
            case appear: {
                sca = 1.0f;
                scb = 1.0f;
                Random rand = new Random();
                // Button 5 always waits 3000; the others wait a random 0 to 5999, counted down 50
                // per call, so buttons shown together pulse at different times.
                if (id == 5) {
                    time = 3000;
                } else {
                    time = rand.nextInt(6000);
                }
                state = chang1;
            }
            break;
            case chang1: {
                if (time > 0) {
                    time -= 50;
                } else {
                    // Any integer % 1 is 0, so this and the later checks pass on every call;
                    // growing 0.02 per call takes about five calls to reach 1.1.
                    if (GameInfo.Allframeindex % 1 == 0) {
                        sca += 0.02f;
                        scb += 0.02f;
                        if (scb >= 1.1f) {
                            sca = 1.1f;
                            scb = 1.1f;
                            state = chang2;
                        }

                    }
                }
            }
            break;
            case chang2: {
                if (GameInfo.Allframeindex % 1 == 0) {
                    sca -= 0.02f;
                    scb -= 0.02f;
                    if (scb <= 1.0f) {
                        sca = 1.0f;
                        scb = 1.0f;
                        state = chang3;
                    }
                }
            }
            break;
            case chang3: {
                if (GameInfo.Allframeindex % 1 == 0) {
                    sca += 0.02f;
                    scb += 0.02f;
                    if (scb >= 1.05f) {
                        sca = 1.05f;
                        scb = 1.05f;
                        state = chang4;
                    }
                }

            }
            break;
            case chang4: {
                if (GameInfo.Allframeindex % 1 == 0) {
                    // The last shrink steps by 0.04, so it takes two calls (1.05, 1.01, then
                    // clamped to 1.0).
                    sca -= 0.04f;
                    scb -= 0.04f;
                    if (scb <= 1.0f) {
                        sca = 1.0f;
                        scb = 1.0f;
                        state = appear;
                    }
                }
            }
            break;
            case touch: {
                // touch only sets the scale and never leaves by itself; the owner must set another
                // state.
                sca = 0.8f;
                scb = 0.8f;
            }
        }
    }

    public void draw() {
        // Every state before die is drawn, touch included.
        if (state < die) {
            GameInfo.draw旋转加缩放(imgId, x, y, sca, scb, 0, GameInfo.MODE_MID_MID, 1);
        }

    }

}
