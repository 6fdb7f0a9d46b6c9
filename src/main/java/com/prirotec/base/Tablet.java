/*
 * Keeps an off-screen ARGB bitmap that the user draws strokes on by touch, first filled with a
 * solid color or a copy of a source image. onTouchTable turns touch events into points relative to
 * the board and queues them, adding a (-1,-1) marker on release. drawTablet later drains the
 * queue, joins each point to the previous one with a line on the bitmap, and then draws the bitmap
 * to the screen. paintStartPos carries the last drawn point between drawTablet calls, and
 * onTouchTable reads it to decide whether move points are accepted.
 */
package com.prirotec.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.Vector;

/**
 * 画板类
 * 定义了画板的相关属性。如画板的宽度（包括背景为图片时的图片宽度），背景等。
 * 定义了画板的与画笔相关的属性。如颜色。包括画笔的设置。
 * 定义了用于画板上显示的位图。
 * 定义了各种与画板相关的操作。
 */
public class Tablet {
	private Canvas tablet_g = null; // 用于制作画板的Graphics
	private Paint tabletPaint = new Paint(); // 用于制作画板的Graphics的画笔对象
	private Bitmap tabletImg = null; // 用于在画板上画画的信息保存
	private Bitmap tabletSrcImg = null; // 用于制作画板初始样式的图片
	private int tabletW = 0; // 画板的宽
	private int tabletH = 0; // 画板的高
	private int backColor = 0; // 画板背景颜色
	private int paintColor = 0; // 画笔颜色
	/**
	 * Points are relative to the board's top-left corner; a (-1,-1) entry marks a lifted finger
	 * and breaks the stroke.
	 */
	private Vector<int[]> tabletPosVec = new Vector<int[]>(); // 用于描画Vector，保存触摸的顺序
	/**
	 * (-1,-1) means no stroke is in progress, so the next point starts a new stroke instead of
	 * being joined to the last one with a line.
	 */
	private int[] paintStartPos = { -1, -1 }; // 设置画笔开始点，如用于第一触摸和第二次触摸的位置描画

	/*
	 * Tablet的构造函数。 参数：
	 * w、h - 画板的宽和高
	 * backcolor - 背景颜色值
	 * paintsize - 画笔尺寸
	 * paintcolor - 画笔颜色值
	 */
	public Tablet(int w, int h, int backcolor, int paintsize, int paintcolor) {
		tabletW = w;
		tabletH = h;
		backColor = backcolor;
		paintColor = paintcolor;

		// 设置画笔相关属性
		tabletPaint.setAntiAlias(true);
		tabletPaint.setStrokeJoin(Paint.Join.ROUND);
		tabletPaint.setStrokeWidth(paintsize);
		tabletPaint.setStrokeMiter(3);

		// The background and all strokes go onto this bitmap through tablet_g, so the canvas must
		// exist before resetTablet runs.
		tabletImg = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		tablet_g = new Canvas(tabletImg); // 创建用于绘制画板的Graphics

		resetTablet(); // 重设画板
	}

	/*
	 * Tablet的构造函数。 参数：img - 作为画板的图片 paintsize - 画笔尺寸 paintcolor - 画笔颜色值
	 * 注意：当使用图片创建画板的时候，为了避免因画板背景图片的size不正确导致的意想不到图片图变化
	 * 将采重新创建位图。
	 */
	public Tablet(Bitmap img, int paintsize, int paintcolor) {
		tabletSrcImg = img;
		paintColor = paintcolor;

		// 设置画笔相关属性
		tabletPaint.setAntiAlias(true);
		tabletPaint.setStrokeJoin(Paint.Join.ROUND);
		tabletPaint.setStrokeWidth(paintsize);
		tabletPaint.setStrokeMiter(3);

		// A Canvas can only draw on a mutable bitmap, so the source is copied as a mutable
		// ARGB_8888 bitmap, and tabletSrcImg stays unchanged for resetTablet.
		tabletImg = img.copy(Bitmap.Config.ARGB_8888, true);
		tablet_g = new Canvas(tabletImg); // 创建用于绘制画板的Graphics
		tabletW = tabletImg.getWidth();
		tabletH = tabletImg.getHeight();

		resetTablet(); // 重设画板样式
	}

	/*
	 * 重设画板的初始显示样式
	 */
	public void resetTablet() {
		// The one shared Paint is switched to the background color for the fill and then set back
		// to the pen color, so later strokes are not drawn in the background color; calling this
		// again wipes all strokes.
		if (tabletSrcImg == null) {
			// 如果不是使用图片制作的画板
			tabletPaint.setColor(backColor);
			tabletPaint.setStyle(Paint.Style.FILL);

			// 设置画板背景
			tablet_g.drawRect(0, 0, tabletW, tabletH, tabletPaint);
			tabletPaint.setColor(paintColor);
		} else {
			// 如果是使用图片制作的画板
			tablet_g.drawBitmap(tabletSrcImg, 0, 0, tabletPaint);
			tabletPaint.setColor(paintColor);
		}
	}

	/*
	 * 获取画板宽度
	 */
	public int getWidth() {
		return tabletW;
	}

	/*
	 * 获取画板的高度
	 */
	public int getHeight() {
		return tabletH;
	}

	/*
	 * 设置画笔尺寸 参数： paintsize - 笔刷尺寸
	 */
	public void setPaintSize(int paintsize) {
		tabletPaint.setStrokeWidth(paintsize);
	}

	/*
	 * 设置画笔的颜色 参数：color - 颜色值
	 */
	public void setPaintColor(int color) {
		paintColor = color;
		tabletPaint.setColor(color);
	}

	/*
	 * 描绘画板 参数： x, y - 画板的位置 mode - 锚点
	 */
	public void drawTablet(int x, int y, int mode) {
		// size is read once, and each pass takes and removes the front element, so points are
		// drawn oldest first; e.g. queue (10,20),(15,25),(-1,-1) with no start: the first sets the
		// start, the second draws (10,20)-(15,25), the third clears the start.
		int size = tabletPosVec.size();
		for (int i = 0; i < size; i++) {
			int[] temp = tabletPosVec.elementAt(0);
			// No line is drawn when either end is the lift marker, so separate strokes are never
			// connected.
			if (paintStartPos[0] != -1 && temp[0] != -1) {
				tablet_g.drawLine(paintStartPos[0], paintStartPos[1], temp[0],
						temp[1], tabletPaint);
			}
			paintStartPos[0] = temp[0];
			paintStartPos[1] = temp[1];

			tabletPosVec.removeElementAt(0);
		}

		// The bitmap is drawn after the queued strokes, so this frame already shows them.
		GameInfo.drawBitmap(tabletImg, x, y, mode);
	}

	/*
	 * 触摸事件处理方法 参数： x, y - 画板的位置 event - 事件MotionEvent
	 */
	public void onTouchTable(int x, int y, MotionEvent event) {
		// 将屏幕坐标换算为480x854的游戏坐标
		int x1 = (int) ((event.getX() * GameInfo.LCD_WIDTH) / GameActivity.actWidth);
		// Example: if actWidth is twice LCD_WIDTH, a touch at screen x 300 becomes game x 150.
		int y1 = (int) ((event.getY() * GameInfo.LCD_HEIGHT) / GameActivity.actHeight);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// Presses outside the board rectangle are ignored.
			if (GameInfo.isHit(x1, y1, x, y, tabletW, tabletH)) {
				tabletPosVec.addElement(new int[] { x1 - x, y1 - y });
			}
		}
			break;
		// The release marker is queued even when the touch ends outside the board, so the current
		// stroke always ends.
		case MotionEvent.ACTION_UP: {
			// 离开点用特殊值代替
			tabletPosVec.addElement(new int[] { -1, -1 });
		}
			break;
		// paintStartPos only changes in drawTablet, so move points that arrive before a queued
		// press has been drawn are dropped.
		case MotionEvent.ACTION_MOVE: {
			// 已有起点时，记录移动中的触摸点
			if ((paintStartPos[0] != -1) && (paintStartPos[1] != -1)) {
				if (GameInfo.isHit(x1, y1, x, y, tabletW, tabletH)) {
					tabletPosVec.addElement(new int[] { x1 - x, y1 - y });
				}
			}
		}
			break;
		}
	}

}// end of class
