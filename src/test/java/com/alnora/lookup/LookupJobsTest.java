/*
 * Drives the toolbox's online look-ups through their screens: parcel tracking, translation,
 * character look-up and horoscopes. The screens are compared with what the backend answers. Tests
 * open a tile with the static helpers from CalcJobsTest, enter input and start the request.
 * Because answers arrive asynchronously, they poll with Host.waitFor before asserting. Parcel
 * searches go through search(), which resets ToolUtil's static click time so the app's repeat-tap
 * guard lets the tap through. Where the screen offers no way in, the tests read private fields or
 * call activity methods directly.
 */
package com.alnora.lookup;

import static com.alnora.Host.find;
import static com.alnora.calc.CalcJobsTest.click;
import static com.alnora.calc.CalcJobsTest.confirm;
import static com.alnora.calc.CalcJobsTest.open;
import static com.alnora.calc.CalcJobsTest.picker;
import static com.alnora.calc.CalcJobsTest.roll;
import static com.alnora.calc.CalcJobsTest.tap;
import static com.alnora.calc.CalcJobsTest.text;
import static com.alnora.calc.CalcJobsTest.tile;
import static com.alnora.calc.CalcJobsTest.toolbox;
import static com.alnora.calc.CalcJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.Host;
import com.alnora.R;
import com.alnora.activity.ConstellationSearch;
import com.alnora.activity.QRCodeScanner;
import com.alnora.model.AstroFortuneMode;
import com.alnora.util.ToolUtil;
import com.alnora.view.DatePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

/** The online look-ups of the toolbox, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LookupJobsTest {

    /**
     * Appends System.nanoTime in upper-case base 36 to the prefix, so each run gets a parcel
     * number that no earlier history row holds. For example, a nanoTime of 36 gives prefix + "10".
     */
    private static String unique(String prefix) {
        return prefix + Long.toString(System.nanoTime(), 36).toUpperCase();
    }

    /**
     * Both parts are needed as a waitFor condition: visibility alone would also pass on a result
     * panel still showing an earlier number.
     */
    private static boolean resultShown(Activity express, String number) {
        return express.findViewById(R.id.express_search_result).isShown() && number.equals(text(express, R.id.express_search_number));
    }

    /**
     * Taps the search button. The app drops a tap within 500 ms of the last one it let through; a new
     * process starts that time (a static in ToolUtil) at -500, but the host keeps statics from earlier
     * tests while its clock restarts, so the time starts fresh here.
     */
    private static void search(Activity express) throws Exception {
        // The field is private, so it is made accessible, and it is static, so setLong takes a
        // null receiver.
        Field last = ToolUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -500);
        click(express, R.id.express_delivery_btn);
    }

    @Test
    public void trackParcelByNumberAndFromHistory() throws Exception {
        // Keeps the main activity so the same tile can be reopened from it later in the test.
        Activity main = toolbox();
        Activity express = tile(main, "生活", "快递查询");
        String number = unique("ALN");
        type(express, R.id.express_delivery_input, number);
        search(express);
        // The lookup answers asynchronously, so the test polls until the panel shows this exact
        // number.
        assertTrue(Host.waitFor(() -> resultShown(express, number)));
        List<String> timeline = Host.texts(express);
        // The timeline must label its newest entry 最新, and at least one entry text must start with
        // 【.
        assertTrue(timeline.contains("最新"));
        assertTrue(timeline.stream().anyMatch(t -> t.startsWith("【")));
        // 首行的视图回收给中间一行时，时间线上下两段都画
        RecyclerView rows = express.findViewById(R.id.express_result_recycler);
        // Builds a single holder by hand and binds it to row 0 and then row 1, which is how a
        // recycled view reaches another row.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 0);
        rows.getAdapter().bindViewHolder(row, 1);
        View marker = row.itemView.findViewById(R.id.item_time_line_mark);
        assertNotNull(ReflectionHelpers.getField(marker, "mBeginLine"));
        assertNotNull(ReflectionHelpers.getField(marker, "mEndLine"));
        // 再次打开时历史里有这个单号，点它重新查询
        click(express, R.id.calc_close_layout);
        Activity again = tile(main, "生活", "快递查询");
        // History rows read "单号:" followed by the number; the row is found by that text and then
        // tapped to search again.
        assertTrue(Host.waitFor(() -> find(again.findViewById(R.id.express_delivery_recycler), "单号:" + number) != null));
        tap(find(again.findViewById(R.id.express_delivery_recycler), "单号:" + number));
        assertTrue(Host.waitFor(() -> resultShown(again, number)));
    }

    @Test
    public void trackParcelByScan() {
        Activity express = open("生活", "快递查询");
        click(express, R.id.express_delivery_scan);
        // peekNextStartedActivity leaves the intent queued, so it is still available when
        // Host.launchNext runs next.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("express", request.getStringExtra("scanType"));
        QRCodeScanner scanner = (QRCodeScanner) Host.launchNext();
        // 相机替身没有画面：测试代替相机和解码器交出条码里的单号
        String number = unique("SCAN");
        // The number is passed in as the decoded barcode text; the three trailing zeros are
        // arguments the test does not vary.
        scanner.decodeComplete(number, 0, 0, 0);
        assertTrue(Host.waitFor(scanner::isFinishing));
        // The scanner's result code and intent are delivered back to the parcel screen by hand,
        // and idle then runs what that delivery posts.
        shadowOf(express).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Host.idle();
        assertTrue(resultShown(express, number));
    }

    @Test
    public void parcelNumberMistakes() throws Exception {
        Activity express = open("生活", "快递查询");
        // A two-character number is rejected: the toast names the bad format and the search page
        // stays visible.
        type(express, R.id.express_delivery_input, "12");
        search(express);
        assertTrue(Host.waitFor(() -> "快递单号格式不正确".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(express.findViewById(R.id.express_search_page).isShown());
    }

    @Test
    public void translateSwapPickCopyClear() {
        Activity translate = open("推荐", "词句翻译");
        // 交换和选语种要等语种表到了
        assertTrue(Host.waitFor(() -> ReflectionHelpers.getField(translate, "typeMode") != null));
        type(translate, R.id.translate_content, "你好");
        click(translate, R.id.translate_img_layout);
        // The translated text replaces the input in the same field; the test expects the backend's
        // answer exactly as "[en] 好你".
        assertTrue(Host.waitFor(() -> "[en] 好你".equals(text(translate, R.id.translate_content))));
        click(translate, R.id.translate_conversion_layout);
        // Swapping exchanges the two language labels, so English becomes the source and Chinese
        // the target.
        assertEquals("英文", text(translate, R.id.translate_one_tv));
        assertEquals("中文", text(translate, R.id.translate_two_tv));
        click(translate, R.id.translate_two_layout);
        // The target-language choices open in a popup window, and 日语 is tapped inside that
        // window's content view.
        tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "日语"));
        assertEquals("日语", text(translate, R.id.translate_two_tv));
        click(translate, R.id.translate_img_layout);
        assertTrue(Host.waitFor(() -> "[ja] 你好".equals(text(translate, R.id.translate_content))));
        click(translate, R.id.translate_copy_layout);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) translate.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy must both show the 复制成功 toast and put the current field text on the system
        // clipboard.
        assertEquals("[ja] 你好", clip.getText().toString());
        click(translate, R.id.translate_clear_layout);
        assertEquals("", text(translate, R.id.translate_content));
    }

    @Test
    public void lookUpCharacter() {
        Activity words = open("推荐", "生字速查");
        type(words, R.id.words_search_input, "中");
        click(words, R.id.words_search_btn);
        assertTrue(Host.waitFor(() -> words.findViewById(R.id.words_search_result).isShown()));
        assertEquals("中", text(words, R.id.words_content_tv));
        assertEquals("独体字", text(words, R.id.words_jiegou_content));
        assertEquals("22", text(words, R.id.words_bihua_content));
        List<String> texts = Host.texts(words);
        assertTrue(texts.contains("[UTF-8]"));
        // E4 B8 AD is the UTF-8 encoding of 中, listed under the [UTF-8] label.
        assertTrue(texts.contains("E4 B8 AD"));
    }

    @Test
    public void horoscopeFromGrid() {
        Activity astro = open("推荐", "星座运势");
        RecyclerView grid = astro.findViewById(R.id.constell_recycler);
        // Waits until all 12 signs have loaded into the grid.
        assertTrue(Host.waitFor(() -> grid.getAdapter().getItemCount() == 12));
        // RecyclerView only creates views for rows that are on screen, so the last position is
        // scrolled in and laid out before its sign is searched for.
        grid.scrollToPosition(11);
        Host.idle();
        tap(find(astro.findViewById(R.id.constell_recycler), "射手座"));
        assertTrue(Host.waitFor(() -> Host.texts(astro).contains("射手座运势")));
        assertEquals("11-23~12-21", text(astro, R.id.constell_result_astro_date));
        ImageView image = astro.findViewById(R.id.constell_result_image);
        // Checks the result image by the resource it was created from: the sagittarius mipmap.
        assertEquals(R.mipmap.sagittarius, shadowOf(image.getDrawable()).getCreatedFromResId());
        Host.idle();
        List<String> today = Host.texts(astro);
        assertTrue(today.contains("综合运势:"));
        assertTrue(today.contains("速配星座:"));
        // 返回再选双鱼座：今日页换成双鱼座的运势
        click(astro, R.id.calc_return_layout);
        tap(find(grid, "双鱼座"));
        assertTrue(Host.waitFor(() -> Host.texts(astro).contains("双鱼座运势")));
        // Compares the first pager page with the activity's own model for today's 双鱼座 fortune, so
        // the page must have been rebuilt for the new sign.
        AstroFortuneMode.DayFortune pisces = ((ConstellationSearch) astro).getAstroFortuneMode().getToday();
        View page = ((ViewPager) astro.findViewById(R.id.constell_viewpager)).getChildAt(0);
        assertEquals(pisces.getPresummary(), ((TextView) page.findViewById(R.id.constell_item_horoscope_tv)).getText().toString());
        assertNotNull(find(page, pisces.getColor()));
        assertNotNull(find(page, pisces.getStar()));
    }

    @Test
    public void horoscopeFromDate() {
        Activity astro = open("推荐", "星座运势");
        assertTrue(Host.waitFor(() -> find(astro.findViewById(R.id.constell_recycler), "狮子座") != null));
        click(astro, R.id.constell_content);
        // 去年 8 月 15 日
        LocalDate today = LocalDate.now();
        List<DatePickerView> wheels = picker();
        roll(wheels.get(0), -1);
        roll(wheels.get(1), 8 - today.getMonthValue());
        roll(wheels.get(2), 15 - today.getDayOfMonth());
        confirm();
        assertEquals((today.getYear() - 1) + "-08-15", text(astro, R.id.constell_content));
        click(astro, R.id.constell_search_btn);
        assertTrue(Host.waitFor(() -> Host.texts(astro).contains("狮子座运势")));
        assertEquals("07-23~08-22", text(astro, R.id.constell_result_astro_date));
        // 跨年的摩羯座（12-22~01-19）
        String capricorn = ((ConstellationSearch) astro).getDateStar("2025-01-05");
        assertFalse(capricorn.isEmpty());
        assertEquals(capricorn, ((ConstellationSearch) astro).getDateStar("2025-12-25"));
    }
}
