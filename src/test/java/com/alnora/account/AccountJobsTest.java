/*
 * Drives the app's account, login, profile, settings and privacy flows end to end under
 * Robolectric. Every test starts from the single MainActivity created in start() and moves by
 * clicking real views. Each Intent the app starts is pulled off the shadow application's queue and
 * launched with next(), and results are handed back by hand with receiveResult. Backend state is
 * seeded and checked directly over HTTP with post(), so outcomes are verified on the server as
 * well as on screen. Camera and crop screens are never run: takePhotoAndCrop and crop write the
 * image files themselves.
 */
package com.alnora.account;

import static com.alnora.Host.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.Host;
import com.alnora.R;
import com.alnora.activity.BindPhoneActivity;
import com.alnora.activity.LoginActivity;
import com.alnora.activity.MainActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.InterfaceCallback;
import com.alnora.data.LocalShareInfo;
import com.alnora.model.ResponseMode;
import com.alnora.net.CommRetrofit;
import com.alnora.net.RetrofitClient;
import com.alnora.util.MD5Utils;
import com.alnora.util.ToolUtil;
import com.alnora.view.VerificationCodeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.suke.widget.SwitchButton;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The account, settings and privacy jobs, each from MainActivity's "me" tab through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The screen every helper navigates from. Child screens are launched by the test itself, so
     * their results must be delivered back to this instance explicitly, as login, logout and save
     * do.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Host.backend() is also the prefix post() puts on every route; here it is called before
        // any activity exists.
        Host.backend();
        // Registers MediaLibrary under the MediaStore authority, so the EXTRA_OUTPUT content URI
        // the app gives the camera can be opened for writing in takePhotoAndCrop.
        Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);
        // 新进程：防连点的时钟从头开始
        Field last = ToolUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -500);
        // Host.launch returns a plain Activity; the cast is what gives the helpers
        // MainActivity-specific access.
        main = (MainActivity) Host.launch(new Intent(app(), MainActivity.class));
    }

    @Test
    public void registerWithCameraAvatarThenVerifyCodeLogsIn() throws Exception {
        // substring(7) of the 11-digit phone is its last four digits, so 13912345678 gives the
        // name suffix "5678"; this keeps names distinct across runs.
        String phone = phone(), name = "酱" + phone.substring(7);
        Activity register = openLogin();
        // The right-hand button in the login title bar is the way into registration.
        click(register.findViewById(R.id.login_title).findViewById(R.id.detail_nav_right_layout));
        register = next();
        type(register, R.id.register_user_name, name);
        type(register, R.id.register_user_account, phone);
        type(register, R.id.register_user_pass, "abc123");
        // With CAMERA already granted, the menu choice leads straight to the capture Intent.
        // started() would skip a permission request anyway.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(register.findViewById(R.id.register_user_head));
        menu(register, "相机");
        // 相机开着时界面被重建（如转屏）
        Host.launched.recreate();
        register = Host.launched.get();
        takePhotoAndCrop(register);
        click(register.findViewById(R.id.register_user_btn));
        // The register screen closes itself once the server accepts the form, and then the verify
        // screen is the next started Intent.
        assertTrue(Host.waitFor(register::isFinishing));
        Activity verify = next();
        // 短信里的验证码
        String code = verify.getIntent().getBundleExtra("registerInfo").getString("verifyCode");
        ((VerificationCodeView) verify.findViewById(R.id.verify_code_edt)).getEditText().setText(code);
        click(verify.findViewById(R.id.register_into_btn));
        assertTrue(Host.waitFor(verify::isFinishing));
        // meTexts() forces the "me" tab to redraw, so the new name proves that the logged-in user
        // reached the UI.
        assertTrue(meTexts().contains(name));
        // A headportrait containing USER_IMG marks an uploaded photo, as opposed to a template
        // path such as HEAD_MODEL_IMG/head_3.png.
        assertTrue(MyApplication.getUserInfo().getUser().getHeadportrait().contains("USER_IMG"));
    }

    @Test
    public void loginWithPhoneAndPasswordIsKeptForTheNextLaunch() throws Exception {
        // 13800000002 with 123456 is an account the backend already has; its user code is asserted
        // next.
        login("13800000002", "123456");
        assertEquals("U10002", MyApplication.getUserCode());
        // 下次启动（新进程）
        MyApplication.setUserInfo(null);
        app().onCreate();
        main = (MainActivity) Host.launch(new Intent(app(), MainActivity.class));
        assertTrue(meTexts().contains("柠檬酱"));
    }

    @Test
    public void weChatLoginBindsAPhoneForANewAccountThenJoinsDirectly() throws Exception {
        String phone = phone(), name = "微" + phone.substring(7);
        Activity login = openLogin();
        click(login.findViewById(R.id.wechat_login));
        Activity bind = waitNext();
        assertTrue(bind instanceof BindPhoneActivity);
        type(bind, R.id.bind_phone, phone);
        // 还没获取验证码就点绑定：提示，不崩溃
        click(bind.findViewById(R.id.bind_in_btn));
        assertTrue(ShadowToast.showedToast("验证码不匹配"));
        click(bind.findViewById(R.id.bind_phone_code_btn));
        // The null check on userBind must come first, because field() on a null owner would throw
        // instead of letting the wait continue.
        assertTrue(Host.waitFor(() -> field(bind, "userBind") != null && field(field(bind, "userBind"), "validaCode") != null));
        // The nickname section appears only after the code request for a phone that is not yet
        // registered, which is why name and password are typed next.
        assertTrue(bind.findViewById(R.id.bind_nike_name_layout).isShown());
        type(bind, R.id.bind_user_name, name);
        type(bind, R.id.bind_user_pass, "abc123");
        // 验证码错误：不绑定
        type(bind, R.id.bind_verify_code, "x");
        click(bind.findViewById(R.id.bind_in_btn));
        // The wrong code sends nothing, so there is no reply to wait for. Settling briefly and
        // checking the screen is still open shows the bind was refused.
        Host.settle(300);
        assertFalse(bind.isFinishing());
        type(bind, R.id.bind_verify_code, (String) field(field(bind, "userBind"), "validaCode"));
        click(bind.findViewById(R.id.bind_in_btn));
        assertTrue(Host.waitFor(bind::isFinishing));
        assertTrue(meTexts().contains(name));
        // 退出后用已绑定的微信账号再登录：不再绑定
        logout();
        Activity again = openLogin();
        click(again.findViewById(R.id.wechat_login));
        // The already-bound WeChat account logs straight in: the login screen finishes and
        // started() returns null, meaning no bind screen was queued.
        assertTrue(Host.waitFor(again::isFinishing));
        assertEquals(name, MyApplication.getUserInfo().getUser().getUserName());
        assertNull(started());
    }

    @Test
    public void alipayLoginBindsAPhoneThenJoinsDirectly() throws Exception {
        // The phone is registered beforehand, so binding needs only the code and no name or
        // password is typed here.
        String phone = newUser();
        Activity login = openLogin();
        click(login.findViewById(R.id.alipay_login));
        Activity bind = waitNext();
        assertTrue(bind instanceof BindPhoneActivity);
        type(bind, R.id.bind_phone, phone);
        click(bind.findViewById(R.id.bind_phone_code_btn));
        assertTrue(Host.waitFor(() -> field(field(bind, "userBind"), "validaCode") != null));
        type(bind, R.id.bind_verify_code, (String) field(field(bind, "userBind"), "validaCode"));
        click(bind.findViewById(R.id.bind_in_btn));
        assertTrue(Host.waitFor(bind::isFinishing));
        assertEquals(phone, MyApplication.getUserInfo().getUser().getPhone());
        // 再用同一个支付宝账号登录：不再绑定
        logout();
        Activity again = openLogin();
        click(again.findViewById(R.id.alipay_login));
        assertTrue(Host.waitFor(again::isFinishing));
        assertEquals(phone, MyApplication.getUserInfo().getUser().getPhone());
        assertNull(started());
    }

    @Test
    public void pickAnAvatarFromTheTemplates() throws Exception {
        login(newUser(), "abc123");
        Activity edit = openProfile();
        click(edit.findViewById(R.id.head_img_icon_view));
        menu(edit, "头像库");
        Activity choose = next();
        RecyclerView grid = choose.findViewById(R.id.choose_recycler_view);
        // Eight templates are listed. Adapter position 2 is the third item, which is why the
        // picked path ends in head_3.png.
        assertEquals(8, grid.getAdapter().getItemCount());
        click(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.choose_layout));
        assertTrue(choose.isFinishing());
        String picked = shadowOf(choose).getResultIntent().getStringExtra("image");
        assertTrue(picked.endsWith("HEAD_MODEL_IMG/head_3.png"));
        // The picker's own starting Intent is passed as the request, so the edit screen receives
        // the result under the request it used to open the picker.
        shadowOf(edit).receiveResult(choose.getIntent(), Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        save(edit);
        assertEquals(picked, MyApplication.getUserInfo().getUser().getHeadportrait());
    }

    @Test
    public void resetAForgottenPasswordWithACodeAndCountdown() throws Exception {
        String phone = newUser();
        Activity login = openLogin();
        click(login.findViewById(R.id.login_back_pwd));
        Activity reset = next();
        type(reset, R.id.reset_pwd_phone, phone);
        TextView codeButton = reset.findViewById(R.id.reset_pwd_phone_code_btn);
        click(codeButton);
        // Once the code field is set the reply has arrived. Idling then lets the first countdown
        // tick draw "60秒后重新获取" with the button disabled.
        assertTrue(Host.waitFor(() -> field(reset, "code") != null));
        Host.idle();
        assertEquals("60秒后重新获取", codeButton.getText().toString());
        assertFalse(codeButton.isEnabled());
        // Advancing the main looper by 61 seconds runs the whole 60-second countdown, so the
        // button text returns to "获取验证码".
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", codeButton.getText().toString());
        type(reset, R.id.reset_pwd_verify_code, (String) field(reset, "code"));
        type(reset, R.id.reset_pwd_retrieve, "new456");
        type(reset, R.id.reset_pwd_confirm, "new456");
        click(reset.findViewById(R.id.reset_pwd_confirm_btn));
        assertTrue(Host.waitFor(reset::isFinishing));
        // A successful reset finishes the screen and opens a LoginActivity, where the new password
        // is then used.
        assertTrue(ShadowToast.showedToast("密码重置成功，请重新登录"));
        Activity again = next();
        assertTrue(again instanceof LoginActivity);
        type(again, R.id.user_account, phone);
        type(again, R.id.user_pwd, "new456");
        click(again.findViewById(R.id.login_btn));
        assertTrue(Host.waitFor(again::isFinishing));
        assertEquals(phone, MyApplication.getUserInfo().getUser().getPhone());
        // 服务接口的另一个重置方法也送到同一处
        post("user/retPdwSendMsgs", "phone", phone);
        // blockingFirst runs this Retrofit call on the test thread. A reply code of 0 followed by
        // a direct login with the new789 hash shows the server stored the change.
        ResponseMode reply = RetrofitClient.getInstance().setInitial().getApi().resetPassword(CommRetrofit.toRequestBody(phone),
                CommRetrofit.toRequestBody(MD5Utils.passToMD5("new789"))).blockingFirst();
        assertEquals(0, reply.getCode());
        assertEquals(0, post("user/login", "phone", phone, "password", MD5Utils.passToMD5("new789"), "loginCode", "x").get("code").getAsInt());
    }

    @Test
    public void seeTheAccountPhoneAndIdAndChangeThePhone() throws Exception {
        String phone = newUser(), other = phone();
        login(phone, "abc123");
        Activity settings = openSettings();
        click(settings.findViewById(R.id.setting_account_layout));
        Activity account = next();
        List<String> texts = Host.texts(account);
        // The account screen masks the middle digits: 13912345678 is shown as 139****5678.
        assertTrue(texts.contains(phone.substring(0, 3) + "****" + phone.substring(7)));
        assertTrue(texts.contains("ID: " + MyApplication.getUserInfo().getUser().getId()));
        click(account.findViewById(R.id.account_info_replace_bind_btn));
        Activity replace = next();
        type(replace, R.id.replace_phone_pwd, "abc123");
        type(replace, R.id.replace_phone, other);
        click(replace.findViewById(R.id.replace_phone_code_btn));
        assertTrue(Host.waitFor(() -> field(replace, "code") != null));
        type(replace, R.id.replace_phone_verify_code, (String) field(replace, "code"));
        click(replace.findViewById(R.id.replace_phone_confirm_btn));
        assertTrue(Host.waitFor(replace::isFinishing));
        // The settings screen is still open underneath, so clicking it again shows the account
        // page with the new number.
        click(settings.findViewById(R.id.setting_account_layout));
        assertTrue(Host.texts(next()).contains(other.substring(0, 3) + "****" + other.substring(7)));
    }

    @Test
    public void editTheProfile() throws Exception {
        login(newUser(), "abc123");
        Activity edit = openProfile();
        // 相机开着时界面被重建（如转屏）：回来仍裁剪这张照片
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(edit.findViewById(R.id.head_img_icon_view));
        menu(edit, "相机");
        // The screen is recreated while the camera is out, and takePhotoAndCrop then feeds the
        // photo result to the new instance.
        Host.launched.recreate();
        edit = Host.launched.get();
        takePhotoAndCrop(edit);
        // The picture view becomes visible only after a cropped photo has been received.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.head_img_pic_view).getVisibility());
        type(edit, R.id.nikname_txt, "新昵称");
        type(edit, R.id.update_user_sign_txt, "今天也要开心");
        click(edit.findViewById(R.id.user_info_sex_layout));
        menu(edit, "女");
        click(edit.findViewById(R.id.user_info_birthday_layout));
        // Confirming the date dialog without moving it keeps its default date, which the test
        // expects to be today.
        click(Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The same yyyy-MM-dd pattern is used for the on-screen text and for the saved birthday.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(today, ((TextView) edit.findViewById(R.id.user_birthday_txt)).getText().toString());
        click(edit.findViewById(R.id.head_img_icon_view));
        menu(edit, "相册");
        // Choosing the album starts an ACTION_GET_CONTENT pick. The test answers with the file URI
        // of a generated PNG, and that leads to a crop.
        Intent pick = started();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("album.png"))));
        crop(edit);
        save(edit);
        assertTrue(meTexts().containsAll(java.util.Arrays.asList("新昵称", "今天也要开心")));
        // Picking "女" in the sex menu is stored as 1.
        assertEquals(1, MyApplication.getUserInfo().getUser().getSex());
        assertEquals(today, MyApplication.getUserInfo().getUser().getBirthday());
        assertTrue(MyApplication.getUserInfo().getUser().getHeadportrait().contains("USER_IMG"));
    }

    @Test
    public void aFirstSignatureThenAFirstBirthdayAreSaved() throws Exception {
        login(newUser(), "abc123");
        Activity edit = openProfile();
        // Signature and birthday are saved in two separate round trips, each through a fresh
        // profile screen.
        type(edit, R.id.update_user_sign_txt, "第一条签名");
        save(edit);
        assertEquals("第一条签名", MyApplication.getUserInfo().getUser().getPersonSignature());
        edit = openProfile();
        click(edit.findViewById(R.id.user_info_birthday_layout));
        click(Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        save(edit);
        // Only non-emptiness is checked here, since the dialog's default date is what gets saved.
        assertFalse(MyApplication.getUserInfo().getUser().getBirthday().isEmpty());
    }

    @Test
    public void settingsShowTheAccountAndLogOut() throws Exception {
        String phone = newUser();
        login(phone, "abc123");
        // logout() returns the settings screen after it finishes. Its texts still hold the masked
        // phone it showed while logged in.
        assertTrue(Host.texts(logout()).contains(phone.substring(0, 3) + "****" + phone.substring(7)));
        assertTrue(ShadowToast.showedToast("退出登录成功"));
        // After logout both the stored login and the cached user are gone, and the "me" tab shows
        // "未登录".
        assertNull(LocalShareInfo.isUserLogin(app()));
        assertNull(MyApplication.getUserInfo());
        assertTrue(Host.texts(main).contains("未登录"));
    }

    @Test
    public void privacyScopeFollowsTheSwitches() throws Exception {
        String phone = newUser();
        login(phone, "abc123");
        Activity privacy = openPrivacy();
        SwitchButton all = privacy.findViewById(R.id.user_privacy_all_switch);
        SwitchButton followMe = privacy.findViewById(R.id.user_privacy_fme_switch);
        SwitchButton iFollow = privacy.findViewById(R.id.user_privacy_mef_switch);
        // The "all" switch starts on, matching scope 0. Waiting for it means the saved scope has
        // been loaded.
        assertTrue(Host.waitFor(all::isChecked));
        // The scopes these toggles produce are: only iFollow on gives 20, only followMe on gives
        // 10, both on give 30, both off give 40, and "all" gives 0.
        toggle(iFollow, "20");
        assertFalse(all.isChecked());
        toggle(followMe, "30");
        toggle(iFollow, "10");
        toggle(followMe, "40");
        // 上一个改动还没有答复时拨的开关拨回去，不发
        iFollow.toggle();
        followMe.toggle();
        // Waiting until the scope is 20 and isOption is true again means the one accepted change
        // has been answered.
        assertTrue(Host.waitFor(() -> "20".equals(scope()) && (boolean) field(privacy, "isOption")));
        assertFalse(followMe.isChecked());
        toggle(iFollow, "40");
        // 重新打开：显示已保存的范围
        toggle(followMe, "10");
        // After saving 10 (followMe only), a reopened screen shows followMe on and iFollow off.
        Activity again = openPrivacy();
        SwitchButton shown = again.findViewById(R.id.user_privacy_fme_switch);
        assertTrue(Host.waitFor(shown::isChecked));
        assertFalse(((SwitchButton) again.findViewById(R.id.user_privacy_mef_switch)).isChecked());
        // Turning "all" on saves 0 and clears the individual switches.
        toggle(again.findViewById(R.id.user_privacy_all_switch), "0");
        assertFalse(shown.isChecked());
    }

    @Test
    public void blockedUsersAreListedAndUnblocked() throws Exception {
        String other = newUser();
        // Logging in the other user over HTTP returns its user object, whose userCode and userName
        // are needed for blocking and for the list check.
        JsonObject blocked = post("user/login", "phone", other, "password", MD5Utils.passToMD5("abc123"), "loginCode", "x")
                .getAsJsonObject("data").getAsJsonObject("user");
        login(newUser(), "abc123");
        // Passes the app's current UUID as loginCode, the same value scope() sends, so the entry
        // is added for the session the app is using.
        post("attention/addBlacklist", "userCode", MyApplication.getUserCode(),
                "byUserCode", blocked.get("userCode").getAsString(), "loginCode", MyApplication.getUUID());
        Activity settings = openSettings();
        // The settings screen shows the blacklist count after its request returns, so the test
        // waits for "1".
        assertTrue(Host.waitFor(() -> "1".equals(((TextView) settings.findViewById(R.id.black_list_size)).getText().toString())));
        click(settings.findViewById(R.id.blacklist_layout));
        Activity black = next();
        assertTrue(Host.waitFor(() -> Host.texts(black).contains(blocked.get("userName").getAsString())));
        RecyclerView list = black.findViewById(R.id.black_list_recycler);
        // Only one user is blocked, so the first row is the one to unblock.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_txt));
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("已移出黑名单")));
        // Once the list is empty, the post_not_tips placeholder text is shown.
        assertTrue(Host.waitFor(() -> Host.texts(black).contains(black.getString(R.string.post_not_tips))));
        assertEquals("0", post("attention/getBlacklistCount", "userCode", MyApplication.getUserCode(),
                "loginCode", MyApplication.getUUID()).get("data").getAsString());
    }

    @Test
    public void phonePermissionsHelpOpensTheSystemSettingsAndTermsAreShown() throws Exception {
        Activity settings = openSettings();
        click(settings.findViewById(R.id.phone_permissions_layout));
        Activity phone = next();
        click(phone.findViewById(R.id.phone_permiss_microphone_layout));
        Activity help = next();
        // The help screen's title-bar right button opens the system details page for this app's
        // package.
        click(help.findViewById(R.id.permiss_settings_title).findViewById(R.id.detail_nav_right_layout));
        Intent system = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + app().getPackageName(), system.getDataString());
        // The settings screen is still open, so it can be clicked again to reach the terms pages.
        click(settings.findViewById(R.id.user_service_privacy_layout));
        Activity terms = next();
        click(terms.findViewById(R.id.privacy_service_jiang_layout));
        List<String> service = Host.texts(next());
        assertTrue(service.contains("服务协议"));
        assertTrue(service.contains(app().getString(R.string.service_privacy_content)));
        click(terms.findViewById(R.id.privacy_service_user_layout));
        List<String> privacy = Host.texts(next());
        assertTrue(privacy.contains("隐私政策 1.0"));
        assertTrue(privacy.contains(app().getString(R.string.user_privacy_content)));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void loginAnswersMistakes() throws Exception {
        Activity login = openLogin();
        // 13800000003 exists on the backend but not with 654321, so the server answers with the
        // wrong-password toast.
        type(login, R.id.user_account, "13800000003");
        type(login, R.id.user_pwd, "654321");
        click(login.findViewById(R.id.login_btn));
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("密码错误")));
        type(login, R.id.user_account, phone());
        click(login.findViewById(R.id.login_btn));
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("该手机号未注册")));
        // 不是手机号、密码为空：不发请求
        ShadowToast.reset();
        type(login, R.id.user_account, "12345");
        click(login.findViewById(R.id.login_btn));
        type(login, R.id.user_account, "13800000003");
        // A password of a single space counts as empty, so no request is sent.
        type(login, R.id.user_pwd, " ");
        click(login.findViewById(R.id.login_btn));
        Host.settle(300);
        assertFalse(ShadowToast.showedToast("该手机号未注册") || ShadowToast.showedToast("密码错误"));
        assertFalse(login.isFinishing());
        assertNull(MyApplication.getUserInfo());
    }

    @Test
    public void registerRefusesATakenPhoneAndAWrongCode() throws Exception {
        Activity login = openLogin();
        click(login.findViewById(R.id.login_title).findViewById(R.id.detail_nav_right_layout));
        Activity register = next();
        type(register, R.id.register_user_name, "重名");
        // 密码为空：不获取验证码
        type(register, R.id.register_user_account, phone());
        click(register.findViewById(R.id.register_user_btn));
        Host.settle(300);
        assertFalse(register.isFinishing());
        // 13800000001 is already registered on the backend.
        type(register, R.id.register_user_account, "13800000001");
        type(register, R.id.register_user_pass, "abc123");
        click(register.findViewById(R.id.register_user_btn));
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("该手机号已注册，请直接登录")));
        assertFalse(register.isFinishing());
        type(register, R.id.register_user_account, phone());
        click(register.findViewById(R.id.register_user_btn));
        assertTrue(Host.waitFor(register::isFinishing));
        Activity verify = next();
        ((VerificationCodeView) verify.findViewById(R.id.verify_code_edt)).getEditText().setText("abc");
        click(verify.findViewById(R.id.register_into_btn));
        assertTrue(ShadowToast.showedToast("验证码输入错误"));
        Host.settle(300);
        assertFalse(verify.isFinishing());
        assertNull(MyApplication.getUserInfo());
    }

    @Test
    public void aLoginOnAnotherDeviceAsksToLogInAgain() throws Exception {
        String phone = newUser();
        login(phone, "abc123");
        // A login for the same phone with a different loginCode leaves the app's session stale.
        // The next app request, made by the privacy screen, gets the refusal that opens the
        // dialog.
        post("user/login", "phone", phone, "password", MD5Utils.passToMD5("abc123"), "loginCode", "another-phone");
        openPrivacy();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("你的账号在已其他设备登录，请重新登录",
                ((TextView) dialog.findViewById(R.id.login_dialog_content)).getText().toString());
        // Only the confirm button is shown, so the dialog cannot be dismissed without going to
        // login.
        assertFalse(dialog.findViewById(R.id.dialog_cancel).isShown());
        // 提示框是共用的：等本次的拒绝答复把存的用户删掉
        assertTrue(Host.waitFor(() -> LocalShareInfo.isUserLogin(app()) == null));
        // 提示之后另一个界面的请求也有了答复：登录仍从提示所在的界面打开
        Screen newer = Robolectric.buildActivity(Screen.class).setup().get();
        // Sends a code-0 reply through a callback bound to a second, newer screen. Confirming the
        // dialog must still open login from the screen where it was shown.
        new InterfaceCallback(newer) {
            @Override
            public void successFun() {
            }
        }.succFunToLogin(new Gson().fromJson("{\"code\":0}", ResponseMode.class));
        click(dialog.findViewById(R.id.dialog_confirm));
        assertNull(newer.opened);
        assertTrue(next() instanceof LoginActivity);
    }

    /** 一个记下从它打开了什么的界面 */
    public static class Screen extends Activity {
        /**
         * Records the last Intent passed to startActivityForResult. The override skips the normal
         * launch, so nothing is actually opened.
         */
        Intent opened;

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            opened = intent;
        }
    }

    @Test
    public void retrievePasswordChecksBothPasswordsAndTheCode() throws Exception {
        Activity login = openLogin();
        click(login.findViewById(R.id.login_back_pwd));
        Activity reset = next();
        // 未注册的手机号：不给验证码
        type(reset, R.id.reset_pwd_phone, phone());
        click(reset.findViewById(R.id.reset_pwd_phone_code_btn));
        Host.settle(500);
        assertNull(field(reset, "code"));
        type(reset, R.id.reset_pwd_phone, newUser());
        click(reset.findViewById(R.id.reset_pwd_phone_code_btn));
        assertTrue(Host.waitFor(() -> field(reset, "code") != null));
        type(reset, R.id.reset_pwd_verify_code, "x");
        type(reset, R.id.reset_pwd_retrieve, "new456");
        // The passwords differ and the code is wrong. The test expects both toasts from this one
        // click, and the screen stays open.
        type(reset, R.id.reset_pwd_confirm, "new457");
        click(reset.findViewById(R.id.reset_pwd_confirm_btn));
        assertTrue(ShadowToast.showedToast("两次密码不一样"));
        assertTrue(ShadowToast.showedToast("验证码错误"));
        Host.settle(300);
        assertFalse(reset.isFinishing());
    }

    @Test
    public void profileEditRefusedOrUnchanged() throws Exception {
        login(newUser(), "abc123");
        Activity edit = openProfile();
        String name = MyApplication.getUserInfo().getUser().getUserName();
        // 昵称为空：服务端拒绝，界面不关，资料不变
        type(edit, R.id.nikname_txt, "");
        click(edit.findViewById(R.id.update_user_title).findViewById(R.id.detail_nav_right_layout));
        // Settling lets the server's refusal arrive before checking that the screen is still open
        // and the cached name is unchanged.
        Host.settle(500);
        assertFalse(edit.isFinishing());
        assertEquals(name, MyApplication.getUserInfo().getUser().getUserName());
        // 没改动：直接关闭，不提交
        type(edit, R.id.nikname_txt, name);
        // With nothing changed, the screen closes at once, so isFinishing is true with no wait.
        click(edit.findViewById(R.id.update_user_title).findViewById(R.id.detail_nav_right_layout));
        assertTrue(edit.isFinishing());
        // 头像库的头像被拒：缓存的用户不变，再保存时仍提交它
        Activity again = openProfile();
        String head = MyApplication.getUserInfo().getUser().getHeadportrait();
        click(again.findViewById(R.id.head_img_icon_view));
        menu(again, "头像库");
        Activity choose = next();
        // If the current avatar is head_3 (position 2), position 3 (head_4) is used; otherwise
        // position 2. Either way the pick differs from the current avatar.
        int other = head.endsWith("head_3.png") ? 3 : 2;
        click(((RecyclerView) choose.findViewById(R.id.choose_recycler_view)).findViewHolderForAdapterPosition(other).itemView.findViewById(R.id.choose_layout));
        String picked = shadowOf(choose).getResultIntent().getStringExtra("image");
        shadowOf(again).receiveResult(choose.getIntent(), Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        type(again, R.id.nikname_txt, "");
        click(again.findViewById(R.id.update_user_title).findViewById(R.id.detail_nav_right_layout));
        Host.settle(500);
        // The refused save leaves the cached user's avatar as it was, while the edit screen keeps
        // the picked image for the next save.
        assertEquals(head, MyApplication.getUserInfo().getUser().getHeadportrait());
        type(again, R.id.nikname_txt, name);
        save(again);
        assertEquals(picked, MyApplication.getUserInfo().getUser().getHeadportrait());
    }

    @Test
    public void settingsWhenLoggedOutOrWithAnEmptyBlacklist() throws Exception {
        Activity settings = openSettings();
        assertTrue(Host.texts(settings).contains(app().getString(R.string.not_login_account)));
        // When logged out, neither the exit button nor privacy starts anything; only the account
        // row leads to login.
        click(settings.findViewById(R.id.setting_exit_btn));
        click(settings.findViewById(R.id.privacy_protection_layout));
        assertNull(started());
        click(settings.findViewById(R.id.setting_account_layout));
        assertTrue(next() instanceof LoginActivity);
        // 登录后黑名单为空：点了不打开
        login(newUser(), "abc123");
        Activity again = openSettings();
        // Settling gives the blacklist count time to load as empty before the click, which then
        // opens nothing.
        Host.settle(500);
        click(again.findViewById(R.id.blacklist_layout));
        assertNull(started());
    }

    // ------------------------------------------------------------------ helpers

    static Application app() {
        // The Robolectric application, whose shadow holds the queue of started Intents read by
        // started().
        return RuntimeEnvironment.getApplication();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        Host.idle();
    }

    /**
     * 点开关，等它的动画走完、服务端存下 scope、界面收到回复。先等界面空闲：载入的范围若在开关布局之后
     * 才到，setChecked 带动画，动画完也回调监听、把这个范围再提交一次，回复前（isOption=false）不收新的点击
     */
    static void toggle(SwitchButton button, String scope) {
        // The button's context is the privacy activity, so isOption is read from it. Each poll
        // advances the main looper by 20 ms so SwitchButton animations can finish.
        assertTrue(Host.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return (boolean) field(button.getContext(), "isOption");
        }));
        button.toggle();
        assertTrue(Host.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // scope() asks the server on every poll, so the loop ends only once the new scope is
            // stored and the reply has reset isOption.
            return scope.equals(scope()) && (boolean) field(button.getContext(), "isOption");
        }));
    }

    /** 底部菜单里点一项 */
    static void menu(Activity activity, String item) {
        Host.idle();
        // The bottom menu is a framework Fragment tagged BottomMenuFragment whose view is a
        // ListView.
        android.app.Fragment sheet = activity.getFragmentManager().findFragmentByTag("BottomMenuFragment");
        ListView list = (ListView) sheet.getView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with getView instead of taken from the list, and the clicked
            // child carries whatever listener the adapter set when building it.
            View row = adapter.getView(i, null, list);
            if (Host.find(row, item) != null) {
                click(Host.find(row, item));
                return;
            }
        }
        // Reached only when no row contains the text, so a wrong menu label fails the test by
        // name.
        throw new AssertionError("no menu item " + item);
    }

    static Object field(Object owner, String name) {
        // Walks up the class chain, so fields declared in a superclass are found. An owner that is
        // null throws before the loop starts.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // 上一级类
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Thrown when no class in the chain declares the name.
        throw new IllegalStateException("no field " + name);
    }

    static Activity waitNext() {
        // A one-element array lets the lambda store the launched screen. Each poll both takes an
        // Intent off the queue and launches it.
        Activity[] next = new Activity[1];
        Host.waitFor(() -> (next[0] = next()) != null);
        // If no screen is ever started, this returns null, because waitFor's result is not checked
        // here.
        return next[0];
    }

    /** 应用要打开的下一个界面（跳过系统的权限申请） */
    static Activity next() {
        Intent intent = started();
        // Launches whatever Intent is next in line, so every call takes that Intent off the queue,
        // whether or not the caller needs it.
        return intent == null ? null : Host.launch(intent);
    }

    static Intent started() {
        Intent intent;
        do {
            // getNextStartedActivity removes each Intent it returns, so skipped permission
            // requests are gone for good.
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /** “我的” tab 上点头像一栏：未登录时弹出登录提示，确定后到登录页 */
    Activity openLogin() {
        // main_jiang_info is the "me" tab button. Selecting it first makes user_info_layout part
        // of the visible tab.
        main.findViewById(R.id.main_jiang_info).performClick();
        Host.idle();
        click(main.findViewById(R.id.user_info_layout));
        // 显示中的那个：其间到达的回复会新建 InterfaceCallback，换掉静态的 customDialog
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        return next();
    }

    void login(String phone, String password) {
        Activity login = openLogin();
        type(login, R.id.user_account, phone);
        type(login, R.id.user_pwd, password);
        click(login.findViewById(R.id.login_btn));
        assertTrue(Host.waitFor(login::isFinishing));
        // Delivers the login screen's result to main under the request that opened it, so the "me"
        // tab refreshes for the new user.
        shadowOf(main).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        Host.idle();
    }

    Activity openSettings() {
        main.findViewById(R.id.main_jiang_info).performClick();
        Host.idle();
        // The settings screen is opened from the top-right image in the "me" tab's header.
        click(main.findViewById(R.id.main_info_top).findViewById(R.id.top_right_img_layout));
        return next();
    }

    /** 设置页里退出登录，回到“我的” */
    Activity logout() {
        Activity settings = openSettings();
        click(settings.findViewById(R.id.setting_exit_btn));
        assertTrue(Host.waitFor(settings::isFinishing));
        // Sending RESULT_OK back to main is what makes the "me" tab redraw in its logged-out
        // state.
        shadowOf(main).receiveResult(settings.getIntent(), Activity.RESULT_OK, new Intent());
        Host.idle();
        return settings;
    }

    Activity openProfile() {
        main.findViewById(R.id.main_jiang_info).performClick();
        Host.idle();
        // The same row that triggers the login prompt when logged out opens the profile editor
        // when logged in.
        click(main.findViewById(R.id.user_info_layout));
        return next();
    }

    Activity openPrivacy() {
        Activity settings = openSettings();
        click(settings.findViewById(R.id.privacy_protection_layout));
        return next();
    }

    /** 换到别的 tab 再回“我的”，读它显示的文字 */
    List<String> meTexts() {
        // Switching to the forum tab and back forces the "me" tab to redraw, and the settle gives
        // its data time to arrive.
        main.findViewById(R.id.main_jiang_forum).performClick();
        Host.idle();
        main.findViewById(R.id.main_jiang_info).performClick();
        Host.settle(300);
        return Host.texts(main);
    }

    /** 保存资料（标题栏右侧），回到“我的” */
    void save(Activity edit) {
        // Waiting for the edit screen to finish means the server accepted the save. A refusal
        // would leave it open and fail the assert.
        click(edit.findViewById(R.id.update_user_title).findViewById(R.id.detail_nav_right_layout));
        assertTrue(Host.waitFor(edit::isFinishing));
        shadowOf(main).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        Host.idle();
    }

    static String scope() {
        // Reads the privacy scope stored on the server for the current user and session, returned
        // in data as a string such as "20".
        return post("permission/findStateByUser", "userCode", MyApplication.getUserCode(),
                "loginCode", MyApplication.getUUID()).get("data").getAsString();
    }

    // ------------------------------------------------------------------ the host's part

    static int serial;

    static String phone() {
        // "139" plus eight zero-padded digits gives 11 digits. For example, a microsecond count of
        // 123456789012 with serial 0 leaves 56789012, giving 13956789012.
        return String.format("139%08d", (System.nanoTime() / 1000 + serial++) % 100000000);
    }

    /** 另一台设备上注册的新用户（密码 abc123） */
    static String newUser() {
        String phone = phone();
        // The registration code must be requested before registUser. The "setup" loginCode marks a
        // session separate from the app's.
        post("user/sendRegistMsgs", "phone", phone, "loginCode", "setup");
        // A reply code of 0 means the server created the user; any other code fails the test here.
        assertEquals(0, post("user/registUser", "phone", phone, "userName", "酱" + phone.substring(7),
                "password", MD5Utils.passToMD5("abc123"), "loginCode", "setup").get("code").getAsInt());
        return phone;
    }

    static JsonObject post(String route, String... kv) {
        try {
            StringBuilder q = new StringBuilder();
            // kv must alternate key and value. Values are URL-encoded as UTF-8 and keys are
            // appended unchanged.
            for (int i = 0; i < kv.length; i += 2) {
                q.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            // The parameters travel in the query string of a POST with no body.
            HttpURLConnection c = (HttpURLConnection) new URL(Host.backend() + route + "?" + q).openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream()) {
                // The reply must be a JSON object. A non-success HTTP status makes getInputStream
                // throw, and that is rethrown below.
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static File picture(String name) throws IOException {
        // Writes to the cache directory, replacing any earlier file with the same name.
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40x40 ARGB bitmap encoded as PNG is enough for the upload and crop steps to
            // have a real image file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** 相机：把照片写到应用给的位置，然后裁剪 */
    static void takePhotoAndCrop(Activity activity) throws IOException {
        // The next started Intent must be the capture request, so the camera choice has to be the
        // last launch before this call.
        Intent camera = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // 相机写进媒体库给的 content URI（即应用的文件）
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream data = app().getContentResolver().openOutputStream(out)) {
            Files.copy(picture("shot.png").toPath(), data);
        }
        // No data Intent is needed, because the app reads the photo from the output location it
        // chose.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Host.idle();
        // On getting the photo, the app starts uCrop, which crop() then handles.
        crop(activity);
    }

    /** uCrop 的裁剪页要用它的本地库 (libucrop)，这里不能运行：替它把图片放到它的输出位置 */
    static void crop(Activity activity) throws IOException {
        // The next started Intent must be uCrop's activity.
        Intent crop = started();
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        Uri in = crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI), out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (InputStream data = app().getContentResolver().openInputStream(in)) {
            // The output URI is used as a file path, and Files.copy fails if that file already
            // exists.
            Files.copy(data, new File(out.getPath()).toPath());
        }
        // The result carries EXTRA_OUTPUT_URI, the extra from which uCrop's result is read,
        // pointing at the copied file.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        Host.idle();
    }
}
