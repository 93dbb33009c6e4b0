/*
 * Shows how many contacts the device and the cloud hold, uploads the device contacts as a new
 * backup, and lists past backups that can be restored or deleted. On start, initView requests the
 * cloud summary and the version list. onResume rereads the device contacts, encrypting each phone
 * field and adding the user code, so the backup button can send that prepared list as JSON.
 * Tapping a history row stores its index in historyPosition, which the restore menu and the delete
 * request both read later. Restores write contacts on a worker thread and report back through the
 * handler, which closes the loading dialog and refreshes the local count.
 */
package com.alnora.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.alnora.R;
import com.alnora.adapter.BaseAdapter;
import com.alnora.adapter.ViewHolder;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.data.ContactUtil;
import com.alnora.data.ToolShareDialog;
import com.alnora.dialog.BottomHeadDialog;
import com.alnora.dialog.CustomDialog;
import com.alnora.dialog.LoadingDialogUtils;
import com.alnora.dialog.SendNetDialog;
import com.alnora.model.ContactMode;
import com.alnora.model.ContactsVersionNum;
import com.alnora.model.ResponseMode;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.AesEncodeUtil;
import com.alnora.util.DensityUtil;
import com.alnora.util.JsonUtils;
import com.alnora.util.LogUtil;
import com.alnora.util.Permission;
import com.alnora.util.ToolUtil;
import com.alnora.view.CalcTopTitleView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the prompt dialog's click callback, so tapping the success prompt dismisses it before
 * the delayed close message arrives.
 */
public class ContactsActivity extends BaseActivity implements CustomDialog.OnCenterItemClickListener {
    @BindView(R.id.contacts_title_layout)
    CalcTopTitleView contactsTitleLayout;
    @BindView(R.id.contacts_this_phone_num)
    TextView contactsThisPhoneNum;
    @BindView(R.id.contacts_cloud_num)
    TextView contactsCloudNum;
    @BindView(R.id.contacts_img)
    ImageView contactsImg;
    @BindView(R.id.contacts_backup_btn)
    Button contactsBackupBtn;
    @BindView(R.id.contacts_download_cloud)
    Button contactsDownloadCloud;
    @BindView(R.id.contacts_before_tv)
    TextView contactsBeforeTv;
    @BindView(R.id.contact_pager)
    LinearLayout contactPager;
    @BindView(R.id.contact_history)
    LinearLayout contactHistory;
    @BindView(R.id.contact_layout)
    LinearLayout contactLayout;
    @BindView(R.id.contact_history_recycler)
    RecyclerView historyRecyler;
    /**
     * Share dialog opened from the title bar's more button.
     */
    ToolShareDialog toolShareDialog;
    public CustomDialog promptDialog;
    MyHistoryAdapter adapter;
    /**
     * Loading dialog of the latest request. Each request replaces it, and both the network
     * callbacks and the handler close whichever dialog is stored here at that moment.
     */
    Dialog requstDialog;
    BottomHeadDialog restoreDialog;
    /**
     * Cloud summary holding the count, last add time and version number. It comes from the intent
     * extras, the count request or a finished backup.
     */
    ContactsVersionNum versionNum;
    /**
     * Backing list of the history adapter. It is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    List<ContactsVersionNum> versionNums;
    /**
     * Contacts of the backup being restored, read later by the worker thread in contacts().
     */
    List<ContactMode> cloudList;
    /**
     * Device contacts with encrypted phone fields. Null until the first onResume, which
     * setCloudData guards against.
     */
    List<ContactMode> localList;
    /**
     * The year of the last history row that got a year header. -1 matches no year.
     */
    int dateYear = -1;
    /**
     * Index of the history row last tapped. It stays -1 until a row's restore or delete action
     * sets it.
     */
    int historyPosition = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.back_up_contacts;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        toolShareDialog = new ToolShareDialog(this, contactLayout, 4);
        versionNum = new ContactsVersionNum();
        versionNums = new ArrayList<>();
        cloudList = new ArrayList<>();
        // A summary passed by the caller fills the cloud labels before the network count arrives.
        // setCloudData skips a null value.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            versionNum = (ContactsVersionNum) bundle.getSerializable("versionNum");
            setCloudData();
        }
        historyRecyler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares versionNums, so later changes to that list only need a
        // notifyDataSetChanged call.
        historyRecyler.setAdapter(adapter = new MyHistoryAdapter(this, R.layout.back_up_contact_history, versionNums));
        // The count and version requests run at the same time. Only the count request shows a
        // loading dialog.
        getPhoneCount();
        //显示备份历史
        getPhoneVersions();
        //备份或恢复成功弹窗
        promptDialog = new CustomDialog(this, R.layout.dialog_prompt, new int[]{R.id.dialog_prompt_tv});
        promptDialog.setOnCenterItemClickListener(this);
        promptDialog.setCanceledOnTouchOutside(true);
        setTitleLayout(0);
        setRestoreDialog();
        contactsTitleLayout.setLayoutColor();
        // The return button goes back to the summary page instead of closing the activity, while
        // the close button finishes it.
        contactsTitleLayout.setOnTitleClickListener((v) -> {
            switch (v.getId()) {
                case R.id.calc_more_layout:
                    toolShareDialog.showDialog();
                    break;
                case R.id.calc_close_layout:
                    finish();
                    break;
                case R.id.calc_return_layout:
                    setTitleLayout(0);
                    break;
            }
        });
    }

    /**
     * Builds the two-item bottom menu used for restoring. The tapped item's position becomes the
     * restore type: 0 merges into the device contacts and 1 replaces them, as contacts() shows.
     * The version number is read from the history row stored in historyPosition.
     */
    public void setRestoreDialog() {
        List<String> list = new ArrayList<>();
        list.add("恢复(合并到本机通讯录)");
        list.add("恢复(替换本机通讯录)");
        restoreDialog = new BottomHeadDialog(this, list);
        restoreDialog.setMenuItem((itemView, adapter, itemPosition) -> {
            getPhoneData("" + versionNums.get(historyPosition).getVersionNumber(), itemPosition);
        });

    }


    @Override
    protected void setListener() {
    }

    @Override
    protected void onResume() {
        // Device contacts are reread on every resume, before super.onResume, so the local count
        // and the upload list pick up changes made while the activity was in the background.
        getLocalContact();
        super.onResume();
    }

    public void getLocalContact() {
        // If contacts permission is missing, a request is triggered, and the read below follows in
        // the same call.
        if (!PermissionUtils.isGranted(Permission.CONTACTS)) {
            Permission.getReadPermissionState(Permission.CONTACTS);
        }
        localList = ContactUtil.getContactInfo(this);
        // Each phone field is encrypted and stamped with the user code here, so the backup button
        // can send localList as it is.
        for (ContactMode mode : localList) {
            mode.setPhoneMsg(AesEncodeUtil.encrypt(mode.getPhoneMsg()));
            mode.setUserCode(MyApplication.getUserCode());
        }
        contactsThisPhoneNum.setText("本机:  " + localList.size());
    }

    /**
     * Message codes for the handler, whose switch matches the literal values 2, 3 and 4.
     */
    private final int CLOSE_DIALOG = 2;
    private final int CLOSE_UPDIALOG = 3;
    private final int CLOSE_REPlCEDIALOG = 4;
    /**
     * Runs on the main thread. Message 2 closes the loading and prompt dialogs after a prompt's
     * delay. Messages 3 and 4 come from the restore thread after a merge or a replace.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (requstDialog != null) {
                        LoadingDialogUtils.closeDialog(requstDialog);
                    }
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                    }
                    break;
                case 3:
                    // The local reread and the prompt happen here, not on the worker thread,
                    // because they update views.
                    LoadingDialogUtils.closeDialog(requstDialog);
                    getLocalContact();
                    showPromptDialog("合并成功");
                    break;
                case 4:
                    LoadingDialogUtils.closeDialog(requstDialog);
                    getLocalContact();
                    showPromptDialog("替换成功");
                    break;
            }
        }
    };

    @SuppressLint("NewApi")
    public void setTitleLayout(int position) {
        if (position == 0) {
            contactsTitleLayout.isShowReturnLayout(View.GONE);
            contactsTitleLayout.setTitleTv("备份通通讯录");
            contactsTitleLayout.setTitleTvColor(ContextCompat.getColor(ContactsActivity.this, R.color.white));
            contactLayout.setBackgroundResource(R.color.theme_color);
            contactPager.setVisibility(View.VISIBLE);
            contactHistory.setVisibility(View.GONE);
        } else {
            contactsTitleLayout.isShowReturnLayout(View.VISIBLE);
            contactsTitleLayout.setTitleTv("通讯录备份历史");
            contactsTitleLayout.setTitleTvColor(ContextCompat.getColor(ContactsActivity.this, R.color.login_text_color));
            contactLayout.setBackgroundResource(R.color.white);
            contactPager.setVisibility(View.GONE);
            contactHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the cloud version number onto every local contact, so a later upload built from
     * localList carries it. It then fills the cloud count and last-backup labels.
     */
    public void setCloudData() {
        if (versionNum != null) {
            int versionNumber = !TextUtils.isEmpty(versionNum.getVersionNumber() + "") ? versionNum.getVersionNumber() : 1;
            if (localList != null) {
                for (ContactMode mode : localList) {
                    mode.setVersionNumber(versionNumber + "");
                }
            }
            contactsCloudNum.setText("云端:  " + versionNum.getCount());
            // An empty add time means no backup exists yet, so the label asks the user to make
            // one.
            if (!TextUtils.isEmpty(versionNum.getAddtime())) {
                contactsBeforeTv.setText("上次备份时间:" + versionNum.getAddtime());
            } else {
                contactsBeforeTv.setText("没有备份，快备份吧");
            }
        }
    }


    /**
     * Fetches the cloud summary. Code 0 means success, and its data replaces versionNum. Any other
     * code shows the server's message.
     */
    public void getPhoneCount() {
        requstDialog = LoadingDialogUtils.createLoadingDialog(this, "云端获取数据");
        new CommentData() {
            @Override
            public <T> void netComplete(T body) {
                LoadingDialogUtils.closeDialog(requstDialog);
                ResponseMode mode = (ResponseMode) body;
                if (mode.getCode() == 0) {
                    versionNum = (ContactsVersionNum) mode.getData();
                    setCloudData();
                } else {
                    showShortToast(mode.getMsg());
                }
            }

            @Override
            public void netErr() {
                LoadingDialogUtils.closeDialog(requstDialog);
                showShortToast("网络错误");
            }
        }.getPhoneCount();
    }

    /**
     * Loads the backup history without a loading dialog. A null or empty list, or an error code,
     * leaves the current rows unchanged.
     */
    public void getPhoneVersions() {
        new CommentData() {
            @Override
            public <T> void netComplete(T body) {
                ResponseMode mode = (ResponseMode) body;
                if (mode.getCode() == 0) {
                    List<ContactsVersionNum> numList = (List<ContactsVersionNum>) mode.getData();
                    if (numList != null) {
                        if (numList.size() > 0) {
                            versionNums.clear();
                            for (ContactsVersionNum num : numList) {
                                versionNums.add(num);
                            }
                            // The stored year is reset before the refresh.
                            dateYear = -1;
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    showShortToast(mode.getMsg());
                }
            }

            @Override
            public void netErr() {
                showShortToast("网络错误");
            }
        }.getPhoneVersion();
    }


    /**
     * Uploads the JSON contact list. On success it shows a prompt, takes the new summary from the
     * response and reloads the history so the new backup appears.
     */
    public void backUpPhone(String contacts) {
        requstDialog = LoadingDialogUtils.createLoadingDialog(this, "备份中");
        new CommentData() {
            @Override
            public <T> void netComplete(T body) {
                LoadingDialogUtils.closeDialog(requstDialog);
                ResponseMode mode = (ResponseMode) body;
                if (mode.getCode() == 0) {
                    showPromptDialog("备份成功");
                    versionNum = (ContactsVersionNum) mode.getData();
                    LogUtil.e("mode=" + mode.getData().toString());
                    setCloudData();
                    //显示备份历史
                    getPhoneVersions();
                } else {
                    showShortToast(mode.getMsg());
                }
            }

            @Override
            public void netErr() {
                LoadingDialogUtils.closeDialog(requstDialog);
                showShortToast("网络错误");
            }
        }.backUpPhone(contacts);
    }


    /**
     * Shows the prompt at 140 dp wide with the given text and schedules message 2. After 2000 ms,
     * that message closes the prompt and any loading dialog still stored.
     */
    public void showPromptDialog(String tips) {
        promptDialog.show();
        ((TextView) promptDialog.getItmenView(0)).setText(tips);
        promptDialog.setWidth(DensityUtil.dip2px(140));
        handler.sendEmptyMessageDelayed(CLOSE_DIALOG, 2000);
    }


    /**
     * The type parameter is the restore menu position: 0 uses the sync loading text and any other
     * value uses the replace text. When data arrives, the dialog stays open through the contact
     * write and is closed by the handler. It is closed here on empty data, an error code or a
     * network failure.
     */
    public void getPhoneData(String versionNumber, int type) {
        if (type == 0) {
            requstDialog = LoadingDialogUtils.createLoadingDialog(this, "同步中");
        } else {
            requstDialog = LoadingDialogUtils.createLoadingDialog(this, "替换中");
        }
        new CommentData() {
            @Override
            public <T> void netComplete(T body) {
                ResponseMode mode = (ResponseMode) body;
                if (mode.getCode() == 0) {
                    cloudList = (List<ContactMode>) mode.getData();
                    if (cloudList != null && cloudList.size() > 0) {
                        //同步到本机通讯录
                        contacts(type);
                    } else {
                        LoadingDialogUtils.closeDialog(requstDialog);
                    }

                } else {
                    LoadingDialogUtils.closeDialog(requstDialog);
                    showShortToast(mode.getMsg());
                }
            }

            @Override
            public void netErr() {
                LoadingDialogUtils.closeDialog(requstDialog);
                showShortToast("网络错误");
            }
        }.sendSynchPhone(versionNumber);

    }

    /**
     * Writes cloudList into the device contacts on a new thread. It then posts message 3 after a
     * merge (type 0) or message 4 after a replace, so the result is shown on the main thread.
     */
    public void contacts(int type) {
        new Thread() {
            @Override
            public void run() {
                if (type == 0) {
                    ContactUtil.updateContact(ContactsActivity.this, cloudList);
                    handler.sendEmptyMessage(CLOSE_UPDIALOG);
                } else {
                    ContactUtil.replaceContact(ContactsActivity.this, cloudList);
                    handler.sendEmptyMessage(CLOSE_REPlCEDIALOG);
                }
            }
        }.start();
    }

    /**
     * Both buttons act only when ToolUtil.isRepeatClick returns true. The backup button uploads
     * localList as JSON, and the other button opens the history page.
     */
    @Override
    @OnClick({R.id.contacts_backup_btn, R.id.contacts_download_cloud})
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.contacts_backup_btn:
                if (ToolUtil.isRepeatClick()) {
                    backUpPhone(JsonUtils.toJson(localList));
                }
                break;
            case R.id.contacts_download_cloud:
                if (ToolUtil.isRepeatClick()) {
                    setTitleLayout(1);
                }
                break;
        }
    }

    @Override
    public void OnCenterItemClick(CustomDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Asks the server to delete one backup version. The request runs on an io thread and its
     * result is handled on the main thread. On success, the row at historyPosition is removed, the
     * year marker is reset and the row's swipe menu is closed. On failure, only the sending dialog
     * is dismissed.
     */
    public void deleteContactsBack(String versionNumber, SwipeMenuLayout swipeMenuLayout) {
        SendNetDialog.showDialog(ContactsActivity.this, "删除中");
        RetrofitClient.getInstance().setInitial().getApi()
                .delbackPhoneSend(MyApplication.getUUID(), versionNumber, MyApplication.getUserCode())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode mode) {
                        SendNetDialog.dismissDialog();
                        if (mode.getCode() == 0) {
                            dateYear = -1;
                            versionNums.remove(historyPosition);
                            adapter.notifyDataSetChanged();
                            swipeMenuLayout.quickClose();
                        } else {
                            showShortToast(mode.getMsg());
                        }
                    }

                    @Override
                    public void onErr(Throwable e) {
                        SendNetDialog.dismissDialog();
                    }
                });
    }

    /**
     * Binds each backup version row. A row whose year differs from the previous row's year shows a
     * year header in place of the divider view.
     */
    class MyHistoryAdapter extends BaseAdapter<ContactsVersionNum> {

        public MyHistoryAdapter(Context mContext, int layoutResId, List<ContactsVersionNum> datas) {
            super(mContext, layoutResId, datas);
        }

        @Override
        public void convert(ViewHolder holder, ContactsVersionNum data, int position) {
            if (data != null) {
                LogUtil.e(data.getAddtime());
            }
            SwipeMenuLayout layout = (SwipeMenuLayout) holder.getView(R.id.history_item_swipe);
            // The year is the text before the first '-' in the part of the add time before the
            // first space, so an add time shaped yyyy-MM-dd HH:mm:ss yields its yyyy part as an
            // int.
            int dataTime = Integer.parseInt(data.getAddtime().split(" ")[0].split("-")[0]);
            TextView backUpTv = (TextView) holder.getView(R.id.backUp_history_year);
            View backUpview = holder.getView(R.id.backUp_view);
            // Both views are reset first because a recycled holder keeps the visibility of the row
            // it showed before.
            backUpview.setVisibility(View.VISIBLE);
            backUpTv.setVisibility(View.GONE);
            // Row 0 compares against -1, which no parsed year equals, so the first row shows a
            // header. Each later row compares with the row above it.
            int prevYear = position > 0 ? Integer.parseInt(versionNums.get(position - 1).getAddtime().split(" ")[0].split("-")[0]) : -1;
            if (prevYear != dataTime) {
                dateYear = dataTime;
                backUpTv.setVisibility(View.VISIBLE);
                backUpTv.setText(dateYear + "年");
                backUpview.setVisibility(View.GONE);
            }
            holder.setText(R.id.backUp_history_device, data.getDevice());
            // Drops everything up to and including the first '-', so the row shows the month, day
            // and time without the year.
            holder.setText(R.id.backUp_history_date_time, data.getAddtime().substring(data.getAddtime().indexOf("-") + 1, data.getAddtime().length()));
            holder.setText(R.id.backUp_history_count, "联系人 " + data.getCount());

            // Restoring records this row's position first, because the restore menu's callback
            // reads historyPosition.
            holder.setOnclickListener(R.id.backUp_history_item_layout, (v) -> {
                //恢复
                historyPosition = position;
                restoreDialog.showBottomheadDialog();
            });
            // Deleting also records the position, because a successful delete removes the row at
            // historyPosition.
            holder.setOnclickListener(R.id.delete_layout, (v) -> {
                //删除
                historyPosition = position;
                deleteContactsBack("" + data.getVersionNumber(), layout);
            });
        }
    }
}
