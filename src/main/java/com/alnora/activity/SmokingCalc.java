/*
 * Screen for a smoking-cost calculation, with an input page and a result page that share one
 * layout. setShowLayout swaps which page is visible, changes the title text, and shows or hides
 * the return button. initView builds the share dialog over the whole layout, wires the share
 * button and the title bar actions, and opens on the input page. It also requests the report
 * category list when the application does not hold one yet. SmokingCalc_ViewBinding assigns the
 * annotated view fields by id.
 */
package com.alnora.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.data.ToolShareDialog;
import com.alnora.view.CalcTopTitleView;

/**
 * 类描述：吸烟氪金计算代码
 */
public class SmokingCalc extends BaseActivity {
    /**
     * Each BindView id is looked up by SmokingCalc_ViewBinding, and a missing id or a view of
     * another type makes that lookup throw, so layout and field types must stay in step.
     */
    @BindView(R.id.smoking_title_layout)//自定义标题栏
            CalcTopTitleView smokingTitleLayout;
    @BindView(R.id.smoking_price_txt)//每包香烟的价格
            TextView smokingPriceTxt;
    @BindView(R.id.smoking_price_layout)
    RelativeLayout smokingPriceLayout;
    @BindView(R.id.smoking_frequency_txt)
//每天吸烟的次数
            TextView smokingFrequencyTxt;
    @BindView(R.id.smoking_frequency_layout)
    RelativeLayout smokingFrequencyLayout;
    @BindView(R.id.smoke_age_txt)//吸烟的年龄
            TextView smokeAgeTxt;
    @BindView(R.id.smoke_age_layout)
    RelativeLayout smokeAgeLayout;
    @BindView(R.id.smoking_calc_btn)//吸烟氪金计算btn
            Button smokingCalcBtn;
    @BindView(R.id.smoking_calc_page)//吸烟氪金页面
            LinearLayout smokingCalcPage;
    @BindView(R.id.smoking_stage_tv)// 吸烟阶段
            TextView smokingStageTv;
    @BindView(R.id.smoking_amount_txt)//吸烟总花费金额
            TextView smokingAmountTxt;
    @BindView(R.id.smoking_stage_img)//吸烟阶段图片
            ImageView smokingStageImg;
    @BindView(R.id.smoking_result_tips)//吸烟阶段提示语
            TextView smokingResultTips;
    @BindView(R.id.smoking_share_btn)//吸烟分享按钮
            Button smokingShareBtn;
    @BindView(R.id.smoking_calc_result)//吸烟计算结果
            LinearLayout smokingCalcResult;
    @BindView(R.id.smoking_layout)//总界面
            LinearLayout smokingLayout;
    /**
     * Built in initView, so it is null until then, and both the share button and the title bar's
     * more action show this same instance.
     */
    ToolShareDialog toolShareDialog;//分享弹框
    /**
     * Only a message whose what is 1 closes the activity; any other value is ignored after the
     * base handling.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                finish();
            }
        }
    };

    /**
     * Passing 0 shows the input page with the return button hidden; any other value, e.g. 1, shows
     * the result page with the return button visible so the user can come back to input.
     */
    public void setShowLayout(int i) {
        if (i == 0) {
            smokingTitleLayout.isShowReturnLayout(View.GONE);
            smokingCalcPage.setVisibility(View.VISIBLE);
            smokingCalcResult.setVisibility(View.GONE);
            smokingTitleLayout.setTitleTv("吸烟氪金");
        } else {
            smokingTitleLayout.isShowReturnLayout(View.VISIBLE);
            smokingCalcPage.setVisibility(View.GONE);
            smokingCalcResult.setVisibility(View.VISIBLE);
            smokingTitleLayout.setTitleTv("吸烟氪金计算结果");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.smoking_calc_layout;
    }

    @Override
    protected void initView() {
        // The dialog is anchored on the root layout; the 8 is passed through unchanged.
        toolShareDialog = new ToolShareDialog(SmokingCalc.this, smokingLayout, 8);
        smokingShareBtn.setOnClickListener(v -> toolShareDialog.showDialog());
        // Must run after the dialog and bindings exist, because it touches the title view and both
        // pages.
        setShowLayout(0);
        /* 标题监听 */
        smokingTitleLayout.setOnTitleClickListener((view) -> {
                    switch (view.getId()) {
                        case R.id.calc_return_layout:
                            setShowLayout(0);
                            break;
                        case R.id.calc_close_layout:
                            finish();
                            break;
                        case R.id.calc_more_layout:
                            toolShareDialog.showDialog();
                            break;
                    }
                }
        );
        wxShareListener();
        isGetReportCategory();
    }


    /* 判断举报数据是否启动APP获取 */
    public void isGetReportCategory() {
        // The null check comes first so size() is never called on a null list; a non-empty list
        // skips the request.
        if (MyApplication.getInformCategoryList() == null || MyApplication.getInformCategoryList().size() <= 0) {
            // Both callbacks are empty, so this screen takes no action on the outcome of the
            // request.
            new CommentData() {
                @Override
                public <T> void netComplete(T data) {
                }

                @Override
                public void netErr() {
                }
            }.getReportCategory();
        }
    }

    public void wxShareListener() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }
}
