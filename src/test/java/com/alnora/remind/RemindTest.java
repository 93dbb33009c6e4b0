/*
 * Exercises reminders end to end under Robolectric. It covers browsing categories through the
 * pager indicator, switching reminders on and off singly and all at once, adding and editing
 * reminders with repeat rules and categories, adding a category, and the notification raised when
 * a reminder is due. Each test starts from the main activity through openReminders and navigates
 * by tapping views by id or by text, with the looper run after each tap. Rows are read from the
 * RecyclerView inside the fragment the pager currently shows, found by its position argument.
 * Results of screens opened for a result reach the parent through back.
 */
package com.alnora.remind;

import static com.alnora.Host.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.Host;
import com.alnora.R;
import com.alnora.activity.MainActivity;
import com.alnora.activity.RemindPagerActivity;
import com.alnora.fragment.RemindPagerFragment;
import com.alnora.service.NotificationService;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Reminders: browse and switch, add (repeat, category), add a category, edit and delete, the notification. */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {

    /**
     * Checks the lists of two categories. Unchecking one row turns the category's master switch
     * off, the master switch sets every row, and per-row states survive reopening the reminders
     * screen.
     */
    @Test
    public void browseByCategoryAndSwitchOnAndOff() {
        Activity pager = openReminders();
        // Without choosing a tab, the pager shows the category holding these three reminders, in
        // this order.
        assertEquals(Arrays.asList("起床", "吃早餐", "睡觉"), names(pager));
        clickText(pager.findViewById(R.id.remind_view_pager_indicator), "健康提醒");
        assertEquals(Arrays.asList("喝水", "活动一下", "运动"), names(pager));
        View page = page(pager).getView();
        SwitchButton all = page.findViewById(R.id.switch_open_close);
        assertTrue(all.isChecked());
        // 关掉一条：总开关随之关闭
        click(rows(pager).get(0), R.id.remind_item_check);
        assertEquals(Arrays.asList(false, true, true), checks(pager));
        assertFalse(all.isChecked());
        // 总开关：全部开启，再全部关闭
        all.setChecked(true);
        Host.idle();
        assertEquals(Arrays.asList(true, true, true), checks(pager));
        all.setChecked(false);
        Host.idle();
        assertEquals(Arrays.asList(false, false, false), checks(pager));
        // 再开一条，重新打开提醒：开关都记住了
        click(rows(pager).get(1), R.id.remind_item_check);
        pager = openReminders();
        clickText(pager.findViewById(R.id.remind_view_pager_indicator), "健康提醒");
        assertEquals(Arrays.asList(false, true, false), checks(pager));
    }

    /**
     * Creates a reminder repeating on Monday and Wednesday in 工作学习. It must be listed last in that
     * category, showing the time the add screen held by default.
     */
    @Test
    public void addReminderWithWeeklyRepeatAndCategory() {
        Activity add = openAdd(openReminders());
        ((EditText) add.findViewById(R.id.add_remind_name_edit)).setText("背单词R1");
        ((EditText) add.findViewById(R.id.add_remind_content)).setText("每次二十个");
        // 重复：每周一、三
        click(add, R.id.remind_mode_layout);
        Activity mode = Host.launchNext();
        click(mode, R.id.remind_week_layout);
        Dialog week = ShadowDialog.getLatestDialog();
        click(week, R.id.week_one_layout);
        click(week, R.id.week_three_layout);
        click(week, R.id.dialog_confirm);
        assertTrue(mode.isFinishing());
        // The week dialog's confirm finished the mode screen, so its result can be delivered to
        // the add screen.
        back(add, mode);
        assertEquals("周一,周三", text(add, R.id.add_remind_mode));
        // 分类：工作学习
        click(add, R.id.add_remind_select_category);
        Activity category = Host.launchNext();
        clickText(category.findViewById(R.id.select_category_recycler), "工作学习");
        back(add, category);
        assertEquals("工作学习", text(add, R.id.add_remind_category_txt));
        // The test never sets the time, so this is the screen's default, and the saved row must
        // show the same text.
        String time = text(add, R.id.add_remind_time);
        click(add, R.id.add_remind_save);
        // Saving starts a new reminders pager, which is taken from launchNext.
        Activity pager = Host.launchNext();
        clickText(pager.findViewById(R.id.remind_view_pager_indicator), "工作学习");
        // The new reminder comes after the category's two existing ones.
        assertEquals(Arrays.asList("周计划", "月度总结", "背单词R1"), names(pager));
        assertEquals(time, ((TextView) rows(pager).get(2).findViewById(R.id.remind_item_time)).getText().toString());
    }

    /**
     * Checks each repeat mode. A weekly choice with no days gets a toast and the screen stays
     * open, Sunday alone gives the result extra week,日, daily shows 每日重复, and monthly confirmed on
     * today shows the day of month in two digits.
     */
    @Test
    public void repeatChoices() {
        Activity add = openAdd(openReminders());
        // 每周：一天也不选，提示且不返回
        click(add, R.id.remind_mode_layout);
        Activity mode = Host.launchNext();
        click(mode, R.id.remind_week_layout);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_confirm);
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        assertFalse(mode.isFinishing());
        // 每周：只选周日
        Dialog week = ShadowDialog.getLatestDialog();
        click(week, R.id.week_seven_layout);
        click(week, R.id.dialog_confirm);
        // The result is read straight from the mode screen's result intent, without delivering it
        // to the add screen.
        assertEquals("week,日", shadowOf(mode).getResultIntent().getStringExtra("remindDate"));
        // 每日
        click(add, R.id.remind_mode_layout);
        mode = Host.launchNext();
        click(mode, R.id.remind_date_day);
        back(add, mode);
        assertEquals("每日重复", text(add, R.id.add_remind_mode));
        // 每月：日期选择器确定今天
        click(add, R.id.remind_mode_layout);
        mode = Host.launchNext();
        click(mode, R.id.remind_monthly_layout);
        // The picker's confirm button is found by its 确定 label under the dialog's decor view, not
        // by id.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        back(add, mode);
        // %02d pads the day to two digits, e.g. on the 5th the expected text is 每月05日.
        String day = String.format("%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        assertEquals("每月" + day + "日", text(add, R.id.add_remind_mode));
    }

    /**
     * A save with no name shows a toast, leaves the add screen open and starts no screen, which
     * launchNext returning null confirms.
     */
    @Test
    public void emptyNameIsRefusedAndNothingSaved() {
        Activity add = openAdd(openReminders());
        click(add, R.id.add_remind_save);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertNull(Host.launchNext());
    }

    /**
     * A five-character category name is not added, while a two-character one is. That one can be
     * chosen and then holds the only reminder saved into it.
     */
    @Test
    public void addCategory() {
        Activity add = openAdd(openReminders());
        click(add, R.id.add_remind_select_category);
        Activity category = Host.launchNext();
        View list = category.findViewById(R.id.select_category_recycler);
        // 名称超过4个字不加
        click(category, R.id.new_add_category_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.category_add_name)).setText("五个字分类");
        click(dialog, R.id.dialog_confirm);
        // find returns null when no view under the list shows the text, so the long name was not
        // added.
        assertNull(find(list, "五个字分类"));
        // The name is typed into the earlier dialog reference, so this tap is expected to reopen
        // the same dialog object.
        click(category, R.id.new_add_category_btn);
        ((EditText) dialog.findViewById(R.id.category_add_name)).setText("读书");
        click(dialog, R.id.dialog_confirm);
        clickText(list, "读书");
        back(add, category);
        assertEquals("读书", text(add, R.id.add_remind_category_txt));
        ((EditText) add.findViewById(R.id.add_remind_name_edit)).setText("读一章");
        click(add, R.id.add_remind_save);
        Activity pager = Host.launchNext();
        clickText(pager.findViewById(R.id.remind_view_pager_indicator), "读书");
        assertEquals(Arrays.asList("读一章"), names(pager));
    }

    /**
     * Edits a tapped reminder and checks it moves to the end of its list. It then deletes one from
     * the edit screen, moves one to another category, and deletes the only reminder of a category
     * so its list becomes empty.
     */
    @Test
    public void editAndDeleteTheTappedReminder() {
        Activity pager = openReminders();
        // 编辑第二条（吃早餐）
        click(rows(pager).get(1));
        Activity edit = Host.launchNext();
        assertEquals("吃早餐", ((EditText) edit.findViewById(R.id.add_remind_name_edit)).getText().toString());
        assertEquals("每日重复", text(edit, R.id.add_remind_mode));
        ((EditText) edit.findViewById(R.id.add_remind_name_edit)).setText("吃午餐");
        click(edit, R.id.add_remind_save);
        pager = Host.launchNext();
        // An edited reminder is listed last after saving: 吃早餐 renamed to 吃午餐 moves from second
        // place to third.
        assertEquals(Arrays.asList("起床", "睡觉", "吃午餐"), names(pager));
        // 删除第二条（睡觉）
        click(rows(pager).get(1));
        edit = Host.launchNext();
        // On the edit screen this layout deletes the reminder, after which a new pager starts.
        click(edit, R.id.remind_add_layout);
        pager = Host.launchNext();
        assertEquals(Arrays.asList("起床", "吃午餐"), names(pager));
        // 把起床改到健康提醒：从本分类移走，在那边出现一次
        click(rows(pager).get(0));
        edit = Host.launchNext();
        click(edit, R.id.add_remind_select_category);
        Activity category = Host.launchNext();
        clickText(category.findViewById(R.id.select_category_recycler), "健康提醒");
        back(edit, category);
        click(edit, R.id.add_remind_save);
        pager = Host.launchNext();
        // A moved reminder leaves its old list and is appended once after the target category's
        // existing ones.
        assertEquals(Arrays.asList("吃午餐"), names(pager));
        clickText(pager.findViewById(R.id.remind_view_pager_indicator), "健康提醒");
        assertEquals(Arrays.asList("喝水", "活动一下", "运动", "起床"), names(pager));
        // 删除分类里最后一条：分类变空
        clickText(pager.findViewById(R.id.remind_view_pager_indicator), "规律生活");
        // 规律生活 holds a single reminder here, so deleting row 0 leaves its list empty.
        click(rows(pager).get(0));
        click(Host.launchNext(), R.id.remind_add_layout);
        // launchNext is called inline, so the names are read from the pager the delete started.
        assertEquals(Arrays.asList(), names(Host.launchNext()));
    }

    /**
     * Adds a reminder due now on today's weekday, plus a daily one in the same minute that is then
     * switched off. It then starts the service as the application would and checks the first
     * notification: it shows the enabled reminder, uses a channel with a sound, and opens the
     * reminders pager when tapped.
     */
    @Test
    public void dueReminderRaisesNotificationThatOpensReminders() throws Exception {
        Activity pager = openReminders();
        // 提醒按分钟匹配：从添加到服务检查须在同一分钟内
        Host.waitFor(() -> Calendar.getInstance().get(Calendar.SECOND) < 40);
        Activity add = openAdd(pager);
        ((EditText) add.findViewById(R.id.add_remind_name_edit)).setText("喝杯茶R5");
        ((EditText) add.findViewById(R.id.add_remind_content)).setText("休息一下");
        // 每周今天，时间取默认的当前时刻
        click(add, R.id.remind_mode_layout);
        Activity mode = Host.launchNext();
        click(mode, R.id.remind_week_layout);
        // Indexed by Calendar.DAY_OF_WEEK minus one. Sunday is 1, so index 0 is Sunday's layout,
        // and e.g. Wednesday (4) selects index 3, week_three_layout.
        int[] days = {R.id.week_seven_layout, R.id.week_one_layout, R.id.week_two_layout, R.id.week_three_layout,
                R.id.week_four_layout, R.id.week_five_layout, R.id.week_six_layout};
        Dialog week = ShadowDialog.getLatestDialog();
        click(week, days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
        click(week, R.id.dialog_confirm);
        back(add, mode);
        // 放在最后一个分类：同一分钟到点、开着的提醒中最后发出，通知显示它
        click(add, R.id.add_remind_select_category);
        Activity category = Host.launchNext();
        clickText(category.findViewById(R.id.select_category_recycler), "工作学习");
        back(add, category);
        click(add, R.id.add_remind_save);
        // 其后同一分类再加一条每日提醒（时刻同样取当前），并把它关掉：关着的不发出
        add = openAdd(Host.launchNext());
        ((EditText) add.findViewById(R.id.add_remind_name_edit)).setText("关着的R6");
        click(add, R.id.add_remind_select_category);
        category = Host.launchNext();
        clickText(category.findViewById(R.id.select_category_recycler), "工作学习");
        back(add, category);
        click(add, R.id.add_remind_save);
        pager = Host.launchNext();
        clickText(pager.findViewById(R.id.remind_view_pager_indicator), "工作学习");
        // Row 3 is the fourth row in 工作学习, after its two seeded reminders and 喝杯茶R5: it is 关着的R6,
        // whose checkbox is tapped to turn it off.
        click(rows(pager).get(3), R.id.remind_item_check);
        // 宿主：应用再次启动时绑定提醒服务，系统创建它
        Application app = RuntimeEnvironment.getApplication();
        // The service is built by Robolectric, and its onBind binder is registered for the
        // component, so a bind to NotificationService receives this instance.
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NotificationService.class),
                service.get().onBind(new Intent()));
        app.onCreate();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // The test fails if waitFor reports false before the manager holds any notification.
            assertTrue(Host.waitFor(() -> shadowOf(manager).size() > 0));
            Host.settle(300); // 同一轮检查里排在后面的提醒也已处理
            Notification n = shadowOf(manager).getAllNotifications().get(0);
            assertEquals("喝杯茶R5", shadowOf(n).getContentTitle().toString());
            assertEquals("休息一下", shadowOf(n).getContentText().toString());
            // 发在已建立的渠道上，渠道带声音（8.0 起声音由渠道决定）
            assertNotNull(manager.getNotificationChannel(n.getChannelId()).getSound());
            // 点通知打开提醒页
            n.contentIntent.send();
            pager = Host.launchNext();
            assertTrue(pager instanceof RemindPagerActivity);
            clickText(pager.findViewById(R.id.remind_view_pager_indicator), "工作学习");
            assertTrue(names(pager).contains("喝杯茶R5"));
        } finally {
            service.destroy();
        }
    }

    // ---- helpers ----

    private static Activity openReminders() {
        Host.backend();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.INTERNET, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.main_jiang_zi);
        Host.idle();
        click(main, R.id.jiang_zi_remind);
        return Host.launchNext();
    }

    /** A tap; the looper then runs, as between two taps of a user (ButterKnife lets the next tap through). */
    private static void click(View view) {
        try {
            view.performClick();
        } finally {
            Host.idle();
        }
    }

    /**
     * Dispatches on the parent's type, since Activity, Dialog and View each declare their own
     * findViewById; any other object is treated as a View.
     */
    private static void click(Object parent, int id) {
        click(parent instanceof Activity ? ((Activity) parent).findViewById(id)
                : parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id));
    }

    /**
     * Taps the pager's add entry and returns the add screen it starts.
     */
    private static Activity openAdd(Activity pager) {
        click(pager, R.id.remind_add_layout);
        return Host.launchNext();
    }

    /** Hands the child's result back to the activity that asked for it, as the system does. */
    private static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Host.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The fragment of the page the reminders pager shows. */
    private static RemindPagerFragment page(Activity pager) {
        int current = ((android.support.v4.view.ViewPager) pager.findViewById(R.id.remind_viewpager)).getCurrentItem();
        for (Fragment f : ((FragmentActivity) pager).getSupportFragmentManager().getFragments()) {
            // The manager may also hold fragments of other pages, so each is matched by its
            // position argument against the pager's current item.
            if (f instanceof RemindPagerFragment && f.getArguments().getInt("position") == current) {
                return (RemindPagerFragment) f;
            }
        }
        // An AssertionError makes a missing page fail the test like any other failed check.
        throw new AssertionError("no page " + current);
    }

    private static List<View> rows(Activity pager) {
        // Only laid-out children are returned, in display order.
        RecyclerView list = page(pager).getView().findViewById(R.id.remind_recycle_view);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /**
     * Reads each row's name text, in row order.
     */
    private static List<String> names(Activity pager) {
        List<String> out = new ArrayList<>();
        for (View row : rows(pager)) {
            out.add(((TextView) row.findViewById(R.id.remind_item_name)).getText().toString());
        }
        return out;
    }

    /**
     * Reads each row's checkbox state, in row order, matching names index for index.
     */
    private static List<Boolean> checks(Activity pager) {
        List<Boolean> out = new ArrayList<>();
        for (View row : rows(pager)) {
            out.add(((CheckBox) row.findViewById(R.id.remind_item_check)).isChecked());
        }
        return out;
    }

    /** Taps the row or button that shows the text. */
    private static void clickText(View root, String text) {
        // The text usually sits inside a clickable row or button, so the loop climbs to the first
        // ancestor with a click listener.
        View v = find(root, text);
        assertNotNull("no view with text " + text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }
}
