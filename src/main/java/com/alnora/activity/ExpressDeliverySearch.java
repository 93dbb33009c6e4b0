/*
 * Lets a user look up a parcel by typing a tracking number or scanning one, and shows its tracking
 * steps. initView attaches two RecyclerViews to lists kept here: historyModes for past lookups and
 * resultList for the steps. It then loads the history and shows the search page. A search button
 * press and a scan result end the same way: resultList is refilled from an ExpressMode,
 * setResultValue shows the number, and setShowPageResult(1) switches to the results page. The
 * title bar's return button switches back to page 0 and clears the input.
 */
package com.alnora.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.adapter.ExpressHistoryAdapter;
import com.alnora.adapter.ExpressResultAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.data.ToolShareDialog;
import com.alnora.dialog.LoadingDialogUtils;
import com.alnora.model.ExpressHistoryMode;
import com.alnora.model.ExpressMode;
import com.alnora.model.ResponseMode;
import com.alnora.util.ToolUtil;
import com.alnora.view.CalcTopTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递查询
 */

public class ExpressDeliverySearch extends BaseActivity {

    @BindView(R.id.express_delivery_title_layout)
    CalcTopTitleView expressDeliveryTitleLayout;

    @BindView(R.id.express_delivery_input)
    EditText expressDeliveryInput;//快递号输入框

    @BindView(R.id.express_delivery_scan)
    RelativeLayout expressDeliveryScan;//扫一扫按钮

    @BindView(R.id.express_delivery_btn)
    Button expressDeliveryBtn;// 查询快递按钮

    @BindView(R.id.express_delivery_recycler)
    RecyclerView expressDeliveryRecycler;//搜索历史记录列表

    @BindView(R.id.express_search_page)
    LinearLayout expressSearchPage;//查询首页 搜索 扫一扫 历史

    @BindView(R.id.express_search_number_img)
    ImageView expressSearchNumberImg;//快递公司图标

    @BindView(R.id.express_search_number)
    TextView expressSearchNumber;//返回快递号

    @BindView(R.id.express_result_recycler)
    RecyclerView expressResultRecycler;//快递查询结果列表

    @BindView(R.id.express_search_result)
    LinearLayout expressSearchResult;//快递结果列表

    @BindView(R.id.express_delivery_layout)
    LinearLayout expressDeliveryLayout;

    /**
     * Rows for the history list. It is created in initView, passed to historyAdapter, and refilled
     * in place by exptressHistory.
     */
    List<ExpressHistoryMode> historyModes;

    /**
     * Tracking steps for the results page. This is the same list passed to resultAdapter in
     * initView, and each lookup clears and refills it rather than replacing it before notifying.
     */
    List<ExpressMode.ExpressItem> resultList;

    ExpressHistoryAdapter historyAdapter;

    /**
     * Holds the last lookup result, and setResultValue reads its number. It is replaced by either
     * the server reply or the scanner's returned extra.
     */
    ExpressMode expressMode;

    ExpressResultAdapter resultAdapter;

    Dialog requstDialog;

    ToolShareDialog toolShareDialog;

    /**
     * Request code for the scanner activity; onActivityResult ignores any result that carries
     * another code.
     */
    private final int REQUEST_SCAN = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.express_delivery_search;
    }

    @Override
    protected void initView() {
        toolShareDialog = new ToolShareDialog(this, expressDeliveryLayout, 12);
        setShowPageResult(0);
        resultList = new ArrayList<>();
        historyModes = new ArrayList<>();
        expressResultRecycler.setLayoutManager(new LinearLayoutManager(this));
        expressDeliveryRecycler.setLayoutManager(new LinearLayoutManager(this));

        historyAdapter = new ExpressHistoryAdapter(this, R.layout.express_history_item, historyModes);
        expressMode = new ExpressMode();
        resultAdapter = new ExpressResultAdapter(this, R.layout.express_item_layout, resultList);
        expressDeliveryRecycler.setAdapter(historyAdapter);
        expressResultRecycler.setAdapter(resultAdapter);
        // Loads past lookups only after the history adapter is attached, so the reply can notify
        // it.
        exptressHistory();

        expressDeliveryTitleLayout.setOnTitleClickListener(v -> {
            switch (v.getId()) {
                case R.id.calc_close_layout:  //关闭
                    finish();
                    break;
                // Return leaves the results page and clears the typed number. resultList keeps the
                // old steps until the next lookup replaces them.
                case R.id.calc_return_layout:  //返回
                    setShowPageResult(0);
                    expressDeliveryInput.setText("");
                    break;
                case R.id.calc_more_layout:  //更多
                    toolShareDialog.showDialog();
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

    @OnClick({R.id.express_delivery_scan, R.id.express_delivery_btn})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.express_delivery_scan: //扫一扫
                toScanner();
                break;
            case R.id.express_delivery_btn: //快递查询
                // Both conditions must hold. An empty input sends nothing, and the search also
                // waits on ToolUtil.isRepeatClick() returning true.
                if (!TextUtils.isEmpty(expressDeliveryInput.getText()) && ToolUtil.isRepeatClick()) {
                    sendSearchExpress(expressDeliveryInput.getText().toString());
                }
                break;
        }
    }


    /**
     * 快递查询记录列表
     */
    public void exptressHistory() {
        CommentData data = new CommentData() {
            @Override
            public <T> void netComplete(T t) {
                ResponseMode mode = (ResponseMode) t;
                // Only code 0 counts as success. Any other code shows the server message and
                // leaves the list as it was.
                if (mode.getCode() == 0) {
                    List<ExpressHistoryMode> modes = (List<ExpressHistoryMode>) mode.getData();
                    // A null or empty reply keeps the previous rows, though the adapter is still
                    // notified; on the first load those rows are the empty list.
                    if (modes != null && modes.size() > 0) {
                        historyModes.clear();
                        for (ExpressHistoryMode modes1 : modes) {
                            historyModes.add(modes1);
                        }
                    }
                    historyAdapter.notifyDataSetChanged();
                } else {
                    showShortToast(mode.getMsg());
                }
            }

            // A network failure shows nothing here, and the history list stays as it was.
            @Override
            public void netErr() {

            }
        };
        data.expressHistory(MyApplication.getUserCode());
    }

    /**
     * 设置显示页面
     *
     * @param index
     */
    public void setShowPageResult(int index) {
        // Index 0 shows the search page and hides the return button. Any other value, such as 1,
        // shows the results page with the return button.
        if (index == 0) {
            expressDeliveryTitleLayout.isShowReturnLayout(View.GONE);
            expressSearchPage.setVisibility(View.VISIBLE);
            expressSearchResult.setVisibility(View.GONE);
        } else {
            expressDeliveryTitleLayout.isShowReturnLayout(View.VISIBLE);
            expressSearchPage.setVisibility(View.GONE);
            expressSearchResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置查询结果
     */
    public void setResultValue() {
        expressSearchNumber.setText(expressMode.getNumber());
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * 发送查询快递
     */
    public void sendSearchExpress(String number) {
        // The loading dialog is closed in both callbacks, so it stays up until the request either
        // completes or fails.
        requstDialog = LoadingDialogUtils.createLoadingDialog(this, "查询中");
        CommentData data = new CommentData() {
            @Override
            public <T> void netComplete(T t) {
                LoadingDialogUtils.closeDialog(requstDialog);
                ResponseMode mode = (ResponseMode) t;
                // On success the steps replace resultList before the page switch, so the results
                // page opens with the new data. On a non-zero code a toast appears and the search
                // page stays.
                if (mode.getCode() == 0) {
                    expressMode = (ExpressMode) mode.getData();
                    resultList.clear();
                    for (ExpressMode.ExpressItem item : expressMode.getList()) {
                        resultList.add(item);
                    }
                    setResultValue();
                    setShowPageResult(1);
                } else {
                    showShortToast(mode.getMsg());
                }
            }

            @Override
            public void netErr() {
                LoadingDialogUtils.closeDialog(requstDialog);
            }
        };
        data.expressSearch(number);
    }

    /**
     * 跳转扫一扫
     */
    public void toScanner() {
        // The 'scanType' extra tells the scanner that an express lookup is wanted. Its reply comes
        // back through onActivityResult under REQUEST_SCAN.
        Intent openCameraIntent = new Intent(this, QRCodeScanner.class);
        Bundle bundle = new Bundle();
        bundle.putString("scanType", "express");
        openCameraIntent.putExtras(bundle);
        startActivityForResult(openCameraIntent, REQUEST_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with this request code and non-null data is used. The ExpressMode read
        // from the 'expressMode' extra is then shown exactly as a typed search would be.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SCAN && data != null) {
                expressMode = (ExpressMode) data.getExtras().getSerializable("expressMode");
                resultList.clear();
                for (ExpressMode.ExpressItem item : expressMode.getList()) {
                    resultList.add(item);
                }
                setResultValue();
                setShowPageResult(1);
            }
        }
    }
}
