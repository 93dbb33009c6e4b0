/*
 * Runs a text translation screen: at start it asks the server for the supported languages through
 * getTranslateType, and setPopupLanguage turns the returned google map (display name to language
 * code) into a bottom popup. widgetClick handles all taps; the translateType field records whether
 * the source or the target button opened the popup, so a later pick updates the matching side.
 * translateMode carries engine, source code, target code and text into sendTranslate. Its response
 * replaces translateMode and writes the result back into the same input box. Swap, clear and copy
 * act on translateMode and that box directly.
 */
package com.alnora.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.data.CommentData;
import com.alnora.data.ToolShareDialog;
import com.alnora.dialog.BottomSelectPopup;
import com.alnora.dialog.LoadingDialogUtils;
import com.alnora.model.ResponseMode;
import com.alnora.model.TranslateMode;
import com.alnora.model.TranslateType;
import com.alnora.util.MapUtils;
import com.alnora.view.CalcTopTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 翻译文字
 */

public class TranslateWordsActivity extends BaseActivity {
    @BindView(R.id.translate_words_title_layout)
    CalcTopTitleView translateWordsTitleLayout;
    @BindView(R.id.translate_one_tv)
    TextView translateOneTv;
    @BindView(R.id.translate_one_layout)
    RelativeLayout translateOneLayout;
    @BindView(R.id.translate_conversion_layout)
    RelativeLayout translateConversionLayout;
    @BindView(R.id.translate_two_tv)
    TextView translateTwoTv;
    @BindView(R.id.translate_two_layout)
    RelativeLayout translateTwoLayout;
    @BindView(R.id.translate_content)
    EditText translateContent;
    @BindView(R.id.translate_clear_img)
    ImageView translateClearImg;
    @BindView(R.id.translate_clear_layout)
    RelativeLayout translateClearLayout;
    @BindView(R.id.translate_img)
    ImageView translateImg;
    @BindView(R.id.translate_img_layout)
    RelativeLayout translateImgLayout;
    @BindView(R.id.translate_copy_img)
    ImageView translateCopyImg;
    @BindView(R.id.translate_copy_layout)
    RelativeLayout translateCopyLayout;
    @BindView(R.id.translate_words_layout)
    LinearLayout translateWordsLayout;

    ToolShareDialog toolShareDialog;
    BottomSelectPopup selectPopupLanguage;
    /**
     * Stays null until the language list arrives; the swap branch checks it because it looks up
     * display names in its google map.
     */
    TranslateType typeMode;
    /**
     * Holds the parameters of the next request; after each successful translation it is replaced
     * by the returned object, so later requests use whatever source, target and type that object
     * carries.
     */
    TranslateMode translateMode;
    Dialog requstDialog;

    //翻译1 还是翻译2
    private int translateType=0;
    @Override
    protected int getLayoutId() {
        return R.layout.translate_words_layout;
    }

    @Override
    protected void initView() {
        toolShareDialog = new ToolShareDialog(this, translateWordsLayout, 5);
        translateMode=new TranslateMode();
        // The request starts before the defaults below are set, but the popup only exists once it
        // answers, so the two language buttons do nothing until then.
        getTranslateType();
        translateWordsTitleLayout.isShowReturnLayout(View.GONE);
        translateWordsTitleLayout.setOnTitleClickListener(view -> {
            switch (view.getId()) {
                case R.id.calc_close_layout:
                    finish();
                    break;
                case R.id.calc_more_layout:
                    toolShareDialog.showDialog();
                    break;
            }
        });
        // Defaults are the google engine and zh-cn to en; the two labels are set as fixed text
        // rather than looked up in the language map.
        translateMode.setType("google");
        translateMode.setFrom("zh-cn");
        translateMode.setTo("en");
        translateOneTv.setText("中文");
        translateTwoTv.setText("英文");
    }

    /**
     * Builds the popup list from the map keys, in the map's iteration order; a click position
     * indexes that same list, so the shown name and the code taken from map.get always belong to
     * the same entry.
     */
    public void setPopupLanguage(Map<String, String> map) {
        List<String> strings = new ArrayList<>();
        for (Map.Entry<String, String> m : map.entrySet()) {
            strings.add(m.getKey());
            // Logs every entry to standard output.
            System.out.println("key= " + m.getKey() + " and value= " + m.getValue());
        }
        selectPopupLanguage = new BottomSelectPopup(this, translateWordsLayout, strings) {
            @Override
            protected void ItemClick(View v, int position) {
                selectPopupLanguage.dialogDimiss();
                // 0 means the source button opened the popup and anything else means the target
                // button; only the tapped side's label and code change.
                if (translateType == 0) {
                    translateOneTv.setText(strings.get(position));
                    translateMode.setFrom(map.get(strings.get(position)));
                } else {
                    translateTwoTv.setText(strings.get(position));
                    translateMode.setTo(map.get(strings.get(position)));
                }
            }
        };
        selectPopupLanguage.setTitleView("选择语种");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
    //获取翻译类型
    public void getTranslateType(){
        // The response is cast to ResponseMode; only code 0 builds the popup, and a failure or any
        // other code leaves selectPopupLanguage and typeMode null.
        new CommentData(){
            @Override
            public <T> void netComplete(T t) {
                ResponseMode mode=(ResponseMode)t;
                if(mode.getCode()==0){
                    typeMode= (TranslateType) mode.getData();
                    setPopupLanguage(typeMode.getGoogle());
                }
            }

            @Override
            public void netErr() {

            }
        }.translateType();
    }
    /**
     * Creates a loading dialog that either callback closes before doing anything else.
     */
    public void sendTranslate(){
        requstDialog=LoadingDialogUtils.createLoadingDialog(this,"翻译中");
        new CommentData(){
            @Override
            public <T> void netComplete(T t) {
                LoadingDialogUtils.closeDialog(requstDialog);
                ResponseMode mode=(ResponseMode)t;
                if(mode.getCode()==0){
                    translateMode= (TranslateMode) mode.getData();
                    // The result overwrites the input text, so tapping translate again sends the
                    // translated text, not the original.
                    translateContent.setText(translateMode.getResult());
                }
            }

            @Override
            public void netErr() {
                LoadingDialogUtils.closeDialog(requstDialog);
            }
        }.translate(translateMode.getFrom(),translateMode.getTo(),translateMode.getText(),translateMode.getType());
    }
    /**
     * Bound to all six layouts; each branch switches on the clicked view's id.
     */
    @Override
    @OnClick({R.id.translate_one_layout, R.id.translate_conversion_layout, R.id.translate_two_layout, R.id.translate_clear_layout, R.id.translate_img_layout, R.id.translate_copy_layout})
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.translate_one_layout:
                translateType = 0;
                if (selectPopupLanguage != null)
                    selectPopupLanguage.showPopupWind();
                break;
            case R.id.translate_conversion_layout://交换
                // 语种列表尚未加载时无法更新显示
                if (typeMode == null)
                    break;
                // Swaps the codes, then finds each label by value; e.g. from zh-cn and to en
                // become from en and to zh-cn, and the labels become the map keys whose values are
                // en and zh-cn.
                String to=translateMode.getTo();
                String from=translateMode.getFrom();
                translateMode.setFrom(to);
                translateMode.setTo(from);
                translateOneTv.setText(MapUtils.getKeyByValue(typeMode.getGoogle(),translateMode.getFrom()));
                translateTwoTv.setText(MapUtils.getKeyByValue(typeMode.getGoogle(),translateMode.getTo()));
                break;
            case R.id.translate_two_layout:
                translateType = 1;
                if (selectPopupLanguage != null)
                    selectPopupLanguage.showPopupWind();
                break;
            case R.id.translate_clear_layout://清空
                translateContent.setText("");
                break;
            case R.id.translate_img_layout://翻译
                // Empty input sends no request and leaves translateMode's text unchanged.
                if(!TextUtils.isEmpty(translateContent.getText())){
                    translateMode.setText(translateContent.getText().toString());
                    sendTranslate();
                }

                break;
            case R.id.translate_copy_layout://复制
                // Copies only non-empty text and confirms with a toast.
                if(!TextUtils.isEmpty(translateContent.getText())){
                    ClipboardManager clip = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
                    clip.setText(translateContent.getText().toString());
                    showShortToast("复制成功");
                }
                break;
        }
    }
}
