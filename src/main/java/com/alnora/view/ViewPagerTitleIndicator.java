/*
 * Shows a horizontal row of tabs, one per FragmentTable entry, tied to a ViewPager, and draws a
 * filled bar under the selected tab that slides as the pager scrolls. init inflates one child view
 * per entry through add and gives each child an ID equal to a fixed base plus its index. A click
 * maps the ID back to an index and calls setCurrentTab, which restyles the old and new tabs, hides
 * the new tab's tip image and moves the pager. onScrolled stores the pager scroll, and onDraw
 * turns it into the bar's offset. init must run before setCurrentTab, or before a layout with a
 * nonzero tab selected, because both read mViewPager.
 */
package com.alnora.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.R;
import com.alnora.model.FragmentTable;

import java.util.List;

public class ViewPagerTitleIndicator extends LinearLayout implements
        View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = "TitleFlowIndicator";
    private boolean DEBUG = false;

    /**
     * Pixel defaults used when the line height and arrow height attributes are absent.
     */
    private static final float FOOTER_LINE_HEIGHT = 4.0f;
    private static final float FOOTER_TRIANGLE_HEIGHT = 10.0f;

    private float mFooterLineHeight;// 下标线
    private float mFooterTriangleHeight;

    private int mCurrentScroll = 0;

    /**
     * Overwritten with the per-tab width on every draw unless isCustomWidth is set.
     */
    private float footerLineWidth;// 下标线
    private boolean isCustomWidth;

    private Paint mPaintFooterLine;// 下划线

    private Paint mPaintFooterTriangle;// 颜色

    /**
     * Reused across draws and rewound each time, so onDraw allocates no path.
     */
    private Path mPath = new Path();

    private int mSelectedTab = 0;

    private ColorStateList selectTxtColor;
    private ColorStateList mTextColor;

    private float mTextSizeNormal;
    private float mTextSizeSelected;

    private Context mContext;

    /**
     * Base added to each tab's index to form its view ID; onClick subtracts it again to recover
     * the index.
     */
    private final int BSSEEID = 0x00FFFF00;
    private boolean mChangeOnClick = true;
    /**
     * Counter for the next tab ID; init resets it to 0 so IDs line up with list positions.
     */
    private int mCurrID = 0;
    /**
     * Still 0 while the constructor runs, so the linewidth attribute's default is 0 too.
     */
    private float mPerItemWidth = 0;
    private LayoutInflater mInflater;
    private ViewPager mViewPager;
    private List<FragmentTable> mTabs;
    private int mTotal = 0;

    /**
     * Code-only construction reads no attributes, so text colors stay null, text sizes stay 0 and
     * no focus listener is registered.
     */
    public ViewPagerTitleIndicator(Context context) {
        super(context);
        mContext = context;
        initDraw(FOOTER_LINE_HEIGHT, getResources().getColor(R.color.blue));
    }

    public ViewPagerTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setOnFocusChangeListener(this);

        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TitleIndicator);

        int footerColor = a.getColor(
                R.styleable.TitleIndicator_linecolor,
                getResources().getColor(R.color.blue));

        this.mTextColor = a
                .getColorStateList(R.styleable.TitleIndicator_textColor);
        this.selectTxtColor = a
                .getColorStateList(R.styleable.TitleIndicator_selectTextColor);
        this.mTextSizeNormal = a.getDimension(
                R.styleable.TitleIndicator_textSize, 0);
        // With no selected size given, a selected tab keeps the normal size.
        this.mTextSizeSelected = a.getDimension(
                R.styleable.TitleIndicator_selectTextSize, mTextSizeNormal);

        footerLineWidth = a.getDimension(
                R.styleable.TitleIndicator_linewidth, mPerItemWidth);

        this.isCustomWidth = a.getBoolean(R.styleable.TitleIndicator_isCustomWidth, false);

        mFooterLineHeight = a.getDimension(
                R.styleable.TitleIndicator_lineheight, FOOTER_LINE_HEIGHT);

        mFooterTriangleHeight = a.getDimension(
                R.styleable.TitleIndicator_arrowheight, FOOTER_TRIANGLE_HEIGHT);

        initDraw(mFooterLineHeight, footerColor);

        a.recycle();

    }

    /**
     * Both paints get the same color. The inflater is fetched here because add needs it, and both
     * constructors call this.
     */
    private void initDraw(float footerLineHeight, int footerColor) {
        mPaintFooterLine = new Paint();
        mPaintFooterLine.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintFooterLine.setStrokeWidth(footerLineHeight);
        mPaintFooterLine.setColor(footerColor);

        mPaintFooterTriangle = new Paint();
        mPaintFooterTriangle.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintFooterTriangle.setColor(footerColor);

        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // getWidth() / mTotal is integer division before the float store: a width of 1000 with 3
        // tabs gives 333.
        if(mTotal!=0)
        	mPerItemWidth = getWidth() / mTotal;
        else
        	mPerItemWidth = getWidth();

        if (!isCustomWidth)
        	footerLineWidth = mPerItemWidth;

        float footerScroll = 0;

        if (mTotal != 0) {
            // 计算偏移量
			int currentTab = mSelectedTab;
			// sub is the pager scroll at which the selected page sits exactly in place, using this
			// view's own width as the page width. The distance from it is divided by the tab count
			// to turn page movement into tab movement. Example: width 1080, margin 0, 3 tabs, tab
			// 1 selected, scroll 1620 gives sub 1080 and an offset of 540 / 3 = 180. The bar then
			// starts at 360 + 180 = 540, halfway to tab 2.
			int sub = (getWidth() + mViewPager.getPageMargin()) * currentTab;
			footerScroll = (mCurrentScroll - sub) / mTotal;

		} else {
			// With no tabs, the raw scroll value is used as the offset.
			footerScroll = mCurrentScroll;
		}

        Path path = mPath;
        path.rewind();

        // The bar starts at the selected slot, shifted by the scroll offset.
        float left = mSelectedTab * mPerItemWidth + 0 +footerScroll;
        float right = (mSelectedTab * mPerItemWidth + footerLineWidth - 0 + footerScroll);

        // The bar is mFooterTriangleHeight tall and sits mFooterLineHeight above the bottom edge.
        float top = getHeight() - mFooterLineHeight - mFooterTriangleHeight;
        float bottom = getHeight() - mFooterLineHeight;

        // draw footer indicator
        top += 1;
        // Both edges were moved down 1 px; the four points trace a rectangle that is filled with
        // the triangle paint.
        path.moveTo(left, top);
        path.lineTo(right, top);
        bottom += 1;
        path.lineTo(right, bottom);
        path.lineTo(left, bottom);
        path.close();
        canvas.drawPath(path, mPaintFooterTriangle);
    }

    /**
     * Returns the placeholder "title N" when the list is null or too short; init never hits that
     * case because it loops only up to the list size.
     */
    private String getTitle(int index) {
        String strRet = "title " + index;
        if (mTabs != null && mTabs.size() > index) {
            strRet = mTabs.get(index).getName();
        }
        return strRet;
    }

    private int getIcon(int index) {
        int iconRet = 0;
        if (mTabs != null && mTabs.size() > index) {
            iconRet = mTabs.get(index).getIcon();
        }
        return iconRet;
    }

    private boolean hasTips(int index) {
        boolean hasTips = false;
        if (mTabs != null && mTabs.size() > index) {
            hasTips = mTabs.get(index).hasTips;
        }
        return hasTips;
    }

    /**
     * Updates the scroll offset of the indicator and redraws it.
     * 
     * @param t
     *            Scroll t
     */
    public void onScrolled(int t) {
        // Only stored; onDraw converts it into a bar offset relative to the selected page.
        this.mCurrentScroll = t;

        invalidate();
    }

    /**
     * Notify the indicator that the fragment in the position has been selected.
     * 
     * @param position
     *            Position of the now-selected fragment.
     */
    public synchronized void onSwitched(int position) {
        // Repeating the current position does nothing: no restyle, no tip hiding, no
        // setCurrentItem on the pager.
        if (mSelectedTab == position)
            return;

        setCurrentTab(position);

        invalidate();

    }

    /**
     * 所有的子页面添加完成后再调用
     * */
    public void init(int defaultPos, List<FragmentTable> tabList,
            ViewPager viewPager) {
        // Clearing the old children and the ID counter keeps child index, list index and ID offset
        // equal, which onClick and setCurrentTab rely on.
        removeAllViews();
        mCurrID = 0;
        mViewPager = viewPager;
        mTabs = tabList;
        mTotal = mTabs.size();
        for (int i = 0; i < mTotal; i++) {
            String title = getTitle(i);
            int iconId = getIcon(i);
            boolean hasTips = hasTips(i);
            add(i, title, iconId, hasTips);
        }
        // An out-of-range defaultPos is ignored by setCurrentTab, and the selection stays where it
        // was.
        setCurrentTab(defaultPos);
        invalidate();
    }

    /**
     * pos must be an existing child index, and that child must contain the tip image.
     */
    public void updateChildTips(int pos, boolean hasTips) {
        View view = getChildAt(pos);
        ImageView imgV = (ImageView) view.findViewById(R.id.tab_title_tips);
        if (hasTips) {
            imgV.setVisibility(View.VISIBLE);
        } else {
            imgV.setVisibility(View.GONE);
        }
    }

    protected void add(int position, String strTitle, int iconId,
            boolean hasTips) {
        View tabView = null;
        // Positions 0 and 1 use one layout and every later tab uses the second layout; both must
        // contain tab_title and tab_title_tips.
        if (position < 2) {
                tabView = mInflater.inflate(R.layout.title_flow_indicator, this,
                    false);
        } else {
            tabView = mInflater.inflate(R.layout.title_flow_indicator_v2,
                    this, false);
        }
        TextView txtTitle = (TextView) tabView.findViewById(R.id.tab_title);
        ImageView imgV = (ImageView) tabView.findViewById(R.id.tab_title_tips);

        if (mTextColor != null) {
            txtTitle.setTextColor(mTextColor);
        }

        // A size of 0, from a missing attribute, leaves the layout's own text size.
        if (mTextSizeNormal > 0)
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeNormal);

        txtTitle.setText(strTitle);
        // A positive resource ID is drawn above the title text.
        if (iconId > 0)
            txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);

        if (hasTips) {
            imgV.setVisibility(View.VISIBLE);
        } else {
            imgV.setVisibility(View.GONE);
        }

        // Called from init, the post-incremented counter equals position, so tab i gets base plus
        // i.
        tabView.setId(BSSEEID + mCurrID++);
        tabView.setOnClickListener(this);
        // Inflated with this as root but not attached, the view carries LinearLayout params, which
        // makes the cast hold; only the gravity is changed.
        LinearLayout.LayoutParams lp_tab = (LayoutParams) tabView
                .getLayoutParams();
        lp_tab.gravity = Gravity.CENTER_VERTICAL;
        addView(tabView);
    }

    /**
     * Sets the index only, without restyling tabs, moving the pager or redrawing.
     */
    public void setDisplayedPage(int position) {
        mSelectedTab = position;
    }

    public void setChangeOnClick(boolean changeOnClick) {
        mChangeOnClick = changeOnClick;
    }

    public boolean getChangeOnClick() {
        return mChangeOnClick;
    }

    @Override
    public void onClick(View v) {
        // Any ID that does not map into 0..count-1 is rejected by the bounds check in
        // setCurrentTab.
        setCurrentTab(v.getId() - BSSEEID);
    }

    public int getTabCount() {
        return getChildCount();
    }

    public synchronized void setCurrentTab(int index) {
        if (index < 0 || index >= getTabCount()) {
            return;
        }
        // The old tab is reset before the new one is styled, so when index equals the current tab
        // the same view ends up selected.
        View oldTabView = getChildAt(mSelectedTab);
        oldTabView.setSelected(false);
        setTabTextSize(oldTabView, false);

        mSelectedTab = index;
        View newTabView = getChildAt(mSelectedTab);
        newTabView.setSelected(true);
        setTabTextSize(newTabView, true);

        // Selecting a tab always hides its tip image.
        ImageView tabView = (ImageView) newTabView.findViewById(R.id.tab_title_tips);
        tabView.setVisibility(View.GONE);

        mViewPager.setCurrentItem(mSelectedTab);
        invalidate();
    }

    /**
     * true applies the selected size and selected color; false applies the normal ones.
     */
    private void setTabTextSize(View v, boolean isNormalFont) {
        TextView txtTitle = (TextView) v.findViewById(R.id.tab_title);
        if (isNormalFont)
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mTextSizeSelected);
        else
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mTextSizeNormal);

        if (isNormalFont) {
            txtTitle.setTextColor(selectTxtColor);
        } else {
            txtTitle.setTextColor(mTextColor);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus arriving on the container is handed to the selected tab.
        if (v == this && hasFocus && getTabCount() > 0) {
            getChildAt(mSelectedTab).requestFocus();
            return;
        }
        if (hasFocus) {
            int i;
            int numTabs = getTabCount();
            for (i = 0; i < numTabs; ++i) {
                if (getChildAt(i) == v) {
                    setCurrentTab(i);
                    return;
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Before any scroll is reported, this seeds the scroll at the selected page's aligned
        // position so onDraw's offset comes out 0. Example: width 1080, margin 20, tab 2 gives
        // 2200.
        if (mCurrentScroll == 0 && mSelectedTab != 0)
            mCurrentScroll = (getWidth() + mViewPager.getPageMargin()) * mSelectedTab;
    }
}
