/*
 * Draws a horizontal rounded bar filled with a linear gradient through the COLORS stops, with a
 * round thumb painted in the colour beneath it. onSizeChanged places the bar and builds its
 * shader. Each touch sets fraction from the touch x and redraws. getColor interpolates between the
 * two neighbouring stops, and the listener gets that opaque colour on every down, move and up
 * event.
 */
package com.alnora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alnora.listener.OnSeekColorListener;

/**
 * 颜色选择条：从黑色经过各色相的渐变条，拖动圆点选色，回调不透明的颜色值
 */
public class ColorPicker extends View {
    /**
     * Eight evenly spaced stops make seven segments, each covering one seventh of the bar.
     */
    private static final int[] COLORS = {0xFF000000, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00,
            0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};

    private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF barRect = new RectF();
    // 圆点位置 0~1
    private float fraction;
    private float thumbRadius;
    private OnSeekColorListener listener;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The thumb radius is 10 dp; the bar height equals it, and the default view height is
        // three times it.
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnSeekColorListener(OnSeekColorListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 3), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float barHeight = thumbRadius;
        // Insetting the bar by the thumb radius keeps the thumb fully inside the view at both
        // ends.
        barRect.set(thumbRadius, (h - barHeight) / 2, w - thumbRadius, (h + barHeight) / 2);
        // Null positions spread the stops evenly, which matches how getColor maps fraction to a
        // segment.
        barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(barRect, barRect.height() / 2, barRect.height() / 2, barPaint);
        float cx = barRect.left + barRect.width() * fraction;
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(getColor());
        canvas.drawCircle(cx, getHeight() / 2f, thumbRadius, thumbPaint);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(thumbRadius / 4);
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, getHeight() / 2f, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scroll views from taking over the drag; the missing break
                // is on purpose, so the down event also updates the colour.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Before layout the bar has zero width, so the division is skipped.
                if (barRect.width() <= 0) {
                    return true;
                }
                // Clamped to 0–1, so dragging past either end pins the thumb at that end.
                fraction = Math.max(0f, Math.min(1f, (event.getX() - barRect.left) / barRect.width()));
                invalidate();
                if (listener != null) {
                    listener.onSeekColorListener(getColor());
                }
                break;
        }
        return true;
    }

    /**
     * 圆点所在位置的颜色（两端颜色之间线性插值）
     */
    private int getColor() {
        // Example: fraction 0.5 gives pos 3.5, i 3 and t 0.5, halfway between stops 3 and 4;
        // fraction 1 gives pos 7, i capped at 6 and t 1, which is exactly the last stop.
        float pos = fraction * (COLORS.length - 1);
        int i = Math.min((int) pos, COLORS.length - 2);
        float t = pos - i;
        int c0 = COLORS[i], c1 = COLORS[i + 1];
        return Color.rgb(mix(Color.red(c0), Color.red(c1), t), mix(Color.green(c0), Color.green(c1), t),
                mix(Color.blue(c0), Color.blue(c1), t));
    }

    private static int mix(int a, int b, float t) {
        // Each channel is rounded to the nearest integer.
        return Math.round(a + (b - a) * t);
    }
}
