/*
 * Draws a number image over a backing image at one of six fixed slots and, while state is point,
 * shakes it diagonally.
 */
package com.prirotec.object;

import com.prirotec.base.GameInfo;
import com.prirotec.base.ImageName;

public class NumberTwo {

    public static final int appear = 0;

    public static final int point = 1;

    public static final int die = 2;

    public int state = appear;

    public int id;

    public int pindex = 0;

    public int x;

    public int y;

    int wobble = 0;

    /**
     * Slot centres by pindex, alternating between x 120 and 360 while stepping 100 pixels down.
     */
    public static final int[][] pos = {{120, 150}, {360, 250}, {120, 350},
            {360, 450}, {120, 550}, {360, 650}};

    /**
     * Added to both x and y, so the shake runs on a diagonal; the index steps every third frame,
     * so the 12 values take 36 frames.
     */
    int[] wobbleArray = {0, 1, 2, 3, 2, 1, 0, -1, -2, -3, -2,
            -1};

    int[] img = {ImageName.IMG_RD0, ImageName.IMG_RD1,
            ImageName.IMG_RD2, ImageName.IMG_RD3, ImageName.IMG_RD4,
            ImageName.IMG_RD5};

    public NumberTwo(int id, int pindex) {
        this.id = id;
        this.pindex = pindex;
        x = pos[pindex][0];
        y = pos[pindex][1];
    }

    int wobbleIndex = 0;

    public void run() {
        if (state == point) {
            wobble = wobbleArray[wobbleIndex];
            if (GameInfo.Allframeindex % 3 == 0) {
                wobbleIndex++;
                if (wobbleIndex >= wobbleArray.length) {
                    wobbleIndex = 0;
                }
            }
        }
    }

    public void draw() {
        // Only appear clears the offset; other states keep the last one.
        if (state == appear) {
            wobble = 0;
        }
        GameInfo.draw旋转加缩放(ImageName.IMG_RD8, x + wobble, y + wobble, 1,
                1, 0, GameInfo.MODE_MID_MID, 1);
        // id picks one of six images, so it must be 0 to 5.
        GameInfo.draw旋转加缩放(img[id], x + wobble, y + wobble, 1, 1,
                0, GameInfo.MODE_MID_MID, 1);
    }

}
