/*
 * Sleep-duration calculator screen with two pages: an input page and a result page, switched by
 * setShowLayout. On start, initView shows the input page, hides the reference panel, and builds
 * two date-time pickers seeded with the current time. Each picker writes only the HH:mm part of
 * the chosen value into its text view. Clicks reach widgetClick, which opens a picker, runs
 * calcSleepTime or toggles the reference panel. calcSleepTime reads both HH:mm texts and anchors
 * them to today's date. If waking is not later than bedtime, it moves bedtime back one day, then
 * shows the whole hours slept and a verdict on the result page.
 */
package com.alnora.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.view.CalcTopTitleView;
import com.alnora.view.CustomDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SleepTimeCalc extends BaseActivity {

    @BindView(R.id.sleep_time_title_layout)
    CalcTopTitleView sleepTimeTitleLayout;
    @BindView(R.id.sleep_time_age_edit)
    EditText sleepTimeAgeEdit;
    @BindView(R.id.sleep_time_age_txt)
    TextView sleepTimeAgeTxt;
    @BindView(R.id.sleep_time_age_layout)
    RelativeLayout sleepTimeAgeLayout;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.sleep_time_in_content)
    TextView sleepTimeInContent;
    @BindView(R.id.sleep_time_in_txt)
    TextView sleepTimeInTxt;
    @BindView(R.id.sleep_time_in_layout)
    RelativeLayout sleepTimeInLayout;
    @BindView(R.id.sleep_time_up_content)
    TextView sleepTimeUpContent;
    @BindView(R.id.sleep_time_up_txt)
    TextView sleepTimeUpTxt;
    @BindView(R.id.sleep_time_up_layout)
    RelativeLayout sleepTimeUpLayout;
    @BindView(R.id.sleep_time_calc_btn)
    Button sleepTimeCalcBtn;
    @BindView(R.id.sleep_time_prompt_layout)
    LinearLayout sleepTimePromptLayout;
    @BindView(R.id.sleep_time_calc_page)
    LinearLayout sleepTimeCalcPage;
    @BindView(R.id.sleep_time_stage_img)
    ImageView sleepTimeStageImg;
    @BindView(R.id.sleep_time_result_tips)
    TextView sleepTimeResultTips;
    @BindView(R.id.sleep_time_result_suggest)
    TextView sleepTimeResultSuggest;
    @BindView(R.id.alcohol_txt)
    TextView alcoholTxt;
    @BindView(R.id.sleep_time_calc_result)
    LinearLayout sleepTimeCalcResult;
    @BindView(R.id.sleep_time_calc_layout)
    LinearLayout sleepTimeCalcLayout;
    @BindView(R.id.sleep_time_ref_layout)
    LinearLayout sleepTimeReflayout;

    /**
     * Toggled by widgetClick and read by showPrompt; it starts false, so the reference panel is
     * hidden when the screen opens.
     */
    private boolean isShowPrompt = false;
    /**
     * Created in setDateDialog, which initView runs before any click can reach widgetClick, since
     * widgetClick calls show on both.
     */
    private CustomDatePicker sleepTimeIn, sleepTimeUp;
    /**
     * time holds the current moment as a full yyyy-MM-dd HH:mm string and serves as each picker's
     * latest value and initial selection; date holds only its HH:mm part.
     */
    private String time, date;
    @Override
    protected int getLayoutId() {
        return R.layout.sleep_time_calc_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The order matters: the input page is shown and the panel hidden first, and the pickers
        // are built before the title listener can send the user back here.
        setShowLayout(0);
        showPrompt();
        setDateDialog();
        // The lambda parameter is the clicked title view; close ends the activity and return goes
        // back to the input page without clearing the chosen times.
        sleepTimeTitleLayout.setOnTitleClickListener(version -> {
            switch (version.getId()) {
                case R.id.calc_close_layout:
                    finish();
                    break;
                case R.id.calc_return_layout:
                    setShowLayout(0);
                    break;
            }
        });
    }

    @Override
    protected void setListener() {

    }

    /**
     * @describe 设置⽇期弹窗提示
     */
    public void setDateDialog() {
        // The pattern puts exactly one space between date and time, so index 1 of the split is
        // always HH:mm, for example 21:45.
        time = (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)).format(new Date());
        /* 将时间分割成年月日和时分, 只获取时分为设置默认睡眠时间 */
        date = time.split(" ")[1];
        sleepTimeUpContent.setText(date);
        sleepTimeInContent.setText(date);

        /* 获取选中日期 */
        sleepTimeIn = new CustomDatePicker(this, "请选择日期", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The chosen calendar day is dropped here and only HH:mm is shown; calcSleepTime
                // later pins both times to today's date.
                sleepTimeInContent.setText(time.split(" ")[1]);
            }
        }, "1960-01-01 00:00", time, 1);

        sleepTimeIn.showHourTime(true);
        sleepTimeUp = new CustomDatePicker(this, "请选择日期", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                sleepTimeUpContent.setText(time.split(" ")[1]);
            }
        }, "1960-01-01 00:00", time, 1);

        sleepTimeUp.showHourTime(true);
        // Only the wake-up picker calls setIsLoop(false); the bedtime picker keeps whatever
        // default CustomDatePicker has.
        sleepTimeUp.setIsLoop(false);
    }

    /**
     * @Describe 设置显示布局
     * @param index 0表示显示计算页布局, 其他情况显示结果布局
     */
    public void setShowLayout(int index) {
        // Any index other than 0 shows the result page; the title view and the two page containers
        // are switched together so exactly one page is visible.
        if (index == 0) {
            sleepTimeTitleLayout.isShowReturnLayout(8);
            sleepTimeCalcPage.setVisibility(View.VISIBLE);
            sleepTimeCalcResult.setVisibility(View.GONE);
            sleepTimeTitleLayout.setTitleTv("睡眠时光");
        } else {
            sleepTimeTitleLayout.isShowReturnLayout(0);
            sleepTimeCalcPage.setVisibility(View.GONE);
            sleepTimeCalcResult.setVisibility(View.VISIBLE);
            sleepTimeTitleLayout.setTitleTv("睡眠时光计算结果");
        }
    }

    /**
     * @Describe 显示或隐藏参考布局
     */
    public void showPrompt() {
        if (isShowPrompt) {
            sleepTimeReflayout.setVisibility(View.VISIBLE);
        } else {
            sleepTimeReflayout.setVisibility(View.GONE);
        }
    }

    /**
     * @Describe 计算睡眠时⻓
     */
    public void calcSleepTime() {
        // Only today's year, month and day are taken from the clock; the hours come from the two
        // text views.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1; /* 获取月份,0 表1, 需要手动加1 */
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String inTime = sleepTimeInContent.getText().toString();
        String upTime = sleepTimeUpContent.getText().toString();

        // Month and day are joined without zero padding, for example 3 instead of 03, and
        // SimpleDateFormat parsing still accepts single-digit values for MM and dd.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String inDateTime = (year + "-" + month + "-" + day + " " + inTime);
        String upDateTime = (year + "-" + month + "-" + day + " " + upTime);

        try {
            Date inDate = format.parse(inDateTime);
            Date upDate = format.parse(upDateTime);
            /* 当起床时辰小于入睡时辰时, 意味着已经过零点了 */
            if (upDate.getTime() <= inDate.getTime()) {
                // On the first of a month this sets day 0, which Date normalizes to the last day
                // of the previous month.
                inDate.setDate(day - 1);
            }

            // Integer division drops partial hours: 23:30 to 06:00 is 6.5 hours, which gives 6 and
            // falls into the under-7 branch.
            long temp = (upDate.getTime() - inDate.getTime()) / (3600 * 1000);
            // Below 7 whole hours the suggestion line is shown; from 7 upward it is hidden, so it
            // never keeps text from an earlier run.
            if (temp < 7) {
                sleepTimeResultTips.setText("你每天睡" + temp + ",睡眠不足哦");
                sleepTimeResultSuggest.setText("建议你每天睡眠充足");
                sleepTimeResultSuggest.setVisibility(View.VISIBLE);
            } else {
                sleepTimeResultTips.setText("你每天睡" + temp + ",睡眠充足哦");
                sleepTimeResultSuggest.setVisibility(View.GONE);
            }
            // The hour count is shown with the 小时 suffix in the result view, and then the result
            // page replaces the input page.
            alcoholTxt.setText(temp + "小时");
            setShowLayout(1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * The image and the text of the reference prompt share one branch, so tapping either one
     * toggles the same panel.
     */
    @OnClick({R.id.sleep_time_in_layout, R.id.sleep_time_up_layout, R.id.sleep_time_calc_btn,
            R.id.sleep_time_prompt_img, R.id.sleep_time_prompt_tv})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.sleep_time_in_layout:
                // Each picker opens at the moment saved when the screen was built, not at the time
                // shown in its text view.
                sleepTimeIn.show(time);
                break;
            case R.id.sleep_time_up_layout:
                sleepTimeUp.show(time);
                break;
            case R.id.sleep_time_calc_btn:
                calcSleepTime();
                break;
            case R.id.sleep_time_prompt_img:
            case R.id.sleep_time_prompt_tv:
                isShowPrompt = !isShowPrompt; /* 用非号表示取反 */
                showPrompt();/* 显示或隐藏参考布局 */
                break;
        }
    }
}
