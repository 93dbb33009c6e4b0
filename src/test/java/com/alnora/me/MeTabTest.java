/*
 * Drives the "Me" tab of MainActivity and the pages reached from it. Data is set up beforehand by
 * posting forms straight to the backend at Host.backend() with OkHttp. A test registers fresh
 * users through call() and logs in with the app's own LoginActivity in meTab(). It then checks the
 * header counts and the JiangPost, JiangComment, JiangConllection and JiangMore pages found in the
 * fragment tree, plus the intents the app starts. Loads are awaited with Host.waitFor, and rows
 * are reached through rowAt and rowWith, which scroll before reading.
 */
package com.alnora.me;

import static com.alnora.Host.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.Host;
import com.alnora.R;
import com.alnora.activity.ContactServiceActivity;
import com.alnora.activity.LoginActivity;
import com.alnora.activity.MainActivity;
import com.alnora.activity.SettingAccountActivity;
import com.alnora.fragment.info.JiangComment;
import com.alnora.fragment.info.JiangConllection;
import com.alnora.fragment.info.JiangMore;
import com.alnora.fragment.info.JiangPost;
import com.alnora.model.PostContent;
import com.alnora.util.MD5Utils;
import com.alnora.util.SDCardUtil;
import com.alnora.util.ToolUtil;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The "Me" tab's jobs, from MainActivity's bottom tab, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * Counter shared by all tests in the JVM and raised once per register() call. It feeds phone
     * numbers, nicknames and comment texts, so data from one test does not match rows searched for
     * by another.
     */
    private static int users;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.backend();
        // 新进程里的防连点时间从头算（宿主每个测试的时钟都从头开始）
        ReflectionHelpers.setStaticField(ToolUtil.class, "lastClickTime", -1000L);
    }

    @After
    public void tearDown() {
        // 像进程结束一样关掉本测试打开的界面：迟到的图片、应答不再给下个测试布局旧窗口
        Host.close();
    }

    /**
     * Builds known counts on the backend before opening the tab. The user follows two others and
     * is followed by one, giving follow 2, fans 1 and likes 0.
     */
    @Test
    public void profileShowsMyCounts() throws Exception {
        String[] me = register(), b = register(), c = register();
        call("attention/addAttention", "userCode", me[1], "byUserCode", b[1]);
        call("attention/addAttention", "userCode", me[1], "byUserCode", c[1]);
        call("attention/addAttention", "userCode", b[1], "byUserCode", me[1]);
        MainActivity main = meTab(me[0]);
        assertEquals(me[2], text(main, R.id.main_user_name_txt));
        assertTrue(text(main, R.id.main_user_id).startsWith("ID:"));
        // Counts load after the tab opens, so the test waits for the first one before reading the
        // rest.
        assertTrue(Host.waitFor(() -> text(main, R.id.follow_num).equals("2")));
        assertEquals("1", text(main, R.id.fans_num));
        assertEquals("0", text(main, R.id.like_num));
        click(main.findViewById(R.id.top_right_img_layout));
        // The top-right icon must start SettingAccountActivity; next() skips started intents that
        // name no component.
        assertEquals(SettingAccountActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void unfollowingTheLastFollowedUserEmptiesTheList() throws Exception {
        String[] me = register(), b = register();
        call("attention/addAttention", "userCode", me[1], "byUserCode", b[1]);
        MainActivity main = meTab(me[0]);
        assertTrue(Host.waitFor(() -> text(main, R.id.follow_num).equals("1")));
        click(main.findViewById(R.id.user_info_follow));
        RecyclerView people = Host.launchNext().findViewById(R.id.user_follow_recycler);
        // The follow list opens in a new activity and fills asynchronously with the single
        // followed user.
        assertTrue(Host.waitFor(() -> people.getAdapter().getItemCount() == 1));
        click(rowWith(people, b[2]).findViewById(R.id.other_follow_btn));
        // Unfollowing asks for confirmation; 确定 is tapped in the latest dialog's decor view.
        click(Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(Host.waitFor(() -> people.getAdapter().getItemCount() == 0));
    }

    @Test
    public void postsTabShowsItsPrompt() throws Exception {
        MainActivity main = meTab(register()[0]);
        View posts = page(main, JiangPost.class).getView();
        assertEquals(app.getString(R.string.not_door_tips), text(posts, R.id.comment_prompt_txt));
    }

    @Test
    public void myCommentsOpenPostAndThreadAndVote() throws Exception {
        String[] me = register();
        // A level-1 comment on post P10001 and a level-2 reply to E10001. users makes both texts
        // unique to this test.
        comment(me[1], "我的一级评论" + users, "1", "P10001");
        comment(me[1], "我的回复" + users, "2", "E10001");
        MainActivity main = meTab(me[0]);
        selectTab(main, 1);
        RecyclerView list = page(main, JiangComment.class).getView().findViewById(R.id.review_recycler_view);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 2));
        View top = rowWith(list, "我的一级评论" + users);
        click(top.findViewById(R.id.review_item_like_layout));
        // The row is looked up again because the list may bind a fresh view after the like; the
        // first click must make the count 1.
        assertTrue(Host.waitFor(() -> text(rowWith(list, "我的一级评论" + users), R.id.review_item_like_num).equals("1")));
        click(rowWith(list, "我的一级评论" + users).findViewById(R.id.review_item_content_tv));
        // A top-level comment opens the post detail with the commented post serialized as
        // postContent.
        assertEquals("P10001", ((PostContent) next().getSerializableExtra("postContent")).getPostCode());
        // A reply opens its thread instead, and that page must show the reply text.
        click(rowWith(list, "我的回复" + users).findViewById(R.id.review_item_content_tv));
        Activity thread = Host.launchNext();
        assertTrue(Host.waitFor(() -> Host.texts(thread).contains("我的回复" + users)));
    }

    @Test
    public void myCollectionsWithPostActions() throws Exception {
        String[] me = register();
        call("post/collectioning", "userCode", me[1], "postCode", "P10004");
        call("post/collectioning", "userCode", me[1], "postCode", "P10003");
        MainActivity main = meTab(me[0]);
        selectTab(main, 2);
        RecyclerView list = page(main, JiangConllection.class).getView().findViewById(R.id.user_info_collect);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 2));
        // Reads the post's starting score, so the check holds whatever score other tests left
        // behind: the first like click adds one and the second removes it.
        int score = Integer.parseInt(text(rowWith(list, P10003), R.id.teizi_like_num));
        click(rowWith(list, P10003).findViewById(R.id.teizi_like_layout));
        assertTrue(Host.waitFor(() -> text(rowWith(list, P10003), R.id.teizi_like_num).equals(score + 1 + "")));
        click(rowWith(list, P10003).findViewById(R.id.teizi_like_layout));
        assertTrue(Host.waitFor(() -> text(rowWith(list, P10003), R.id.teizi_like_num).equals(score + "")));
        click(rowWith(list, P10003).findViewById(R.id.main_talk_content_layout));
        assertEquals("P10003", ((PostContent) next().getSerializableExtra("postContent")).getPostCode());
        click(rowWith(list, P10003).findViewById(R.id.main_talk_user_info));
        // Tapping the author area starts a page carrying the author's userCode, here U10003.
        assertEquals("U10003", next().getStringExtra("userCode"));
        click(rowWith(list, P10003).findViewById(R.id.talk_delete_layout));
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 1));
        // rowWith throws when no row matches, so this line asserts that P10004 is still listed
        // after P10003 was deleted.
        rowWith(list, P10004);
    }

    @Test
    public void emptyCommentsAndCollectionsShowWhatAPullBrings() throws Exception {
        String[] me = register();
        MainActivity main = meTab(me[0]);
        emptyListsShowWhatAPullBrings(main, me[1], "下拉出来的评论" + users);
    }

    @Test
    public void anotherUsersCommentsAndCollections() throws Exception {
        String[] me = register(), fan = register();
        // The new user follows the logged-in user, so the fans count becomes 1 and the fans list
        // has that user's row.
        call("attention/addAttention", "userCode", fan[1], "byUserCode", me[1]);
        MainActivity main = meTab(me[0]);
        assertTrue(Host.waitFor(() -> text(main, R.id.fans_num).equals("1")));
        click(main.findViewById(R.id.user_info_fans));
        Activity fans = Host.launchNext();
        RecyclerView people = fans.findViewById(R.id.user_follow_recycler);
        assertTrue(Host.waitFor(() -> people.getAdapter().getItemCount() == 1));
        click(rowWith(people, fan[2]).findViewById(R.id.user_follow_layout));
        FragmentActivity other = (FragmentActivity) Host.launchNext();
        // The other user's page has the same comment and collection tabs, so the same checks run
        // there with the fan's userCode.
        emptyListsShowWhatAPullBrings(other, fan[1], "粉丝的评论" + users);
    }

    @Test
    public void moreRowsHistoryContactCacheConvention() throws Exception {
        String[] me = register();
        // Viewing P10004 once puts it in the browsing history that row 0 counts.
        call("post/showPost", "userCode", me[1], "postCode", "P10004");
        File junk = new File(SDCardUtil.getFilecache(), "junk.bin");
        // Writes 4096 bytes each into the cache directory and the crop-image path, so the cache
        // size in row 2 reads in KB before clearing.
        Files.write(junk.toPath(), new byte[4096]);
        File crop = new File(SDCardUtil.getFilePhotoCropImg());
        Files.write(crop.toPath(), new byte[4096]);
        MainActivity main = meTab(me[0]);
        selectTab(main, 3);
        RecyclerView rows = page(main, JiangMore.class).getView().findViewById(R.id.more_recycler_view);
        assertTrue(Host.waitFor(() -> text(rowAt(rows, 0), R.id.more_item_num).equals("1")));
        assertTrue(text(rowAt(rows, 2), R.id.more_item_num).endsWith("KB"));
        click(rowAt(rows, 2).findViewById(R.id.more_item_layout));
        assertFalse(junk.exists() || crop.exists());
        // After the clear click, both files are gone and the row shows a size of 0.000B.
        assertEquals("0.000B", text(rowAt(rows, 2), R.id.more_item_num));
        click(rowAt(rows, 0).findViewById(R.id.more_item_layout));
        Activity history = Host.launchNext();
        assertTrue(Host.waitFor(() -> Host.texts(history).contains(P10004)));
        click(rowAt(rows, 1).findViewById(R.id.more_item_layout));
        assertEquals(ContactServiceActivity.class.getName(), next().getComponent().getClassName());
        click(rowAt(rows, 4).findViewById(R.id.more_item_layout));
        SubsamplingScaleImageView convention = Host.launchNext().findViewById(R.id.jiang_convertion);
        // The convention image loads asynchronously; a positive source width means it was decoded.
        assertTrue(Host.waitFor(() -> convention.getSWidth() > 0));
    }

    @Test
    public void loggedOutMeTabAsksToLogIn() throws Exception {
        // The user is registered but not logged in; the same phone is used later through the app's
        // own login page.
        String[] me = register();
        MainActivity main = meTab(null);
        assertEquals(app.getString(R.string.un_login), text(main, R.id.main_user_name_txt));
        assertEquals(app.getString(R.string.please_login), text(main, R.id.main_user_id));
        assertEquals(app.getString(R.string.nin_not_login), text(page(main, JiangPost.class).getView(), R.id.comment_prompt_txt));
        click(main.findViewById(R.id.user_info_fans));
        // Logged out, tapping the fans count starts no page at all.
        assertEquals(null, next());
        click(main.findViewById(R.id.user_info_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.dialog_confirm));
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        logIn(login, me[0]);
        // The login page's OK result is delivered back to MainActivity by hand; after idle, the
        // header shows the new user's nickname.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        Host.idle();
        assertEquals(me[2], text(main, R.id.main_user_name_txt));
    }

    @Test
    public void feedbackFormTakesTextImagesAndPhone() throws Exception {
        // Feedback is reached from the More page's row 1 with no user logged in.
        MainActivity main = meTab(null);
        selectTab(main, 3);
        RecyclerView rows = page(main, JiangMore.class).getView().findViewById(R.id.more_recycler_view);
        click(rowAt(rows, 1).findViewById(R.id.more_item_layout));
        Activity form = Host.launchNext();
        RecyclerView images = form.findViewById(R.id.problem_img_recycler);
        File png = picture("feedback.png");
        for (int i = 0; i < 5; i++) {
            // Each round taps the last grid cell, which is the add cell, and expects a gallery
            // pick for the first four rounds.
            click(rowAt(images, images.getAdapter().getItemCount() - 1).findViewById(R.id.post_comment_img));
            ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            // The fifth round has four images plus the add cell filling the 5-cell grid, so the
            // tap must start something other than ACTION_PICK.
            if (i == 4) {// 连同“添加”格最多 5 格，不再打开相册
                assertFalse(Intent.ACTION_PICK.equals(pick.intent.getAction()));
                break;
            }
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // Each pick returns the same PNG's file URI; idle lets the grid add the new image
            // before the next round reads the last cell.
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            Host.idle();
        }
        assertEquals(5, images.getAdapter().getItemCount());
        ((EditText) form.findViewById(R.id.problem_description)).setText("打开就闪退");
        // The first submit has a description but no phone; the form must still be open after the
        // second submit, with the phone filled in.
        click(form.findViewById(R.id.problem_submit));
        ((EditText) form.findViewById(R.id.contact_phone)).setText("13912345678");
        click(form.findViewById(R.id.problem_submit));
        assertFalse(form.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private static final String P10003 = "今天的晚饭：辣子鸡 + 米饭三碗，谁能拒绝？";
    /**
     * Bodies of posts P10004 and P10003 as shown in the rows; rows are found by this text.
     */
    private static final String P10004 = "有没有人推荐几本适合睡前看的书？";

    /** 应用最近启动的页面（跳过宿主的权限请求） */
    private Intent next() {
        // Each call to getNextStartedActivity removes one intent from the queue. Intents without a
        // component are skipped, and null is returned once the queue is empty.
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /**
     * Scrolls the position into view and runs pending layout so a holder exists. If the position
     * was still not laid out, findViewHolderForAdapterPosition returns null and the call fails.
     */
    private static View rowAt(RecyclerView list, int i) {
        list.scrollToPosition(i);
        Host.idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** 一张图片文件，作为系统相册选出的图片 */
    private File picture(String name) throws Exception {
        // Writes a 60×40 ARGB PNG at full quality into the app's cache directory, for a gallery
        // pick to return through its file URI.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** 在后台替身上准备数据（表单请求），返回 data */
    private static String call(String path, String... kv) throws Exception {
        // kv holds alternating names and values. An odd length makes kv[i + 1] run past the end
        // and throw.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(Host.backend() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject o = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // Any backend code other than 0 fails the test, with the path and the whole reply as
            // the message.
            assertEquals(path + " " + o, 0, o.get("code").getAsInt());
            // A primitive data value comes back as its string; an object or array comes back as
            // JSON text, such as the user object that register() parses.
            return o.get("data").isJsonPrimitive() ? o.get("data").getAsString() : o.get("data").toString();
        }
    }

    /** 注册一个新用户：{手机号, userCode, 昵称} */
    private static String[] register() throws Exception {
        // 1371 followed by seven digits: (milliseconds × 10 + the raised counter) mod 10,000,000,
        // zero-padded. For 1234567890123 ms and a counter of 1, this is 12345678901231 mod 10^7 =
        // 8901231, giving 13718901231.
        String phone = "1371" + String.format("%07d", (System.currentTimeMillis() * 10 + ++users) % 10000000);
        String name = "我" + users;
        // The registration-code request is sent first, then the account is created with the MD5 of
        // 123456, the same password logIn types.
        call("user/sendRegistMsgs", "phone", phone);
        String json = call("user/registUser", "phone", phone, "userName", name, "password", MD5Utils.passToMD5("123456"));
        return new String[]{phone, new JsonParser().parse(json).getAsJsonObject().get("userCode").getAsString(), name};
    }

    /** The comment and collection pages start empty; what the user then adds comes with a pull. */
    private void emptyListsShowWhatAPullBrings(FragmentActivity activity, String userCode, String content) throws Exception {
        // Each tab is selected before its page is looked up, so that page's fragment and view
        // exist.
        selectTab(activity, 1);
        View comments = page(activity, JiangComment.class).getView();
        selectTab(activity, 2);
        View collects = page(activity, JiangConllection.class).getView();
        // Both empty prompts must show before any data is added.
        assertTrue(Host.waitFor(() -> Host.find(comments, app.getString(R.string.not_comment_tips)).isShown()
                && Host.find(collects, app.getString(R.string.not_collection_tips)).isShown()));
        comment(userCode, content, "1", "P10001");
        call("post/collectioning", "userCode", userCode, "postCode", "P10004");
        // The lists do not pick up the new data by themselves; a pull-to-refresh on each page
        // loads them, after which the lists replace the prompts.
        pull(comments.findViewById(R.id.load_refresh));
        pull(collects.findViewById(R.id.load_refresh));
        assertTrue(Host.waitFor(() -> comments.findViewById(R.id.review_recycler_view).isShown()
                && collects.findViewById(R.id.user_info_collect).isShown()));
        rowWith(comments.findViewById(R.id.review_recycler_view), content);
        rowWith(collects.findViewById(R.id.user_info_collect), P10004);
    }

    private static void comment(String userCode, String content, String level, String on) throws Exception {
        // level is 1 for a comment on a post and 2 for a reply. on is the code of the post or
        // comment being answered.
        call("evaluation/addEvaluation", "evaluationUserCode", userCode, "evaluationContent", content,
                "evaluationLevel", level, "byEvaluationCode", on);
    }

    /** 用应用自己的登录页登录，再从主页的“我的”标签进入 */
    private MainActivity meTab(String phone) {
        // A null phone skips logging in, so the tab opens logged out.
        if (phone != null) {
            logIn(new Intent(app, LoginActivity.class), phone);
        }
        MainActivity main = (MainActivity) Host.launch(new Intent(app, MainActivity.class));
        // Clicks the bottom tab for the "Me" page, then runs pending work so its fragments are
        // laid out.
        main.findViewById(R.id.main_jiang_info).performClick();
        Host.idle();
        return main;
    }

    /**
     * Types the phone and the fixed password into the login page and waits until the page finishes
     * after a successful login.
     */
    private static void logIn(Intent intent, String phone) {
        Activity login = Host.launch(intent);
        ((EditText) login.findViewById(R.id.user_account)).setText(phone);
        ((EditText) login.findViewById(R.id.user_pwd)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(Host.waitFor(login::isFinishing));
    }

    private static void selectTab(FragmentActivity main, int i) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
        Host.idle();
    }

    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // Searches the activity's fragments and one level of their child fragments, where the "Me"
        // tab keeps its pages. Deeper nesting is not searched, and the first instance of the type
        // wins.
        List<Fragment> pages = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            pages.addAll(tab.getChildFragmentManager().getFragments()); // 我的 tab's own pages
        }
        for (Fragment f : pages) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View rowWith(RecyclerView list, String text) {
        // Scrolls each position into view in order and returns the first row containing the text.
        // Throwing when none matches makes a bare call an assertion.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (Host.find(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** 下拉刷新 */
    private static void pull(View layout) {
        // Sends a synthetic drag down the layout: touch at y=100, move to 140 and then 500, and
        // release, all within 30 ms, enough travel to set off the refresh.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 140, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 500, 0));
    }

    /**
     * The view found by id must be a TextView or the cast fails; the overload below does the same
     * within a given view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
