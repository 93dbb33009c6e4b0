/*
 * Builds a detail-page navigation bar with a title, a left return area and a right area, each
 * styled or hidden by XML attributes. The constructor inflates the layout into itself and lets
 * Butter Knife fill the @BindView fields. initStyle then reads the attributes, applies them to
 * those fields and attaches click handlers that forward to an OnItemClickListener. Binding has to
 * happen before initStyle, which uses the bound views. The public setters change the title and the
 * right text after construction.
 */
package com.alnora.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnora.R;

public class DetailTopNavTitleView extends ConstraintLayout {
    @BindView(R.id.detail_nav_left_return_txt)
    TextView detailNavLeftReturnTxt;
    @BindView(R.id.detail_nav_left_return_layout)
    RelativeLayout detailNavLeftReturnLayout;
    @BindView(R.id.detail_nav_right_txt)
    TextView detailNavRightTxt;
    @BindView(R.id.detail_nav_layout)
    ConstraintLayout detailNavLayout;
    @BindView(R.id.detail_nav_title_txt)
    TextView detailNavTitleTxt;
    @BindView(R.id.detail_nav_left_image)
    ImageView detailNavLeftImage;
    @BindView(R.id.detail_nav_right_image)
    ImageView detailNavRightImage;
    @BindView(R.id.detail_nav_right_layout)
    RelativeLayout detailNavRightLayout;
    /**
     * 自定义属性值
     */
    //整体背景色
    private int layoutBGColor;
    //title
    private String titleTxt;
    private float titleSize;
    private int titleColor;
    private boolean showTitle;
    //left
    private int leftReturnColor;
    private float leftReturnSize;
    private String leftReturnTxt;
    private boolean showLeftReturnTxt;
    private boolean showLeftImage;
    private int leftReturnImg;
    //right
    private int rightColor;
    private float rightSize;
    private String rightTxt;
    private boolean showRightTxt;
    private boolean showRightImg;
    private int rightImg;

    private OnItemClickListener onItemClickListener;

    public DetailTopNavTitleView(Context context, AttributeSet attrs){
        super(context,attrs);
        //创建并且植入视图
        View mView=LayoutInflater.from(context).inflate(R.layout.detail_top_title_nav_layout,this,true);
        // Butter Knife finds DetailTopNavTitleView_ViewBinding and assigns each annotated field.
        // The source is the inflated root, which is this view because attachToRoot is true.
        ButterKnife.bind(this,mView);
        //初始化自定义属性值
        initStyle(context, attrs);
    }

    public void setTitleText(String text) {
        detailNavTitleTxt.setText(text);
    }

    private void initStyle(Context context, AttributeSet attrs) {
        TypedArray typedArrayCustomer =
                context.obtainStyledAttributes(attrs, R.styleable.DetailTopNavTitleView);
        // Each numeric index is a position in R.styleable.DetailTopNavTitleView, so reordering
        // that styleable changes what each read returns.
        layoutBGColor = typedArrayCustomer.getColor(4, Color.GRAY);
        detailNavLayout.setBackgroundColor(layoutBGColor);
        //title style
        titleColor = typedArrayCustomer.getColor(16, Color.GRAY);
        // Sizes come back in pixels and are applied with COMPLEX_UNIT_PX, so the fallback 14 means
        // 14 raw pixels, not 14sp.
        titleSize = typedArrayCustomer.getDimension(17, 14);
        titleTxt = typedArrayCustomer.getString(15);
        showTitle = typedArrayCustomer.getBoolean(14, true);
        if (showTitle) {
            detailNavTitleTxt.setText(titleTxt);
            detailNavTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            detailNavTitleTxt.setTextColor(titleColor);
        } else {
            // When showTitle is false, the text, size and color are never applied, so a later
            // setTitleText changes text that stays hidden.
            detailNavTitleTxt.setVisibility(GONE);
        }
        //left return style
        leftReturnColor = typedArrayCustomer.getColor(2, Color.GRAY);
        leftReturnSize = typedArrayCustomer.getDimension(3, 14);
        leftReturnTxt = typedArrayCustomer.getString(1);
        leftReturnImg = typedArrayCustomer.getResourceId(0, R.mipmap.ic_launcher_round);
        showLeftReturnTxt = typedArrayCustomer.getBoolean(10, false);
        // The left text is hidden only when the flag is false and the text is empty; for example,
        // with no flag but the text "Back", it is still shown and styled.
        if (!showLeftReturnTxt && TextUtils.isEmpty(leftReturnTxt)) {
            detailNavLeftReturnTxt.setVisibility(GONE);
        } else {
            detailNavLeftReturnTxt.setText(leftReturnTxt);
            detailNavLeftReturnTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftReturnSize);
            detailNavLeftReturnTxt.setTextColor(leftReturnColor);
        }
        //left image
        showLeftImage = typedArrayCustomer.getBoolean(9, true);
        // This read of index 0, with return_icon as its fallback, is the value the left image
        // actually shows.
        leftReturnImg = typedArrayCustomer.getResourceId(0, R.mipmap.return_icon);
        if (showLeftImage) {
            detailNavLeftImage.setImageResource(leftReturnImg);
            detailNavLeftImage.setVisibility(VISIBLE);
        } else {
            detailNavLeftImage.setVisibility(GONE);
        }
        // A tap anywhere in the left layout reaches onLeftClick, so setOnItemClickListener must be
        // called before the user taps.
        detailNavLeftReturnLayout.setOnClickListener(view -> {
            onItemClickListener.onLeftClick();
        });
        //right style
        rightColor = typedArrayCustomer.getColor(6, Color.GRAY);
        rightSize = typedArrayCustomer.getDimension(8, 14);
        rightTxt = typedArrayCustomer.getString(5);
        showRightTxt = typedArrayCustomer.getBoolean(13, false);
        rightImg = typedArrayCustomer.getResourceId(7, R.mipmap.details_shareit_icon);
        showRightImg = typedArrayCustomer.getBoolean(12, false);
        // Unlike the left side, the right text needs both the flag and a non-empty string; if
        // either is missing, the text is hidden.
        if (showRightTxt && !TextUtils.isEmpty(rightTxt)) {
            detailNavRightTxt.setText(rightTxt);
            detailNavRightTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
            detailNavRightTxt.setTextColor(rightColor);
        } else {
            detailNavRightTxt.setVisibility(GONE);
        }
        if (showRightImg) {
            detailNavRightImage.setImageResource(rightImg);
            detailNavRightImage.setVisibility(VISIBLE);
        } else {
            detailNavRightImage.setVisibility(GONE);
        }
        detailNavRightLayout.setOnClickListener(view -> {
            onItemClickListener.onRightClick();
        });
        //recycle the typearray
        typedArrayCustomer.recycle();
    }

    public void setRightTxtShow(int show) {
        // A visibility constant here can bring back text that initStyle hid.
        detailNavRightTxt.setVisibility(show);
    }

    public void setRightTxtImg(int resId) {
        // Places the drawable to the left of the right text, sized to its intrinsic bounds, and
        // clears the other three sides.
        detailNavRightTxt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId), null, null, null);
    }

    public void setRightTxt(String txt) {
        detailNavRightTxt.setText(txt);
    }

    /**
     * 回调接口
     */
    public interface OnItemClickListener {
        //左侧点击事件
        void onLeftClick();

        //右侧点击事件
        void onRightClick();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
