/*
 * Drives an on-screen number pad that types into an EditText, keeping its own StringBuffer of
 * typed characters apart from any minus sign. setEditText must run before the first key press,
 * because it creates that buffer from the field's current text and resets the mode to positive.
 * Every key lands in onClick, which sends digits and the point to setKeyValue(TextView) and the
 * delete key to delKeyValue. The falg field holds the sign mode: while positive, keys append
 * straight to the field; while negative, the whole field is rewritten as "-" plus the buffer.
 */
package com.alnora.data;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alnora.R;

/**
 * 自定义键盘
 */

public class CustomKeyboard implements View.OnClickListener {

    /**
     * Each key is looked up by id in the given view; if the layout lacks one, findViewById returns
     * null and registering its listener below throws.
     */
    private Button key_one, key_two, key_three, key_foue, key_five, key_six;
    /**
     * key_negative and key_just are bound only when the constructor gets type 2 and stay null
     * otherwise.
     */
    private Button key_seven, key_eigh, key_nine, key_zero, key_spot, key_negative, key_just;
    private ImageButton key_del;

    private EditText edit;

    /**
     * Typed characters without the sign added in negative mode; null until setEditText first runs.
     */
    private StringBuffer keyValue;

    /**
     * true while positive, false after the negative key until the positive key or setEditText sets
     * it back.
     */
    boolean falg = true;

    public CustomKeyboard(View view, int type) {
        key_one = (Button) view.findViewById(R.id.key_one);
        key_two = (Button) view.findViewById(R.id.key_two);
        key_three = (Button) view.findViewById(R.id.key_three);
        key_foue = (Button) view.findViewById(R.id.key_four);
        key_five = (Button) view.findViewById(R.id.key_five);
        key_six = (Button) view.findViewById(R.id.key_six);
        key_seven = (Button) view.findViewById(R.id.key_seven);
        key_eigh = (Button) view.findViewById(R.id.key_eight);
        key_nine = (Button) view.findViewById(R.id.key_nine);
        key_zero = (Button) view.findViewById(R.id.key_zero);
        key_spot = (Button) view.findViewById(R.id.key_spot);
        key_del = (ImageButton) view.findViewById(R.id.key_del);

        if (type == 2) {
            key_negative = (Button) view.findViewById(R.id.key_negative);
            key_just = (Button) view.findViewById(R.id.key_just);
            key_negative.setOnClickListener(this);
            key_just.setOnClickListener(this);
        }

        key_one.setOnClickListener(this);
        key_two.setOnClickListener(this);
        key_three.setOnClickListener(this);
        key_foue.setOnClickListener(this);
        key_five.setOnClickListener(this);
        key_six.setOnClickListener(this);
        key_seven.setOnClickListener(this);
        key_eigh.setOnClickListener(this);
        key_nine.setOnClickListener(this);
        key_zero.setOnClickListener(this);
        key_spot.setOnClickListener(this);
        key_del.setOnClickListener(this);
    }

    /**
     * Example: a field already holding "12" starts the buffer as "12", so a following key 3 makes
     * both read "123".
     */
    public void setEditText(EditText edit) {
        this.edit = null;
        keyValue = new StringBuffer();
        this.edit = edit;
        falg = true;
        keyValue.append(this.edit.getText().toString());
    }

    /**
     * Example in negative mode with buffer "12": key 3 makes the buffer "123" and the field
     * "-123". In positive mode the key's text is appended at the end of the field, whatever the
     * cursor position.
     */
    public void setKeyValue(TextView view) {
        keyValue.append(view.getText().toString());

        if (falg) {
            edit.append(view.getText());
        } else {
            edit.setText("-" + keyValue.toString());
        }
    }

    /**
     * Redraws the field from the buffer in negative mode and does nothing in positive mode; with
     * buffer "45" the field becomes "-45".
     */
    public void setKeyValue() {
        if (!falg) {
            edit.setText("-" + keyValue.toString());
        }
    }

    /**
     * The buffer always loses its last character, while in positive mode the field loses the
     * character before the cursor.
     */
    public void delKeyValue() {
        if (keyValue.length() > 0) {
            keyValue.deleteCharAt(keyValue.length() - 1);
        }

        // getSelectionStart gives -1 when the field has no selection, and a cursor at 0 removes
        // nothing from the field.
        int position = edit.getSelectionStart();
        if (edit.getText().length() > 0 && position != -1) {

            // In negative mode the field is rewritten from the buffer, as setKeyValue does, so
            // "-5" is cleared entirely and a lone "-" is not left behind.
            if (!falg) {
                edit.setText(keyValue.length() > 0 ? "-" + keyValue : "");
            } else if (position > 0) {
                // 删除字符
                edit.getText().delete(position - 1, position);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.key_one:   //1
                setKeyValue(key_one);
                break;

            case R.id.key_two:   //2
                setKeyValue(key_two);
                break;

            case R.id.key_three: //3
                setKeyValue(key_three);
                break;

            case R.id.key_four:  //4
                setKeyValue(key_foue);
                break;

            case R.id.key_five:  //5
                setKeyValue(key_five);
                break;

            case R.id.key_six:   //6
                setKeyValue(key_six);
                break;

            case R.id.key_seven: //7
                setKeyValue(key_seven);
                break;

            case R.id.key_eight: //8
                setKeyValue(key_eigh);
                break;

            case R.id.key_nine: //9
                setKeyValue(key_nine);
                break;

            case R.id.key_zero: //0
                setKeyValue(key_zero);
                break;

            case R.id.key_spot:
                setKeyValue(key_spot);
                break;
            case R.id.key_del: //删除
                delKeyValue();
                break;
            // Back to positive: the field is rewritten from the buffer, without the minus sign,
            // with the cursor at its end for the next delete.
            case R.id.key_just:
                falg = true;
                edit.setText(keyValue.toString());
                edit.setSelection(edit.length());
                break;
            // Each press rewrites the field with the sign from the buffer, so pressing it twice
            // gives the same text.
            case R.id.key_negative:
                falg = false;
                setKeyValue();
                break;
        }
    }

}
