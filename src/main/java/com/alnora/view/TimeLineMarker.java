/*
 * Draws a vertical timeline node: a filled 12 dp circle in the theme color, with an optional thin
 * line above it and another below, all centred in the width left between the horizontal paddings.
 * onMeasure asks for the circle plus horizontal padding in width, and for the circle alone in
 * height. onDraw puts the circle's centre at paddingTop, clamped so the circle stays inside the
 * view, then runs one line from the top edge to the circle and the other from the circle to the
 * bottom edge. The setters replace or remove a line, with null meaning none, and request a redraw.
 */
package com.alnora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.alnora.R;

/**
 * 时间轴节点：中间一个圆点，上方的线（beginLine）连到上一条，下方的线（endLine）连到下一条；
 * 线为 null 时不画。圆点的中心位于 paddingTop 处。
 */
public class TimeLineMarker extends View {
    private Drawable mBeginLine;
    private Drawable mEndLine;
    private Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMarkerSize;
    private int mLineSize;

    public TimeLineMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mMarkerSize = (int) (12 * density);
        // Rounds density to the nearest whole pixel with a floor of 1, e.g. density 2.625 gives
        // (int)3.125 = 3 px, and density 0.4 still gives 1 px.
        mLineSize = Math.max(1, (int) (density + 0.5f));
        mBeginLine = new ColorDrawable(0xFFDDDDDD);
        mEndLine = new ColorDrawable(0xFFDDDDDD);
        mMarkerPaint.setColor(ContextCompat.getColor(context, R.color.theme_color));
    }

    public void setBeginLine(Drawable beginLine) {
        mBeginLine = beginLine;
        invalidate();
    }

    public void setEndLine(Drawable endLine) {
        mEndLine = endLine;
        invalidate();
    }

    public void setPaddingTop(int paddingTop) {
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Vertical padding is left out of the requested height, so a paddingTop below the circle's
        // radius only takes effect when the parent grants more height than mMarkerSize.
        setMeasuredDimension(resolveSize(mMarkerSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mMarkerSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth(), height = getHeight();
        int centerX = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight()) / 2;
        // Example: paddingTop 30, circle 36, height 100 gives 30 - 18 = 12, and min(12, 64) = 12;
        // paddingTop 0 gives -18, which clamps to 0 and leaves the upper line zero pixels tall.
        int markerTop = Math.max(0, Math.min(getPaddingTop() - mMarkerSize / 2, height - mMarkerSize));
        int lineLeft = centerX - mLineSize / 2;
        if (mBeginLine != null) {
            mBeginLine.setBounds(lineLeft, 0, lineLeft + mLineSize, markerTop);
            mBeginLine.draw(canvas);
        }
        if (mEndLine != null) {
            mEndLine.setBounds(lineLeft, markerTop + mMarkerSize, lineLeft + mLineSize, height);
            mEndLine.draw(canvas);
        }
        // The circle is drawn after both lines, so it covers their ends where they touch it.
        canvas.drawCircle(centerX, markerTop + mMarkerSize / 2f, mMarkerSize / 2f, mMarkerPaint);
    }
}
