/*
 * Rewrites an input field with a converted number each time its text changes. The constructor
 * fixes the conversionType and two ConversionMode values. afterTextChanged parses the text and
 * hands the number and both modes to TempConversionUtil (type 1), AreaConversionUtil (type 2) or
 * VolumeConversionUtil (type 3). It then writes the result back into the same field.
 */
package com.alnora.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.alnora.model.ConversionMode;
import com.alnora.util.LogUtil;
import com.alnora.util.formula.AreaConversionUtil;
import com.alnora.util.formula.TempConversionUtil;
import com.alnora.util.formula.VolumeConversionUtil;

public class ConversionEditTextListener implements TextWatcher {

    private EditText editText;
    private ConversionMode mode1;
    private ConversionMode mode2;
    private int conversionType;
    private final TextWatcher normalTextWatcher = new NormalTextWatcher();

    /**
     * mode1 and mode2 must be non-null, because toString is called on both here.
     */
    public ConversionEditTextListener(int conversionType, EditText editText, ConversionMode mode1, ConversionMode mode2) {
        this.editText = editText;
        this.mode1 = mode1;
        this.mode2 = mode2;
        this.conversionType = conversionType;
        LogUtil.e("mode1=" + mode1.toString());
        LogUtil.e("mode2=" + mode2.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        LogUtil.e("====" + editable.toString());
        // Removing normalTextWatcher before adding it again keeps repeated edits from stacking
        // extra copies of it on the field.
        editText.removeTextChangedListener(normalTextWatcher);
        editText.addTextChangedListener(normalTextWatcher);
        if (editable.length() > 0) {
            double num;
            try {
                // Text that cannot be parsed, such as "-" or ".", throws here, and the field is
                // left as typed.
                num = Double.valueOf(editable.toString().trim());
            } catch (NumberFormatException e) {
                return;
            }
            // Any conversionType other than 1, 2 or 3 leaves the text unchanged.
            if (conversionType == 1) {
                // The cast truncates toward zero, so 36.9 reaches the temperature formula as 36.
                editText.setText("" + TempConversionUtil.conversion((int) num, mode1, mode2));
            } else if (conversionType == 2) {
                editText.setText("" + AreaConversionUtil.conversion(num, mode1, mode2));
            } else if (conversionType == 3) {
                LogUtil.e("==" + VolumeConversionUtil.conversion(num, mode1, mode2));
                editText.setText("" + VolumeConversionUtil.conversion(num, mode1, mode2));
            }
        } else {
            // Clearing an empty field keeps it empty rather than showing a converted zero.
            editText.setText("");
        }
    }
}
