/*
 * Converts the number typed into an edit field to Chinese capital form as the user types, using
 * NumberToCN.chinese on the whole text after each change, and clears the output when the field is
 * emptied.
 */
package com.alnora.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alnora.R;
import com.alnora.bases.BaseFragment;
import com.alnora.util.calc.NumberToCN;

/**
 * 数字转中文大写
 */

public class NumCaptialCalcFragment extends BaseFragment {


    @BindView(R.id.num_capital_number)
    EditText numCapitalNumber;
    @BindView(R.id.num_capital_content)
    TextView numCapitalContent;

    @Override
    protected int getLayoutId() {
        return R.layout.num_capital_calc;
    }

    @Override
    protected void initView(View view) {

        // Registered once in initView; only afterTextChanged acts, so each edit, including a paste
        // or deletion, converts the field's complete text again.
        numCapitalNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text is converted; clearing the field clears the output.
                if(editable.length()>0){
                    // Both this text view and the edit field are bound by
                    // NumCaptialCalcFragment_ViewBinding.
                    numCapitalContent.setText(NumberToCN.chinese(editable.toString()));
                } else {
                    numCapitalContent.setText("");
                }
            }
        });
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void setListener() {

    }
}
