/*
 * Edit text whose leading characters form a prefix that edits cannot change. An input filter,
 * added after any existing ones, rewrites edits that touch the prefix, and selection changes push
 * the cursor back past it.
 */
package com.alnora.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * 带固定前缀（如 "http://"）的输入框：前缀是文字的一部分，getText() 含前缀，但不能删除或在它前面输入
 */
public class FixedEditText extends AppCompatEditText {
    private String fixedText = "";

    public FixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        // 改动落在前缀里时保留前缀：只在前缀内的改动忽略，跨过前缀的改动只作用于前缀之后
        filters[old.length] = (source, start, end, dest, dstart, dend) -> {
            int len = fixedText.length();
            if (dstart >= len) {
                return null;
            }
            if (dend < len) {
                return dest.subSequence(dstart, dend);
            }
            return dest.subSequence(dstart, len).toString() + source.subSequence(start, end);
        };
        setFilters(filters);
    }

    public void setFixedText(String text) {
        // The prefix is cleared first so the filter lets setText replace all the old text,
        // including an earlier prefix.
        fixedText = "";
        setText(text);
        fixedText = text == null ? "" : text;
        setSelection(length());
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标不能停在前缀里（父类构造时 fixedText 还未赋值）
        int len = fixedText == null ? 0 : Math.min(fixedText.length(), length());
        if (selStart < len || selEnd < len) {
            setSelection(Math.max(selStart, len), Math.max(selEnd, len));
        }
    }
}
