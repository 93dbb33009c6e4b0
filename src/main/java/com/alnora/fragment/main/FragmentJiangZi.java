/*
 * Shows a weather card, offers pull-to-refresh and routes taps on four panels to other screens
 * (notes, reminders, a turntable, weather details). initView shows any weather already cached in
 * MyApplication, starts the note-category request and creates a WeatherData tied to the handler,
 * then asks for a location. When the handler gets message 3, it re-reads the cached model, redraws
 * the card and ends the refresh animation. Two flags span the location permission request, so that
 * after the screen pauses and resumes, the permission is checked again once. The fetched category
 * list is kept until the notes screen is opened.
 */
package com.alnora.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;
import com.alnora.activity.NotesActivity;
import com.alnora.activity.RandomTurntableActivity;
import com.alnora.activity.RemindPagerActivity;
import com.alnora.activity.WeatherDetailsActivity;
import com.alnora.bases.BaseFragment;
import com.alnora.bases.MyApplication;
import com.alnora.data.WeatherData;
import com.alnora.dialog.CustomTipsDialog;
import com.alnora.model.NotesCategory;
import com.alnora.model.ResponseMode;
import com.alnora.model.WeatherMode;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.LogUtil;
import com.alnora.util.Permission;
import com.alnora.widgets.SimpleBottomView;
import com.alnora.widgets.SimpleLoadView;
import com.alnora.widgets.SimpleRefreshView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主activity 酱子界面
 */

public class FragmentJiangZi extends BaseFragment implements SimpleRefreshLayout.OnSimpleRefreshListener {
    /**
     * Filled in by FragmentJiangZi_ViewBinding and set back to null by its unbind, so these views
     * are only usable between binding and unbinding.
     */
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout simpleRefresh;
    @BindView(R.id.jiang_zi_weather)
    RelativeLayout jiangZiWeather;//今日天气
    @BindView(R.id.jiang_zi_notepad)
    LinearLayout jiangZiNotepad;//记事本
    @BindView(R.id.jiang_zi_remind)
    LinearLayout jiangZiRemind;//定时提醒
    @BindView(R.id.weather_celsius_txt)
    TextView weatherCelsiusTxt;//摄氏度
    @BindView(R.id.weather_address_txt)
    TextView weatherAddressTxt;//位置信息
    @BindView(R.id.weather_date_txt)
    TextView weatherDateTxt;//日期
    @BindView(R.id.weather_icon_img)
    ImageView weatherIconImg;//天气图标
    @BindView(R.id.weather_detail_txt)
    TextView weatherDetailTxt;//天气信息
    @BindView(R.id.weather_air_quality_txt)
    TextView weatherAirQualityTxt;//空气质量
    @BindView(R.id.jiang_zi_select)
    LinearLayout jiangZiSelect;//转轮选择
    /**
     * Created in setDialogView during initView; onResume shows it, so initView must have run
     * first.
     */
    public CustomTipsDialog customDialog;
    /**
     * Starts empty and is replaced as a whole only by a successful category response; toNotes
     * passes whatever it holds at tap time.
     */
    private List<NotesCategory> categoryList = new ArrayList<>();
    /**
     * Created in initView with this fragment's handler; onRefresh uses it, so it relies on
     * initView having run.
     */
    WeatherData data;
    WeatherMode weatherMode;
    /**
     * Set when initView issues a location permission request; onPause turns it into
     * locationAnswerPending, and onResume clears both after a single recheck.
     */
    private boolean locationRequested;
    private boolean locationAnswerPending;
    /**
     * Acts only on messages whose what is 3 and ignores all others; it takes the weather from
     * MyApplication, not from the message, then ends both the refresh and load-more indicators.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                weatherMode = MyApplication.getWeatherMode();
                setWatherInfo();
                simpleRefresh.onRefreshComplete();
                simpleRefresh.onLoadMoreComplete();
            }
        }

    };

    @Override
    public void onLoadMore() {

    }

    /**
     * Pull-down starts a new location lookup; the header keeps spinning until the handler receives
     * message 3.
     */
    @Override
    public void onRefresh() {
        data.getLocation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jiang_zi;
    }

    /**
     * Left empty because initView starts all loading.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Order matters: the dialog must exist before onResume, and the handler-backed WeatherData is
     * created before getLocation is called on it.
     */
    @Override
    protected void initView(View view) {
        if (simpleRefresh != null) {
            simpleRefresh.setHeaderView(new SimpleRefreshView(getHoldingActivity()));
            simpleRefresh.setFooterView(new SimpleLoadView(getHoldingActivity()));
            simpleRefresh.setBottomView(new SimpleBottomView(getHoldingActivity()));
            simpleRefresh.setOnSimpleRefreshListener(this);
            // Pull-up is turned off, so onLoadMore has nothing to do.
            simpleRefresh.setPullUpEnable(false);
        }
        setDialogView();
        weatherMode = MyApplication.getWeatherMode();
        // No cached model yet means the card keeps its layout defaults, because setWatherInfo
        // reads the model without checks.
        if (weatherMode != null) {
            setWatherInfo();
        }
        getNotesCategory();
        data = new WeatherData(1, null, handler);
        data.getLocation();
        // The permission check comes after getLocation; only a missing grant raises the request
        // flag.
        if (!PermissionUtils.isGranted(Permission.LOCATION)) {
            Permission.getReadPermissionState(Permission.LOCATION);
            locationRequested = true;
        }
    }

    /**
     * The permission prompt pauses the fragment, so a pending answer is noted only if a request
     * was made.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (locationRequested) {
            locationAnswerPending = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are cleared first, so each request leads to at most one recheck and one tip.
        if (locationAnswerPending) {
            locationAnswerPending = false;
            locationRequested = false;
            // Checked again once the screen resumes after the request. If location is still not
            // granted, a tip is shown without the cancel option.
            if (!PermissionUtils.isGranted(Permission.LOCATION)) {
                customDialog.show();
                customDialog.setDialogContent("无法查看当前位置天气，请打开定位");
                customDialog.isShowDialogCancel(View.GONE);
            }
        }
    }

    /**
     * Whatever the confirm flag says, the dialog's button only closes it.
     */
    public void setDialogView() {
        customDialog = new CustomTipsDialog(getHoldingActivity());
        customDialog.setOnCenterItemClickListener((dialog, confirm) -> {
            dialog.dismiss();
        });
    }

    /**
     * Reached through the binding class's debouncing click listeners; dispatches on the clicked
     * view's id.
     */
    @Override
    @OnClick({R.id.jiang_zi_notepad, R.id.jiang_zi_remind, R.id.jiang_zi_select, R.id.jiang_zi_weather})
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.jiang_zi_weather:
                toWeatherDetaile();
                break;
            case R.id.jiang_zi_notepad:
                toNotes();
                break;
            case R.id.jiang_zi_remind:
                toRemindPage();
                break;
            case R.id.jiang_zi_select:
                toRandom();
                break;
            default:
                break;
        }
    }

    //轮转
    private void toRandom() {
        Intent intent = new Intent(getHoldingActivity(), RandomTurntableActivity.class);
        startActivity(intent);
    }

    /**
     * Hands the current category list to NotesActivity as a Serializable extra under
     * "notesCategory".
     */
    private void toNotes() {
        Intent intent = new Intent(getHoldingActivity(), NotesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("notesCategory", (Serializable) categoryList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 设置天气信息
     */
    public void setWatherInfo() {
        // Temperature text is the model value followed by the centigrade string resource.
        weatherCelsiusTxt.setText(weatherMode.getTemp() + getResources().getString(R.string.centigrade));
        weatherAddressTxt.setText(weatherMode.getCity());
        // Date and weekday are joined with two spaces.
        weatherDateTxt.setText(weatherMode.getDate() + "  " + weatherMode.getWeek());
        weatherDetailTxt.setText(weatherMode.getWeather());
        // Quality label then index value, e.g. quality "良" and aqi 60 give "空气  良：60".
        weatherAirQualityTxt.setText("空气  " + weatherMode.getAqi().getQuality() + "：" + weatherMode.getAqi().getAqi());
        LogUtil.e("setWatherInfo img=http://203.0.113.10:8888/jiangjiang/static/imgs/WEATHER_MODEL_IMG/ADMIN/" + weatherMode.getImg() + ".png");
        // The icon URL is a fixed server path plus the model's img name and ".png"; the
        // moderate_rain image shows while loading and on failure.
        Glide.with(getHoldingActivity())
                .load("http://203.0.113.10:8888/jiangjiang/static/imgs/WEATHER_MODEL_IMG/ADMIN/" + weatherMode.getImg() + ".png")
                .placeholder(R.mipmap.moderate_rain)
                .error(R.mipmap.moderate_rain)
                .into(weatherIconImg);
    }

    private void getNotesCategory() {
        // Runs on the io scheduler and delivers on the main thread, so categoryList is written on
        // the same thread toNotes reads it on; a non-zero code or an error keeps the previous
        // list.
        RetrofitClient.getInstance().setInitial().getApi().getNotesCategory(MyApplication.getUserCode(), MyApplication.getUUID()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver<ResponseMode<List<NotesCategory>>>() {
            @Override
            public void onSuss(ResponseMode<List<NotesCategory>> mode) {
                if (mode.getCode() == 0) {
                    categoryList = mode.getData();
                }
            }

            @Override
            public void onErr(Throwable e) {

            }
        });
    }

    void toRemindPage() {
        Intent intent = new Intent(getHoldingActivity(), RemindPagerActivity.class);
        startActivity(intent);
    }

    /**
     * Without a cached weather model, the tap does nothing.
     */
    void toWeatherDetaile() {
        if (MyApplication.getWeatherMode() != null) {
            Intent intent = new Intent(getHoldingActivity(), WeatherDetailsActivity.class);
            startActivity(intent);
        }
    }
}
