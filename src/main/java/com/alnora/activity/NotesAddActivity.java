/*
 * Lets the user compose a new note or edit an existing one, then posts it with its pictures as one
 * multipart request. The body EditText holds `<img src="name"/>` tags. Each picture taken with the
 * camera or picked through Matisse gets a generated name, is drawn by an ImageSpan over its tag,
 * and has its file recorded in imageMap. When a note is edited, tags in its stored text are
 * matched to the note's image paths, loaded with Glide and recorded with null files. Saving
 * rescans the text into sendImage, builds the form fields and posts them through Retrofit; a
 * successful reply closes the screen.
 */
package com.alnora.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.WeatherData;
import com.alnora.dialog.CustomDialog;
import com.alnora.dialog.DialogUtils;
import com.alnora.dialog.SendNetDialog;
import com.alnora.model.NotesCategory;
import com.alnora.model.NotesMode;
import com.alnora.model.ResponseMode;
import com.alnora.net.CommRetrofit;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.BitmapUtil;
import com.alnora.util.BitmapUtils;
import com.alnora.util.DensityUtil;
import com.alnora.util.FileUtils;
import com.alnora.util.LogUtil;
import com.alnora.util.SDCardUtil;
import com.alnora.util.SendCameraPermission;
import com.alnora.util.ToolUtil;
import com.alnora.view.InputKeyMore;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements the dialog listener so the login prompt's buttons come back to onItemClick.
 */
public class NotesAddActivity extends BaseActivity implements DialogUtils.LoginDialogClickListener {
    @BindView(R.id.notes_return_layout)
    RelativeLayout notesReturnLayout;
    @BindView(R.id.notes_save_layout)
    RelativeLayout notesSaveLayout;
    @BindView(R.id.notes_add_title_tv)
    EditText titleEdit;
    @BindView(R.id.notes_add_content_tv)
    EditText contentEdt;
    @BindView(R.id.title_txt)
    TextView titleTxt;// 标题
    @BindView(R.id.dow_img)
    ImageView titleDowImg;// 弹出标题框

    @BindView(R.id.notes_add_relative_layout)
    LinearLayout notesAddRelativeLayout;
    @BindView(R.id.comment_key_input)
    InputKeyMore commentKeyInput;  //选择图片的布局

    private static final String INPUT_CHAT_TAG = "input_chat";
    SendCameraPermission cameraPermission;// 相机权限

    /**
     * Category list from the "notesCategory" extra; index 1 serves as the default category, and
     * the entry whose content is "全部" is left out of the popup.
     */
    List<NotesCategory> categoryList;// 分类

    /**
     * Starts as an empty instance and is replaced by initView, by a popup click, or by the
     * fallback in sendAddNotes when it has no category code.
     */
    NotesCategory notesCategory = new NotesCategory();// 当前类型

    DialogUtils loginDialog;// 登陆提示

    /**
     * Set only in edit mode (type 2 with more than one category); when non-null, the save request
     * also carries the note id and may carry delPicNames.
     */
    private NotesMode notesMode;

    /**
     * From the "type" extra, defaulting to 0: 1 preselects categoryList[1], 2 loads an existing
     * note for editing.
     */
    private int type;
    /**
     * 图片
     */
    public static final int CAMERA = 1, ALBUM = 2;

    /**
     * Held in a field so a menu item's click handler can dismiss the popup that contains it.
     */
    private PopupWindow mPopupWindow;

    /**
     * Connects the input bar to the body editor, keeps the bar above the soft keyboard, and routes
     * its photo and picture buttons.
     */
    public void setKeyInput() {
        commentKeyInput.setContext(this);
        commentKeyInput.setEditText(contentEdt);

        notesAddRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            notesAddRelativeLayout.getWindowVisibleDisplayFrame(r);
            int screenHeight = notesAddRelativeLayout.getRootView().getHeight();
            // Keyboard height is the root view height minus the bottom of the visible frame, e.g.
            // 1920 - 1100 = 820 raises the bar by 820; a gap of 100 px or less counts as no
            // keyboard and resets the margin to 0.
            int keypadHeight = screenHeight - r.bottom;

            if (keypadHeight > 100) {// 软键盘弹出时上移输入栏
                commentKeyInput.setKeyInputMargin(keypadHeight);
            } else {
                commentKeyInput.setKeyInputMargin(0);
            }
        });
        commentKeyInput.setMoreItemClick((View v) -> {
            switch (v.getId()) {
                case R.id.key_photo_layout:// 拍照
                    // cameraPermission is assigned in initView only after this method runs, but it
                    // is read only when the button is tapped; the camera opens from its
                    // startCamera callback.
                    cameraPermission.checkPermission();
                    break;
                case R.id.key_pic_layout:// 图片
                    setCrop();
                    break;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // All setup depends on the extras, so the extras are read before any view is filled.
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        LogUtil.e("type==" + type);
        loginDialog = new DialogUtils(this);
        loginDialog.setListener(this);
        categoryList = (List<NotesCategory>) intent.getSerializableExtra("notesCategory");
        // With one category or none, nothing is preselected and notesCategory stays the empty
        // default.
        if (categoryList != null && categoryList.size() > 1) {
            if (type == 1) {
                notesCategory = categoryList.get(1);
            } else if (type == 2) {// 编辑笔记
                notesMode = (NotesMode) intent.getSerializableExtra("notesMode");
                LogUtil.e("categoryLis==" + categoryList.size() + "===" + notesMode.toString());
                // Matches the note's category by display text; if nothing matches, the empty
                // default stays and sendAddNotes later falls back to categoryList[1].
                for (int i = 0; i < categoryList.size(); i++) {
                    if (categoryList.get(i).getContent().equals(notesMode.getCategoryName())) {
                        notesCategory = categoryList.get(i);
                        break;
                    }
                }
                // The raw text, tags included, is set first; getInitImage in mode 2 then lays
                // bitmaps over those tags once Glide delivers them.
                contentEdt.setText(notesMode.getNotesText());
                getInitImage(2,notesMode.getNotesText());// 读取图片
                titleEdit.setText(notesMode.getNotesTitle());

            }
        }
        titleEdit.setFocusableInTouchMode(true);
        titleEdit.setFocusable(true);
        titleTxt.setText(notesCategory.getContent());// 分类
        setKeyInput();
        // Anonymous subclass whose only job is to forward the granted-permission callback to this
        // activity's startCamera.
        cameraPermission = new SendCameraPermission(this) {
            @Override
            public void startCamera() {// 权限开启
                NotesAddActivity.this.startCamera();
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notes_add_layout;
    }

    /**
     * Opens the Matisse image picker; the chosen Uri returns in onActivityResult under ALBUM.
     */
    void setCrop() {
        Matisse.from(this)   //选择图片与视频
                .choose(MimeType.ofImage())
                .countable(true)    //显示选择的数量
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size)) //网格的期望尺寸
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)      //缩略图的比例
                .imageEngine(new GlideEngine()) //使用glide 加载
                .theme(R.style.Matisse_Dracula)
                .forResult(ALBUM);      //获得返回结果，ALBUM为requestCode
    }

    void startCamera() {// 照相
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The output Uri is kept in the static SDCardUtil.photoUri because the camera writes to
        // that file and returns no path, so onActivityResult reads the path back from there.
        SDCardUtil.photoUri = Uri.fromFile(new File(SDCardUtil.getFilePhotoImg()));
        LogUtil.e("uri===" + SDCardUtil.photoUri.getPath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, SDCardUtil.photoUri);
        startActivityForResult(intent, CAMERA);
    }


    public void pickImage(String f) {
        insertImg(f);
    }



    private void insertImg(String imgPath) {
        Random mRandom = new Random();
        // Builds the name used in the tag and as the upload filename: current millis, an
        // underscore, a random 0–99 and ".png", e.g. "123456_42.png".
        String original =System.currentTimeMillis()+"_"+mRandom.nextInt(100)+".png";


        // The tag text is what gets saved in the note body; the ImageSpan only draws the bitmap
        // over it.
        String imgTag="<img src=\"" + original + "\"/>";
        Bitmap photoBmp;
        // Decoding the full file acts as a check that it is a readable image; if decoding fails,
        // nothing is inserted or recorded.
        photoBmp = BitmapFactory.decodeFile(imgPath);
        if (photoBmp != null) {
            // The span covers the whole tag, from 0 to its length.
            SpannableString imgSpanStr = getBitmapMime(0, imgTag.length(), imgPath,imgTag);
            insertPhotoToEditText(imgSpanStr);
            // Maps the tag name to the local file so that saving can upload it under that same
            // name.
            imageMap.put(original, new File(imgPath));
            contentEdt.append("\n");// 换行
            Log.d("YYPT", contentEdt.getText().toString());
        }
    }

    /**
     * 更新Edit
     */
    private void insertPhotoToEditText(SpannableString ss) {
        // Inserts at the cursor, adds a newline, and places the cursor right after the inserted
        // tag, e.g. cursor 5 and a 30-character tag give 35.
        Editable et = contentEdt.getText();
        int start = contentEdt.getSelectionStart();
        et.insert(start, ss);
        contentEdt.append("\n");// 换行
        contentEdt.setText(et);
        contentEdt.setSelection(start + ss.length());

        contentEdt.setFocusableInTouchMode(true);
        contentEdt.setFocusable(true);
    }

    /**
     * 获取 SpannableString 对象并添加一个 Bitmap
     */
    @SuppressLint("NewApi")
    private SpannableString getBitmapMime(int startIndex, int endIndex, String im, String imgTag) {
        // The bitmap is first bounded by the screen width and a third of the screen height, then
        // zoomed to full screen width while keeping the thumbnail's height.
        SpannableString ss = new SpannableString(imgTag);
        int mWidth = DensityUtil.getWidthByContext(this);
        int mHeight = DensityUtil.getHeightByContext(this)/3;
        Bitmap bmp = BitmapUtil.thumBnail( im, mWidth,mHeight);
        bmp = BitmapUtils.zoom(bmp, mWidth, bmp.getHeight());
        ImageSpan span = new ImageSpan(this, bmp);
        ss.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Tag name to local file; an entry with a null value marks an image of the edited note that is
     * already on the server.
     */
    Map<String,File> imageMap = new HashMap<>();
    /**
     * Rebuilt on every save from the tags still present in the text; sendAddNotes uploads its
     * non-null files.
     */
    Map<String,File> sendImage = new HashMap<>();
    /**
     * Tag name to full stored path for each image of the note being edited; used when computing
     * delPicNames.
     */
    Map<String,String> update =new HashMap<>();
    //获取 指定 HTML 代码 imagespan 标签里面的图片地址
    public String getInitImage(int code,String oldString) {
        // The non-greedy pattern matches each `<img src="..."/>` separately, even when several sit
        // on one line.
        Pattern extractAllImagsUrl = Pattern.compile("\\<img src=\".*?\"\\/>");
        Matcher imagListMatcher = extractAllImagsUrl.matcher(oldString);
        while (imagListMatcher.find()) {
            String key = imagListMatcher.group();
            int start=imagListMatcher.start();
            int end=imagListMatcher.end();
            // Strips the tag prefix and suffix so only the name remains, e.g. `<img
            // src="a_1.png"/>` becomes "a_1.png".
            key=key.replaceAll("\\<img src=\"|\"\\/>", "").trim();
            // Mode 2 loads images for display; any other code collects names for upload.
            if(code==2){
                contentEdtText(start,end,key,oldString);

                continue;
            }
            if(oldString.indexOf(key)!=-1){
                // With existing images recorded, a key is added as soon as any update entry has a
                // different name; a key that is the only entry in update is not added.
                if(update.size()>0){
                    for (Map.Entry<String, String> entry : update.entrySet()) {
                        if (!entry.getKey().equals(key)){
                            sendImage.put(key,imageMap.get(key));
                        }
                    }

                    continue;
                }
                sendImage.put(key,imageMap.get(key));

            }
        }
        // Returns the input unchanged, so the saved text keeps its tags.
        return oldString;
    }
    /**
     * Only acts in edit mode; each stored image path is compared by its last segment with the tag
     * name.
     */
    public void contentEdtText(int start,int end,String key,String oldString){
        if(type==2){
            if(notesMode.getNoteImgPath()==null)return;
            for (int i=0;i<notesMode.getNoteImgPath().length;i++){
                String str= notesMode.getNoteImgPath()[i];
                // Takes the text after the last slash, e.g. ".../img/abc.png" gives "abc.png".
                String strPath=str.substring(str.lastIndexOf("/")+1,str.length());
                LogUtil.e("strPath="+strPath);
                LogUtil.e("str="+str+"是否="+str.indexOf(str));
                if(key.equals(strPath)){// 本标签自己的图片
                    // A null file means already uploaded; sendAddNotes skips null entries.
                    imageMap.put(strPath,null);
                    update.put(strPath,str);
                    // Glide loads the bitmap asynchronously, so the span is applied later. start
                    // and end are offsets in the text as first loaded, so the tag is looked up
                    // again in the current text when the bitmap arrives.
                    Glide.with(this).load(str).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap arg0, GlideAnimation arg1) {

                            // Scales to screen width and to a third of the loaded bitmap's height.
                            Bitmap bmp= BitmapUtils.zoom(arg0, DensityUtil.getWidthByContext(NotesAddActivity.this),arg0.getHeight()/3);
                            SpannableString ss = new SpannableString(contentEdt.getText());// 保留其他图片的 span
                            String tag = oldString.substring(start, end);
                            String current = ss.toString();
                            // Keeps the original offset if the tag still starts there; otherwise
                            // it uses the tag's first occurrence in the current text.
                            int tagStart = current.startsWith(tag, start) ? start : current.indexOf(tag);
                            if (tagStart == -1) return;// 标签已不在文中
                            ImageSpan span = new ImageSpan(NotesAddActivity.this,bmp);
                            ss.setSpan(span,tagStart, tagStart + tag.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Setting the copied spannable keeps the spans of images that loaded
                            // earlier.
                            contentEdt.setText(ss);
                        }
                    });
                }
            }
        }
    }

    @Override
    @OnClick({R.id.notes_add_title, R.id.notes_save_layout, R.id.notes_return_layout})
    protected void widgetClick(View view) {
        // A single handler serves the three ids bound in the click annotation.
        switch (view.getId()) {// 点击事件
            case R.id.notes_add_title:// 点击期标题
                showPopupWindowType1();
                break;
            case R.id.notes_save_layout:
                String title = titleEdit.getText().toString();
                // An empty title stops the save before any images are collected.
                if (title == null || TextUtils.isEmpty(title)) {
                    showShortToast("请输入标题");
                    return;
                }
                // Cleared first so that only images whose tags are still in the text are sent.
                sendImage.clear();
                String content = getInitImage(1,contentEdt.getText().toString());
                LogUtil.e("内容=="+content);
                sendAddNotes(title, content);
                break;
            case R.id.notes_return_layout:
                finish();
                break;
        }
    }

    public void sendAddNotes(String title, String content) {
        // Without a category code the note falls back to categoryList[1]; with one category or
        // none, saving is refused.
        if (notesCategory == null || TextUtils.isEmpty(notesCategory.getCategoryCode())) {
            if (categoryList == null || categoryList.size() <= 1) {
                showShortToast("没有笔记分类不能添加");
                return;
            } else {
                notesCategory = categoryList.get(1);
            }
        }
        // Login is checked before the request is built; the prompt's buttons come back through
        // onItemClick.
        if (MyApplication.getUserInfo() == null) {
            loginDialog.showPromptLogin();
            loginDialog.setCustomDialogContent("登陆后，添加笔记", 0);
            return;
        }
        List<MultipartBody.Part> imgFile = new ArrayList<>();
        if (sendImage != null) {
            for (Map.Entry<String,File> entry :sendImage.entrySet()) {
                // Images already on the server are skipped so they are not uploaded again.
                if (entry.getValue() == null) continue;// 已有图片，不再上传
                RequestBody fil = RequestBody.create(MediaType.parse
                        ("multipart/form-data"), entry.getValue());// 图片内容
                // Each part is named "file" and uses the tag name as its filename, which ties the
                // uploaded file to its tag in notesText.
                MultipartBody.Part file = MultipartBody.Part.createFormData
                        ("file", entry.getKey(), fil);
                imgFile.add(file);
            }
        }
        Map<String, RequestBody> params = new HashMap<>();
        LogUtil.e("notesCategory=" + notesCategory.getCategoryCode());
        String delPicNames="";
        params.put("notesAddUser", CommRetrofit.toRequestBody(MyApplication.getUserCode()));
        params.put("notesType", CommRetrofit.toRequestBody(notesCategory.getCategoryCode()));
        params.put("notesTitle", CommRetrofit.toRequestBody(title));
        params.put("notesText", CommRetrofit.toRequestBody(content));
        params.put("notesAddCity", CommRetrofit.toRequestBody(WeatherData.city));// 添加城市
        params.put("loginCode", CommRetrofit.toRequestBody(MyApplication.getUUID()));
        if(notesMode!=null){
            if(update!=null&&update.size()>0){
                // 已有图片中未在待上传列表里、文中也已没有的，作为删除的图片名
                for (Map.Entry entry :update.entrySet()) {
                    boolean isChecked=true;
                    for (Map.Entry<String,File> entry1 :sendImage.entrySet()) {
                        if(((String) entry.getKey()).equals(entry1.getKey())){
                            isChecked=false;

                        }
                    }
                    // A name counts as deleted only when it is neither in sendImage nor anywhere
                    // in the saved text.
                    if(isChecked && content.indexOf((String) entry.getKey())==-1){
                        // Drops the extension and appends a comma, e.g. "abc.png" adds "abc,".
                        delPicNames=delPicNames+((String) entry.getKey()).substring(0,((String) entry.getKey()).indexOf("."))+",";
                    }
                }
                // Removes the trailing comma, e.g. "a,b," becomes "a,b".
                if(!TextUtils.isEmpty(delPicNames)&&delPicNames.substring(delPicNames.length()-1,delPicNames.length()).equals(",")){
                    delPicNames=delPicNames.substring(0,delPicNames.length()-1);
                }

                params.put("delPicNames", CommRetrofit.toRequestBody(delPicNames));
                LogUtil.e("delPicNames=="+delPicNames);
            }
            // Sending the id sets this request apart from adding a new note.
            params.put("id", CommRetrofit.toRequestBody(notesMode.getId() + ""));// 更新笔记id

        }

        // The progress dialog is dismissed in both the success and the error callback.
        SendNetDialog.showDialog(this, "添加笔记");
        // The request runs on the IO scheduler and its callbacks on the main thread, so they can
        // touch views and finish the activity.
        RetrofitClient.getInstance().setInitial().getApi().
                addNotes(params, imgFile).
                subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RxJavaObserver<ResponseMode>() {
                    @Override
                    public void onSuss(ResponseMode data) {
                        SendNetDialog.dismissDialog();
                        // Only code 0 with non-null data counts as success and closes the screen.
                        if (data.getCode() == 0 && data.getData() != null) {
                            LogUtil.e("responseMode=" + data.getData().toString());
                            finish();
                        } else {
                            showShortToast("笔记添加失败");
                        }
                    }

                    @Override
                    public void onErr(Throwable throwable) {
                        showShortToast("网络错误");
                        SendNetDialog.dismissDialog();
                    }
                });
    }

    /**
     * 下拉列表框
     */
    private void showPopupWindowType1() {
        View contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // measure(0, 0) measures with unspecified size, so the width is known before the popup is
        // shown.
        contentView.measure(0, 0);
        // Centres the popup under the title, e.g. a 300 px title and a 200 px popup give an offset
        // of 150 - 100 = 50.
        int offsetX = titleTxt.getWidth() / 2 - contentView.getMeasuredWidth() / 2;//x轴居中
        int offsetY = 10;//距离弹出控件距离
        mPopupWindow.showAsDropDown(titleTxt, offsetX, offsetY);
    }

    /**
     * 获取弹出框内容布局
     */
    private View getPopupWindowContentView() {
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(this).inflate(R.layout.spiner_item_layout, null);
        LinearLayout mContainer = (LinearLayout) contentView.findViewById(R.id.spinner_item_layout);
        for (int i = 0; i < categoryList.size(); i++) {
            final NotesCategory value = categoryList.get(i);
            // The entry whose content is "全部" is not offered as a choice.
            if (value.getContent().equals("全部")) continue;
            TextView menuItem = new TextView(this);
            menuItem.setText(value.getContent());
            menuItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size7));
            menuItem.setTextColor(ContextCompat.getColor(this, R.color.login_text_color));

            menuItem.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams menuItemParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ToolUtil.dp2px(this, 50));
            menuItemParams.gravity = Gravity.CENTER;
            menuItem.setLayoutParams(menuItemParams);
            // The loop index is copied into a final local so the click lambda can read it.
            final int index = i;
            menuItem.setOnClickListener((View e) -> {// 点击每个item
                // Changes only the selected category; the request picks it up at the next save.
                notesCategory = categoryList.get(index);
                titleTxt.setText(notesCategory.getContent());
                Toast.makeText(e.getContext(), "Click " + ((TextView) e).getText(), Toast.LENGTH_SHORT).show();
                if (mPopupWindow != null)
                    mPopupWindow.dismiss();
            });
            mContainer.addView(menuItem);

            // A 1 px divider goes after each entry except the last index of the list.
            if (i != categoryList.size() - 1) {// 当前不是最后一个则添加分割线
                View lineView = new View(this);
                lineView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_desc));
                LinearLayout.LayoutParams lineViewParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1);
                lineView.setLayoutParams(lineViewParams);
                mContainer.addView(lineView);
            }
        }

        return contentView;
    }

    @Override
    public void onItemClick(CustomDialog dialog, View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel:
                dialog.dismiss();
                break;
            case R.id.dialog_confirm: // 登陆
                toLoginPage();
                dialog.dismiss();
                break;

        }
    }

    /**
     * 跳转到登陆界面
     */
    public void toLoginPage() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * 拍照与相册的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored; only RESULT_OK is handled.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA: // 拍照回调
                    // The path comes from the Uri saved in startCamera, because the camera intent
                    // returns no data of its own.
                    if (SDCardUtil.photoUri != null) {
                        pickImage(SDCardUtil.photoUri.getPath());
                        LogUtil.e("file="+ FileUtils.getPath(this,SDCardUtil.photoUri));

                    } else {
                        showShortToast("解析图片出错");
                    }
                    break;
                case ALBUM:
                    mSelected = Matisse.obtainResult(data);
                    // Only a selection of exactly one image is inserted.
                    if (mSelected != null && mSelected.size() == 1) {// 是否成功选择图片
                        pickImage(FileUtils.getPath(this, mSelected.get(0)));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Holds the Uris from the last Matisse result.
     */
    List<Uri> mSelected;
}
