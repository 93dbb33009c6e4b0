/*
 * Runs a timed download speed test on a background thread and shows the result on one screen that
 * switches between a start page and a result page. Tapping start clears earlier samples and runs
 * dowloadFile on a new thread. That thread streams a fixed URL into a cache file, keeps a running
 * kilobyte-per-second figure in nowSpeed and posts LOADING messages, which the main-thread handler
 * turns into gauge and text updates plus one sample in list. A single STOP message, sent at end of
 * stream or after ten seconds, averages those samples into average and shows the rated result
 * page.
 */
package com.alnora.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.data.ToolShareDialog;
import com.alnora.net.RetrofitClient;
import com.alnora.util.LogUtil;
import com.alnora.util.SDCardUtil;
import com.alnora.view.CalcTopTitleView;
import com.alnora.view.ViewSpeed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InternetSpeedTestActivity extends BaseActivity {

    @BindView(R.id.net_speed_layout)
    LinearLayout netSpeedLayout;
    /**
     * Message codes the worker thread posts and handleMessage switches on.
     */
    private final int LOADING = 0X05; //下载中
    private final int STOP = 0X06;     //下载结束
    /**
     * Download target for every test, passed through RetrofitClient.toBackend before use.
     */
    private String testUrl = RetrofitClient.toBackend("http://gdown.baidu.com/data/wisegame/baidusearch_Android_10189_1399k.apk");

    /**
     * Written at the end of dowloadFile as bytes per millisecond from the content length, and
     * rescaled by setSpeed.
     */
    private float mSpeedContent = 0;
    /**
     * Fields rather than locals so the finally block in dowloadFile can close what the try block
     * opened.
     */
    HttpURLConnection conn = null;
    InputStream is = null;
    FileOutputStream fos = null;
    @BindView(R.id.speed_net_tv)
    TextView netSpeedTv;
    @BindView(R.id.net_speed_title_layout)
    CalcTopTitleView netSpeedTitle;
    @BindView(R.id.speed_view)
    ViewSpeed speed_view;
    @BindView(R.id.speed_layout)
    LinearLayout speedLayout;
    @BindView(R.id.speed_tv)
    TextView speedTv;
    @BindView(R.id.net_speed_start)
    Button netSpeedStart;
    @BindView(R.id.net_speed_page)
    LinearLayout netSpeedPage;
    @BindView(R.id.speed_result_tv)
    TextView speedResultTv;
    @BindView(R.id.speed_result_mb)
    TextView speedResultMb;
    @BindView(R.id.speed_result_download)
    TextView speedResultDownload;
    @BindView(R.id.speed_result_state_img)
    ImageView speedResultStateImg;
    @BindView(R.id.net_speed_share)
    Button netSpeedShare;
    @BindView(R.id.net_speed_result)
    LinearLayout netSpeedResult;
    @BindView(R.id.speed_result_state_tv)
    TextView speedResultStateTv;
    /**
     * Mean of the kb/s samples in list, set when STOP is handled and read by setResultPage to pick
     * the texts and icon.
     */
    private long average;
    /**
     * True while a test runs; setSpeedBtnTv then shows the live speed panel instead of the start
     * button.
     */
    private boolean isDowload = false;
    /**
     * Loop flag the worker thread polls; volatile so clearing it in onDestroy or on timeout is
     * seen by the loop. The timeout branch clears it, which is how the end of dowloadFile knows
     * STOP was already sent.
     */
    private volatile boolean wileIS = true;
    /**
     * Latest running speed in kb per second, written by the worker and read when LOADING is
     * handled.
     */
    private long nowSpeed = 0;
    /**
     * Per-tick speeds in kb/s, added by calcSpeedNumber on the main thread and cleared when a test
     * starts.
     */
    List<Float> list = new ArrayList<>();
    ToolShareDialog toolShareDialog;
    Thread thread;
    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * every view change below runs there, not on the download thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String unit;
            float speed;
            switch (msg.what) {
                case LOADING:
                    speedTv.setText("0.00  kb/s");
                    unit = "kb/s";
                    // nowSpeed is kb/s, so the unit switches once it reaches 1024 kb/s.
                    if (nowSpeed * 1024 >= 1024 * 1024) {
                        unit = "m/s";
                    }
                    // The gauge and calcSpeedNumber take bytes per second, hence the factor 1024.
                    speed_view.setInternetSpeed(nowSpeed * 1024);
                    speed = calcSpeedNumber(nowSpeed * 1024);
                    LogUtil.e("LOADING=speed=" + speed);
                    speedTv.setText(speed + "  " + unit);
                    break;
                case STOP:
                    LogUtil.e("下载完成==");
                    // An empty list means no tick was ever handled, so the run counts as failed.
                    // Each time STOP arrives it recomputes from the same list.
                    if (list.size() > 0) {
                        Float totle = 0.0f;
                        for (Float ite : list) {
                            totle = totle + ite;
                        }
                        // Integer kb/s, e.g. samples 300 and 500 give 400.
                        average = (long) (totle / list.size());
                        setResultPage(1);
                    } else {
                        showShortToast("下载失败");
                    }
                    // Clearing isDowload before setSpeedBtnTv brings the start button back for
                    // another run.
                    isDowload = false;
                    setSpeedBtnTv();
                    break;
            }
        }
    };

    /**
     * Turns bytes per second into the number shown beside the unit, with two decimals, and records
     * the same speed in kb/s in list. E.g. 2,048,000 is at least 1,048,576, so a is 1.953125, 1.95
     * is returned and 2000 recorded; 307,200 returns 300.00 and records 300.
     */
    private float calcSpeedNumber(long data) {
        float speedNumber = 0;
        // Locale.US fixes the decimal separator as a dot so Float.parseFloat can read the text in
        // any device locale.
        DecimalFormat    df   = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        if (data >= 1024 * 1024) {
            double a = data / (1024 * 1024.0);
            speedNumber = Float.parseFloat(df.format(a));
            list.add((float) a * 1024);
        } else {
            double a = data / 1024.0;
            speedNumber = Float.parseFloat(df.format(a));
            list.add((float) a);
        }


        return speedNumber;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.internet_speed_test_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        toolShareDialog = new ToolShareDialog(this, netSpeedLayout, 1);
        // Opens on the start page with the title's return button hidden.
        setResultPage(0);
        netSpeedTitle.setLayoutColor();
        // Close ends the activity, more opens the share dialog, and return leaves the result page
        // for the start page.
        netSpeedTitle.setOnTitleClickListener(view -> {
            switch (view.getId()) {
                case R.id.calc_close_layout:
                    finish();
                    break;
                case R.id.calc_more_layout:
                    toolShareDialog.showDialog();
                    break;
                case R.id.calc_return_layout:
                    isDowload = false;
                    setResultPage(0);
                    break;
            }
        });
    }

    /**
     * Divides mSpeedContent by 1024 and truncates it to one decimal. E.g. 3584 becomes 3.5, and
     * 3.47 keeps digit 4 and becomes 3.4.
     */
    public void setSpeed() {
        mSpeedContent /= 1024;
        int index1 = (int) (mSpeedContent * 10) % 10;
        mSpeedContent = (float) (index1 / 10.0 + (int) mSpeedContent);
    }

    public void setSpeedBtnTv() {
        if (isDowload) {
            speedLayout.setVisibility(View.VISIBLE);
            netSpeedStart.setVisibility(View.GONE);
        } else {
            speedLayout.setVisibility(View.GONE);
            netSpeedStart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flag 0 shows the start page; any other value fills and shows the result page from average,
     * which must already be set.
     */
    public void setResultPage(int flag) {
        if (flag == 0) {
            netSpeedTitle.isShowReturnLayout(View.GONE);
            netSpeedPage.setVisibility(View.VISIBLE);
            netSpeedResult.setVisibility(View.GONE);
            setSpeedBtnTv();
        } else {
            // Only the label depends on the network type; no-network and unknown types keep the
            // generic label.
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            String netType = "wifi(或手机移动数据)";
            if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                netType = "wifi";
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
                netType = "4G";
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
                netType = "3G";
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
                netType = "2G";
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_NO) {
                netType = "wifi(或手机移动数据)";
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_UNKNOWN) {
                netType = "wifi(或手机移动数据)";
            }
            speedResultTv.setText("当前" + netType + "测速结果");
            speedResultDownload.setText(average + " k/s");
            speedResultMb.setText(average + " k");
            // Bands in kb/s pick the verdict: below 256, below 512, up to 1024, then above.
            if (average >= 0 && average < 256) {
                speedResultStateTv.setText("乌龟，你需要提升你的网速了！");
                speedResultStateImg.setImageResource(R.mipmap.net_speed_icon1);
            } else if (average >= 256 && average < 512) {
                speedResultStateTv.setText("步行，你已击败全国20%的wifi用户！");
                speedResultStateImg.setImageResource(R.mipmap.net_speed_icon2);
            } else if (average >= 512 && average <= 1024) {
                speedResultStateTv.setText("自行车，你已击败全国40%的wifi用户！");
                speedResultStateImg.setImageResource(R.mipmap.net_speed_icon3);
            } else if (average > 1024) {   //换M单位
                // Above 1024 kb/s the texts use M units. E.g. average 2000 shows 1 m/s by integer
                // division, and 2000 * 8 / 1024 = 15 gives 15.0 M, which falls in the 5 to 20
                // band.
                speedResultDownload.setText((average / 1024L) + " m/s");   //M
                LogUtil.e("00000000");

                float speedResultMbValue = (average * 8 / 1024L);  //mb替换kb来计算
                speedResultMb.setText((speedResultMbValue) + " M");  //M
                if (speedResultMbValue >= 1 && speedResultMbValue <= 5) {
                    speedResultStateTv.setText("小汽车，你已击败全国60%的wifi用户！");
                    speedResultStateImg.setImageResource(R.mipmap.net_speed_icon6);
                } else if (speedResultMbValue >= 5 && speedResultMbValue <= 20) {
                    speedResultStateTv.setText("飞机，你已击败全国80%的wifi用户！");
                    speedResultStateImg.setImageResource(R.mipmap.net_speed_icon4);
                } else if (speedResultMbValue > 20) {
                    speedResultStateTv.setText("火箭，你已击败全国99%的wifi用户！");
                    speedResultStateImg.setImageResource(R.mipmap.net_speed_icon5);
                }

            }
            netSpeedTitle.isShowReturnLayout(View.VISIBLE);
            netSpeedPage.setVisibility(View.GONE);
            netSpeedResult.setVisibility(View.VISIBLE);
            LogUtil.e("average=" + average);
        }
    }

    /**
     * Runs on the worker thread started by widgetClick and blocks until the stream ends, ten
     * seconds pass, wileIS is cleared or an I/O error occurs. It deletes any old test file,
     * downloads into it in 256-byte reads while updating nowSpeed, and deletes the file again at
     * the end.
     */
    public void dowloadFile() {
        // Reset so a run after an earlier timeout can loop again.
        wileIS = true;
        int fileLength = 0;
        int len = 0;
        long old = 0;
        long end = 0;
        setSpeedBtnTv();
        File file = new File(SDCardUtil.getFilecache() + "/test.apk");
        if (file.exists()) {
            boolean de = FileUtils.delete(file);
            LogUtil.e("删除存在文件=" + file.exists() + "de=" + de);
        }
        try {
            URL url = new URL(testUrl);
            conn = (HttpURLConnection) url.openConnection();
            // getContentLength returns -1 when the server sends no length.
            fileLength = conn.getContentLength();
            old = System.currentTimeMillis();
            is = conn.getInputStream();
            len = 0;
            fos = new FileOutputStream(file);
            // a counts kilobytes read, so nowSpeed is kb per second.
            byte[] buffer = new byte[256];
            float a = 0;
            conn.connect();
            // On an HTTP error status STOP goes out with no samples, so the handler reports
            // failure; the return skips everything after the finally block.
            if (conn.getResponseCode() >= 400) {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessage(STOP);
                return;
            } else {
                while (wileIS && is != null) {
                    long current = System.currentTimeMillis() - old;//当前指针的时间

                    // read blocks until data arrives and returns -1 at end of stream, which takes
                    // the else branch and leaves the loop.
                    len = is.read(buffer);
                    if (len > 0) {
                        fos.write(buffer, 0, len);
                        a = a + len / 1024f;
                        // Avoids dividing by zero when the first read lands in the starting
                        // millisecond.
                        if (current == 0) {
                            nowSpeed = 1000;
                        } else {
                            // e.g. 500 kb after 250 ms gives 2000.
                            nowSpeed = (long) ((a / current) * 1000);
                        }
                        float xx = current / 1000.0f;   //秒
                        // After ten seconds the run ends; clearing wileIS stops the loop and keeps
                        // the method's end from sending a second STOP, and queued LOADING messages
                        // are dropped so no sample follows the result.
                        if (xx > 10) {   //超过秒 终止
                            LogUtil.e("intervalTime 十秒");
                            wileIS = false;
                            thread.interrupt();
                            handler.sendEmptyMessage(STOP);
                            handler.removeMessages(LOADING);
                        } else if (xx <= 10 && wileIS) { //小于秒，

                            // Each handled LOADING adds one sample, so the sample count follows
                            // the number of reads.
                            handler.sendEmptyMessage(LOADING);

                        }
                    } else {
                        // 读取结束
                        break;
                    }
                }
                end = System.currentTimeMillis();//结束

            }
        } catch (MalformedURLException e) {
            LogUtil.e("MalformedURLException");
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("IOException");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        mSpeedContent = (fileLength / (end - old));
        // Sends STOP only if the timeout branch has not; after onDestroy the flag is also false.
        if (wileIS) {
            handler.sendEmptyMessage(STOP);
        }
        // The file is only needed while measuring.
        FileUtils.delete(file);
    }

    /**
     * Starting a test clears old samples, shows the live panel and runs dowloadFile on a new
     * thread kept in thread, which the timeout branch interrupts.
     */
    @Override
    @OnClick({R.id.net_speed_start})
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.net_speed_start:
                handler.removeCallbacks(null);
                isDowload = true;
                list.clear();
                setSpeedBtnTv();
                Runnable r = () -> {
                    dowloadFile();
                };
                thread = new Thread(r);
                thread.start();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Lets a running download loop end at its next check, and dropping queued messages keeps
        // LOADING and STOP from reaching views after destroy.
        wileIS = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
