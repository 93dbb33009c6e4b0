/*
 * Turns an entered age and body weight into a daily water amount and shows it on a result page in
 * the same layout. The calculate button reaches widgetClick, which runs calcWaterValue: it checks
 * and parses both fields, picks a ml-per-kg factor by age band, then calls setShowLayout(1) and
 * writes the amount. The title bar's return item calls setShowLayout(0), so the two pages only
 * swap visibility.
 */
package com.alnora.activity;

import android.text.TextUtils;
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
import com.alnora.data.ToolShareDialog;
import com.alnora.view.CalcTopTitleView;

/**
 * 功能：喝水量计算
 */

public class WaterCalcActivity extends BaseActivity {


    @BindView(R.id.water_title_layout)
    CalcTopTitleView waterTitleLayout;
    @BindView(R.id.age_edit)
    EditText ageEdit;
    @BindView(R.id.age_txt)
    TextView ageTxt;
    @BindView(R.id.age_num_layout)
    RelativeLayout ageNumLayout;
    @BindView(R.id.water_edit)
    EditText waterEdit;
    @BindView(R.id.weight_txt)
    TextView weightTxt;
    @BindView(R.id.weight_layout)
    RelativeLayout weightLayout;
    @BindView(R.id.water_calc_btn)
    Button waterCalcBtn;
    @BindView(R.id.water_calc_page)
    LinearLayout waterCalcPage;
    @BindView(R.id.water_stage_img)
    ImageView waterStageImg;
    @BindView(R.id.water_stage_tv)
    TextView waterStageTv;
    @BindView(R.id.water_calc_result)
    LinearLayout waterCalcResult;
    @BindView(R.id.water_layout)
    LinearLayout waterLayout;

    /**
     * Created once in initView; the title bar's more item reopens it.
     */
    ToolShareDialog toolShareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.water_calc_layout;
    }

    @Override
    protected void initView() {
        toolShareDialog = new ToolShareDialog(WaterCalcActivity.this, waterLayout, 6);

        setShowLayout(0);
        // One listener serves all three title items, told apart by view id; any other id does
        // nothing.
        waterTitleLayout.setOnTitleClickListener(view -> {
            switch (view.getId()) {
                case R.id.calc_close_layout:
                    finish();
                    break;
                case R.id.calc_more_layout:
                    toolShareDialog.showDialog();
                    break;
                case R.id.calc_return_layout:
                    setShowLayout(0);
                    break;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /***
     * 设置显示样式
     * @param type 0==计算页面 1==计算结果
     */
    public void setShowLayout(int type) {
        // Only 0 picks the input page; any other value shows the result page with the return item.
        if (type == 0) {
            waterTitleLayout.isShowReturnLayout(View.GONE);
            waterCalcPage.setVisibility(View.VISIBLE);
            waterCalcResult.setVisibility(View.GONE);
        } else {
            waterTitleLayout.isShowReturnLayout(View.VISIBLE);
            waterCalcPage.setVisibility(View.GONE);
            waterCalcResult.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 计算喝水量
     */
    public void calcWaterValue() {
        // Trimming first means whitespace-only input counts as empty and stops with a toast before
        // parsing.
        if (TextUtils.isEmpty(ageEdit.getText().toString().trim())) {
            showShortToast("请输入计算");
            return;
        } else if (TextUtils.isEmpty(waterEdit.getText().toString().trim())) {
            showShortToast("请输入计算体重");
            return;
        } else {
            int age;
            double weight;
            // Age must be a whole number for Integer.parseInt, while weight may carry decimals; a
            // bad value in either field gives one toast and no result.
            try {
                age = Integer.parseInt(ageEdit.getText().toString().trim());
                weight = Double.valueOf(waterEdit.getText().toString().trim());
            } catch (NumberFormatException e) {
                showShortToast("请输入计算");
                return;
            }
            int water;
            // Factors in ml per kg: ages 0–1 use 130, 2–3 use 100, 4–6 use 80, 7–11 use 65, 12–18
            // use 50, and every other age goes to default with 40.
            switch (age) {
                case 0:
                case 1:
                    // Here an out-of-range weight ends the method after the long toast, so no
                    // result page appears.
                    if (weight < 0.3 || weight > 20) {
                        showLongToast("输入体重不符年龄哦");
                        return;
                    }
                    // The cast truncates: weight 3.5 gives 3.5 × 130 = 455; weight 3.55 gives
                    // about 461.5, shown as 461.
                    water = (int) (weight * 130);
                    break;
                case 2:
                case 3:
                    if (weight < 7.5 || weight > 30) {
                        showLongToast("输入体重不符年龄哦");
                    }
                    water = (int) (weight * 100);
                    break;
                case 4:
                case 5:
                case 6:
                    if (weight < 10 || weight > 50) {
                        showLongToast("输入体重不符年龄哦");
                    }
                    water = (int) (weight * 80);
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    if (weight < 20 || weight > 70) {
                        showLongToast("输入体重不符年龄哦");
                    }
                    water = (int) (weight * 65);
                    break;
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                    if (weight < 25 || weight > 100) {
                        showLongToast("输入体重不符年龄哦");
                    }
                    water = (int) (weight * 50);
                    break;
                default:
                    if (weight < 30 || weight > 200) {
                        showLongToast("输入体重不符年龄哦");
                    }
                    // Example: age 30 and weight 62.5 give 62.5 × 40 = 2500.
                    water = (int) (weight * 40);
                    break;
            }
            // The page flips before the text is set; the shown text is the water_ref_table string,
            // then the amount, then ml.
            setShowLayout(1);
            waterStageTv.setText(getResources().getString(R.string.water_ref_table) + water + "ml");
        }
    }

    /**
     * Called by the binding class's click listener; only the calculate button id is handled.
     */
    @Override
    @OnClick(R.id.water_calc_btn)
    protected void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.water_calc_btn:
                calcWaterValue();
                break;
        }
    }
}
