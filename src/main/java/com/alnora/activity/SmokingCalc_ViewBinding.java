/*
 * Connects SmokingCalc's annotated view fields to the views in its layout, and later releases
 * them. The one-argument constructor uses the activity window's decor view as the search root. The
 * two-argument constructor looks up each id under the given root and stores the cast view in the
 * matching field. unbind clears those fields once, and any further call throws because the target
 * has already been dropped.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnora.R;
import com.alnora.view.CalcTopTitleView;

/**
 * 类描述：吸烟氪金计算绑定代码
 */
public class SmokingCalc_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; null marks them as cleared and is what unbind checks.
     */
    private SmokingCalc target;

    @UiThread
    public SmokingCalc_ViewBinding(SmokingCalc target) {
        // The decor view is the root of the whole window, so the layout must already be inflated,
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmokingCalc_ViewBinding(SmokingCalc target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or the view is not of the
        // requested class, and the quoted field name appears in that message.
        target.smokingTitleLayout = Utils.findRequiredViewAsType(source, R.id.smoking_title_layout, "field 'smokingTitleLayout'", CalcTopTitleView.class);
        target.smokingPriceTxt = Utils.findRequiredViewAsType(source, R.id.smoking_price_txt, "field 'smokingPriceTxt'", TextView.class);
        target.smokingPriceLayout = Utils.findRequiredViewAsType(source, R.id.smoking_price_layout, "field 'smokingPriceLayout'", RelativeLayout.class);
        target.smokingFrequencyTxt = Utils.findRequiredViewAsType(source, R.id.smoking_frequency_txt, "field 'smokingFrequencyTxt'", TextView.class);
        target.smokingFrequencyLayout = Utils.findRequiredViewAsType(source, R.id.smoking_frequency_layout, "field 'smokingFrequencyLayout'", RelativeLayout.class);
        target.smokeAgeTxt = Utils.findRequiredViewAsType(source, R.id.smoke_age_txt, "field 'smokeAgeTxt'", TextView.class);
        target.smokeAgeLayout = Utils.findRequiredViewAsType(source, R.id.smoke_age_layout, "field 'smokeAgeLayout'", RelativeLayout.class);
        target.smokingCalcBtn = Utils.findRequiredViewAsType(source, R.id.smoking_calc_btn, "field 'smokingCalcBtn'", Button.class);
        target.smokingCalcPage = Utils.findRequiredViewAsType(source, R.id.smoking_calc_page, "field 'smokingCalcPage'", LinearLayout.class);
        target.smokingStageTv = Utils.findRequiredViewAsType(source, R.id.smoking_stage_tv, "field 'smokingStageTv'", TextView.class);
        target.smokingAmountTxt = Utils.findRequiredViewAsType(source, R.id.smoking_amount_txt, "field 'smokingAmountTxt'", TextView.class);
        target.smokingStageImg = Utils.findRequiredViewAsType(source, R.id.smoking_stage_img, "field 'smokingStageImg'", ImageView.class);
        target.smokingResultTips = Utils.findRequiredViewAsType(source, R.id.smoking_result_tips, "field 'smokingResultTips'", TextView.class);
        target.smokingShareBtn = Utils.findRequiredViewAsType(source, R.id.smoking_share_btn, "field 'smokingShareBtn'", Button.class);
        target.smokingCalcResult = Utils.findRequiredViewAsType(source, R.id.smoking_calc_result, "field 'smokingCalcResult'", LinearLayout.class);
        target.smokingLayout = Utils.findRequiredViewAsType(source, R.id.smoking_layout, "field 'smokingLayout'", LinearLayout.class);
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        SmokingCalc target = this.target;
        // A second unbind reaches this throw, because the first call has already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a later call hits the guard above
        // instead of repeating the work.
        this.target = null;

        // Nulling every field drops the activity's references to its views; a field added to the
        // binding must also be cleared here.
        target.smokingTitleLayout = null;
        target.smokingPriceTxt = null;
        target.smokingPriceLayout = null;
        target.smokingFrequencyTxt = null;
        target.smokingFrequencyLayout = null;
        target.smokeAgeTxt = null;
        target.smokeAgeLayout = null;
        target.smokingCalcBtn = null;
        target.smokingCalcPage = null;
        target.smokingStageTv = null;
        target.smokingAmountTxt = null;
        target.smokingStageImg = null;
        target.smokingResultTips = null;
        target.smokingShareBtn = null;
        target.smokingCalcResult = null;
        target.smokingLayout = null;
    }
}
