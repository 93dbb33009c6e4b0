/*
 * Lets the user pick a birth date, then shows the age, the days until the next birthday, a
 * life-stage label with picture and text, and the age expressed in months, weeks, days, hours and
 * minutes. initView sets up the share dialog, shows the input page and builds the date picker. The
 * picker callback stores the choice in birthdayDate, and the calculate button runs getNowDate,
 * which reads that field, fills the result views and switches to the result page. setShowLayout
 * toggles between the two pages, and the title bar's return action goes back to input.
 */
package com.alnora.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.data.ToolShareDialog;
import com.alnora.util.LogUtil;
import com.alnora.view.CalcTopTitleView;
import com.alnora.view.CustomDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AgeCalcActivity extends BaseActivity {

    @BindView(R.id.age_title_layout)
    CalcTopTitleView ageTitleLayout;
    @BindView(R.id.age_stage_img)
    ImageView ageStageImg;
    @BindView(R.id.age_stage_tv)
    TextView ageStageTv;
    @BindView(R.id.age_stage_explain_tv)
    TextView ageStageExplainTv;
    @BindView(R.id.age_birthday_tv)
    TextView ageBirthdayTv;
    @BindView(R.id.age_calc_page)
    LinearLayout ageCalcPage;
    @BindView(R.id.age_calc_result)
    LinearLayout ageCalcResult;
    @BindView(R.id.age_layout)
    LinearLayout ageLayout;
    @BindView(R.id.life_time_year)
    TextView lifeTimeYear;
    @BindView(R.id.life_time_moth)
    TextView lifeTimeMoth;
    @BindView(R.id.life_time_week)
    TextView lifeTimeWeek;
    @BindView(R.id.life_time_day)
    TextView lifeTimeDay;
    @BindView(R.id.life_time_hour)
    TextView lifeTimeHour;
    @BindView(R.id.life_time_min)
    TextView lifeTimeMin;

    private CustomDatePicker datePicker;
    /**
     * Date part of the initial time, shown in the birthday row before any pick.
     */
    private String date;
    //初始化日期
    private String time;
    /**
     * Last chosen birthday in the picker's yyyy-MM-dd HH:mm form; it starts as the current moment,
     * so calculating without a pick gives age 0 and the birthday-is-today message.
     */
    private String birthdayDate;
    ToolShareDialog toolShareDialog;
    @BindView(R.id.user_info_birthday_layout)
    RelativeLayout userInfoBirthdayLayout;
    @BindView(R.id.user_birthday_txt)
    TextView userBirthdayTxt;
    @BindView(R.id.age_calc_btn)
    Button ageCalcBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.age_calc_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // Created once here and opened from the title bar's more action.
        toolShareDialog = new ToolShareDialog(this, ageLayout, 11);
        // Starts on the input page with the return action hidden.
        setShowLayout(0);
        // Must run before any click, since widgetClick calls datePicker.show and getNowDate reads
        // the birthdayDate set there.
        setDateDialog();
        ageTitleLayout.setOnTitleClickListener(v -> {
            int id = v.getId();
            switch (id) {
                case R.id.calc_close_layout:
                    finish();
                    break;

                case R.id.calc_return_layout:
                    setShowLayout(0);
                    break;

                case R.id.calc_more_layout:
                    toolShareDialog.showDialog();
                    break;

                default:
                    break;

            }
        });

    }

    @OnClick({R.id.user_info_birthday_layout, R.id.age_calc_btn})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_birthday_layout:
                // Opens the picker at the moment captured in time, not at the last chosen date.
                datePicker.show(time);
                break;

            case R.id.age_calc_btn:
                getNowDate();
                break;

        }

    }

    public void setDateDialog(){
        //初始化日期选择器
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        birthdayDate = time;
        // Splitting on the space strips HH:mm and leaves yyyy-MM-dd.
        date = time.split(" ")[0];
        userBirthdayTxt.setText(date);
        // The picker allows dates from 1960-01-01 up to now; the lambda parameter shadows the
        // field, so the qualified this is needed to store the choice, and only its date part is
        // displayed.
        datePicker = new CustomDatePicker(this, "请选择日期", (birthdayDate) -> {
            AgeCalcActivity.this.birthdayDate = birthdayDate;
            String time = birthdayDate.split(" ")[0];
            userBirthdayTxt.setText(time);
        }, "1960-01-01 00:00", time, 1);

        datePicker.showSpecificTime(false); // 不显示时和分
        datePicker.setIsLoop(false); // 不允许循环滚动
        datePicker.setDayIsLoop(true); //天循环滚动
        datePicker.setMonIsLoop(true);//月份循环滚动
    }

    // 设置显示的item
    public void setShowLayout(int type) {
        // 0 shows the input page and hides the return action; any other value shows the results
        // page.
        if (type == 0) {
            ageTitleLayout.isShowReturnLayout(View.GONE);
            ageCalcPage.setVisibility(View.VISIBLE);
            ageCalcResult.setVisibility(View.GONE);
        } else {
            ageTitleLayout.isShowReturnLayout(View.VISIBLE);
            ageCalcPage.setVisibility(View.GONE);
            ageCalcResult.setVisibility(View.VISIBLE);

        }

    }

    // 计算年龄、距下次生日的天数并显示结果
    public void getNowDate() {
        // birthdayDate gets a value in setDateDialog, so this only returns if that has not run.
        if (TextUtils.isEmpty(birthdayDate)) {
            return;
        }
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to compare with the month in the parsed
        // string.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String birthdayDateStr = birthdayDate.split(" ")[0];
        String[] birthDate = birthdayDateStr.split("-");
        // Example: birth month 5 with current month 3 keeps nextBirthYear at this year, birth
        // month 5 with current month 8 moves it on a year, and the same month falls to the day
        // comparison, so a birthday today stays in this year.
        int nextBirthYear = year;
        int birthMonth = Integer.parseInt(birthDate[1]);
        // 今年的生日已过，下次生日在明年
        if (birthMonth < month || (birthMonth == month && Integer.parseInt(birthDate[2]) < day)) {
            nextBirthYear++;
        }
        String nextBirthStr = nextBirthYear + "-" + birthDate[1] + "-" + birthDate[2];

        try {
            Date beginDate = formatter.parse(birthdayDateStr);
            Date endDate = cal.getTime();
            // nextDate is midnight of the next birthday while endDate includes the current time,
            // so a birthday today is not after now. Example: born in year B in May, today in March
            // of year Y gives nextBirthYear Y and years Y - B - 1; in August it gives Y + 1 and
            // years Y - B.
            Date nextDate = formatter.parse(nextBirthStr);
            // Age at the next birthday, one less while that birthday is still ahead.
            long years = nextBirthYear - Integer.parseInt(birthDate[0]) - (nextDate.after(endDate) ? 1 : 0);
            // Months, weeks and days scale whole years by fixed factors. For years 30: moth 360,
            // week 10950 / 7 truncated to 1564, days 10950, hour 262800 plus the current hour, min
            // hour * 60 plus the current minute.
            long moth = 12 * years;
            long week = 365 * years / 7;
            long day_numberint = 365 * years;
            long hour = day_numberint * 24 + endDate.getHours();
            long min = hour * 60 + endDate.getMinutes();

            // Both calendars are cut to midnight so the difference counts whole days whatever the
            // current time of day.
            Calendar c = Calendar.getInstance();
            c.setTime(endDate);
            c.set(Calendar.HOUR_OF_DAY, 00);
            c.set(Calendar.MINUTE, 00);
            c.set(Calendar.SECOND, 00);
            c.set(Calendar.MILLISECOND, 0);

            Calendar d = Calendar.getInstance();
            d.setTime(nextDate);
            d.set(Calendar.HOUR_OF_DAY, 00);
            d.set(Calendar.MINUTE, 00);
            d.set(Calendar.SECOND, 00);
            d.set(Calendar.MILLISECOND, 0);

            long cal1 = c.getTime().getTime();
            long cal2 = d.getTime().getTime();
            // 1000 * 3600 * 24 is 86,400,000 ms per day and fits in an int; a birthday three days
            // ahead gives 259,200,000 / 86,400,000 = 3.
            long day_number = (cal2 - cal1) / (1000 * 3600 * 24);

            // Zero only when nextDate is today, i.e. the birthday is today; otherwise the count is
            // positive.
            if (day_number == 0) {
                ageBirthdayTv.setText("今天是你的生日");
            } else {
                ageBirthdayTv.setText("再过" + day_number + getResources().getString(R.string.your_birthday));
            }

            // Stage bands by whole years are 0–6, 7–17, 18–40 and 41–65; every value above 65
            // falls to the last branch.
            if (0 <= years && years <= 6) {//儿童期
                ageStageTv.setText(getResources().getString(R.string.childhood));
                ageStageExplainTv.setText(getResources().getString(R.string.childhood_explain));
                ageStageImg.setImageResource(R.mipmap.childhood);
            } else if (7 <= years && years <= 17) {//青少年期
                ageStageTv.setText(getResources().getString(R.string.juvenile));
                ageStageExplainTv.setText(getResources().getString(R.string.juvenile_explain));
                ageStageImg.setImageResource(R.mipmap.juvenile);
            } else if (18 <= years && years <= 40) {//青年期
                ageStageTv.setText(getResources().getString(R.string.youth));
                ageStageExplainTv.setText(getResources().getString(R.string.youth_explain));
                ageStageImg.setImageResource(R.mipmap.youth);
            } else if (41 <= years && years <= 65) {//中年期
                ageStageTv.setText(getResources().getString(R.string.middle_age));
                ageStageExplainTv.setText(getResources().getString(R.string.middle_age_explain));
                ageStageImg.setImageResource(R.mipmap.middleaged);
            } else {
                ageStageTv.setText(getResources().getString(R.string.old_age));
                ageStageExplainTv.setText(getResources().getString(R.string.old_age_explain));
                // Only this branch replaces the birthday line set above, unless the birthday is
                // today, so that setText has to run before the stage checks.
                if (day_number != 0) {
                    ageBirthdayTv.setText("再过" + day_number + getResources().getString(R.string.heisher_birthday));
                }
                ageStageImg.setImageResource(R.mipmap.elderly);
            }
            // All life-time figures are filled before switching pages, so the result page never
            // appears half-filled.
            lifeTimeYear.setText(years + "年");
            lifeTimeMoth.setText(moth + "月");
            lifeTimeWeek.setText(week + "周");
            lifeTimeDay.setText(day_numberint + "天");
            lifeTimeHour.setText(hour + "小时");
            lifeTimeMin.setText(min + "分");
            setShowLayout(1);

            LogUtil.e("相差天数" + day_number);
            LogUtil.e(years + "年 " + moth + "月" + week + "周" + day_numberint + "天" + hour + "小时" + min + "分");

        } catch (ParseException e) {
            // If either string fails to parse, the stack trace is printed and the input page stays
            // visible, since setShowLayout(1) is never reached.
            e.printStackTrace();
        }
    }


    /**
     * Parses a yyyy-MM-dd string with the default locale, throwing ParseException when the text
     * does not match.
     */
    public static Date ConverToDate(String strDate) throws Exception {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.parse(strDate);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the dialog and picker, which both hold this activity.
        toolShareDialog = null;
        datePicker = null;
    }
}
