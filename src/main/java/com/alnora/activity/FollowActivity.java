/*
 * Shows either the follow list or the fans list, for the signed-in user or for another user, as
 * chosen by the 'followType' and 'userType' extras. initView works out whose list it is, sets the
 * title, attaches FollowAdapter to followModes and loads the list. Another user's list goes
 * through CommentData; the user's own list goes through a Retrofit call observed on the main
 * thread. Tapping a row stores its index in position, then either follows at once or, for state
 * "0", asks through the bottom dialog first. sendFollow then sets RESULT_OK and reloads the same
 * list.
 */
package com.alnora.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alnora.R;
import com.alnora.adapter.FollowAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.dialog.BottomHeadDialog;
import com.alnora.model.FollowMode;
import com.alnora.model.ResponseMode;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.view.DetailTopNavTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FollowActivity extends BaseActivity {

    @BindView(R.id.user_follow_title)
    DetailTopNavTitleView userFollowTitle;

    @BindView(R.id.user_follow_recycler)
    RecyclerView userFollowRecycler;

    List<FollowMode> followModes;

    FollowAdapter adapter;

    /**
     * Whose list is loaded: taken from the extras for another user, or the signed-in user's code
     * when userType is 0.
     */
    String userCode = "";//用户code
    /**
     * Index of the last tapped row. sendFollow reads it, so sendFollow must only run after a row
     * click has set it.
     */
    private int position = -1;
    private int userType = 0; //用户类型 0：自己 1:他人
    /**
     * Sent with the own-list requests; nothing in this class changes it from 1.
     */
    private int page = 1;
    /**
     * Any value other than 'follow' or 'fans' leaves the title unchanged and loads no list.
     */
    private String followType = "";//列表类型 follow：关注 fans：粉丝
    BottomHeadDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.user_follow_layout;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, followType stays empty and userType stays 0, so the user's own code is
        // used but no list is requested.
        if (bundle != null) {
            followType = bundle.getString("followType");
            userType = bundle.getInt("userType");
        }

        // With a userType other than 0 or 1, userCode stays empty and no title is set.
        if (userType == 1) {
            userCode = bundle.getString("userCode");
            if (followType.equals("fans")) {
                userFollowTitle.setTitleText("他人酱粉列表");
            } else if (followType.equals("follow")) {
                userFollowTitle.setTitleText("他人关注列表");
            }
        } else if (userType == 0) {
            userCode = MyApplication.getUserCode();
            if (followType.equals("fans")) {
                userFollowTitle.setTitleText("我的酱粉列表");
            } else if (followType.equals("follow")) {
                userFollowTitle.setTitleText("我的关注列表");
            }
        }
        followModes = new ArrayList<>();
        adapter = new FollowAdapter(this, followModes);
        userFollowRecycler.setLayoutManager(new LinearLayoutManager(this));
        userFollowRecycler.setItemAnimator(new DefaultItemAnimator());
        userFollowRecycler.setAdapter(adapter);
        if (followType.equals("follow")) {
            getFollowList();//获取关注列表
        } else if (followType.equals("fans")) {
            getFansList();//获取粉丝列表
        }

        // The lambda's own position parameter hides the field, hence this.position. An empty state
        // follows the user at once, state "0" opens the unfollow confirmation, and any other state
        // does nothing.
        adapter.setItemClick((view, position) -> {
            this.position = position;
            if (TextUtils.isEmpty(followModes.get(position).getState())) {
                sendFollow();
            } else if (followModes.get(position).getState().equals("0")) {
                dialog.showBottomheadDialog();
            }
        });


        userFollowTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // dialog is built after the click listener is set. This order works because the listener
        // reads dialog only when a row is tapped.
        setDialog();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Returns whatever OtherInfoActivity.instance holds at the moment of the call.
     */
    public static Activity getOtherActivity() {
        return OtherInfoActivity.instance;
    }

    @Override
    protected void widgetClick(View v) {

    }

    /**
     * The dialog lists a prompt and a confirm entry. Only a tap whose entry equals '确定' (position
     * 1) calls sendFollow, so tapping the prompt at position 0 does nothing.
     */
    public void setDialog() {
        List<String> list = new ArrayList<>();
        list.add("确定不再关注此人?");
        list.add("确定");
        dialog = new BottomHeadDialog(this, list);
        dialog.setMenuItem((view, item, position) -> {
            if (list.get(position).equals("确定")) {
                sendFollow();
            }
        });
    }

    /**
     * 加关注或取消关注
     */
    public void sendFollow() {
        FollowMode mode = followModes.get(position);
        CommentData data = new CommentData() {
            @Override
            public <T> void netComplete(T t) {
                // The response is not checked: any completed request reloads the current list, and
                // the caller refreshes its counts on return.
                ResponseMode mode = (ResponseMode) t;
                setResult(RESULT_OK);
                if (followType.equals("follow")) {
                    getFollowList();//获取关注列表
                } else if (followType.equals("fans")) {
                    getFansList();//获取粉丝列表
                }
            }

            @Override
            public void netErr() {
                showShortToast("网络错误");
            }
        };
        // With no signed-in user code nothing is sent, so neither callback runs and the list is
        // not reloaded.
        if (!TextUtils.isEmpty(MyApplication.getUserCode())) {
            // An empty state sends addAttention and any other state sends delAttention. The click
            // handler reaches delAttention only through the confirmation dialog.
            if (TextUtils.isEmpty(mode.getState())) {
                data.sendFollow("addAttention", MyApplication.getUserCode(), mode.getUserCode());
            } else {
                data.sendFollow("delAttention", MyApplication.getUserCode(), mode.getUserCode());
            }
        }
    }

    /**
     * 获取他人或我的 关注列表
     */
    public void getFollowList() {
        CommentData data = new CommentData() {
            @Override
            public <T> void netComplete(T t) {
                ResponseMode mode = (ResponseMode) t;
                if (mode.getCode() == 0) {
                    List<FollowMode> modes = (List<FollowMode>) mode.getData();
                    // Any list replaces the rows, an empty one too. A null result leaves the previous
                    // rows on screen.
                    if (modes != null) {
                        followModes.clear();
                        for (FollowMode modes1 : modes) {
                            followModes.add(modes1);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showShortToast(mode.getMsg());
                }
            }

            @Override
            public void netErr() {
                showShortToast("网络错误");
            }
        };
        // Another user's list goes through CommentData with the viewer's code and the listed
        // user's code. The user's own list uses the paged Retrofit call below.
        if (userType == 1) {//获取他人
            data.sendFollowORFans("getOtherAttenlist", MyApplication.getUserCode(), userCode);
        } else {//获取自己
            // The request runs on the io scheduler and results are delivered on the main thread,
            // so onSuss can update the adapter directly.
            RetrofitClient.getInstance().setInitial()
                    .getApi().getUserFolow(userCode, MyApplication.getUUID(), page)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxJavaObserver() {
                        @Override
                        public void onSuss(ResponseMode mode) {
                            // Handled like the CommentData reply above: code 0 with a non-null
                            // list replaces the rows, and any other code shows the server message.
                            if (mode.getCode() == 0) {
                                List<FollowMode> modes = (List<FollowMode>) mode.getData();
                                if (modes != null) {
                                    followModes.clear();
                                    for (FollowMode modes1 : modes) {
                                        followModes.add(modes1);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                showShortToast(mode.getMsg());
                            }
                        }

                        @Override
                        public void onErr(Throwable e) {
                            showShortToast("网络错误");
                        }
                    });
        }
    }

    /**
     * 获取他人或我的 粉丝列表
     */
    public void getFansList() {
        CommentData data = new CommentData() {
            @Override
            public <T> void netComplete(T t) {
                ResponseMode mode = (ResponseMode) t;
                if (mode.getCode() == 0) {
                    List<FollowMode> modes = (List<FollowMode>) mode.getData();
                    if (modes != null) {
                        followModes.clear();
                        for (FollowMode modes1 : modes) {
                            followModes.add(modes1);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showShortToast(mode.getMsg());
                }
            }

            @Override
            public void netErr() {
                showShortToast("网络错误");
            }
        };
        // Same split as getFollowList, using the fans action and endpoint instead.
        if (userType == 1) {//获取他人
            data.sendFollowORFans("getOtherFanslist", MyApplication.getUserCode(), userCode);
        } else {//获取自己
            RetrofitClient.getInstance().setInitial()
                    .getApi().getUserFans(userCode, MyApplication.getUUID(), page)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxJavaObserver() {
                        @Override
                        public void onSuss(ResponseMode mode) {
                            if (mode.getCode() == 0) {
                                List<FollowMode> modes = (List<FollowMode>) mode.getData();
                                if (modes != null) {
                                    followModes.clear();
                                    for (FollowMode modes1 : modes) {
                                        followModes.add(modes1);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                showShortToast(mode.getMsg());
                            }
                        }

                        @Override
                        public void onErr(Throwable e) {
                            showShortToast("网络错误");
                        }
                    });
        }
    }
}
