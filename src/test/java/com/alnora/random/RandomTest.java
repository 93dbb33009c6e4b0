/*
 * Drives the random-number tool and the decision wheel through their screens under Robolectric,
 * tapping views by id or by visible text and reading back texts, toasts, dialogs and the
 * clipboard. Every tap goes through click, which runs the looper afterwards so posted work has
 * finished before the next assertion. Screens opened for a result are closed by the app and their
 * result is handed to the parent by back. A custom SurfaceView shadow gives the wheel a drawable
 * canvas, and the @After hook destroys each surface attached during the test so none carries into
 * the next one.
 */
package com.alnora.random;

import static com.alnora.Host.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.Host;
import com.alnora.R;
import com.alnora.activity.MainActivity;
import com.alnora.view.LuckyPanView;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Random numbers and the decision wheel: draw, history, spin, reset, option sets, settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RandomTest.DeviceSurface.class)
public class RandomTest {
    /**
     * The six options of the set titled 真心话, which the wheel shows when first opened; every pick
     * from that set must be one of them.
     */
    private static final List<String> TRUTH = Arrays.asList("初恋是谁", "最怕什么", "最近一次哭", "暗恋过谁", "最糗的事", "最大的愿望");

    /**
     * Draws twice from 3..4, so each result can only be 3 or 4. It then checks three things: the
     * history line joins the draws with two spaces, the history dialog joins them with a comma,
     * and the dialog's right button copies that text while its left one clears the history.
     */
    @Test
    public void drawNumbersThenHistoryCopyAndClear() {
        Activity random = openRandomNumber();
        EditText min = random.findViewById(R.id.random_mini_number);
        EditText max = random.findViewById(R.id.random_max_number);
        min.setText("3");
        max.setText("4");
        click(random, R.id.random_number_start);
        String first = text(random, R.id.random_number);
        click(random, R.id.random_number_start);
        String second = text(random, R.id.random_number);
        assertTrue(Arrays.asList("3", "4").containsAll(Arrays.asList(first, second)));
        // Draws keep their order, e.g. a draw of 4 then 3 gives "4  3" here and "4,3" in the
        // dialog.
        assertEquals(first + "  " + second, text(random, R.id.random_number_history_txt));
        // 历史：复制、清空
        click(random, R.id.random_number_find_history);
        Dialog history = ShadowDialog.getLatestDialog();
        assertEquals(first + "," + second, ((TextView) history.findViewById(R.id.dialog_content)).getText().toString());
        click(history.findViewById(R.id.dialog_right));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) random.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first + "," + second, clipboard.getText().toString());
        click(history.findViewById(R.id.dialog_left));
        assertEquals("", text(random, R.id.random_number_history_txt));
        // Once the history is cleared, asking for it again yields the empty-history toast.
        click(random, R.id.random_number_find_history);
        assertEquals("还没有记录哦，点击开始计算吧", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Covers edge inputs of the range. An empty minimum draws nothing, a small range must produce
     * all of its values, a reversed range is still accepted and drawn between its two bounds, and
     * a range whose upper bound is zero still draws.
     */
    @Test
    public void everyValueEmptyOrReversedRange() {
        Activity random = openRandomNumber();
        EditText min = random.findViewById(R.id.random_mini_number);
        EditText max = random.findViewById(R.id.random_max_number);
        // 空的最小值：不抽
        min.setText("");
        click(random, R.id.random_number_start);
        // The display still shows its ? placeholder, and nothing reaches the history, because no
        // draw happened.
        assertEquals("?", text(random, R.id.random_number));
        assertEquals("", text(random, R.id.random_number_history_txt));
        // 0..3：200 次里每个值都出现（缺一个值的机会不到 1e-24）
        min.setText("0");
        max.setText("3");
        // The set collapses repeated values across the 200 draws, so the final comparison checks
        // coverage, not counts.
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (int i = 0; i < 200; i++) {
            click(random, R.id.random_number_start);
            seen.add(text(random, R.id.random_number));
        }
        assertEquals(new java.util.HashSet<>(Arrays.asList("0", "1", "2", "3")), seen);
        // 反向区间 10..1：照样抽，落在 1..10
        min.setText("10");
        max.setText("1");
        click(random, R.id.random_number_start);
        // parseInt also proves the result is a plain integer, since non-numeric text would throw
        // here.
        int drawn = Integer.parseInt(text(random, R.id.random_number));
        assertTrue(drawn >= 1 && drawn <= 10);
        // 上限为 0 的区间 -5..0：也照样抽
        min.setText("-5");
        max.setText("0");
        click(random, R.id.random_number_start);
        drawn = Integer.parseInt(text(random, R.id.random_number));
        assertTrue(drawn >= -5 && drawn <= 0);
    }

    /**
     * Both spins, one before and one after reset, must land on options of the 真心话 set, so reset
     * keeps the chosen set in place.
     */
    @Test
    public void spinTheWheelAndReset() {
        Activity wheel = openWheel();
        assertEquals("真心话", text(wheel, R.id.random_select_title));
        assertTrue(TRUTH.contains(spin(wheel)));
        click(wheel, R.id.random_turntable_reset);
        assertTrue(TRUTH.contains(spin(wheel)));
    }

    /**
     * Walks the option-set flow. The select screen lists a create entry followed by four
     * templates. A new set gets two options after an empty one is rejected, then shows up second
     * in the list and is chosen. Reopening the wheel keeps it as the title, and its options are
     * still there when it is chosen again.
     */
    @Test
    public void createAnOptionSetAndChooseIt() {
        Activity wheel = openWheel();
        click(wheel, R.id.random_turntable_add);
        Activity select = Host.launchNext();
        assertEquals(Arrays.asList("创建新选择", "真心话", "大冒险", "中午吃什么", "周末去哪玩"), titles(select));
        clickText(select.findViewById(R.id.random_mode_recycler), "创建新选择");
        Activity add = Host.launchNext();
        RecyclerView rows = add.findViewById(R.id.random_mode_recycler);
        ((EditText) rows.getChildAt(0).findViewById(R.id.add_mode_item_edit)).setText("去哪吃R4");
        // The empty option comes first, so its rejection is checked while the list still has only
        // the title row.
        for (String option : new String[]{"", "面馆", "食堂"}) {
            click(add, R.id.add_mode_problem_mode);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.add_item_tv)).setText(option);
            click(dialog.findViewById(R.id.dialog_confirm));
            if (option.isEmpty()) {
                // 空选项：提示，不加
                assertEquals("请输入添加选项", ShadowToast.getTextOfLatestToast());
                assertEquals(1, rows.getChildCount());
                dialog.dismiss();
            }
        }
        click(add, R.id.random_add_mode_complete);
        // Complete finishes the add screen, and its result reaches the select screen, which then
        // lists the new set right after the create entry.
        back(select, add);
        assertEquals("去哪吃R4", titles(select).get(1));
        clickText(select.findViewById(R.id.random_mode_recycler), "去哪吃R4");
        // Choosing a row finishes the select screen, and its result carries the chosen set back to
        // the wheel.
        back(wheel, select);
        assertEquals("去哪吃R4", text(wheel, R.id.random_select_title));
        // 再次打开转盘：记住上次的主题；重新选它，自定义的选项仍在
        Activity again = openWheel();
        assertEquals("去哪吃R4", text(again, R.id.random_select_title));
        click(again, R.id.random_turntable_add);
        select = Host.launchNext();
        clickText(select.findViewById(R.id.random_mode_recycler), "去哪吃R4");
        back(again, select);
        // Only the two non-empty options were added, so a spin of the reopened set must land on
        // one of them.
        assertTrue(Arrays.asList("面馆", "食堂").contains(spin(again)));
        // 模板大冒险：六个选项各占一格
        click(again, R.id.random_turntable_add);
        select = Host.launchNext();
        clickText(select.findViewById(R.id.random_mode_recycler), "大冒险");
        back(again, select);
        // The count is read after back, so it reflects the set delivered through the result, not
        // the one shown before.
        assertEquals(6, ((LuckyPanView) again.findViewById(R.id.random_turntable_view)).getNoCheckNum());
    }

    /**
     * Both switches start on. The test turns off repetition, then checks three things: three spins
     * give three different options of the default set, the tangle reminder shows a text from the
     * easyChoose array, and the repeat switch reads off when settings are reopened.
     */
    @Test
    public void settingsNoRepeatAndTangleTips() {
        Activity wheel = openWheel();
        click(wheel, R.id.random_turntable_setting);
        Activity settings = Host.launchNext();
        SwitchButton repeat = settings.findViewById(R.id.random_setting_repeat_switch);
        assertTrue(repeat.isChecked());
        assertTrue(((SwitchButton) settings.findViewById(R.id.random_setting_tangled_switch)).isChecked());
        repeat.setChecked(false);
        Host.idle(); // 开关动画走完才通知设置页，用户的下一次点击也在这之后
        click(settings, R.id.random_setting_return);
        back(wheel, settings);
        // 不重复：三次各不相同；第三次出纠结提醒
        List<String> picks = Arrays.asList(spin(wheel), spin(wheel), spin(wheel));
        // Three picks of six options with a set of size three means no pick repeated.
        assertEquals(3, new java.util.HashSet<>(picks).size());
        assertTrue(TRUTH.containsAll(picks));
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.random_tangled_remind_layout).getVisibility());
        assertTrue(Arrays.asList(wheel.getResources().getStringArray(R.array.easyChoose))
                .contains(text(wheel, R.id.random_tangled_remind)));
        click(wheel, R.id.random_turntable_setting);
        // Reopening settings shows the stored off state, so the choice outlives the screen that
        // made it.
        assertFalse(((SwitchButton) Host.launchNext().findViewById(R.id.random_setting_repeat_switch)).isChecked());
    }

    // ---- helpers ----

    private static Activity openMain() {
        // Runs Host.backend, then grants location, network, storage and audio permissions before
        // launching the main activity.
        Host.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        return Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static Activity openRandomNumber() {
        Activity main = openMain();
        click(main, R.id.main_jiang_box);
        // 工具箱“更多”页的“随机变数”
        ViewPager pages = main.findViewById(R.id.box_viewpager);
        // Passing false skips the smooth scroll, and the idle lets page 4's views exist before
        // clickText searches the pager for the entry.
        pages.setCurrentItem(4, false);
        Host.idle();
        clickText(pages, "随机变数");
        return Host.launchNext();
    }

    private static Activity openWheel() {
        Activity main = openMain();
        // The wheel is reached by opening the jiang_zi section of main and tapping its select
        // entry; the activity that starts is returned.
        click(main, R.id.main_jiang_zi);
        click(main, R.id.jiang_zi_select);
        return Host.launchNext();
    }

    /** Taps 开始 and waits until the wheel has stopped and shows its pick. */
    private static String spin(Activity wheel) {
        LuckyPanView pan = wheel.findViewById(R.id.random_turntable_view);
        Host.idle();
        click(wheel, R.id.go);
        // isStart must be true right after the tap, which shows the tap began a spin instead of
        // being ignored.
        assertTrue(pan.isStart());
        // A spin counts as over only when the view reports stopped and the result text has left
        // its ？？？ placeholder; the test fails if waitFor reports false.
        assertTrue(Host.waitFor(() -> !pan.isStart() && !"？？？".equals(text(wheel, R.id.random_select_result))));
        return text(wheel, R.id.random_select_result);
    }

    /**
     * Collects the title text of each laid-out child of the mode list, in display order.
     */
    private static List<String> titles(Activity select) {
        RecyclerView list = select.findViewById(R.id.random_mode_recycler);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.random_mode_item_tv)).getText().toString());
        }
        return out;
    }

    /** Hands the child's result back to the activity that asked for it, as the system does. */
    private static void back(Activity parent, Activity child) {
        // The child must already have finished, or it has no result to pass on.
        assertTrue(child.isFinishing());
        // receiveResult finds the request code the parent used for this intent, which is why the
        // child's own starting intent is passed.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Host.idle();
    }

    /**
     * The looper runs even when the click throws, so posted work still runs before the exception
     * reaches the test.
     */
    private static void click(View view) {
        try {
            view.performClick();
        } finally {
            Host.idle();
        }
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row or button that shows the text. */
    private static void clickText(View root, String text) {
        // The text often sits in a TextView inside a row, so the loop climbs from the view showing
        // it to the nearest ancestor with a click listener.
        View v = find(root, text);
        assertNotNull("no view with text " + text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    @After
    public void closeSurfaces() {
        DeviceSurface.destroyAll();
    }

    /**
     * The device's part for a SurfaceView: the surface is created when the view is shown and gives a
     * canvas to draw on (Robolectric's own gives none); the host destroys it when the test ends.
     */
    @Implements(SurfaceView.class)
    public static class DeviceSurface extends ShadowSurfaceView {
        private static final List<FakeSurfaceHolder> LIVE = new ArrayList<>();
        /**
         * One holder per view, so getHolder always returns the object the view's callbacks were
         * registered on.
         */
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            // A fixed 600 by 600 ARGB bitmap backs the canvas, so lockCanvas always returns a
            // usable canvas and every lock reuses the same one.
            private final Canvas canvas = new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888));

            @Override
            public Canvas lockCanvas() {
                return canvas;
            }
        };

        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Implementation
        protected void onAttachedToWindow() {
            // The holder is recorded before its callbacks run, so a surface created here is later
            // destroyed by destroyAll.
            synchronized (LIVE) {
                LIVE.add(holder);
            }
            // Callbacks are copied first, so one that adds or removes callbacks inside
            // surfaceCreated does not disturb the loop.
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }

        static void destroyAll() {
            synchronized (LIVE) {
                for (FakeSurfaceHolder h : LIVE) {
                    // Copied for the same reason as on attach, since a callback may unregister
                    // itself when its surface is destroyed.
                    for (SurfaceHolder.Callback callback : new ArrayList<>(h.getCallbacks())) {
                        callback.surfaceDestroyed(h);
                    }
                }
                LIVE.clear();
            }
        }
    }
}
