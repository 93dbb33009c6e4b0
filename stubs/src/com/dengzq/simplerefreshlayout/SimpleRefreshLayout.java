// Stand-in for the SimpleRefreshLayout library (com.dengzq.simplerefreshlayout), not served: a pull-to-refresh /
// pull-up-to-load layout around one scrolling child, written from the app's calls.
package com.dengzq.simplerefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 包住一个可滚动的子视图 (布局里写的那个): 在顶部下拉显示头部并回调 onRefresh,
 * 在底部上拉显示底部视图并回调 onLoadMore; showNoMore(true) 后上拉只显示"没有更多"视图
 */
public class SimpleRefreshLayout extends ViewGroup {

    public interface OnSimpleRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;
    private static final float DRAG_RATE = 0.5f; // 手指移动距离与视图移动距离之比

    private View content;
    private IHeaderWrapper header;
    private IFooterWrapper footer;
    private IBottomWrapper bottom;
    private OnSimpleRefreshListener listener;
    private boolean pullDownEnable = true, pullUpEnable = true, noMore;
    private int state = IDLE;
    private float offset; // >0 头部拉出, <0 底部拉出
    private float downY, lastY;
    private final int touchSlop;
    private ValueAnimator animator;

    public SimpleRefreshLayout(Context context) {
        this(context, null);
    }

    public SimpleRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(IHeaderWrapper header) {
        if (this.header != null) removeView(this.header.getHeaderView());
        this.header = header;
        addView(header.getHeaderView());
    }

    public void setFooterView(IFooterWrapper footer) {
        if (this.footer != null) removeView(this.footer.getFooterView());
        this.footer = footer;
        addView(footer.getFooterView());
    }

    public void setBottomView(IBottomWrapper bottom) {
        if (this.bottom != null) removeView(this.bottom.getBottomView());
        this.bottom = bottom;
        addView(bottom.getBottomView());
        bottom.getBottomView().setVisibility(noMore ? VISIBLE : GONE);
    }

    public void setOnSimpleRefreshListener(OnSimpleRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    /** 没有更多数据: 上拉时显示底部"没有更多"视图, 不再回调 onLoadMore, 下拉刷新后恢复 */
    public void showNoMore(boolean noMore) {
        this.noMore = noMore;
        if (bottom != null) bottom.getBottomView().setVisibility(noMore ? VISIBLE : GONE);
        if (footer != null) footer.getFooterView().setVisibility(noMore ? GONE : VISIBLE);
    }

    public void onRefreshComplete() {
        if (state != REFRESHING) return;
        header.onComplete();
        state = IDLE;
        animateTo(0);
    }

    public void onLoadMoreComplete() {
        if (state != LOADING) return;
        footer.onComplete();
        state = IDLE;
        animateTo(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) content = getChildAt(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int ch = child.getMeasuredHeight();
            if (child == content) {
                child.layout(0, 0, w, h);
            } else if (header != null && child == header.getHeaderView()) {
                child.layout(0, -ch, w, 0); // 头部在顶部之外
            } else {
                child.layout(0, h, w, h + ch); // 底部/没有更多视图在底部之外
            }
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || state == REFRESHING || state == LOADING) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    state = PULL_DOWN;
                } else if (dy < -touchSlop && canPullUp()) {
                    state = PULL_UP;
                }
                if (state != IDLE) {
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return canPullDown() || canPullUp(); // 子视图不处理的按下, 在此接着判断拖动
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE) {
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && canPullDown()) state = PULL_DOWN;
                    else if (dy < -touchSlop && canPullUp()) state = PULL_UP;
                    else return true;
                    lastY = ev.getY();
                }
                if (state == PULL_DOWN) {
                    offset = Math.max(0, offset + (ev.getY() - lastY) * DRAG_RATE);
                    header.onPull(offset / triggerHeight(header.getHeaderView()));
                } else if (state == PULL_UP) {
                    offset = Math.min(0, offset + (ev.getY() - lastY) * DRAG_RATE);
                    if (!noMore) footer.onPull(-offset / triggerHeight(footer.getFooterView()));
                }
                lastY = ev.getY();
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    // 松手: 拉过触发距离则刷新/加载, 否则收回
    private void release() {
        if (state == PULL_DOWN && offset >= triggerHeight(header.getHeaderView())) {
            state = REFRESHING;
            showNoMore(false);
            header.onRefreshing();
            animateTo(triggerHeight(header.getHeaderView()));
            if (listener != null) listener.onRefresh();
        } else if (state == PULL_UP && !noMore && -offset >= triggerHeight(footer.getFooterView())) {
            state = LOADING;
            footer.onLoading();
            animateTo(-triggerHeight(footer.getFooterView()));
            if (listener != null) listener.onLoadMore();
        } else if (state == PULL_DOWN || state == PULL_UP) {
            state = IDLE;
            animateTo(0);
        }
    }

    private boolean canPullDown() {
        return pullDownEnable && header != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return pullUpEnable && (noMore ? bottom != null : footer != null) && !content.canScrollVertically(1);
    }

    // 触发距离: 视图高度, 未测量时取 60dp
    private float triggerHeight(View v) {
        return v.getMeasuredHeight() > 0 ? v.getMeasuredHeight() : 60 * getResources().getDisplayMetrics().density;
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, target).setDuration(200);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            applyOffset();
        });
        animator.start();
    }

    // 内容与头部/底部一起按 offset 平移
    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
