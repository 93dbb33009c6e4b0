/*
 * Shows a six-digit code as six bordered boxes, while a transparent EditText laid over them takes
 * the actual typing. The EditText accepts numbers only and at most six characters. After each
 * edit, its watcher copies character i into box i and blanks the remaining boxes. The typed code
 * is read back from the EditText and never from the boxes.
 */
package com.alnora.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 验证码输入框：一排 6 个方格显示已输入的数字，实际输入由覆盖在上面的透明 EditText 接收
 */
public class VerificationCodeView extends RelativeLayout {
    private static final int CODE_LENGTH = 6;

    private EditText editText;
    private TextView[] boxes = new TextView[CODE_LENGTH];

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxLayout = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            // The stroke width is at least 1 px, even where density is below 1.
            border.setStroke((int) Math.max(1, density), Color.parseColor("#CCCCCC"));
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            // Zero width with weight 1 splits the row equally among the six boxes, and their 48 dp
            // height matches the EditText's height, so the input covers the boxes exactly.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.setMargins((int) (5 * density), 0, (int) (5 * density), 0);
            boxLayout.addView(box, lp);
            boxes[i] = box;
        }
        // The boxes are added first and the EditText second, so the EditText sits above them in
        // the RelativeLayout and receives the taps.
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setBackground(null);
        // Transparent text, no cursor and no background keep the real field invisible, so only the
        // boxes show digits; long-click is also turned off.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The LengthFilter caps the text at CODE_LENGTH, so the watcher never sees more characters
        // than there are boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setLongClickable(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // All six boxes are rewritten on every change. For example, text "123" fills
                    // boxes 0 to 2 and clears boxes 3 to 5, so a deletion empties the box it
                    // vacated.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
            }
        });
        LayoutParams editLp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density));
        addView(editText, editLp);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * 已输入的验证码
     */
    public String getInputContent() {
        // Returns the raw text, which may hold fewer than six digits.
        return editText.getText().toString();
    }
}
