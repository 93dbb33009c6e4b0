/*
 * Shows three privacy switches and keeps one permission value on the server in step with them. On
 * start it asks the server for the stored value and sets the switches from it quietly; after that,
 * each user change on a switch works out a new value from the switch states and sends it through
 * CommentData. The field isOption allows only one request at a time: a listener clears it before
 * sending, and both callbacks set it again. A change made while a request is pending is undone,
 * and a failed or refused request puts the changed switch back quietly.
 */
package com.alnora.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.data.InterfaceCallback;
import com.alnora.model.ResponseMode;
import com.alnora.util.LogUtil;
import com.alnora.view.DetailTopNavTitleView;
import com.suke.widget.SwitchButton;

/**
 * 用户隐私设置
 */
public class UserPrivacyActivity extends BaseActivity {

    @BindView(R.id.user_privacy_title)
    DetailTopNavTitleView userPrivacyTitle;
    @BindView(R.id.user_privacy_prompt)
    TextView userPrivacyPrompt;
    @BindView(R.id.user_privacy_all_switch)
    SwitchButton userPrivacyAllSwitch;
    @BindView(R.id.user_privacy_fme_switch)
    SwitchButton userPrivacyFmeSwitch;//关注我的switch
    @BindView(R.id.follow_me_layout)
    RelativeLayout followMeLayout;
    @BindView(R.id.user_privacy_mef_switch)
    SwitchButton userPrivacyMefSwitch;//我关注的switch
    @BindView(R.id.me_follow_layout)
    RelativeLayout meFollowLayout;

    /**
     * False from the moment a request is sent until its netComplete or netErr runs; while false,
     * every switch listener undoes the user's change instead of sending one.
     */
    private boolean isOption = true;//隐私是否可以操作
    /**
     * Cleared only by setPermissionValue for value 30 and set again at its end; while cleared, a
     * mef switch that turns on with fme off sends nothing and only resets this flag.
     */
    boolean isOne = true;//标志点击了一次
    /**
     * Read once in initView and sent as the user in both the query and every permission update.
     */
    String userCode = "";
    /**
     * Stays -1 until the first successful query; setPermissionValue switches on this value.
     */
    private int permissionType = -1;//权限值

    @Override
    protected int getLayoutId() {
        return R.layout.user_privacy;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Must be set before findUserPermission and before the listeners are attached, since every
        // request built after this uses it.
        userCode = MyApplication.getUserCode();
        findUserPermission();

        userPrivacyTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        switchLinster();
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    public void switchLinster() {
        // Turning this switch on sends 0. Turning it off sends 40 only when neither narrower
        // switch is on; otherwise nothing is sent.
        userPrivacyAllSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            if (!isOption) {
                // A change made while another is still unanswered is set back, once its listener
                // has returned, and not sent.
                view.post(() -> setQuietly(view, !isChecked));
                return;
            }
            CommentData data = new CommentData() {

                @Override
                public <T> void netComplete(T model) {
                    ResponseMode responseMode = (ResponseMode) model;
                    // Reset before the setChecked calls below, so any listener they reach is not
                    // refused as a second pending change.
                    isOption = true;
                    if (isChecked) {
                        if (responseMode.getCode() == 0) {
                            // After 0 is stored, both narrower switches are cleared so that only
                            // the all switch shows as on.
                            if (userPrivacyMefSwitch.isChecked())
                                userPrivacyMefSwitch.setChecked(false);
                            if (userPrivacyFmeSwitch.isChecked())
                                userPrivacyFmeSwitch.setChecked(false);
                        } else {
                            // The server refused 0, so the switch returns to off without starting
                            // another request.
                            setQuietly(userPrivacyAllSwitch, !isChecked);
                        }
                    } else {
                        if (responseMode.getCode() != 0) {
                            setQuietly(userPrivacyAllSwitch, !isChecked);
                        }
                    }
                }

                @Override
                public void netErr() {
                    isOption = true;
                    setQuietly(userPrivacyAllSwitch, !isChecked);
                }
            };
            if (isChecked) {
                LogUtil.e("所有人=0");
                if (isOption) {
                    isOption = false;
                    data.sendUserPermission(userCode, "0");
                }

            } else {
                // A narrower switch being on means this off change comes from that switch's
                // success handler, which has already stored its own value, so nothing is sent
                // here.
                if (userPrivacyMefSwitch.isChecked() || userPrivacyFmeSwitch.isChecked())
                    return;
                if (isOption) {
                    isOption = false;
                    LogUtil.e("自己=40");
                    data.sendUserPermission(userCode, "40");
                }
            }
        });
        // The value comes from this switch's new state combined with the fme switch: on with fme
        // on gives 30, on alone gives 20, off with fme on gives 10, and off with neither gives 40.
        // For example, with fme on, turning this off sends 10.
        userPrivacyMefSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            if (!isOption) {
                // A change made while another is still unanswered is set back, once its listener
                // has returned, and not sent.
                view.post(() -> setQuietly(view, !isChecked));
                return;
            }
            CommentData data = new CommentData() {

                @Override
                public <T> void netComplete(T model) {
                    ResponseMode responseMode = (ResponseMode) model;
                    isOption = true;
                    if (responseMode.getCode() != 0) {
                        setQuietly(userPrivacyMefSwitch, !isChecked);
                    } else {
                        // A stored narrower value replaces 0, so the all switch is cleared as
                        // well; its listener then sends nothing because this switch is on.
                        if (isChecked && userPrivacyAllSwitch.isChecked()) {
                            userPrivacyAllSwitch.setChecked(false);
                        }
                    }
                }

                @Override
                public void netErr() {
                    isOption = true;
                    setQuietly(userPrivacyMefSwitch, !isChecked);
                }
            };
            if (isChecked) {
                if (userPrivacyFmeSwitch.isChecked()) {
                    LogUtil.e("我关注的=关注+粉丝30");
                    if (isOption) {
                        isOption = false;
                        data.sendUserPermission(userCode, "30");
                    }
                } else {
                    // If setPermissionValue turns this switch on for value 30 and reaches this
                    // listener, fme is still off and isOne is false at that point, so this branch
                    // resets the flag and sends no 20.
                    if (isOne) {
                        if (isOption) {
                            isOption = false;
                            LogUtil.e("我关注的=关注20");
                            data.sendUserPermission(userCode, "20");
                        }
                    } else {
                        isOne = true;
                    }
                }
            } else {
                // With the all switch on, an off change here sends nothing; this is the path taken
                // when the all switch's success handler clears this switch after storing 0.
                if (userPrivacyAllSwitch.isChecked())
                    return;
                if (userPrivacyFmeSwitch.isChecked()) {
                    if (isOption) {
                        isOption = false;
                        LogUtil.e("我关注的=粉丝10");
                        data.sendUserPermission(userCode, "10");
                    }
                } else {
                    if (isOption) {
                        isOption = false;
                        LogUtil.e("我关注的=自己40");
                        data.sendUserPermission(userCode, "40");
                    }
                }
            }
        });
        // Mirrors the mef listener with the roles swapped: on with mef on gives 30, on alone gives
        // 10, off with mef on gives 20, and off with neither gives 40. No isOne check is made on
        // this path.
        userPrivacyFmeSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            if (!isOption) {
                // A change made while another is still unanswered is set back, once its listener
                // has returned, and not sent.
                view.post(() -> setQuietly(view, !isChecked));
                return;
            }
            CommentData data = new CommentData() {

                @Override
                public <T> void netComplete(T model) {
                    ResponseMode responseMode = (ResponseMode) model;
                    isOption = true;
                    if (responseMode.getCode() != 0) {
                        setQuietly(userPrivacyFmeSwitch, !isChecked);
                    } else {
                        // On success, turning this switch on also clears the all switch, because
                        // the stored value is no longer 0.
                        if (isChecked && userPrivacyAllSwitch.isChecked()) {
                            userPrivacyAllSwitch.setChecked(false);
                        }
                    }
                }

                @Override
                public void netErr() {
                    isOption = true;
                    setQuietly(userPrivacyFmeSwitch, !isChecked);
                }
            };
            if (isChecked) {
                if (userPrivacyMefSwitch.isChecked()) {
                    if (isOption) {
                        isOption = false;
                        LogUtil.e("关注我的=关注+粉丝30");
                        data.sendUserPermission(userCode, "30");
                    }
                } else {
                    if (isOption) {
                        isOption = false;
                        LogUtil.e("关注我的=粉丝10");
                        data.sendUserPermission(userCode, "10");
                    }
                }
            } else {
                // The all switch being on means this switch is being cleared by the all switch's
                // success handler, so no value is sent.
                if (userPrivacyAllSwitch.isChecked())
                    return;
                if (userPrivacyMefSwitch.isChecked()) {
                    if (isOption) {
                        isOption = false;
                        LogUtil.e("关注我的=关注20");
                        data.sendUserPermission(userCode, "20");
                    }
                } else {
                    if (isOption) {
                        isOption = false;
                        LogUtil.e("关注我的=自己40");
                        data.sendUserPermission(userCode, "40");
                    }
                }
            }
        });
    }

    //获取到权限数值后，开始为switch赋值
    public void setPermissionValue() {
        // Maps the stored value onto the switches without triggering sends: 0 turns on all, 10
        // turns on fme, 20 turns on mef, 30 turns on both, and 40 turns all three off. Any other
        // value, including -1, leaves the switches as they are.
        switch (permissionType) {
            case 0:
                setQuietly(userPrivacyAllSwitch, true);
                break;
            case 10:
                setQuietly(userPrivacyFmeSwitch, true);
                break;
            case 20:
                setQuietly(userPrivacyMefSwitch, true);
                break;
            case 30:
                // Cleared before mef is set, so that if the mef listener runs, it sees fme still
                // off and skips sending 20.
                isOne = false;
                setQuietly(userPrivacyMefSwitch, true);
                setQuietly(userPrivacyFmeSwitch, true);
                break;
            case 40:
                setQuietly(userPrivacyAllSwitch, false);
                setQuietly(userPrivacyMefSwitch, false);
                setQuietly(userPrivacyFmeSwitch, false);
                break;
        }
        // Reset unconditionally, so every later user change on mef is sent.
        isOne = true;//赋值之后，每次点击都提交
    }

    //查询隐私权限
    public void findUserPermission() {
        CommentData commentData = new CommentData() {
            @Override
            public <T> void netComplete(T model) {
                ResponseMode responseMode = (ResponseMode) model;
                new InterfaceCallback(UserPrivacyActivity.this) {
                    @Override
                    public void successFun() {
                        // The data is expected to be a numeric string; anything else makes
                        // parseInt throw, and the switches are then never set.
                        String permission = (String) responseMode.getData();
                        permissionType = Integer.parseInt(permission);
                        setPermissionValue();
                    }
                }.succFunToLogin(responseMode);
            }

            @Override
            public void netErr() {
                // On a network error, permissionType stays -1 and the switches keep their layout
                // defaults, though their listeners remain active.
                showShortToast("网络错误");
            }
        };
        commentData.getUserPermission(userCode);
    }

    /** Sets a switch back without telling its listener, so a refused change sends no new request. */
    private void setQuietly(SwitchButton button, boolean checked) {
        button.setEnableEffect(false);
        button.setChecked(checked);
        // The effect is turned back on right after the quiet change, so later setChecked calls
        // behave as before.
        button.setEnableEffect(true);
    }

}
