/*
 * Shows a TextView cell that, after drawPwd, paints a filled black dot at its centre on top of its
 * normal drawing, and removes it again on clearPwd.
 */
package com.alnora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class PwdTextView extends AppCompatTextView{

    //绘制半径
    private float radius;
    private boolean hasPwd;

    public PwdTextView(Context context) {
        this(context,null);
    }

    public PwdTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw, so the dot sits over any text.
        if (hasPwd){
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(getWidth()/2, getHeight()/2, radius, paint);
        }
    }

    public void  clearPwd(){
        hasPwd = false;
        invalidate();
    }

    public void  drawPwd(final float size){
        hasPwd = true;
        // 传入0时半径取宽度的1/4
        if (size == 0){
            // getWidth() is 0 before layout, so a zero size passed then gives radius 0; integer
            // division makes width 90 give 22.
            radius = getWidth()/4;
        }else {
            radius = size;
        }

        invalidate();
    }
}
