/*
 * Runs a countdown on a verification-code button. On each tick it disables the button, shows the
 * seconds left and swaps in the greyed background. onFinish restores the text saved at
 * construction, re-enables the button and puts back the normal background. The two-argument
 * constructor leaves button null, so both callbacks then return at once.
 */
package com.alnora.widgets;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.alnora.R;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复原文字并可再次点击
 */
public class TimeCount extends CountDownTimer {
    private Button button;
    private Activity activity;
    private CharSequence buttonText;

    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public TimeCount(long millisInFuture, long countDownInterval, Button button, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.activity = activity;
        // The label is saved before any tick replaces it, so onFinish can restore it.
        this.buttonText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (button == null) {
            return;
        }
        button.setEnabled(false);
        // Adding 999 before dividing rounds up: 59001 ms shows 60, 59000 ms shows 59, and 1 ms
        // shows 1, so 0 never appears while time remains.
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
        button.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.btn_radius2_g_bg));
    }

    @Override
    public void onFinish() {
        if (button == null) {
            return;
        }
        button.setText(buttonText);
        button.setEnabled(true);
        button.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.btn_radius2_bg));
    }
}
