/*
 * Fills WeatherDetailsActivity's view fields from a root view with ButterKnife's required lookups
 * and sends return-item clicks to widgetClick. Construction must follow setContentView, because a
 * missing id or wrong view type throws at once. unbind undoes the binding a single time, nulling
 * every field and detaching the return listener so the view stops referring to the activity.
 */
package com.alnora.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnora.R;

public class WeatherDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private WeatherDetailsActivity target;

  /**
   * Holds the return view so its listener can still be removed after the activity's field is
   * nulled.
   */
  private View weatherReturnView;

  @UiThread
  public WeatherDetailsActivity_ViewBinding(WeatherDetailsActivity target) {
    // Searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherDetailsActivity_ViewBinding(WeatherDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The return item is looked up as a View first so it can be cast into the RelativeLayout field
    // and also given a click listener.
    view = Utils.findRequiredView(source, R.id.weather_return, "field 'weatherReturn' and method 'widgetClick'");
    target.weatherReturn = Utils.castView(view, R.id.weather_return, "field 'weatherReturn'", RelativeLayout.class);
    weatherReturnView = view;
    // The debouncing listener skips clicks that arrive before the last one has been handled, then
    // calls widgetClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The rest are plain required lookups whose text names the field in any error; the first
    // missing id in this order is the one reported.
    target.nowWeatherImg = Utils.findRequiredViewAsType(source, R.id.now_weather_img, "field 'nowWeatherImg'", ImageView.class);
    target.todayWeatherState = Utils.findRequiredViewAsType(source, R.id.today_weather_state, "field 'todayWeatherState'", TextView.class);
    target.todayWeatherRange = Utils.findRequiredViewAsType(source, R.id.today_weather_range, "field 'todayWeatherRange'", TextView.class);
    target.nowWeatherCentigrade = Utils.findRequiredViewAsType(source, R.id.now_weather_centigrade, "field 'nowWeatherCentigrade'", TextView.class);
    target.nowAirQuality = Utils.findRequiredViewAsType(source, R.id.now_air_quality, "field 'nowAirQuality'", TextView.class);
    target.nowWeatherSomatosen = Utils.findRequiredViewAsType(source, R.id.now_weather_somatosen, "field 'nowWeatherSomatosen'", TextView.class);
    target.nowWeatherSomatosenRange = Utils.findRequiredViewAsType(source, R.id.now_weather_somatosen_range, "field 'nowWeatherSomatosenRange'", TextView.class);
    target.windDirection = Utils.findRequiredViewAsType(source, R.id.wind_direction, "field 'windDirection'", TextView.class);
    target.windDirectionRange = Utils.findRequiredViewAsType(source, R.id.wind_direction_range, "field 'windDirectionRange'", TextView.class);
    target.nowWeatherHumidity = Utils.findRequiredViewAsType(source, R.id.now_weather_humidity, "field 'nowWeatherHumidity'", TextView.class);
    target.nowWeatherHumidityRange = Utils.findRequiredViewAsType(source, R.id.now_weather_humidity_range, "field 'nowWeatherHumidityRange'", TextView.class);
    target.nowWeatherPressure = Utils.findRequiredViewAsType(source, R.id.now_weather_pressure, "field 'nowWeatherPressure'", TextView.class);
    target.nowWeatherPressureRange = Utils.findRequiredViewAsType(source, R.id.now_weather_pressure_range, "field 'nowWeatherPressureRange'", TextView.class);
    // The RecyclerViews are bound here but get layout managers and adapters only in the activity's
    // initView.
    target.dayWeatherRecycler = Utils.findRequiredViewAsType(source, R.id.day_weather_recycler, "field 'dayWeatherRecycler'", RecyclerView.class);
    target.day15weatherRecycler = Utils.findRequiredViewAsType(source, R.id.day_15weather_recycler, "field 'day15weatherRecycler'", RecyclerView.class);
    target.weatherCityTxt = Utils.findRequiredViewAsType(source, R.id.weather_city_txt, "field 'weatherCityTxt'", TextView.class);
    target.dayWeatherRange = Utils.findRequiredViewAsType(source, R.id.day_weather_range, "field 'dayWeatherRange'", TextView.class);
    target.daysWeatherRange = Utils.findRequiredViewAsType(source, R.id.days_weather_range, "field 'daysWeatherRange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherDetailsActivity target = this.target;
    // Throws when called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These clears match the bound set, so no view stays referenced through the activity.
    target.weatherReturn = null;
    target.nowWeatherImg = null;
    target.todayWeatherState = null;
    target.todayWeatherRange = null;
    target.nowWeatherCentigrade = null;
    target.nowAirQuality = null;
    target.nowWeatherSomatosen = null;
    target.nowWeatherSomatosenRange = null;
    target.windDirection = null;
    target.windDirectionRange = null;
    target.nowWeatherHumidity = null;
    target.nowWeatherHumidityRange = null;
    target.nowWeatherPressure = null;
    target.nowWeatherPressureRange = null;
    target.dayWeatherRecycler = null;
    target.day15weatherRecycler = null;
    target.weatherCityTxt = null;
    target.dayWeatherRange = null;
    target.daysWeatherRange = null;

    // Dropping the listener releases the anonymous class, which holds target.
    weatherReturnView.setOnClickListener(null);
    weatherReturnView = null;
  }
}
