/*
 * Measures ambient sound level from the microphone and shows it while recording. A tap on the
 * button flips isStart. Starting clears old samples, records to a temp file and begins a handler
 * loop that every 100 ms turns the recorder's maximum amplitude into 20·log10 decibels, resizes a
 * bar view and updates the sample list, min and max. Stopping removes the pending loop message,
 * deletes the recorder and switches to a result page with min, max, integer average, elapsed
 * seconds and a prompt picked by the average's band. Separately, a background thread fetches a
 * location that arrives on the same handler and becomes a city, district and street label.
 */
package com.alnora.activity;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.data.CommentData;
import com.alnora.data.ToolShareDialog;
import com.alnora.listener.MyMediaRecorder;
import com.alnora.listener.World;
import com.alnora.model.AddressComponent;
import com.alnora.model.RequsetCity;
import com.alnora.util.DensityUtil;
import com.alnora.util.LocationUtil;
import com.alnora.util.LogUtil;
import com.alnora.util.SDCardUtil;
import com.alnora.view.CalcTopTitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分贝测试
 */
public class DecibelsTestActivity extends BaseActivity {

    @BindView(R.id.decibel_location)
    TextView decibelLocation;
    @BindView(R.id.decibel_img)
    ImageView decibelImg;
    @BindView(R.id.decibel_view)
    View decibelView;
    @BindView(R.id.decibel_min)
    TextView decibelMin;
    @BindView(R.id.decibel_now)
    TextView decibelNow;
    @BindView(R.id.decibel_max)
    TextView decibelMax;
    @BindView(R.id.decibel_btn)
    Button decibelBtn;
    @BindView(R.id.decibel_page_layout)
    LinearLayout decibelPageLayout;
    @BindView(R.id.decibel_relult_min)
    TextView decibelRelultMin;
    @BindView(R.id.decibel_result_max)
    TextView decibelResultMax;
    @BindView(R.id.decibel_result_average)
    TextView decibelResultAverage;
    @BindView(R.id.decibel_result_time)
    TextView decibelResultTime;
    @BindView(R.id.decibel_result_img)
    ImageView decibelResultImg;
    @BindView(R.id.decibel_result_prompt)
    TextView decibelResultPrompt;
    @BindView(R.id.decibel_share_btn)
    Button decibelShareBtn;
    @BindView(R.id.decibel_title_layout)
    CalcTopTitleView decibelTitleLayout;
    @BindView(R.id.decibel_result_layout)
    LinearLayout decibelResultLayout;
    @BindView(R.id.decibel_layout)
    LinearLayout decibelLayout;
    /**
     * Created in initView before any sampling; startRecord configures and starts it, while endTest
     * and onDestroy delete it.
     */
    private MyMediaRecorder mRecorder;
    /**
     * Set in startRecord and read with endTime; their difference in milliseconds becomes the
     * displayed test duration.
     */
    private long startTime;
    private long endTime;
    /**
     * Whole-decibel samples for the current test, appended each tick and cleared in startTest;
     * average reads them when the test stops.
     */
    List<Integer> integers;
    /**
     * Height of decibelImg converted from pixels to dip, used as the full scale when sizing the
     * live bar.
     */
    private int totalHeight;
    /**
     * 刷新时间（100ms刷新一次）
     */
    private static final int refreshTime = 100;

    /**
     * Last raw amplitude read from the recorder; the first tick overwrites this initial value.
     */
    float volume = 10000;

    /**
     * what code of the periodic sampling message; case 1 in the handler is the location message.
     */
    private static final int msgWhat = 2;

    /**
     * Running extremes of the current test, reset to 0 in startTest and then seeded from the first
     * sample.
     */
    private int min = 0;
    private int max = 0;

    private float now = 0;

    private float nowHeight;

    /**
     * 是否是开始测试
     * true开始   false结束
     */
    private boolean isStart = false;

    Location mLocation;
    ToolShareDialog toolShareDialog;

    static LocationUtil locationUtil;

    /**
     * Integer mean of the samples; the division truncates, so [40, 41] gives 40 and [40, 45, 50]
     * gives 45.
     */
    public static int average(List<Integer> datas) {
        // 没有采样数据时避免除以0
        if (datas.isEmpty()) {
            return 0;
        }
        int sum = 0;
        for (int i = 0; i < datas.size(); i++) {
            sum = sum + datas.get(i);
        }
        return sum / datas.size();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.decibel_test_layout;
    }

    @Override
    protected void initView() {
        mRecorder = new MyMediaRecorder();
        integers = new ArrayList<>();

        getLocation();
        // The result is a dip count that handler uses as the denominator when scaling the bar.
        totalHeight = DensityUtil.px2dip(decibelImg.getLayoutParams().height);

        setPageView(0);

        toolShareDialog = new ToolShareDialog(this, decibelLayout, 2);
        decibelShareBtn.setOnClickListener(v -> toolShareDialog.showDialog());
        decibelTitleLayout.setLayoutColor();
        // Close finishes the activity, return goes from the results back to the measuring page,
        // and more opens the share dialog.
        decibelTitleLayout.setOnTitleClickListener(v -> {
            switch (v.getId()) {
                case R.id.calc_close_layout:
                    finish();
                    break;
                case R.id.calc_return_layout:
                    setPageView(0);
                    break;
                case R.id.calc_more_layout:
                    toolShareDialog.showDialog();
                    break;

            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {


    }


    public void getCity() {
        // Each level of the response is null-checked before the address text is built, so a
        // partial response leaves the label unchanged.
        CommentData commentData = new CommentData() {
            @Override
            public <T> void netComplete(T data) {
                RequsetCity cityData = (RequsetCity) data;
                if (cityData != null) {
                    if (cityData.getResult() != null) {
                        if (cityData.getResult().getAddressComponent() != null) {
                            AddressComponent mc = cityData.getResult().getAddressComponent();
                            decibelLocation.setText(mc.getCity() + mc.getDistrict() + mc.getStreet());
                        }
                    }
                }
            }

            @Override
            public void netErr() {

            }
        };
        // With no location yet, no address request is made.
        if (mLocation != null)
            commentData.getCity(mLocation.getLatitude(), mLocation.getLongitude());
    }

    /**
     * Created with no arguments in an activity field, so it uses the main looper and its view
     * updates run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgWhat:
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) decibelView.getLayoutParams();

                    // Resets the bar to 110 pixels each tick; if the sample below is rejected, the
                    // bar stays at this height.
                    layoutParams.height = 110;
                    decibelView.setLayoutParams(layoutParams);
                    //获取最大振幅
                    volume = mRecorder.getMaxAmplitude();
                    // A zero amplitude would make log10 give negative infinity, so only values
                    // strictly between 0 and 1000000 are converted; the loop is rescheduled either
                    // way.
                    if (volume > 0 && volume < 1000000) {
                        //公式计算
                        World.setDbCount(20 * (float) Math.log10(volume));

                        // Truncated to an integer, so shown and stored values are whole decibels.
                        now = (int) World.dbCount;

                        // Scales the reading against the image height: with now 60 and totalHeight
                        // 220 this gives 60 / 220 × 110 = 30 dip, which is then converted to
                        // pixels and enlarged by 1.5.
                        nowHeight = now / totalHeight * 110.0f;
                        nowHeight = DensityUtil.dip2px(nowHeight) * 1.5f;
                        LogUtil.e("nowheight=" + nowHeight + "totalHeight=" + totalHeight);
                        layoutParams.height = (int) nowHeight;
                        decibelView.setLayoutParams(layoutParams);

                        integers.add((int) now);

                        // The first sample of a test seeds both extremes; otherwise min would stay
                        // at the reset value 0 unless a reading fell below it.
                        if (integers != null && integers.size() == 1) {
                            min = (int) now;
                            max = (int) now;
                            decibelMin.setText(min + "");
                            decibelMax.setText(max + "");

                        }
                        if (now < min) {
                            min = (int) now;
                            decibelMin.setText(min + "");

                        }
                        if (now > max) {
                            max = (int) now;
                            decibelMax.setText("" + max);
                        }

                        decibelNow.setText("" + now);

                    }
                    //每0.1秒地调用一次
                    handler.sendEmptyMessageDelayed(msgWhat, refreshTime);

                    break;
                // Expects a Location in msg.obj, stores it, then requests the address text for it.
                case 1:
                    mLocation = (Location) msg.obj;
                    getCity();

                    break;


            }

        }
    };

    public void getLocation() {
        // The helper receives the handler, and its lookup runs on a new thread; the handler's case
        // 1 expects the result.
        locationUtil = new LocationUtil(handler);
        Runnable runnable = () -> {
            locationUtil.getLocation();
        };
        new Thread(runnable).start();
    }

    private void startListenAudio() {
        handler.sendEmptyMessageDelayed(msgWhat, refreshTime);
    }

    /**
     * 开始测试
     */
    public void startTest() {
        // Clears data from the previous run so min, max and average reflect only this test.
        integers.clear();
        min = max = 0;
        File file = SDCardUtil.createFile("temp.amr");
        if (file != null) {
            Log.v("file", "file =" + file.getAbsolutePath());
            startRecord(file);//开始录制
        } else {
            // On failure neither the recorder nor the sampling loop is started.
            Toast.makeText(getApplicationContext(), "创建文件失败", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 结束测试;
     */
    public void endTest() {
        endTime = System.currentTimeMillis();
        mRecorder.delete();
        handler.removeMessages(msgWhat);
    }

    /**
     * 开始录制
     */
    public void startRecord(File file) {
        // Taken before the recorder starts, so the duration includes start-up time.
        startTime = System.currentTimeMillis();
        try {
            mRecorder.setMyRecAudioFile(file);
            // Sampling begins only when the recorder reports a successful start.
            if (mRecorder.startRecorder()) {
                //开始监听分贝大小
                startListenAudio();
            } else {
                Toast.makeText(this, "启动录音失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "录音机已被占用或录音权限被禁止", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 设置页面显示
     */
    public void setPageView(int states) {
        // 0 shows the measuring page and hides the title's return area; any other value shows the
        // results with the return area; 8 and 0 match View.GONE and View.VISIBLE.
        if (states == 0) {
            decibelTitleLayout.isShowReturnLayout(8);
            decibelPageLayout.setVisibility(View.VISIBLE);
            decibelResultLayout.setVisibility(View.GONE);
        } else {
            decibelTitleLayout.isShowReturnLayout(0);
            decibelPageLayout.setVisibility(View.GONE);
            decibelResultLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 开始结束转换
     */

    public void setStartEnd() {
        // isStart has already been flipped by the click, so true means a test is beginning.
        if (isStart) {
            decibelBtn.setText("停止测试");
            startTest();
        } else {

            endTest();
            decibelBtn.setText("开始测试");
            setPageView(1);
            int average = average(integers);

            decibelRelultMin.setText(min + "");
            decibelResultMax.setText(max + "");
            decibelResultAverage.setText(average + "");
            // Converts elapsed milliseconds to whole seconds, e.g. 12500 ms gives 12.
            int time = (int) (endTime - startTime) / 1000;
            decibelResultTime.setText("" + time);

            // Bands are half-open ranges; an average below 10 or at least 120 matches none,
            // leaving the prompt and image as they were.
            if (average >= 10 && average < 20) {
                decibelResultPrompt.setText("你在乡下还是在外太空？");
                decibelResultImg.setImageResource(R.mipmap.decibel1_icon);
            } else if (average >= 20 && average < 40) {
                decibelResultPrompt.setText("安静的是不是想睡觉？");
                decibelResultImg.setImageResource(R.mipmap.decibel2_icon);
            } else if (average >= 40 && average < 60) {
                decibelResultPrompt.setText("你所处环境很正常！");
                decibelResultImg.setImageResource(R.mipmap.decibel3_icon);
            } else if (average >= 60 && average < 70) {
                decibelResultPrompt.setText("是不是感觉有点吵？");
                decibelResultImg.setImageResource(R.mipmap.decibel4_icon);
            } else if (average >= 70 && average < 90) {
                decibelResultPrompt.setText("你的耳朵还受的了吗？");
                decibelResultImg.setImageResource(R.mipmap.decibel5_icon);
            } else if (average >= 90 && average < 100) {
                decibelResultPrompt.setText("请保护你的耳朵！");
                decibelResultImg.setImageResource(R.mipmap.decibel6_icon);
            } else if (average >= 100 && average < 120) {
                decibelResultPrompt.setText("危险警告，请立即转移？");
                decibelResultImg.setImageResource(R.mipmap.decibel7_icon);
            }

        }


    }

    @Override
    @OnClick(R.id.decibel_btn)
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.decibel_btn:
                // Flips the state first so setStartEnd acts on the new mode.
                isStart = !isStart;
                setStartEnd();


                break;
        }
    }

    @Override
    protected void onDestroy() {

        // Stops the sampling loop so no further ticks touch the recorder or views after
        // destruction, then releases the recorder.
        handler.removeMessages(msgWhat);
        mRecorder.delete();
        super.onDestroy();
    }
}
