/*
 * Lets the user choose how a reminder repeats and returns the choice to the caller in a RESULT_OK
 * intent with two extras. remindDate holds a machine form such as "Day", "month,<day>" or
 * "week,<days>", and remindMode holds a label for display. Tapping the daily row returns at once.
 * The monthly row opens a date picker built in setDateDialog, whose handler keeps only the day of
 * the month. The weekly row opens a dialog of seven checkable rows, handled by OnCenterItemClick.
 * The dialog is created in initView and the picker in initData, so both exist only after those
 * methods have run.
 */
package com.alnora.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.dialog.CustomDialog;
import com.alnora.util.LogUtil;
import com.alnora.view.CustomDatePicker;
import com.alnora.view.DetailTopNavTitleView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RemindModeActivity extends BaseActivity implements CustomDialog.OnCenterItemClickListener{
    @BindView(R.id.update_user_title)
    DetailTopNavTitleView updateUserTitle;
    @BindView(R.id.remind_date_day)
    RelativeLayout remindDateDay;
    @BindView(R.id.remind_week_layout)
    RelativeLayout remindWeekLayout;
    @BindView(R.id.remind_monthly_layout)
    RelativeLayout remindMonthlyLayout;
    @BindView(R.id.remind_month_txt)
    TextView remindMonth;
    @BindView(R.id.select_week_txt)
    TextView remindWeek;
    CustomDialog customDialog;
    private CustomDatePicker datePicker;
    /**
     * Holds only the yyyy-MM-dd part of time; it is the value the monthly picker is opened with.
     */
    private String date;
    private String time;
    /**
     * A field rather than a local, and this class only ever appends to it; it is never reset here.
     */
    String selectWeek="";
    @Override
    protected int getLayoutId() {
        return R.layout.remind_date_time;
    }

    @Override
    protected void initView() {
        // The order of ids sets the getItmenView positions: the seven checkboxes are 0 to 6,
        // followed by the two buttons and then the seven rows.
        customDialog = new CustomDialog(this,R.layout.select_week_date,new int[]{ R.id.week_one_check, R.id.week_two_check,
                R.id.week_three_check, R.id.week_four_check,R.id.week_five_check,R.id.week_six_check,R.id.week_seven_check,R.id.dialog_cancel, R.id.dialog_confirm,
                R.id.week_one_layout,R.id.week_two_layout,R.id.week_three_layout,R.id.week_four_layout,R.id.week_five_layout,R.id.week_six_layout,
                R.id.week_seven_layout});
        customDialog.setOnCenterItemClickListener(this);
        customDialog.setCanceledOnTouchOutside(false);
        updateUserTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void initData() {
        setDateDialog();
    }

    @Override
    protected void setListener() {

    }
    @OnClick({R.id.remind_date_day, R.id.remind_week_layout, R.id.remind_monthly_layout})
    @Override
    protected void widgetClick(View v) {
        // Each row ends differently: the monthly and weekly rows only open a chooser, while the
        // daily row finishes right away with fixed extras.
        switch (v.getId()) {
            case R.id.remind_monthly_layout:
                datePicker.show(date);
                break;
            case R.id.remind_week_layout:
                customDialog.show();
                break;
            case R.id.remind_date_day:
                Intent intent = new Intent();
                intent.putExtra("remindDate","Day");
                intent.putExtra("remindMode","每日重复");
                setResult(RESULT_OK, intent);
                finish();
                break;


        }

    }

    public void setDateDialog() {
        // The format fixes the shape that the splits below depend on: a date and a time joined by
        // one space.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        time = sdf.format(new Date());
        // Keeping the part before the space gives the bare date that is passed to datePicker.show.
        date = time.split(" ")[0];
        datePicker = new CustomDatePicker(this, "请选择时间", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Takes the third dash-separated piece of the date part, so a chosen day 05 gives
                // "05" with its leading zero, remindMode "每月05日" and remindDate "month,05".
                String day = time.split(" ")[0].split("-")[2];
                remindMonth.setText(day+"日");
                Intent intent = new Intent();
                intent.putExtra("remindMode","每月" + day+"日");
                intent.putExtra("remindDate","month," + day);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, "2018-01-01 00:00", time,1); // 日期格式：yyyy-MM-dd HH:mm
        datePicker.showDayDate(true); // 显示日期
        datePicker.setIsLoop(false); // 不允许循环滚动
        datePicker.setHourIsLoop(true); // 小时允许循环滚动

    }

    @Override
    public void OnCenterItemClick(CustomDialog dialog, View view) {

        // All seven checkboxes are fetched on every click, including button clicks, so the toggle
        // cases and the confirm case both read the current states.
        CheckBox weekOneCheck = (CheckBox) customDialog.getItmenView(0);
        CheckBox weekTwoCheck = (CheckBox) customDialog.getItmenView(1);
        CheckBox weekThreeCheck = (CheckBox) customDialog.getItmenView(2);
        CheckBox weekFourCheck = (CheckBox) customDialog.getItmenView(3);
        CheckBox weekFiveCheck = (CheckBox) customDialog.getItmenView(4);
        CheckBox weekSixCheck = (CheckBox) customDialog.getItmenView(5);
        CheckBox weekSevenCheck = (CheckBox) customDialog.getItmenView(6);

        String week="";
        switch (view.getId()){
            // Tapping a whole row flips its checkbox, so the row and the box act as one control; a
            // null box is skipped.
            case R.id.week_one_layout:
                if (weekOneCheck != null)
                    weekOneCheck.setChecked(!weekOneCheck.isChecked());
                break;
            case R.id.week_two_layout:
                if (weekTwoCheck != null)
                    weekTwoCheck.setChecked(!weekTwoCheck.isChecked());
                break;
            case R.id.week_three_layout:
                if (weekThreeCheck != null)
                    weekThreeCheck.setChecked(!weekThreeCheck.isChecked());
                break;
            case R.id.week_four_layout:
                if (weekFourCheck != null)
                    weekFourCheck.setChecked(!weekFourCheck.isChecked());
                break;
            case R.id.week_five_layout:
                if (weekFiveCheck != null)
                    weekFiveCheck.setChecked(!weekFiveCheck.isChecked());
                break;
            case R.id.week_six_layout:
                if (weekSixCheck != null)
                    weekSixCheck.setChecked(!weekSixCheck.isChecked());
                break;
            case R.id.week_seven_layout:
                if (weekSevenCheck != null)
                    weekSevenCheck.setChecked(!weekSevenCheck.isChecked());
                break;
            case R.id.dialog_cancel:
                dialog.dismiss();
                break;
            case R.id.dialog_confirm:
                // Days are appended in fixed order from the first box to the seventh, each
                // followed by a comma except the seventh.
                if (weekOneCheck != null && weekOneCheck.isChecked()) {
                    selectWeek += "周一,";
                }
                if (weekTwoCheck != null && weekTwoCheck.isChecked()) {
                    selectWeek += "周二,";
                }
                if (weekThreeCheck != null && weekThreeCheck.isChecked()) {
                    selectWeek += "周三,";
                }
                if (weekFourCheck != null && weekFourCheck.isChecked()) {
                    selectWeek += "周四,";
                }
                if (weekFiveCheck != null && weekFiveCheck.isChecked()) {
                    selectWeek += "周五,";
                }
                if (weekSixCheck != null && weekSixCheck.isChecked()) {
                    selectWeek += "周六,";
                }
                if (weekSevenCheck != null && weekSevenCheck.isChecked()) {
                    selectWeek += "周日";
                }
                // A trailing comma remains only when the seventh box is unchecked; stripping it
                // turns the first and third boxes into "周一,周三".
                if (selectWeek.length() > 0 && selectWeek.substring(selectWeek.length() - 1,selectWeek.length()).equals(",")) {
                    selectWeek = selectWeek.substring(0, selectWeek.length()-1);
                }
                // 提醒服务按 "week,一,三" 匹配
                week = selectWeek.replace("周", "");
                // Removing the day prefix from "周一,周三" leaves "一,三", so remindDate becomes
                // "week,一,三".
                if (week.length() > 0 && week.substring(week.length() - 1,week.length()).equals(",")) {
                    week = week.substring(0, week.length()-1);
                }
                LogUtil.e("week==" +selectWeek);
                // The label is set before validation, so confirming with nothing checked shows an
                // empty label.
                remindWeek.setText(selectWeek);
                // At least one day must be chosen before the result is returned. Otherwise a toast
                // asks for a choice and the dialog stays open.
                if(week.length() > 0 && selectWeek.length() >1) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("remindDate","week," + week);
                    intent.putExtra("remindMode",selectWeek );
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    showShortToast("请选择");
                }
                break;
        }
    }
}
