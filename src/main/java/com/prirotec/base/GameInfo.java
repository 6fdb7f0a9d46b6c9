/*
 * Draws the whole game into one off-screen bitmap sized to the real screen, and drawScreen copies
 * that bitmap to a canvas. Most drawing helpers are static and share one Paint, one Matrix and the
 * buffer canvas, all created in the constructor, so an instance must exist before they can draw.
 * Callers give positions in a fixed 480x854 design space, and most helpers scale them to the real
 * screen width and height. The inner thread calls the subclass's onTimer and drawGame once per
 * frame. When isexit is set, the thread shows a confirm dialog whose buttons save and then quit
 * the process, switch to a menu state, or resume through startThread. Integer sine, square root
 * and angle helpers, hit tests and shuffles support the game logic.
 */
package com.prirotec.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import com.prirotec.object.Card;
import com.wt.test.MyBitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public abstract class GameInfo extends SurfaceView {

    /* 玩家当前环境与程序所在屏幕的坐标对比后，利用关联到X,Y轴的单位比例换算成程序所在环境坐标  */
    public static final int LCD_WIDTH = 480;
    /**
     * Together with LCD_WIDTH, this is the design size that callers' coordinates use. Scaling
     * helpers multiply by the real size and divide in int, so on a 720-wide screen x = 240 becomes
     * 240*720/480 = 360, and any remainder is dropped.
     */
    public static final int LCD_HEIGHT = 854;

    /**
     * Milliseconds per frame, replaced by setThreadFrame; the thread loop below paces itself with
     * FrameTime instead.
     */
    public static int nextFrameTime = 1000 / 10;
    /**
     * Kept equal to the paint's text size by setPaintSize, and drawString uses FONT_HEIGHT to
     * shift the baseline. The starting 20 matches the text size set in the constructor.
     */
    public static int FONT_WIDTH = 1 * 20;
    public static int FONT_HEIGHT = 1 * 20;
    public static int atFrame = 0;
    public static int atTime = 0;
    public static int nextframeindex = 0;
    //系统时间记数
    private static long threadStartTime = 0;
    private static long threadTime = 0;
    private static Random rand = new Random();
    //全局Paint
    private static Paint gamePaint = null;
    /**
     * Draws into bufferMap; every drawing helper targets this canvas rather than the screen.
     */
    private static Canvas bufferCanvas = null;
    private static Bitmap bufferMap = null;
    private static Rect strRect = new Rect();
    /**
     * Shared transform for the matrix-based draws; each user resets it before building its own
     * scale, rotation and translation.
     */
    private static Matrix bmpm = new Matrix();
    /**
     * Loop condition of TutorialThread, checked only between passes.
     */
    public static boolean threadrun = true;
    /**
     * When set, the thread stops running frames and shows an exit dialog; the dialog's resume
     * paths clear it before calling startThread.
     */
    public static boolean isexit = false;
    public static boolean[] isSound = new boolean[2];
    private GameActivity act = null;//这里获取Activity


    /**
     * Anchor modes: the given point is taken as that corner, edge centre or centre of the text or
     * image, and the helpers shift it before drawing.
     */
    public static final byte MODE_TOP = 0; // 左上角
    public static final byte MODE_RIGHT = 2; // 右手边
    public static final byte MODE_MID_TOP = 1; // 顶部居中
    public static final byte MODE_LEFT_MID = 3; // 左手边居中
    public static final byte MODE_MID_MID = 4;// 中间
    public static final byte MODE_RIGHT_MID = 5;//右居中
    public static final byte MODE_LEFT_BOTTOM = 6;//左下角对齐
    public static final byte MODE_MID_BOTTOM = 7;//中下对齐
    public static final byte MODE_RIGHT_BOTTOM = 8;//右下角对齐
    /**
     * Incremented once for each frame pass TutorialThread runs.
     */
    public static int Allframeindex = 0;
    /**
     * Target length of one loop pass in ms; 50 allows at most about 20 passes a second.
     */
    public static int FrameTime = 50;

    /* 构造函数 */
    public GameInfo(GameActivity gameact) {
        // All static drawing state is created here, so a new instance replaces the buffer, canvas
        // and paint that every static helper uses.
        super(gameact);
        act = gameact;
        // The buffer is sized in real screen pixels, not design units; GameActivity.actWidth and
        // actHeight must already be positive, since createBitmap rejects a zero size.
        bufferMap = Bitmap.createBitmap(GameActivity.actWidth, GameActivity.actHeight, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bufferMap);
        gamePaint = new Paint();
        gamePaint.setAntiAlias(true);
        gamePaint.setTextSize(20.0F);
        gamePaint.setTextAlign(Paint.Align.LEFT);
    }

    //退出游戏对话框
    public void DialogExit() {
        // Called from the game thread, which has no Looper. prepare gives it one so the builder
        // and dialog can be made there, and loop() blocks this thread until a button quits it,
        // which is why run() breaks after the dialog.
        Looper.prepare();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.act);
        builder.setMessage("确定退出游戏?"); //设置内容
        builder.setCancelable(false); //设置按钮是否可以按返回键取消,false则不可以取消
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {//设置确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //保存数据==========================
                GameCanvas.saveGameData();
                System.out.println("++++++++");
                // Saving comes first because exit ends the process at once.
                System.exit(0);
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // isexit is cleared before startThread so the new loop runs frames instead of
                // reopening this dialog.
                isexit = false;
                //返回游戏
                startThread();
                GameCanvas.saveGameData();
                // quitSafely lets messages already due be handled before Looper.loop() below
                // returns.
                Looper.myLooper().quitSafely();
            }
        });
        AlertDialog ad = builder.create();
        ad.setOwnerActivity(act);
        ad.show();//显示对话框
        Looper.loop();
    }

    //返回主菜单对话框
    public void DialogExit1() {
        // Same looper pattern as DialogExit: the calling thread stays inside loop() until a button
        // quits it.
        Looper.prepare();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.act);
        builder.setMessage("确定返回主菜单?"); //设置内容
        builder.setCancelable(false); //设置按钮是否可以按返回键取消,false则不可以取消
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {//设置确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //保存数据 返回主界面==========================
                GameCanvas.gamekey[0] = -1;
                GameCanvas.gamekey[1] = -1;
                // secState 1 or 5 leads to secState 5 with seclastState 1. Any other secState
                // becomes -1, gameState becomes 1, and all vEffect entries are dropped.
                if (GameCanvas.secState == 1 || GameCanvas.secState == 5) {
                    GameCanvas.secState = 5;
                    GameCanvas.seclastState = 1;
                } else {
                    GameCanvas.secState = -1;
                    GameCanvas.gameState = 1;
                    GameCanvas.vEffect.removeAllElements();
                }

                GameCanvas.sound.paused(Sound.SOUND_2);
                GameCanvas.sound.reSet(Sound.SOUND_1, GameCanvas.musicSwitch, GameCanvas.musicSwitch);
                isexit = false;
                // startThread runs after the state and sound changes, so the new loop's first
                // frame already sees them.
                startThread();
                GameCanvas.saveGameData();
                Looper.myLooper().quitSafely();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isexit = false;
                //返回游戏
                startThread();
                GameCanvas.saveGameData();
                Looper.myLooper().quitSafely();
            }
        });
        AlertDialog ad = builder.create();
        ad.setOwnerActivity(act);
        ad.show();//显示对话框
        Looper.loop();
    }

    /**
     * Called by TutorialThread once per frame pass, right before drawGame.
     */
    public abstract void onTimer();//线程所要运行的东西

    public abstract void drawGame();//图片所要输出的东西

    /**
     * Called from the resume paths of both dialogs; the thread that showed the dialog ends once
     * the dialog closes.
     */
    public abstract void startThread();//游戏线程开始标志

    public abstract void resetGame();

    /**
     * Alpha stays on the shared paint for every later draw until it is changed. drawCrossImg and
     * both rotate-and-scale helpers set it back to 255 themselves.
     */
    public void setAlpha(int i) {
        gamePaint.setAlpha(i);
    }

    public void setPaintW(float w) {
        gamePaint.setStrokeWidth(w);
    }

    public void drawLine(int srcx, int srcy, int destx, int desty, int co) {
        gamePaint.setColor(co);
        bufferCanvas.drawLine(srcx, srcy, destx, desty, gamePaint);
    }

    /**
     * Resets the frame counters together with the new period.
     */
    public void setThreadFrame(int tthread) {
        nextframeindex = 0;
        nextFrameTime = tthread;
        threadTime = 0;
    }

    //=========================================================		

    public final static void setPaintSize(int size) {
        // Sizes of zero or less are ignored, and so is any call made before the paint exists. The
        // font fields therefore always match the paint.
        if (gamePaint != null && size > 0) {
            gamePaint.setTextSize(size);
            FONT_WIDTH = size;
            FONT_HEIGHT = size;
        }
    }

    public static final void drawString(String str, int co, int srcx, int srcy, int mode) {

        if (str == null || gamePaint == null || bufferCanvas == null) {
            System.err.println("drawString is null");
        }

        // Only the anchor point is scaled, not the text size, so text keeps its pixel size on
        // every screen.
        srcx = srcx * GameActivity.actWidth / LCD_WIDTH;//原始高 乘以 玩家高   除以 程序高
        srcy = srcy * GameActivity.actHeight / LCD_HEIGHT;

        gamePaint.setColor(co);
        int len = getStrW(str);
        // drawText takes the baseline, so top modes push y down a full FONT_HEIGHT and middle
        // modes half of it. For MODE_MID_MID with text 60 wide at size 20, x moves left 30 and y
        // down 10. Modes not listed, such as MODE_LEFT_BOTTOM, treat the point as the left end of
        // the baseline.
        switch (mode) {
            case MODE_LEFT_MID://左中对齐
                srcy += FONT_HEIGHT >> 1;
                break;
            case MODE_MID_MID://居中对齐
                srcx -= len >> 1;
                srcy += FONT_HEIGHT >> 1;
                break;
            case MODE_MID_TOP:
                srcx -= len >> 1;
                srcy += FONT_HEIGHT;
                break;
            case MODE_TOP: //左上角对齐
                srcy += FONT_HEIGHT;
                break;
            case MODE_RIGHT: //右上角对齐
                srcx -= len;
                srcy += FONT_HEIGHT;
                break;
            case MODE_RIGHT_MID: //右中对齐
                srcx -= len;
                srcy += FONT_HEIGHT >> 1;
                break;
            case MODE_MID_BOTTOM://中下对齐
                srcx -= len >> 1;
                break;
            case MODE_RIGHT_BOTTOM://右下角对齐
                srcx -= len;
                break;
        }
        bufferCanvas.drawText(str, srcx, srcy, gamePaint);

    }

    public static int getStrW(final String s) {
        int len = 0;
        if (s != null && gamePaint != null) {
            // Returns 0 for a null string or before the paint exists; otherwise returns the width
            // of the text bounds at the current size, in buffer pixels.
            gamePaint.getTextBounds(s, 0, s.length(), strRect);
            len = strRect.width();
        }
        return len;
    }

//=========================================================

    public static Bitmap createImage(View v, String path) {
        Bitmap img = null;
        InputStream is = null;
        AssetManager ast = v.getResources().getAssets();
        try {
            is = ast.open(path + ".png");
            img = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            System.err.println(path + ".png is null");
        }
        return img;
    }

//=========================================================

    public static void drawBitmap(Bitmap image, int srcx, int srcy, int mode) {
        if (image != null && gamePaint != null && bufferCanvas != null) {

            // Only the anchor is scaled, and the offsets below use the bitmap's own pixel size. A
            // 64x32 image with MODE_MID_BOTTOM at design point (240, 427) on a 720x1281 screen
            // lands at (360-32, 640-32) = (328, 608).
            srcx = srcx * GameActivity.actWidth / LCD_WIDTH;//原始高 乘以 玩家高   除以 程序高
            srcy = srcy * GameActivity.actHeight / LCD_HEIGHT;
            switch (mode) {
                case MODE_LEFT_MID://左中对齐
                    srcy -= image.getHeight() >> 1;
                    break;
                case MODE_MID_MID://居中对齐
                    srcx -= image.getWidth() >> 1;
                    srcy -= image.getHeight() >> 1;
                    break;
                case MODE_MID_TOP:
                    srcx -= image.getWidth() >> 1;
                    break;
                case MODE_TOP: //左上角对齐
                    break;
                case MODE_RIGHT: //右上角对齐
                    srcx -= image.getWidth();
                    break;
                case MODE_RIGHT_MID: //右中对齐
                    srcx -= image.getWidth();
                    srcy -= image.getHeight() >> 1;
                    break;
                case MODE_MID_BOTTOM://中下对齐
                    srcx -= image.getWidth() >> 1;
                    srcy -= image.getHeight();
                    break;
                case MODE_RIGHT_BOTTOM://右下角对齐
                    srcx -= image.getWidth();
                    srcy -= image.getHeight();
                    break;
                case MODE_LEFT_BOTTOM://左下角对齐
                    srcy -= image.getHeight();
                    break;
            }
            bufferCanvas.drawBitmap(image, srcx, srcy, gamePaint);
        } else
            System.err.println("darwBitmap is null");

    }

//=========================================================	

    public static void drawBitmap(Bitmap image, int srcx, int srcy, int clipx, int clipy, int clipw, int cliph, int mode) {
        // clipx, clipy, clipw and cliph pick a region of the source bitmap in its own pixels, and
        // the anchor offsets use the region's size.
        if (image != null && gamePaint != null && bufferCanvas != null) {

            srcx = srcx * GameActivity.actWidth / LCD_WIDTH;//原始高 乘以 玩家高   除以 程序高
            srcy = srcy * GameActivity.actHeight / LCD_HEIGHT;
            switch (mode) {
                case MODE_LEFT_MID://左中对齐
                    srcy -= cliph >> 1;
                    break;
                case MODE_MID_MID://居中对齐
                    srcx -= clipw >> 1;
                    srcy -= cliph >> 1;
                    break;
                case MODE_MID_TOP:
                    srcx -= clipw >> 1;
                    break;
                case MODE_TOP: //左上角对齐
                    break;
                case MODE_RIGHT: //右上角对齐
                    srcx -= clipw;
                    break;
                case MODE_RIGHT_MID: //右中对齐
                    srcx -= clipw;
                    srcy -= cliph >> 1;
                    break;
                case MODE_MID_BOTTOM://中下对齐
                    srcx -= clipw >> 1;
                    srcy -= cliph;
                    break;
                case MODE_RIGHT_BOTTOM://右下角对齐
                    srcx -= clipw;
                    srcy -= cliph;
                    break;
                case MODE_LEFT_BOTTOM://左下角对齐
                    srcy -= cliph;
                    break;
            }


            // Culling compares against the screen size and the whole bitmap size, not the clip size.
            if (srcx > GameActivity.actWidth || srcy > GameActivity.actHeight || image.getWidth() + srcx < 0 || image.getHeight() + srcy < 0) {

            } else {
                // save and restore keep the clip to this one draw. The clip sits at the anchored
                // spot, and the bitmap moves left by clipx and up by clipy so only the chosen
                // region shows. For a strip of frames 32 wide, clipx 64 with clipw 32 shows the
                // third frame.
                bufferCanvas.save();
                bufferCanvas.clipRect(srcx, srcy, srcx + clipw, srcy + cliph);
                srcx -= clipx;
                srcy -= clipy;
                bufferCanvas.drawBitmap(image, srcx, srcy, gamePaint);
                bufferCanvas.restore();
            }
        } else {
            System.err.println("darwBitmap is null");
        }
    }

//=========================================================				

    public static void drawCrossImg(Bitmap pic, int px, int py, int start, int last) {
        if (start <= 0 || last < 0 || pic == null) return;
        // Returns without drawing when start <= 0, when last < 0 or when pic is null.
        if (start >= last) {
            drawBitmap(pic, px, py, MODE_MID_MID);
            return;
        }
        // start/last grows from 0 to 1, so the image zooms in from its centre at (px, py) and
        // fades in together with the scale. When start >= last only the full image is drawn,
        // centred.
        float percent = start / (float) last;
        // With start 5 and last 10, the scale is 0.5, alpha is 127 and the top-left goes to px -
        // w/4, py - h/4, which centres the half-size image on (px, py). The matrix path uses px
        // and py as buffer pixels. The full-size case goes through drawBitmap, which scales them
        // from design units.
        int alpha = 255 * start / last;
        bmpm.reset();
        bmpm.postScale(percent, percent);
        bmpm.postTranslate(px - pic.getWidth() * start / last / 2, py - pic.getHeight() * start / last / 2);
        gamePaint.setAlpha(alpha);
        bufferCanvas.drawBitmap(pic, bmpm, gamePaint);
        // Alpha goes back to 255 so later draws on the shared paint are opaque.
        gamePaint.setAlpha(255);
    }

    /**
     * Rotates about the image centre, then puts the unrotated top-left at (srcx, srcy) in buffer
     * pixels without design scaling. image must not be null.
     */
    public static void drawTranImg(Bitmap image, int srcx, int srcy, int rotate) {
        bmpm.reset();
        bmpm.postRotate(rotate, image.getWidth() / 2, image.getHeight() / 2);
        bmpm.postTranslate(srcx, srcy);
        bufferCanvas.drawBitmap(image, bmpm, gamePaint);
    }

//=========================================================

    public static void drawScreen(final Canvas canvas, final int x, final int y) {
        // Copies the whole buffer to the given canvas at its origin. Nothing is drawn until the
        // buffer, paint and canvas exist.
        if (gamePaint != null && bufferCanvas != null && bufferMap != null && canvas != null)
            canvas.drawBitmap(bufferMap, 0, 0, gamePaint);
    }

//=========================================================

    //缩放后图片的宽高
    public static int img_kuan = 0
            , img_gao = 0;

    /**
     * Holds the bitmap the rotate-and-scale helpers fetched last; img_kuan and img_gao above hold
     * its scaled size after each such call.
     */
    public static Bitmap bitmap = null;
    //透明度表 (255-221-204-187-187-153-136-119-85-51-17)
    static int[] Alpha = {255, 221, 204, 187, 187, 153, 136, 119, 85, 51, 17};

    /* 画旋转缩放 img：图片索引  srcx srcy ：图片X Y 轴，缩放 a b   (缩放中心点 tran旋转)  Mode 0：左上 1:顶部居中 4中间 7底部居中 alpha:0-1透明度*/
    public static void draw旋转加缩放(int img, int srcx, int srcy, float a, float b, float tran, int Mode, float alpha) {
        // b scales the width and a the height, the reverse of the parameter order. Only the anchor
        // point is adjusted to the screen, not the image size.
        bitmap = MyBitmap.getMyImage(img);
        srcx = srcx * GameActivity.actWidth / LCD_WIDTH;//原始高 乘以 玩家高   除以 程序高
        srcy = srcy * GameActivity.actHeight / LCD_HEIGHT;

        img_kuan = (int) (bitmap.getWidth() * b);//旋转 缩放处理
        img_gao = (int) (bitmap.getHeight() * a);//旋转 缩放处理

        /* 透明度 */
        int alpha_list = 10 - (int) (10 * alpha);//映射透明度坐标
        // alpha must lie in 0..1 so the index stays within 0..10. 1.0 maps to index 0 (255), 0.5
        // to index 5 (153) and 0 to index 10 (17). The int cast truncates, so 0.95 gives index 10
        // - 9 = 1.
        gamePaint.setAlpha(Alpha[alpha_list]);

        // Scale comes first, so the rotation pivots below are in scaled pixels. A 100x40 bitmap
        // with b = 2 and a = 0.5 becomes 200x20. With MODE_MID_MID at buffer point (300, 400), it
        // pivots at (100, 10) and translates to (200, 390), which centres it on the point.
        bmpm.reset();
        bmpm.postScale(b, a);
        //0:左上 1:顶部居中 4中间 7底部居中
        switch (Mode) {
            case MODE_TOP:
                bmpm.postRotate(tran, 0, 0);
                break;
            case MODE_MID_TOP:
                bmpm.postRotate(tran, img_kuan / 2, 0);
                srcx -= img_kuan / 2;
                break;
            case MODE_MID_MID:
                bmpm.postRotate(tran, img_kuan / 2, img_gao / 2);
                srcx -= img_kuan / 2;
                srcy -= img_gao / 2;
                break;
            case MODE_MID_BOTTOM:
                bmpm.postRotate(tran, img_kuan / 2, img_gao);
                srcx -= img_kuan / 2;
                srcy -= img_gao;
                break;
        }
        bmpm.postTranslate(srcx, srcy);
        bufferCanvas.drawBitmap(MyBitmap.getMyImage(img), bmpm, gamePaint);
        gamePaint.setAlpha(255);  //恢复画笔透明度
    }

    //等比例缩放
    public static void draw等比例旋转加缩放(int img, int srcx, int srcy, float a, float b, float tran, int Mode, float alpha) {
        // Both axes use the width ratio actWidth/480, times b or a, so the image keeps its
        // proportions even when the screen's height ratio differs. On a 720-wide screen, b = 1 and
        // a = 1 both give a factor of 1.5.
        bitmap = MyBitmap.getMyImage(img);
        srcx = srcx * GameActivity.actWidth / LCD_WIDTH;//原始高 乘以 玩家高   除以 程序高
        srcy = srcy * GameActivity.actHeight / LCD_HEIGHT;

        // Here img_kuan and img_gao include the screen ratio, matching the scale put on the
        // matrix.
        img_kuan = (int) (bitmap.getWidth() * b * GameActivity.actWidth / LCD_WIDTH);//旋转 缩放处理
        img_gao = (int) (bitmap.getHeight() * a * GameActivity.actWidth / LCD_WIDTH);//旋转 缩放处理

        /* 透明度 */
        int alpha_list = 10 - (int) (10 * alpha);//映射透明度坐标
        gamePaint.setAlpha(Alpha[alpha_list]);

        bmpm.reset();
        bmpm.postScale(GameActivity.actWidth * b / LCD_WIDTH, GameActivity.actWidth * a / LCD_WIDTH);
        //0:左上 1:顶部居中 4中间 7底部居中
        switch (Mode) {
            case MODE_TOP:
                bmpm.postRotate(tran, 0, 0);
                break;
            case MODE_MID_TOP:
                bmpm.postRotate(tran, MyBitmap.getMyImage(img).getWidth() / 2, 0);
                srcx -= img_kuan / 2;
                break;
            case MODE_MID_MID:
                bmpm.postRotate(tran, img_kuan / 2, img_gao / 2);
                srcx -= img_kuan / 2;
                srcy -= img_gao / 2;
                break;
            case MODE_MID_BOTTOM:
                bmpm.postRotate(tran, img_kuan / 2, img_gao);
                srcx -= img_kuan / 2;
                srcy -= img_gao;
                break;
        }
        bmpm.postTranslate(srcx, srcy);
        bufferCanvas.drawBitmap(MyBitmap.getMyImage(img), bmpm, gamePaint);
        gamePaint.setAlpha(255);  //恢复画笔透明度
    }

//=========================================================

    public static void fillRect(int srcx, int srcy, int srcw, int srch, int co) {
        if (gamePaint == null || bufferCanvas == null)
            return;

        // Unlike drawRect, both position and size are scaled from design units. On a 720x1281
        // screen, a 480x854 rectangle at (0, 0) fills the whole buffer.
        srcx = srcx * GameActivity.actWidth / LCD_WIDTH;//原始高 乘以 玩家高   除以 程序高
        srcy = srcy * GameActivity.actHeight / LCD_HEIGHT;

        srcw = srcw * GameActivity.actWidth / LCD_WIDTH;//原始高 乘以 玩家高   除以 程序高
        srch = srch * GameActivity.actHeight / LCD_HEIGHT;
        gamePaint.setColor(co);
        // The style stays on the shared paint, so later draws keep FILL until drawRect sets
        // STROKE.
        gamePaint.setStyle(Paint.Style.FILL);
        bufferCanvas.drawRect(srcx, srcy, srcx + srcw, srcy + srch, gamePaint);
    }

//=========================================================	

    public static void drawRect(int srcx, int srcy, int srcw, int srch, int co) {
        // Position and size are buffer pixels with no design scaling, and the outline uses the
        // stroke width from setPaintW.
        if (gamePaint == null || bufferCanvas == null)
            return;
        gamePaint.setColor(co);
        gamePaint.setStyle(Paint.Style.STROKE);
        bufferCanvas.drawRect(srcx, srcy, srcx + srcw, srcy + srch, gamePaint);
    }

//=========================================================	

    public static int getRandom(int min, int max) {
        // The result lies in min..max-1, and min >= max returns min. For example, getRandom(3, 7)
        // gives 3, 4, 5 or 6.
        if (min >= max) return min;
        return min + Math.abs(rand.nextInt()) % (max - min);
    }

//=========================================================	

    public static boolean isHit(int px, int py, int x, int y, int w, int h) {
        // Edges are inclusive, so the point (x + w, y) still hits.
        if (px < x || px > x + w) return false;
        if (py < y || py > y + h) return false;
        return true;
    }

//=========================================================	

    public static boolean isHit(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // Edges are inclusive, so rectangles that only touch, as when x1 + w1 == x2, count as
        // hitting.
        if (x1 + w1 < x2 || x1 > x2 + w2) return false;
        if (y1 + h1 < y2 || y1 > y2 + h2) return false;
        return true;
    }

//=========================================================			

    public void setClip(int srcx, int srcy, int srcw, int srch) {
        // The canvas is saved before clipping, so each setClip needs exactly one resetClip to
        // restore it. A restore without a matching save throws.
        srcx = srcx * GameActivity.actWidth / LCD_WIDTH;//原始高 乘以 玩家高   除以 程序高
        srcy = srcy * GameActivity.actHeight / LCD_HEIGHT;

        srcw = srcw * GameActivity.actWidth / LCD_WIDTH;//原始高 乘以 玩家高   除以 程序高
        srch = srch * GameActivity.actHeight / LCD_HEIGHT;
        bufferCanvas.save();
        bufferCanvas.clipRect(srcx, srcy, srcx + srcw, srcy + srch);
    }

//=========================================================			

    public void resetClip() {
        bufferCanvas.restore();
    }

//=========================================================		

    public void clipRect(final int srcx, final int srcy, final int srcw, final int srch) {
        // Narrows the current clip bounds to the given rectangle in buffer pixels, then clips to
        // the result. There is no save, so the narrower clip lasts until a restore of an earlier
        // save.
        Rect cliprect = bufferCanvas.getClipBounds();
        if (cliprect.left < srcx)
            cliprect.left = srcx;
        if (cliprect.right > srcx + srcw)
            cliprect.right = srcx + srcw;
        if (cliprect.top < srcy)
            cliprect.top = srcy;
        if (cliprect.bottom > srcy + srch)
            cliprect.bottom = srcy + srch;
        bufferCanvas.clipRect(cliprect);
    }

//=========================================================		

    public static final int sqrt(final int l) {
        // Integer square root, found digit by digit in base 4: hat steps down powers of four from
        // 4^10, and a root bit is set whenever the remainder allows. The result is floor(sqrt(l))
        // for 0 <= l < 4194304. For 25: at hat 16 the remainder becomes 9 and result 16; at hat 4
        // result halves to 8 and 9 < 20; at hat 1 result halves to 4 and 9 >= 9, giving 5.
        int result = 0;
        int hat = 0x00100000;
        int temp = l;
        while (hat != 0) {
            int sum = result + hat;
            result >>= 1;
            if (temp >= sum) {
                temp -= sum;
                result += hat;
            }
            hat >>= 2;
        }
        return result;
    }

//=========================================================		

    private static final int SIN[] = {
            0, 1143, 2287, 3429, 4571,
            5711, 6850, 7986, 9120,
            10252, 11380, 12504, 13625,
            14742, 15854, 16961, 18064,
            19160, 20251, 21336, 22414,
            23486, 24550, 25606, 26655,
            27696, 28729, 29752, 30767,
            31772, 32767, 33753, 34728,
            35693, 36647, 37589, 38521,
            39440, 40347, 41243, 42125,
            42995, 43852, 44695, 45525,
            46340, 47142, 47929, 48702,
            49460, 50203, 50931, 51643,
            52339, 53019, 53683, 54331,
            54963, 55577, 56175, 56755,
            57319, 57864, 58393, 58903,
            59395, 59870, 60326, 60763,
            61183, 61583, 61965, 62328,
            62672, 62997, 63302, 63589,
            63856, 64103, 64331, 64540,
            64729, 64898, 65047, 65176,
            65286, 65376, 65446, 65496,
            65526, 65536};

    /**
     * Returns sin(angle) scaled by 65536: SIN[90] is 65536 and SIN[30] is 32767, about
     * half. Adding 3600 before the modulo folds negative angles down to -3600 into 0..359; an
     * angle below -3600 stays negative and indexes SIN out of range.
     */
    public static int sineTimes65536(int angle) {
        angle = (angle + 3600) % 360;
        if (angle <= 90) {
            return SIN[angle];
        } else if (angle <= 180) {
            return SIN[180 - angle];
        } else if (angle <= 270) {
            return -SIN[angle - 180];
        } else {
            return -SIN[360 - angle];
        }
    }

    /**
     * Cosine is read as sine shifted by 90 degrees. Angles 0..270 become 90..360, which
     * sineTimes65536 folds back, and 271..359 become 1..89 directly.
     */
    public static int cosineTimes65536(int angle) {
        angle = (angle + 3600) % 360;
        if (angle <= 270) {
            return sineTimes65536(angle + 90);
        } else {
            return sineTimes65536(angle - 270);
        }
    }

    /**
     * Returns the direction of (sx, sy) in whole degrees 0..359, from +x toward +y. It takes the
     * sine as 65536*|sy|/length, looks it up in SIN, then picks the quadrant from the signs. For
     * (100, 100) the length is 141 and the sine 46479, which lies between SIN[45] and SIN[46],
     * giving 45. (-100, 100) gives 135, (-100, -100) gives 225, and (0, 0) gives 270.
     */
    public static int getAngle(int sx, int sy) {
        int actangle = 0;
        if (sx == 0) {
            if (sy > 0) {
                actangle = 90;
            } else {
                actangle = 270;
            }
        } else {
            // sx*sx + sy*sy must stay below 4194304 for sqrt to be exact, and 65536*sy must fit in
            // an int. Rounding makes short vectors coarse: (1, 1) has length 1 and reads as 90.
            actangle = getIn90Angle(Math.abs((65536 * sy) / sqrt((sx * sx + sy * sy))), 0);
            if (sx > 0) {
                if (sy >= 0) {
                    ;
                } else {
                    // Folding 360 - actangle keeps a zero angle at 0 rather than 360; for example,
                    // 45 becomes 315.
                    actangle = getAngle(360 - actangle);
                }
            } else {
                if (sy >= 0) {
                    actangle = 180 - actangle;
                } else {
                    actangle = 180 + actangle;
                }
            }
        }

        return actangle;
    }

    /**
     * Searches SIN upward from index in, one recursive call per degree and up to 91 deep, for the
     * slot where acSin falls. Any value not bracketed before index 90 returns 90.
     */
    public static int getIn90Angle(int acSin, int in) {
        if (in + 1 > 90) {
            in = 90;
        } else if (acSin >= SIN[in] && acSin < SIN[in + 1]) {

        } else {
            in = getIn90Angle(acSin, in + 1);
        }
        return in;
    }

    public static int getAngle(int angle) {
        // Folds values from -360 upward into 0..359: -30 becomes 330 and 400 becomes 40. Values
        // below -360 stay negative.
        angle = (angle + 360) % 360;
        return angle;
    }

    /* 画椭圆 */
    public void draw画椭圆(int x, int y, int width, int height, int angle) {
        // Draws a wedge of an oval centred on (x, y), sweeping angle degrees clockwise from the 3
        // o'clock direction, with the shared paint's current style. Position and size are scaled
        // from design units, and the fixed colour replaces the paint's colour.
        if (bufferCanvas == null || gamePaint == null) return;
        x = x * GameActivity.actWidth / LCD_WIDTH;//原始高 乘以 玩家高   除以 程序高
        y = y * GameActivity.actHeight / LCD_HEIGHT;
        width = width * GameActivity.actWidth / LCD_WIDTH;//原始高 乘以 玩家高   除以 程序高
        height = height * GameActivity.actHeight / LCD_HEIGHT;
        RectF rect = new RectF(x - width / 2, y - height / 2, width / 2 + x, height / 2 + y);
        gamePaint.setColor(0x8800ffff);
        bufferCanvas.drawArc(rect, 0, angle, true, gamePaint);
        gamePaint.setAlpha(255);  //恢复画笔透明度
    }
    //Bitmap 缩放
    public static Bitmap zoomBitmap(Bitmap bitmap, double w, double h) {
        // Returns a bitmap scaled by factors w and h with filtering; a 100x50 bitmap with w = 2
        // and h = 0.5 gives 200x25.
        Matrix m = new Matrix();
        m.setScale((float) w, (float) h); //长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    //Random洗牌
    public static Card[] hand排序洗牌(Card[] cc) {
        // Fisher-Yates shuffle in place: slot i swaps with a random slot from i to the end, so
        // every order is reachable. Each card's pos is set to its new index as it is placed. The
        // same array is returned, and an empty array comes back unchanged.
        Card temp;
        int index2;
        for (int i = 0; i < cc.length; i++) {
            index2 = getRandom(i, cc.length);
            temp = cc[i];
            cc[i] = cc[index2];
            cc[index2] = temp;
            cc[i].pos = i;
        }
        return cc;
    }

    /**
     * Same in-place shuffle for int arrays, without the pos bookkeeping.
     */
    public static int[] hand排序洗牌(int[] cc) {
        int temp;
        int index2;
        for (int i = 0; i < cc.length; i++) {
            index2 = getRandom(i, cc.length);
            temp = cc[i];
            cc[i] = cc[index2];
            cc[index2] = temp;
        }
        return cc;
    }

    //线程类
    class TutorialThread extends Thread {
        public TutorialThread() {
            threadStartTime = 0;
        }

        public void run() {
            // Each pass either runs one frame or handles an exit request.
            while (threadrun) {
                if (!isexit) {
                    long starttime = System.currentTimeMillis();
                    onTimer();
                    drawGame();
                    Allframeindex++;

                    // Sleeps for the rest of FrameTime, so a frame taking 12 ms sleeps 38 ms at
                    // the default 50. A slow frame is not made up, and the next one starts at
                    // once.
                    long temp = System.currentTimeMillis() - starttime;
                    if (temp < FrameTime) {
                        try {
                            Thread.sleep(FrameTime - temp);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    // gameState 3 gets the return-to-menu dialog and every other state the quit
                    // dialog. Either call blocks until a button quits its looper, and this thread
                    // then ends.
                    if (GameCanvas.gameState == 3) {
                        DialogExit1();
                    } else
                        DialogExit();
                    break;
                }

            }
        }
    }
}
