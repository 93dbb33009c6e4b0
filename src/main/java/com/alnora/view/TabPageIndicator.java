/*
 * Horizontal scrolling tab strip bound to a ViewPager: setViewPager builds one TextView per
 * adapter page and listens to page changes. Scroll callbacks store the page position and fraction;
 * onDraw uses them to slide the indicator, and scrollToChild uses them to keep the active tab
 * centred. Selection callbacks restyle the tabs. onMeasure gives every tab the same width, the
 * larger of the widest title plus padding and an even share of the strip, so a few tabs fill the
 * strip and many tabs scroll.
 */
package com.alnora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 顶部可横向滚动的标签栏：标签取自 PagerAdapter.getPageTitle，点击切换页面，
 * 底部指示线跟随页面滑动，选中标签使用选中颜色和字号。
 */
public class TabPageIndicator extends HorizontalScrollView {

    /**
     * MODE_NOWEIGHT_EXPAND_SAME：标签不按权重分配，所有标签等宽（取最宽标签和平分宽度中的较大者），
     * 指示线铺满整个标签（减去左右内边距）
     */
    public enum IndicatorMode {
        MODE_NOWEIGHT_EXPAND_SAME
    }

    private LinearLayout tabsContainer;
    private ViewPager pager;
    private IndicatorMode indicatorMode = IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME;
    /**
     * currentPosition and currentOffset follow the pager's scroll (the left page and the fraction
     * toward the next one); selectedPosition is the page styled as selected.
     */
    private int currentPosition;
    private float currentOffset;
    private int selectedPosition;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorColor = 0xFF3F9FE0;
    private int indicatorHeight;
    private int indicatorPaddingLeft;
    private int indicatorPaddingRight;
    private int dividerColor = 0x1A000000;
    private int dividerPadding;
    private int textColor = 0xFF666666;
    private int textColorSelected = 0xFF333333;
    private int textSize;
    private int textSizeSelected;
    private int tabPadding;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the tab row to at least the visible width; will-not-draw is
        // cleared because a view group otherwise skips onDraw, where the indicator and dividers
        // are drawn.
        setFillViewport(true);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        // Sizes are kept in pixels; scaledDensity makes the default text follow the user's font
        // scale.
        textSize = (int) (14 * getResources().getDisplayMetrics().scaledDensity);
        textSizeSelected = textSize;
        tabPadding = (int) (12 * density);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                // Fires repeatedly during a swipe, so the strip scrolls and the indicator moves
                // with the finger.
                scrollToChild(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                updateTabStyles();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once scrolling settles, the current tab is centred with no fraction left over.
                if (state == ViewPager.SCROLL_STATE_IDLE && TabPageIndicator.this.pager != null) {
                    scrollToChild(TabPageIndicator.this.pager.getCurrentItem(), 0);
                }
            }
        });
        // Tabs come from the adapter set on the pager at this moment; with no adapter no tabs are
        // made.
        notifyDataSetChanged();
    }

    /**
     * 按 adapter 的页面重建标签
     */
    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            final int position = i;
            // Each listener captures its own index, so tapping tab i always selects page i.
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The indicator starts at rest on the pager's current page.
        selectedPosition = currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            tab.setTextColor(selected ? textColorSelected : textColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSizeSelected : textSize);
        }
        // A new text size can change tab widths, so a layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = tabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        // 所有标签等宽：按较大字号量出最宽标签，与平分宽度取大
        paint.setTextSize(Math.max(textSize, textSizeSelected));
        float widest = 0;
        for (int i = 0; i < count; i++) {
            widest = Math.max(widest, paint.measureText(((TextView) tabsContainer.getChildAt(i)).getText().toString()));
        }
        // Example: a 1080 px strip, 4 tabs, a 100 px widest title and 36 px padding give max(172,
        // 270) = 270 per tab, which fills the strip. With 10 tabs it is max(172, 108) = 172, 1720
        // px in all, so the strip scrolls.
        int tabWidth = Math.max((int) widest + 2 * tabPadding, getMeasuredWidth() / count);
        boolean changed = false;
        for (int i = 0; i < count; i++) {
            ViewGroup.LayoutParams lp = tabsContainer.getChildAt(i).getLayoutParams();
            if (lp.width != tabWidth) {
                lp.width = tabWidth;
                changed = true;
            }
        }
        // Measures again only when a width was updated, so a stable layout is measured once.
        if (changed) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void scrollToChild(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // 让当前标签处在中间
        int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Also guards against a stored position beyond the current tab count.
        if (count == 0 || currentPosition >= count) {
            return;
        }
        int height = getHeight();
        // 标签之间的分割线
        paint.setColor(dividerColor);
        paint.setStrokeWidth(1);
        for (int i = 0; i < count - 1; i++) {
            // Tab edges are relative to the tab row, so the row's own left is added.
            float x = tabsContainer.getLeft() + tabsContainer.getChildAt(i).getRight();
            canvas.drawLine(x, dividerPadding, x, height - dividerPadding, paint);
        }
        // 指示线：在当前标签与下一个标签之间按滑动比例插值
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tabsContainer.getLeft() + tab.getLeft(), right = tabsContainer.getLeft() + tab.getRight();
        if (currentOffset > 0 && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Each edge moves toward the next tab by the scroll fraction, e.g. widths of 270 and
            // offset 0.5 move the bar from 0..270 to 135..405.
            left += tab.getWidth() * currentOffset;
            right += next.getWidth() * currentOffset;
        }
        paint.setColor(indicatorColor);
        // The bar covers the bottom indicatorHeight pixels, trimmed by the left and right
        // indicator paddings.
        canvas.drawRect(left + indicatorPaddingLeft, height - indicatorHeight, right - indicatorPaddingRight, height, paint);
    }

    public void setIndicatorMode(IndicatorMode indicatorMode) {
        this.indicatorMode = indicatorMode;
        requestLayout();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerPadding(int dividerPadding) {
        this.dividerPadding = dividerPadding;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorPaddingLeft(int indicatorPaddingLeft) {
        this.indicatorPaddingLeft = indicatorPaddingLeft;
        invalidate();
    }

    public void setIndicatorPaddingRight(int indicatorPaddingRight) {
        this.indicatorPaddingRight = indicatorPaddingRight;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
        updateTabStyles();
    }

    /**
     * 标签字号（像素）
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabStyles();
    }

    /**
     * 选中标签字号（像素）
     */
    public void setTextSizeSelected(int textSizeSelected) {
        this.textSizeSelected = textSizeSelected;
        updateTabStyles();
    }
}
