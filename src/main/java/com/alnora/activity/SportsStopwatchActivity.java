/*
 * Stopwatch screen with a start/stop button, a lap/reset button, a newest-first lap list capped at
 * 50 entries, and a copy-to-clipboard action. A java.util.Timer posts a TICK_WHAT message every 10
 * ms from its own thread. uiHandle, on the main thread, counts each tick in mlCount and redraws
 * minutes, seconds and hundredths from it. start creates the timer, pause cancels and discards it
 * and turns the left button into reset, and reset clears the count, the display and the list.
 * isStartEnd and isResetCount decide what each button does and which label and colour setStartEnd
 * shows.
 */
package com.alnora.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.adapter.BaseAdapter;
import com.alnora.adapter.ViewHolder;
import com.alnora.bases.BaseActivity;
import com.alnora.data.ToolShareDialog;
import com.alnora.dialog.CustomDialog;
import com.alnora.dialog.CustomTipsDialog;
import com.alnora.util.DensityUtil;
import com.alnora.view.CalcTopTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SportsStopwatchActivity extends BaseActivity {
    @BindView(R.id.stopwatch_title_layout)//自定义顶部标题栏
            CalcTopTitleView stopwatchTitleLayout;
    @BindView(R.id.copy_data_tv)//复制按钮
            TextView copyDataTv;
    @BindView(R.id.minute_tv)//分钟
            TextView minuteTv;
    @BindView(R.id.second_tv)//秒数
            TextView secondTv;
    @BindView(R.id.longmil_tv)//毫秒
            TextView longMilTv;
    @BindView(R.id.stopwatch_count_tv)//计数 重置
            TextView stopwatchCountTv;
    @BindView(R.id.start_end_tv)//开始 停止
            TextView startEndTv;
    @BindView(R.id.stopwatch_count_layout)//计数 重置 layout
            RelativeLayout stopwatchCountLayout;
    @BindView(R.id.start_end_layout)//开始 停止 layout
            RelativeLayout startEndLayout;
    @BindView(R.id.stopwatch_recycler)//Stopwatch列表
            RecyclerView stopwatchRecycler;
    @BindView(R.id.stopwatch_empty_view)//无数据
            ImageView stopwatchEmptyView;
    @BindView(R.id.stopwatch_layout)//总布局
            LinearLayout stopwatchLayout;
    ToolShareDialog toolShareDialog;//分享弹框
    public CustomTipsDialog customTipsDialog;//提示弹框
    public CustomDialog promptDialog;  //复制成功弹窗
    /**
     * Lap strings with the newest at index 0; the adapter holds this same list, so each change
     * needs notifyDataSetChanged.
     */
    List<String> stopwatchList;
    MyAdapter adapter;
    private boolean isPaused = false;
    /**
     * True while the right button offers start; the click handler flips it before choosing start
     * or pause.
     */
    private boolean isStartEnd = true;
    /**
     * True after a pause, so the left button resets instead of recording a lap; start sets it back
     * to false.
     */
    private boolean isResetCount = false;
    /*       计时器使用    */
    private long mlTimerUnit = 10;  //计时器精度10毫秒
    private int mlCount = 0;
    /**
     * Recomputed on every tick and read again when a lap is recorded, so a lap captures the last
     * value shown.
     */
    private int yushu = 0, min = 0, sec = 0, totalSec = 0;
    private Timer timer = null;
    private TimerTask task = null;
    /**
     * Holds the last tick message the task built; reset reads its what value to remove queued
     * ticks.
     */
    private Message msg = null; //消息类
    private static final int TICK_WHAT = 2;
    private static final int CLOSE_DIALOG = 3;

    private Handler uiHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TICK_WHAT:
                    // Example: mlCount 6543 gives totalSec 65, yushu 43, min 1 and sec 5, shown as
                    // 01, 05 and 43.
                    mlCount++;
                    totalSec = 0;
                    totalSec = mlCount / 100; //转为秒数
                    yushu = mlCount % 100;  //计算出百分之一秒
                    min = totalSec / 60;    //计算出分钟
                    sec = totalSec % 60; //计算出秒
                    minuteTv.setText(String.format("%1$02d", min));
                    secondTv.setText(String.format("%1$02d", sec));
                    longMilTv.setText(String.format("%1$02d", yushu));
                    break;
                case CLOSE_DIALOG:
                    // Arrives 2000 ms after the copy action shows the confirmation dialog.
                    promptDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.sports_stopwatch_layout;
    }

    @Override
    protected void initView() {
        stopwatchList = new ArrayList<>();
        stopwatchRecycler.setLayoutManager(new LinearLayoutManager(SportsStopwatchActivity.this));
        // The adapter gets the same list object created above, so additions and removals show up
        // after a notify.
        adapter = new MyAdapter(SportsStopwatchActivity.this, R.layout.sports_stopwatch_item_layout, stopwatchList);
        stopwatchRecycler.setAdapter(adapter);
        // The dialog is anchored on the root layout; the 3 is passed through unchanged.
        toolShareDialog = new ToolShareDialog(SportsStopwatchActivity.this, stopwatchLayout, 3);
        isShowEmptyView();
        // With the initial flags, isStartEnd true and isResetCount false, the buttons start out as
        // start and lap.
        setStartEnd();
        setDialog();
        stopwatchTitleLayout.isShowReturnLayout(View.GONE);
        stopwatchTitleLayout.setOnTitleClickListener((view) -> {
                    switch (view.getId()) {
                        case R.id.calc_close_layout:
                            finish();
                            break;
                        case R.id.calc_more_layout:
                            toolShareDialog.showDialog();
                            break;
                    }
                }
        );
    }

    @Override
    protected void initData() {

    }


    public void setDialog() {
        customTipsDialog = new CustomTipsDialog(SportsStopwatchActivity.this);
        customTipsDialog.setOnCenterItemClickListener((dialog, text) -> {
            dialog.dismiss();
        });
        int[] listenedItems = {R.id.dialog_prompt_tv};
        promptDialog = new CustomDialog(SportsStopwatchActivity.this, R.layout.dialog_prompt, listenedItems);
        promptDialog.setOnCenterItemClickListener((dialog, view) -> {
            dialog.dismiss();
        });
        promptDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Labels and colours depend only on the two flags; start and pause set the texts first, and
     * this call then writes the matching text again and applies the colour.
     */
    @SuppressLint("NewApi")
    public void setStartEnd() {
        if (!isResetCount) {
            stopwatchCountTv.setText("计次");
            stopwatchCountTv.setTextColor(ContextCompat.getColor(SportsStopwatchActivity.this, R.color.login_text_color));
        } else {
            stopwatchCountTv.setText("复位");
            stopwatchCountTv.setTextColor(ContextCompat.getColor(SportsStopwatchActivity.this, R.color.red));
        }

        if (isStartEnd) {
            startEndTv.setText("开始");
            startEndTv.setTextColor(ContextCompat.getColor(SportsStopwatchActivity.this, R.color.login_text_color));
        } else {
            startEndTv.setText("停止");
            startEndTv.setTextColor(ContextCompat.getColor(SportsStopwatchActivity.this, R.color.red));
        }
    }

    /**
     * The placeholder image replaces the list whenever there are no laps.
     */
    public void isShowEmptyView() {
        if (stopwatchList.size() > 0) {
            stopwatchEmptyView.setVisibility(View.GONE);
            stopwatchRecycler.setVisibility(View.VISIBLE);
        } else {
            stopwatchEmptyView.setVisibility(View.VISIBLE);
            stopwatchRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.start_end_layout, R.id.stopwatch_count_layout, R.id.copy_data_tv})
    @Override
    protected void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.copy_data_tv:
                String allRecord = "";
                for (int i = 0; i < stopwatchList.size(); i++) {
                    // i + 1 is added as an int before the string joins, so the first line is
                    // numbered 1; the list is newest-first, so the newest lap is 1. Example: laps
                    // 00:05:3 and 00:02:10 copy as "1  00:05:3" and "2  00:02:10", each on its own
                    // line.
                    allRecord += i + 1 + "  " + stopwatchList.get(i) + "\n";
                }
                ClipboardManager manager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setText(allRecord);
                promptDialog.show();
                promptDialog.setWidth(DensityUtil.dip2px(140));
                // Closes the confirmation automatically through CLOSE_DIALOG after two seconds.
                uiHandle.sendEmptyMessageDelayed(CLOSE_DIALOG, 2000);
                break;
            case R.id.stopwatch_count_layout://重置 计数 两用按钮
                if (isResetCount) {
                    reset();
                } else {
                    // At most 50 laps are kept; once the list reaches 50, a further press shows
                    // the limit message and adds nothing.
                    if (stopwatchList.size() < 50) {
                        // Inserted at index 0 so the newest lap sits on top; hundredths are not
                        // zero-padded here, e.g. min 1, sec 5, yushu 7 gives 01:05:7.
                        stopwatchList.add(0, String.format("%1$02d:%2$02d:%3$d", min, sec, yushu));
                        adapter.notifyDataSetChanged();
                    } else {
                        customTipsDialog.show();
                        customTipsDialog.setDialogContent("记录次数已达上限");
                        customTipsDialog.isShowDialogCancel(View.GONE);
                    }
                }
                isShowEmptyView();
                break;
            case R.id.start_end_layout://开始 暂停两用按钮
                // The flag is flipped first, so a value of false here means the button was
                // offering start.
                isStartEnd = !isStartEnd;
                if (!isStartEnd) {
                    start();
                } else {
                    pause();
                }
                isShowEmptyView();
                break;
        }
    }

    class Stopwatch {
        private String name, time;

        public Stopwatch() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

    }

    /**
     * A timer is built only when none exists, so pressing start while running keeps the current
     * one. The first tick comes 10 ms after scheduling.
     */
    public void start() {
        if (timer == null) {
            if (task == null) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        if (msg == null) {
                            msg = new Message();
                        } else {
                            msg = Message.obtain();
                        }
                        msg.what = TICK_WHAT;
                        uiHandle.sendMessage(msg);
                    }
                };
            }
            // A cancelled Timer or TimerTask cannot be scheduled again, so pause nulls both and
            // this builds fresh ones; the true argument makes it a daemon thread.
            timer = new Timer(true);
            timer.schedule(task, mlTimerUnit, mlTimerUnit);
        }
        startEndTv.setText("停止");
        stopwatchCountTv.setText("计次");
        // Leaving reset mode means the left button records laps again while the clock runs.
        isResetCount = false;
        setStartEnd();
    }

    public void pause() {
        startEndTv.setText("开始");
        stopwatchCountTv.setText("复位");
        if (timer == null) {
            if (task == null) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        if (msg == null) {
                            msg = new Message();
                        } else {
                            msg = Message.obtain();
                        }
                        msg.what = TICK_WHAT;
                        uiHandle.sendMessage(msg);
                    }
                };
            }
            timer = new Timer(true);
            timer.schedule(task, mlTimerUnit, mlTimerUnit);
        }
        // The task and timer are dropped so the next start() builds new ones. The tick queue is
        // cleared so no queued tick advances the display after the pause. Any exception is caught
        // and logged.
        try {
            isPaused = false;
            task.cancel();
            task = null;
            timer.cancel();
            timer.purge();
            timer = null;
            // From here the left button resets the stopwatch instead of adding a lap.
            isResetCount = true;
            uiHandle.removeMessages(TICK_WHAT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setStartEnd();
    }

    /**
     * mlCount goes back to 0, so the next start counts from zero. After a pause the timer is
     * already null, so only the count, the display and the laps are cleared.
     */
    public void reset() {
        if (timer != null) {
            task.cancel();
            task = null;
            timer.cancel();
            timer.purge();
            timer = null;
            uiHandle.removeMessages(msg.what);
        }
        mlCount = 0;
        minuteTv.setText("00");
        secondTv.setText("00");
        longMilTv.setText("00");
        // Removing the list's own contents empties it, and the adapter is then told to redraw.
        stopwatchList.removeAll(stopwatchList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    protected void onDestroy() {
        // Stops the tick thread and drops every pending message, including a delayed dialog close,
        // so nothing reaches the views after destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        task = null;
        uiHandle.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    class MyAdapter extends BaseAdapter<String> {
        public MyAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, String item, int pos) {
            // Laps are numbered from the bottom: with 3 laps, position 0, the newest, shows 计时3
            // and the oldest shows 计时1.
            holder.setText(R.id.time_count, "计时" + (datas.size() - pos));
            holder.setText(R.id.time_record, item);
        }
    }
}
