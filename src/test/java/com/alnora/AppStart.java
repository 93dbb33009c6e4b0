/*
 * Runs the app from its manifest launcher under Robolectric with native graphics. For each screen
 * reached, it prints the visible texts and saves a PNG through Host. Location permissions and a
 * last-known GPS fix are set up before launching, so location lookups find one. The first run goes
 * from splash to guide to main and then to each bottom tab. Calling the application's onCreate
 * again then acts as a second launch, where the splash leads to main after its 3 s delay.
 */
package com.alnora;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start (README): runs the launcher from the manifest in its host, Robolectric, with the
 * backend stand-in, follows the app's own path and prints and saves each screen under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Host.backend() sets the app's backend property, so it runs before any activity is
        // launched.
        System.out.println("backend stand-in: " + Host.backend());
        // 宿主的部分：定位权限与一个位置（北京）
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        // 首次启动：启动页 → 引导页 → 主页
        Activity splash = Host.launch(Host.launcherIntent());
        show(splash, "1-splash-first-run");
        Activity guide = Host.launchNext();
        show(guide, "2-guide");
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        // Jumps to index 2, the guide's last page, with no scroll animation; idle lets the pager
        // settle on that page.
        pager.setCurrentItem(2, false);
        Host.idle();
        show(guide, "3-guide-last-page");
        // Takes the pager's last child as the visible page and sends it a single ACTION_DOWN at
        // (10, 10) as the tap.
        View last = pager.getChildAt(pager.getChildCount() - 1);
        last.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        Activity main = Host.launchNext();
        tabs(main, "4");
        // 再次启动（新进程：宿主再次创建应用）：启动页 3 秒后进入主页
        RuntimeEnvironment.getApplication().onCreate();
        Activity again = Host.launch(Host.launcherIntent());
        show(again, "5-splash");
        // Moves the main looper's clock forward 3000 ms, so the splash's delayed start fires
        // without waiting in real time.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        Activity main2 = Host.launchNext();
        show(main2, "6-main-second-run");
    }

    private static void tabs(Activity main, String prefix) throws Exception {
        // tabs and names pair by index, so the screens are saved as "4-tab-forum", "4-tab-life",
        // and so on.
        int[] tabs = {R.id.main_jiang_forum, R.id.main_jiang_zi, R.id.main_jiang_box, R.id.main_jiang_info};
        String[] names = {"forum", "life", "toolbox", "me"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // settle runs the looper for real wall-clock time, which lets network answers arrive
            // before the screen is captured.
            Host.settle(1500);
            show(main, prefix + "-tab-" + names[i]);
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        // Waits a second first, so that the printed texts and the screenshot show content that has
        // loaded.
        Host.settle(1000);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + Host.texts(activity));
        System.out.println("   screenshot: " + Host.screenshot(activity, name));
    }
}
