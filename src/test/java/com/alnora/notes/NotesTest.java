/*
 * Drives the notepad end to end through Robolectric: each test logs in a newly registered user
 * through the app's own login screen, opens the notepad from the main screen, then creates, edits
 * or deletes notes and reads the results back from the category list pages. setUp reaches the
 * backend and resets ToolUtil's static last-click time, so a click left over from an earlier test
 * does not count against this test's first click. The helpers share the static counter notes,
 * which keeps titles, phone numbers and user names distinct within a run. Steps that depend on a
 * server reply poll with Host.waitFor instead of assuming the reply has already arrived.
 */
package com.alnora.notes;

import static com.alnora.Host.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.text.style.ImageSpan;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnora.Host;
import com.alnora.R;
import com.alnora.activity.LoginActivity;
import com.alnora.activity.MainActivity;
import com.alnora.data.WeatherData;
import com.alnora.fragment.NotesFragment;
import com.alnora.model.NotesMode;
import com.alnora.util.MD5Utils;
import com.alnora.util.ToolUtil;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The notepad's jobs, from the life tab of MainActivity, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * Shared by every test and by login(). It is pre-incremented before each use, so every title
     * and user name gets a suffix not used earlier in the run.
     */
    private static int notes;
    /**
     * Robolectric's application, used to build intents, read string resources, and reach started
     * activities and popups through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Called for its side effect only. call() fetches the base URL again when it needs it.
        Host.backend();
        ReflectionHelpers.setStaticField(ToolUtil.class, "lastClickTime", -1000L);
    }

    @Test
    public void notepadShowsAllAndEachCategory() throws Exception {
        // The five labels are the all tab plus four categories. The pager's page count must agree
        // with them.
        FragmentActivity notes = notepad(login());
        List<String> texts = Host.texts(notes);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("全部", "生活", "工作", "学习", "旅行")));
        assertEquals(5, ((ViewPager) notes.findViewById(R.id.notes_viewpager)).getAdapter().getCount());
    }

    @Test
    public void writeNoteWithCategoryTextAndPicture() throws Exception {
        MainActivity main = login();
        String title = "出游清单" + ++notes;
        Activity add = newNote(notepad(main));
        ((EditText) add.findViewById(R.id.notes_add_title_tv)).setText(title);
        click(add.findViewById(R.id.notes_add_title));
        // The latest popup window recorded by the application shadow is the category picker that
        // the title click just opened.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        click(Host.find(popup.getContentView(), "旅行"));
        assertEquals("旅行", ((TextView) add.findViewById(R.id.title_txt)).getText().toString());
        ((EditText) add.findViewById(R.id.notes_add_content_tv)).setText("带上相机");
        pickPicture(add, "a.png");
        // Advances the main looper clock by 600 ms, so tasks posted with a delay after the picture
        // insert run before the save click.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        String city = WeatherData.city;// 保存这一刻的当前城市
        add.findViewById(R.id.notes_save_layout).performClick();
        assertTrue(Host.waitFor(add::isFinishing));
        // The note is looked up only on the 旅行 page, which shows that the chosen category was
        // saved with it.
        View row = rowWith(list(notepad(main), "旅行"), title);
        // The preview shows the picture as a [图片] marker in front of the text. trim() tolerates
        // whitespace around the rendered preview.
        assertEquals("[图片]带上相机", text(row, R.id.notes_content_txt).trim());
        // The row's address must equal the city read just before saving, not a city that changes
        // later.
        assertEquals(city, text(row, R.id.notes_address_txt));
        assertEquals(View.VISIBLE, row.findViewById(R.id.notes_main_img).getVisibility());
    }

    @Test
    public void editNoteAddingAndRemovingPictures() throws Exception {
        MainActivity main = login();
        String title = "待编辑" + ++notes;
        Activity add = newNote(notepad(main));
        ((EditText) add.findViewById(R.id.notes_add_title_tv)).setText(title);
        pickPicture(add, "a.png");
        pickPicture(add, "b.png");
        click(add.findViewById(R.id.notes_save_layout));
        assertTrue(Host.waitFor(add::isFinishing));
        click(rowWith(list(notepad(main), "全部"), title).findViewById(R.id.notes_main_item_layout));
        // The edit screen fills its content asynchronously, so the next step polls until both
        // saved pictures appear as ImageSpans.
        Activity edit = Host.launchNext();
        EditText content = edit.findViewById(R.id.notes_add_content_tv);
        assertTrue(Host.waitFor(() -> content.getText().getSpans(0, content.length(), ImageSpan.class).length == 2));
        // Picture markup in the text has the form <img src="name"/>. The first name found is the
        // one removed.
        String removed = tags(content.getText().toString()).get(0);
        // The cut starts 10 characters before the name, which is the length of the <img src="
        // prefix.
        int at = content.getText().toString().indexOf(removed) - 10;
        // Deletes the name plus 13 characters: the 10-character prefix and the 3-character "/>
        // suffix. For example, a.png found at index 10 gives at=0 and deletes the range [0, 18).
        content.getText().delete(at, at + removed.length() + 13);
        pickPicture(edit, "c.png");
        // Read after c.png has been added, so it should hold the surviving first-batch picture and
        // the new one.
        List<String> kept = tags(content.getText().toString());
        click(edit.findViewById(R.id.notes_save_layout));
        assertTrue(Host.waitFor(edit::isFinishing));
        click(rowWith(list(notepad(main), "全部"), title).findViewById(R.id.notes_main_item_layout));
        List<String> saved = new ArrayList<>();
        for (String path : ((NotesMode) next().getSerializableExtra("notesMode")).getNoteImgPath()) {
            // Only the part after the last slash is kept, so the saved paths compare against the
            // bare names read from the editor's tags.
            saved.add(path.substring(path.lastIndexOf('/') + 1));
        }
        assertEquals(2, kept.size());
        // Set comparison ignores order. The size is checked on kept just above.
        assertEquals(new HashSet<>(kept), new HashSet<>(saved));
    }

    @Test
    public void deleteNoteAfterConfirm() throws Exception {
        MainActivity main = login();
        String title = "要删的" + ++notes;
        Activity add = newNote(notepad(main));
        ((EditText) add.findViewById(R.id.notes_add_title_tv)).setText(title);
        click(add.findViewById(R.id.notes_save_layout));
        assertTrue(Host.waitFor(add::isFinishing));
        RecyclerView list = list(notepad(main), "全部");
        // A long click asks for confirmation in a dialog instead of deleting at once.
        rowWith(list, title).findViewById(R.id.notes_main_item_layout).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除", text(dialog.findViewById(android.R.id.content), R.id.dialog_content));
        click(dialog.findViewById(R.id.dialog_confirm));
        // Polls because the row can disappear only after later main-looper work, not at the moment
        // of the confirm click.
        assertTrue(Host.waitFor(() -> findRow(list, title) == null));
    }

    @Test
    public void anEmptyNotepadShowsTheNoteAPullBrings() throws Exception {
        FragmentActivity notepad = notepad(login());
        RecyclerView list = list(notepad, "全部");
        // The list's grandparent is the page view, which also holds the empty hint and the refresh
        // layout used below.
        View page = (View) list.getParent().getParent();
        // A newly registered user starts with no notes, so the empty hint must show first.
        assertTrue(Host.waitFor(() -> Host.find(page, app.getString(R.string.not_note_tips)).isShown()));
        String title = "下拉出来的" + ++notes;
        Activity add = newNote(notepad);
        ((EditText) add.findViewById(R.id.notes_add_title_tv)).setText(title);
        click(add.findViewById(R.id.notes_save_layout));
        assertTrue(Host.waitFor(add::isFinishing));
        long t = SystemClock.uptimeMillis();
        View refresh = page.findViewById(R.id.load_refresh);
        // A hand-built drag: press at y=100, move to 140 and then 500, release at 500, all within
        // 30 ms of uptime. The refresh layout therefore sees a 400 px downward pull.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 140, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 500, 0));
        // After the pull the list becomes visible, and rowWith fails the test unless the note
        // saved meanwhile is in it.
        assertTrue(Host.waitFor(list::isShown));
        rowWith(list, title);
    }

    @Test
    public void loggedOutListIsEmptyAndSavingAsksToLogIn() {
        // MainActivity is launched directly, without calling login().
        FragmentActivity notes = notepad((MainActivity) Host.launch(new Intent(app, MainActivity.class)));
        assertEquals(0, list(notes, "全部").getAdapter().getItemCount());
        assertTrue(Host.texts(notes).contains(app.getString(R.string.not_note_tips)));
        Activity add = newNote(notes);
        click(add.findViewById(R.id.notes_save_layout));
        // An empty title is refused with a toast before the login check, so the order of the two
        // checks is part of what this test asserts.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.notes_add_title_tv)).setText("想记一笔");
        click(add.findViewById(R.id.notes_save_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登陆后，添加笔记", text(dialog.findViewById(android.R.id.content), R.id.login_dialog_content));
        click(dialog.findViewById(R.id.dialog_confirm));
        // Confirming the login dialog must start LoginActivity. next() skips any intents that have
        // no component.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    /** 在后台替身上注册一个新用户，用应用自己的登录页登录，回到主页 */
    private MainActivity login() throws Exception {
        // Builds an 11-digit number: 1372 followed by seven digits of (time in ms × 10 + counter)
        // mod 10^7, zero padded. For example, a time ending in 1234567 with the counter at 3 gives
        // 12345673, whose last seven digits make 13722345673. The factor of ten leaves a digit for
        // the counter, so two logins in the same millisecond still differ.
        String phone = "1372" + String.format("%07d", (System.currentTimeMillis() * 10 + ++notes) % 10000000);
        call("user/sendRegistMsgs", "phone", phone);
        // Registers through the HTTP API with the password already passed through
        // MD5Utils.passToMD5. The login form below receives the plain text.
        call("user/registUser", "phone", phone, "userName", "记" + notes, "password", MD5Utils.passToMD5("123456"));
        Activity login = Host.launch(new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.user_account)).setText(phone);
        ((EditText) login.findViewById(R.id.user_pwd)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(Host.waitFor(login::isFinishing));
        // Starts a fresh MainActivity once the login screen has finished, rather than using any
        // screen the login may have started.
        return (MainActivity) Host.launch(new Intent(app, MainActivity.class));
    }

    /**
     * Treats kv as alternating field names and values (an odd count throws on kv[i + 1]) and posts
     * them as a form. The reply body serves as the assertion message, so a refused request shows
     * the server's answer.
     */
    private static void call(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(Host.backend() + path).post(form.build()).build();
        // try-with-resources closes the response, and with it the body stream, after the code is
        // read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            assertEquals(body, 0, new JsonParser().parse(body).getAsJsonObject().get("code").getAsInt());
        }
    }

    /** 生活标签里点“记事本”，等分类到了再进入 */
    private FragmentActivity notepad(MainActivity main) {
        // Switches to the life tab, where the notepad entry lives.
        main.findViewById(R.id.main_jiang_zi).performClick();
        // A one-element array lets the polling lambda hand out the intent it captured.
        Intent[] next = new Intent[1];
        // Clicks the entry again on each poll until the started intent carries a non-empty
        // notesCategory list. An empty list means the categories had not loaded yet.
        assertTrue(Host.waitFor(() -> {
            main.findViewById(R.id.jiang_zi_notepad).performClick();
            next[0] = next();
            return !((List<?>) next[0].getSerializableExtra("notesCategory")).isEmpty();
        }));
        return (FragmentActivity) Host.launch(next[0]);
    }

    private Activity newNote(Activity notes) {
        click(notes.findViewById(R.id.notes_add_layout));
        // Host.launchNext turns the intent started by the add button into a running activity.
        return Host.launchNext();
    }

    /** 在记事里插一张相册图片（Matisse 交给系统相册） */
    private void pickPicture(Activity add, String name) throws Exception {
        // Opens the attachment panel first, because the picture button sits inside it.
        click(add.findViewById(R.id.comment_input_content_layout));
        click(add.findViewById(R.id.key_pic_layout));
        // Captures the picker request so its own intent can be answered with a result.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 60×40 PNG written to the cache directory. Calling again with the same name
            // overwrites the earlier file.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Lets the editor handle the returned Uri and insert the picture before the caller
        // continues.
        Host.idle();
    }

    /** 点分类标签，得到该页的记事列表 */
    private static RecyclerView list(FragmentActivity notes, String tab) {
        click(Host.find(notes.findViewById(R.id.notes_pager_indicator), tab));
        // The pager's current index after the tab click identifies which page the tab opened.
        int page = ((ViewPager) notes.findViewById(R.id.notes_viewpager)).getCurrentItem();
        for (Fragment f : notes.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by their position argument. Fragments for other pages, and
            // fragments of other types, are skipped.
            if (f instanceof NotesFragment && f.getArguments().getInt("position") == page) {
                return f.getView().findViewById(R.id.notes_fragment_recycle_view);
            }
        }
        throw new AssertionError("no page " + tab);
    }

    /** 记事正文里 <img src="名"/> 的图片名 */
    private static List<String> tags(String text) {
        List<String> out = new ArrayList<>();
        // The non-greedy group makes two tags on one line yield two names, not one match spanning
        // both.
        Matcher m = Pattern.compile("<img src=\"(.*?)\"/>").matcher(text);
        while (m.find()) {
            out.add(m.group(1));
        }
        return out;
    }

    private Intent next() {
        Intent intent;
        // Skips started intents without a component, and returns the first explicit one, or null
        // once the queue is empty.
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** 列表里带 text 的一行，等列表加载出来 */
    private static View rowWith(RecyclerView list, String text) {
        View[] row = new View[1];
        // The assignment inside the poll keeps the row found by the last successful check. The
        // text doubles as the failure message.
        assertTrue(text, Host.waitFor(() -> (row[0] = findRow(list, text)) != null));
        return row[0];
    }

    private static View findRow(RecyclerView list, String text) {
        // The item count is reread on each pass, so a list that shrinks while idling ends the loop
        // early.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Idling after each scroll gives the holder for position i a chance to be laid out
            // before it is looked up.
            Host.idle();
            // 等待中到达的应答可能刚删掉了这一行
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && Host.find(row.itemView, text) != null) {
                return row.itemView;
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
