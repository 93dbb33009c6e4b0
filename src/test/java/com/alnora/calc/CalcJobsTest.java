/*
 * Drives the toolbox's calculators and unit converters from the main screen. Each test switches to
 * the toolbox tab, taps a tab page and a tile, then types into fields, presses keypad keys or
 * rolls date-picker wheels, and reads the result texts. tap and click perform a click and then
 * call Host.idle, so the next read sees what the click posted. picker collects the shown
 * DatePickerView wheels of the latest dialog in view-tree order, and roll fakes a drag on one of
 * them. Several tests take their expected values from LocalDate.now and from the dates the screen
 * shows, rather than from fixed dates.
 */
package com.alnora.calc;

import static com.alnora.Host.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.Host;
import com.alnora.R;
import com.alnora.activity.MainActivity;
import com.alnora.view.DatePickerView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Year;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** The calculators and converters of the toolbox, each from its tile. */
@RunWith(RobolectricTestRunner.class)
public class CalcJobsTest {

    /** Starts the app's main screen on the toolbox tab. */
    public static Activity toolbox() {
        Host.backend();
        Activity main = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // main_jiang_box switches to the toolbox tab, and idling lets the switch settle before
        // callers search its pages.
        main.findViewById(R.id.main_jiang_box).performClick();
        Host.idle();
        return main;
    }

    /** Picks the toolbox's tab page and taps the tile; returns the screen it starts. */
    public static Activity tile(Activity main, String tab, String tile) {
        // find locates the view that shows the given text, and tap climbs from that label to
        // whatever listens for clicks.
        tap(find(main.findViewById(R.id.view_pager_indicator), tab));
        tap(find(main.findViewById(R.id.box_viewpager), tile));
        // The tile's click only records an intent, and Host.launchNext returns the screen that
        // intent starts.
        return Host.launchNext();
    }

    /**
     * Each call launches a new MainActivity before tapping the tile.
     */
    public static Activity open(String tab, String tile) {
        return tile(toolbox(), tab, tile);
    }

    /** Clicks the view or the nearest parent that listens for clicks, as a tap does. */
    public static void tap(View view) {
        // Walks up the parents until one listens for clicks, so tapping a label reaches its row or
        // button.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling after every click lets later reads see the click's posted work.
        Host.idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The id must name a TextView, or the cast fails.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches the view tree depth-first and collects wheels in child order, so index 0 is the
     * first wheel laid out. The tests treat that as the year or hour, 1 as the month or minute,
     * and 2 as the day. A wheel's own children are not searched.
     */
    private static List<DatePickerView> wheels(View root, List<DatePickerView> out) {
        // isShown skips hidden wheels, so the indexes count only visible ones.
        if (root instanceof DatePickerView && root.isShown()) {
            out.add((DatePickerView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                wheels(((ViewGroup) root).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Drags a wheel of the open picker by rows (positive: to later items) and lets go. */
    public static void roll(DatePickerView wheel, int rows) {
        // Treats a row as one fifth of the wheel's height, so a 500 px wheel gives 100 px per row.
        // The assertion fails if the wheel has not been laid out yet.
        float item = wheel.getHeight() / 5f;
        assertTrue(item > 0);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        // The finger goes down at y 0 and ends at -rows × item, so positive rows drag upward and
        // negative rows drag downward. For example, rows -30 with 100 px rows ends at y 3000.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, -rows * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, -rows * item, 0));
    }

    /** The wheels of the dialog now showing. */
    public static List<DatePickerView> picker() {
        // Uses the dialog shown most recently and checks that it is still open before searching
        // its decor view for wheels.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return wheels(dialog.getWindow().getDecorView(), new ArrayList<>());
    }

    public static void confirm() {
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    @Test
    public void ageFromPickedBirthday() {
        Activity age = open("生活", "年龄算算");
        click(age, R.id.user_info_birthday_layout);
        // Rolling the year wheel back 30 rows while month and day stay at their defaults must read
        // as a birthday today: exactly 30 years, or 360 months.
        roll(picker().get(0), -30);
        confirm();
        click(age, R.id.age_calc_btn);
        assertEquals("30年", text(age, R.id.life_time_year));
        assertEquals("360月", text(age, R.id.life_time_moth));
        assertEquals("青年期", text(age, R.id.age_stage_tv));
        assertEquals("今天是你的生日", text(age, R.id.age_birthday_tv));
    }

    @Test
    public void lifeStagesAndDaysToBirthday() {
        Activity age = open("生活", "年龄算算");
        click(age, R.id.user_info_birthday_layout);
        // 50 或 51 年前（生于平年，不会是 2 月 29 日）的前一天
        LocalDate today = LocalDate.now();
        List<DatePickerView> wheels = picker();
        // Year.isLeap tests the year 50 back; when it is leap, the roll goes one year further.
        roll(wheels.get(0), Year.isLeap(today.getYear() - 50) ? -51 : -50);
        // Index 2 is the day wheel. One row back should put the next birthday almost a year away.
        roll(wheels.get(2), -1);
        confirm();
        click(age, R.id.age_calc_btn);
        assertEquals("中年期", text(age, R.id.age_stage_tv));
        // LocalDate.parse reads the shown date as ISO yyyy-MM-dd, so the expectation follows
        // whatever date the rolls actually produced.
        LocalDate born = LocalDate.parse(text(age, R.id.user_birthday_txt));
        LocalDate next = born.withYear(today.getYear());
        // withYear moves the birthday into this year, and a date already past moves on to next
        // year. A birthday one day before today therefore lies 364 or 365 days ahead.
        next = next.isBefore(today) ? next.plusYears(1) : next;
        assertEquals("再过" + ChronoUnit.DAYS.between(today, next) + "天就是你的生日啦", text(age, R.id.age_birthday_tv));
        // 老年期、生日就在今天：不说还有 0 天
        click(age, R.id.calc_return_layout);
        click(age, R.id.user_info_birthday_layout);
        // Expects a birthday 70 years back with today's month and day, which must read as 老年期 and
        // as a birthday today.
        roll(picker().get(0), -70);
        confirm();
        click(age, R.id.age_calc_btn);
        assertEquals("老年期", text(age, R.id.age_stage_tv));
        assertEquals("今天是你的生日", text(age, R.id.age_birthday_tv));
    }

    @Test
    public void ageBeforeThisYearsBirthday() {
        Activity age = open("生活", "年龄算算");
        click(age, R.id.user_info_birthday_layout);
        // 30 年前、今天之后的一天（12 月 31 日时日期滚回 1 日，生日已过）
        LocalDate today = LocalDate.now();
        List<DatePickerView> wheels = picker();
        roll(wheels.get(0), -30);
        // Index 1 is the month wheel and index 2 the day wheel.
        roll(wheels.get(today.getMonthValue() < 12 ? 1 : 2), 1);
        confirm();
        click(age, R.id.age_calc_btn);
        // ChronoUnit.YEARS counts only full years, so a birthday still ahead this year gives 29,
        // and the months are 12 times that, 348.
        long years = ChronoUnit.YEARS.between(LocalDate.parse(text(age, R.id.user_birthday_txt)), today);
        assertEquals(years + "年", text(age, R.id.life_time_year));
        assertEquals(12 * years + "月", text(age, R.id.life_time_moth));
    }

    @Test
    public void bmiFromHeightAndWeight() {
        Activity bmi = open("健康", "BIM指数");
        // 身高只有小数点：不算，不崩溃
        type(bmi, R.id.bmi_height_edit, ".");
        type(bmi, R.id.bmi_weight_edit, "70");
        click(bmi, R.id.bmi_calc_btn);
        type(bmi, R.id.bmi_height_edit, "175");
        type(bmi, R.id.bmi_weight_edit, "70");
        click(bmi, R.id.bmi_calc_btn);
        // 70 / 1.75² = 70 / 3.0625 ≈ 22.857, which is shown as 22.86 and lies in the normal band.
        assertEquals("BMI:22.86", text(bmi, R.id.bmi_calc_result_num));
        assertEquals("正常", text(bmi, R.id.bmi_calc_range));
    }

    @Test
    public void bloodAlcohol() {
        Activity alcohol = open("健康", "血液酒精");
        type(alcohol, R.id.alcohol_weight_edit, "60");
        type(alcohol, R.id.alcohol_ml_edit, "500");
        // 还没选时间就计算：先弹出时间选择
        click(alcohol, R.id.alcohol_calc_btn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirm();
        click(alcohol, R.id.alcohol_degree_layout);
        // Three rows later on the degree wheel, the screen must show degree 5.
        roll(picker().get(0), 3);
        confirm();
        click(alcohol, R.id.alcohol_time_layout);
        // Confirms the time picker at the time it opens on.
        confirm();
        click(alcohol, R.id.alcohol_calc_btn);
        assertEquals("5", text(alcohol, R.id.alcohol_degree_content));
        assertEquals("51.28mg", text(alcohol, R.id.alcohol_txt));
        assertEquals("小心，你当前不能开车", text(alcohol, R.id.alcohol_result_tips));
    }

    @Test
    public void bloodPressureGrade() {
        Activity blood = open("健康", "血压评估");
        type(blood, R.id.blood_shousuo_edit, "120");
        type(blood, R.id.blood_shuzhang_edit, "80");
        click(blood, R.id.bloold_calc_btn);
        assertEquals("你当前的血压正常，请继续保持", text(blood, R.id.blood_result_tips));
    }

    @Test
    public void bloodPressureBands() {
        Activity blood = open("健康", "血压评估");
        // Each row holds a systolic value, a diastolic value and the expected tip. The return tap
        // after each row brings the input page back for the next pair.
        String[][] cases = {{"150", "95", "你当前的血压偏高,确认为一级高血压"}, {"170", "105", "你当前的血压偏高，确认为二级高血压"},
                {"185", "115", "你当前的血压偏高，确认为三级高血压"}, {"150", "70", "你当前的血压偏高，疑似高血压"},
                {"120", "50", "你当前的血压偏低，疑似低血压"}, {"80", "50", "你当前的血压偏低，请注意调养"}};
        for (String[] c : cases) {
            type(blood, R.id.blood_shousuo_edit, c[0]);
            type(blood, R.id.blood_shuzhang_edit, c[1]);
            click(blood, R.id.bloold_calc_btn);
            assertEquals(c[2], text(blood, R.id.blood_result_tips));
            click(blood, R.id.calc_return_layout);
        }
    }

    @Test
    public void smokingScreen() {
        Activity smoking = open("健康", "吸烟氪金");
        // Host.texts gathers the screen's texts, so the title must appear somewhere on the screen.
        assertTrue(Host.texts(smoking).contains("吸烟氪金"));
        assertEquals(View.VISIBLE, smoking.findViewById(R.id.smoking_calc_page).getVisibility());
        // The close control must finish the activity.
        click(smoking, R.id.calc_close_layout);
        assertTrue(smoking.isFinishing());
    }

    @Test
    public void sleepDuration() {
        Activity sleep = open("健康", "睡眠评估");
        // Reads the default bed time as HH:mm. Rolling the hours by 23 - hour and the minutes by
        // -minute lands on 23:00 from any start; from 14:37 that is +9 rows and -37 rows.
        String[] now = text(sleep, R.id.sleep_time_in_content).split(":");
        int hour = Integer.parseInt(now[0]), minute = Integer.parseInt(now[1]);
        click(sleep, R.id.sleep_time_in_layout);
        List<DatePickerView> wheels = picker();
        roll(wheels.get(0), 23 - hour);
        roll(wheels.get(1), -minute);
        confirm();
        click(sleep, R.id.sleep_time_up_layout);
        wheels = picker();
        // The same offsets are reused, so they reach 07:00 only if the wake-up picker opens at
        // that same time. From 23:00 to 07:00 is 8 hours.
        roll(wheels.get(0), 7 - hour);
        roll(wheels.get(1), -minute);
        confirm();
        click(sleep, R.id.sleep_time_calc_btn);
        assertEquals("23:00", text(sleep, R.id.sleep_time_in_content));
        assertEquals("8小时", text(sleep, R.id.alcohol_txt));
        assertEquals("你每天睡8,睡眠充足哦", text(sleep, R.id.sleep_time_result_tips));
    }

    @Test
    public void dailyWater() {
        Activity water = open("健康", "需水量");
        type(water, R.id.age_edit, "5");
        type(water, R.id.water_edit, "20");
        click(water, R.id.water_calc_btn);
        assertTrue(text(water, R.id.water_stage_tv).endsWith("1600ml"));
    }

    @Test
    public void waterNeedsAnAge() {
        Activity water = open("健康", "需水量");
        type(water, R.id.water_edit, "20");
        click(water, R.id.water_calc_btn);
        // Without an age, the screen shows a toast and stays on its input page.
        assertEquals("请输入计算", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, water.findViewById(R.id.water_calc_page).getVisibility());
    }

    @Test
    public void temperatureWithKeypad() {
        Activity temp = open("换算", "温度");
        assertTrue(Host.texts(temp).contains("温度换算"));
        // Tapping the first field makes it the keypad's target. 100 in it converts to 212 in the
        // second field.
        click(temp, R.id.temp_edit_one);
        click(temp, R.id.key_one);
        click(temp, R.id.key_zero);
        click(temp, R.id.key_zero);
        assertEquals("100", text(temp, R.id.temp_edit_one));
        assertEquals("212", text(temp, R.id.temp_edit_two));
    }

    @Test
    public void keypadSignDeleteAndBothWays() {
        Activity temp = open("换算", "温度");
        click(temp, R.id.temp_edit_one);
        // The keys 4, 0, 5 and delete leave 40, and the negative key makes it -40, which converts
        // to the same value.
        for (int key : new int[]{R.id.key_four, R.id.key_zero, R.id.key_five, R.id.key_del, R.id.key_negative}) {
            click(temp, key);
        }
        assertEquals("-40", text(temp, R.id.temp_edit_one));
        assertEquals("-40", text(temp, R.id.temp_edit_two));
        // 负数也能删，再输回来
        click(temp, R.id.key_del);
        assertEquals("-4", text(temp, R.id.temp_edit_one));
        click(temp, R.id.key_zero);
        assertEquals("-40", text(temp, R.id.temp_edit_two));
        // 再按正号：去掉负号，照常删
        click(temp, R.id.key_just);
        assertEquals("40", text(temp, R.id.temp_edit_one));
        click(temp, R.id.key_del);
        assertEquals("4", text(temp, R.id.temp_edit_one));
        click(temp, R.id.key_zero);
        assertEquals("104", text(temp, R.id.temp_edit_two));
        click(temp, R.id.key_negative);
        // 换到第二个框输入，换算写回第一个框
        click(temp, R.id.temp_edit_two);
        // The second field still holds -40, so a zero makes -400, and (-400 - 32) × 5 / 9 = -240
        // is written back to the first field.
        click(temp, R.id.key_zero);
        assertEquals("-400", text(temp, R.id.temp_edit_two));
        assertEquals("-240", text(temp, R.id.temp_edit_one));
    }

    @Test
    public void areaWithPickedUnit() {
        Activity area = open("换算", "面积");
        assertTrue(Host.texts(area).contains("面积换算"));
        click(area, R.id.temp_select_one);
        // Picks the row that shows the hectare unit from the side-one unit list.
        tap(find(area.findViewById(R.id.conversion_recycle_view), "公顷  hm²"));
        assertEquals("公顷", text(area, R.id.temp_select_one));
        click(area, R.id.temp_edit_one);
        click(area, R.id.key_one);
        click(area, R.id.key_five);
        click(area, R.id.key_zero);
        // 150 hectares show as 1.5 in the second unit, which matches square kilometres at 100
        // hectares each.
        assertEquals("1.5", text(area, R.id.temp_edit_two));
    }

    /** Picks the unit of a side (1 or 2) from the list, as a finger does. */
    private static void pick(Activity calc, int side, String row) {
        // Opens the unit list for the given side and scrolls to its last entry. The list is then
        // laid out so rows near the end have bound views before find searches them.
        click(calc, side == 1 ? R.id.temp_select_one : R.id.temp_select_two);
        RecyclerView list = calc.findViewById(R.id.conversion_recycle_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.layout(list);
        tap(find(list, row));
    }

    private static void keys(Activity calc, int... keys) {
        for (int key : keys) {
            click(calc, key);
        }
    }

    @Test
    public void pickedUnitsConvertInTouchMode() {
        // Touch mode is turned on before the screens launch, so they start in it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity temp = open("换算", "温度");
        pick(temp, 2, "开氏度  K");
        click(temp, R.id.temp_edit_one);
        keys(temp, R.id.key_one, R.id.key_zero, R.id.key_zero);
        // 100° on the first scale is 373.15 K, and the second field shows 373.
        assertEquals("373", text(temp, R.id.temp_edit_two));
        // 先输入再选单位
        Activity area = open("换算", "面积");
        click(area, R.id.temp_edit_one);
        keys(area, R.id.key_two, R.id.key_zero, R.id.key_zero, R.id.key_zero);
        pick(area, 2, "亩  亩");
        click(area, R.id.temp_edit_one);
        // The value typed before the unit change, 2000, is deleted back to 200 and retyped as
        // 2000. This makes the conversion run with 亩 chosen. 3.0 matches 2000 square metres at
        // about 666.7 square metres per 亩.
        keys(area, R.id.key_del, R.id.key_zero);
        assertEquals("3.0", text(area, R.id.temp_edit_two));
    }

    @Test
    public void numberToCapitals() {
        Activity num = open("生活", "数字大写");
        type(num, R.id.num_capital_number, "1005");
        // A single 零 stands for the empty hundreds and tens.
        assertEquals("壹仟零伍元整", text(num, R.id.num_capital_content));
        tap(find(num.findViewById(R.id.num_capital_indicator), "常用大写"));
        assertTrue(Host.texts(num).contains("常用金额大写"));
    }
}
