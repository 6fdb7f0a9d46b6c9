/*
 * Plays a star's reveal: after a delay it appears at 1.6 scale with a sound picked by id, shrinks
 * to 1.0 while a nine-frame sparkle plays behind it, then stays still in nature. Id 3 uses a
 * different star image and a smaller sparkle.
 */
package com.prirotec.object;

import com.prirotec.base.GameCanvas;
import com.prirotec.base.GameInfo;
import com.prirotec.base.ImageName;
import com.prirotec.base.Sound;

public class Star {

    public static final int appear = 0;

    public static final int suo = 1;

    public static final int nature = 2;

    public static final int die = 3;

    /**
     * Delay before the reveal, counted down 50 per call.
     */
    int time = 0;

    public int state = appear;

    int x;

    float sca = 0;

    float scb = 0;

    int id;

    int y;

    /**
     * Sparkle frame into img; -1 means it has not started.
     */
    int index = -1;

    int[] img = {

            ImageName.IMG_EFFECTEFFECT0, ImageName.IMG_EFFECTEFFECT1,
            ImageName.IMG_EFFECTEFFECT2, ImageName.IMG_EFFECTEFFECT3,
            ImageName.IMG_EFFECTEFFECT4, ImageName.IMG_EFFECTEFFECT5,
            ImageName.IMG_EFFECTEFFECT6, ImageName.IMG_EFFECTEFFECT7,
            ImageName.IMG_EFFECTEFFECT8,};

    public Star(int id, int x, int y, int time) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.time = time;
    }

    public void run() {

        switch (state) {
            case appear: {
                if (time > 0) {
                    time -= 50;
                } else {
                    sca = 1.6f;
                    scb = 1.6f;
                    state = suo;
                    // Ids 0, 1 and 2 each play their own sound; any other id, such as 3, is
                    // silent.
                    switch (id) {
                        case 0: {
                            GameCanvas.sound.reSet(Sound.SOUND_4, GameCanvas.musicSwitch,
                                    GameCanvas.musicSwitch);
                        }
                        break;
                        case 1: {
                            GameCanvas.sound.reSet(Sound.SOUND_5, GameCanvas.musicSwitch,
                                    GameCanvas.musicSwitch);
                        }
                        break;
                        case 2: {
                            GameCanvas.sound.reSet(Sound.SOUND_6, GameCanvas.musicSwitch,
                                    GameCanvas.musicSwitch);
                        }
                        break;

                        default:
                            break;
                    }
                }
                break;
            }
            case suo: {
                // 先紧紧收紧
                if (sca > 1.0f) {
                    // From 1.6 this takes about six calls, then clamps to 1.0 and starts the
                    // sparkle.
                    sca -= 0.1;
                    scb -= 0.1;
                    if (sca <= 1.0f) {
                        sca = 1.0f;
                        scb = 1.0f;
                        index = 0;
                    }
                }
                // The sparkle steps once per call, starting in the same call that sets index to 0;
                // once it passes the ninth frame the star settles into nature.
                if (index != -1) {
                    if (GameInfo.Allframeindex % 1 == 0) {
                        index++;
                        if (index >= img.length) {
                            state = nature;
                        }
                    }
                }
            }

            default:
                break;
        }

    }

    public void draw() {
        // In appear the scale is still 0, so the star is drawn at zero size until the delay ends.
        if (state < die) {
            switch (id) {
                case 3:
                {
                    // The sparkle is drawn first so the star covers it; the state check keeps img
                    // from being read once index reaches its length.
                    if (state == suo && index != -1) {
                        GameInfo.draw旋转加缩放(img[index], x, y, 0.8f, 0.8f, 0,
                                GameInfo.MODE_MID_MID, 1);
                    }

                    GameInfo.draw旋转加缩放(ImageName.IMG_SECUI20, x, y, sca,
                            scb, 0, GameInfo.MODE_MID_MID, 1);

                }
                break;
                default: {

                    if (state == suo && index != -1) {
                        GameInfo.draw旋转加缩放(img[index], x, y, 1, 1, 0,
                                GameInfo.MODE_MID_MID, 1);
                    }

                    GameInfo.draw旋转加缩放(ImageName.IMG_SECUI18, x, y, sca,
                            scb, 0, GameInfo.MODE_MID_MID, 1);
                }

                break;
            }
        }
    }

}
