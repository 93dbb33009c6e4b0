/*
 * Builds a title bar by inflating calc_top_layout into itself, styling the title from XML
 * attributes, and sending taps on the return, more and close areas to one listener. The
 * constructor does all the wiring, so the setters only adjust child views that were already found.
 * A caller must register a listener through setOnTitleClickListener before the user taps, because
 * each click lambda calls the stored listener directly.
 */
package com.alnora.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnora.R;

public class CalcTopTitleView extends RelativeLayout {
    private TextView titleTv;
    private RelativeLayout moreLayout;
    private RelativeLayout closeLayout;
    private RelativeLayout returnLayout;
    private LinearLayout rightSettingsLayout;
    private String titleText;
    private int titleColor;
    private float titleSize;
    private OnClickListener onClickListener;

    public CalcTopTitleView(Context context) {
        this(context, null);
    }

    public CalcTopTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // Passing true attaches the layout's children to this view, so the findViewById calls
        // below resolve against them.
        mLayoutInflater.inflate(R.layout.calc_top_layout, this, true);
        titleTv = findViewById(R.id.calc_title_tv);
        moreLayout = findViewById(R.id.calc_more_layout);
        closeLayout = findViewById(R.id.calc_close_layout);
        returnLayout = findViewById(R.id.calc_return_layout);
        rightSettingsLayout = findViewById(R.id.right_settings_layout);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalcTopTitleView);
        // styleable indices: 0 = title color, 1 = title size, 2 = title text
        titleText = typedArray.getString(2);
        titleColor = typedArray.getColor(0, Color.GRAY);
        // getDimension returns pixels, and the size is then applied in pixel units so it is not
        // scaled twice; for example, 18sp at density 2 and font scale 1 gives 36px. The fallback
        // 16 means 16 raw pixels.
        titleSize = typedArray.getDimension(1, 16);
        typedArray.recycle();
        titleTv.setText(titleText);
        titleTv.setTextColor(titleColor);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        // All three areas report to the same callback, so a listener tells them apart by the
        // clicked view's id.
        returnLayout.setOnClickListener(view -> onClickListener.onClickItem(view));
        moreLayout.setOnClickListener(view -> onClickListener.onClickItem(view));
        closeLayout.setOnClickListener(view -> onClickListener.onClickItem(view));
    }

    public void setLayoutColor() {
        rightSettingsLayout.setBackgroundResource(R.drawable.calc_setting_gray_bg);
        rightSettingsLayout.setAlpha(0.9f);
    }

    /**
     * 是否显示返回按钮
     *
     * @param isShow
     */
    public void isShowReturnLayout(int isShow) {
        // isShow is a View visibility constant (VISIBLE, INVISIBLE or GONE), not a boolean flag.
        returnLayout.setVisibility(isShow);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitleTv(String title) {
        titleTv.setText(title);
    }

    /**
     * 设置标题颜色
     * @param color
     */
    public void setTitleTvColor(int color) {
        titleTv.setTextColor(color);
    }

    public void setOnTitleClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        public void onClickItem(View v);
    }

    public interface OnTitleClickListener extends OnClickListener {
        void CalcTopTitleOnClicker(View v);
        /**
         * Forwards the generic callback to CalcTopTitleOnClicker, so an implementer only supplies
         * that one method.
         */
        default void onClickItem(View v) { CalcTopTitleOnClicker(v); }
    }

}
