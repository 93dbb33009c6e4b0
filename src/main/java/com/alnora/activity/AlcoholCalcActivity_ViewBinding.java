/*
 * Wires AlcoholCalcActivity's annotated fields and click handler to its inflated layout using
 * ButterKnife's Utils helpers. The constructor looks up each id under the given root view, casts
 * it to the field's type and assigns it into the activity. The five clickable views also get a
 * debouncing listener that forwards to widgetClick. They are kept in fields so that unbind can
 * detach those listeners. unbind then nulls every bound field and stored view, and it may run only
 * once per binding.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

public class AlcoholCalcActivity_ViewBinding implements Unbinder {
	/**
	 * The activity being filled in. It becomes null in unbind, which is how a second unbind call
	 * is detected.
	 */
	private AlcoholCalcActivity target;

	/**
	 * These five fields hold the clickable views, in order: degree layout, time layout, calc
	 * button, prompt layout and share button. They are kept only so unbind can remove their
	 * listeners.
	 */
	private View view2131296333;
	private View view2131296344;
	private View view2131296328;
	private View view2131296338;
	private View view2131296340;

	/**
	 * Uses the window's decor view as the lookup root, so the activity's content must already be
	 * set before this runs.
	 */
	@UiThread
	public AlcoholCalcActivity_ViewBinding(AlcoholCalcActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AlcoholCalcActivity_ViewBinding(final AlcoholCalcActivity target, View source) {
		this.target = target;

		View view;
		target.alcoholTitleLayout = Utils.findRequiredViewAsType(source, R.id.alcohol_title_layout, "field 'alcoholTitleLayout'", CalcTopTitleView.class);
		target.alcoholWeightEdit = Utils.findRequiredViewAsType(source, R.id.alcohol_weight_edit, "field 'alcoholWeightEdit'", EditText.class);
		target.alcoholWeightTxt = Utils.findRequiredViewAsType(source, R.id.alcohol_weight_txt, "field 'alcoholWeightTxt'", TextView.class);
		target.alcoholWeightLayout = Utils.findRequiredViewAsType(source, R.id.alcohol_weight_layout, "field 'alcoholWeightLayout'", RelativeLayout.class);
		target.alcoholMlEdit = Utils.findRequiredViewAsType(source, R.id.alcohol_ml_edit, "field 'alcoholMlEdit'", EditText.class);
		target.alcoholMlTxt = Utils.findRequiredViewAsType(source, R.id.alcohol_ml_txt, "field 'alcoholMlTxt'", TextView.class);
		target.alcoholMlLayout = Utils.findRequiredViewAsType(source, R.id.alcohol_ml_layout, "field 'alcoholMlLayout'", RelativeLayout.class);
		target.alcoholDegreeTxt = Utils.findRequiredViewAsType(source, R.id.alcohol_degree_txt, "field 'alcoholDegreeTxt'", TextView.class);
		// findRequiredView and castView are used separately here because the same view must also
		// be stored and given a listener.
		view = Utils.findRequiredView(source, R.id.alcohol_degree_layout, "field 'alcoholDegreeLayout' and method 'widgetClick'");
		target.alcoholDegreeLayout = Utils.castView(view, R.id.alcohol_degree_layout, "field 'alcoholDegreeLayout'", RelativeLayout.class);
		view2131296333 = view;
		// ButterKnife's debouncing listener ignores further clicks on any debounced view until a
		// reset posted to the main thread runs, so a quick double tap reaches widgetClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.widgetClick(p0);
			}
		});
		target.alcoholTimeTxt = Utils.findRequiredViewAsType(source, R.id.alcohol_time_txt, "field 'alcoholTimeTxt'", TextView.class);
		view = Utils.findRequiredView(source, R.id.alcohol_time_layout, "field 'alcoholTimeLayout' and method 'widgetClick'");
		target.alcoholTimeLayout = Utils.castView(view, R.id.alcohol_time_layout, "field 'alcoholTimeLayout'", RelativeLayout.class);
		view2131296344 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.widgetClick(p0);
			}
		});
		// Through widgetClick, this button runs alcoholCalcResult.
		view = Utils.findRequiredView(source, R.id.alcohol_calc_btn, "field 'alcoholCalcBtn' and method 'widgetClick'");
		target.alcoholCalcBtn = Utils.castView(view, R.id.alcohol_calc_btn, "field 'alcoholCalcBtn'", Button.class);
		view2131296328 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.widgetClick(p0);
			}
		});
		// Through widgetClick, taps here toggle the regulations panel.
		view = Utils.findRequiredView(source, R.id.alcohol_prompt_layout, "field 'alcoholPromptLayout' and method 'widgetClick'");
		target.alcoholPromptLayout = Utils.castView(view, R.id.alcohol_prompt_layout, "field 'alcoholPromptLayout'", RelativeLayout.class);
		view2131296338 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.widgetClick(p0);
			}
		});
		target.alcoholCalcPage = Utils.findRequiredViewAsType(source, R.id.alcohol_calc_page, "field 'alcoholCalcPage'", LinearLayout.class);
		target.alcoholStageTv = Utils.findRequiredViewAsType(source, R.id.alcohol_stage_tv, "field 'alcoholStageTv'", TextView.class);
		target.alcoholTxt = Utils.findRequiredViewAsType(source, R.id.alcohol_txt, "field 'alcoholTxt'", TextView.class);
		target.alcoholStageImg = Utils.findRequiredViewAsType(source, R.id.alcohol_stage_img, "field 'alcoholStageImg'", ImageView.class);
		target.alcoholResultTips = Utils.findRequiredViewAsType(source, R.id.alcohol_result_tips, "field 'alcoholResultTips'", TextView.class);
		// Through widgetClick, this button opens the share dialog.
		view = Utils.findRequiredView(source, R.id.alcohol_share_btn, "field 'alcoholShareBtn' and method 'widgetClick'");
		target.alcoholShareBtn = Utils.castView(view, R.id.alcohol_share_btn, "field 'alcoholShareBtn'", Button.class);
		view2131296340 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.widgetClick(p0);
			}
		});
		// The remaining views are display-only and get no listener.
		target.alcoholCalcResult = Utils.findRequiredViewAsType(source, R.id.alcohol_calc_result, "field 'alcoholCalcResult'", LinearLayout.class);
		target.alcoholDegreeContent = Utils.findRequiredViewAsType(source, R.id.alcohol_degree_content, "field 'alcoholDegreeContent'", TextView.class);
		target.alcoholTimeContent = Utils.findRequiredViewAsType(source, R.id.alcohol_time_content, "field 'alcoholTimeContent'", TextView.class);
		target.regulationsPrompt = Utils.findRequiredViewAsType(source, R.id.regulations_prompt_view, "field 'regulationsPrompt'", ScrollView.class);
		target.alcoholLayout = Utils.findRequiredViewAsType(source, R.id.alcohol_calc_layout, "field 'alcoholLayout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AlcoholCalcActivity target = this.target;
		// A second call fails here, because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.alcoholTitleLayout = null;
		target.alcoholWeightEdit = null;
		target.alcoholWeightTxt = null;
		target.alcoholWeightLayout = null;
		target.alcoholMlEdit = null;
		target.alcoholMlTxt = null;
		target.alcoholMlLayout = null;
		target.alcoholDegreeTxt = null;
		target.alcoholDegreeLayout = null;
		target.alcoholTimeTxt = null;
		target.alcoholTimeLayout = null;
		target.alcoholCalcBtn = null;
		target.alcoholPromptLayout = null;
		target.alcoholCalcPage = null;
		target.alcoholStageTv = null;
		target.alcoholTxt = null;
		target.alcoholStageImg = null;
		target.alcoholResultTips = null;
		target.alcoholShareBtn = null;
		target.alcoholCalcResult = null;
		target.alcoholDegreeContent = null;
		target.alcoholTimeContent = null;
		target.regulationsPrompt = null;
		target.alcoholLayout = null;
		// Each listener captures the activity, so clearing them stops the views from keeping it
		// reachable after unbinding.
		view2131296333.setOnClickListener(null);
		view2131296333 = null;
		view2131296344.setOnClickListener(null);
		view2131296344 = null;
		view2131296328.setOnClickListener(null);
		view2131296328 = null;
		view2131296338.setOnClickListener(null);
		view2131296338 = null;
		view2131296340.setOnClickListener(null);
		view2131296340 = null;
	}
}
