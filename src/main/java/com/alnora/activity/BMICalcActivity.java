/*
 * Collects a height and a weight, computes a BMI through BMICalc, and shows the value, a category
 * label and a rotating needle image. A click on the calc button runs widgetClick, which rejects
 * empty fields and calls calcBMI. calcBMI parses the inputs and picks a label and a needle angle
 * from the category that BMICalc.getChinaBMI returns. It then animates the needle through ivRotate
 * and switches to the result view via setShowLayout. The title bar's return action switches back
 * and clears the inputs. The field begin carries the needle's last angle between rotations, so
 * each animation starts where the previous one ended.
 */
package com.alnora.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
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
import com.alnora.util.LogUtil;
import com.alnora.util.calc.BMICalc;
import com.alnora.view.CalcTopTitleView;

/**
 * 计算体重是否正常的界面
 */
public class BMICalcActivity extends BaseActivity {

    @BindView(R.id.bmi_title_layout)
    CalcTopTitleView bmiTitleLayout;
    @BindView(R.id.bmi_height_edit)
    EditText bmiHeightEdit;
    @BindView(R.id.bmi_height_txt)
    TextView bmiHeightTxt;
    @BindView(R.id.bmi_height_layout)
    RelativeLayout bmiHeightLayout;
    @BindView(R.id.bmi_weight_edit)
    EditText bmiWeightEdit;
    @BindView(R.id.bmi_weight_txt)
    TextView bmiWeightTxt;
    @BindView(R.id.bmi_weight_layout)
    RelativeLayout bmiWeightLayout;
    @BindView(R.id.bmi_calc_btn)
    Button bmiCalcBtn;
    @BindView(R.id.bmi_calc_layout)
    LinearLayout bmiCalcLayout;
    @BindView(R.id.bmi_calc_result)
    LinearLayout bmiCalcResult;
    @BindView(R.id.bmi_lean_index)
    TextView bmiLeanIndex;
    @BindView(R.id.bmi_normal_index)
    TextView bmiNormalIndex;
    @BindView(R.id.bmi_overweight_index)
    TextView bmiOverweightIndex;
    @BindView(R.id.bmi_obesity_index)
    TextView bmiObesityIndex;
    @BindView(R.id.bmi_calc_result_dashboard)
    ImageView bmiCalcResultDashboard;
    @BindView(R.id.bmi_calc_result_index)
    ImageView bmiCalcResultIndex;
    @BindView(R.id.bmi_calc_result_num)
    TextView bmiCalcResultNum;
    @BindView(R.id.bmi_calc_range)
    TextView bmiCalcRange;
    @BindView(R.id.bmi_layout)
    LinearLayout bmiLayout;

    /**
     * Created in initView with the root layout; the title bar's more action shows it.
     */
    ToolShareDialog toolShareDialog;
    /**
     * Start angle in degrees for the next needle rotation; ivRotate and startAnimation both read
     * it and then overwrite it with their end angle, so it is 0 only before the first rotation.
     */
    public float begin = 0;
    /**
     * Held in a field only so onDestroy can drop it.
     */
    RotateAnimation rotateAnimation;

    @Override
    protected int getLayoutId() {
        return R.layout.bmi_calc_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        toolShareDialog = new ToolShareDialog(this, bmiLayout, 7);
        //设置主要的指数
        bmiLeanIndex.setText("< 18.6");
        bmiNormalIndex.setText("18.7 - 23.9");
        bmiOverweightIndex.setText("24.0 - 26.7");
        bmiObesityIndex.setText("> 26.8");
        setShowLayout(0);

        // Dispatches on the clicked child's id; any other id is ignored.
        bmiTitleLayout.setOnTitleClickListener(view -> {
            switch (view.getId()) {
                case R.id.calc_more_layout://掉分享的UI
                    toolShareDialog.showDialog();
                    break;
                case R.id.calc_close_layout://关闭掉
                    finish();
                    break;
                case R.id.calc_return_layout://显示到初始化的UI
                    setShowLayout(0);
                    break;
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @SuppressLint("NewApi")
    public void setShowLayout(int index) {
        // Index 0 shows the input panel, hides the title's return control and clears both fields;
        // any other value shows the result panel with the return control visible, so returning
        // from a result always starts with empty inputs.
        if (index == 0) {//计算
            bmiTitleLayout.isShowReturnLayout(View.GONE);
            bmiCalcLayout.setVisibility(View.VISIBLE);
            bmiCalcResult.setVisibility(View.GONE);
            bmiHeightEdit.setText("");
            bmiWeightEdit.setText("");
        } else {//结果
            bmiTitleLayout.isShowReturnLayout(View.VISIBLE);
            bmiCalcLayout.setVisibility(View.GONE);
            bmiCalcResult.setVisibility(View.VISIBLE);
        }
    }

    public void calcBMI() {
        double height;
        double weight;
        // Input that does not parse as a number, including text that is blank after trimming,
        // makes the method return quietly with the input panel still shown.
        try {
            height = Double.valueOf(bmiHeightEdit.getText().toString().trim());
            weight = Double.valueOf(bmiWeightEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        // Height is divided by 100 before BMICalc sees it, e.g. 170 becomes 1.7.
        double heightMeters = height / 100;
        LogUtil.e("weight=" + weight + "height=" + height + "height / 100==" + heightMeters);
        double bmi = BMICalc.calcBMI(weight, heightMeters);
        LogUtil.e("bmi=" + bmi);
        int type = BMICalc.getChinaBMI(bmi);//判断指数所在的区域
        // Stays 0 when the category is none of 1, 2, 4 or 5, so the needle then rotates back to 0
        // degrees.
        float pro = (float) 0;
        if (type == 1) {
            bmiCalcRange.setText("偏瘦");
            // Example: bmi 17.0 gives 17.0 / 280 * 110 ≈ 6.68, and the 16.0–18.6 band subtracts
            // 30, so pro ≈ -23.32; a bmi outside all three listed bands, including one above 18.6,
            // takes the -80 offset.
            pro = (float) ((bmi / 280) * 110);
            if (bmi <= 18.6&&bmi>=16.0) {
                pro = pro - 30.0f;
            } else if (bmi < 16.0&&bmi>=14.0) {
                pro = pro - 40.0f;
            } else if(bmi<14&&bmi>=11.0){
                pro = pro - 60.0f;
            }else{
                pro = pro - 80.0f;
            }

        } else if (type == 2) {
            bmiCalcRange.setText("正常");
            // Same ratio doubled; bmi 22.5 gives 22.5 / 280 * 220 ≈ 17.68, and being above 22.0 it
            // gets +20, so pro ≈ 37.68, while values from 18.0 to 19.0 keep the base angle
            // unchanged.
            pro = (float) ((bmi / 280) * 110*2);
            if(bmi>=18.0&&bmi<=19.0){
            }   else if(bmi>19.0&&bmi<=20.0){
                pro=pro+5.0f;
            }  else if(bmi>20.0&&bmi<=21.0){
                pro=pro+10.0f;
            }   else  if(bmi>21.0&&bmi<=22.0){
                pro=pro+15.0f;
            }   else{
                pro=pro+20.0f;
            }
        } else if (type == 4) {
            bmiCalcRange.setText("超重");
            // Example: bmi 25.5 gives ≈ 20.04 and the 25.0–26.0 band adds 50, so pro ≈ 70.04;
            // anything outside 24.0–26.0 gets +80.
            pro = (float) ((bmi / 280) * 110*2);
            if(bmi>=24.0&&bmi<=25.0){
                pro=pro+30.0f;
            } else if( bmi>25.0&&bmi<=26.0){
                pro=pro+50.0f;
            }else{
                pro=pro+80.0f;
            }
        } else if (type == 5) {
            bmiCalcRange.setText("肥胖");
            // Offsets grow with the band: +100 up to 27.0, +120 up to 29.0, +130 up to 32.0 and
            // +140 otherwise, e.g. bmi 30 gives ≈ 23.57 + 130 = 153.57.
            pro = (float) ((bmi / 280) * 110*2);
            if(bmi>=26.8&&bmi<=27.0){
                pro=pro+100.0f;
            }else if(bmi>27.0&&bmi<=29.0){
                pro=pro+120.0f;
            }else if(bmi>29.0&&bmi<=32.0){
                pro=pro+130.0f;
            }else{
                pro=pro+140.0f;
            }
        }
        // Shows the full double text with no rounding.
        bmiCalcResultNum.setText("BMI:" + bmi);
        //加载指数动画
        ivRotate(pro);
        // Switches to the result panel; unlike index 0 this leaves the typed values in the fields.
        setShowLayout(1);

        LogUtil.e("BMI指数=" + bmi + "pro=" + pro);
    }

    @Override
    @OnClick(R.id.bmi_calc_btn)
    protected void widgetClick(View view) {
        // Reached through the binding class's click listener. The emptiness checks use the
        // untrimmed text, so whitespace-only input passes them and is then rejected by the parse
        // in calcBMI.
        switch (view.getId()) {
            case R.id.bmi_calc_btn:
                if (TextUtils.isEmpty(bmiHeightEdit.getText().toString())) {
                    return;
                }
                if (TextUtils.isEmpty(bmiWeightEdit.getText().toString())) {
                    return;
                }
                calcBMI();
                break;
        }
    }


    /**
     * Alternative needle rotation that truncates the angle to an int, pivots on the view's
     * bottom-right corner and lasts 1 second without keeping its final angle; it shares begin with
     * ivRotate, so calling either one shifts the other's start angle.
     */
    protected void startAnimation(double angle) {
        AnimationSet as = new AnimationSet(true);
        int end = (int) angle;
        Log.i("", "********************begin:" + begin + "***end:" + end);
        RotateAnimation ra = new RotateAnimation(begin, end,
                RotateAnimation.RELATIVE_TO_SELF, 1f, RotateAnimation.RELATIVE_TO_SELF, 1f);
        ra.setDuration(1000);
        begin = end;
        as.addAnimation(ra);
        bmiCalcResultIndex.startAnimation(as);
    }

    //旋转函数
    private void ivRotate(float todegrees) {//需要旋转到的角度
        //生成一个rotate对象 前两个参数是开始旋转的角度与结束的角度，中间两个参数是定义旋转圆点的x坐标以及他自身的定位类型，
        //后边那两个参数是定义 旋转圆点的y 坐标以及他自身的定位类型
        rotateAnimation = new RotateAnimation(begin, todegrees, RotateAnimation.RELATIVE_TO_SELF, 0.6f, RotateAnimation.RELATIVE_TO_SELF, 0.9f);
        // The pivot sits at 60% of the width and 90% of the height of the needle image; keeping
        // the final frame is what leaves the needle at todegrees, so begin must match it for the
        // next turn to look continuous.
        rotateAnimation.setDuration(1500);//设置旋转过程所持续的时间
        rotateAnimation.setFillAfter(true);//是否在旋转结束后仍旧显示动画效果
        bmiCalcResultIndex.startAnimation(rotateAnimation);//设置让ImageView去启动对应的动画
        begin = todegrees;//下次旋转从当前角度开始
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the dialog and the animation are no longer reachable
        // through this destroyed activity.
        toolShareDialog = null;
        rotateAnimation = null;
    }
}
