/*
 * Blood-alcohol estimator screen: the user types a body weight and a volume drunk, then picks a
 * strength from a fixed label list and an elapsed time from entries loaded from the alcohol.xml
 * asset. The calculate button turns these inputs into an estimated milligram figure per 100 ml of
 * blood. The position of the chosen time, kept in timePos, selects the AlcoholMode whose index
 * scales the result. That only works because the time dialog's list is built from alcoholList in
 * the same order. The input page and the result page share the screen, switched by setShowLayout
 * and by the title bar's return action, alongside a share dialog and a collapsible regulations
 * panel.
 */
package com.alnora.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.data.ToolShareDialog;
import com.alnora.dialog.SelectCommDialog;
import com.alnora.model.AlcoholMode;
import com.alnora.util.FileUtils;
import com.alnora.util.LogUtil;
import com.alnora.util.XmlHelper;
import com.alnora.view.CalcTopTitleView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AlcoholCalcActivity extends BaseActivity {

	@BindView(R.id.alcohol_title_layout)
	CalcTopTitleView alcoholTitleLayout;
	@BindView(R.id.alcohol_weight_edit)
	EditText alcoholWeightEdit;
	@BindView(R.id.alcohol_weight_txt)
	TextView alcoholWeightTxt;
	@BindView(R.id.alcohol_weight_layout)
	RelativeLayout alcoholWeightLayout;
	@BindView(R.id.alcohol_ml_edit)
	EditText alcoholMlEdit;
	@BindView(R.id.alcohol_ml_txt)
	TextView alcoholMlTxt;
	@BindView(R.id.alcohol_ml_layout)
	RelativeLayout alcoholMlLayout;
	@BindView(R.id.alcohol_degree_txt)
	TextView alcoholDegreeTxt;
	@BindView(R.id.alcohol_degree_layout)
	RelativeLayout alcoholDegreeLayout;
	@BindView(R.id.alcohol_time_txt)
	TextView alcoholTimeTxt;
	@BindView(R.id.alcohol_time_layout)
	RelativeLayout alcoholTimeLayout;
	@BindView(R.id.alcohol_calc_btn)
	Button alcoholCalcBtn;
	@BindView(R.id.alcohol_prompt_layout)
	RelativeLayout alcoholPromptLayout;
	@BindView(R.id.alcohol_calc_page)
	LinearLayout alcoholCalcPage;
	@BindView(R.id.alcohol_stage_tv)
	TextView alcoholStageTv;
	@BindView(R.id.alcohol_txt)
	TextView alcoholTxt;
	@BindView(R.id.alcohol_stage_img)
	ImageView alcoholStageImg;
	@BindView(R.id.alcohol_result_tips)
	TextView alcoholResultTips;
	@BindView(R.id.alcohol_share_btn)
	Button alcoholShareBtn;
	@BindView(R.id.alcohol_calc_result)
	LinearLayout alcoholCalcResult;
	@BindView(R.id.alcohol_degree_content)
	TextView alcoholDegreeContent;
	@BindView(R.id.alcohol_time_content)
	TextView alcoholTimeContent;
	@BindView(R.id.regulations_prompt_view)
	ScrollView regulationsPrompt;
	@BindView(R.id.alcohol_calc_layout)
	LinearLayout alcoholLayout;

	/**
	 * Both dialogs are built once in initView and reused; each callback writes the picked value
	 * into the matching content TextView.
	 */
	private SelectCommDialog degreeDialog;
	private SelectCommDialog timeDialog;
	ToolShareDialog toolShareDialog;

	/**
	 * Time/index entries parsed from alcohol.xml. The time dialog lists them in this same order,
	 * so a dialog position is also an index into this list. The list is emptied in onDestroy.
	 */
	private List<AlcoholMode> alcoholList;
	/**
	 * Position of the chosen time in alcoholList. It stays -1 until the user picks one, and while
	 * it is -1 alcoholCalcResult opens the time dialog instead of computing.
	 */
	private int timePos = -1;

	/**
	 * The regulations panel starts hidden; each tap on the prompt layout flips this flag and
	 * showRegulations applies it.
	 */
	private boolean isShowRegul = false;

	private String userCode = "";

	@Override
	protected void initData() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.alcohol_calc_layout;
	}

	@Override
	protected void initView() {
		toolShareDialog = new ToolShareDialog(this, alcoholLayout, 10);

		// Must run before setTimeNum, which iterates this list to build the time labels.
		alcoholList = XmlHelper.getInstance().getList(AlcoholMode.class, FileUtils.getResourceAssetsXML(this, "alcohol.xml"), "AlcoholMode");
		userCode = MyApplication.getUserCode();

		// Applies the initial hidden regulations state and starts on the input page.
		showRegulations();
		setShowLayout(0);

		// Close finishes the screen, more opens the share dialog, and return goes back to the
		// input page without clearing what was entered.
		alcoholTitleLayout.setOnTitleClickListener(view -> {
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
        isGetReportCategory();
		setDegreeDialog();
		setTimeNum();
	}

    /**
     * Requests report categories only when the app-wide cached list is null or empty. Both
     * callbacks here are empty, so this screen does nothing with the reply.
     */
    public void isGetReportCategory(){
        if (MyApplication.getInformCategoryList()==null || MyApplication.getInformCategoryList().size()<=0)
            new CommentData() {
                @Override
                public <T> void netComplete(T data) {

                }
                @Override
                public void netErr() {
                }
            }.getReportCategory();
    }

	/**
	 * Each label starts with the strength number followed by 度. The callback keeps only the text
	 * before the first 度, so "40度 中度烈酒" shows as "40", which alcoholCalcResult later parses as the
	 * percentage. A label without 度 would make substring throw.
	 */
	public void setDegreeDialog() {
		List<String> degreeList = new ArrayList<>();
		degreeList.add("3.3度 鸡尾 啤酒");
		degreeList.add("3.6度 鸡尾 啤酒");
		degreeList.add("4度 鸡尾 啤酒");
		degreeList.add("5度 鸡尾 啤酒");
		degreeList.add("6度 鸡尾 啤酒");
		degreeList.add("7度 鸡尾 啤酒");
		degreeList.add("8度 啤酒 葡萄酒");
		degreeList.add("10度啤酒 葡萄酒");
		degreeList.add("11度 啤酒 葡萄酒");
		degreeList.add("12度 啤酒 葡萄酒");
		degreeList.add("12.5度 葡萄酒 甜酒");
		degreeList.add("13度 葡萄酒 甜酒");
		degreeList.add("18度葡萄酒 甜酒");
		degreeList.add("23度 低度烈酒");
		degreeList.add("28度 低度烈酒");
		degreeList.add("33度 低度烈酒");
		degreeList.add("35度 中度烈酒");
		degreeList.add("10度啤酒 葡萄酒");
		degreeList.add("38度 中度烈酒");
		degreeList.add("39度 中度烈酒");
		degreeList.add("40度 中度烈酒");
		degreeList.add("43度 高度烈酒");
		degreeList.add("45度 高度烈酒");
		degreeList.add("48度 高度烈酒");
		degreeList.add("50度 中度烈酒");
		degreeList.add("52度 中度烈酒");
		degreeList.add("53度 中度烈酒");
		degreeList.add("56度 极度烈酒");
		degreeList.add("60度 极度烈酒");
		degreeList.add("62度 极度烈酒");
		degreeList.add("68度 极度烈酒");
		degreeList.add("75度 原浆酒");
		degreeList.add("95度 这是酒精");

		degreeDialog = new SelectCommDialog(AlcoholCalcActivity.this, 1, degreeList, (year, year_pos) ->
				alcoholDegreeContent.setText(year.substring(0, year.indexOf("度"))));
	}

	/**
	 * Labels are the time plus 小时. The callback records the list position in timePos and shows
	 * only the text before 小.
	 */
	public void setTimeNum() {
		List<String> timeList = new ArrayList<>();

		for (AlcoholMode mode : alcoholList) {
			timeList.add(mode.getTime() + "小时");
		}

		timeDialog = new SelectCommDialog(AlcoholCalcActivity.this, 1, timeList, (month, month_pos) -> {
			timePos = month_pos;
			alcoholTimeContent.setText(month.substring(0, month.indexOf("小")));
		});
	}

	/**
	 * 0 shows the input page and hides the return button; any other value shows the result page
	 * with the return button.
	 */
	public void setShowLayout(int display) {
		if (display == 0) {
			alcoholTitleLayout.isShowReturnLayout(View.GONE);
			alcoholCalcPage.setVisibility(View.VISIBLE);
			alcoholCalcResult.setVisibility(View.GONE);
		} else {
			alcoholTitleLayout.isShowReturnLayout(View.VISIBLE);
			alcoholCalcPage.setVisibility(View.GONE);
			alcoholCalcResult.setVisibility(View.VISIBLE);
		}
	}

	public void alcoholCalcResult() {
		DecimalFormat df = new DecimalFormat("##0.00");
		// Without a time there is no AlcoholMode to scale by, so the time dialog is opened and
		// nothing is computed.
		if (timePos < 0) {
			timeDialog.show();
			return;
		}
		AlcoholMode alcoholMode = alcoholList.get(timePos);
		LogUtil.e("酒精浓度时间=" + alcoholMode.toString());

		double degree;
		double weight;
		double ml;
		// If any of the three fields is empty or not numeric, Double.valueOf throws and the method
		// returns silently, leaving the screen unchanged.
		try {
			degree = Double.valueOf(alcoholDegreeContent.getText().toString().trim());
			weight = Double.valueOf(alcoholWeightEdit.getText().toString().trim());
			ml = Double.valueOf(alcoholMlEdit.getText().toString().trim());
		} catch (NumberFormatException e) {
			return;
		}
		alcoholStageTv.setText("你当前100ml血液酒精含量");
		// Example: 500 ml at 5 degrees, 60 kg, index 1 gives 500×0.05×0.8 = 20, divided by 60×0.65
		// = 39 is 0.5128, times 100 is 51.28. That shows as "51.28mg" and falls in the 20–80 band.
		// A weight of 0 gives infinity, which reaches the final else.
		double a = ((ml * (degree / 100) * 0.8) / (weight * 0.65) * 100) * alcoholMode.getAlcoholIndex();
		alcoholTxt.setText(df.format(a) + "mg");
		// Bands are upper-inclusive at 10, 20, 80, 800, 1500 and 2000; anything above 2000 takes
		// the last image and tip.
		if (a <= 10) {
			alcoholStageImg.setImageResource(R.mipmap.alcoholcalculation4);
			alcoholResultTips.setText("你喝的不是酒是寂寞，该干嘛干嘛去");
		} else if (a > 10 && a <= 20) {
			alcoholStageImg.setImageResource(R.mipmap.alcoholcalculation2);
			alcoholResultTips.setText("你当前挺清醒的");
		} else if (a > 20 && a <= 80) {
			alcoholStageImg.setImageResource(R.mipmap.alcoholcalculation3);
			alcoholResultTips.setText("小心，你当前不能开车");
		} else if (a > 80 && a <= 800) {
			alcoholStageImg.setImageResource(R.mipmap.alcoholcalculation1);
			alcoholResultTips.setText("酱酱提醒你，一定别开车");
		} else if (a > 800 && a <= 1500) {
			alcoholStageImg.setImageResource(R.mipmap.alcoholcalculation5);
			alcoholResultTips.setText("你没有酒精中毒已经是运气了，好好休息吧");
		} else if (a > 1500 && a <= 2000) {
			alcoholStageImg.setImageResource(R.mipmap.alcoholcalculation6);
			alcoholResultTips.setText("人是受不了那么多酒精摄入的，快去医院");
		} else {
			alcoholStageImg.setImageResource(R.mipmap.alcoholcalculation7);
			alcoholResultTips.setText("你确定你喝了那么多酒？别瞎玩可以吗？");
		}

		// Switches pages only after every result view has been filled.
		setShowLayout(1);
	}

	/**
	 * The binding class forwards clicks on these five ids to this method.
	 */
	@OnClick({R.id.alcohol_degree_layout, R.id.alcohol_time_layout, R.id.alcohol_calc_btn, R.id.alcohol_prompt_layout, R.id.alcohol_share_btn})
	@Override
	protected void widgetClick(View v) {
		switch (v.getId()) {
			case R.id.alcohol_degree_layout:
				degreeDialog.show();
				break;
			case R.id.alcohol_time_layout:
				timeDialog.show();
				break;
			case R.id.alcohol_calc_btn:
				alcoholCalcResult();
				break;
			case R.id.alcohol_prompt_layout:
				isShowRegul = !isShowRegul;
				showRegulations();
				break;
			case R.id.alcohol_share_btn:
				toolShareDialog.showDialog();
				break;
		}
	}

	public void showRegulations() {
		if (isShowRegul) {
			regulationsPrompt.setVisibility(View.VISIBLE);
		} else {
			regulationsPrompt.setVisibility(View.GONE);
		}
	}

	/**
	 * The list is emptied after the base class's teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		toolShareDialog = null;
		alcoholList.clear();
	}

	@Override
	protected void setListener() {

	}
}
