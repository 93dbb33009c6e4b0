/*
 * Test screen for CustomDatePicker. One picker fills a date-only row and the other a date-and-time
 * row, both starting from the current time. A tap on either row opens its picker seeded with the
 * text shown in that row, and the picker's callback writes the chosen value back into the row.
 */
package com.alnora.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.view.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期、时间选择器测试页：点击选择日期或时间，结果显示在右侧
 */
public class TestActivity extends BaseActivity {
    @BindView(R.id.currentDate)
    TextView currentDate;
    @BindView(R.id.selectDate)
    RelativeLayout selectDate;
    @BindView(R.id.currentTime)
    TextView currentTime;
    @BindView(R.id.selectTime)
    RelativeLayout selectTime;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;

    private CustomDatePicker datePicker, timePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {
        // Both rows start from the same "yyyy-MM-dd HH:mm" string. Splitting on the space keeps
        // only the date part for the date row, while the time row shows the whole string.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        currentDate.setText(now.split(" ")[0]);
        currentTime.setText(now);

        // 日期选择器：只选年月日
        datePicker = new CustomDatePicker(this, "请选择日期", time -> currentDate.setText(time.split(" ")[0]),
                "2010-01-01 00:00", now, 0);
        // Both pickers get the same fixed start string and the launch-time string as their end
        // value. The date callback splits the result again so the date row keeps showing only the
        // date part.
        datePicker.showSpecificTime(false);
        datePicker.setIsLoop(false);

        // 时间选择器：年月日时分
        timePicker = new CustomDatePicker(this, "请选择时间", time -> currentTime.setText(time),
                "2010-01-01 00:00", now, 0);
        timePicker.showSpecificTime(true);
        timePicker.setIsLoop(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.selectDate, R.id.selectTime})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.selectDate:
                // The date row passes its date-only text and the time row passes its full text.
                // Each picker is therefore seeded in the format its own row holds.
                datePicker.show(currentDate.getText().toString());
                break;
            case R.id.selectTime:
                timePicker.show(currentTime.getText().toString());
                break;
        }
    }
}
