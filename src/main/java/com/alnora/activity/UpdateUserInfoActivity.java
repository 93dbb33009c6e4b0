/*
 * Lets the signed-in user edit nickname, sex, birthday, signature and avatar, starting from the
 * UserInfo held by MyApplication and submitting all edits in one multipart request. initView fills
 * the widgets from that UserInfo and builds the sex and avatar bottom dialogs, and initData builds
 * the birthday picker. An avatar comes from the camera or album followed by a UCrop square crop,
 * or from the icon library screen, and each path ends in onActivityResult setting avatarPath. On
 * the title's right button, isSendUpdate compares the widget values with the stored user, and
 * setCompenlte checks lengths and sends. A successful reply replaces the cached user in memory and
 * in local storage and finishes with RESULT_OK.
 */
package com.alnora.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.LocalShareInfo;
import com.alnora.dialog.BottomHeadDialog;
import com.alnora.model.ResponseMode;
import com.alnora.model.User;
import com.alnora.model.UserInfo;
import com.alnora.net.CommRetrofit;
import com.alnora.net.RetrofitClient;
import com.alnora.util.LogUtil;
import com.alnora.util.SDCardUtil;
import com.alnora.util.SendCameraPermission;
import com.alnora.util.ToolUtil;
import com.alnora.view.CustomDatePicker;
import com.alnora.view.DetailTopNavTitleView;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 修改用户的信息
 */
public class UpdateUserInfoActivity extends BaseActivity {
    @BindView(R.id.update_user_title)
    DetailTopNavTitleView topNavTitleView;
    @BindView(R.id.nikname_txt)
    EditText niknameTxt;
    @BindView(R.id.user_info_nikname)
    ImageView userInfoNikname;
    @BindView(R.id.nikname_layout)
    RelativeLayout niknameLayout;
    @BindView(R.id.user_info_sex_layout)
    RelativeLayout userInfoSexLayout;
    @BindView(R.id.user_info_birthday_layout)
    RelativeLayout userInfoBirthdayLayout;
    @BindView(R.id.update_user_sign_txt)
    EditText userSignTxt;
    @BindView(R.id.browse_history_layout)
    LinearLayout browseHistoryLayout;
    @BindView(R.id.head_img_icon_view)
    ImageView headImageIconView;
    @BindView(R.id.head_img_pic_view)
    ImageView headImagePicView;
    @BindView(R.id.user_sex_txt)
    TextView userSexTxt;
    @BindView(R.id.user_birthday_txt)
    TextView userBirthDay;
    @BindView(R.id.update_user_id_txt)
    TextView userIdTxt;


    /**
     * Created in setDateDialog, which initData calls; it stays null until then.
     */
    private CustomDatePicker datePicker;
    /**
     * time is the current moment as yyyy-MM-dd HH:mm and date is its date part; avatarPath is the
     * avatar being edited: the stored headportrait, a string picked from the icon library, or a
     * local cropped-file path.
     */
    private String time ,date,avatarPath="";
    /**
     * Shared cached user taken from MyApplication; isSendUpdate and setCompenlte read it, and
     * onNext replaces its User.
     */
    private UserInfo userInfo;

    //Dialog
    BottomHeadDialog headDialog,sexDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.updata_user_info;
    }

    @Override
    protected void initView() {
        // The dialogs are built first. setHeadDialog's listener reads cameraPermission only when
        // an item is tapped, so assigning it at the end of this method is enough.
        setSexDialog();
        setHeadDialog();
        userInfo=MyApplication.getUserInfo();

        if(userInfo!=null){
            niknameTxt.setText(userInfo.getUser().getUserName());
            // A stored sex of 0 shows 男 and any other value shows 女, which sexToint maps back to
            // 1; a stored 2 therefore reads as a change in isSendUpdate.
            if(userInfo.getUser().getSex()==0){
                userSexTxt.setText("男");
            }else{
                userSexTxt.setText("女");
            }
            userIdTxt.setText("ID:"+userInfo.getUser().getId());
            userSignTxt.setText(userInfo.getUser().getPersonSignature());
            userBirthDay.setText(userInfo.getUser().getBirthday());
            avatarPath=userInfo.getUser().getHeadportrait();
            // A marker in the avatar string picks the view: USER_IMG loads into the picture view
            // and MODEL_IMG into the icon view. A string with neither marker leaves both views as
            // the layout set them.
            if(avatarPath.contains("USER_IMG")){
                headImageIconView.setVisibility(View.GONE);
                headImagePicView.setVisibility(View.VISIBLE);
                Glide.with(this).load(avatarPath).into(headImagePicView);
            }else if(avatarPath.contains("MODEL_IMG")){
                headImageIconView.setVisibility(View.VISIBLE);
                headImagePicView.setVisibility(View.GONE);
                Glide.with(this).load(avatarPath).into(headImageIconView);
            }
        }
        setTopTitle();

        // Permission handling is delegated to SendCameraPermission, and its startCamera callback
        // launches the camera intent from this screen.
        cameraPermission = new SendCameraPermission(this) {
            @Override
            public void startCamera() {
                UpdateUserInfoActivity.this.startCamera();
            }
        };


    }

    @Override
    protected void initData() {
        setDateDialog();
    }

    @OnClick({R.id.head_img_icon_view, R.id.head_img_pic_view,R.id.user_info_sex_layout,R.id.user_info_birthday_layout})
    @Override
    protected void widgetClick(View v) {
        // Both avatar views open the same chooser dialog.
        switch (v.getId()) {
            case R.id.head_img_icon_view:
            case R.id.head_img_pic_view:
                headDialog.showBottomheadDialog();
                break;
            case R.id.user_info_birthday_layout:
                //底部设置日期
                datePicker.show(date);
                break;
            case R.id.user_info_sex_layout:
                sexDialog.showBottomheadDialog();
                break;
        }

    }

    @Override
    protected void setListener() {

    }


    /**
     * 设置标题
     */
    public void setTopTitle(){
        topNavTitleView.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
            @Override
            public void onRightClick() {
                // Submits only when ToolUtil.isRepeatClick() returns true and some field differs
                // from the stored user. Otherwise the right button closes the screen without
                // saving, and the edits are discarded.
                if(ToolUtil.isRepeatClick()&&isSendUpdate()){
                    setCompenlte();
                }else{
                  finish();
                }


            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    /**
     * 当前性别
     * @return
     */
    public int sexToint(){
        // The label is the only place the chosen sex is kept, so it is read back from there: 女
        // gives 1 and anything else gives 0.
        if(userSexTxt.getText().toString().equals("女")){
            return 1;
        }else{
          return 0;
        }
    }

    /**
     *   //是否触发提交修改请求
     * @return
     */
    public boolean isSendUpdate(){
        // Each check sets the flag on its own and logs the differing pair, so a single difference
        // is enough to submit.
        User user=userInfo.getUser();
        boolean sendUpdate=false;
        if(!user.getUserName().equals(niknameTxt.getText().toString())){
            LogUtil.e("userName="+user.getUserName()+"niknameTxt="+niknameTxt.getText().toString());
            sendUpdate=true;
        }
        // An empty birthday label never counts as a change, so clearing a stored birthday is not
        // detected here.
        if(!TextUtils.isEmpty(userBirthDay.getText())){
            if(!userBirthDay.getText().toString().equals(user.getBirthday()))
            {
                LogUtil.e("getBirthday="+user.getBirthday()+"userBirthDay="+userBirthDay.getText().toString());
                sendUpdate=true;
            }
        }
        if(user.getSex()!=sexToint()){
            LogUtil.e("sexToint="+sexToint()+"getSex="+user.getSex() );
            sendUpdate=true;
        }

        // Signature counts only when the edited text is non-empty, stored or not. Clearing it does
        // not by itself trigger a send. The edited text is compared trimmed.
        if (!TextUtils.isEmpty(userSignTxt.getText())){
                if(!userSignTxt.getText().toString().trim().equals(user.getPersonSignature())){
                    LogUtil.e("userSignTxt="+userSignTxt.getText().toString()+"getPersonSignature="+user.getPersonSignature());
                    sendUpdate=true;
                }
        }
        // avatarPath starts equal to the stored headportrait, so only a completed library pick or
        // crop makes this true.
        if(!user.getHeadportrait().equals(avatarPath)){
            LogUtil.e("avatarPath="+avatarPath+"getHeadportrait="+user.getHeadportrait());
            sendUpdate=true;
        }

        return sendUpdate;
    }

    public void setCompenlte(){
        // Lengths are counted in chars before anything is sent. A 7-char nickname or a 61-char
        // signature shows a toast and returns, and the screen stays open.
        if( userSignTxt.getText().toString().length()>60){
            showShortToast("长度不得超过60");
            return;
        }
        if( niknameTxt.getText().toString().length()>6){
            showShortToast("长度不得超过6");
            return;
        }

        LogUtil.e("提交修改");
        MultipartBody.Part body = null;
        String headportrait = userInfo.getUser().getHeadportrait();
        // An empty avatarPath sends the stored headportrait and no file part.
        if(!TextUtils.isEmpty(avatarPath)){

            if(ToolUtil.isUrl(avatarPath)){
                // A URL goes out as the headportrait text field. The cached user takes it only
                // from the server's reply.
                headportrait = avatarPath;
            }else {
                // Any other non-empty value, such as a crop result, is taken as a local file path
                // and uploaded as part "file"; headportrait then keeps the stored value.
                LogUtil.e("avatarPath="+avatarPath);
                File file = new File(avatarPath);
                LogUtil.e("file="+file.getPath());
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);
                body =
                        MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            }
        }

        LogUtil.e("唯一Id"+MyApplication.getUUID());
        // Every field is sent whether or not it changed, each as its own RequestBody; body stays
        // null when no file is attached.
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("userName",CommRetrofit.toRequestBody(niknameTxt.getText().toString()));
        params.put("birthday",CommRetrofit.toRequestBody(userBirthDay.getText().toString().trim()));
        params.put("sex",CommRetrofit.toRequestBody(sexToint()+""));
        params.put("headportrait",CommRetrofit.toRequestBody(headportrait));
        params.put("personSignature",CommRetrofit.toRequestBody(userSignTxt.getText().toString()));

        params.put("phone",CommRetrofit.toRequestBody(userInfo.getUser().getPhone()));
        params.put("loginCode",CommRetrofit.toRequestBody(MyApplication.getUUID()));
        // userCode is added only when the cached user has a non-empty one.
        if(userInfo!=null&&!TextUtils.isEmpty(userInfo.getUser().getUserCode())){
            params.put("userCode",CommRetrofit.toRequestBody(userInfo.getUser().getUserCode()));
        }

        // The request runs on an IO thread and its result arrives on the main thread, where the
        // widgets and finish() may be touched.
        RetrofitClient.getInstance().setInitial().getApi().updateUserInfo(params,body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())  //互不干扰- -
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(d.toString().equals("0")){
                            LogUtil.e("请求=="+d.toString());
                        }
                    }

                    @Override
                    public void onNext(ResponseMode mode) {
                        // Only code 0 is acted on. Any other code, like onError, only logs, so the
                        // screen stays open with the edits intact.
                        if(mode.getCode()==0){
                            try {
                                // The reply's data is cast to User, replaces the cached user, is
                                // saved under UserInfo/user, and MyApplication gets the same
                                // object. An exception in any of these steps is printed and skips
                                // the remaining steps, including finish.
                                userInfo.setUser((User) mode.getData());
                                LocalShareInfo.saveObject(UpdateUserInfoActivity.this,"UserInfo","user",new UserInfo((User) mode.getData(),null));
                                MyApplication.setUserInfo(userInfo);
                                UpdateUserInfoActivity.this.setResult(Activity.RESULT_OK);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtil.e("请求成功=="+mode.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("请求错误="+e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e("请求成功");
                    }
                });
    }



    /**
     * 设置日期选择弹窗
     */
    public void setDateDialog() {
        // 日期格式为yyyy-MM-dd
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // Splitting on the space keeps the yyyy-MM-dd part. That part is the picker's opening
        // date, and time is its latest selectable moment.
        date=time.split(" ")[0];
        datePicker = new CustomDatePicker(this, "请选择日期", new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(String time) {
                // The selected value is cut at its first space, so the label holds only the date,
                // in the form later sent as birthday.
                userBirthDay.setText(time.split(" ")[0]);
            }
        },"1960-01-01 00:00", time,0);

        //不显示时和分
        datePicker.showSpecificTime(false);
        datePicker.setIsLoop(false);
        //天和月循环滚动
        datePicker.setDayIsLoop(true);
        datePicker.setMonIsLoop(true);
    }

    /**
     * 设置性别
     */
    public void setSexDialog(){
        // The item's position indexes this same list, so the label gets exactly 男 or 女, the two
        // strings sexToint knows.
        List<String> list_dialog = new ArrayList<>();
        list_dialog.add("男");
        list_dialog.add("女");
        sexDialog = new BottomHeadDialog(this,list_dialog);
        sexDialog.setMenuItem((view, item, position) -> {
            userSexTxt.setText(list_dialog.get(position));
        });

    }


    public void setHeadDialog(){
        // The tapped item's text, not its position, picks the action, so renaming an entry here
        // also means changing the comparisons below.
        List<String> list_dialog = new ArrayList<>();
        list_dialog.add("相机");
        list_dialog.add("相册");
        list_dialog.add("头像库");
        headDialog = new BottomHeadDialog(this,list_dialog);
        headDialog.setMenuItem((view, item, position) -> {
            String  content=list_dialog.get(position);
            if (content.equals("相机")) {
                cameraPermission.checkPermission();
            }else if(content.equals("相册")){
                setCrop();
            }else if(content.equals("头像库")){
                toChooseIcon();
            }
        });

    }

    /**
     * Request codes for startActivityForResult. They must differ from each other and from
     * UCrop.REQUEST_CROP for onActivityResult to route each result.
     */
    public static final  int CAMERA=1;
    public static final int ALBUM=2;
    public static final int REQUEST_CODE_CHOOSE = 3;
    SendCameraPermission cameraPermission;

    /**
     * Album picks returned by Matisse; setCropFile(1) crops the first entry.
     */
    List<Uri> mSelected;

    /**
     * 跳转到修改头像
     */
    void toChooseIcon(){
        startActivityForResult(new Intent(this,ChooseIconActivity.class), REQUEST_CODE_CHOOSE);
    }

    /**
     * 设置相册截图
     */
    void setCrop(){
        // Opens the Matisse picker limited to one image; its result arrives in onActivityResult
        // under ALBUM.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .theme(R.style.Matisse_Dracula)
                .forResult(ALBUM);
    }


    /**
     * 打开相机
     */
    void startCamera(){
        Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo goes to the avatar photo file, where setCropFile finds it after the camera
        // returns, even to a screen re-created meanwhile.
        SDCardUtil.photoUri= Uri.fromFile(new File(SDCardUtil.getFilePhoto()));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, SDCardUtil.photoUri);
        startActivityForResult(intent,CAMERA);

    }

    /**
     * 通用 获取裁剪的文件
     */

    void setCropFile(int packageCode){
        // The crop target is also kept in the static SDCardUtil.cropUri, and onDestroy clears it
        // along with photoUri.
        SDCardUtil.cropUri=Uri.fromFile(new File(SDCardUtil.getFilePhotoCropImg()));
        Uri sourceUri=Uri.fromFile(new File(SDCardUtil.getFilePhoto()));
        // packageCode 1 crops the album pick, and any other value crops the camera photo file.
        if(packageCode==1){
            sourceUri=mSelected.get(0);
        }


        UCrop.Options options=new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this,R.color.theme_color));
        options.setActiveWidgetColor(ContextCompat.getColor(this,R.color.theme_color));

        // A 20:20 ratio gives a square crop, scaled down to at most 500 by 500 pixels; the result
        // returns under UCrop.REQUEST_CROP.
        UCrop.of(sourceUri,SDCardUtil.cropUri).withOptions(options)
                .withAspectRatio(20,20)
                .withMaxResultSize(500, 500)
                .start(this);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("ddddssssssssssss");
        // Each branch handles one step of the avatar flow: a library result is final, album and
        // camera results lead into a crop, and the crop result is final.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE: {
                    avatarPath=data.getStringExtra("image");
                    headImageIconView.setVisibility(View.VISIBLE);
                    headImagePicView.setVisibility(View.GONE);
                    Glide.with(UpdateUserInfoActivity.this).load(avatarPath).into(headImageIconView);
                    break;
                }
                case ALBUM: {
                    mSelected = Matisse.obtainResult(data);
                    // Cropping starts only when exactly one Uri came back.
                    if (mSelected != null && mSelected.size() == 1) {
                        setCropFile(1);
                    }
                    break;
                }
                case CAMERA: {
                    LogUtil.e("ddddddd");
                    setCropFile(0);
                    break;
                }
                // 剪切图片返回
                case UCrop.REQUEST_CROP: {
                    // The crop output's file path becomes avatarPath, which setCompenlte then
                    // uploads as a file part.
                    final Uri resultUri = UCrop.getOutput(data);
                    avatarPath=resultUri.getPath();
                    //设置显示的图片
                    headImageIconView.setVisibility(View.GONE);
                    headImagePicView.setVisibility(View.VISIBLE);
                    Glide.with(this).load(avatarPath).into(headImagePicView);
                    LogUtil.e("截图=="+resultUri.getPath());

                    break;
                }
            }

        }else {
            // Any result other than RESULT_OK, including a cancelled crop, reloads the current
            // avatarPath into the icon view.
            Glide.with(UpdateUserInfoActivity.this).load(avatarPath).into(headImageIconView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static Uris are cleared so that a later screen does not pick up this one's photo or
        // crop paths.
        SDCardUtil.cropUri=null;
        SDCardUtil.photoUri=null;

    }

}
