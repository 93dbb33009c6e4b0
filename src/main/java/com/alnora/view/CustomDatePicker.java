/*
 * Builds a dialog with five wheels, year to minute, whose rows stay within valid calendar values
 * and, while the year wheel is shown, within the start–end window. Dates are held as int[5] arrays
 * indexed YEAR..MINUTE; sel is the current choice and min the first value in each wheel's list, so
 * a wheel index maps back as min plus index. show clamps the starting value and refreshes from
 * YEAR. Each selection updates sel and refreshes only the wheels below it, because a lower wheel's
 * range depends on all higher ones.
 */
package com.alnora.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间选择对话框：年、月、日、时、分五个滚轮，确定后以 "yyyy-MM-dd HH:mm" 回调。
 * 显示年份滚轮时，可选范围限制在构造时给出的开始和结束时间之间；
 * 只选时分（showHourTime）或只选日（showDayDate）时，在 show 给出的那一天/那个月内选择。
 * type 与 SelectCommDialog 相同：1 居中显示（屏宽 4/5），其它底部全宽显示。
 */
public class CustomDatePicker {
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};

    private Context context;
    private ResultHandler handler;
    private Dialog dialog;
    private DatePickerView[] wheels = new DatePickerView[5];
    private View[] columns = new View[5];
    private boolean[] shown = {true, true, true, true, true};
    // 各滚轮当前值及可选范围的最小值
    private int[] sel = new int[5];
    private int[] min = new int[5];
    /**
     * Inclusive bounds set in the constructor; when both strings fail to parse, start and end are
     * the same array holding the current time.
     */
    private int[] start, end;

    public CustomDatePicker(Context context, String title, ResultHandler resultHandler, String startDate, String endDate, int type) {
        this.context = context;
        this.handler = resultHandler;
        start = parse(startDate, null);
        end = parse(endDate, null);
        // An unparseable bound falls back to now; for example, a null end makes the current minute
        // the latest selectable one.
        if (start == null || end == null) {
            int[] now = toArray(Calendar.getInstance());
            start = start == null ? now : start;
            end = end == null ? now : end;
        }
        initDialog(title, type);
    }

    private void initDialog(String title, int type) {
        dialog = new Dialog(context, R.style.TimePickerDialog);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 顶部：取消  标题  确定
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancelTv = barText("取消", Color.parseColor("#999999"), density);
        TextView titleTv = barText(title, Color.parseColor("#333333"), density);
        titleTv.setGravity(Gravity.CENTER);
        TextView okTv = barText("确定", ContextCompat.getColor(context, R.color.theme_color), density);
        top.addView(cancelTv);
        top.addView(titleTv, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        top.addView(okTv);
        root.addView(top);
        // 滚轮
        LinearLayout wheelLayout = new LinearLayout(context);
        wheelLayout.setPadding((int) (10 * density), 0, (int) (10 * density), (int) (10 * density));
        // Columns are built once for all five units, and the show methods only hide or reveal
        // them.
        for (int i = 0; i < 5; i++) {
            LinearLayout column = new LinearLayout(context);
            column.setGravity(Gravity.CENTER_VERTICAL);
            wheels[i] = new DatePickerView(context, null);
            column.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView unit = new TextView(context);
            unit.setText(UNITS[i]);
            unit.setTextColor(Color.parseColor("#333333"));
            column.addView(unit);
            // The year column gets weight 1.4 to fit four digits.
            wheelLayout.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == YEAR ? 1.4f : 1));
            columns[i] = column;
            final int unitIndex = i;
            wheels[i].setOnSelectListener(new DatePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                }

                @Override
                public void onSelect(String text, int selectIndex) {
                    // The wheel index is relative to the list that refresh built, so adding min
                    // turns it back into a real value.
                    sel[unitIndex] = min[unitIndex] + selectIndex;
                    // 上级改变后重新计算下级的范围
                    refresh(unitIndex + 1);
                }
            });
        }
        root.addView(wheelLayout);
        dialog.setContentView(root);

        cancelTv.setOnClickListener(v -> dialog.dismiss());
        okTv.setOnClickListener(v -> {
            // All five values are sent, even for hidden columns, which keep the values set in
            // show.
            handler.handle(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                    sel[YEAR], sel[MONTH], sel[DAY], sel[HOUR], sel[MINUTE]));
            dialog.dismiss();
        });

        Window window = dialog.getWindow();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: on a 1080 px wide screen, type 1 gives a centred dialog 864 px wide.
        if (type == 1) {
            window.setGravity(Gravity.CENTER);
            lp.width = 4 * dm.widthPixels / 5;
        } else {
            window.setGravity(Gravity.BOTTOM);
            lp.width = dm.widthPixels;
        }
        window.setAttributes(lp);
    }

    private TextView barText(String text, int color, float density) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        return tv;
    }

    /**
     * 打开对话框，选中 time（"yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd"，没有时分时取结束时间的时分）
     */
    public void show(String time) {
        // Input with only a date takes its hour and minute from end.
        int[] value = parse(time, end);
        if (value == null) {
            // Cloned because refresh writes into sel, and sharing end's array would move the upper
            // bound.
            value = end.clone();
        }
        // Only a shown year wheel enforces the window, matching refresh.
        if (isBounded()) {
            if (compare(value, start) < 0) value = start.clone();
            if (compare(value, end) > 0) value = end.clone();
        }
        sel = value;
        refresh(YEAR);
        dialog.show();
    }

    /**
     * 是否显示时和分（年月日始终显示）
     */
    public void showSpecificTime(boolean show) {
        setShown(true, true, true, show, show);
    }

    /**
     * 只显示时和分
     */
    public void showHourTime(boolean show) {
        setShown(!show, !show, !show, true, true);
    }

    /**
     * 只显示日
     */
    public void showDayDate(boolean show) {
        setShown(!show, !show, true, !show, !show);
    }

    /**
     * Expects exactly five flags in YEAR..MINUTE order; when several show methods are called, the
     * last call wins.
     */
    private void setShown(boolean... flags) {
        for (int i = 0; i < 5; i++) {
            shown[i] = flags[i];
            columns[i].setVisibility(flags[i] ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 所有滚轮是否循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        for (DatePickerView wheel : wheels) {
            wheel.setIsLoop(isLoop);
        }
    }

    public void setMonIsLoop(boolean isLoop) {
        wheels[MONTH].setIsLoop(isLoop);
    }

    public void setDayIsLoop(boolean isLoop) {
        wheels[DAY].setIsLoop(isLoop);
    }

    public void setHourIsLoop(boolean isLoop) {
        wheels[HOUR].setIsLoop(isLoop);
    }

    /**
     * Hiding the year wheel drops the start–end limits entirely.
     */
    private boolean isBounded() {
        return shown[YEAR];
    }

    /**
     * 从第 from 个滚轮起重新计算范围、修正选中值并刷新数据
     */
    private void refresh(int from) {
        boolean bounded = isBounded();
        for (int u = from; u < 5; u++) {
            // 上级各项都等于开始（结束）时间时，本级才受开始（结束）时间限制
            boolean atStart = bounded, atEnd = bounded;
            for (int k = 0; k < u; k++) {
                atStart &= sel[k] == start[k];
                atEnd &= sel[k] == end[k];
            }
            int lo, hi;
            switch (u) {
                // When unbounded, the year wheel lists only the selected year; when bounded, max
                // keeps hi no lower than start if end is earlier.
                case YEAR: lo = bounded ? start[YEAR] : sel[YEAR]; hi = bounded ? Math.max(start[YEAR], end[YEAR]) : sel[YEAR]; break;
                case MONTH: lo = 1; hi = 12; break;
                // The day range uses the year and month already refreshed in this pass, such as 29
                // for February 2024.
                case DAY: lo = 1; hi = daysOfMonth(sel[YEAR], sel[MONTH]); break;
                case HOUR: lo = 0; hi = 23; break;
                default: lo = 0; hi = 59; break;
            }
            if (u != YEAR) {
                if (atStart) lo = Math.max(lo, start[u]);
                if (atEnd) hi = Math.min(hi, end[u]);
                // Keeps at least one row when the bounds cross.
                if (hi < lo) hi = lo;
            }
            min[u] = lo;
            // Clamping keeps the choice valid, for example day 31 becomes 30 after switching to a
            // 30-day month.
            sel[u] = Math.max(lo, Math.min(hi, sel[u]));
            List<String> data = new ArrayList<>();
            for (int v = lo; v <= hi; v++) {
                data.add(u == YEAR ? String.valueOf(v) : String.format(Locale.CHINA, "%02d", v));
            }
            wheels[u].setData(data);
            // The selection is passed as an index into the new list, that is the value minus lo.
            wheels[u].setSelected(sel[u] - lo);
        }
    }

    private static int daysOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months are 0-based; clear resets every field so only the year and month set
        // here decide the result.
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 5; i++) {
            // Compares field by field from year down, which orders the arrays like timestamps.
            if (a[i] != b[i]) return a[i] < b[i] ? -1 : 1;
        }
        return 0;
    }

    private static int[] toArray(Calendar c) {
        // Adds 1 to Calendar's 0-based month to give 1–12.
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
    }

    /**
     * 解析 "yyyy-MM-dd HH:mm"；只有日期时时分取 timeFrom 的（为空时取 0 点）；无法解析返回 null
     */
    private static int[] parse(String time, int[] timeFrom) {
        if (time == null) return null;
        // The full pattern is tried first; a date-only string fails it and then matches the
        // second.
        String[] patterns = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict parsing rejects values such as month 13 instead of rolling them over.
            format.setLenient(false);
            try {
                Calendar c = Calendar.getInstance();
                c.setTime(format.parse(time.trim()));
                int[] value = toArray(c);
                // A length of 10 identifies the date-only pattern.
                if (pattern.length() == 10 && timeFrom != null) {
                    value[HOUR] = timeFrom[HOUR];
                    value[MINUTE] = timeFrom[MINUTE];
                }
                return value;
            } catch (ParseException e) {
                // 换下一种格式
            }
        }
        // Also returned when neither pattern fits.
        return null;
    }

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * 与 ResultHandler 相同的回调，方法名为 onTimeSelected
     */
    public interface Callback extends ResultHandler {
        /**
         * Implementers supply only onTimeSelected; the default handle forwards to it, so a
         * Callback can be passed wherever a ResultHandler is expected.
         */
        void onTimeSelected(String time);

        @Override
        default void handle(String time) {
            onTimeSelected(time);
        }
    }
}
