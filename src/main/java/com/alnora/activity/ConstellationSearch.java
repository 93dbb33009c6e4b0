/*
 * Lets the user look up a star sign's fortune, either by tapping the sign in a four-column grid or
 * by entering a day and searching. initView reads the starting tab, records the static instance,
 * shows the grid page, builds the date picker, requests the sign list into astroModes and builds
 * the result pager. Both search paths end in searchStro, which on success stores astroFortuneMode,
 * switches to the result page and fills its header. astroModes is shared by the grid adapter,
 * getDateStar and setResultVaule, so all three depend on the list request having succeeded.
 * mCurrentTab follows the pager so that a new search reopens the same period tab.
 */
package com.alnora.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.adapter.ConstellationAdapter;
import com.alnora.adapter.FragmentIndicatorAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.data.CommentData;
import com.alnora.dialog.SendNetDialog;
import com.alnora.fragment.ConstellationFragment;
import com.alnora.model.AstroFortuneMode;
import com.alnora.model.AstroMode;
import com.alnora.model.CalendarMode;
import com.alnora.model.FragmentTable;
import com.alnora.model.ResponseMode;
import com.alnora.util.ToolUtil;
import com.alnora.view.CalcTopTitleView;
import com.alnora.view.CustomDatePicker;
import com.alnora.view.ViewPagerTitleIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConstellationSearch extends BaseActivity {
    /**
     * Set in initView to the most recently created instance and cleared in onDestroy.
     */
    public static ConstellationSearch instance;
    /**
     * Int extra naming the period tab to open first; without it mCurrentTab keeps 0.
     */
    public static final String EXTRA_TAB = "tab";
    @BindView(R.id.constell_layout)
    RelativeLayout constellLayout;
    @BindView(R.id.constell_title_layout)
    CalcTopTitleView constellTitleLayout;

    @BindView(R.id.constell_tv)
    TextView constellTv;
    @BindView(R.id.constell_content)
    TextView constellContent;
    @BindView(R.id.constell_img)
    ImageView constellImg;
    @BindView(R.id.constell_date_type)
    RelativeLayout constellDateType;
    @BindView(R.id.constell_search_btn)
    Button constellSearchBtn;
    @BindView(R.id.constell_page_layout)
    LinearLayout constellPageLayout;
    @BindView(R.id.constell_result_astro)
    TextView constellResultAstro;
    @BindView(R.id.constell_result_astro_date)
    TextView constellResultAstroDate;
    @BindView(R.id.constell_result_image)
    ImageView constellResultImage;
    @BindView(R.id.constell_result_layout)
    LinearLayout constellResultLayout;
    @BindView(R.id.constell_recycler)
    RecyclerView constellRecycler;
    @BindView(R.id.constell_viewpager)
    ViewPager constellViewpager;

    private PopupWindow mPopupWindow;


    private ConstellationAdapter adapter;

    private CustomDatePicker dateTime;

    private List<AstroMode> astroModes;

    private String date;
    private String time;
    private AstroFortuneMode astroFortuneMode;
    private CalendarMode calendarMode;
    private LinearLayoutManager mManagerLayout;
    private List<String> tabs = new ArrayList<>();
    protected List<FragmentTable> mTabs = new ArrayList<>();
    protected FragmentIndicatorAdapter myAdapter = null;
    /**
     * Set by the calendar-type popup to "N" for the 农历 item or "G" for the 国历 item; starts as "G".
     */
    private String dateType = "G";

    //标题指示器
    protected ViewPagerTitleIndicator mIndicator;
    //要显示的默认标签
    protected int mCurrentTab = 0;
    /**
     * Stays -1 until setResultLayout runs; afterwards it takes mCurrentTab each time the pager
     * comes to rest.
     */
    protected int mLastTab = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.constellation_calc;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            mCurrentTab = intent.getIntExtra(EXTRA_TAB, mCurrentTab);
        }
        instance = this;
        astroModes = new ArrayList<>();
        // Type 0 is the grid page, so the screen opens on sign selection.
        setShowLayout(0, "星座运势");

        // The grid adapter is created before getAstroList so that the list callback has an adapter
        // to notify.
        setPageLayout();
        setDateDialog();
        constellTitleLayout.setOnTitleClickListener(view -> {
            switch (view.getId()) {
                case R.id.calc_close_layout:
                    finish();
                    break;
                case R.id.calc_return_layout:
                    setShowLayout(0, "星座运势");
                    break;
            }
        });
        getAstroList();
        setResultLayout();


    }

    /**
     * Null until the first successful searchStro; afterwards it holds the latest result.
     */
    public AstroFortuneMode getAstroFortuneMode() {
        return astroFortuneMode;
    }

    @Override
    protected void onDestroy() {
        // The check keeps an older instance's destroy from clearing a newer instance that has
        // already taken the field.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void setDateDialog() {

        time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // time has the form yyyy-MM-dd HH:mm, so splitting on the space keeps only the day. date
        // stays at this day, while a picked day only changes constellContent's text.
        date = time.split(" ")[0];
        constellContent.setText(time.split(" ")[0]);
        // The picker spans from its fixed lower bound up to the current time, and its callback
        // keeps only the day part of the chosen value.
        dateTime = new CustomDatePicker(this, "请选择日期", result -> {

            constellContent.setText(result.split(" ")[0]);
        }, "1960-01-01 00:00", time, 0);

        // 显示时和分
        dateTime.showSpecificTime(false);
        // 循环
        dateTime.setIsLoop(false);
        dateTime.setDayIsLoop(true);
        dateTime.setMonIsLoop(true);


    }

    /**
     * 设置星座页面
     */
    public void setPageLayout() {
        adapter = new ConstellationAdapter(this, R.layout.constellation_item_layout, astroModes);
        mManagerLayout = new GridLayoutManager(this, 4);
        constellRecycler.setAdapter(adapter);
        constellRecycler.setLayoutManager(mManagerLayout);
        // The position indexes astroModes directly, so grid order and list order must match; the
        // sign's astroid is passed to searchStro.
        adapter.setListener((view, position) -> {
            searchStro(astroModes.get(position).getAstroid());
        });

    }


    /**
     * 获取星座列表
     */
    public void getAstroList() {
        new CommentData() {
            @Override
            public <T> void netComplete(T reponseModel) {
                ResponseMode responseMode = (ResponseMode) reponseModel;
                // On code 0, a non-empty list refills astroModes in place instead of replacing it,
                // which keeps the list object that was handed to the adapter. A null or empty list
                // leaves the old entries. Other codes show the server message, and a network error
                // shows nothing.
                if (responseMode.getCode() == 0) {
                    List<AstroMode> astroModeList = (List<AstroMode>) responseMode.getData();
                    if (astroModeList != null && astroModeList.size() > 0) {
                        astroModes.clear();
                        for (AstroMode astroMode : astroModeList) {
                            astroModes.add(astroMode);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showShortToast(responseMode.getMsg());
                }
            }

            @Override
            public void netErr() {

            }
        }.getAPIAstro();
    }


    /**
     * Joins at most the first four yi entries and, separately, the first four ji entries, each
     * with a space in front: entries A, B, C, D, E give " A B C D".
     */
    public void setCalendar() {
        String yi = "";
        for (int i = 0; i < calendarMode.getHuangli().getYi().length; i++) {
            if (i < 4) {
                yi = yi + " " + calendarMode.getHuangli().getYi()[i];

            }

        }
        String ji = "";
        for (int i = 0; i < calendarMode.getHuangli().getJi().length; i++) {
            if (i < 4) {
                ji = ji + " " + calendarMode.getHuangli().getJi()[i];
            }
        }

    }

    /**
     * calendarMode is stored before setCalendar runs because setCalendar reads it straight away;
     * any other code shows the server message.
     */
    public void getCalendar() {
        new CommentData() {
            @Override
            public <T> void netComplete(T reponseModel) {
                ResponseMode responseMode = (ResponseMode) reponseModel;
                if (responseMode.getCode() == 0) {
                    calendarMode = (CalendarMode) responseMode.getData();
                    setCalendar();
                } else {
                    showShortToast(responseMode.getMsg());
                }
            }

            @Override
            public void netErr() {

            }
        }.getAPICalendar();
    }

    /**
     * 设置结果界面
     */
    public void setResultLayout() {
        // The pager and the indicator are both built from mTabs, in the order today, tomorrow,
        // week, month, year.
        tabs.add("今日");
        tabs.add("明日");
        tabs.add("本周");
        tabs.add("本月");
        tabs.add("本年");
        tabs.add(getResources().getString(R.string.follow));
        mTabs.add(new FragmentTable(0, 0, "今日", "today", ConstellationFragment.class));
        mTabs.add(new FragmentTable(1, 0, "明日", "tomorrow", ConstellationFragment.class));
        mTabs.add(new FragmentTable(0, 0, "本周", "week", ConstellationFragment.class));
        mTabs.add(new FragmentTable(1, 0, "本月", "month", ConstellationFragment.class));
        mTabs.add(new FragmentTable(1, 0, "本年", "year", ConstellationFragment.class));
        myAdapter = new FragmentIndicatorAdapter(this, getSupportFragmentManager(), mTabs);
        constellViewpager.setAdapter(myAdapter);
        constellViewpager.addOnPageChangeListener(new MyPagerChangeListener());


        //绑定ViewPager
        mIndicator = (ViewPagerTitleIndicator) findViewById(R.id.view_pager_indicator);
        // The indicator, the pager and mLastTab all start on the same tab, so none of them lags
        // behind the intent extra.
        mIndicator.init(mCurrentTab, mTabs, constellViewpager);
        constellViewpager.setCurrentItem(mCurrentTab);
        mLastTab = mCurrentTab;

    }

    /**
     * 界面控制
     */

    public void setShowLayout(int type, String title) {
        // Type 0 shows the grid page and hides the return button; any other value shows the result
        // page with the return button.
        if (type == 0) {
            constellTitleLayout.isShowReturnLayout(View.GONE);
            constellPageLayout.setVisibility(View.VISIBLE);
            constellResultLayout.setVisibility(View.GONE);
        } else {
            constellTitleLayout.isShowReturnLayout(View.VISIBLE);
            constellPageLayout.setVisibility(View.GONE);
            constellResultLayout.setVisibility(View.VISIBLE);

        }
        constellTitleLayout.setTitleTv(title);


    }


    private void showPopupWindowType1() {
        View contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //计算Dropdown 在X轴的偏移
        contentView.measure(0, 0);
        // Half the anchor's width minus half the popup's width centres the popup under the anchor:
        // an anchor 300 px wide and a popup 200 px wide give an offset of 50. The popup then sits
        // 10 px below the anchor.
        int xOffset = constellTv.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
        mPopupWindow.showAsDropDown(constellTv, xOffset, 10);
    }

    /**
     * 构建农历/国历选择弹窗的内容.
     *
     * @return
     */
    private View getPopupWindowContentView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View rootView = inflater.inflate(R.layout.spiner_item_layout, null);

        //箭头的图片
        ImageView upArrow = (ImageView) rootView.findViewById(R.id.up_arrow);
        upArrow.setVisibility(View.GONE);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.spinner_item_layout);

        // Index 0 becomes the 农历 item and index 1 the 国历 item; i never reaches 2 inside the loop,
        // so a one-pixel divider follows each of the two items.
        for (int i = 0; i < 2; i++) {
            TextView menuItem = new TextView(this);
            menuItem.setText(i == 0 ? "农历" : "国历");
            menuItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size7));
            menuItem.setTextColor(ContextCompat.getColor(this, R.color.login_text_color));
            menuItem.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToolUtil.dp2px(this, 50.0F));
            layoutParams.gravity = Gravity.CENTER;
            menuItem.setLayoutParams(layoutParams);
            // The index is copied to a final local so that the click lambda can capture it.
            final int position = i;
            menuItem.setOnClickListener(v -> {
                if (position == 0) {
                    dateType = "N";
                    constellTv.setText("农历");

                } else {
                    dateType = "G";
                    constellTv.setText("国历");
                }
                Toast.makeText(v.getContext(), "Click " + ((TextView) v).getText(), Toast.LENGTH_SHORT).show();
                if (null != mPopupWindow) {
                    mPopupWindow.dismiss();
                }
            });
            layout.addView(menuItem);
            //添加下划线
            if (i != 2) {
                View line = new View(this);
                line.setBackgroundColor(ContextCompat.getColor(this, R.color.color_desc));
                line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                layout.addView(line);
            }
        }
        return rootView;
    }


    /**
     * 查询星座
     */
    public void searchStro(String strord) {
        // The dialog is dismissed first on both success and network error. The request sends the
        // sign id and the date field, which holds the day the screen was opened.
        SendNetDialog.showDialog(this, "查询中");
        new CommentData() {
            @Override
            public <T> void netComplete(T reponseModel) {
                ResponseMode responseMode = (ResponseMode) reponseModel;
                SendNetDialog.dismissDialog();
                if (responseMode.getCode() == 0) {
                    astroFortuneMode = (AstroFortuneMode) responseMode.getData();
                    setShowLayout(1, astroFortuneMode.getAstroname() + "运势");
                    setResultVaule();
                    // Setting an adapter moves the pager back to its first page, so the next line
                    // restores mCurrentTab after the header has been filled.
                    constellViewpager.setAdapter(myAdapter);
                    constellViewpager.setCurrentItem(mCurrentTab);
                } else {
                    showShortToast(responseMode.getMsg());

                }

            }

            @Override
            public void netErr() {
                SendNetDialog.dismissDialog();
                showShortToast("网络错误");

            }
        }.getAPIStroFortune(strord, date);


    }


    public String getDateStar(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //根据时间判断星座

        try {
            Date cur_date = sdf.parse(date);

            for (AstroMode astroMode : astroModes) {
                // Each range from getDate is split at "~" and both ends get the input's year, so
                // only month and day decide the match. A range that does not wrap matches through
                // the first test when the input lies between its two ends.
                String date1 = date.split("-")[0] + "-" + astroMode.getDate().split("~")[0];
                String date2 = date.split("-")[0] + "-" + astroMode.getDate().split("~")[1];
                Date begin = sdf.parse(date1);
                // For 12-22~01-19 in year Y, the end Y-01-19 comes before the start Y-12-22, so
                // Y-01-05 matches through the second test because it is on or before the end.
                Date end = sdf.parse(date2);
                // Both bounds are inclusive. The first sign whose range contains the date wins; a
                // range over the new year (12-22~01-19) contains the dates after its start or before its end.
                if (cur_date.getTime() >= begin.getTime() && cur_date.getTime() <= end.getTime()
                        || end.before(begin) && (cur_date.getTime() >= begin.getTime() || cur_date.getTime() <= end.getTime())) {
                    return astroMode.getAstroid();
                }

            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        // An unparseable input, or a day that no range contains, yields an empty id, which the
        // search button still passes to searchStro.
        return "";
    }


    /**
     * 配置结果界面显示内容
     */
    public void setResultVaule() {
        // Starts from an empty AstroMode and keeps the last entry of astroModes whose astroid
        // equals the result's; the header's name and date range come from that entry.
        AstroMode astroMode = new AstroMode();
        for (AstroMode astroTemp : astroModes) {
            if (astroTemp.getAstroid().equals(astroFortuneMode.getAstroid())) {
                astroMode = astroTemp;
            }
        }
        constellResultAstro.setText(astroMode.getAstroname());
        constellResultAstroDate.setText(astroMode.getDate());
        // Each of the twelve sign names selects its own image; a name outside the list leaves the
        // image as it was.
        switch (astroMode.getAstroname()) {
            case "白羊座":
                constellResultImage.setImageResource(R.mipmap.aries);
                break;
            case "金牛座":
                constellResultImage.setImageResource(R.mipmap.taurus);
                break;
            case "双子座":
                constellResultImage.setImageResource(R.mipmap.gemini);
                break;
            case "巨蟹座":
                constellResultImage.setImageResource(R.mipmap.cancer);
                break;
            case "狮子座":
                constellResultImage.setImageResource(R.mipmap.leo);
                break;
            case "处女座":
                constellResultImage.setImageResource(R.mipmap.virgo);
                break;
            case "天秤座":
                constellResultImage.setImageResource(R.mipmap.libra);
                break;
            case "天蝎座":
                constellResultImage.setImageResource(R.mipmap.scorpio);
                break;
            case "射手座":
                constellResultImage.setImageResource(R.mipmap.sagittarius);
                break;
            case "摩羯座":
                constellResultImage.setImageResource(R.mipmap.capricorn);
                break;
            case "水瓶座":
                constellResultImage.setImageResource(R.mipmap.aquarius);
                break;
            case "双鱼座":
                constellResultImage.setImageResource(R.mipmap.pisces);
                break;


        }


    }


    @Override
    @OnClick({2131296538, 2131296552, 2131296537})
    protected void widgetClick(View view) {
        // The date text opens the picker at the date field. The search button converts the shown
        // day to a sign id with getDateStar and searches for that id.
        switch (view.getId()) {
            case R.id.constell_content:
                dateTime.show(date);
                break;
            case R.id.constell_search_btn:
                searchStro(getDateStar(constellContent.getText().toString().split(" ")[0]));
                break;

        }
    }

    //页面切换监听
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The indicator gets the absolute scroll position in pixels: page width plus page
            // margin, times the page index, plus the offset into the current page. A 1080 px page
            // with no margin, page 2 and a 540 px offset give 2700.
            mIndicator.onScrolled((constellViewpager.getWidth() + constellViewpager.getPageMargin()) * position + positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            mIndicator.onSwitched(position);
            // mCurrentTab follows the selected page so that searchStro can return to it after
            // resetting the adapter.
            mCurrentTab = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // mLastTab is only updated once scrolling has fully settled.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                mLastTab = mCurrentTab;
            }
        }
    }

}
