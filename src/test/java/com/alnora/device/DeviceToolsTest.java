/*
 * Drives the toolbox's device screens under Robolectric: each test opens the main screen, taps its
 * toolbox entry, then launches whichever screen the app asked for next and checks what it shows.
 * The Microphone shadow replaces MediaRecorder; its two static fields set how loud the room is and
 * whether recording may start, and quietRoom resets them before every test because statics outlive
 * a test. Text-based taps go through find and tap, which search only the shown view tree, so a
 * label on a covered screen is never matched. Network, Wi-Fi, storage and memory are set on
 * system-service shadows before the screen that reads them opens; battery state arrives later as
 * broadcasts.
 */
package com.alnora.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnora.Host;
import com.alnora.R;
import com.alnora.activity.DecibelsTestActivity;
import com.alnora.activity.MainActivity;
import com.alnora.listener.World;
import com.alnora.view.ViewSpeed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The toolbox's device tools: noise meter, speed test, stopwatch, device information. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceToolsTest.Microphone.class)
public class DeviceToolsTest {
    /**
     * Test application, used to reach the system services whose shadows each test configures.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The host's microphone: Robolectric's media recorder, hearing a steady sound while it records. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Shared by every recorder the app creates, so a test can change the level mid-run, as
         * measureNoise does between its two measurements; quietRoom puts it back to 1000.
         */
        static int amplitude;
        /**
         * When true, start refuses to record, letting a test check how the app copes with a
         * microphone held elsewhere.
         */
        static boolean busy;

        @Implementation
        protected void start() {
            // Throws before delegating, so the shadow never enters the recording state and
            // getMaxAmplitude keeps returning 0.
            if (busy) {
                throw new IllegalStateException("microphone in use");
            }
            super.start();
        }

        @Implementation
        protected int getMaxAmplitude() {
            // Outside recording the reading is 0, so the meter only hears the sound between start
            // and stop.
            return getState() == STATE_RECORDING ? amplitude : 0;
        }
    }

    /**
     * Runs before each test so a loud or busy microphone from an earlier test is not carried over,
     * and calls Host.backend() before any screen opens.
     */
    @Before
    public void quietRoom() {
        Microphone.amplitude = 1000;  // 60 dB
        Microphone.busy = false;
        Host.backend();
    }

    /**
     * Depth-first search for the first shown TextView whose whole text equals the given text; a
     * hidden view prunes its whole subtree. Returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps what shows the text (or the row holding it), as a finger would. */
    private static void tap(Activity a, String text) {
        // The assertion message names the text when no shown view carries it.
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        // Climbs to the nearest ancestor with a click listener, because rows often put the
        // listener on the layout rather than on the label.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Lets the click's posted work run before the test reads the screen.
        Host.idle();
    }

    /**
     * Clicks by id, without the visibility check the text-based tap makes.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Every test enters through the main screen, so the app's own navigation is exercised.
     */
    private MainActivity toolbox() {
        MainActivity main = (MainActivity) Host.launch(new Intent(app, MainActivity.class));
        tap(main, R.id.main_jiang_box);
        return main;
    }

    /**
     * Reports an active, connected Wi-Fi network to ConnectivityManager, which the speed test and
     * the device information screen read.
     */
    private void onWifi() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void measureNoise() {
        // A fix with the current time, set as the last known GPS location for the meter to place
        // itself.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.96);
        here.setLongitude(116.30);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = toolbox();
        tap(main, "分贝测试");
        Activity meter = Host.launchNext();
        // The location line fills in asynchronously, so the test waits for it instead of checking
        // once.
        assertTrue(Host.waitFor(() -> text(meter, R.id.decibel_location).startsWith("北京市海淀区")));
        tap(meter, "开始测试");
        assertEquals("停止测试", text(meter, R.id.decibel_btn));
        // Two seconds of main-looper time let the meter take its samples at amplitude 1000.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        float now = Float.parseFloat(text(meter, R.id.decibel_now));
        // The shown level approaches the reading a fifth at a time, so the test accepts a range up
        // to 60 rather than one value.
        assertTrue(now > 40 && now <= 60);
        // The maximum is shown as a whole number, so it is compared with the truncated current
        // level.
        assertEquals((int) now, Integer.parseInt(text(meter, R.id.decibel_max)));
        tap(meter, "停止测试");
        assertTrue(meter.findViewById(R.id.decibel_result_layout).isShown());
        int min = Integer.parseInt(text(meter, R.id.decibel_relult_min));
        int avg = Integer.parseInt(text(meter, R.id.decibel_result_average));
        // Checks the summary's order: minimum at most average, average at most the truncated
        // level.
        assertTrue(min <= avg && avg <= (int) now);
        assertEquals(String.valueOf((int) now), text(meter, R.id.decibel_result_max));
        assertEquals("你所处环境很正常！", text(meter, R.id.decibel_result_prompt));
        assertEquals("开始测试", text(meter, R.id.decibel_btn));
        // 第二次只算这一次的采样
        tap(meter, R.id.calc_return_layout);
        // Raised only after returning to the meter, so every sample of the second run hears the
        // louder sound.
        Microphone.amplitude = 31623;  // 90 dB
        tap(meter, "开始测试");
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        tap(meter, "停止测试");
        // A minimum kept from the first run would sit at or below that run's level and fail this.
        assertTrue(Integer.parseInt(text(meter, R.id.decibel_relult_min)) > (int) now);
    }

    @Test
    public void busyMicrophoneGivesItsToastAndAnEmptyResult() {
        // Set before the toolbox opens, so the first start attempt throws.
        Microphone.busy = true;
        MainActivity main = toolbox();
        tap(main, "分贝测试");
        Activity meter = Host.launchNext();
        tap(meter, "开始测试");
        assertEquals("启动录音失败", ShadowToast.getTextOfLatestToast());
        // A second of looper time changes nothing: without recording the reading stays 0.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("0", text(meter, R.id.decibel_now));
        // 没有采样也能结束：平均值为 0，不除以 0
        tap(meter, "停止测试");
        // All three summary fields read 0 when no sample was taken.
        assertEquals("0", text(meter, R.id.decibel_relult_min));
        assertEquals("0", text(meter, R.id.decibel_result_max));
        assertEquals("0", text(meter, R.id.decibel_result_average));
    }

    /**
     * Calls World.setDbCount directly, so its result depends on the static level earlier tests
     * left; every check is made relative to that starting value.
     */
    @Test
    public void levelSmoothingAndAverage() {
        // 每次向读数移动 20%，步长至少 0.5
        float start = World.dbCount;
        World.setDbCount(start + 10);
        // A reading 10 above the start moves the level a fifth of the gap: start + 2.
        assertEquals(start + 2, World.dbCount, 1e-4);
        World.setDbCount(World.dbCount);
        // Feeding the current level back in gives start + 1.9, the value this test pins for a zero
        // gap.
        assertEquals(start + 1.9f, World.dbCount, 1e-4);
        World.setDbCount(World.dbCount - 20);
        // A reading 20 below start + 1.9 moves it by a fifth of −20, to start + 1.9 − 4.
        assertEquals(start + 1.9f - 4, World.dbCount, 1e-4);
        // The average truncates: (40 + 41 + 43) / 3 = 41.33 gives 41.
        assertEquals(41, DecibelsTestActivity.average(Arrays.asList(40, 41, 43)));
        assertEquals(0, DecibelsTestActivity.average(Arrays.asList()));
    }

    @Test
    public void testDownloadSpeed() {
        // Wi-Fi is active before the screen opens, which is why the result title names the Wi-Fi
        // measurement.
        onWifi();
        MainActivity main = toolbox();
        tap(main, "网速测试");
        Activity speed = Host.launchNext();
        tap(speed, "开始测速");
        // The start button hides while the download runs.
        assertFalse(speed.findViewById(R.id.net_speed_start).isShown());
        ViewSpeed gauge = speed.findViewById(R.id.speed_view);
        // The download happens off the main thread, so the test waits until the result panel
        // appears.
        assertTrue(Host.waitFor(() -> speed.findViewById(R.id.net_speed_result).isShown()));
        assertTrue(gauge.getInternetSpeed() > 0);
        assertEquals("当前wifi测速结果", text(speed, R.id.speed_result_tv));
        // Speed reads as digits, a space, then k/s or m/s.
        assertTrue(text(speed, R.id.speed_result_download).matches("\\d+ (k|m)/s"));
        // The verdict is one of six speed classes, a comma, then a sentence ending in an
        // exclamation mark.
        assertTrue(text(speed, R.id.speed_result_state_tv).matches("(乌龟|步行|自行车|小汽车|飞机|火箭)，.*！"));
        // 返回测速页，可再测
        tap(speed, R.id.calc_return_layout);
        // Returning from the result shows the start button again, ready for another run.
        assertTrue(speed.findViewById(R.id.net_speed_start).isShown());
    }

    @Test
    public void unreachableDownloadSaysItFailed() throws Exception {
        MainActivity main = toolbox();
        String backend = System.getProperty("alnora.backend");
        int closed;
        // Port 0 lets the system choose a free port; closing the socket at the end of the try
        // leaves nothing listening there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // 网络不通：测速文件的主机上没有服务
        System.setProperty("alnora.backend", "http://127.0.0.1:" + closed + "/app/");
        Activity speed;
        try {
            tap(main, "网速测试");
            speed = Host.launchNext();
        } finally {
            // Restored in finally so a failed launch can't leave later tests on the dead address;
            // the speed screen launched above is expected to keep using the address it started
            // with.
            System.setProperty("alnora.backend", backend);
        }
        tap(speed, "开始测速");
        // The failure is reported from the download's outcome, so the test waits for the toast.
        assertTrue(Host.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
        // After a failure the start button returns and no result panel shows.
        assertTrue(speed.findViewById(R.id.net_speed_start).isShown());
        assertFalse(speed.findViewById(R.id.net_speed_result).isShown());
    }

    /**
     * Joins the three time fields as mm:ss.xx, the format the stopwatch starts from.
     */
    private static String shown(Activity a) {
        return text(a, R.id.minute_tv) + ":" + text(a, R.id.second_tv) + "." + text(a, R.id.longmil_tv);
    }

    @Test
    public void stopwatchStartLapStopCopyReset() {
        MainActivity main = toolbox();
        tap(main, "运动秒表");
        Activity watch = Host.launchNext();
        assertEquals("开始", text(watch, R.id.start_end_tv));
        assertEquals("计次", text(watch, R.id.stopwatch_count_tv));
        tap(watch, R.id.start_end_layout);
        assertEquals("停止", text(watch, R.id.start_end_tv));
        // The clock moving off zero proves it runs.
        assertTrue(Host.waitFor(() -> !shown(watch).equals("00:00.00")));
        // 计次记下按下时显示的时间
        String lap = text(watch, R.id.minute_tv) + ":" + text(watch, R.id.second_tv) + ":" + Integer.parseInt(text(watch, R.id.longmil_tv));
        // The lap row must show the time captured just before this tap; lap writes it with colons
        // and an unpadded last field, so a shown 05 is expected as 5.
        tap(watch, R.id.stopwatch_count_layout);
        RecyclerView laps = watch.findViewById(R.id.stopwatch_recycler);
        assertEquals("计时1", ((TextView) laps.getChildAt(0).findViewById(R.id.time_count)).getText().toString());
        assertEquals(lap, ((TextView) laps.getChildAt(0).findViewById(R.id.time_record)).getText().toString());
        tap(watch, R.id.start_end_layout);
        assertEquals("开始", text(watch, R.id.start_end_tv));
        assertEquals("复位", text(watch, R.id.stopwatch_count_tv));
        String stopped = shown(watch);
        // Looper time passes after stopping, yet the display must not change.
        Host.settle(200);
        assertEquals(stopped, shown(watch));
        // 复制记录
        tap(watch, "复制");
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the lap number, two spaces, the lap time and a newline.
        assertEquals("1  " + lap + "\n", clip.getText().toString());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The copy prompt closes by itself within two seconds.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertFalse(prompt.isShowing());
        tap(watch, "复位");
        assertEquals("00:00.00", shown(watch));
        // After reset the empty view replaces the lap list.
        assertTrue(watch.findViewById(R.id.stopwatch_empty_view).isShown());
        assertFalse(laps.isShown());
    }

    @Test
    public void lapLimitShowsTheTip() {
        MainActivity main = toolbox();
        tap(main, "运动秒表");
        Activity watch = Host.launchNext();
        // Laps are recorded without starting the clock; fifty taps fill the list to its limit.
        for (int i = 0; i < 50; i++) {
            tap(watch, R.id.stopwatch_count_layout);
        }
        assertEquals(50, ((RecyclerView) watch.findViewById(R.id.stopwatch_recycler)).getAdapter().getItemCount());
        // The 51st tap shows the limit tip and adds no row.
        tap(watch, R.id.stopwatch_count_layout);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("记录次数已达上限", ((TextView) tip.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals(50, ((RecyclerView) watch.findViewById(R.id.stopwatch_recycler)).getAdapter().getItemCount());
    }

    private static Map<String, String> rows(Activity a) {
        // Reads only the rows the list has attached, which is why deviceInformation uses a tall
        // screen.
        RecyclerView list = a.findViewById(R.id.system_msg_recycler);
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Names are trimmed so padded labels still serve as map keys.
            rows.put(((TextView) row.findViewById(R.id.sys_msg_name)).getText().toString().trim(),
                    ((TextView) row.findViewById(R.id.sys_msg_value)).getText().toString());
        }
        return rows;
    }

    /**
     * A tall 1800dp screen lets the information list lay out all its rows at once; the 360dp width
     * is what the screen width row reports.
     */
    @Test
    @Config(qualifiers = "w360dp-h1800dp")
    public void deviceInformation() {
        // 宿主的设备：Wi-Fi、存储、内存、电池
        onWifi();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        // Registers 16000000 blocks in total, 6000000 free and 5000000 available for the data
        // directory.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16000000, 6000000, 5000000);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000000000L;
        memory.availMem = 1500000000L;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        MainActivity main = toolbox();
        tap(main, "更多");
        tap(main, "系统信息");
        Activity info = Host.launchNext();
        // Sticky, so the battery state reaches the screen's receiver whenever it registers; status
        // 2 is BatteryManager's charging code.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("status", 2).putExtra("voltage", 3850));
        Host.idle();
        // The stats above count blocks, so expected sizes multiply by the shadow's block size.
        long block = ShadowStatFs.BLOCK_SIZE;
        // Total capacity uses the 16000000 total blocks, and remaining space the 5000000 available
        // ones.
        assertEquals("总容量:" + Formatter.formatFileSize(app, 16000000 * block), text(info, R.id.capacity_num));
        assertEquals("剩余:" + Formatter.formatFileSize(app, 5000000 * block), text(info, R.id.capacity_tips));
        assertEquals("WIFI", text(info, R.id.network_status_num));
        assertEquals("Home", text(info, R.id.network_status_tips));
        assertEquals("电量80%", text(info, R.id.electricity_num));
        assertEquals("正在充电", text(info, R.id.electricity_tips));
        Map<String, String> rows = rows(info);
        assertEquals(Build.MODEL, rows.get("设备"));
        assertEquals("360", rows.get("屏幕宽度"));
        assertEquals("80%", rows.get("电池电量"));
        // Voltage arrives in millivolts: 3850 is shown as 3.85V.
        assertEquals("3.85V", rows.get("电池电压"));
        assertEquals(Formatter.formatFileSize(app, 4000000000L), rows.get("内存容量"));
        assertEquals(Formatter.formatFileSize(app, 1500000000L), rows.get("非活跃内存"));
        // Used capacity is total minus available blocks: 16000000 − 5000000 = 11000000 blocks.
        assertEquals(Formatter.formatFileSize(app, 11000000 * block), rows.get("已用容量"));
        assertEquals("WIFI", rows.get("网络类型"));
        // Only the key is checked, since the address depends on the machine.
        assertTrue(rows.containsKey("IP"));
        // 电量变化
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 15).putExtra("status", 3).putExtra("voltage", 3600));
        // A plain broadcast with status 3, BatteryManager's discharging code, updates the screen
        // already showing.
        Host.idle();
        assertEquals("电量15%", text(info, R.id.electricity_num));
        // The list is read again because its rows rebind with the new level.
        assertEquals("15%", rows(info).get("电池电量"));
        assertEquals("电池放电", rows(info).get("电池状态"));
    }
}
