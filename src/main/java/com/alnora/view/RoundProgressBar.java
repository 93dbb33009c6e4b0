/*
 * Circular progress ring: a faint full circle with a white arc over it for progress out of 100,
 * with the percentage optionally drawn in the middle.
 */
package com.alnora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条（0~100），可在中间显示百分比文字；setProgress 可在任意线程调用
 */
public class RoundProgressBar extends View {
    private static final int MAX = 100;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private volatile int progress;
    private boolean showElectriText;
    private float ringWidth;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringWidth = 4 * getResources().getDisplayMetrics().density;
    }

    public void setProgress(int progress) {
        // Clamped to 0..100; postInvalidate schedules the redraw on the UI thread, which is why
        // this may be called from any thread.
        this.progress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    /**
     * 是否在圆环中间显示百分比
     */
    public void setShowElectriText(boolean show) {
        showElectriText = show;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Inset by half the stroke so the ring stays inside the view, e.g. a 100 px square at
        // density 2 gives radius 50 - 4 = 46.
        float radius = Math.min(cx, cy) - ringWidth / 2;
        if (radius <= 0) {
            return;
        }
        // Style is set again on every draw because the text step leaves the shared paint in fill
        // mode.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(0x55FFFFFF);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starts at the top (-90 degrees) and sweeps clockwise; progress 25 gives 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
        if (showElectriText) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(radius / 2);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(progress + "%", cx, cy - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
