/*
 * Caps an input field at maxLength characters and reports through InputSettingFun whether the text
 * is a valid mobile number. beforeTextChanged and onTextChanged save the old length and the cursor
 * position. afterTextChanged uses both to trim only the characters that overflow from the latest
 * edit. setFun must be called before the first edit, because afterTextChanged calls fun without a
 * null check.
 */
package com.alnora.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.alnora.util.LogUtil;
import com.alnora.util.ToastUtil;
import com.alnora.util.ToolUtil;

public class EditTexChangedListener implements TextWatcher {

    private EditText bindPhone;
    int before_length;
    int cursor = 0;
    private InputSettingFun fun;
    /**
     * Default cap of 11; the constructor always overrides it.
     */
    private int maxLength = 11;

    public EditTexChangedListener(EditText et, int maxLength) {
        this.bindPhone = et;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        before_length = s.length();//修改前的字符数量
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        cursor = start;//光标的位置
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Lengths are measured after trim, so leading or trailing spaces do not count toward the
        // cap.
        if (s.toString().trim().length() < maxLength) {
            fun.normal();//不符合条件
        } else if (s.toString().trim().length() >= maxLength) {
            if (s.toString().trim().length() > maxLength) {
                int length = s.length();
                if (length > maxLength) {
                    // l1 is how many characters are too many and l2 is how many this edit
                    // inserted. Example: with maxLength 11, a previous length of 10 and 3
                    // characters pasted at cursor 10, l1 = 2 and l2 = 3.
                    int l1 = length - maxLength;
                    int l2 = length - before_length;
                    //光标坐标位置
                    int crs = cursor + (l2 - l1);
                    // Keeps the first l2 - l1 inserted characters and deletes the rest. In the
                    // example the range [11, 13) goes, leaving 11 characters, and the cursor ends
                    // at 11.
                    Editable editable = s.delete(crs, cursor + l2);
                    bindPhone.setText(editable.toString());
                    bindPhone.setSelection(crs);
                    ToastUtil.showToast("已超出最大字数限制");
                }
                // If the text reaches the limit but is not a mobile number, neither callback
                // fires.
                if (ToolUtil.isMobile(bindPhone.getText().toString().trim())) {
                    LogUtil.e("=======");
                    fun.complete();//符合条件
                }
            } else {
                if (ToolUtil.isMobile(s.toString().trim())) {
                    LogUtil.e("--------");
                    fun.complete();//符合条件
                }
            }
        }
    }

    public interface InputSettingFun {
        //符合条件
        void complete();

        //不符合条件
        void normal();
    }

    public void setFun(InputSettingFun fun) {
        this.fun = fun;
    }
}
