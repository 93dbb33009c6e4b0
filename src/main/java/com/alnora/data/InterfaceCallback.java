package com.alnora.data;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alnora.R;
import com.alnora.activity.LoginActivity;
import com.alnora.dialog.CustomDialog;
import com.alnora.dialog.DialogUtils;
import com.alnora.model.ResponseMode;

/**
 * Each instance keeps its own activity and dialog, so its prompt, toasts and login go to the
 * activity that built it.
 */
public abstract class InterfaceCallback implements DialogUtils.LoginDialogClickListener {

    Activity mContext;

    DialogUtils loginDialog;

    public InterfaceCallback(Activity context) {
        mContext = context;
        loginDialog = new DialogUtils(context);
        loginDialog.setListener(InterfaceCallback.this);
    }

    /**
     * Code 11 prompts re-login and removes the stored user. Code 0 runs successFun. Any other code
     * shows the server message as a toast.
     */
    public void succFunToLogin(ResponseMode mResponse) {
        if (mResponse.getCode() == 11) {//账号在其他设备登录--弹出提示框
            DialogUtils.showPromptLogin();
            DialogUtils.setCustomDialogContent("你的账号在已其他设备登录，请重新登录", 2);
            LocalShareInfo.removeObject(mContext, "UserInfo", "user");
        } else if (mResponse.getCode() == 0) {
            // The listener is set to this callback before successFun runs.
            loginDialog.setListener(InterfaceCallback.this);
            successFun();
        } else {
            Toast.makeText(mContext, mResponse.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(CustomDialog dialog, View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm:
                Intent intent = new Intent(mContext, LoginActivity.class);
                // The result returns with request code 1 to this callback's activity.
                mContext.startActivityForResult(intent, 1);
                dialog.dismiss();
                break;
            case R.id.dialog_cancel:
                dialog.dismiss();
                break;
        }
    }

    public abstract void successFun();

}
