/*
 * Draws one level tile and runs its hop animation. In appear, run waits until levelNumber is set
 * and appearTime is non-zero, then counts appearTimeAt up by 50 per call until it reaches
 * appearTime; change1 then stretches and lifts the tile and change2 brings it back before
 * returning to appear. draw shifts x by the shared GameCanvas.levelTemp only while drawing, picks
 * the open or closed face, adds up to three marks under it and prints the level number on open
 * tiles.
 */
package com.prirotec.object;

import com.prirotec.base.GameCanvas;
import com.prirotec.base.GameInfo;
import com.prirotec.base.ImageName;

public class LevelObject {

    public static final int appear = 0;

    public static final int change1 = 1;

    public static final int change2 = 2;

    public static final int die = 3;

    public boolean isOpen = false;

    public int state = appear;

    /**
     * Zero-based; the label drawn is id + 1.
     */
    int id;

    public int x;

    public int y;

    /**
     * The two scales move in opposite directions during the hop, so the tile widens as it flattens
     * and then returns.
     */
    float sca = 1.0f;

    float scb = 1.0f;

    /**
     * Width of one level page; the page scroll offset moves in steps of it.
     */
    public static int pageWidth = 480;

    /**
     * Set by the owner and cleared when the hop starts, so the tile hops again only after it is
     * set again.
     */
    public int appearTime = 0;

    int appearTimeAt = 0;

    /**
     * Filled marks shown under the tile, 0 to 3; -1 blocks the hop and draws no marks.
     */
    public int levelNumber = -1;

    /**
     * Counts finished hops; every second one also clears appearTimeAt and this counter.
     */
    int time = 0;

    public LevelObject(int id, int x, int y) {
        this.id = id;
        this.x = x;
        this.y = y;
    }

    public void run() {
        switch (state) {
            case appear: {
                if (levelNumber != -1) {
                    if (appearTime != 0) {
                        appearTimeAt += 50;
                        if (appearTimeAt >= appearTime) {
                            appearTime = 0;
                            appearTimeAt = 0;
                            state = change1;
                        }
                    }

                }
            }
            break;
            case change1: {
                // Each call adds 0.05, removes 0.05 and lifts 5 pixels; from 1.0 it reaches the
                // 1.2 clamp in about four calls, about 20 pixels up.
                sca += 0.05f;
                scb -= 0.05f;
                y -= 5;
                if (sca >= 1.2f) {
                    sca = 1.2f;
                    scb = 0.8f;
                    state = change2;
                }
            }
            break;
            case change2: {
                sca -= 0.05f;
                scb += 0.05f;
                // change2 reverses those steps, so the tile ends about where the hop began.
                y += 5;
                if (sca <= 1.0f) {
                    sca = 1.0f;
                    scb = 1.0f;
                    state = appear;
                    time++;
                    if (time >= 2) {
                        appearTimeAt = 0;
                        time = 0;
                    }
                }
            }
            break;
            default:
                break;
        }

    }

    public void draw() {
        // levelTemp is added here and subtracted at the end, so x stays in page coordinates and
        // the scroll only affects drawing; a return between the two would leave x shifted.
        x += GameCanvas.levelTemp;
        if (isOpen) {
            GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL1, x, y, sca, scb, 0, GameInfo.MODE_MID_MID, 1);
        } else {
            GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL2, x, y, sca, scb, 0, GameInfo.MODE_MID_MID, 1);
        }
        // Three empty slots sit 30 pixels apart, 55 below the centre; filled marks cover the first
        // levelNumber of them, left to right.
        switch (levelNumber) {

            case 0: {
                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL4, x - 30, y + 55, 1, 1,
                        0, GameInfo.MODE_MID_MID, 1);
                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL4, x, y + 55, 1, 1, 0,
                        GameInfo.MODE_MID_MID, 1);
                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL4, x + 30, y + 55, 1,
                        1, 0, GameInfo.MODE_MID_MID, 1);
            }
            break;
            case 1: {
                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL4, x - 30, y + 55, 1, 1,
                        0, GameInfo.MODE_MID_MID, 1);
                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL4, x, y + 55, 1, 1, 0,
                        GameInfo.MODE_MID_MID, 1);
                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL4, x + 30, y + 55, 1,
                        1, 0, GameInfo.MODE_MID_MID, 1);

                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL3, x - 30, y + 55, 1, 1,
                        0, GameInfo.MODE_MID_MID, 1);
            }
            break;
            case 2: {
                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL4, x - 30, y + 55, 1, 1,
                        0, GameInfo.MODE_MID_MID, 1);
                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL4, x, y + 55, 1, 1, 0,
                        GameInfo.MODE_MID_MID, 1);
                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL4, x + 30, y + 55, 1,
                        1, 0, GameInfo.MODE_MID_MID, 1);

                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL3, x - 30, y + 55, 1, 1,
                        0, GameInfo.MODE_MID_MID, 1);
                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL3, x, y + 55, 1, 1, 0,
                        GameInfo.MODE_MID_MID, 1);
            }
            break;
            case 3: {
                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL4, x - 30, y + 55, 1, 1,
                        0, GameInfo.MODE_MID_MID, 1);
                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL4, x, y + 55, 1, 1, 0,
                        GameInfo.MODE_MID_MID, 1);
                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL4, x + 30, y + 55, 1,
                        1, 0, GameInfo.MODE_MID_MID, 1);

                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL3, x - 30, y + 55, 1, 1,
                        0, GameInfo.MODE_MID_MID, 1);
                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL3, x, y + 55, 1, 1, 0,
                        GameInfo.MODE_MID_MID, 1);
                GameInfo.draw旋转加缩放(ImageName.IMG_LEVEL3, x + 30, y + 55, 1,
                        1, 0, GameInfo.MODE_MID_MID, 1);
            }
            break;

            default:
                break;
        }

        if (isOpen) {
            // One-digit labels start 10 pixels left of centre and longer ones 23, so with 25-pixel
            // digits the label stays roughly centred.
            if (id + 1 < 10) {
                GameCanvas.drawNumber(id + 1, x - 10, y - 8, 25,
                        GameCanvas.levelNumber);
            } else {
                GameCanvas.drawNumber(id + 1, x - 23, y - 8, 25,
                        GameCanvas.levelNumber);
            }
        }
        x -= GameCanvas.levelTemp;
    }
}
