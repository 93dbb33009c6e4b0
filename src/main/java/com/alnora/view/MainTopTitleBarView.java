/*
 * Builds a title bar by inflating a layout into this ConstraintLayout and configuring its
 * background, centre title, left text and right-hand items from XML attributes. The constructor
 * binds views first (initView), then reads the attributes and applies those that need views right
 * away (initStyle), then applies left and right texts, sizes and images and wires the click
 * handlers (setAttrs) from the fields initStyle stored. Clicks on the three right text items and
 * the right image area all go to one TitleOnClickListener, and the public setters let callers
 * change each part after construction.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnora.R;

/**
 * @describe 大标题
 */
public class MainTopTitleBarView extends ConstraintLayout{
    private RelativeLayout topBarClayout;

    private boolean layout_bgIsIconColor;
    private int layout_bg_color;
    private int layout_bg_resource;

    private TextView leftText;
    private boolean show_left;
    private String left_txt;
    private float left_txt_size;
    private int left_txt_color;
    private int left_img;

    /**
     * rightlayout holds the three right text items, while rightLayout, differing only in case, is
     * the image area with its own click handler.
     */
    private LinearLayout rightlayout;
    private boolean show_right_layout;
    private TextView rightText1;
    private TextView rightText2;
    private TextView rightText3;
    private String right_txt1;
    private String right_txt2;
    private String right_txt3;
    private float right_txt_size1;
    private float right_txt_size2;
    private float right_txt_size3;
    private boolean show_right_txt1;
    private boolean show_right_txt2;
    private boolean show_right_txt3;
    private int right_txt_color1;
    private int right_txt_color2;
    private int right_txt_color3;

    private int right_txt_img3;


    private boolean showRightImage;//是否展示右侧图标
    private ImageView rightImage;//右侧不是txt的时候可能展示为一个图片
    private int rightImageResouce;//右侧图标的资源ID
    private RelativeLayout rightLayout;

    private String title_txt ;
    private float title_txt_size ;
    private int title_txt_color;
    private boolean show_title;
    private TextView titleText;

    private TitleOnClickListener onClickListener;

    /**
     * A single callback receives whichever view was clicked, so callers tell the items apart from
     * the passed view.
     */
    public interface TitleOnClickListener{
        void onClickItem(View v);
    }

    public MainTopTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated children under this view, which is what lets
        // initView find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.main_top_title_bar,this,true);
        initView();
        initStyle(context,attrs);
        setAttrs();
    }

    /**
     * 为各项填充配置
     */
    private void setAttrs() {
        //设置左侧
        if (!TextUtils.isEmpty(left_txt)){
            // When no left text attribute is given, the else branch shows left_img as the left
            // TextView's background and never applies show_left, so the view keeps its layout
            // visibility.
            setLeftTxt(left_txt);
            setLeftColor(left_txt_color);
            setLeftSize(left_txt_size);
            setShowLeftTxt(show_left);
        }else {
            setLeftImg(left_img);
        }
        //设置右侧
        //************| 右侧item1 |....
        if (!TextUtils.isEmpty(right_txt1)){
            setRightTxt1(right_txt1);
            setRightColor1(right_txt_color1);
            setRightSize1(right_txt_size1);
        }
        // Visibility of items 1 and 2 is applied whether or not their text attribute was set.
        setShowRightTxt1(show_right_txt1);

        //************| item1 | 右侧item2 |....
        rightText1.setOnClickListener(v -> onClickListener.onClickItem(v));
        if (!TextUtils.isEmpty(right_txt2)){
            setRightTxt2(right_txt2);
            setRightColor2(right_txt_color2);
            setRightSize2(right_txt_size2);
        }
        setShowRightTxt2(show_right_txt2);

        //*************| item1 | item2 | 右侧item3
        rightText2.setOnClickListener(v -> onClickListener.onClickItem(v));
        if (!TextUtils.isEmpty(right_txt3)){
            setRightTxt3(right_txt3);
            setRightColor3(right_txt_color3);
            setRightSize3(right_txt_size3);
        }else {
            // Like the left item, item 3 falls back to a background image when it has no text.
            setRightImg3(right_txt_img3);
        }
        setShowRightTxt3(show_right_txt3);
        rightText3.setOnClickListener(v -> onClickListener.onClickItem(v));


        //右侧为图片的时候
        rightLayout.setOnClickListener(v -> onClickListener.onClickItem(v));
    }

    private void initView() {
        topBarClayout = (RelativeLayout) findViewById(R.id.test_top_bar);
        leftText = (TextView) findViewById(R.id.top_left_txt);
        rightlayout = (LinearLayout) findViewById(R.id.top_right_layout);
        titleText = (TextView) findViewById(R.id.top_title_txt);
        rightText1 = (TextView) findViewById(R.id.top_right_btn1);
        rightText2 = (TextView) findViewById(R.id.top_right_btn2);
        rightText3 = (TextView) findViewById(R.id.top_right_btn3);
        rightImage =(ImageView)findViewById(R.id.top_right_img);
        rightLayout =(RelativeLayout) findViewById(R.id.top_right_img_layout);
    }

    private void initStyle(Context context, AttributeSet attrs) {
        //获取自定义属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TopTitleBar);

        //布局背景属性
        layout_bg_color = mTypedArray.getColor(1, Color.GRAY);
        layout_bg_resource = mTypedArray.getResourceId(2,R.mipmap.main_zi_top);
        // Read before setLayoutBGColor because that method branches on this field.
        layout_bgIsIconColor = mTypedArray.getBoolean(0,false);
        setLayoutBGColor(layout_bg_color,layout_bg_resource);

        //标题属性
        title_txt = mTypedArray.getString(28);
        title_txt_color = mTypedArray.getColor(29, Color.GRAY);
        // getDimension returns a missing default unconverted, so the default 16 is applied as 16
        // px by setTitleSize.
        title_txt_size = mTypedArray.getDimension(30, 16);
        show_title = mTypedArray.getBoolean(27,false);
        setShowTitle(show_title);
        setTitleTxt(title_txt);
        setTitleColor(title_txt_color);
        setTitleSize(title_txt_size);

        //左侧item属性
        left_txt = mTypedArray.getString(4);
        left_txt_color = mTypedArray.getColor(5, Color.GRAY);
        left_txt_size = mTypedArray.getDimension(6, 12);
        // Left text defaults to shown; right item 1 defaults to hidden, while items 2 and 3
        // default to shown.
        show_left = mTypedArray.getBoolean(21,true);
        left_img = mTypedArray.getResourceId(3, R.mipmap.ic_launcher);


        //右侧layout容器
        show_right_layout = mTypedArray.getBoolean(11,false);
        // Hides or shows the whole text container, independent of each item's own visibility.
        showRightLayout(show_right_layout);

        //右侧item 1
        right_txt1 = mTypedArray.getString(12);
        right_txt_color1 = mTypedArray.getColor(15, Color.GRAY);
        right_txt_size1 = mTypedArray.getDimension(18, 12);
        show_right_txt1 = mTypedArray.getBoolean(23,false);

        //右侧item 2
        right_txt2 = mTypedArray.getString(13);
        right_txt_color2 = mTypedArray.getColor(16, Color.GRAY);
        right_txt_size2 = mTypedArray.getDimension(19, 12);
        show_right_txt2 = mTypedArray.getBoolean(24,true);

        //右侧item 3
        right_txt3 = mTypedArray.getString(14);
        right_txt_color3 = mTypedArray.getColor(17, Color.GRAY);
        right_txt_size3 = mTypedArray.getDimension(20, 12);
        show_right_txt3 = mTypedArray.getBoolean(25,true);


        showRightImage = mTypedArray.getBoolean(22,false);
        rightImageResouce = mTypedArray.getResourceId(7, R.mipmap.settings);
        // The image area's visibility is decided only here, at construction.
        if(showRightImage){
            rightImage.setImageResource(rightImageResouce);
            rightLayout.setVisibility(VISIBLE);
        }else{
            rightLayout.setVisibility(GONE);
        }

        right_txt_img3 = mTypedArray.getResourceId(10, R.mipmap.settings);

        // Recycled after the last read; the TypedArray must not be used after this.
        mTypedArray.recycle();
    }

    /**
     * 设置右侧layout显示或者隐藏
     * @param show_right_layout
     */
    public void showRightLayout(boolean show_right_layout){
        rightlayout.setVisibility(show_right_layout?VISIBLE:GONE);
    }

    /**
     * 设置标题文字
     * @param title_txt
     */
    public void setTitleTxt(String title_txt){
        titleText.setText(title_txt);
    }

    /**
     * 设置标题文字颜色
     * @param title_txt_color
     */
    public void setTitleColor(int title_txt_color){
        titleText.setTextColor(title_txt_color);
    }

    /**
     *  设置标题文字大小
     * @param title_txt_size
     */
    public void setTitleSize(float title_txt_size){
        // COMPLEX_UNIT_PX so sizes from getDimension, already in pixels, are not scaled again.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,title_txt_size);
    }

    /**
     * 设置是否显示标题
     * @param show_title
     */
    public void setShowTitle(boolean show_title){
        titleText.setVisibility(show_title?VISIBLE:GONE);
    }

    /**
     * 设置控件背景色(图片),layout_bgIsIconColor为true时显示图片,否则显示颜色
     * @param layout_bg_color
     * @param layout_bg_reource
     */
    public void setLayoutBGColor(int layout_bg_color,int layout_bg_reource){
        // Only one argument takes effect: while layout_bgIsIconColor is false the resource is
        // ignored, and while it is true the colour is ignored.
        if(!layout_bgIsIconColor){
            topBarClayout.setBackgroundColor(layout_bg_color);
        }else{
            topBarClayout.setBackgroundResource(layout_bg_reource);
        }

    }

    /**
     * 设置左侧标题
     * @param left_txt
     */
    public void setLeftTxt(String left_txt){
        leftText.setText(left_txt);
    }

    /**
     * 设置左侧文字颜色
     * @param left_txt_color
     */
    public void setLeftColor(int left_txt_color){
        leftText.setTextColor(left_txt_color);
    }

    /**
     * 设置左侧文字大小
     * @param left_txt_size
     */
    public void setLeftSize(float left_txt_size){
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX,left_txt_size);
    }

    /**
     * 设置左侧文字是否显示
     * @param show_left
     */
    public void setShowLeftTxt(boolean show_left){
        leftText.setVisibility(show_left?VISIBLE:GONE);
    }

    /**
     * 设置左侧图片
     * @param left_img
     */
    public void setLeftImg(int left_img){
        // Set as the background, so any text in the left view is drawn over the image.
        leftText.setBackgroundResource(left_img);
    }

    /**
     * 设置右侧1标题
     * @param right_txt1
     */
    public void setRightTxt1(String right_txt1){
        rightText1.setText(right_txt1);
    }

    /**
     * 设置右侧1文字颜色
     * @param right_txt_color1
     */
    public void setRightColor1(int right_txt_color1){
        rightText1.setTextColor(right_txt_color1);
    }

    /**
     * 设置右侧1文字大小
     * @param right_txt_size1
     */
    public void setRightSize1(float right_txt_size1){
        rightText1.setTextSize(TypedValue.COMPLEX_UNIT_PX,right_txt_size1);
    }

    /**
     * 设置右侧1文字是否显示
     * @param show_right_txt1
     */
    public void setShowRightTxt1(boolean show_right_txt1){
        rightText1.setVisibility(show_right_txt1?VISIBLE:GONE);
    }


    /**
     * 设置右侧3标题
     * @param right_txt3
     */
    public void setRightTxt3(String right_txt3){
        rightText3.setText(right_txt3);
    }

    /**
     * 设置右侧3文字颜色
     * @param right_txt_color3
     */
    public void setRightColor3(int right_txt_color3){
        rightText3.setTextColor(right_txt_color3);
    }

    /**
     * 设置右侧3文字大小
     * @param right_txt_size3
     */
    public void setRightSize3(float right_txt_size3){
        rightText3.setTextSize(TypedValue.COMPLEX_UNIT_PX,right_txt_size3);
    }

    /**
     * 设置右侧3文字是否显示
     * @param show_right_txt3
     */
    public void setShowRightTxt3(boolean show_right_txt3){
        rightText3.setVisibility(show_right_txt3?VISIBLE:GONE);
    }

    /**
     * 设置右侧3的图片显示
     * TODO:设置所传图片,需要手动将文字设置为null或者''
     * @param right_txt_img3
     */
    public void  setRightImg3(int right_txt_img3){
        // Also a background, so any text still set on item 3 is drawn over it.
        rightText3.setBackgroundResource(right_txt_img3);
    }

    /**
     * 设置右侧2标题
     * @param right_txt2
     */
    public void setRightTxt2(String right_txt2){
        rightText2.setText(right_txt2);
    }

    /**
     * 设置右侧2文字颜色
     * @param right_txt_color2
     */
    public void setRightColor2(int right_txt_color2){
        rightText2.setTextColor(right_txt_color2);
    }

    /**
     * 设置右侧2文字大小
     * @param right_txt_size2
     */
    public void setRightSize2(float right_txt_size2){
        rightText2.setTextSize(TypedValue.COMPLEX_UNIT_PX,right_txt_size2);
    }

    /**
     * 设置右侧2文字是否显示
     * @param show_right_txt2
     */
    public void setShowRightTxt2(boolean show_right_txt2){
        rightText2.setVisibility(show_right_txt2?VISIBLE:GONE);
    }



    /**
     * Holds one listener; a later call replaces the earlier one for all four clickable areas.
     */
    public void setOnTitleClickListener(TitleOnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
