/*
 * Draws a speed gauge whose needle sweeps a 270° arc, and maps a network speed onto that arc. Each
 * onDraw rebuilds every paint, moves the origin to the circle's center and then draws the outer
 * arc, seven labels, two center discs, the needle and seven major ticks. setInternetSpeed runs
 * changearc, which turns the speed into a target angle, blackArc, through a piecewise-linear
 * scale. updateProgressLevel then copies that angle into progress, which sets the needle rotation,
 * and into its 45° band, progressnum. progress is measured in degrees clockwise from the gauge's
 * start at 135°.
 */
package com.alnora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.alnora.util.DensityUtil;

import java.text.DecimalFormat;

/**   
 * 速度表  
 */
public class ViewSpeed extends View {
    //速度边框大小
    private int bWidth = 3;
    //刻度线长度
    private int lineleng = 20;
    //刻度盘线长度
    private int linelengleng = 50;
    //速度大标线角度
    private int degree = 45;
    
    //速度小标线角度
    private int sdegree = 9;
    //中央数字字号
    private int centerSize = 80;
    
    //速度区间
    private String[] outSpeed = {"0k", "256k", "512k", "1M", "5M", "10M", "20M"};
    
    //中央区域数字
    private String centerSpeed = "0";
    //中央下方文字
    private String speedFont = "m/s";
    
    //网络测速速度
    private long internetSpeed = 0;
    //弧度
    private int progress = 30;
    
    //档次
    private int progressnum;
    
    //目标档次
    private int blacknum = 0;
    //目标弧度
    private int blackArc = 0;
    
    //view宽度
    private int width;
    //view高度
    private int height;
    
    //view整圆半径
    private int radius;
    
    //速度外圈
    private Paint bPaint;
    //速度内圈
    private Paint sPaint;
    
    //刻度线
    private Paint linePaint;
    //速度刻度线
    private Paint linesPaint;
    
    //中央圆
    private Paint centerBPaint;
    //指针圆
    private Paint centerSPaint;
    
    //指针
    private Paint arrowsPaint;
    //角度文字
    private Paint outSpeedPaint;
    //中央速度
    private Paint centerPaint;
    //中央字体
    private Paint speedPaint;
    //画弧
    private Paint changPain;
	
	/**
	 * The constructors only pass through; all drawing state is set up in onDraw.
	 */
	public ViewSpeed(Context context) {
		super(context, null);
	}

	public ViewSpeed(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}
	
	public ViewSpeed(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Insets the drawing area by the border width on each side.
		this.width = getWidth()-bWidth*2;
		this.height = getHeight()-bWidth*2;
		// The radius comes from the inset width alone and the center is placed at (bWidth+radius,
		// bWidth+radius), so the circle fits only when the view is at least as tall as it is wide.
		// Example: width 606 gives an inset width of 600, radius 300 and center (303, 303).
		this.radius = width/2;
		
		// Every paint is recreated on each draw, so a color set on a paint between draws does not
		// carry over.
		changPain = new Paint();
		changPain.setColor(Color.parseColor("#FFFFFF"));
		changPain.setAntiAlias(true);
		changPain.setStrokeWidth(lineleng - bWidth);
		changPain.setStyle(Paint.Style.STROKE);
		
		bPaint = new Paint();
		bPaint.setColor(Color.parseColor("#FFFFFF"));
		bPaint.setAntiAlias(true);
		bPaint.setStrokeWidth(30);
		bPaint.setStyle(Paint.Style.STROKE);
		
		sPaint = new Paint();
		sPaint.setColor(Color.parseColor("#FFFFFF"));
		sPaint.setAntiAlias(true);
		sPaint.setStrokeWidth(bWidth);
		sPaint.setStyle(Paint.Style.STROKE);
		
		//刻度线画笔
		linePaint = new Paint();
		linePaint.setColor(Color.parseColor("#FFFFFF"));
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(10);
		linePaint.setAntiAlias(true);
		
		//刻度画笔
		linesPaint = new Paint();
		linesPaint.setColor(Color.parseColor("#408abf"));
		linesPaint.setStyle(Paint.Style.STROKE);
		linesPaint.setStrokeWidth(bWidth);
		linesPaint.setAntiAlias(true);
		
		//中间圆
		centerBPaint = new Paint();
		centerBPaint.setColor(Color.parseColor("#30648A"));
		centerBPaint.setAntiAlias(true);
		centerBPaint.setStrokeWidth(30);
		centerBPaint.setStyle(Paint.Style.FILL);
		
		//指针圆
		centerSPaint = new Paint();
		centerSPaint.setColor(Color.parseColor("#FFFFFF"));
		centerSPaint.setAntiAlias(true);
		centerSPaint.setStrokeWidth(20);
		centerSPaint.setStyle(Paint.Style.FILL);

		// 指针指向部分的paint
		arrowsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arrowsPaint.setColor(Color.parseColor("#FFFFFF"));
		arrowsPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		arrowsPaint.setAntiAlias(true);

		//刻度盘文字
		outSpeedPaint = new Paint();
		outSpeedPaint.setColor(Color.WHITE);
		outSpeedPaint.setStrokeWidth(0);
		outSpeedPaint.setTypeface(Typeface.DEFAULT_BOLD);
		//12dip
        outSpeedPaint.setTextSize(DensityUtil.dip2px(12.0f));
		
		//中间速度
		centerPaint = new Paint();
		centerPaint.setColor(Color.parseColor("#99d250"));
		centerPaint.setStrokeWidth(0);
		centerPaint.setTypeface(Typeface.DEFAULT_BOLD);
        centerPaint.setTextSize(centerSize);
        
		speedPaint = new Paint();
		speedPaint.setColor(Color.parseColor("#cccccc"));
		speedPaint.setStrokeWidth(0);
		speedPaint.setTypeface(Typeface.DEFAULT_BOLD);
        speedPaint.setTextSize(30);
		init(canvas, radius);

	}

	/***
	 * 初始化
	 */
	private void init(Canvas canvas, int radius) {
		// From here on coordinates are relative to the circle center. Later draws paint over
		// earlier ones, so the ticks land on top of the needle and the white pointer disc lands on
		// top of the dark disc.
		canvas.translate(bWidth+radius, bWidth+radius);
		//画外框
		drawBArc(canvas, radius-30);
		//刻度盘文字
		drawFont(canvas, radius);
		
		//中央圆
		drawcenterBPaint(canvas, radius);
		
		//中央指针圆
		drawcenterSPaint(canvas, radius);
		
		//画指针
		drawPoint(canvas, radius);
		
		//画中刻度
		drawScaleLeng(canvas, radius-30);
	
	}

	/**
	 * 画圆弧
	 * @param canvas
	 * @param radius
	 */
	private void drawChangArc(Canvas canvas, int radius){
		canvas.drawArc(new RectF(-radius+lineleng/2+bWidth/4, -radius+lineleng/2+bWidth/4, radius-lineleng/2-bWidth/4, radius-lineleng/2-bWidth/4), 135, progress, false, changPain);

	}
	
	/**
	 * 角度字
	 * @param canvas
	 * @param radius
	 */
	private void drawFont(Canvas canvas, int radius){
		 float ff = outSpeedPaint.measureText(outSpeed[1]);
		 
		 // Labels are placed at fixed offsets from r = radius - 175; a radius of 300 gives r =
		 // 125.
		 int r = (int) (radius-linelengleng*3.5);
		canvas.drawText(outSpeed[0], -(int)(r*Math.sin(degree)), (int)(r*Math.sin(degree)), outSpeedPaint);
		canvas.drawText(outSpeed[1], -r-linelengleng, 10, outSpeedPaint);
		canvas.drawText(outSpeed[2], -(int)(r*Math.sin(degree)), -(int)(r*Math.sin(degree))+(int)(linelengleng/1.5), outSpeedPaint);
		canvas.drawText(outSpeed[3], 0-ff/3, -r-30, outSpeedPaint);
		canvas.drawText(outSpeed[4], (int)(r*Math.sin(degree))-linelengleng, (float) (-r*Math.sin(degree)+linelengleng/1.5), outSpeedPaint);
		canvas.drawText(outSpeed[5], r+linelengleng/3, 10, outSpeedPaint);
		canvas.drawText(outSpeed[6], (int)(r*Math.sin(degree))-linelengleng/3, (int)(r*Math.sin(degree)), outSpeedPaint);

	}
	
	/**
	 * 画指针
	 * @param canvas
	 * @param radius 外切圆半径
	 */
	private void drawPoint(Canvas canvas, int radius){
		// The needle is a quad with a base 60 px tall at x = 10, tapering to a tip 4 px wide at x
		// = -radius + 250, so before rotation it points straight left.
		Path path = new Path();
		path.moveTo(10, -30);
		path.lineTo(10, 30);
		path.lineTo(-radius+linelengleng*5, 2);
		path.lineTo(-radius+linelengleng*5, -2);
        path.close(); // 使这些点构成封闭的多边形
        canvas.save();
		// Rotating by progress - 45 turns the left-pointing needle to 135° at progress 0, the
		// arc's start (down-left), and to 45° at progress 270 (down-right).
		canvas.rotate(progress-45);
        canvas.drawPath(path, arrowsPaint);
		canvas.restore();
	}
	
	/**
	 * 画中央指针圆
	 * @param canvas
	 * @param radius
	 */
	private void drawcenterSPaint(Canvas canvas, int radius){
		// Draws a filled white disc of radius centerSize - 30, which is 50 px, over the dark disc
		// of radius 70.
		canvas.drawArc(new RectF(-centerSize+30, -centerSize+30, centerSize-30, centerSize-30), 0, 360, false, centerSPaint);
		canvas.save();
	}

	private void drawcenterBPaint(Canvas canvas, int radius){
		canvas.drawArc(new RectF(-centerSize+10, -centerSize+10, centerSize-10, centerSize-10), 0, 360, false, centerBPaint);
		canvas.save();
	}

	/**
	 * 画刻度
	 * @param canvas
	 * @param radius
	 */
	private void drawScale(Canvas canvas, int radius){
		canvas.restore();
		canvas.save();
		canvas.rotate(135);
		for (int i = 0; i < 9*3+3; i++) {
			canvas.drawLine(radius, 0, radius-lineleng, 0, linesPaint);
			canvas.rotate(sdegree);
		}
		canvas.save();
		canvas.restore();
		
		int litCount;
		litCount = progress%9==0? progress/9+1:(progress-progress%9)/9+1;
		if(internetSpeed!=0){
			canvas.rotate(90);
			linesPaint.setColor(Color.parseColor("#99d250"));
			for (int i = 0; i < litCount; i++) {
				canvas.drawLine(radius, 0, radius-lineleng, 0, linesPaint);
				canvas.rotate(sdegree);
			}
			canvas.save();
			canvas.restore();
		}
		
	}
	
	/**
	 * 画刻度值
	 * @param canvas
	 * @param radius 半径
	 */
	private void drawScaleLeng(Canvas canvas, int radius){
		// Draws seven major ticks starting at 135° and stepping 45°, ending at 405°, which is 45°;
		// they line up with the seven labels.
		canvas.save();
		canvas.rotate(135);
		for (int i = 0; i < 7; i++) {
			canvas.drawLine(radius, 0, radius-linelengleng, 0, linePaint);
			canvas.rotate(degree);
		}
		canvas.save();
		canvas.restore();
		
	}
	
	/**
	 * 画弧
	 * @param canvas
	 * @param radius
	 */
	private void drawsArc(Canvas canvas, int radius) {
		canvas.drawArc(new RectF(-radius, -radius, radius, radius), 134, 275, false, sPaint);
		canvas.save();
		canvas.restore();
		
		sPaint.setColor(Color.parseColor("#99d250"));
		canvas.drawArc(new RectF(-radius, -radius, radius, radius), 135, progress, false, sPaint);
	}
	
	/**
	 * 画弧
	 * @param canvas
	 * @param radius
	 */
	private void drawBArc(Canvas canvas, int radius){
		// A 30 px stroke from 134° sweeping 272°, about 1° past each end of the 135°–45° scale.
		canvas.drawArc(new RectF(-radius, -radius, radius, radius), 134, 272, false, bPaint);
		canvas.save();
		canvas.restore();
	}
	
	
	/**
	 * 获取网络速度
	 * @return
	 */
	public long getInternetSpeed() {
		return internetSpeed;
	}

	/**
	 * 设置网络速度
	 * @param internetSpeed
	 */
	public void setInternetSpeed(long internetSpeed) {
		// changearc must run before updateProgressLevel because the latter reads the blackArc that
		// changearc sets.
		this.internetSpeed = internetSpeed;
		this.changearc();
		this.updateProgressLevel();
	}

	private void updateProgressLevel(){
		// Each pass overwrites progress and invalidates. invalidate only schedules a redraw, so
		// the final state of progress = blackArc and its band is what gets drawn.
		for (int i = 0; i <= 0+blackArc; i++) {
			progress = i;
			// Bands are 45° wide: 0 gives 0, 1–44 gives 1, and so on up to 270 or more, which
			// gives 7. Example: blackArc 100 gives band 3.
			if(progress<=0){
				progressnum = 0;
			}else if(progress>0 && progress<45){
				progressnum = 1;
			}else if(progress>=45 && progress<90){
				progressnum = 2;
			}else if(progress>=90 && progress<135){
				progressnum = 3;
			}else if(progress>=135 && progress<180){
				progressnum = 4;
			}else if(progress>=180 && progress<225){
				progressnum = 5;

			}else if(progress>=225 && progress<270){
				progressnum = 6;
			}else if(progress>=270){
				progressnum = 7;
			}
			this.invalidate();
		}
	}
	/**
	 * 测速
	 */
	private void changearc(){
		// s is the speed divided by 1024. Each 45° segment of the scale is linear, with
		// breakpoints at 256, 512, 1024, 5120, 10240 and 20480. Negative values pin at 0 and
		// values from 20480 up pin at 270.
		int s = (int) (getInternetSpeed()/1024);
		
		//0-1M
		if(s<1024){
			//0-256
			if(s<=0){
				// Integer division means speeds under 1024 also give s = 0, so for example a speed
				// of 1000 leaves the needle at 0°.
				blackArc = 0;
				blacknum = 0;
			}else if(s>0 && s<256){
				////0-45
				blackArc = s*45/256;
				blacknum = 1;
			}else if(s==256 ){
				//45
				blackArc = 45;
				// At an exact breakpoint the band number already moves up: s = 256 gives 45° and
				// band 2, while s = 255 gives 255 * 45 / 256 = 44° and band 1.
				blacknum = 2;
			}else if(s>256 && s<512){
				//45-90
				blackArc = 45+(s-256)*45/256;
				blacknum = 2;
			}else if(s==512){
				//90
				blackArc = 90;
				blacknum = 3;
			}else if(s>512 && s<1024){
				//90-135
				blackArc = 90+(s-512)*45/512;
				blacknum = 3;
			}
		}else if(s==1024 ){
			//135
			blackArc = 135;
			blacknum = 4;
		}else if(s>1024 && s<5120){
			//135-180
			blackArc = 135+(s-1024)*45/4096;
			// Example for this branch: s = 3072 gives 135 + 2048 * 45 / 4096 = 135 + 22 = 157°
			// after integer truncation.
			blacknum = 4;
		}else if(s==5120){
			//180
			blackArc = 180;
			blacknum = 5;
		}else if(s>5120 && s<10240){
			//180-225
			blackArc = 180+(s-5120)*45/5120;
			blacknum = 5;
		}else if(s==10240){
			//225
			blackArc = 225;
			blacknum = 6;
		}else if(s>10240 && s<20480){
			//225-270
			blackArc = 225+(s-10240)*45/10240;
			blacknum = 6;
		}else if(s>=20480){
			//270
			blackArc = 270;
			blacknum = 7;
		}
		
	}
	
	private void calcSpeedNumber(long speed) {
		DecimalFormat df = new DecimalFormat("##0.00");
		if (speed >= (1 << 20)) {
			centerSpeed = "" + df.format((double) speed / (1<<20));
			speedFont = "m/s";
		} else {
			centerSpeed = "" + df.format((double) speed / (1<<10));
			speedFont = "kb/s";
		}
	}
	
	/**
	 * The current needle angle in degrees, 0–270, after the last setInternetSpeed.
	 */
	public int getProgress() {
		return progress;
	}

	/**
	 * Only stores the angle; no redraw is requested, so the caller must invalidate to see it.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getProgressnum() {
		return progressnum;
	}

	/**
	 * Set independently of progress, so the two can disagree until the next setInternetSpeed.
	 */
	public void setProgressnum(int progressnum) {
		this.progressnum = progressnum;
	}
	
	
	}
