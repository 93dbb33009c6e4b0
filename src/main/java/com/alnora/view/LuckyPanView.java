/*
 * Draws a spinning prize wheel on a SurfaceView from a background render thread and brings it to
 * rest on a chosen slice. setContents supplies the RandomMode list, the repeat flag and a Handler.
 * surfaceCreated builds the paints and the wheel rectangle and starts the thread, whose run loop
 * calls draw about every 50 ms. luckyStart picks a slice and a start speed, and luckyEnd zeroes
 * the angle and starts the slowdown. Each frame, draw advances mStartAngle by mSpeed, lowers the
 * speed by 1 until it reaches zero, and then messages the Handler; the list's check flags,
 * clickCount and checkPos decide which slices are dimmed or blacked out.
 */
package com.alnora.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alnora.R;
import com.alnora.model.RandomMode;
import com.alnora.util.LogUtil;

import java.util.List;

public class LuckyPanView extends SurfaceView implements SurfaceHolder.Callback,Runnable {
    private SurfaceHolder mHolder;
    private Canvas mCanvas;
    private Bitmap[] mImgsBitmap;// 与文字对应图片的数组

    private volatile Thread renderThread; //游戏主循环线程

    /**
     * Volatile so the render thread sees the false written by surfaceDestroyed on the UI thread
     * and leaves its loop.
     */
    private volatile boolean isRunning;


    // 画笔
    private Paint mArcPaint;
    private TextPaint mTextPaint;
    private Paint backgroundPaint;
    private Paint mWPaint;
    private Paint mLinePaint;

    // 整个圆的中心位置
    private int mCenter;
    // padding = padding left
    private int mPadding;
    // 背景图的半径
    private int mRadius;
    //动画的速度
    private double mSpeed;
    // 字体大小
    private float mTextSize;
    // 奖项内容，也是文字描述
    List<RandomMode> list;
    private int[] mColors = new int[]{
            R.color.color_f08892, R.color.red_pressed,
            R.color.red_e94c51, R.color.red,
            R.color.orange, R.color.common_yellow,
            R.color.color_gold,R.color.color_green,
            R.color.common_green,R.color.page_viewer_margin_color,
            R.color.color_96cdcd,R.color.color_9ac0cd,
            R.color.blue,R.color.color_24c0e1,R.color.blue_pressed,
            R.color.theme_title
    };
    private int colorPos = -1;//数组下标
    // 奖项数量
    private int mItemCount = 6;
    // 整个盘块的范围
    private RectF mRange = new RectF();
    /**
     * Volatile because the render thread adds to it each frame while luckyEnd resets it from the
     * caller's thread; it is in degrees and grows without wrapping, which drawArc accepts.
     */
    private volatile float mStartAngle = 0;
    // 是否点击了停止
    private boolean isShouldEnd;
    // 点击的次数
    private int clickCount = 0;
    // 选中的下标
    private int checkPos = -1;
    // 是否是第一次点击选择
    private boolean isOneclick = true;
    // 是否重复选择
    private boolean isRepeatSelect = true;
    // 标记第一行显示文字数
    private int mFirstLineTextCount = 6;
    //转盘文字的个数
    private int mRollGameTextCount = 0;

    private Handler handler;

    public LuckyPanView(Context context) {
        this(context, null);
    }

    public LuckyPanView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 14 sp converted to pixels for this display, used later as the TextPaint size.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());

        mHolder = getHolder();
        mHolder.addCallback(this);

        //设置surfaceView放在顶层
        setZOrderOnTop(true);
        //设置surfaceView透明
        this.getHolder().setFormat(PixelFormat.TRANSPARENT);

        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
    }

    /**
     * 重置开关 值用来设置走一条流程
     */
    public void setResetVaule() {
        // Lets the next luckyStart count as the first spin again; the items' check flags are left
        // as they are.
        isOneclick = true;
        checkPos = -1;
        clickCount = 0;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Forces a square of the smaller measured side. mRadius is that side minus horizontal
        // padding and serves as the wheel's diameter: 800x1000 with 40 px padding on each side
        // gives width 800, mRadius 720 and mCenter 400.
        int width = Math.min(getMeasuredWidth(), getMeasuredHeight());

        mRadius = width - getPaddingLeft() - getPaddingRight();

        mPadding = getPaddingLeft();

        mCenter = width / 2;

        setMeasuredDimension(width, width);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 圆弧
        mArcPaint=new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setDither(true);

        //半透画笔
        mWPaint = new Paint();
        mWPaint.setAntiAlias(true);
        mWPaint.setDither(true);
        mWPaint.setColor(getResources().getColor(R.color.white));
        // Alpha 230 of 255, so this white overlay dims a slice but lets its colour show faintly.
        mWPaint.setAlpha(230);

        // 辅助线画笔
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);
        mLinePaint.setColor(getResources().getColor(R.color.white));
        mLinePaint.setStrokeWidth((float) 5);
        //背景圆圈
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setColor(getResources().getColor(R.color.white));
        // The gray shadow layer gives the white background circle a soft ring around the wheel.
        backgroundPaint.setShadowLayer(20,0,0,getResources().getColor(R.color.gray));

        // 文字
        mTextPaint = new TextPaint();
        mTextPaint.setColor(getResources().getColor(R.color.white));
        //设置文本大小
        mTextPaint.setTextSize(mTextSize);
        // Uses the left padding on both axes, so with the measure example the wheel spans (40,40)
        // to (760,760), a square of side mRadius.
        mRange = new RectF(getPaddingLeft(), getPaddingLeft(), mRadius
                + getPaddingLeft(), mRadius + getPaddingLeft());
        // Each surfaceCreated starts a new render thread; surfaceDestroyed only clears isRunning,
        // and a thread that is no longer renderThread ends after its current frame.
        isRunning = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isRunning = false;
    }

    @Override
    public void run() {
        // 实现后台循环画图，每帧至少间隔50ms
        while(isRunning && Thread.currentThread() == renderThread){
            long start = System.currentTimeMillis();
            draw();
            long end = System.currentTimeMillis();
            try {
                if(end - start < 50){
                    Thread.sleep(50 - (end - start));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *  绘制界面
     */
    private synchronized void draw() {
        try {
            // 获得canvas
            mCanvas = mHolder.lockCanvas();
            //为了防止canvas刚好还没创建起来，surfaceView就被销毁掉的情况,因此我们需要做一下非空判断来保证条件==
            if (mCanvas != null) {
                // 绘制背景
                drawBg();
                // Reset every frame so slice i always gets mColors[i % 16]; for example, slice
                // index 17 gets the second colour, and colours stay with their slices as the wheel
                // turns.
                colorPos = -1;
                float tmpAngle = mStartAngle;
                // Slice span in degrees, e.g. 60 for 6 items. An empty list makes mItemCount 0, so
                // no slice is drawn and the finally still posts the canvas.
                float sweepAngle = (float) (360f / mItemCount);

                for (int i = 0; i < mItemCount; i++) {
                    colorPos++;
                    if(colorPos>= mColors.length){
                        colorPos = 0;
                    }
                    mArcPaint.setColor(getResources().getColor(mColors[colorPos]));
                    // 区块背景
                    if (isRepeatSelect == false && isOneclick == false && clickCount> 1){
                        if (list.get(i).isCheck() && i != checkPos) {
                            mArcPaint.setColor(getResources().getColor(R.color.black));
                        }
                    }
                    mCanvas.drawArc(mRange, tmpAngle, sweepAngle, true, mArcPaint);
                    // Once the wheel is at rest after at least one spin, every slice except
                    // checkPos gets the translucent white overlay, leaving the pick highlighted.
                    if(isShouldEnd == false && mSpeed == 0 && i != checkPos && clickCount >= 1) {
                        mCanvas.drawArc(mRange, tmpAngle, sweepAngle, true, mWPaint);
                    }

                    // 文字
                    if(list.size()>0) {
                        drawText(mCanvas, tmpAngle, sweepAngle, list.get(i).getName());
                    }

                    tmpAngle += sweepAngle;

                }
                // 按当前速度旋转
                mStartAngle+=mSpeed;

                // 点击停止时，设置mSpeed为递减
                if (isShouldEnd) {
                    mSpeed -= 1;
                }

                // While the wheel is at rest this branch runs on every frame, so the Handler
                // receives message 1 about every 50 ms, not just once.
                if (mSpeed <= 0) {
                    mSpeed = 0;
                    isShouldEnd = false;
                    //说明指针转动停止，发送空消息
                    handler.sendEmptyMessage(1);
                }
                calInExactArea(mStartAngle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //对canvas上的内容进行渲染
            if(mCanvas != null){
                mHolder.unlockCanvasAndPost(mCanvas);
            }
        }
    }

    /**
     * 设置内容
     * @param list
     * @param isRepeatSelect
     * @param handler 用来设置转盘停止转动的消息
     */
    public void setContents(List<RandomMode> list, boolean isRepeatSelect, Handler handler) {
        // Both counts follow the list size, and draw reads list and handler, so this should run
        // before the surface starts rendering.
        this.list = list;
        this.isRepeatSelect = isRepeatSelect;
        mRollGameTextCount = list.size();
        mItemCount = list.size();
        this.handler = handler;
    }

    // 绘制背景
    private void drawBg() {
        // Clears to white, then draws a shadowed white circle at the view centre with a radius of
        // half the smaller inner side (720 / 2 = 360 in the measure example) behind the slices.
        mCanvas.drawColor(getResources().getColor(R.color.white));
        int paddingLeft = (int) getPaddingLeft();
        int paddingRight = (int) getPaddingRight();
        int paddingTop = (int) getPaddingTop();
        int paddingBottom = (int) getPaddingBottom();
        int minLength = Math.min((getWidth() - paddingLeft - paddingRight),
                (getHeight() - paddingTop - paddingBottom)) / 2;
        int screenMidX = getWidth() / 2;
        int screenMidY = getHeight() / 2;
        // 画圆圈
        mCanvas.drawCircle(screenMidX, screenMidY, minLength, backgroundPaint);
    }

    // 计算指针当前所在位置
    public void calInExactArea(float mStartAngle2) {
        //把指针的位置换算到0-360
        float rotate = (float) ((mStartAngle2 + 90) % 360.0);
        for (int i = 0; i < mItemCount; i++){
            //起始角度范围
            float from = 360 - 360 / mItemCount * (i + 1);
            //结束角度范围
            float to = 360 + from - i * (360 / mItemCount);

            if(rotate > from && rotate < to){
                // i 为指针当前所指的下标
                break;
            }
        }
    }

    // 绘制图片
    private void drawIcon(float mStartAngle2, int i) {
        // 设置图片的宽度为直径的1/8
        int imgWidth = mRadius / 8;
        float angle = (float) ((30 + mStartAngle2) * (Math.PI / 180));
        int x = (int) (mCenter + mRadius / 2 / 2 * Math.cos(angle));
        int y = (int) (mCenter + mRadius / 2 / 2 * Math.sin(angle));
        // 确定绘制图片的位置
        Rect rect = new Rect(x - imgWidth / 2, y - imgWidth / 2, x + imgWidth
                / 2, y + imgWidth / 2);
        mCanvas.drawBitmap(mImgsBitmap[i], null, rect, null);
    }

    /**
     * 绘制扇形弧的分割线
     *
     * @param canvas
     */
    private void drawCanvasLine(Canvas canvas) {
        if (mItemCount == 1) {
            return;
        }
        float oneSweepAngel = 360f / mItemCount / 2;
        float basesweepAngel = oneSweepAngel - 0.5f;
        float oneWidth = (mRange.right - mRange.left) / 2;

        float xEnd = 0;
        float yEnd = 0;
        if (basesweepAngel < 90) {
            xEnd = (float) (oneWidth * Math.sin(Math.toRadians(basesweepAngel)));
            yEnd = (float) (oneWidth * Math.cos(Math.toRadians(basesweepAngel)));
            xEnd = xEnd + mCenter;
            yEnd = mCenter - yEnd;
        } else {
            xEnd = (float) (oneWidth * Math.sin(Math.toRadians(180 - basesweepAngel)));
            yEnd = (float) (oneWidth * Math.cos(Math.toRadians(180 - basesweepAngel)));
            xEnd = xEnd + mCenter;
            yEnd = yEnd + mCenter;
        }
        canvas.drawLine(xEnd, yEnd, mCenter, mCenter, mLinePaint);
    }

    /**
     * 绘制文字
     *
     * @param canvas
     *            画布
     * @param mStartAngle2
     *            开始角度
     * @param sweepAngel2
     *            扇形角度
     * @param string
     *            要绘制的文字
     */
    private void drawText(Canvas canvas, float mStartAngle2, float sweepAngel2, String string) {
        // Names of mFirstLineTextCount (6) characters or more go on two lines: a 9-character name
        // splits 6 + 3, and exactly 6 leaves an empty second line.
        if (string.length() >= mFirstLineTextCount){
            drawLineTwo(canvas, mStartAngle2, sweepAngel2, string);
        }else{
            drawLineOne(canvas, mStartAngle2, sweepAngel2, string);
        }

    }

    /**
     * 绘制一行文字
     *
     * @param canvas
     * @param mStartAngle2
     * @param sweepAngel2
     * @param string
     */
    private void drawLineOne(Canvas canvas, float mStartAngle2, float sweepAngel2, String string) {
        Path path = new Path();
        path.addArc(mRange, mStartAngle2, sweepAngel2);
        int hOffset = measureTextView(string).width();
        int vOffset = measureTextView(string).height();
        // Moves the baseline off the rim by the text height plus 30 px.
        float vOffsetNew = vOffset + 30;
        // One slice's arc on a circle of diameter mRadius is π·mRadius/count long; half of that
        // minus half the text width centres the text. For example, 720, 6 slices and text 80 px
        // wide give 188.5 - 40 ≈ 148.
        float lengthTmp = (float) (Math.PI * mRadius / mRollGameTextCount / 2 - hOffset / 2);
        // 绘制文字
        canvas.drawTextOnPath(string, path, lengthTmp, vOffsetNew, mTextPaint);
    }


    /**
     * 绘制两行行文字
     *
     * @param canvas
     * @param mStartAngle2
     * @param sweepAngel2
     * @param string
     */
    private void drawLineTwo(Canvas canvas, float mStartAngle2, float sweepAngel2, String string) {
        String lineOne = string.substring(0,mFirstLineTextCount);//第一行的文字
        String lineTwo = string.substring(mFirstLineTextCount,string.length());//第二行的文字

        int hOffset1 = measureTextView(lineOne).width();
        int vOffset1 = measureTextView(lineOne).height();

        int hOffset2 = measureTextView(lineTwo).width();
        int vOffset2 = measureTextView(lineTwo).height();

        float lengthTmp1 = (float) (Math.PI * mRadius / mRollGameTextCount / 2 - hOffset1 / 2);
        float lengthTmp2 = (float) (Math.PI * mRadius / mRollGameTextCount / 2 - hOffset2 / 2);

        Path path = new Path();
        path.addArc(mRange, mStartAngle2, sweepAngel2);
        // 绘制文字
        canvas.drawTextOnPath(lineOne, path, lengthTmp1, vOffset1+30, mTextPaint);
        // The second line is offset by both line heights plus 50 px, so it sits further from the
        // rim than the first.
        canvas.drawTextOnPath(lineTwo, path, lengthTmp2, vOffset1+vOffset2+50, mTextPaint);

    }

    /**
     * 测量文字的宽高
     *
     * @param text
     * @return
     */
    private Rect measureTextView(String text) {
        // getTextBounds returns the tight pixel bounds of the glyphs; only width and height are
        // used by the callers.
        Rect rect = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), rect);
        return rect;

    }

    /**
     * 返回未被选中个数
     *
     * @return
     */
    public int getNoCheckNum(){
        // Counts the items not yet picked; an empty list returns 0.
        int count = 0;
        // 先来判断剩余几个未被选中
        for (int i = 0; i < list.size(); i++){
            if (list.get(i).isCheck() == false){
                count = count + 1;
            }
        }
        LogUtil.e("未被选中过的数量="+count);
        return count;
    }

    /**
     * 全部未被选中
     */
    public void setListCheck(){

        for (int i = 0; i < list.size(); i++){
            list.get(i).setCheck(false);
        }

    }

    /**
     * 用户第一次点击的事件
     *@param index
     */
    public void luckyStart(int index) {
        // 全部都被选中过时重置
        if (getNoCheckNum() <= 0){
            setListCheck();
        }

        float angle = 360f/mItemCount ;//每个区块所占角度
        // from is how far the wheel must turn from angle 0 to bring slice index under the pointer
        // at 270°, and to adds four full turns. With 6 slices and index 0: angle 60, from 210, to
        // 1650.
        float from = 270 - (index + 1) * angle;
        float to = from + 360*4;

        // Solves v(v+1)/2 = distance for v, the start speed whose 1-per-frame slowdown covers that
        // distance. For 1650 and 1710 this gives about 56.9 and 58.0, so a speed between them
        // stops inside the chosen slice.
        float v1 = (float) (Math.sqrt(8 * to + 1) - 1) / 2;
        float v2 = (float) (Math.sqrt(8 * (to + angle) + 1) - 1) / 2;

        //在范围内随机取初速度
        mSpeed = (float) (v1 + Math.random() * (v2 - v1));
        isShouldEnd = false;
        clickCount = clickCount + 1;

        // isOneclick turning false is one of the conditions draw needs before it blacks out
        // earlier picks.
        if (clickCount > 1){
            isOneclick = false;
        }
        checkPos = index;
        // Marks the pick so later rounds can black it out and getNoCheckNum stops counting it.
        list.get(checkPos).setCheck(true);
    }


    /**
     * 用户点击停止
     */
    public synchronized void luckyEnd() {

        // Restarts from angle 0 so the slowdown distance chosen in luckyStart is measured from a
        // known position. This method is synchronized like draw, so the reset and the frame drawn
        // here never interleave with a render-thread frame.
        mStartAngle = 0;
        isShouldEnd = true;

        draw();
    }

    /**
     * 是否在旋转
     */
    public boolean isStart() {
        // At rest the speed is exactly 0, because draw clamps it there, and it is also 0 before
        // any luckyStart.
        return mSpeed != 0;
    }

    /**
     * 是否shouldEnd
     */
    public boolean isShouldEnd() {
        return isShouldEnd;
    }


}
