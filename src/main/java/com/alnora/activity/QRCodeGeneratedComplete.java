/*
 * Shows the QR code image and text passed in the starting intent, then loads the style categories
 * from the server. It builds one tappable row per category, and a tap opens QRCodeProcessing with
 * the image, text and chosen category. initView reads the extras and sets up the title bar and
 * share dialog before initData starts the request, which follows BaseActivity's call order. The
 * close, return and new buttons all just finish the activity.
 */
package com.alnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.ToolShareDialog;
import com.alnora.model.QRCodeStyleCategory;
import com.alnora.model.ResponseMode;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.LogUtil;
import com.alnora.view.CalcTopTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 二维码生成完成：显示生成的二维码和内容，列出美化样式分类（点击进入 QRCodeProcessing），
 * “再生成一个”回到生成页面。
 */
public class QRCodeGeneratedComplete extends BaseActivity {

    @BindView(R.id.gc_title_layout)
    CalcTopTitleView gcTitleLayout;
    @BindView(R.id.gc_code_img)
    ImageView gcCodeImg;
    @BindView(R.id.gc_contents_tv)
    TextView gcContentsTv;
    @BindView(R.id.gc_style_layout)
    LinearLayout gcStyleLayout;
    @BindView(R.id.gc_new_btn)
    Button gcNewBtn;
    @BindView(R.id.gc_layout)
    LinearLayout gcLayout;

    /**
     * Passed to Glide as the image to load and forwarded unchanged to QRCodeProcessing. Like
     * contents, it stays null when the intent has no extras.
     */
    private String qrCodeImg;
    private String contents;
    ToolShareDialog toolShareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.qr_code_generated_complete;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key read here is "QRCodeImg" with a capital Q, while toProcessing writes
            // "qrCodeImg". Each must match the key its counterpart activity uses.
            qrCodeImg = bundle.getString("QRCodeImg");
            contents = bundle.getString("contents");
        }
        // The placeholder drawable shows until Glide finishes loading.
        Glide.with(this).load(qrCodeImg).placeholder(R.drawable.dialog_loading).into(gcCodeImg);
        // A missing contents value is shown as an empty string rather than passed to setText as
        // null.
        gcContentsTv.setText(contents == null ? "" : contents);
        toolShareDialog = new ToolShareDialog(this, gcLayout, 0x00);
        // The close and return items both finish the activity. The more item opens the share
        // dialog created just above, so that dialog must exist before this listener can fire.
        gcTitleLayout.setOnTitleClickListener(v -> {
            switch (v.getId()) {
                case R.id.calc_close_layout:
                case R.id.calc_return_layout:
                    finish();
                    break;
                case R.id.calc_more_layout:
                    toolShareDialog.showDialog();
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        getStyleCategory();
    }

    @Override
    protected void setListener() {

    }

    /**
     * 获取美化样式分类，每个分类一行，点击进入美化页面
     */
    public void getStyleCategory() {
        // The request runs on the io scheduler. Results are delivered on the main thread because
        // onSuss adds views and shows toasts.
        RetrofitClient.getInstance().setInitial().getApi()
                .getQRCodeStyleCategory(MyApplication.getUUID())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode mode) {
                        // Code 0 with non-null data counts as success. Any other code, or null
                        // data, shows the server message and leaves the rows already shown
                        // unchanged.
                        if (mode.getCode() != 0x00 || mode.getData() == null) {
                            showShortToast(mode.getMsg());
                            return;
                        }
                        // Clearing first keeps a repeated call from appending a second set of
                        // rows.
                        gcStyleLayout.removeAllViews();
                        // density turns dp into pixels. For example, at density 3.0 each row is 44
                        // × 3 = 132 px high with a 30 px top margin, and the cast truncates any
                        // fraction.
                        float density = getResources().getDisplayMetrics().density;
                        // mode.getData() is cast without a check. Its elements must be
                        // QRCodeStyleCategory objects, or the loop throws ClassCastException.
                        for (QRCodeStyleCategory category : (List<QRCodeStyleCategory>) mode.getData()) {
                            TextView item = new TextView(QRCodeGeneratedComplete.this);
                            item.setText(category.getContent());
                            item.setTextSize(15);
                            item.setTextColor(ContextCompat.getColor(QRCodeGeneratedComplete.this, R.color.theme_color));
                            item.setGravity(Gravity.CENTER);
                            item.setBackgroundResource(R.drawable.btn_border_bg);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (44 * density));
                            lp.topMargin = (int) (10 * density);
                            // Each lambda captures the category of its own loop pass, so every row
                            // opens QRCodeProcessing with its own category.
                            item.setOnClickListener(v -> toProcessing(category));
                            gcStyleLayout.addView(item, lp);
                        }
                    }

                    @Override
                    public void onErr(Throwable e) {
                        // On a request failure the code logs the message and shows a network error
                        // toast. Existing rows are left alone.
                        LogUtil.e("getQRCodeStyleCategory==" + e.getMessage());
                        showShortToast("网络错误");
                    }
                });
    }

    /**
     * 进入美化页面：QRCodeProcessing 读取 "qrCodeImg"、"contents" 和 "category"
     */
    public void toProcessing(QRCodeStyleCategory category) {
        // Puts the image string, contents and the Serializable category under the keys
        // "qrCodeImg", "contents" and "category". Either string may be null if this activity got
        // no extras.
        Intent intent = new Intent(this, QRCodeProcessing.class);
        Bundle bundle = new Bundle();
        bundle.putString("qrCodeImg", qrCodeImg);
        bundle.putString("contents", contents);
        bundle.putSerializable("category", category);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The binding class also routes gc_new_btn clicks here, so this switch must cover that id.
     */
    @OnClick({R.id.gc_new_btn})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.gc_new_btn:
                // 回到生成页面再生成一个
                finish();
                break;
        }
    }
}
