/*
 * Robolectric tests of the app's start and main shell: splash preloading and routing, the
 * three-page welcome guide, the bottom tabs with Back, and the toolbox tile grids built from the
 * OperationBoxUtil lists. Each test calls Host.backend and launches activities through
 * Host.launch. Activities that a screen starts are not run; nextStarted reads them from the
 * application's queue of started intents. The boxPage and tile helpers find the visible toolbox
 * page and force a layout of its grid, so tiles exist to be clicked.
 */
package com.alnora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alnora.activity.*;
import com.alnora.bases.MyApplication;
import com.alnora.data.OperationBoxUtil;
import com.alnora.model.JiangXiangItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The start and the main shell: splash, welcome guide, tabs, toolbox tiles. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call consumes one intent from the queue and skips intents without a component. It
     * returns the class name, or null once the queue is empty, so a second call shows whether
     * anything else was started.
     */
    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) { // 权限请求等系统界面
            next = shadowOf(app).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashPreloadsTemplatesAndCategoriesThenOpensMain() {
        Host.backend();
        app.onCreate(); // 再次启动：宿主重新创建应用，首次启动标记已用掉
        // Clearing both lists means the wait below passes only if the splash fetches them again,
        // not from data left by an earlier test.
        MyApplication.setIconImageList(null);
        MyApplication.setInformCategoryList(null);
        Activity splash = Host.launch(Host.launcherIntent());
        assertTrue(splash instanceof SplashActivity);
        assertTrue(Host.waitFor(() -> MyApplication.getInformCategoryList() != null));
        assertFalse(MyApplication.getIconImageList().isEmpty());
        assertFalse(MyApplication.getInformCategoryList().isEmpty());
        // Before the splash's 3 s delay has passed, nothing has been started.
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageOpensMainAndTheNextLaunchSkipsIt() {
        Host.backend();
        Activity splash = Host.launch(Host.launcherIntent());
        // On the first run the splash finishes itself immediately and queues the guide.
        assertTrue(splash.isFinishing());
        Activity guide = Host.launchNext();
        assertTrue(guide instanceof WelcomeGuideActivity);
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        // Three pages, so index 2 is the last one.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        Host.idle();
        // A DOWN at (5, 5) and an UP 50 ms later at the same point make a tap on the last page,
        // which must start main exactly once.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertNull(nextStarted()); // 一次点按只打开一次
        assertTrue(guide.isFinishing()); // 返回不回到引导页

        app.onCreate();
        Activity again = Host.launch(Host.launcherIntent());
        // On a later launch the splash stays open and waits for its delay instead of going to the
        // guide.
        assertFalse(again.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void tabsFromTheBottomBarAndThePageExtra() {
        Host.backend();
        // The "page" extra of 3 opens main on the toolbox tab, whose tiles include the QR code
        // label.
        Activity main = Host.launch(new Intent(app, MainActivity.class).putExtra("page", 3));
        assertTrue(Host.texts(main).contains("二维码生成"));
        main.findViewById(R.id.main_jiang_info).performClick();
        Host.idle();
        // The me tab shows the logged-out label, and the toolbox tiles are no longer visible.
        assertTrue(Host.texts(main).contains("未登录"));
        assertFalse(Host.texts(main).contains("二维码生成"));
        main.findViewById(R.id.main_jiang_zi).performClick();
        Host.idle();
        assertTrue(Host.texts(main).contains("记事本"));
        main.findViewById(R.id.main_jiang_forum).performClick();
        Host.idle();
        assertTrue(Host.texts(main).contains("广场"));
    }

    @Test
    public void backReversesTabSwitchesButKeepsTheFirstTab() {
        Host.backend();
        Activity main = Host.launch(new Intent(app, MainActivity.class).putExtra("page", 3));
        // 我的 opens again after Back
        for (int tab : new int[] {R.id.main_jiang_forum, R.id.main_jiang_info, R.id.main_jiang_info}) {
            // Forum once and me twice: after each switch, Back must return to the toolbox page
            // main started on.
            main.findViewById(tab).performClick();
            Host.idle();
            main.onBackPressed();
            Host.idle();
            assertTrue(Host.texts(main).contains("二维码生成"));
        }
        assertFalse(main.isFinishing());
        // With the starting tab showing, Back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Opens the toolbox, selects its page and returns the tile grid shown there. */
    private RecyclerView boxPage(Activity main, int page) {
        // ViewPager keeps off-screen pages as children too, so the shown page is the child whose
        // left edge equals the pager's scrollX; if none matches, the page was not laid out and the
        // test fails.
        ViewPager pager = main.findViewById(R.id.box_viewpager);
        pager.setCurrentItem(page, false);
        Host.idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child.findViewById(R.id.calculation_recycler);
            }
        }
        throw new AssertionError("page " + page + " not shown");
    }

    private View tile(RecyclerView grid, int position) {
        // A RecyclerView makes no view holders until it is measured and laid out. The exact 1080 x
        // 1920 pass after scrolling binds the holder at position, so
        // findViewHolderForAdapterPosition can return it.
        grid.scrollToPosition(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.box_item_layout_id);
    }

    @Test
    public void eachToolboxTileOpensItsScreen() {
        // Maps a tile id to the screen it must open; "area" and "volume" share TemperatureCalc
        // with "temperature". Ids missing from the map, apart from "backups_contacts", must start
        // nothing.
        Map<String, Class<?>> screens = new HashMap<>();
        screens.put("QR_code", QRCodeActivity.class);
        screens.put("Net_speed", InternetSpeedTestActivity.class);
        screens.put("stopwatch", SportsStopwatchActivity.class);
        screens.put("decibels", DecibelsTestActivity.class);
        screens.put("trans_words", TranslateWordsActivity.class);
        screens.put("Words", WordsSearchActivity.class);
        screens.put("constellation", ConstellationSearch.class);
        screens.put("age", AgeCalcActivity.class);
        screens.put("commonlyused", CommNumberPhoneActivity.class);
        screens.put("express", ExpressDeliverySearch.class);
        screens.put("number_capital", NumberCaptialActivity.class);
        screens.put("BIM", BMICalcActivity.class);
        screens.put("smoke", SmokingCalc.class);
        screens.put("bp", BloodCalcActivity.class);
        screens.put("alcohol", AlcoholCalcActivity.class);
        screens.put("water", WaterCalcActivity.class);
        screens.put("sleep", SleepTimeCalc.class);
        screens.put("system_info", SystemMessageActivity.class);
        screens.put("random_number", RandomActivity.class);
        screens.put("temperature", TemperatureCalc.class);
        screens.put("area", TemperatureCalc.class);
        screens.put("volume", TemperatureCalc.class);
        Host.backend();
        Activity main = Host.launch(new Intent(app, MainActivity.class).putExtra("page", 3));
        // The lists are ordered like the toolbox pager, from page 0 to page 4.
        List<List<JiangXiangItem>> lists = java.util.Arrays.asList(OperationBoxUtil.commList,
                OperationBoxUtil.searchList, OperationBoxUtil.calcList, OperationBoxUtil.conversionList,
                OperationBoxUtil.moreList);
        int opened = 0;
        for (int page = 0; page < lists.size(); page++) {
            RecyclerView grid = boxPage(main, page);
            for (int i = 0; i < lists.get(page).size(); i++) {
                String id = lists.get(page).get(i).getId();
                // Advancing the clock 600 ms before each click passes the 500 ms click guards, so
                // every tile tap counts.
                ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
                tile(grid, i).performClick();
                Host.idle();
                String next = nextStarted();
                // Without a login, the contacts backup tile shows a dialog instead of starting a
                // screen, and the dialog is dismissed before the next tile.
                if ("backups_contacts".equals(id)) {
                    assertNull(next);
                    assertTrue(ShadowDialog.getLatestDialog().isShowing()); // 未登录：提示登录
                    ShadowDialog.getLatestDialog().dismiss();
                } else if (screens.containsKey(id)) {
                    // The id is the assertion message, so a failure names the tile.
                    assertEquals(id, screens.get(id).getName(), next);
                    opened++;
                } else {
                    assertNull(id, next);
                }
            }
        }
        // A mapped tile missing from the lists would leave opened below the map's size.
        assertEquals(screens.size(), opened);
    }

    @Test
    public void longPressThenClearMovesATileToMoreAndBack() {
        Host.backend();
        Activity main = Host.launch(new Intent(app, MainActivity.class).putExtra("page", 3));
        // The item is kept before the move, so the contains checks follow the same object from
        // list to list.
        JiangXiangItem first = OperationBoxUtil.commList.get(0);
        RecyclerView grid = boxPage(main, 0);
        // A long press shows the clear icon on the tile.
        tile(grid, 0).performLongClick();
        Host.idle();
        View clear = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.box_item_clear_img);
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Clear on a common-page tile moves it to moreList; clear on that tile in the more page
        // moves it back.
        clear.performClick();
        assertFalse(OperationBoxUtil.commList.contains(first));
        assertTrue(OperationBoxUtil.moreList.contains(first));

        RecyclerView more = boxPage(main, 4);
        // The index is looked up in moreList because the test does not fix where the item lands
        // there.
        int at = OperationBoxUtil.moreList.indexOf(first);
        tile(more, at).performLongClick();
        Host.idle();
        more.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.box_item_clear_img).performClick();
        assertTrue(OperationBoxUtil.commList.contains(first));
        assertFalse(OperationBoxUtil.moreList.contains(first));

        // 生活页的常用号码同样移到更多
        RecyclerView life = boxPage(main, 1);
        // Page 1 shows searchList, so tile position 3 is searchList.get(3).
        JiangXiangItem numbers = OperationBoxUtil.searchList.get(3);
        tile(life, 3).performLongClick();
        Host.idle();
        life.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.box_item_clear_img).performClick();
        assertFalse(OperationBoxUtil.searchList.contains(numbers));
        assertTrue(OperationBoxUtil.moreList.contains(numbers));
    }

    @Test
    public void conversionTilesOfTheToolboxOpenTheConverter() {
        Host.backend();
        Activity main = Host.launch(new Intent(app, MainActivity.class).putExtra("page", 3));
        RecyclerView grid = boxPage(main, 3);
        // The area tile's position is found with indexOf on a new JiangXiangItem with id "area".
        tile(grid, OperationBoxUtil.conversionList.indexOf(new JiangXiangItem("area", null, 0, 4))).performClick();
        Activity calc = Host.launchNext();
        assertTrue(calc instanceof TemperatureCalc);
        // The area tile opens TemperatureCalc with pageType 2; the default of 0 makes the check
        // fail if the extra is missing.
        assertEquals(2, calc.getIntent().getIntExtra("pageType", 0));
    }
}
