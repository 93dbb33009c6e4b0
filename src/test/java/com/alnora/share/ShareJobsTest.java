/*
 * Drives the app through Robolectric to check sharing from three places: the BMI tool's title
 * menu, a forum post's share button and another user's page. Each test reaches its screen through
 * helpers that launch activities via Host, tap views and then run pending work, and read the share
 * popup's two lists. `Received` replaces `Platform.share` to keep the bitmap being shared, then
 * lets the real share run. `freshProcess` must run before each test because the click-debounce
 * flags are static.
 */
package com.alnora.share;

import static com.alnora.Host.layout;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.alnora.Host;
import com.alnora.R;
import com.alnora.activity.*;
import com.alnora.bases.MyApplication;
import com.alnora.util.ToolUtil;

import butterknife.internal.DebouncingOnClickListener;
import cn.sharesdk.framework.Platform;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;

/** Sharing: a tool's picture card from its title menu, a post by its link, and the share entries shown. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    /**
     * Used for the shadow application, which records started activities and popup windows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Both fields are static, so a value left by an earlier test in the same sandbox can carry
     * over unless it is set here.
     */
    @Before
    public void freshProcess() {
        // 如同新进程：ButterKnife 与应用的防连点状态复位（前一测试未执行的复位任务已被清掉）
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(ToolUtil.class, "lastClickTime", -1000L);
    }

    /**
     * Native graphics mode makes the shared bitmap hold real drawn pixels, and the `Received`
     * shadow captures that bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = Received.class)
    public void sharesACalculatorCardToWechatAndToMoments() {
        BMICalcActivity bmi = openBmi();
        menuRow(bmi, 0); // 分享
        // The upper list must show these four platforms in this order, so index 0 is the first one
        // shown.
        assertEquals(Arrays.asList("微信好友", "朋友圈", "微博", "QQ"), names(R.id.share_up_recycler_view));
        shareItem(R.id.share_up_recycler_view, 0);
        assertTrue(Host.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful share must also dismiss the share popup.
        assertFalse(popup().isShowing());
        // 卡片上有工具名（#222222）和介绍（#666666）
        int[] px = new int[Received.image.getWidth() * Received.image.getHeight()];
        Received.image.getPixels(px, 0, Received.image.getWidth(), 0, 0, Received.image.getWidth(), Received.image.getHeight());
        assertTrue(Arrays.stream(px).anyMatch(p -> p == 0xFF222222) && Arrays.stream(px).anyMatch(p -> p == 0xFF666666));

        // Without clearing, the second wait would match the toast left by the first share and pass
        // at once.
        ShadowToast.reset();
        menuRow(bmi, 0);
        // The second share starts from the lower list's first entry and must report success as
        // well.
        shareItem(R.id.share_down_recycler_view, 0);
        assertTrue(Host.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theToolMenusOtherRowsOnlyCloseIt() {
        BMICalcActivity bmi = openBmi();
        PopupWindow before = popup();
        // Rows 1 and 2 are checked in turn. Each must close the menu fragment without opening a
        // new popup (the identity check) or starting an activity.
        for (int row = 1; row <= 2; row++) {
            DialogFragment menu = menuRow(bmi, row);
            assertFalse(menu.isAdded());
            assertTrue(popup() == before);
            assertNull(started());
        }
    }

    @Test
    public void sharesAPostByItsLinkOnceLoggedIn() {
        Host.backend();
        Activity main = Host.launch(new Intent(app, MainActivity.class));
        tap(post(main).findViewById(R.id.main_talk_share));
        // While logged out, the share button only shows the login-required dialog.
        assertEquals("登录后才能对帖子进行操作哦", text(ShadowDialog.getLatestDialog().findViewById(R.id.login_dialog_content)));

        login("13800000002");
        // Relaunching after login makes the feed load again with the logged-in user.
        main = Host.launch(new Intent(app, MainActivity.class));
        tap(post(main).findViewById(R.id.main_talk_share));
        // On a post, the lower list holds only the report entry.
        assertEquals(Arrays.asList("举报"), names(R.id.share_down_recycler_view));
        shareItem(R.id.share_up_recycler_view, 0); // 微信好友
        assertTrue(Host.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // “分享中”已关
        tap(post(main).findViewById(R.id.main_talk_share));
        // Index 2 is the third platform in the upper list. The test requires only that the
        // progress dialog is not left showing afterwards.
        shareItem(R.id.share_up_recycler_view, 2); // 微博：不分享，也不留“分享中”
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aUsersShareEntriesShowOnceHoweverOftenItIsOpened() {
        login("13800000002");
        Activity main = Host.launch(new Intent(app, MainActivity.class));
        View post = post(main);
        OtherInfoActivity other = null;
        // Opens the same user's page twice. The menu below must still list each entry once and not
        // duplicate them.
        for (int i = 0; i < 2; i++) {
            tap(post.findViewById(R.id.main_talk_user_info));
            other = (OtherInfoActivity) Host.launch(started());
        }
        tap(other.findViewById(R.id.detail_nav_right_layout));
        assertEquals(Arrays.asList("举报", "屏蔽"), names(R.id.share_down_recycler_view));
        popup().dismiss();
        // The post's menu opened after the user's page must not pick up the user-only block entry.
        tap(post.findViewById(R.id.main_talk_share));
        assertEquals(Arrays.asList("举报"), names(R.id.share_down_recycler_view));
    }

    // ---------------------------------------------------------------- 操作

    /** 分享平台替身收到的图片 */
    @Implements(Platform.class)
    public static class Received {
        /**
         * Static, so the test can read the image after the share returns. Each share overwrites
         * it.
         */
        static Bitmap image;
        @RealObject Platform platform;

        /**
         * Reads the private `params` map of the share parameters through reflection and keeps its
         * `imageData` entry. It then calls the real `Platform.share`, so sharing continues as it
         * would without the shadow.
         */
        @Implementation
        public void share(Platform.ShareParams params) {
            image = (Bitmap) ReflectionHelpers.<Map<String, Object>>getField(params, "params").get("imageData");
            Shadow.directlyOn(platform, Platform.class, "share", ReflectionHelpers.ClassParameter.from(Platform.ShareParams.class, params));
        }
    }

    /** 工具箱“健康”页的第一个图块：BMI 计算 */
    private BMICalcActivity openBmi() {
        // Starts the backend before the main screen loads its data.
        Host.backend();
        Activity main = Host.launch(new Intent(app, MainActivity.class));
        tap(main.findViewById(R.id.main_jiang_box));
        ViewPager pager = main.findViewById(R.id.box_viewpager);
        // Jumps to page index 2 with no animation. ViewPager does not keep its children in page
        // order, so the loop finds the page by position: a page at index 2 starts at 2 × width,
        // for example 960 when the width is 480.
        pager.setCurrentItem(2, false);
        layout(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 2 * pager.getWidth()) {
                RecyclerView grid = layout(pager.getChildAt(i).findViewById(R.id.calculation_recycler));
                tap(grid.getChildAt(0).findViewById(R.id.box_item_layout_id));
            }
        }
        // The first tile's tap must have started an activity, which is built and cast to the BMI
        // screen.
        return (BMICalcActivity) Host.launch(started());
    }

    /**
     * Pops intents from the shadow's queue, discarding those with no component, and returns the
     * first explicit one, or null once the queue is empty. Each intent it reads is consumed.
     */
    private Intent started() {
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) { // 权限申请等系统界面
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** 标题栏“更多”打开工具菜单，点第 row 行 */
    private static DialogFragment menuRow(Activity tool, int row) {
        // The menu is found by its fragment tag. Row 0 must read as share, so the row indices used
        // by callers point at the intended items.
        tap(tool.findViewById(R.id.calc_more_layout));
        DialogFragment menu = (DialogFragment) tool.getFragmentManager().findFragmentByTag("BottomMenuFragment");
        assertEquals("分享", text(layout((ViewGroup) menu.getView()).getChildAt(0).findViewById(R.id.menu_item)));
        // Returns the fragment so callers can check whether it was removed after the tap.
        tap(((ViewGroup) menu.getView()).getChildAt(row).findViewById(R.id.menu_item));
        return menu;
    }

    /** 论坛推荐页的第一条帖子 */
    private static View post(Activity main) {
        // Waits until the feed has at least one item, then lays it out so a view holder exists for
        // position 0.
        RecyclerView feed = main.findViewById(R.id.talk_recycle_view);
        assertTrue(Host.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0));
        return layout(feed).findViewHolderForAdapterPosition(0).itemView;
    }

    private static PopupWindow popup() {
        // Every share list is read from the most recent popup window the shadow application
        // recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static List<String> names(int row) {
        // Counts only the child views that were laid out, so entries that scroll out of view are
        // not included.
        RecyclerView list = layout(popup().getContentView().findViewById(row));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i).findViewById(R.id.share_action_tv)));
        }
        return out;
    }

    private static void shareItem(int row, int position) {
        // The position indexes laid-out child views, not adapter items.
        RecyclerView list = layout(popup().getContentView().findViewById(row));
        tap(list.getChildAt(position).findViewById(R.id.share_action_layout));
    }

    private void login(String phone) {
        Host.backend();
        // Logs in with a fixed password and waits until the application holds user info. Later
        // launches rely on that stored user.
        Activity login = Host.launch(new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.user_account)).setText(phone);
        ((EditText) login.findViewById(R.id.user_pwd)).setText("123456");
        tap(login.findViewById(R.id.login_btn));
        assertTrue(Host.waitFor(() -> MyApplication.getUserInfo() != null));
    }

    private static void tap(View view) {
        // Idling after the click runs posted work, so the next assertion sees its effects.
        view.performClick();
        Host.idle();
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
