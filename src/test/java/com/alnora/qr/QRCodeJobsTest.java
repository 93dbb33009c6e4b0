/*
 * Exercises the QR toolbox under Robolectric with native graphics. Codes are generated from typed
 * content, scanned from a camera frame or an album image, restyled, and extended with downloaded
 * templates. Each image the app produces is read from its URL and decoded with ZXing to check
 * content, width, error level or colour. Every flow enters through openQr(), which launches
 * MainActivity and taps the first tile of the toolbox pager. next() then moves between screens by
 * polling the application's started intents and launching the first one that is not a permission
 * request. freshProcess resets the click guards and grants the camera permission before each test.
 */
package com.alnora.qr;

import static com.alnora.Host.layout;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.Host;
import com.alnora.R;
import com.alnora.account.MediaLibrary;
import com.alnora.activity.*;
import com.alnora.bases.MyApplication;
import com.alnora.fragment.QRCodeNewFragment;
import com.alnora.util.ToolUtil;
import com.google.zxing.*;
import com.google.zxing.common.*;
import com.google.zxing.qrcode.*;

import butterknife.internal.DebouncingOnClickListener;
import cn.simonlee.xcodescanner.core.NewCameraScanner;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.*;
import java.util.*;

import javax.imageio.ImageIO;

/** QR code jobs from the toolbox tile: make, scan, re-make, beautify and download templates (codes checked with ZXing). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class QRCodeJobsTest {
    /**
     * Robolectric's application, used to build intents, read strings and the clipboard, and reach
     * started intents and popups through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // 如同新进程：ButterKnife 与应用的防连点状态复位（前一测试未执行的复位任务已被清掉）
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(ToolUtil.class, "lastClickTime", -1000L);
        // Granted before each test, so the scanner and camera flows run as if the user had already
        // allowed the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void makesATextCodeWithTheChosenSizeAndErrorLevel() throws Exception {
        QRCodeActivity qr = openQr();
        type(qr, R.id.qr_new_content_edit, "alnora text code");
        // Size and error level are each chosen by row index from the bottom popup their selector
        // opens. The width and ZXing's reported level below confirm both choices.
        tap(qr.findViewById(R.id.qr_code_select_size));
        popupRow(1); // 1800×1800
        tap(qr.findViewById(R.id.qr_code_select_err));
        popupRow(0); // 7%
        tap(qr.findViewById(R.id.qr_code_generate));
        QRCodeGeneratedComplete done = (QRCodeGeneratedComplete) next();
        assertEquals("alnora text code", text(done.findViewById(R.id.gc_contents_tv)));
        // QRCodeImg holds a URL that ImageIO reads directly.
        BufferedImage img = image(done.getIntent().getStringExtra("QRCodeImg"));
        assertEquals(1800, img.getWidth());
        Result code = decode(img);
        assertEquals("alnora text code", code.getText());
        // ZXing reports the level by name, so the 7% row must come back as L.
        assertEquals("L", code.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL).toString());
    }

    @Test
    public void theNewCodePageSendsItsInputSizeAndErrorLevel() throws Exception {
        QRCodeActivity qr = openQr();
        QRCodeNewFragment page = new QRCodeNewFragment();
        // The fragment is added on its own over the activity's content. commitNow makes its view
        // exist at once, so getView() is not null on the next line.
        qr.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View view = page.getView();
        ((EditText) view.findViewById(R.id.qr_new_content_edit)).setText("new page code");
        tap(view.findViewById(R.id.qr_code_select_size));
        popupRow(1); // 1200×1200
        tap(view.findViewById(R.id.qr_code_select_err));
        popupRow(0); // 7%
        tap(view.findViewById(R.id.qr_code_generate));
        // The completion screen this page starts carries its image the same way as the activity's.
        BufferedImage img = image(next().getIntent().getStringExtra("QRCodeImg"));
        assertEquals(1200, img.getWidth());
        Result code = decode(img);
        assertEquals("new page code", code.getText());
        assertEquals("L", code.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL).toString());
    }

    @Test
    public void eachInputTypeChecksItsFieldAndBuildsItsContents() throws Exception {
        QRCodeActivity qr = openQr();
        tap(qr.findViewById(R.id.qr_code_generate));
        // With nothing typed, generation is refused with a toast.
        assertEquals("请输入文本", ShadowToast.getTextOfLatestToast());
        tap(qr.findViewById(R.id.qr_code_left_img));
        tap(qr.findViewById(R.id.qr_code_generate));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // Neither refusal may start a screen.
        assertNull(started());

        tap(qr.findViewById(R.id.qr_code_left_card));
        type(qr, R.id.qr_new_card_name, "李雷");
        tap(qr.findViewById(R.id.qr_code_generate));
        // The card type checks the name before the phone, so the phone is the field reported
        // missing here.
        assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
        type(qr, R.id.qr_new_card_phone, "13912345678");
        tap(qr.findViewById(R.id.qr_code_generate));
        String card = decode(image(next().getIntent().getStringExtra("QRCodeImg"))).getText();
        // The card content is a vCard 3.0 with an N line for the name and a TEL line for the
        // phone.
        assertTrue(card, card.startsWith("BEGIN:VCARD\nVERSION:3.0\nN:李雷\n") && card.contains("\nTEL:13912345678\n"));

        // 图片二维码：图片传到后台，码中是它的地址
        tap(qr.findViewById(R.id.qr_code_left_img));
        tap(qr.findViewById(R.id.qr_new_prompt_img));
        pick(qr, qrImage("picture", "gif"));
        tap(qr.findViewById(R.id.qr_code_generate));
        // For an image code the next screen gets a contents URL on the backend that keeps the
        // picked file's .gif extension.
        String url = next().getIntent().getStringExtra("contents");
        assertTrue(url, url.startsWith(backend()) && url.endsWith(".gif"));
    }

    @Test
    public void scansAPhoneNumberWithTheCameraThenCopiesAndCallsIt() throws Exception {
        QRScanResult result = scan("13912345678");
        // A bare number selects the phone result layout.
        assertEquals(View.VISIBLE, result.findViewById(R.id.scan_phone_result_layout).getVisibility());
        assertEquals("13912345678", text(result.findViewById(R.id.call_result_content_tv)));
        tap(result.findViewById(R.id.copy_phone_btn));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Copying must write the number itself to the system clipboard.
        assertEquals("13912345678", ((ClipboardManager) app.getSystemService(ClipboardManager.class)).getText().toString());
        tap(result.findViewById(R.id.phone_call_btn));
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call button starts ACTION_CALL directly with a tel: URI, not a dialer preview.
        assertEquals("tel:13912345678", call.getDataString());
    }

    @Test
    public void scannedLinksMailsAndImagesGetTheirOwnViewAndTheImageSavesAndShares() throws Exception {
        // Link and mail contents are told apart by the copy button's label.
        assertEquals("复制网页地址", text(scan("https://www.example.com/page").findViewById(R.id.copy_content_btn)));
        assertEquals("复制邮箱", text(scan("li.lei@example.com").findViewById(R.id.copy_content_btn)));
        // A backend static image URL is shown as an image result, with download and share buttons.
        QRScanResult image = scan(backend() + "static/imgs/QR_MODEL_IMG/QRS0101.png");
        assertEquals(View.VISIBLE, image.findViewById(R.id.image_result_layout).getVisibility());
        File camera = cameraFolder();
        tap(image.findViewById(R.id.image_result_download));
        assertTrue(Host.waitFor(() -> "图片保存成功！".equals(ShadowToast.getTextOfLatestToast())));
        // cameraFolder asserted the folder was empty, so exactly one file means exactly one save.
        assertEquals(1, camera.list().length);
        // 分享扫到的图片：菜单“分享”，再选微信好友
        tap(image.findViewById(R.id.image_result_share));
        // The share menu is a DialogFragment found by its tag. Its first item leads to the popup
        // of share targets.
        DialogFragment menu = (DialogFragment) image.getFragmentManager().findFragmentByTag("BottomMenuFragment");
        tap(layout((ViewGroup) menu.getView()).getChildAt(0).findViewById(R.id.menu_item));
        RecyclerView targets = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_up_recycler_view);
        tap(layout(targets).getChildAt(0).findViewById(R.id.share_action_layout));
        assertTrue(Host.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void remakesACodeReadFromTheAlbum() throws Exception {
        tap(openQr().findViewById(R.id.qr_code_read));
        // The read button opens the scanner screen, whose flash button serves as the album entry
        // here.
        QRCodeScanner scanner = (QRCodeScanner) next();
        tap(scanner.findViewById(R.id.btn_flash)); // 相册
        pick(scanner, qrImage(null, "png"));
        // A white image with no code must produce the not-recognised toast and no new screen.
        assertTrue(Host.waitFor(() -> "未识别到二维码,换个二维码吧!".equals(ShadowToast.getTextOfLatestToast())));
        tap(scanner.findViewById(R.id.btn_flash));
        pick(scanner, qrImage("read from album", "png"));
        // A readable album code is re-made at once, so the completion screen shows the same
        // content.
        QRCodeGeneratedComplete done = (QRCodeGeneratedComplete) next();
        assertEquals("read from album", text(done.findViewById(R.id.gc_contents_tv)));
        assertEquals("read from album", decode(image(done.getIntent().getStringExtra("QRCodeImg"))).getText());
    }

    @Test
    public void beautifiesACodeWithAStyleThenSavesAndSharesIt() throws Exception {
        // A fixed account rather than newUser(). Styles are listed only after login, as the guest
        // test shows.
        login("13800000001");
        QRCodeProcessing processing = processing("beautify me");
        assertEquals("纯色", tabs(processing).get(0));
        tap(thumbnail(processing, 1)); // QRS0101：前景 #1D3557
        // Applying a style shows a loading dialog, so the test waits for it to close before
        // completing.
        awaitLoading();
        File camera = cameraFolder();
        tap(processing.findViewById(R.id.processing_complete));
        QRCodeProcessingComplete complete = (QRCodeProcessingComplete) next();
        BufferedImage img = image(complete.getIntent().getStringExtra("imgQrCodePath"));
        // The restyled code must still decode to the original content.
        assertEquals("beautify me", decode(img).getText());
        assertEquals(0x1D3557, foreground(img));
        // Completing also saves the image to the camera folder, which is reported by this toast.
        assertTrue(Host.waitFor(() -> "图片保存成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, camera.list().length);

        RecyclerView share = complete.findViewById(R.id.share_recycler);
        tap(layout(share).getChildAt(0).findViewById(R.id.share_action_layout)); // 微信好友
        assertTrue(Host.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
        tap(complete.findViewById(R.id.pc_continue_layout));
        // Continue must return to the code maker.
        assertTrue(next() instanceof QRCodeActivity);
    }

    @Test
    public void aCameraPhotoBecomesTheBackground() throws Exception {
        // Registers MediaLibrary under the media authority, so the output Uri the app hands to the
        // camera can be written through the content resolver.
        Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);
        login("13800000001");
        QRCodeProcessing processing = processing("photo code", 1); // 背景风格
        tap(thumbnail(processing, 1)); // 拍照
        // The camera request carries its output Uri in EXTRA_OUTPUT. The test writes the photo
        // there itself.
        Intent camera = started();
        BufferedImage photo = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB); // 相机拍下一张浅黄的照片
        for (int i = 0; i < 60 * 60; i++) {
            photo.setRGB(i % 60, i / 60, 0xFFD54F);
        }
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(photo, "png", out);
        }
        // RESULT_OK with no data intent, so the app has to read the photo back from the output
        // Uri.
        shadowOf(processing).receiveResult(camera, Activity.RESULT_OK, null); // 相机不回数据
        awaitLoading();
        tap(processing.findViewById(R.id.processing_complete));
        BufferedImage img = image(next().getIntent().getStringExtra("imgQrCodePath"));
        assertEquals("photo code", decode(img).getText());
        // Alpha is forced to opaque on the result pixel, because getRGB on the TYPE_INT_RGB photo
        // already reports alpha 0xFF.
        assertEquals(photo.getRGB(0, 0), img.getRGB(0, 0) | 0xFF000000);
    }

    @Test
    public void stylesNeedALoginAndTheColourPickerColoursTheCode() throws Exception {
        QRCodeProcessing guest = processing("guest");
        assertEquals("你还没有登录哦", ShadowToast.getTextOfLatestToast());
        // Without a login, the only tab left is the ＋ tab for downloading.
        assertEquals(Collections.singletonList("＋"), tabs(guest));

        login("13800000001");
        QRCodeProcessing processing = processing("red code");
        tap(thumbnail(processing, 0)); // 取色
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.select_color_picker);
        // x=100000 lies far past the picker's width. The picker must then settle on its rightmost
        // colour, #ff0000.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100000, 5, 0)); // 最右端
        assertEquals("#ff0000", text(picker.getRootView().findViewById(R.id.select_color_tv)));
        tap(picker.getRootView().findViewById(R.id.select_color_determine));
        awaitLoading();
        tap(processing.findViewById(R.id.processing_complete));
        // The code's foreground must take the picked colour.
        assertEquals(0xFF0000, foreground(image(next().getIntent().getStringExtra("imgQrCodePath"))));
    }

    @Test
    public void downloadsAStyleTemplateThatThenShowsAmongTheStyles() throws Exception {
        // A newly registered user has downloaded no templates, so 暖色 is absent at first.
        login(newUser());
        QRCodeProcessing processing = processing("download");
        List<String> before = tabs(processing);
        assertFalse(before.contains("暖色"));
        RecyclerView nav = processing.findViewById(R.id.processing_nav_type_recycler);
        // The ＋ tab is the last child of the navigation list.
        tap(layout(nav).getChildAt(before.size() - 1).findViewById(R.id.processing_type_item)); // ＋
        Intent open = started();
        // The intent the ＋ tab started is launched by hand, so the same intent can carry the
        // result back below.
        QRCodeStyleDowload download = (QRCodeStyleDowload) Host.launch(open);
        RecyclerView list = download.findViewById(R.id.style_download_recycler);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() > 0));
        View row = layout(list).getChildAt(0);
        assertEquals("暖色", text(row.findViewById(R.id.style_download_item_name)));
        assertEquals("下载", text(row.findViewById(R.id.style_download_item_btn)));
        tap(row.findViewById(R.id.style_download_item_btn));
        awaitLoading();
        // After the download, the first row's button must show the complete string instead of 下载.
        assertTrue(Host.waitFor(() -> app.getString(R.string.complete).equals(text(layout(list).getChildAt(0).findViewById(R.id.style_download_item_btn)))));
        tap(download.findViewById(R.id.calc_close_layout));
        assertTrue(download.isFinishing());
        // The download screen's result code is handed to the processing screen with receiveResult
        // on the intent that opened it.
        shadowOf(processing).receiveResult(open, shadowOf(download).getResultCode(), null);
        assertTrue(Host.waitFor(() -> tabs(processing).contains("暖色")));
    }

    // ---------------------------------------------------------------- 操作

    private QRCodeActivity openQr() {
        Host.backend();
        Activity main = Host.launch(new Intent(app, MainActivity.class));
        tap(main.findViewById(R.id.main_jiang_box));
        ViewPager pager = main.findViewById(R.id.box_viewpager);
        RecyclerView grid = layout((ViewGroup) pager.getChildAt(0)).findViewById(R.id.calculation_recycler);
        // Tile 0 is read from the first pager page's laid-out grid.
        tap(layout(grid).getChildAt(0).findViewById(R.id.box_item_layout_id)); // 推荐页第一个：二维码生成
        // The tile opens the code maker through an intent that next() launches.
        return (QRCodeActivity) next();
    }

    /** 相机扫码：预览面可用后相机打开，码放到镜头前 */
    private QRScanResult scan(String content) throws Exception {
        tap(openQr().findViewById(R.id.qr_code_scanner));
        QRCodeScanner scanner = (QRCodeScanner) next();
        TextureView preview = scanner.findViewById(R.id.adjus_ture_view);
        // The listener is invoked by hand with a SurfaceTexture(0) sized 1080×1920, since no real
        // surface is created here.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        Host.idle();
        // The code image is pushed as one frame through NewCameraScanner's singleton. The result
        // screen follows once it is recognised.
        NewCameraScanner.getInstance().frame(qrImage(content, "png"));
        return (QRScanResult) next();
    }

    private QRCodeProcessing processing(String content) {
        return processing(content, 0);
    }

    /** 生成一个文字码，在完成页点第 style 个美化分类（0 色彩风格，1 背景风格）进入美化页 */
    private QRCodeProcessing processing(String content, int style) {
        QRCodeActivity qr = openQr();
        type(qr, R.id.qr_new_content_edit, content);
        tap(qr.findViewById(R.id.qr_code_generate));
        // The completion screen fills its style row after a reply, so the test polls until it has
        // children.
        ViewGroup styles = next().findViewById(R.id.gc_style_layout);
        assertTrue(Host.waitFor(() -> styles.getChildCount() > 0));
        tap(styles.getChildAt(style));
        QRCodeProcessing processing = (QRCodeProcessing) next();
        // The processing page shows a loading dialog while it fetches styles.
        awaitLoading();
        return processing;
    }

    private static List<String> tabs(QRCodeProcessing processing) {
        // Only laid-out, bound children are read, so the labels are the visible tabs in order.
        RecyclerView nav = layout(processing.findViewById(R.id.processing_nav_type_recycler));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < nav.getChildCount(); i++) {
            out.add(text(nav.getChildAt(i).findViewById(R.id.processing_type_item_tv)));
        }
        return out;
    }

    private static View thumbnail(QRCodeProcessing processing, int index) {
        ViewPager pager = layout(processing.findViewById(R.id.processing_comment_pager));
        // Children of the pager's first page. Index 0 and index 1 mean different actions in each
        // style, as the callers note.
        return ((ViewGroup) pager.getChildAt(0)).getChildAt(index);
    }

    /** 等加载框（请求进行中）关闭 */
    private static void awaitLoading() {
        // Captures the latest dialog at call time. A dialog opened later is not waited on.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(Host.waitFor(() -> !loading.isShowing()));
    }

    /** 设备相册目录（真机上已有） */
    private static File cameraFolder() {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // mkdirs creates the folder when it is absent.
        camera.mkdirs();
        // An empty folder at the start makes later counts reflect only this test's saves.
        assertEquals(0, camera.list().length);
        return camera;
    }

    private void login(String phone) {
        Host.backend();
        Activity login = Host.launch(new Intent(app, LoginActivity.class));
        type(login, R.id.user_account, phone);
        type(login, R.id.user_pwd, "123456");
        tap(login.findViewById(R.id.login_btn));
        // Waits on the stored user info rather than on the login screen finishing.
        assertTrue(Host.waitFor(() -> MyApplication.getUserInfo() != null));
    }

    /** 在后台替身上注册一个新号码（密码 123456 的 MD5） */
    private static String newUser() throws Exception {
        // 139 followed by microseconds (nanoTime / 1000) mod 10^8, zero padded. For example,
        // 1234567890123 µs gives 67890123, so the phone is 13967890123.
        String phone = String.format("139%08d", System.nanoTime() / 1000 % 100000000);
        for (String call : new String[]{"sendRegistMsgs?phone=" + phone,
                "registUser?userName=qr&password=e14fcd72fc01736928c70c08a0328de5&phone=" + phone}) {
            // Each call is a bodiless POST with its parameters in the query.
            HttpURLConnection c = (HttpURLConnection) new URL(backend() + "user/" + call).openConnection();
            c.setRequestMethod("POST");
            // Only opening and closing the input stream is needed. A status of 400 or above makes
            // getInputStream throw, which fails the test.
            c.getInputStream().close();
        }
        return phone;
    }

    /** 应用所用的后台替身（另一沙箱的测试可能已另起一个） */
    private static String backend() {
        Host.backend();
        // Reads the base URL from the system property after Host.backend() has run.
        return System.getProperty("alnora.backend");
    }

    /** 应用打开的下一页（等网络回来；跳过权限申请等系统界面） */
    private Activity next() {
        Intent[] next = new Intent[1];
        // The assignment inside the poll keeps the first started intent, since started() consumes
        // it.
        assertTrue(Host.waitFor(() -> (next[0] = started()) != null));
        return Host.launch(next[0]);
    }

    private Intent started() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Permission request intents are dropped, so callers see the next real screen or null.
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** 系统图片选择器选中一张图片 */
    private void pick(Activity activity, Uri image) {
        Intent pick = shadowOf(app).getNextStartedActivity();
        // The next started intent must be a system picker, and the image Uri goes back to the
        // given activity as its data.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
    }

    /** 最近弹出的底部选择弹窗里点第 row 行 */
    private void popupRow(int row) {
        RecyclerView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pw_bottom_recycler);
        // Rows are read from the laid-out list of the latest popup.
        tap(layout(list).getChildAt(row).findViewById(R.id.bottom_select_item_tv));
    }

    private static void tap(View view) {
        view.performClick();
        // Every tap is followed by Host.idle(), so callers need not idle between steps.
        Host.idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    // ---------------------------------------------------------------- 图片（ZXing）

    /** 一张码的图片文件；content 为 null 时是没有码的白图 */
    private static Uri qrImage(String content, String ext) throws Exception {
        // A 300×300 matrix. Null content gives an all-false matrix, so the image is pure white.
        BitMatrix m = content == null ? new BitMatrix(300) : new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                300, 300, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 300 * 300; i++) {
            // Pixels are walked in row-major order: x = i % 300, y = i / 300. Set bits become
            // black and the rest white.
            img.setRGB(i % 300, i / 300, m.get(i % 300, i / 300) ? 0 : 0xFFFFFF);
        }
        // The extension chooses the ImageIO writer, for example png or gif.
        File file = File.createTempFile("qrcode", "." + ext);
        ImageIO.write(img, ext, file);
        return Uri.fromFile(file);
    }

    private static BufferedImage image(String url) throws Exception {
        // Reads directly from the URL the app stored, so that value must be a URL ImageIO can
        // open.
        return ImageIO.read(new URL(url));
    }

    private static Result decode(BufferedImage img) throws Exception {
        int w = img.getWidth(), h = img.getHeight();
        // getRGB fills a w×h ARGB array row by row with scan width w, which is the layout
        // RGBLuminanceSource reads.
        LuminanceSource source = new RGBLuminanceSource(w, h, img.getRGB(0, 0, w, h, null, 0, w));
        // The UTF-8 hint keeps non-ASCII content such as Chinese card names intact.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.CHARACTER_SET, "UTF-8"));
    }

    /** 码的前景色：左上定位图形中心的颜色 */
    private static int foreground(BufferedImage img) throws Exception {
        // ZXing's QR result points list the bottom-left, top-left and top-right finder centres in
        // that order, so index 1 is the top-left one.
        ResultPoint topLeft = decode(img).getResultPoints()[1];
        // Alpha is masked off, so the value compares with plain 0xRRGGBB constants.
        return img.getRGB((int) topLeft.getX(), (int) topLeft.getY()) & 0xFFFFFF;
    }
}
