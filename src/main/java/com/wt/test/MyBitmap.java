/*
 * Loads numbered image assets from "img/<n>.dat", rebuilds each file's bytes into decodable image
 * data, scales it by the ratio of screen size to a design size, and caches the result by index.
 * initContext stores the activity and computes both scale factors. getMyImage then reads through
 * readFile, decodes, scales and caches each image. Cache access holds the class lock, and the two
 * clean methods recycle cached bitmaps so that later getMyImage calls reload them.
 */
package com.wt.test;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.InputStream;

public class MyBitmap {

	// 取得设备的像素比例
	private static float scaleX;
	private static float scaleY;

	/**
	 * Cache indexed by image number; it grows on demand and is set to null by cleanImageAll, after
	 * which getMyImage recreates it with 10 slots.
	 */
	private static Bitmap[] allImg = new Bitmap[10];

	private static Activity myActivity = null;

	private static final byte[] HEAD_PNG = new byte[] { -119, 80, 78, 71, 13,
			10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82 };
	private static final byte[] TAIL_PNG = new byte[] { 0, 0, 0, 0, 73, 69, 78,
			68, -82, 66, 96, -126 };
	private static final byte[] HEAD_JPG = new byte[] { 0x01, 0x09, 0x08, 0x05,
			0x00, 0x09, 0x01, 0x06 };

	/**
	 * width and height are the design size the images were drawn for; a 960-pixel-wide screen with
	 * width 480 gives scaleX 2.0.
	 */
	@SuppressWarnings("deprecation")
	public static void initContext(Activity act, int width, int height) {
		myActivity = act;
		DisplayMetrics d = new DisplayMetrics();

		act.getWindowManager().getDefaultDisplay().getMetrics(d);

		// 计算屏幕像素比例
		// initContext must run before getMyImage, since scaleX, scaleY and myActivity start unset.
		scaleX = d.widthPixels / (float) width;
		scaleY = d.heightPixels / (float) height;
	}

	public static Bitmap getMyImage(int idx) {
		Bitmap ret = null;

		// The same class lock guards both clean methods, so a bitmap can't be recycled while it is
		// being loaded or stored here.
		synchronized (MyBitmap.class) {
			if (allImg == null) {
				allImg = new Bitmap[10];
			}

			// 缓存数组不够大时扩展
			if (idx >= allImg.length) {
				// Grows to idx + 10 slots, for example idx 12 with 10 slots gives 22.
				Bitmap[] tempImg = new Bitmap[idx + 10];
				System.arraycopy(allImg, 0, tempImg, 0, allImg.length);
				allImg = tempImg;
			}

			// 取得缓存
			if (allImg[idx] == null || allImg[idx].isRecycled()) {
				// 读取文件
				byte[] tempB = readFile(idx);

				Bitmap temp = BitmapFactory.decodeByteArray(tempB, 0,
						tempB.length);

				// 计算分辨率适应画像大小
				int newW = (int) (temp.getWidth() * scaleX);
				int newH = (int) (temp.getHeight() * scaleY);

				// The int casts truncate, so scaleX 1.5 on a 101-pixel width gives 151. At exactly
				// the original size the decoded bitmap is cached as is; otherwise a filtered copy
				// is cached and the decoded one is recycled.
				if (newW == temp.getWidth() && newH == temp.getHeight()) {
					allImg[idx] = temp;
				} else {
					// 拉伸
					allImg[idx] = Bitmap.createScaledBitmap(temp, newW, newH,
							true);
					// 原始的画像回收
					temp.recycle();
					System.gc();
				}
			}

			ret = allImg[idx];
		}

		return ret;
	}

	private static byte[] readFile(int id) {
		// 缓存图片
		byte[] imgBuffer;

		// 打开文件
		String binfile = "img/" + id + ".dat";
		InputStream is = null;
		imgBuffer = null;
		boolean bIsJpg = true;

		AssetManager am = getResources().getAssets();

		// Open or read failures become a RuntimeException naming the asset path, and a failure on
		// close is ignored.
		try {

			is = am.open(binfile);

			imgBuffer = new byte[is.available()];

			is.read(imgBuffer);
		} catch (Exception e) {
			throw new RuntimeException(binfile + " can't be read", e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}

		// 判断是否是jpg
		for (int i = 0; i < HEAD_JPG.length; i++) {
			// Files whose first 8 bytes equal HEAD_JPG are treated as JPG with that prefix
			// stripped; anything else is treated as a headerless PNG body. A file shorter than 8
			// bytes makes this loop index past the end.
			if (HEAD_JPG[i] != imgBuffer[i]) {
				bIsJpg = false;
				break;
			}
		}

		byte[] tempImg = null;
		if (bIsJpg) {
			// JPG
			tempImg = new byte[imgBuffer.length - HEAD_JPG.length];
			System.arraycopy(imgBuffer, HEAD_JPG.length, tempImg, 0,
					tempImg.length);
		} else {
			// PNG
			int oldSize = imgBuffer.length;
			// Example: a 100-byte body becomes 16 + 100 + 12 = 128 bytes after HEAD_PNG is
			// prepended and TAIL_PNG appended.
			int newSize = HEAD_PNG.length + oldSize + TAIL_PNG.length;// 最终文件的大小
			// 创建缓存
			tempImg = new byte[newSize];

			// 拼装文件
			System.arraycopy(HEAD_PNG, 0, tempImg, 0, HEAD_PNG.length);
			System.arraycopy(imgBuffer, 0, tempImg, HEAD_PNG.length, oldSize);
			System.arraycopy(TAIL_PNG, 0, tempImg, HEAD_PNG.length + oldSize,
					TAIL_PNG.length);
		}

		return tempImg;
	}

	public static final void cleanMyImage(int idx) {
		synchronized (MyBitmap.class) {
			// The recycled bitmap stays in its slot, and getMyImage's isRecycled check reloads it;
			// an idx past the array end is ignored.
			if (allImg != null && idx <= allImg.length - 1 && allImg[idx] != null
					&& !allImg[idx].isRecycled()) {
				allImg[idx].recycle();
			}
		}
	}

	public static final void cleanImageAll() {
		synchronized (MyBitmap.class) {
			if (allImg != null) {
				for (int i = 0; i < allImg.length; i++) {
					if(allImg[i]!=null){
						allImg[i].recycle();
					}
				}
				allImg = null;
			}
			System.gc();
		}
	}

	protected static final Resources getResources() {
		return myActivity.getResources();
	}

}
