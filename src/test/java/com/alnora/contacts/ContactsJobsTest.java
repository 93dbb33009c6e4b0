/*
 * Tests contacts backup and restore, and the common-numbers directory. The app works against a
 * contacts provider the test registers and against the app's backend. Before each test,
 * freshProcess resets the static click-debounce state in ButterKnife and ToolUtil, installs
 * ContactsStore under the contacts authority and grants contact permissions. Helpers write
 * contacts the way the system app stores them: a raw contact plus a name row and a phone row.
 * Other helpers log in a freshly registered user, open toolbox tiles by page and position, and
 * call the backend over HTTP to inspect uploads. later() advances the main looper past the
 * debounce interval between taps.
 */
package com.alnora.contacts;

import static com.alnora.Host.layout;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.Host;
import com.alnora.R;
import com.alnora.activity.*;
import com.alnora.bases.MyApplication;
import com.alnora.data.ContactUtil;
import com.alnora.data.LocalShareInfo;
import com.alnora.model.*;
import com.alnora.util.AesEncodeUtil;
import com.alnora.util.ToolUtil;
import com.google.gson.*;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.net.*;
import java.util.*;
import java.util.concurrent.TimeUnit;

/** Contacts backup (to the backend stand-in, from the host's contacts store) and the common numbers directory. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    @Before
    public void freshProcess() {
        // 如同新进程：ButterKnife 与应用的防连点状态复位（前一测试未执行的复位任务已被清掉）
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // -1000 puts the last click far enough in the past that a test's first tap is not taken as
        // a repeat.
        ReflectionHelpers.setStaticField(ToolUtil.class, "lastClickTime", -1000L);
        // 宿主：设备的通讯录与权限
        Robolectric.setupContentProvider(ContactsStore.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    @Test
    public void backsUpThePhonesContactsWithTheirPhonesEncryptedOnceLoggedIn() throws Exception {
        Host.backend();
        // As a guest, page 0, tile 5 shows a login prompt instead of starting a screen.
        tile(Host.launch(new Intent(app, MainActivity.class)), 0, 5); // 游客点备份通讯录
        assertEquals("您还没有登录，是否去登录？", text(ShadowDialog.getLatestDialog().findViewById(R.id.login_dialog_content)));
        assertNull(started());
        // Waits past the debounce interval so the following taps are not ignored.
        later();

        person("张三", "13911110001");
        person("李四", "13911110002");
        // openContacts logs in a newly registered number, so the cloud side starts with no backup
        // for this user.
        ContactsActivity contacts = openContacts(newUser());
        assertEquals("本机:  2", text(contacts, R.id.contacts_this_phone_num));
        assertTrue(Host.waitFor(() -> "没有备份，快备份吧".equals(text(contacts, R.id.contacts_before_tv))));
        tap(contacts.findViewById(R.id.contacts_backup_btn));
        assertTrue(Host.waitFor(() -> "云端:  2".equals(text(contacts, R.id.contacts_cloud_num))));
        assertEquals("备份成功", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_tv)));
        assertTrue(text(contacts, R.id.contacts_before_tv).startsWith("上次备份时间:"));

        // 云端存的电话信息是加密的
        String cloud = post("phone/synchronousPhoneBook?versionNumber=1&" + session());
        assertFalse(cloud.contains("1391111000"));
        JsonObject first = data(cloud).get(0).getAsJsonObject();
        assertEquals("张三", first.get("fullName").getAsString());
        // Decrypting phoneMsg with the app's AesEncodeUtil gives back the JSON of the contact's
        // mobile number.
        assertEquals("{\"mobile\":\"13911110001\"}", AesEncodeUtil.decrypt(first.get("phoneMsg").getAsString()));
    }

    @Test
    public void restoresABackupByMergeThenByReplaceThenDeletesIt() throws Exception {
        person("张三", "13922220001");
        // TYPE_HOME gives 赵六 and 孙七 only a home number, while the others get mobiles.
        long zhaoliu = person("赵六", "01022220004", Phone.TYPE_HOME); // 只有住宅电话
        long lisi = person("李四", "13922220002");
        long sunqi = person("孙七", "01022220005", Phone.TYPE_HOME);
        ContactsActivity contacts = openContacts(newUser());
        tap(contacts.findViewById(R.id.contacts_backup_btn));
        assertTrue(Host.waitFor(() -> "云端:  4".equals(text(contacts, R.id.contacts_cloud_num))));
        // 之后本机删了李四、加了王五、把赵六改名为赵六六、给孙七添了手机
        resolver.delete(ContactsContract.Contacts.CONTENT_URI, "_id =?", new String[]{"" + lisi});
        person("王五", "13922220003");
        ContentValues renamed = new ContentValues();
        renamed.put(StructuredName.DISPLAY_NAME, "赵六六");
        // The rename rewrites the StructuredName row of that raw contact.
        resolver.update(ContactsContract.Data.CONTENT_URI, renamed, ContactsContract.Data.RAW_CONTACT_ID + " = ? AND "
                + ContactsContract.Data.MIMETYPE + " = ?", new String[]{"" + zhaoliu, StructuredName.CONTENT_ITEM_TYPE});
        ContentValues mobile = new ContentValues();
        mobile.put(ContactsContract.Data.RAW_CONTACT_ID, sunqi);
        mobile.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        mobile.put(Phone.NUMBER, "13922220005");
        mobile.put(Phone.TYPE, Phone.TYPE_MOBILE);
        // Adds a mobile row to 孙七, next to the home number.
        resolver.insert(ContactsContract.Data.CONTENT_URI, mobile);

        later();
        tap(contacts.findViewById(R.id.contacts_download_cloud));
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.contact_history).getVisibility());
        // Row 0 of the history lists the 4 contacts that were backed up.
        assertEquals("联系人 4", text(historyRow(contacts, 0).findViewById(R.id.backUp_history_count)));
        restore(contacts, 0); // 合并
        assertTrue(Host.waitFor(() -> "本机:  5".equals(text(contacts, R.id.contacts_this_phone_num))));
        assertEquals("合并成功", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_tv)));
        // 改名的按备份名删除新建，旁边的张三不动；孙七按备份新建，本机的手机补进来
        assertEquals(Arrays.asList("张三", "王五", "赵六", "李四", "孙七"), names());
        // 张三's phone data is still the single mobile number.
        assertEquals("{\"mobile\":\"13922220001\"}", ContactUtil.getContactInfo(app).get(0).getPhoneMsg());
        String sunqiPhones = ContactUtil.getContactInfo(app).get(4).getPhoneMsg();
        assertTrue(sunqiPhones, sunqiPhones.contains("13922220005") && sunqiPhones.contains("01022220005"));

        // Replace makes the phone match the backup: 王五 is removed and 赵六 has the backup name
        // again.
        restore(contacts, 1); // 替换
        assertTrue(Host.waitFor(() -> "本机:  4".equals(text(contacts, R.id.contacts_this_phone_num))));
        assertEquals("替换成功", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_tv)));
        assertEquals(Arrays.asList("张三", "赵六", "李四", "孙七"), names());

        // The delete control is tapped directly, without a swipe, and the history list must then
        // empty.
        tap(historyRow(contacts, 0).findViewById(R.id.delete_layout)); // 左滑出的“删除”
        RecyclerView history = contacts.findViewById(R.id.contact_history_recycler);
        assertTrue(Host.waitFor(() -> history.getAdapter().getItemCount() == 0));
    }

    @Test
    public void commonNumbersShowByCategoryDialAndAreCached() {
        Host.backend();
        tile(Host.launch(new Intent(app, MainActivity.class)), 1, 3); // 常用号码
        CommNumberPhoneActivity numbers = (CommNumberPhoneActivity) Host.launch(started());
        TabLayout tabs = numbers.findViewById(R.id.tabLayout);
        // The categories come from the backend, so the test waits until all 4 tabs exist.
        assertTrue(Host.waitFor(() -> tabs.getTabCount() == 4));
        assertEquals("紧急求助", text(tabs.getTabAt(0).getCustomView().findViewById(R.id.table_tv)));
        assertEquals("银行", text(tabs.getTabAt(3).getCustomView().findViewById(R.id.table_tv)));
        View first = numberRow(numbers, 0);
        assertEquals("匪警", text(first.findViewById(R.id.more_item_name)));
        assertEquals("110", text(first.findViewById(R.id.more_item_num)));
        // Tapping a row starts ACTION_DIAL with a tel: URI for its number.
        tap(first.findViewById(R.id.more_item_layout));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());

        tabs.getTabAt(3).select();
        later();
        assertEquals("工商银行", text(numberRow(numbers, 0).findViewById(R.id.more_item_name)));
        // The bank tab's entries must also be cached under CommPhoneNumbers/BANK in
        // LocalShareInfo.
        List<CommNumberMode> cached = LocalShareInfo.getDataList(app, "CommPhoneNumbers", "BANK", CommNumberMode.class);
        assertEquals("95588", cached.get(0).getPhoneNumber());
        assertEquals(4, cached.size());
    }

    // ---------------------------------------------------------------- 操作

    private long person(String name, String mobile) {
        return person(name, mobile, Phone.TYPE_MOBILE);
    }

    /** 本机通讯录里加一个联系人（如系统通讯录那样写），返回其 id */
    private long person(String name, String number, int type) {
        // Inserting an empty raw contact yields the id that both data rows point to.
        long id = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues v = new ContentValues();
        v.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        v.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        v.put(StructuredName.DISPLAY_NAME, name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, v);
        // The same ContentValues is reused: RAW_CONTACT_ID stays, MIMETYPE is overwritten, and
        // DISPLAY_NAME is carried into the phone row too.
        v.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        v.put(Phone.NUMBER, number);
        v.put(Phone.TYPE, type);
        resolver.insert(ContactsContract.Data.CONTENT_URI, v);
        return id;
    }

    /** 本机通讯录里的姓名（应用自己读通讯录的方式） */
    private List<String> names() {
        List<String> out = new ArrayList<>();
        for (ContactMode mode : ContactUtil.getContactInfo(app)) {
            out.add(mode.getFullName());
        }
        return out;
    }

    /**
     * Logs in with password 123456 and waits for the user info. It then opens the backup tile and
     * waits until the previous-backup line has text, which means the first cloud query has
     * answered.
     */
    private ContactsActivity openContacts(String phone) {
        Host.backend();
        Activity login = Host.launch(new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.user_account)).setText(phone);
        ((EditText) login.findViewById(R.id.user_pwd)).setText("123456");
        tap(login.findViewById(R.id.login_btn));
        assertTrue(Host.waitFor(() -> MyApplication.getUserInfo() != null));
        tile(Host.launch(new Intent(app, MainActivity.class)), 0, 5); // 备份通讯录
        ContactsActivity contacts = (ContactsActivity) Host.launch(started());
        assertTrue(Host.waitFor(() -> text(contacts, R.id.contacts_before_tv).length() > 0));
        later();
        return contacts;
    }

    /** 点历史一行，在弹出的菜单里选第 row 项（0 合并，1 替换） */
    private void restore(ContactsActivity contacts, int row) {
        tap(historyRow(contacts, 0).findViewById(R.id.backUp_history_item_layout));
        // Tapping a history row opens BottomMenuFragment. Its root's children are the menu rows in
        // order, laid out before use.
        DialogFragment menu = (DialogFragment) contacts.getFragmentManager().findFragmentByTag("BottomMenuFragment");
        tap(layout((ViewGroup) menu.getView()).getChildAt(row).findViewById(R.id.menu_item));
    }

    private View historyRow(ContactsActivity contacts, int row) {
        // Laying out the list creates view holders for visible positions.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        RecyclerView history = layout(contacts.findViewById(R.id.contact_history_recycler));
        assertTrue(Host.waitFor(() -> history.getAdapter().getItemCount() > row));
        return layout(history).findViewHolderForAdapterPosition(row).itemView;
    }

    private static View numberRow(CommNumberPhoneActivity numbers, int row) {
        return item(shown(numbers.findViewById(R.id.comm_used_pager)), R.id.more_recycler_view, row);
    }

    /** 工具箱第 page 页的第 position 个图块 */
    private static void tile(Activity main, int page, int position) {
        tap(main.findViewById(R.id.main_jiang_box));
        ViewPager pager = main.findViewById(R.id.box_viewpager);
        // Without smooth scrolling, the page switches at once.
        pager.setCurrentItem(page, false);
        tap(item(shown(pager), R.id.calculation_recycler, position).findViewById(R.id.box_item_layout_id));
    }

    /** 翻页器当前显示的一页 */
    private static View shown(ViewPager pager) {
        layout(pager);
        for (int i = 0; ; i++) {
            // Children are not in page order, so the shown page is the one whose left edge equals
            // the current index × width. For example, page 1 of a 1080 px pager sits at 1080. The
            // loop expects such a child to exist.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
    }

    private static View item(View page, int list, int position) {
        return layout((RecyclerView) page.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent started() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Returns null when no intent with an explicit component is left.
        while (next != null && next.getComponent() == null) { // 权限申请等系统界面
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** 在后台替身上注册一个新号码（密码 123456 的 MD5） */
    private static String newUser() throws Exception {
        // Appends the last 8 digits of the microsecond clock to 137; 123456789012 µs gives
        // 13756789012.
        String phone = String.format("137%08d", System.nanoTime() / 1000 % 100000000);
        post("user/sendRegistMsgs?phone=" + phone);
        post("user/registUser?userName=bk&password=e14fcd72fc01736928c70c08a0328de5&phone=" + phone);
        return phone;
    }

    private static String session() {
        return "loginCode=" + MyApplication.getUUID() + "&userCode=" + MyApplication.getUserCode();
    }

    /** 直接问应用所用的后台替身（另一沙箱的测试可能已另起一个） */
    private static String post(String call) throws Exception {
        Host.backend();
        // The base URL comes from the alnora.backend system property, which is read after
        // Host.backend().
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("alnora.backend") + call).openConnection();
        c.setRequestMethod("POST");
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes Scanner return the whole body as one token.
            return s.useDelimiter("\\A").next();
        }
    }

    private static JsonArray data(String answer) {
        return new JsonParser().parse(answer).getAsJsonObject().getAsJsonArray("data");
    }

    /** 过一会儿（防连点间隔之后） */
    private static void later() {
        // Runs the main-looper tasks due within 600 ms of fake time.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    private static void tap(View view) {
        // Clicks the view itself, without climbing to a clickable parent.
        view.performClick();
        Host.idle();
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
