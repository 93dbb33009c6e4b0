/*
 * Lets the user draw a random whole number between two typed bounds, keeps every draw in a shared
 * list, and shows that list both inline and in a history dialog. initView restores the list from
 * LocalShareInfo and builds the dialog. widgetClick, reached through the click bindings, either
 * draws a number or opens the history. Each draw adds to the list, redraws the inline history,
 * picks a background and saves the whole list back under the same store and key that initView
 * read. The dialog's left button wipes the saved and in-memory history, and its right button
 * copies the shown history to the clipboard.
 */
package com.alnora.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.data.LocalShareInfo;
import com.alnora.dialog.CustomDialog;
import com.alnora.util.LogUtil;
import com.alnora.view.CalcTopTitleView;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * desc   : 随机抽取数字的Activity
 */
public class RandomActivity extends BaseActivity implements CustomDialog.OnCenterItemClickListener {
    @BindView(R.id.alcohol_title_layout)
    CalcTopTitleView alcoholTitleLayout;
    @BindView(R.id.random_mini_number)
    EditText randomMiniNumber;
    @BindView(R.id.random_max_number)
    EditText randomMaxNumber;
    @BindView(R.id.random_is_repeat)
    SwitchButton randomIsRepeat;
    @BindView(R.id.random_number)
    TextView randomNumber;
    @BindView(R.id.random_number_history_txt)
    TextView randomNumberHistoryTxt;
    @BindView(R.id.random_number_start)
    Button randomNumberStart;
    @BindView(R.id.random_number_find_history)
    TextView randomNumberFindHistory;
    @BindView(R.id.random_number_layout)
    LinearLayout randomLayout;
    /**
     * Static, so it is shared by every instance of this activity; initView replaces it with the
     * stored list, and each draw appends to it and saves it again.
     */
    public static List<String> randomList = new ArrayList<>();
    public CustomDialog customDialog;
    public TextView randomNumHistory;
    /**
     * Five gradient backgrounds picked by the colour step at the end of setRandomNumberStart; that
     * step only ever yields indices 1 to 4.
     */
    int[] resouceId = {
            R.drawable.shape_gradual_one,
            R.drawable.shape_gradual_two,
            R.drawable.shape_gradual_three,
            R.drawable.shape_gradual_four,
            R.drawable.shape_gradual_five,
    };

    @Override
    protected int getLayoutId() {
        return R.layout.random_number_layout;
    }

    @Override
    protected void initView() {
        // Reads the same store ("random") and key ("randomNum") that setRandomNumberStart writes
        // and the clear button removes.
        randomList = LocalShareInfo.getDataList(this, "random", "randomNum", String.class);

        customDialog = new CustomDialog(this, R.layout.random_history_layout, new int[]{
                R.id.dialog_content, R.id.dialog_left, R.id.dialog_right});
        customDialog.setOnCenterItemClickListener(this);
        customDialog.setCanceledOnTouchOutside(true);   //点击外部可取消

        alcoholTitleLayout.isShowReturnLayout(View.GONE);

        setDialog();

        alcoholTitleLayout.setLayoutColor();
        // Only the close button of the title bar is handled, and it ends the activity.
        alcoholTitleLayout.setOnTitleClickListener(v -> {
            int ids = v.getId();
            switch (ids) {
                case R.id.calc_close_layout:
                    finish();
                    break;
            }

        });


    }


    @Override
    protected void initData() {


    }

    @Override
    protected void setListener() {

    }

    @Override
    @OnClick({R.id.random_number_find_history, R.id.random_number_start})
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.random_number_start:
                setRandomNumberStart();
                break;
            case R.id.random_number_find_history:
                // An empty history gives a toast instead of an empty dialog, so showHistory, which
                // sets randomNumHistory, only runs when there is at least one entry.
                if (randomList.size() > 0) {

                    showHistory();
                } else {
                    showShortToast("还没有记录哦，点击开始计算吧");
                }

                break;

        }

    }

    //点击开始获取的随机数字
    public void setRandomNumberStart() {
        // A bound left blank, or holding only spaces, ends the draw with no message; text that is
        // not a valid int makes Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(randomMiniNumber.getText().toString().trim())) {

            return;
        }
        if (TextUtils.isEmpty(randomMaxNumber.getText().toString().trim())) {

            return;
        }
        int mini = Integer.parseInt(randomMiniNumber.getText().toString().trim());

        int max = Integer.parseInt(randomMaxNumber.getText().toString().trim());

        Random random = new Random();
        // Example: mini = 1, max = 10 (or reversed) gives nextInt 0..9, then + 1 gives 1..10.
        int randNum = random.nextInt(Math.abs(max - mini) + 1) + Math.min(mini, max);
        randomList.add("" + randNum);
        randomNumber.setText("" + randNum);

        String random_list_txt = "";
        // Joins the entries with two spaces and no trailing gap, e.g. ["3", "7", "2"] becomes "3
        // 7  2".
        for (int i = 0; i < randomList.size(); i++) {
            String random_current_txt = randomList.get(i);
            if (i != randomList.size() - 1) {
                random_current_txt = randomList.get(i) + "  ";
            }
            random_list_txt = random_list_txt + random_current_txt;
            randomNumberHistoryTxt.setText(random_list_txt);
        }

        randomNumberHistoryTxt.setText(random_list_txt);
        //背景下标取1~5，大于4时减2
        int const_number = 5;
        // nextInt(5) + 1 lies in 1..5. Example: nextInt gives 4, then 4 + 1 = 5.
        int colors = random.nextInt(const_number) + 1;
        if (colors < 0) {
            colors = colors + 2;
        }
        int color = colors;
        // Only colors = 5 passes this test and becomes index 3, so the final index is 1 to 4 and
        // stays inside the five-entry array.
        if (colors > const_number - 1) {
            color = colors - 2;
        }

        randomLayout.setBackgroundResource(resouceId[color]);

        // The full list is saved on every draw, so the stored history matches the list in memory.
        LocalShareInfo.saveDataList(this, "random", "randomNum", randomList);

    }


    public void setDialog() {

    }


    //显示历史
    public void showHistory() {
        // The dialog is shown before its content view is fetched and filled.
        customDialog.show();
        randomNumHistory = (TextView) customDialog.getItmenView(0);
        String random_list_txt = "";
        // Same join as the inline history but with commas, e.g. ["3", "7"] becomes "3,7"; this
        // text is what the copy button puts on the clipboard.
        for (int i = 0; i < randomList.size(); i++) {
            String random_current_txt = randomList.get(i);
            if (i != randomList.size() - 1) {
                random_current_txt = randomList.get(i) + ",";
            }
            random_list_txt = random_list_txt + random_current_txt;
            randomNumHistory.setText(random_list_txt);
        }


    }

    @Override
    public void OnCenterItemClick(CustomDialog dialog, View view) {

        switch (view.getId()) {
            case R.id.dialog_left:
                /**
                 * 清除历史
                 */
                LocalShareInfo.removeObject(this, "random", "randomNum");
                // Memory, the dialog text and the inline text are all cleared along with the
                // stored copy, so no view keeps showing the old history.
                randomList.clear();
                randomNumHistory.setText("");
                randomNumberHistoryTxt.setText("");
                break;
            case R.id.dialog_right:
                /**
                 * 复制
                 */
                ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the comma-joined text from the dialog, trimmed, instead of rebuilding it
                // from randomList.
                mClipboardManager.setText(randomNumHistory.getText().toString().trim());
                LogUtil.e("===" + mClipboardManager.getText());
                showShortToast("复制成功");

                break;
        }
    }
}
