/*
 * Connects FragmentJiangZi's annotated fields to the views under a given root, and sends clicks on
 * the weather, notepad, remind and select panels to widgetClick. The constructor looks up each
 * required id and checks its type. For the four clickable panels, it also keeps the view in its
 * own field and attaches a debouncing listener. unbind reverses this by nulling the fragment's
 * fields and detaching those listeners. A second unbind throws.
 */
package com.alnora.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;

public class FragmentJiangZi_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is what marks the bindings as already cleared.
     */
    private FragmentJiangZi target;

    /**
     * Each of these four fields holds one clicked panel, so unbind can still detach its listener
     * after the fragment's own fields are nulled.
     */
    private View view2131296806;

    private View view2131296804;

    private View view2131296802;

    private View view2131296803;

    @UiThread
    public FragmentJiangZi_ViewBinding(final FragmentJiangZi target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source; the description string names the field and
        // method in the error.
        view = Utils.findRequiredView(source, R.id.jiang_zi_weather, "field 'jiangZiWeather' and method 'widgetClick'");
        // Fails if the found view is not a RelativeLayout, which keeps the field's declared type
        // valid.
        target.jiangZiWeather = Utils.castView(view, R.id.jiang_zi_weather, "field 'jiangZiWeather'", RelativeLayout.class);
        view2131296806 = view;
        // Ignores repeat clicks that arrive before the listener re-enables itself on the main
        // thread, then forwards the view to widgetClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jiang_zi_notepad, "field 'jiangZiNotepad' and method 'widgetClick'");
        target.jiangZiNotepad = Utils.castView(view, R.id.jiang_zi_notepad, "field 'jiangZiNotepad'", LinearLayout.class);
        view2131296802 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jiang_zi_remind, "field 'jiangZiRemind' and method 'widgetClick'");
        target.jiangZiRemind = Utils.castView(view, R.id.jiang_zi_remind, "field 'jiangZiRemind'", LinearLayout.class);
        view2131296803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        // Views without click handling are looked up and type-checked in one call, and no extra
        // reference is kept for them.
        target.weatherCelsiusTxt = Utils.findRequiredViewAsType(source, R.id.weather_celsius_txt, "field 'weatherCelsiusTxt'", TextView.class);
        target.weatherAddressTxt = Utils.findRequiredViewAsType(source, R.id.weather_address_txt, "field 'weatherAddressTxt'", TextView.class);
        target.weatherDateTxt = Utils.findRequiredViewAsType(source, R.id.weather_date_txt, "field 'weatherDateTxt'", TextView.class);
        target.weatherIconImg = Utils.findRequiredViewAsType(source, R.id.weather_icon_img, "field 'weatherIconImg'", ImageView.class);
        target.weatherDetailTxt = Utils.findRequiredViewAsType(source, R.id.weather_detail_txt, "field 'weatherDetailTxt'", TextView.class);
        target.weatherAirQualityTxt = Utils.findRequiredViewAsType(source, R.id.weather_air_quality_txt, "field 'weatherAirQualityTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jiang_zi_select, "field 'jiangZiSelect' and method 'widgetClick'");
        target.jiangZiSelect = Utils.castView(view, R.id.jiang_zi_select, "field 'jiangZiSelect'", LinearLayout.class);
        view2131296804 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        // Bound last; initView still guards it against null before configuring the refresh layout.
        target.simpleRefresh = Utils.findRequiredViewAsType(source, R.id.simple_refresh, "field 'simpleRefresh'", SimpleRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentJiangZi target = this.target;
        // A second call ends here with an exception instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later call hits the check above.
        this.target = null;

        target.jiangZiWeather = null;
        target.jiangZiNotepad = null;
        target.jiangZiRemind = null;
        target.weatherCelsiusTxt = null;
        target.weatherAddressTxt = null;
        target.weatherDateTxt = null;
        target.weatherIconImg = null;
        target.weatherDetailTxt = null;
        target.weatherAirQualityTxt = null;
        target.jiangZiSelect = null;
        target.simpleRefresh = null;

        // Detaching the listeners drops their captured reference to the fragment; each field is
        // then nulled so the views are released too.
        view2131296806.setOnClickListener(null);
        view2131296806 = null;
        view2131296802.setOnClickListener(null);
        view2131296802 = null;
        view2131296803.setOnClickListener(null);
        view2131296803 = null;
        view2131296804.setOnClickListener(null);
        view2131296804 = null;
    }
}
