/*
 * Checks the weather card on the main screen's life tab and the forecast screen. `at` sets the
 * shadow LocationManager's last known GPS fix. The app's own location and weather lookups then
 * fill the card, and the tests wait for its text. `freshProcess` clears the static weather value
 * first, so every test starts with no weather. `pullDown` sends raw touches to the refresh layout
 * to trigger a refresh.
 */
package com.alnora.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.Host;
import com.alnora.R;
import com.alnora.activity.MainActivity;
import com.alnora.activity.WeatherDetailsActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.WeatherData;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** The weather card on the life tab and the forecast screen: location from the host, city and weather from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    /**
     * Source of the shadow application used for permissions, started activities and system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // 新进程里还没有天气（静态值在同一 JVM 的测试间保留）
        MyApplication.setWeatherMode(null);
        // Starts the backend that the weather lookups use.
        Host.backend();
    }

    private LocationManager locations() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Grants both fine and coarse location, so the app can read a location without prompting.
     */
    private void grantLocation() {
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /** The host's last fix (a fresh one, so it is the newest). */
    private void at(double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private MainActivity lifeTab() {
        MainActivity main = (MainActivity) Host.launch(new Intent(app, MainActivity.class));
        // The life tab is opened by a click, then idled so its loading starts before the caller
        // checks anything.
        main.findViewById(R.id.main_jiang_zi).performClick();
        Host.idle();
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger pulls the life tab down and lets go. */
    private static void pullDown(Activity main) {
        // Walks up the parents from the weather card until it reaches the refresh layout. It would
        // fail at the root if there were none.
        View v = main.findViewById(R.id.jiang_zi_weather);
        while (!(v instanceof SimpleRefreshLayout)) {
            v = (View) v.getParent();
        }
        long t = SystemClock.uptimeMillis();
        // Down at y=50, moves to 120 and then 700, and up at 700, a pull of 650 px. All events
        // share one timestamp.
        int[] ys = {50, 120, 700};
        for (int i = 0; i < ys.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
        Host.idle();
    }

    @Test
    public void todaysWeatherForMyLocationAndPullToRefresh() {
        grantLocation();
        at(31.232, 121.485);
        MainActivity main = lifeTab();
        assertTrue(Host.waitFor(() -> text(main, R.id.weather_address_txt).equals("黄浦区")));
        // The temperature must read as an optional minus, digits and ℃. The date line starts with
        // today's ISO date, two spaces and the weekday word.
        assertTrue(text(main, R.id.weather_celsius_txt).matches("-?\\d+℃"));
        assertTrue(text(main, R.id.weather_date_txt).startsWith(LocalDate.now() + "  星期"));
        assertTrue(text(main, R.id.weather_air_quality_txt).matches("空气  \\S+：\\d+"));
        assertFalse(text(main, R.id.weather_detail_txt).isEmpty());
        ImageView icon = main.findViewById(R.id.weather_icon_img);
        // 图标从替身取到后淡入：占位图 → 取到的图
        assertTrue(Host.waitFor(() -> icon.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) icon.getDrawable()).getDrawable(1) instanceof GlideDrawable));
        // With permission granted, no tip dialog may appear.
        assertNull(ShadowDialog.getLatestDialog());
        // 换了地方，下拉刷新
        at(23.13, 113.27);
        pullDown(main);
        assertTrue(Host.waitFor(() -> text(main, R.id.weather_address_txt).equals("越秀区")));
    }

    @Test
    public void locationDeniedShowsTheTipAndTheCardOpensNothing() {
        MainActivity main = lifeTab();
        // 权限窗口还开着时不提示；用户拒绝后窗口关上，本页回到前台才提示
        assertNull(ShadowDialog.getLatestDialog());
        // Pausing and resuming the activity brings the screen back to the front, which is when the
        // tip must appear.
        Host.launched.pause().resume();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("无法查看当前位置天气，请打开定位", ((TextView) tip.findViewById(R.id.dialog_content)).getText().toString());
        // The tip has only a confirm button, and confirming closes it.
        assertFalse(tip.findViewById(R.id.dialog_cancel).isShown());
        tip.findViewById(R.id.dialog_confirm).performClick();
        assertFalse(tip.isShowing());
        // 还没有天气：点天气卡片不打开详情
        Host.settle(500);
        assertEquals("--", text(main, R.id.weather_celsius_txt));
        // The empty loop drains every queued intent, so the final check sees only what the card
        // tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // 之前的权限申请
        }
        main.findViewById(R.id.jiang_zi_weather).performClick();
        Host.idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unknownPlaceStopsQuietlyAndLocationOffFallsBackToTheStoredCity() {
        grantLocation();
        // A point in the open ocean, where the lookup finds no place. The card must stay on the
        // placeholder and show no dialog.
        at(0, -30);  // 大西洋中，地理编码替身答 NO_DATA
        MainActivity main = lifeTab();
        Host.settle(1500);
        assertEquals("--", text(main, R.id.weather_celsius_txt));
        // 关掉定位后下拉刷新：没有定位，按保存的城市查天气
        shadowOf(locations()).setLocationEnabled(false);
        pullDown(main);
        assertTrue(Host.waitFor(() -> MyApplication.getWeatherMode() != null));
        Host.idle();
        assertEquals(WeatherData.city, text(main, R.id.weather_address_txt));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void hourlyAndDailyForecast() {
        grantLocation();
        at(30.26, 120.13);
        MainActivity main = lifeTab();
        assertTrue(Host.waitFor(() -> text(main, R.id.weather_address_txt).equals("西湖区")));
        main.findViewById(R.id.jiang_zi_weather).performClick();
        Host.idle();
        // Tapping the card must start the details activity, which Host then launches.
        Activity details = Host.launchNext();
        assertTrue(details instanceof WeatherDetailsActivity);
        assertEquals("西湖区", text(details, R.id.weather_city_txt));
        // The details screen's current value must show the same text as the main card's
        // temperature.
        assertEquals(text(main, R.id.weather_celsius_txt), text(details, R.id.now_weather_somatosen_range));
        assertTrue(text(details, R.id.today_weather_range).matches("-?\\d+~-?\\d+℃"));
        assertEquals("24小时天气预报", text(details, R.id.day_weather_range));
        assertEquals("7天天气预报", text(details, R.id.days_weather_range));
        RecyclerView hours = details.findViewById(R.id.day_weather_recycler);
        // The first hourly row is labelled as now and shows the stored weather's temperature.
        View now = hours.getChildAt(0);
        assertEquals("现在", ((TextView) now.findViewById(R.id.today_weather_time)).getText().toString());
        assertEquals(MyApplication.getWeatherMode().getTemp(), ((TextView) now.findViewById(R.id.today_weather_range)).getText().toString());
        RecyclerView days = details.findViewById(R.id.day_15weather_recycler);
        View today = days.getChildAt(0);
        LocalDate d = LocalDate.now();
        // The first daily row shows today's day of month as two digits, followed by the stored
        // weekday.
        assertEquals(String.format("%02d日  %s", d.getDayOfMonth(), MyApplication.getWeatherMode().getWeek()),
                ((TextView) today.findViewById(R.id.days_item_date)).getText().toString());
        assertTrue(((TextView) today.findViewById(R.id.days_item_weather_range)).getText().toString().matches("-?\\d+~-?\\d+℃"));
        // The return button must finish the details activity.
        details.findViewById(R.id.weather_return).performClick();
        Host.idle();
        assertTrue(details.isFinishing());
    }
}
