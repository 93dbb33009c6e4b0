/*
 * Exercises the forum through the app's own screens after Host.backend(): each test logs in
 * through the login screen when it needs a user, opens the main screen, and walks from the forum
 * tab into posts, comment threads, profiles and lists. The helpers at the bottom act as the host
 * would: next launches the screen the app asked for, back and receiveResult hand results to the
 * caller by hand, and until advances the main looper one 16 ms frame per check. Rows are found by
 * the text they show rather than by position, and tap idles 600 ms before each click so the app's
 * repeat-click guard lets it through.
 */
package com.alnora.forum;

import static com.alnora.Host.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnora.Host;
import com.alnora.R;
import com.alnora.activity.LoginActivity;
import com.alnora.activity.MainActivity;
import com.alnora.activity.OtherInfoActivity;
import com.alnora.activity.PostCommentDetails;
import com.alnora.util.ToolUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** 论坛的各项功能：从主页的论坛标签进入，经应用自己的界面和后端替身 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {
    /**
     * Application whose cache directory holds the photos handed to the picker.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * With the choreographer paused, frames run only as looper time advances, which is why until
     * and tap idle the looper in frame-sized steps.
     */
    @Before
    public void setUp() {
        Host.backend();
        // 像真机一样按帧绘制（帖子详情的键盘监听每次布局后都再请求布局，帧立即执行会一直循环）
        ShadowChoreographer.setPaused(true);
        // 防连点记的上次点击时间是静态的，可能来自别的测试：时钟走到它放行为止
        while (!ToolUtil.isRepeatClick()) {
            // One hour per step, checking again after each; the loop ends as soon as the guard
            // lets a click through.
            ShadowSystemClock.advanceBy(Duration.ofHours(1));
        }
    }

    @After
    public void tearDown() {
        // 像进程结束一样关掉本测试打开的界面：迟到的图片、应答不再给下个测试布局旧窗口
        Host.close();
    }

    // ------------------------------------------------------------------ 1-3 信息流

    @Test
    public void recommendedPostsRefreshPageOnAndShowAgainOnTheNextOpen() {
        MainActivity main = main();
        // Waits until the list is shown, not merely inflated.
        RecyclerView list = until(main, R.id.talk_recycle_view);
        // 五个帖子，各一次
        int count = list.getAdapter().getItemCount();
        assertEquals(5, count);
        assertTrue(text(rowOf(list, "晨跑五公里打卡")).contains("豆瓣酱"));
        View refresh = main.findViewById(R.id.simple_refresh);
        // Pulls down 400 px to trigger a refresh; the header text reports completion.
        pull(refresh, 400);
        assertTrue(until(() -> text(refresh).contains("刷新完成")));
        // A refresh must leave the count unchanged, so refreshed posts replace the rows instead of
        // being added again.
        assertEquals(count, list.getAdapter().getItemCount());
        list.scrollToPosition(count - 1);
        // The list must sit at its end before the pull-up, so the gesture is taken as loading
        // more.
        until(() -> !list.canScrollVertically(1));
        pull(refresh, -400);
        // With every post shown, loading more finds nothing left.
        assertTrue(until(() -> text(refresh).contains("没有更多数据了")));
        // 断网时再次打开：显示上次缓存的帖子
        String backend = System.getProperty("alnora.backend");
        // An address where the test expects no answer, so the next main screen's request fails;
        // finally restores it for later tests.
        System.setProperty("alnora.backend", "http://127.0.0.1:9/app/");
        try {
            MainActivity again = main();
            RecyclerView cached = until(again, R.id.talk_recycle_view);
            assertEquals(count, cached.getAdapter().getItemCount());
            assertTrue(text(rowOf(cached, "晨跑五公里打卡")).contains("豆瓣酱"));
            // Cached rows and the error toast appear together: the cache fills the list while the
            // failed request still reports.
            assertEquals("网络请求错误", toast());
        } finally {
            System.setProperty("alnora.backend", backend);
        }
    }

    @Test
    public void followedPostsAskALoggedOutUserToLogIn() {
        MainActivity main = main();
        until(main, R.id.talk_recycle_view);
        TabLayout tabs = main.findViewById(R.id.main_forum_indicator);
        // Tab 1 is the followed posts, which a logged-out user may not see.
        tabs.getTabAt(1).select();
        // Yields the dialog only once it is showing, else null for the assertion below.
        Dialog prompt = until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing())
                ? ShadowDialog.getLatestDialog() : null;
        assertNotNull(prompt);
        tap(prompt.findViewById(R.id.dialog_confirm));
        Activity login = next();
        logIn(login, "13800000001");
        // Hands the login screen's result to main, as the system would on return; main then loads
        // the followed list.
        shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        RecyclerView follow = main.findViewById(R.id.follow_recycler);
        // 酱小白关注了柠檬酱
        assertTrue(until(() -> follow.getAdapter().getItemCount() > 0));
        assertTrue(text(rowOf(follow, "自制柠檬茶")).contains("柠檬酱"));
    }

    @Test
    public void likeDislikeAndHideAPostAndUndo() {
        // Logged in before main opens, so the votes below are allowed.
        logIn("13800000004");
        MainActivity main = main();
        RecyclerView list = until(main, R.id.talk_recycle_view);
        // 首页的帖子请求了两次：等两次答复都到，再点
        Host.settle(500);
        int count = list.getAdapter().getItemCount();
        View row = rowOf(list, "睡前看的书");
        // Each vote control toggles: one tap moves the score by one, a second tap on the same
        // control restores it.
        int score = score(row);
        tap(row.findViewById(R.id.teizi_like_layout));
        assertTrue(until(() -> score(rowOf(list, "睡前看的书")) == score + 1));
        // The row is found again after each change, because the list may bind a different view to
        // the post.
        tap(rowOf(list, "睡前看的书").findViewById(R.id.teizi_like_layout));
        assertTrue(until(() -> score(rowOf(list, "睡前看的书")) == score));
        tap(rowOf(list, "睡前看的书").findViewById(R.id.teizi_down_layout));
        assertTrue(until(() -> score(rowOf(list, "睡前看的书")) == score - 1));
        tap(rowOf(list, "睡前看的书").findViewById(R.id.teizi_down_layout));
        assertTrue(until(() -> score(rowOf(list, "睡前看的书")) == score));
        // 屏蔽：只少这一条
        tap(rowOf(list, "睡前看的书").findViewById(R.id.talk_delete_layout));
        // Hiding removes only this post.
        assertTrue(until(() -> list.getAdapter().getItemCount() == count - 1));
        // Waiting longer and checking again shows no late reply brings the hidden post back.
        Host.settle(300);
        assertEquals(count - 1, list.getAdapter().getItemCount());
        assertTrue(rowOf(list, "晨跑五公里打卡") != null && rowOf(list, "睡前看的书") == null);
    }

    // ------------------------------------------------------------------ 4-9 帖子详情

    @Test
    public void readAPostWithItsCommentsSortedAndPaged() {
        logIn("13800000003");
        Activity details = openPost(main(), "五一第一天");
        assertTrue(Host.texts(details).contains("五一第一天，早起去爬山，山顶的云海太美了！"));
        RecyclerView comments = details.findViewById(R.id.details_comment_recycler);
        assertTrue(until(() -> rowOf(comments, "沙发！好美的云海") != null));
        // In the default newest-first order, the question sits above the first comment.
        assertTrue(position(comments, "是哪座山呀？") < position(comments, "沙发！好美的云海"));
        tap(details.findViewById(R.id.details_comment_sort_layout));
        assertEquals("最热", ((TextView) details.findViewById(R.id.details_comment_sort_tv)).getText().toString());
        // Sorting by 最热 moves the question to the top.
        assertTrue(until(() -> position(comments, "是哪座山呀？") == 0));
        // Scrolls the outer scroll view to its end so the pull-up reaches the refresh layout's
        // footer.
        details.findViewById(R.id.post_details_nested_scroll).scrollTo(0, 100000);
        View refresh = details.findViewById(R.id.simple_refresh);
        pull(refresh, -400);
        // Every comment is already shown, so loading more finds nothing.
        assertTrue(until(() -> text(refresh).contains("没有更多数据了")));
    }

    @Test
    public void commentOnAPostWithTextAndAPhoto() throws Exception {
        logIn("13800000002");
        Activity details = openPost(main(), "五一第一天");
        RecyclerView comments = details.findViewById(R.id.details_comment_recycler);
        // Existing comments load first, so a new first row can only be the one sent below.
        assertTrue(until(() -> comments.getAdapter().getItemCount() > 0));
        // nanoTime makes the text unique, so no earlier comment can match it.
        String words = "评论" + System.nanoTime();
        ((EditText) details.findViewById(R.id.comment_input_edt)).setText(words);
        tap(details.findViewById(R.id.comment_key_more_layout));
        tap(details.findViewById(R.id.key_pic_layout));
        // Answers the picker the picture key started with one photo.
        pickPhotos(details, 1);
        tap(details.findViewById(R.id.comment_content_send));
        // 最新在前：新评论排第一，带着图片
        assertTrue(until(() -> text(row(comments, 0)).contains(words)));
        assertEquals(View.VISIBLE, row(comments, 0).findViewById(R.id.details_comment_item_img_recycler).getVisibility());
        // Sending clears the input.
        assertEquals("", ((EditText) details.findViewById(R.id.comment_input_edt)).getText().toString());
        // 最热在前：顶得多的旧评论排到新评论前面
        tap(details.findViewById(R.id.details_comment_sort_layout));
        // The first condition keeps a missing row (−1) from passing as the smaller position.
        assertTrue(until(() -> position(comments, "是哪座山呀？") >= 0 && position(comments, "是哪座山呀？") < position(comments, words)));
    }

    @Test
    public void voteOnACommentAndUndo() {
        logIn("13800000002");
        Activity details = openPost(main(), "五一第一天");
        RecyclerView comments = details.findViewById(R.id.details_comment_recycler);
        assertTrue(until(() -> rowOf(comments, "是哪座山呀？") != null));
        int score = score(rowOf(comments, "是哪座山呀？"));
        // The up and down controls each toggle the score, as the post votes do.
        tap(rowOf(comments, "是哪座山呀？").findViewById(R.id.details_comment_top));
        assertTrue(until(() -> score(rowOf(comments, "是哪座山呀？")) == score + 1));
        tap(rowOf(comments, "是哪座山呀？").findViewById(R.id.details_comment_top));
        assertTrue(until(() -> score(rowOf(comments, "是哪座山呀？")) == score));
        tap(rowOf(comments, "是哪座山呀？").findViewById(R.id.details_comment_down));
        assertTrue(until(() -> score(rowOf(comments, "是哪座山呀？")) == score - 1));
        tap(rowOf(comments, "是哪座山呀？").findViewById(R.id.details_comment_down));
        assertTrue(until(() -> score(rowOf(comments, "是哪座山呀？")) == score));
    }

    @Test
    @Config(shadows = Finish.class)
    public void readACommentThreadAndReply() {
        logIn("13800000001");
        Activity details = openPost(main(), "五一第一天");
        RecyclerView comments = details.findViewById(R.id.details_comment_recycler);
        assertTrue(until(() -> rowOf(comments, "是哪座山呀？") != null));
        // Expects one more reply than the row shows now; replies gives 0 when no 查看N评论 is shown,
        // so the expected text becomes 查看1评论.
        String replied = "查看" + (replies(rowOf(comments, "是哪座山呀？")) + 1) + "评论";
        // Tapping the reply area opens the comment thread screen.
        tap(rowOf(comments, "是哪座山呀？").findViewById(R.id.post_comment_layout));
        Activity thread = next();
        RecyclerView replies = thread.findViewById(R.id.comment_details_recycler);
        assertTrue(until(() -> rowOf(replies, "城郊的凤凰岭，周末人不多。") != null));
        // A reply to a reply carries the replied-to user's name.
        assertTrue(text(rowOf(replies, "收到，下周就去！")).contains("回复酱小白"));
        String words = "回复" + System.nanoTime();
        ((EditText) thread.findViewById(R.id.comment_input_edt)).setText(words);
        tap(thread.findViewById(R.id.comment_content_send));
        assertTrue(until(() -> rowOf(replies, words) != null));
        // 返回帖子详情：结果在关闭时已给出，有改动，评论整体刷新
        tap(thread.findViewById(R.id.detail_nav_left_return_layout));
        // The Finish shadow kept the code the screen held when it finished, which must be
        // RESULT_OK.
        assertEquals((Integer) Activity.RESULT_OK, ((Finish) Shadow.extract(thread)).result);
        // Delivers that result to the details screen by hand; the refreshed row must then show the
        // higher count.
        shadowOf(details).receiveResult(thread.getIntent(), shadowOf(thread).getResultCode(), shadowOf(thread).getResultIntent());
        assertTrue(until(() -> text(rowOf(comments, "是哪座山呀？")).contains(replied)));
    }

    @Test
    public void collectAPostAndUncollect() {
        logIn("13800000003");
        Activity details = openPost(main(), "自制柠檬茶");
        ImageView heart = details.findViewById(R.id.talk_collect_img);
        // image compares resource ids, not bitmaps.
        int before = image(heart);
        tap(heart);
        assertTrue(until(() -> image(heart) != before));
        // The icon flips to whichever heart the post did not start with.
        assertEquals(before == R.mipmap.details_heart_icon_gray ? R.mipmap.details_heart_icon_rad : R.mipmap.details_heart_icon_gray, image(heart));
        tap(heart);
        assertTrue(until(() -> image(heart) == before));
    }

    @Test
    public void followAndUnfollowTheAuthor() {
        logIn("13800000002");
        Activity details = openPost(main(), "辣子鸡");
        TextView follow = details.findViewById(R.id.talk_follow_btn);
        String before = follow.getText().toString();
        // Expects the other state, so the test holds whether or not this user already follows the
        // author.
        String after = before.equals("关注") ? "已关注" : "关注";
        // fill reads the solid colour of the button's background.
        int fill = fill(follow);
        tap(follow);
        assertTrue(until(() -> after.contentEquals(follow.getText())));
        // 两种状态底色不同，白字在哪种底色上都看得见
        assertTrue(fill(follow) != fill && fill(follow) != follow.getCurrentTextColor() && fill != follow.getCurrentTextColor());
        tap(follow);
        assertTrue(until(() -> before.contentEquals(follow.getText())));
    }

    // ------------------------------------------------------------------ 10-13 用户、举报、浏览历史

    @Test
    public void viewAnotherUsersProfileAndTheirTabs() {
        logIn("13800000002");
        MainActivity main = main();
        RecyclerView list = until(main, R.id.talk_recycle_view);
        // Tapping a row's author area opens that user's profile.
        tap(rowOf(list, "睡前看的书").findViewById(R.id.main_talk_user_info));
        OtherInfoActivity other = (OtherInfoActivity) next();
        // 名字也出现在先到的帖子行里：等资料本身（签名）到了
        assertTrue(until(() -> Host.texts(other).containsAll(Arrays.asList("酱小白", "每天一点小酱料"))));
        // The profile's tab labels.
        assertTrue(Host.texts(other).containsAll(Arrays.asList("酱帖", "酱评", "酱藏")));
        ((TabLayout) other.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView comments = other.findViewById(R.id.review_recycler_view);
        // Tab 1 lists the user's comments; the comment's row must also show text of the post it
        // answers.
        assertTrue(until(() -> text(rowOf(comments, "看饿了……")).contains("今天的晚饭")));
    }

    @Test
    public void seeFollowAndFanListsAndUnfollowFromThem() {
        logIn("13800000003");
        MainActivity main = main();
        // Opens the user's own page with its follow and fan counts.
        tap(main.findViewById(R.id.main_jiang_info));
        TextView follows = until(main, R.id.follow_num);
        // The fan count leaving 0 shows the counts have loaded.
        assertTrue(until(() -> !"0".contentEquals(((TextView) main.findViewById(R.id.fans_num)).getText())));
        // Count before any change; later checks compare with it.
        int count = Integer.parseInt(follows.getText().toString());
        // 粉丝列表里关注豆瓣酱
        tap(main.findViewById(R.id.user_info_fans));
        Activity fans = next();
        assertTrue(Host.texts(fans).contains("我的酱粉列表"));
        RecyclerView fanList = fans.findViewById(R.id.user_follow_recycler);
        // The fan starts unfollowed, so the row's button offers 关注.
        assertTrue(until(() -> text(rowOf(fanList, "豆瓣酱")).contains("关注")));
        tap(rowOf(fanList, "豆瓣酱").findViewById(R.id.other_follow_btn));
        assertTrue(until(() -> text(rowOf(fanList, "豆瓣酱")).contains("已关注")));
        // back finishes the fan list and hands its result to main, which must then show one more
        // follow.
        back(fans, main);
        assertTrue(until(() -> String.valueOf(count + 1).contentEquals(follows.getText())));
        // 关注列表里确认后取消关注
        tap(main.findViewById(R.id.user_info_follow));
        Activity mine = next();
        RecyclerView followList = mine.findViewById(R.id.user_follow_recycler);
        // Both followed users must be listed before the unfollow.
        assertTrue(until(() -> rowOf(followList, "豆瓣酱") != null && rowOf(followList, "酱小白") != null));
        tap(rowOf(followList, "豆瓣酱").findViewById(R.id.other_follow_btn));
        // Unfollowing asks for confirmation in a bottom menu.
        tap(dialogItem("确定"));
        // Once confirmed, the row leaves the list and, after back, the count returns to its start.
        assertTrue(until(() -> rowOf(followList, "豆瓣酱") == null));
        back(mine, main);
        assertTrue(until(() -> String.valueOf(count).contentEquals(follows.getText())));
    }

    @Test
    public void reportAPostAndBlockItsAuthor() {
        // 新进程：举报分类还没取过
        com.alnora.bases.MyApplication.setInformCategoryList(null);
        // Set to null above so main must fetch the report categories again.
        logIn("13800000002");
        MainActivity main = main();
        assertTrue(until(() -> com.alnora.bases.MyApplication.getInformCategoryList() != null));
        Activity details = openPost(main, "晨跑五公里打卡");
        // Reporting goes through the share popup, then a reason chosen from the bottom menu.
        tap(details.findViewById(R.id.main_talk_share));
        tap(shareItem("举报"));
        tap(dialogItem("垃圾广告"));
        assertTrue(until(() -> "举报成功，我们会尽快处理".equals(toast())));
        // 在作者主页屏蔽他：他的帖子从推荐里消失
        tap(details.findViewById(R.id.main_talk_user_info));
        Activity other = next();
        // The right button of the profile's title bar opens the same share popup, here offering
        // block.
        tap(other.findViewById(R.id.update_user_title).findViewById(R.id.detail_nav_right_layout));
        tap(shareItem("屏蔽"));
        // Waits for the block prompt to close.
        assertTrue(until(() -> !ShadowDialog.getLatestDialog().isShowing()));
        RecyclerView list = main.findViewById(R.id.talk_recycle_view);
        // A fresh pull-down refresh must leave out the blocked author's post.
        pull(main.findViewById(R.id.simple_refresh), 400);
        assertTrue(until(() -> rowOf(list, "晨跑五公里打卡") == null));
    }

    @Test
    public void browsingHistoryListsAnOpenedPostAndDeletesIt() {
        logIn("13800000002");
        MainActivity main = main();
        // Opened and closed in this order, so 睡前看的书 is the most recent.
        openPost(main, "自制柠檬茶").finish();
        openPost(main, "睡前看的书").finish();
        tap(main.findViewById(R.id.main_jiang_info));
        TabLayout tabs = until(main, R.id.tabLayout);
        // Tab 3 is the more list, whose history entry shows a count.
        tabs.getTabAt(3).select();
        RecyclerView more = until(main, R.id.more_recycler_view);
        // At least the two posts just opened must be counted.
        assertTrue(until(() -> rowOf(more, "浏览历史") != null && history(more) >= 2));
        int count = history(more);
        tap(rowOf(more, "浏览历史").findViewById(R.id.more_item_layout));
        Activity history = next();
        RecyclerView list = history.findViewById(R.id.browser_history_recycler);
        // 最近看的在前
        assertTrue(until(() -> list.getAdapter().getItemCount() == Math.min(count, 10) && position(list, "睡前看的书") == 0));
        // Deleting the top row leaves 自制柠檬茶 first.
        tap(row(list, 0).findViewById(R.id.talk_delete_layout));
        assertTrue(until(() -> rowOf(list, "睡前看的书") == null));
        // The list shows at most 10 entries, so after the delete it holds one fewer than
        // min(count, 10).
        assertEquals(Math.min(count, 10) - 1, list.getAdapter().getItemCount());
        assertEquals(0, position(list, "自制柠檬茶"));
        // 在浏览历史里举报：被举报的帖子从列表里去掉
        tap(row(list, 0).findViewById(R.id.main_talk_share));
        tap(shareItem("举报"));
        tap(dialogItem("垃圾广告"));
        // A reported post leaves the history list.
        assertTrue(until(() -> rowOf(list, "自制柠檬茶") == null));
        tap(history.findViewById(R.id.detail_nav_left_return_layout));
        back(history, main);
        // After the return button and back, the count must end one below where it started.
        assertTrue(until(() -> history(more) == count - 1));
    }

    @Test
    public void zoomIntoAPostImageAndSaveIt() {
        File camera = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        // Earlier runs may have saved here, so the test counts existing files and expects exactly
        // one more.
        int saved = camera.listFiles().length;
        MainActivity main = main();
        RecyclerView list = until(main, R.id.talk_recycle_view);
        // Tapping the post's image opens the zoom dialog, here at its single image, 1/1.
        tap(rowOf(list, "晨跑五公里打卡").findViewById(R.id.main_item_image_view));
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertEquals("1/1", ((TextView) zoom.findViewById(R.id.scale_image_count)).getText().toString());
        tap(zoom.findViewById(R.id.scale_image_save));
        assertTrue(until(() -> "图片保存成功！".equals(toast())));
        assertEquals(saved + 1, camera.listFiles().length);
    }

    // ------------------------------------------------------------------ 规则与出错

    @Test
    public void aLoggedOutUserIsAskedToLogInBeforeActingOnAPost() {
        MainActivity main = main();
        RecyclerView list = until(main, R.id.talk_recycle_view);
        // Like, hide and open: each action by a logged-out user shows the same login prompt, and
        // cancel must close it before the next is tried.
        int[] actions = {R.id.teizi_like_layout, R.id.talk_delete_layout, R.id.main_talk_content_layout};
        for (int action : actions) {
            tap(row(list, 0).findViewById(action));
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            assertEquals("登录后才能对帖子进行操作哦", ((TextView) prompt.findViewById(R.id.login_dialog_content)).getText().toString());
            tap(prompt.findViewById(R.id.dialog_cancel));
            assertFalse(prompt.isShowing());
        }
    }

    @Test
    public void anEmptyCommentIsNotSentAndPhotosStopAtNine() throws Exception {
        logIn("13800000004");
        Activity details = openPost(main(), "辣子鸡");
        RecyclerView comments = details.findViewById(R.id.details_comment_recycler);
        assertTrue(until(() -> comments.getAdapter().getItemCount() > 0));
        int count = comments.getAdapter().getItemCount();
        // 什么都没写就发送：不发
        tap(details.findViewById(R.id.comment_content_send));
        // Half a second gives any send time to arrive; the count must not change.
        Host.settle(500);
        assertEquals(count, comments.getAdapter().getItemCount());
        tap(details.findViewById(R.id.comment_key_more_layout));
        tap(details.findViewById(R.id.key_pic_layout));
        // Fills all nine photo slots.
        pickPhotos(details, 9);
        tap(details.findViewById(R.id.key_pic_layout));
        // A tenth pick is refused with a toast and the picker keeps nine.
        assertEquals("上传图片最多9张哦！", toast());
        assertEquals(9, ((RecyclerView) details.findViewById(R.id.key_pic_recycler)).getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ 宿主的操作

    /** 真机在 finish() 时取走界面的结果：记下评论详情那一刻的结果码 */
    @Implements(PostCommentDetails.class)
    public static class Finish extends ShadowActivity {
        /**
         * Null until the first finish; later calls keep the first code.
         */
        Integer result;

        @Implementation
        protected void finish() {
            if (result == null) result = getResultCode();
            super.finish();
        }
    }

    private MainActivity main() {
        // show waits until the window is laid out, so views have a size before the test taps them.
        return (MainActivity) show(Host.launch(new Intent(app, MainActivity.class)));
    }

    /** 用应用自己的登录页登录 */
    private void logIn(String phone) {
        // Launches the login screen directly; tests then open main already logged in.
        logIn(Host.launch(new Intent(app, LoginActivity.class)), phone);
    }

    private void logIn(Activity login, String phone) {
        ((EditText) login.findViewById(R.id.user_account)).setText(phone);
        ((EditText) login.findViewById(R.id.user_pwd)).setText("123456");
        // The same password serves every phone number; the login screen finishing means it
        // accepted the login.
        tap(login.findViewById(R.id.login_btn));
        assertTrue(until(login::isFinishing));
    }

    private Activity openPost(MainActivity main, String words) {
        tap(rowOf(until(main, R.id.talk_recycle_view), words).findViewById(R.id.main_talk_content_layout));
        Activity details = next();
        // The loading image hides once the post's content has arrived.
        assertTrue(until(() -> details.findViewById(R.id.recycler_load_img).getVisibility() == View.GONE));
        return details;
    }

    /** 像系统一样启动应用要求的下一个界面，等它画出来 */
    private static Activity next() {
        Activity next = Host.launchNext();
        // Fails here when the app started no screen.
        assertNotNull(next);
        return show(next);
    }

    /** 子界面关闭后把结果交回给它的调用者 */
    private static void back(Activity child, Activity parent) {
        child.finish();
        // Passes the child's starting intent and whatever result it set, as the system does on
        // return.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** 相册（系统选择器）选回 n 张照片 */
    private void pickPhotos(Activity activity, int n) throws Exception {
        // Replying to the intent the app started for a result lets the app's result handler
        // recognise the reply.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        android.content.ClipData clip = null;
        for (int i = 0; i < n; i++) {
            // nanoTime names keep files distinct across calls.
            File photo = new File(app.getCacheDir(), "photo" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            }
            android.content.ClipData.Item item = new android.content.ClipData.Item(Uri.fromFile(photo));
            // Built from the first item and extended with the rest, so n photos give n items.
            if (clip == null) clip = new android.content.ClipData("photos", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
        // Idles so the app takes in the photos before the test checks them.
        Host.idle();
    }

    private static Activity show(Activity activity) {
        until(() -> activity.getWindow().getDecorView().getWidth() > 0);
        return activity;
    }

    /** 运行主线程并按帧推进时钟，直到条件成立 */
    private static boolean until(BooleanSupplier condition) {
        return Host.waitFor(() -> {
            // Each check first runs 16 ms of looper time, about one frame with the paused
            // choreographer, so layout and posted work progress between checks.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T until(Activity activity, int id) {
        // Waits until the view exists and is shown; the cast is unchecked, so a wrong type fails
        // at the caller's assignment.
        until(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        return (T) activity.findViewById(id);
    }

    /** 点一下（两次点击隔开，防连点不拦） */
    private static void tap(View view) {
        // 600 ms first so the repeat-click guard sees enough time since the last tap; performClick
        // must find a listener.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(view.performClick());
        // One more frame lets the click's effects lay out.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    /** 下拉（dy>0）或上拉（dy<0）刷新布局 */
    private static void pull(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        // Down at y 100 for a pull down or 600 for a pull up, a move of a tenth of dy, then the
        // whole of it, and up there: dy = 400 goes 100, 140, 500; dy = −400 goes 600, 560, 200.
        float y = dy > 0 ? 100 : 600;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y + dy / 10f, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls so the row gets a view holder; the wait also ends when the position is past the
        // end, and then null is returned.
        list.scrollToPosition(position);
        until(() -> position >= list.getAdapter().getItemCount() || list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static int position(RecyclerView list, String words) {
        // Visits each row in turn, since only bound rows have views; returns −1 when no row
        // contains the words.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i)).contains(words)) return i;
        }
        return -1;
    }

    private static View rowOf(RecyclerView list, String words) {
        int i = position(list, words);
        return i < 0 ? null : row(list, i);
    }

    /** 帖子或评论行上显示的顶踩数 */
    private static int score(View row) {
        return Integer.parseInt(((TextView) row.findViewById(R.id.teizi_like_num)).getText().toString());
    }

    /** 评论行“查看N评论”里的回复数 */
    private static int replies(View row) {
        // Uses the first 查看N评论 in the row's text; 0 when the row shows none.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("查看(\\d+)评论").matcher(text(row));
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /** 我的页“更多”里浏览历史的条数 */
    private static int history(RecyclerView more) {
        return Integer.parseInt(((TextView) rowOf(more, "浏览历史").findViewById(R.id.more_item_num)).getText().toString());
    }

    private static int fill(View view) {
        // Casts the background to GradientDrawable and returns its default colour.
        return ((android.graphics.drawable.GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    private static int image(ImageView view) {
        // The resource id the current drawable was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** 最近一条提示（系统样式或自定义视图的） */
    private static String toast() {
        // A plain toast gives its text, and no toast at all gives null; a toast with only a custom
        // view has its visible text read with the separators text() adds removed.
        if (ShadowToast.getTextOfLatestToast() != null || ShadowToast.getLatestToast() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return text(ShadowToast.getLatestToast().getView()).replace("|", "");
    }

    /** 分享弹框里的一项 */
    private static View shareItem(String name) {
        // Waits for the latest popup window, then for a shown item with the name; returns the
        // label's parent as the view to tap.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        until(() -> find(popup.getContentView(), name) != null);
        return (View) find(popup.getContentView(), name).getParent();
    }

    /** 底部菜单里的一项 */
    private static View dialogItem(String name) {
        // Searches the latest dialog's whole window for the name.
        until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name) != null);
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
    }

    private static String text(View view) {
        // A missing row reads as empty, so contains checks on it just fail.
        if (view == null) return "";
        StringBuilder out = new StringBuilder();
        // Only visible TextViews count; each text ends with '|' so neighbouring texts don't run
        // together.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
