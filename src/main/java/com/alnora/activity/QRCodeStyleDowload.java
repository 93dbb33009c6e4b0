/*
 * Shows a horizontal list of QR code style categories fetched from the server for the category
 * mark passed in the intent, and lets the user download a style whose status is 0. initView sets
 * up the list and its adapter, routes item-button clicks to downloadStyle, and starts the list
 * request. Both requests run on the io scheduler and deliver replies on the main thread, where
 * they refill the shared categoryList in place and notify the adapter. Any reply to a download
 * sets isFlag, so closing the screen then sets result -1 before finishing.
 */
package com.alnora.activity;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alnora.R;
import com.alnora.adapter.QRCodeDownloadAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.ToolShareDialog;
import com.alnora.dialog.LoadingDialogUtils;
import com.alnora.model.QRCodeDownLoadCategory;
import com.alnora.model.ResponseMode;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.view.CalcTopTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码样式下载
 */
public class QRCodeStyleDowload extends BaseActivity {
    /**
     * Filled by the matching binding class from the layout, before initView runs.
     */
    @BindView(R.id.style_download_title_layout)
    CalcTopTitleView styleDownloadTitleLayout;
    @BindView(R.id.style_download_recycler)
    RecyclerView styleDownloadRecycler;
    private QRCodeDownloadAdapter downloadAdapter;
    /**
     * The adapter holds this same list instance, so every refresh clears and refills it instead of
     * assigning a new list.
     */
    private List<QRCodeDownLoadCategory> categoryList;
    /**
     * Holds a GridLayoutManager with one span, which is a LinearLayoutManager subclass; set
     * horizontal, it lays the items out as a single sideways-scrolling row.
     */
    private LinearLayoutManager mManagerLayout;
    @BindView(R.id.style_mode_download_layout)
    LinearLayout styleModeDownloadLayout;
    ToolShareDialog toolShareDialog;
    /**
     * Becomes true when any download reply reaches onSuss, whatever its code; read only when the
     * close button is pressed.
     */
    private boolean isFlag = false;
    /**
     * Loading dialog of the most recent request; each request overwrites it, and each callback
     * closes whatever the field holds when it runs.
     */
    Dialog requstDialog;
    /**
     * Category filter sent with the list request; null if the intent lacks the extra.
     */
    String categoryTypeMark;

    @Override
    protected int getLayoutId() {
        return R.layout.qr_code_style_download;
    }

    @Override
    protected void initView() {
        toolShareDialog = new ToolShareDialog(this, styleModeDownloadLayout, 0);
        // Must be read before getStyleDownloadList below, which sends it.
        categoryTypeMark = getIntent().getStringExtra("categoryTypeMark");

        mManagerLayout = new GridLayoutManager(QRCodeStyleDowload.this, 1);
        mManagerLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        styleDownloadRecycler.setLayoutManager(mManagerLayout);
        categoryList = new ArrayList<QRCodeDownLoadCategory>();
        // The adapter gets the list reference, so later clears and refills show after
        // notifyDataSetChanged.
        downloadAdapter = new QRCodeDownloadAdapter(this, R.layout.qr_code_style_download_item, categoryList);
        styleDownloadRecycler.setAdapter(downloadAdapter);
        // Only the download button of an item with status 0 starts a download; for example, an
        // item with status 1 does nothing, and status 0 sends its qrCodeType.
        downloadAdapter.setClickListener((v, data) -> {
            if (v.getId()==R.id.style_download_item_btn){
                if (data.getStatus() == 0) {
                    downloadStyle(data.getQrCodeType());
                }
            }
        });
        // Runs after the adapter is attached so the reply has somewhere to show.
        getStyleDownloadList();
        styleDownloadTitleLayout.isShowReturnLayout(View.GONE);
        styleDownloadTitleLayout.setOnTitleClickListener(v -> {
            switch (v.getId()) {
                case R.id.calc_close_layout:
                    if (isFlag) {
                        // -1 is Activity.RESULT_OK, telling the caller a download reply came in.
                        setResult(-1);
                    }
                    finish();
                    break;
                case R.id.calc_more_layout:
                    toolShareDialog.showDialog();
                    break;
            }
        });
    }

    /**
     * 获取样式下载列表
     */
    public void getStyleDownloadList() {
        requstDialog = LoadingDialogUtils.createLoadingDialog(this, "获取模板列表中");
        // Sends the device UUID, the category mark and the user code; replies come back on the
        // main thread.
        RetrofitClient.getInstance().setInitial().getApi()
                .getQRCodeModeDowloadList(MyApplication.getUUID(),categoryTypeMark,MyApplication.getUserCode())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode responseMode) {
                        LoadingDialogUtils.closeDialog(requstDialog);
                        // Code 0 means success; getData is cast unchecked to the category list
                        // type.
                        if (responseMode.getCode() == 0) {
                            List<QRCodeDownLoadCategory> data = (List<QRCodeDownLoadCategory>) responseMode.getData();
                            // A null or empty list leaves the current items on screen unchanged.
                            if (data != null && data.size() > 0) {
                                categoryList.clear();
                                for (QRCodeDownLoadCategory category : data) {
                                    categoryList.add(category);
                                }
                                downloadAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-zero code shows the server's message; the list is left as it
                            // was.
                            showShortToast(responseMode.getMsg());
                        }
                    }

                    @Override
                    public void onErr(Throwable throwable) {
                        // Errors only close the loading dialog, with no message to the user.
                        LoadingDialogUtils.closeDialog(requstDialog);
                    }
                });
    }

    /**
     * 下载样式
     */
    public void downloadStyle(String categoryType) {
        requstDialog = LoadingDialogUtils.createLoadingDialog(this, "下载中");
        // Sends the chosen style's type with the same UUID and user code as the list request.
        RetrofitClient.getInstance().setInitial().getApi()
                .getQRCodeStyleModeDowload(MyApplication.getUUID(), categoryType, MyApplication.getUserCode())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode responseMode) {
                        // Set before the code check, so a failed reply still makes the close
                        // button set the result.
                        isFlag = true;
                        LoadingDialogUtils.closeDialog(requstDialog);
                        if (responseMode.getCode() == 0) {
                            // The reply is the refreshed list, with the downloaded item's new
                            // status.
                            categoryList.clear();
                            // Unlike the list request, an empty reply here leaves the list empty.
                            categoryList.addAll((List<QRCodeDownLoadCategory>) responseMode.getData());
                            downloadAdapter.notifyDataSetChanged();
                        } else {
                            showShortToast(responseMode.getMsg());
                        }
                    }
                    @Override
                    public void onErr(Throwable throwable) {
                        // Errors close the dialog but leave isFlag untouched.
                        LoadingDialogUtils.closeDialog(requstDialog);
                    }
                });
    }
    /**
     * The remaining base-class hooks are empty; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void widgetClick(View view) {

    }
}
