/*
 * Restyles a QR code image passed in by the caller and lets the user save it. On start it asks the
 * server for the style categories of the passed category code, fills a one-row category strip with
 * them, and pages the first category's style thumbnails into a ViewPager with a dot indicator.
 * Tapping a thumbnail either sends its style straight to the server or first opens a color dialog,
 * the photo picker or the camera, and every one of these paths ends in setStyleItem, which
 * replaces imgQrCode and the preview with the returned image. The complete button downloads the
 * current image and opens the completion screen, while the trailing "＋" entry opens the style
 * download screen, whose OK result reloads the categories.
 */
package com.alnora.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.adapter.BaseAdapter;
import com.alnora.adapter.MainCommentImagePager;
import com.alnora.adapter.ViewHolder;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.data.ImageDownloadFile;
import com.alnora.data.ToolShareDialog;
import com.alnora.dialog.LoadingDialogUtils;
import com.alnora.dialog.SelectColorDialog;
import com.alnora.model.QRCodeMode;
import com.alnora.model.QRCodeModeCategory;
import com.alnora.model.QRCodeParmasMode;
import com.alnora.model.QRCodeStyleCategory;
import com.alnora.model.ResponseMode;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.DisplayUtils;
import com.alnora.util.FileUtils;
import com.alnora.util.LogUtil;
import com.alnora.util.SDCardUtil;
import com.alnora.util.ToolUtil;
import com.alnora.view.CalcTopTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The color dialog reports its button taps back through click(View), so the chosen color can be
 * turned into a style request here.
 */
public class QRCodeProcessing extends BaseActivity
        implements SelectColorDialog.OnBtnClickListener {


    @BindView(R.id.processing_nav_type_recycler)
    RecyclerView processingNavTypeRecycler;
    @BindView(R.id.processing_comment_pager)
    ViewPager processingCommentPager;
    @BindView(R.id.indicator_layout)
    LinearLayout indicatorLayout;
    @BindView(R.id.processing_qr_code_img)
    ImageView processingQrCodeImg;
    @BindView(R.id.processing_complete)
    TextView processingComplete;
    @BindView(R.id.processing_cancel)
    TextView processingCancel;
    @BindView(R.id.processing_layout)
    LinearLayout processingLayout;
    @BindView(R.id.processing_bg_title_layout)
    CalcTopTitleView processingBgTitleLayout;
    private LinearLayoutManager mManagerLayout;
    /**
     * Category strip adapter; it is built on the same list object below, so the clear and add
     * calls in getStyleMode show up after notifyDataSetChanged.
     */
    MyAdapter navTypeAdapter;
    List<QRCodeModeCategory> list = new ArrayList<>();
    /**
     * Number of thumbnails per ViewPager page; the default is replaced in initView by a value
     * derived from the screen width.
     */
    int pageSize = 5;
    QRCodeStyleCategory category;
    Dialog requstDialog;
    private String imgQrCode;
    private String contents;
    /**
     * Side of each square thumbnail in pixels, used both for the thumbnail layout and for deriving
     * pageSize.
     */
    int styleModeWidth = 200;
    @Override
    protected int getLayoutId() {
        return R.layout.qr_code_processing;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        toolShareDialog = new ToolShareDialog(this, processingLayout, 0x00);

        // Integer division by thumbnail width plus a small gap, e.g. a 1080 px screen gives 1080 /
        // 205 = 5 thumbnails per page.
        pageSize = DisplayUtils.getScreenWidth(this)/(styleModeWidth+5);
        LogUtil.e("pageSize="+pageSize);
        setSwipeBackEnable(false);
        Bundle bundle=getIntent().getExtras();
        category=new QRCodeStyleCategory();
        if(bundle!=null){
            imgQrCode=bundle.getString("qrCodeImg");
            contents=bundle.getString("contents");
            category=(QRCodeStyleCategory)bundle.getSerializable("category");
        }
        navTypeAdapter = new MyAdapter(this,
                R.layout.qr_code_processing_type_item, list);
        // The response is observed on the main thread, so it cannot arrive before initView
        // returns; the placeholder added below is therefore already in the list when onSuss clears
        // it.
        getStyleMode();
        Glide.with(this).load(imgQrCode).placeholder(R.drawable.dialog_loading).into(processingQrCodeImg);
        // Placeholder with null style data, which the adapter treats as the download action; it
        // stays the only entry when no styles are loaded, for example when getStyleMode returns
        // early for a user without a code.
        list.add(new QRCodeModeCategory("", "", "＋", null));
        // A grid with one span laid out horizontally gives a single scrolling row of category
        // names.
        mManagerLayout = new GridLayoutManager(this, 1);
        mManagerLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        processingNavTypeRecycler.setLayoutManager(mManagerLayout);
        processingNavTypeRecycler.setAdapter(navTypeAdapter);

        processingBgTitleLayout.setTitleTv(category.getContent());
        processingBgTitleLayout.isShowReturnLayout(0x00);
        processingBgTitleLayout.setOnTitleClickListener(v -> {
            switch (v.getId()) {
                case R.id.calc_close_layout:
                    finish();
                    break;
                case R.id.calc_more_layout:
                    toolShareDialog.showDialog();
                    break;
                case R.id.calc_return_layout:
                    finish();
                    break;
            }
        });

        // Created once and reused for every color pick; its confirm button reaches click(View).
        colorDialog=new SelectColorDialog(this);
        colorDialog.setListener(this);
    }
    SelectColorDialog colorDialog;
    /**
     * Needs a logged-in user code; otherwise it shows a toast and sends nothing. The request runs
     * on the io scheduler and its result is handled on the main thread, where the loading dialog
     * is closed on both success and error. Also called again after the style download screen
     * returns OK.
     */
    public void getStyleMode() {
        if(TextUtils.isEmpty(MyApplication.getUserCode())){
            showShortToast("你还没有登录哦");
            return;
        }
        requstDialog = LoadingDialogUtils.createLoadingDialog(this, "获取样式中");
        RetrofitClient.getInstance().setInitial().getApi()
                .getQRCodeModeList(MyApplication.getUUID(),
                        category.getCategoryCode(), MyApplication.getUserCode())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode mode) {
                        LoadingDialogUtils.closeDialog(requstDialog);
                        if (mode.getCode() == 0x00) {
                            List<QRCodeModeCategory> modes = (List<QRCodeModeCategory>) mode.getData();
                            if (modes != null && modes.size() > 0x00) {
                                // The fetched categories fully replace the current entries,
                                // including the earlier "＋" placeholder.
                                list.clear();
                                for (QRCodeModeCategory mod: modes) {
                                    list.add(mod);
                                }
                                // The "＋" entry is re-appended only for a non-empty category code,
                                // so such categories get no download entry.
                                if(!category.getCategoryCode().equals(""))
                                    list.add(new QRCodeModeCategory("", "", "＋", null));
                                // Resets the highlight to the first category, matching the pager
                                // built just below.
                                navTypeAdapter.selectPos = 0x00;
                                // The pager is built only for more than one entry, e.g. one
                                // fetched category plus "＋" gives 2 and builds it, while one
                                // category with an empty code gives 1 and leaves the pager as it
                                // was.
                                if(list.size()>1)
                                setNavTypePager(list.get(0x00));
                                navTypeAdapter.notifyDataSetChanged();
                            }
                        } else
                            showShortToast(mode.getMsg());
                    }

                    @Override
                    public void onErr(Throwable e) {
                        LoadingDialogUtils.closeDialog(requstDialog);
                    }
                });
    }
    /**
     * Last tapped thumbnail; the picker, camera and color dialog return later, and
     * onActivityResult and click read its type from here.
     */
    QRCodeMode qrCodeMode;
    @SuppressLint("NewApi")
    public List<ViewGroup> setViewPagerValue(QRCodeModeCategory category, int pageNumbers){
        List<ViewGroup> groupList = new ArrayList<>();
        List<QRCodeMode> modes=category.getModelData();
        LogUtil.e("modes==="+modes.toString());
        int index = 0,nextIndex=0;
        for (int i = 0; i < pageNumbers; i++) {
            nextIndex+=pageSize;
            LinearLayout layout = new LinearLayout(this);
            LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setLayoutParams(parmas);
            int maxIndex=0;
            // Clamps the last page so it stops at the real number of styles instead of a full
            // page.
            if(nextIndex>modes.size())
                maxIndex = modes.size();
            else
                maxIndex = nextIndex;
            for (int j = index; j < maxIndex; j++) {
                // A final copy of j is needed because the click lambda below captures it and j
                // keeps changing.
                final int itemPosition=j;
                ImageView img = new ImageView(this);
                parmas = new LinearLayout.LayoutParams(styleModeWidth, styleModeWidth);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                parmas.setMargins(ToolUtil.dp2px(this,3),0,ToolUtil.dp2px(this,2),0);
                Glide.with(this).load(modes.get(j).getImgPath()).into(img);
                img.setLayoutParams(parmas);
                img.setOnClickListener(v -> {

                    // Stored before branching so the asynchronous result handlers can reuse this
                    // style's type.
                    qrCodeMode=modes.get(itemPosition);
                    // Three specific style values open the color dialog, the gallery picker or the
                    // camera instead of sending a request; any other value is sent as is.
                    if(modes.get(itemPosition).getStyleVal().equals("IMG18150031820180706922512")){
                        colorDialog.show();
                    }else if(modes.get(itemPosition).getStyleVal().equals("IMG80524033720180706974669")){
                        Intent intent = new Intent(android.content.Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, REQUEST_ALBUM);

                    }else if(modes.get(itemPosition).getStyleVal().equals("IMG77324033720180706136515")){
                        startCamera();
                    }else {
                        // Direct path: the style value, its type and the QR contents from the
                        // intent are sent without a background image.
                        QRCodeParmasMode codeParmasMode=new QRCodeParmasMode();
                        codeParmasMode.setStyleVal(modes.get(itemPosition).getStyleVal());
                        codeParmasMode.setType(modes.get(itemPosition).getType());
                        codeParmasMode.setContents(contents);
                        setStyleItem(codeParmasMode);
                    }
                });
                layout.addView(img);

            }

            // Advances the page start in step with nextIndex, so pages never overlap.
            index+=pageSize;
            groupList.add(layout);
        }

        return groupList;
    }
    /**
     * Request codes that tell onActivityResult which screen is returning.
     */
    private final int REQUEST_ALBUM=0x00;
    private final int REQUEST_PICTURE=0x01;
    private final  int STYLE_DOWNLOAD=0x02;
    /**
     * The output Uri is kept in the static SDCardUtil.photoUri because a camera given EXTRA_OUTPUT
     * writes the photo there, and the result for REQUEST_PICTURE is read back from that field
     * instead of from the returned intent.
     */
    void startCamera(){
        // 点击启动系统相机拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //将拍照文件的Uri给拍摄后输出的MediaStore.EXTRA_OUTPUT
        SDCardUtil.photoUri=Uri.fromFile(new File(SDCardUtil.getFilePhotoImg()));
        intent.putExtra(MediaStore.EXTRA_OUTPUT,SDCardUtil.photoUri);
        startActivityForResult(intent,REQUEST_PICTURE);
    }
    /**
     * Shows a loading dialog and hands the parameters to CommentData.generateORProcessingQRCode.
     * On code 0 the returned map's "qrCodePath" becomes imgQrCode and the new preview; any other
     * code shows the server message, and a network error only closes the dialog.
     */
    public void setStyleItem(QRCodeParmasMode codeParmasMode){

        LogUtil.e("mode=="+codeParmasMode.toString());
        requstDialog = LoadingDialogUtils.createLoadingDialog(this, "二维码制作中");
       new CommentData(){

           @Override
           public <T>void netComplete(T t) {
               LoadingDialogUtils.closeDialog(requstDialog);
               ResponseMode mode=(ResponseMode)t;
               if(mode.getCode()==0x00){
                   Map<String,String> map=(Map<String,String>)mode.getData();
                   // Updating imgQrCode matters because the complete button downloads and forwards
                   // whatever this field holds at tap time.
                   imgQrCode=map.get("qrCodePath");
                   LogUtil.e("qrCodePath="+map.get("qrCodePath"));
                   Glide.with(QRCodeProcessing.this).load(map.get("qrCodePath")).placeholder(R.drawable.dialog_loading).into(processingQrCodeImg);
               }else {
                   showShortToast(mode.getMsg());
               }
           }

           @Override
           public void netErr() {
               LoadingDialogUtils.closeDialog(requstDialog);
           }
       }.generateORProcessingQRCode(codeParmasMode);

    }
    public void setNavTypePager(QRCodeModeCategory category) {
        LogUtil.e("category.size()=="+category.getModelData().size());
        // Ceiling division: 12 styles with pageSize 5 give (12 + 4) / 5 = 3 pages, 10 styles give
        // 2, and 0 styles give 0.
        int pageNumbers = (category.getModelData().size() +pageSize-1) / pageSize;
        LogUtil.e("pageCount="+pageNumbers);
        pagerAdapter = new MainCommentImagePager(setViewPagerValue(category, pageNumbers), processingCommentPager);
        // The new listener's constructor adds its own dots to this layout, so the previous
        // category's dots must be cleared first.
        indicatorLayout.removeAllViews();
        // Removes the previous category's listener so only the current one recolors the dots.
        if(pageChangeListener!=null)
            processingCommentPager.removeOnPageChangeListener(pageChangeListener);
        // The constructor immediately adds one dot per page, with the first dot highlighted.
        pageChangeListener=new DetailsPhotoPagerListener(this, indicatorLayout, pageNumbers);
        processingCommentPager.addOnPageChangeListener(pageChangeListener);
        processingCommentPager.setOffscreenPageLimit(0x01);
        processingCommentPager.setAdapter(pagerAdapter);

    }
    MainCommentImagePager pagerAdapter;
    DetailsPhotoPagerListener pageChangeListener;
    @Override
    protected void setListener() {

    }
    ToolShareDialog toolShareDialog;
    /**
     * Butter Knife routes taps on both buttons to this method.
     */
    @OnClick({R.id.processing_cancel, R.id.processing_complete})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()){
            case R.id.processing_cancel:
                finish();
                break;
            case R.id.processing_complete:
                // The download and the completion screen both use the image path held at this
                // moment.
                ImageDownloadFile.donwloadImg(this,imgQrCode);
                toComplete();
                break;
        }
    }
    public void toComplete() {
        Intent intent=new Intent(this,QRCodeProcessingComplete.class);
        Bundle bundle=new Bundle();
        // The key "imgQrCodePath" is the one QRCodeProcessingComplete reads.
        bundle.putString("imgQrCodePath",imgQrCode);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, leaving the current image unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ALBUM:
                // Album and camera results share one path and differ only in where the image Uri
                // comes from.
                case REQUEST_PICTURE:
                    QRCodeParmasMode codeParmasMode=new QRCodeParmasMode();
                    codeParmasMode.setType(qrCodeMode.getType());
                    codeParmasMode.setContents(contents);
                    // Camera results use the Uri saved by startCamera; album results use the Uri
                    // in the returned intent, or null when no intent came back.
                    Uri mImageCaptureUri = requestCode == REQUEST_PICTURE ? SDCardUtil.photoUri : data != null ? data.getData() : null;
                    if (mImageCaptureUri != null) {
                        // The picked or captured image is sent as a local file path for the
                        // background, with the type of the thumbnail tapped last and no style
                        // value.
                        codeParmasMode.setBgImgFile(FileUtils.getPath(this, mImageCaptureUri));
                        LogUtil.e("file="+FileUtils.getPath(this, mImageCaptureUri));
                        setStyleItem(codeParmasMode);

                    }else
                        showShortToast("解析图片出错");
                    break;
                case STYLE_DOWNLOAD:
                    // The download screen may have added styles, so the category list is fetched
                    // again.
                    getStyleMode();
                    break;
            }
        }
    }

    @Override
    public void click(View view) {
        if(view.getId()==R.id.select_color_determine){
            String color=colorDialog.getSelectColor();
            QRCodeParmasMode codeParmasMode=new QRCodeParmasMode();
            codeParmasMode.setStyleVal(color);
            codeParmasMode.setType(qrCodeMode.getType());
            codeParmasMode.setContents(contents);
            colorDialog.dismiss();
            setStyleItem(codeParmasMode);
        }
    }

    /**
     * Adapter for the category strip; selectPos marks the highlighted row and a tap rebuilds the
     * style pager for that row's category.
     */
    class MyAdapter extends BaseAdapter<QRCodeModeCategory> {
        /**
         * Index of the highlighted category, reset to 0 whenever getStyleMode loads new data.
         */
        int selectPos = 0x00;

        public MyAdapter(Context context, int layoutId, List<QRCodeModeCategory> mDatas) {
            super(context, layoutId, mDatas);
        }

        @SuppressLint("NewApi")
        @Override
        public void convert(ViewHolder holder, QRCodeModeCategory bean, final int position) {
            TextView type_name = (TextView) holder.getView(R.id.processing_type_item_tv);
            type_name.setText(bean.getCtgName());

            if (selectPos == position)
                type_name.setTextColor(ContextCompat.getColor(QRCodeProcessing.this, R.color.theme_color));
            else
                type_name.setTextColor(ContextCompat.getColor(QRCodeProcessing.this, R.color.color_desc));
            // The last entry is treated as the download action only when it is the "＋" entry,
            // which carries no styles.
            if(position==list.size()-1 && bean.getModelData()==null){
             holder.setOnclickListener(R.id.processing_type_item,view->{ toDownLoad();});
            }else
            holder.setOnclickListener(R.id.processing_type_item, v -> {
                // Set before notifyDataSetChanged so every row re-renders with the new highlight.
                selectPos = position;
                setNavTypePager(bean);
                notifyDataSetChanged();
            });
        }
    }
    /**
     * Passes the current category code under "categoryTypeMark"; an OK result under STYLE_DOWNLOAD
     * triggers getStyleMode again.
     */
    public void toDownLoad() {
        Intent intent=new Intent(this,QRCodeStyleDowload.class);
        intent.putExtra("categoryTypeMark",(category.getCategoryCode()));
        startActivityForResult(intent,STYLE_DOWNLOAD);
    }
    /***
     * 图片ViewPager数据变化监听类
     */

    class DetailsPhotoPagerListener implements ViewPager.OnPageChangeListener {
        private Context mContext;
        private LinearLayout mLinearLayout;
        /**
         * Number of dots, equal to the page count of the pager it watches.
         */
        private int mSize;
        private List<ImageView> mDotView;

        public DetailsPhotoPagerListener(Context context,
                                         LinearLayout linearLayout, int size) {
            mContext = context;
            mLinearLayout = linearLayout;
            mSize = size;
            initData();
        }

        /**
         * Adds one dot per page with 10 px side margins; the first starts blue so the indicator
         * matches page 0 before any swipe.
         */
        private void initData() {
            mDotView = new ArrayList<ImageView>();
            for (int i = 0x00; i < mSize; i++) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = 0xa;
                params.rightMargin = 0xa;
                if (i == 0x00)
                    imageView.setBackgroundResource(R.drawable.indicator_normal_blue);
                else
                    imageView.setBackgroundResource(R.drawable.indicator_normal_gray);
                mLinearLayout.addView(imageView, params);
                mDotView.add(imageView);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0x00; i < mSize; i++) {
                // Only the dot whose index equals the page index modulo mSize turns blue, e.g.
                // with 3 pages, selecting page 2 lights dot 2 and grays dots 0 and 1.
                if (position % mSize == i) {
                    mDotView.get(i).setBackgroundResource(
                            R.drawable.indicator_normal_blue);
                } else {
                    mDotView.get(i).setBackgroundResource(
                            R.drawable.indicator_normal_gray);
                }

            }
        }
    }

}
