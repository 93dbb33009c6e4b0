/*
 * Shows a blood pressure screen that classifies two whole numbers typed by the user into a tip
 * text and a stage image, alongside a fixed reference table by age band. initView fills the table
 * from six hard-coded rows and wires the title bar. It also opens the input page and builds the
 * date picker. widgetClick sends the date row to the picker and the button to setBloodCalc.
 * setBloodCalc parses both fields and picks exactly one branch, then switches to the result page
 * through setShowLayout; the title's return button switches back. The picked date is only
 * displayed and stored, and is not used in the classification.
 */
package com.alnora.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.data.ToolShareDialog;
import com.alnora.model.BloodCalcMode;
import com.alnora.view.CalcTopTitleView;
import com.alnora.view.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BloodCalcActivity extends BaseActivity{

    @BindView(R.id.blood_title_layout) CalcTopTitleView bloodTitleLayout;
    @BindView(R.id.blood_date_txt) TextView bloodDateTxt;
    @BindView(R.id.blood_date_layout) RelativeLayout bloodDateLayout;
    @BindView(R.id.blood_select_man) RadioButton bloodSelectMan;
    @BindView(R.id.blood_select_woman) RadioButton bloodSelectWoman;
    @BindView(R.id.blood_shousuo_edit) EditText bloodShousuoEdit;
    @BindView(R.id.blood_shousuo_txt) TextView bloodShousuoTxt;
    @BindView(R.id.blood_shousuo_layout) RelativeLayout bloodShousuoLayout;
    @BindView(R.id.blood_shuzhang_edit) EditText bloodShuzhangEdit;
    @BindView(R.id.blood_shuzhang_txt) TextView bloodShuzhangTxt;
    @BindView(R.id.blood_shuzhang_layout) RelativeLayout bloodShuzhangLayout;
    @BindView(R.id.bloold_calc_btn) Button blooldCalcBtn;
    @BindView(R.id.blood_ref_index_layout) LinearLayout bloodRefIndexLayout;
    @BindView(R.id.blood_stage_img) ImageView bloodStageImg;
    @BindView(R.id.blood_result_tips) TextView bloodResultTips;
    @BindView(R.id.blood_calc_result) LinearLayout bloodCalcResult;
    @BindView(R.id.blood_calc_page) LinearLayout bloodCalcPage;
    @BindView(R.id.blood_layout) LinearLayout bloodLayout;

    /**
     * time holds the date-time string captured once in setDateDialog and is where the picker
     * opens; date keeps its date part; birthdayDate receives each value the picker returns.
     */
    private String time,date,birthdayDate;
    ToolShareDialog toolShareDialog;
    private CustomDatePicker datePicker;//自定义日期选择器

    @Override
    protected int getLayoutId() {
        return R.layout.blood_calc_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The share dialog is built before the title listener is set, so the more button always
        // has an instance to show.
        toolShareDialog = new ToolShareDialog(this,bloodLayout,9);
        // Each row is five strings shown as given, with no parsing; which getter returns which
        // argument depends on the constructor, so keep that order matched to the row columns
        // filled below.
        List<BloodCalcMode> bloodCalcModes = new ArrayList<>();
        bloodCalcModes.add(new BloodCalcMode("0-15","105","70","100","65"));
        bloodCalcModes.add(new BloodCalcMode("16-25","115","73","110","70"));
        bloodCalcModes.add(new BloodCalcMode("26-35","117","75","114","73"));
        bloodCalcModes.add(new BloodCalcMode("36-45","124","80","122","77"));
        bloodCalcModes.add(new BloodCalcMode("46-55","134","82","134","79"));
        bloodCalcModes.add(new BloodCalcMode("56-65","148","84","145","82"));

        for(BloodCalcMode bloodCalcMode : bloodCalcModes){
            // Passing the result layout as parent with attachToRoot false gives the row that
            // parent's layout params without attaching it there; the row is added to the reference
            // table at the end of the loop instead.
            View bloodView =  LayoutInflater.from(this).inflate(R.layout.blood_item_layout, bloodCalcResult, false);
            TextView bloodItemAge = (TextView)bloodView.findViewById(R.id.blood_item_age);
            TextView bloodItemShousuoMan = (TextView)bloodView.findViewById(R.id.blood_item_shousuo_man);
            TextView bloodItemShuzhangMan = (TextView)bloodView.findViewById(R.id.blood_item_shuzhang_man);
            TextView bloodItemShousuoWoman = (TextView)bloodView.findViewById(R.id.blood_item_shousuo_woman);
            TextView bloodItemShuzhangWoman = (TextView)bloodView.findViewById(R.id.blood_item_shuzhang_woman);
            bloodItemAge.setText(bloodCalcMode.getAge());
            bloodItemShousuoMan.setText(bloodCalcMode.getShousuoMan());
            bloodItemShuzhangMan.setText(bloodCalcMode.getShuzhangMan());
            bloodItemShousuoWoman.setText(bloodCalcMode.getShousuoWoman());
            bloodItemShuzhangWoman.setText(bloodCalcMode.getShuzhangWoman());
            bloodRefIndexLayout.addView(bloodView);
        }

        // The title bar reports one of three child ids: close finishes the activity, return goes
        // back to the input page, and more opens the share dialog; any other id is ignored.
        bloodTitleLayout.setOnTitleClickListener(new CalcTopTitleView.OnTitleClickListener() {
            @Override
            public void CalcTopTitleOnClicker(View v) {
                switch (v.getId()){
                    case R.id.calc_close_layout:
                        finish();
                        break;
                    case R.id.calc_return_layout:
                        setShowLayout(0);
                        break;
                    case R.id.calc_more_layout:
                        toolShareDialog.showDialog();
                        break;
                }
            }
        });
        // Start on the input page, where the return button stays hidden until a result is shown.
        setShowLayout(0);
        setDateDialog();
    }

    @Override
    protected void setListener() {

    }
    /**
     * Captures the current time once in the yyyy-MM-dd HH:mm pattern and shows its date part. It
     * then builds a picker with 1960-01-01 00:00 and that time as its two date arguments. The
     * picker must exist before the date row is clicked, because widgetClick calls show on it.
     */
    public void setDateDialog() {
        //获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String date = sdf.format(new Date());
        time = date;
        birthdayDate = time;
        // Splitting on the single space in the pattern keeps only the yyyy-MM-dd part.
        this.date = time.split(" ")[0];
        bloodDateTxt.setText(this.date);

        //通过日期字符串初始化日期，格式请用年-月-日 时:分
        datePicker = new CustomDatePicker(this, "请选择日期", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // A picked value updates birthdayDate and the shown date but not time, so each
                // later open of the picker still starts from the initially captured time.
                birthdayDate = time;
                bloodDateTxt.setText(time.split(" ")[0]);
            }
        }, "1960-01-01 00:00", date, 1); // 初始化开始年月
        //不显示时和分
        datePicker.showSpecificTime(false);
        //年不循环滚动，月和日循环滚动
        datePicker.setIsLoop(false);
        datePicker.setDayIsLoop(true);
        datePicker.setMonIsLoop(true);
    }
    /**
     * 0 shows the input page and hides both the result and the return button; any other value
     * shows the result page with the return button.
     */
    public void setShowLayout(int isShowPage){
        if(isShowPage == 0){//显示计算页面
            bloodTitleLayout.isShowReturnLayout(View.GONE);
            bloodCalcPage.setVisibility(View.VISIBLE);
            bloodCalcResult.setVisibility(View.GONE);
        }else{
            bloodTitleLayout.isShowReturnLayout(View.VISIBLE);
            bloodCalcPage.setVisibility(View.GONE);
            bloodCalcResult.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Parses both fields as whole numbers. Empty, decimal or non-numeric text returns early,
     * leaving the page unchanged with no message. For any other pair of ints, exactly one branch
     * below sets the tip and image.
     */
    public void setBloodCalc(){
        int shousuo, shuzhang;
        try {
            shousuo = Integer.parseInt(bloodShousuoEdit.getText().toString().trim());
            shuzhang = Integer.parseInt(bloodShuzhangEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }

        // When both values are at or above the thresholds, the grade follows the higher of two
        // bands. The shousuo bands are 140-159, 160-179 and 180+, and the shuzhang bands are
        // 90-99, 100-109 and 110+. For example, 150 and 105 land in the second shuzhang band and
        // pick high2, while 185 and 95 pick high3.
        if(shousuo >= 140 && shuzhang >= 90){//标准对应收缩压140mmHg或舒张压90高血压
            if(shousuo >= 140 && shousuo <= 159 && shuzhang >= 90 && shuzhang <= 99){
                bloodResultTips.setText("你当前的血压偏高,确认为一级高血压");
                bloodStageImg.setImageResource(R.mipmap.high1);
            }else if(shousuo >= 140 && shousuo <= 159 && shuzhang > 99 && shuzhang <= 109){
                bloodResultTips.setText("你当前的血压偏高，疑似二级高血压");
                bloodStageImg.setImageResource(R.mipmap.high2);
            }else if(shousuo >= 140 && shousuo <= 159 && shuzhang > 109){
                bloodResultTips.setText("你当前的血压偏高，疑似三级高血压");
                bloodStageImg.setImageResource(R.mipmap.high3);
            }else if(shousuo > 159 && shousuo <= 179 && shuzhang >= 90 && shuzhang <= 99){
                bloodResultTips.setText("你当前的血压偏高，疑似二级高血压");
                bloodStageImg.setImageResource(R.mipmap.high2);
            }else if(shousuo > 159 && shousuo <= 179 && shuzhang > 99 && shuzhang <= 109){//2级高血压：收缩压在160~179mmHg舒张压在100~109mmHg
                bloodResultTips.setText("你当前的血压偏高，确认为二级高血压");
                bloodStageImg.setImageResource(R.mipmap.high2);
            }else if(shousuo > 159 && shousuo <= 179 && shuzhang > 109){
                bloodResultTips.setText("你当前的血压偏高，疑似三级高血压");
                bloodStageImg.setImageResource(R.mipmap.high3);
            }else if(shousuo > 179 && shuzhang >= 90 && shuzhang <= 99){//3级高血压：收缩压180mmHg或舒张压110mmHg
                bloodResultTips.setText("你当前的血压偏高，疑似三级高血压");
                bloodStageImg.setImageResource(R.mipmap.high3);
            }else if(shousuo > 179 && shuzhang > 99 && shuzhang <= 109){
                bloodResultTips.setText("你当前的血压偏高，疑似三级高血压");
                bloodStageImg.setImageResource(R.mipmap.high3);
            }else if(shousuo > 179 && shuzhang > 109){
                bloodResultTips.setText("你当前的血压偏高，确认为三级高血压");
                bloodStageImg.setImageResource(R.mipmap.high3);
            }
        }else if((shousuo >= 140 && shuzhang < 90) || (shousuo < 140 && shuzhang >= 90)){
            bloodResultTips.setText("你当前的血压偏高，疑似高血压");
            bloodStageImg.setImageResource(R.mipmap.high);
        }else if(shousuo < 140 && shousuo >= 90 && shuzhang >= 60 && shuzhang < 90){//正常血压收缩压是90~139mmHg；舒张压是60~89mmHg
            bloodResultTips.setText("你当前的血压正常，请继续保持");
            bloodStageImg.setImageResource(R.mipmap.normal);
        }else if(shousuo < 140 && shousuo >= 90 && shuzhang < 60){//舒张压低于60mmHg
            bloodResultTips.setText("你当前的血压偏低，疑似低血压");
            bloodStageImg.setImageResource(R.mipmap.low);
        }else if(shousuo < 90){//收缩压低于90mmHg
            bloodResultTips.setText("你当前的血压偏低，请注意调养");
            bloodStageImg.setImageResource(R.mipmap.low);
        }
        // Reached for every successfully parsed pair, so the result page always replaces the input
        // page after a parse.
        setShowLayout(1);
    }

    /**
     * Both ids are routed here by the binding class: the date row opens the picker at time, and
     * the button runs the classification.
     */
    @Override
    @OnClick({R.id.blood_date_layout,R.id.bloold_calc_btn})
    protected void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.blood_date_layout:
                datePicker.show(time); // 时间日期picker
                break;
            case R.id.bloold_calc_btn:
                setBloodCalc();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing these references after super.onDestroy drops the activity's hold on the dialog
        // and picker, both of which were given this activity when built.
        toolShareDialog = null;
        datePicker = null;
    }
}
