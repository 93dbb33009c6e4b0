/*
 * Shows the weather already held by MyApplication: current conditions in text fields, a remote
 * icon, an hourly list and a daily list. Everything is filled once in initView; initData and
 * setListener are empty, and the only click handled is the return item, which closes the screen.
 * When no weather is stored, the bound views keep whatever the layout sets.
 */
package com.alnora.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.adapter.DailyWeatherAdapter;
import com.alnora.adapter.HoursWeatherAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.model.WeatherMode;
import com.alnora.util.LogUtil;

/**
 * 功能：天气查看详情
 */

public class WeatherDetailsActivity extends BaseActivity {

    @BindView(R.id.weather_return)
    RelativeLayout weatherReturn;//返回
    @BindView(R.id.now_weather_img)
    ImageView nowWeatherImg;//天气图标
    @BindView(R.id.today_weather_state)
    TextView todayWeatherState;//天气状态
    @BindView(R.id.today_weather_range)
    TextView todayWeatherRange;//天气温度范围
    @BindView(R.id.now_weather_centigrade)
    TextView nowWeatherCentigrade;//天气温度
    @BindView(R.id.now_air_quality)//天气 空气质量
            TextView nowAirQuality;
    @BindView(R.id.now_weather_somatosen)
    TextView nowWeatherSomatosen;//天气 体感温度
    @BindView(R.id.now_weather_somatosen_range)
    TextView nowWeatherSomatosenRange;//天气 体感温度
    @BindView(R.id.wind_direction)
    TextView windDirection;//风向
    @BindView(R.id.wind_direction_range)
    TextView windDirectionRange;//风力
    @BindView(R.id.now_weather_humidity)
    TextView nowWeatherHumidity;//湿度
    @BindView(R.id.now_weather_humidity_range)
    TextView nowWeatherHumidityRange;//湿度范围
    @BindView(R.id.now_weather_pressure)
    TextView nowWeatherPressure;//气压
    @BindView(R.id.now_weather_pressure_range)
    TextView nowWeatherPressureRange;//气压范围
    @BindView(R.id.day_weather_range)//当天天气
            TextView dayWeatherRange;
    @BindView(R.id.day_weather_recycler)
    RecyclerView dayWeatherRecycler;//24小时天气展示
    @BindView(R.id.days_weather_range)
    TextView daysWeatherRange;
    @BindView(R.id.day_15weather_recycler)
    RecyclerView day15weatherRecycler;//15天天气展示
    @BindView(R.id.weather_city_txt)
    TextView weatherCityTxt;

    /**
     * Set only in initView from MyApplication; nothing here refreshes it.
     */
    WeatherMode weatherMode;
    /**
     * Adapters are built only when weather is present, so both stay null otherwise.
     */
    HoursWeatherAdapter adapterHours;
    DailyWeatherAdapter adapterDailys;

    @Override
    protected int getLayoutId() {
        return R.layout.weather_details;
    }

    @Override
    protected void initView() {
        weatherMode = MyApplication.getWeatherMode();
        LogUtil.e("天气=" + weatherMode);
        // Inside this block getAqi(), getHourly() and getDaily() are used without null checks, so
        // a stored mode must carry all three.
        if (weatherMode != null) {
            // The range field beside the feels-like label gets getTemp() plus the centigrade
            // string.
            nowWeatherSomatosenRange.setText(weatherMode.getTemp() + getResources().getString(R.string.centigrade));
            weatherCityTxt.setText(weatherMode.getCity());
            todayWeatherState.setText(weatherMode.getWeather());
            // Range reads low then high, e.g. 3~12 followed by the centigrade string.
            todayWeatherRange.setText(weatherMode.getTemplow() + "~" + weatherMode.getTemphigh() + getResources().getString(R.string.centigrade));
            nowWeatherCentigrade.setText("当前: " + weatherMode.getTemp() + getResources().getString(R.string.centigrade));
            // Air text joins the quality label and the numeric index from the same aqi object.
            nowAirQuality.setText("空气  " + weatherMode.getAqi().getQuality() + "：" + weatherMode.getAqi().getAqi());
            windDirection.setText(weatherMode.getWinddirect());
            windDirectionRange.setText(weatherMode.getWindpower());
            nowWeatherHumidityRange.setText(weatherMode.getHumidity());
            nowWeatherPressureRange.setText(weatherMode.getPressure() + "hPa");

            //图片
            LogUtil.e("img=http://203.0.113.13:8888/example/static/imgs/WEATHER_MODEL_IMG/ADMIN/" + weatherMode.getImg() + ".png");
            // Glide loads the icon asynchronously into the image view from a fixed remote folder,
            // with getImg() as the file name and .png appended; passing this activity ties the
            // request to its lifecycle.
            Glide.with(this)
                    .load("http://203.0.113.13:8888/example/static/imgs/WEATHER_MODEL_IMG/ADMIN/" + weatherMode.getImg() + ".png")
                    .into(nowWeatherImg);

            // Both headings prefix the list size, e.g. a 24-entry hourly list puts 24 before the
            // day_date_weather text.
            dayWeatherRange.setText(weatherMode.getHourly().size() + getResources().getString(R.string.day_date_weather));
            daysWeatherRange.setText(weatherMode.getDaily().size() + getResources().getString(R.string.days_date_weather));

            LogUtil.e("24小时天气=" + weatherMode.getHourly().size());

            // Hourly entries scroll sideways and daily entries scroll down; each adapter gets its
            // own item layout and the list taken straight from the mode.
            dayWeatherRecycler.setLayoutManager(new LinearLayoutManager(WeatherDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
            adapterHours = new HoursWeatherAdapter(WeatherDetailsActivity.this, weatherMode.getHourly(), R.layout.weather_details_today);
            dayWeatherRecycler.setAdapter(adapterHours);

            day15weatherRecycler.setLayoutManager(new LinearLayoutManager(WeatherDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
            adapterDailys = new DailyWeatherAdapter(WeatherDetailsActivity.this, weatherMode.getDaily(), R.layout.weather_details_days);
            day15weatherRecycler.setAdapter(adapterDailys);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Called by the binding class's click listener; only the return id closes the screen.
     */
    @Override
    @OnClick(R.id.weather_return)
    protected void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.weather_return:
                finish();
                break;
        }
    }
}
