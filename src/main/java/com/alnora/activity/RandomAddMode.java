/*
 * Collects a user-defined choice, a question plus a list of options, packs it into a DIY
 * RandomModeItem and returns it to the caller as an activity result. The recycler's list starts
 * with a question row whose editable field writes the question into the item as it is typed. The
 * other rows are options, added through a dialog and removed with their delete icons. The complete
 * button attaches the option rows to the item, drops the question row and sets the item as a
 * Serializable extra with RESULT_OK; the return button finishes without setting a result.
 */
package com.alnora.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.adapter.BaseAdapter;
import com.alnora.adapter.ViewHolder;
import com.alnora.bases.BaseActivity;
import com.alnora.dialog.CustomDialog;
import com.alnora.model.RandomMode;
import com.alnora.model.RandomModeItem;
import com.alnora.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RandomAddMode extends BaseActivity implements CustomDialog.OnCenterItemClickListener {
    @BindView(R.id.random_select_mode_return)
    RelativeLayout randomSelectModeReturn;
    @BindView(R.id.random_add_mode_complete)
    RelativeLayout randomAddModeComplete;
    @BindView(R.id.add_mode_problem_mode)
    RelativeLayout addModeProblemMode;
    @BindView(R.id.random_mode_recycler)
    RecyclerView randomModeRecycler;
    List<RandomMode> list;
    RandomModeItem modeItem;
    MyAdapter adapter;
    /**
     * Static, so it is shared across instances; onDestroy dismisses and clears it.
     */
    public static CustomDialog customDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.random_add_layout;
    }

    @Override
    protected void initView() {
        // Marked DIY so the selection screen keeps the user's own options instead of replacing
        // them from the assets, and deletable so that screen shows its delete control.
        modeItem = new RandomModeItem();
        modeItem.setDIY(true);
        modeItem.setIscanDelete(true);
        modeItem.setLastSelect(false);

        list = new ArrayList<>();
        // Row 0 is the question row, not an option: the adapter renders it as an input field and
        // the complete button removes it.
        list.add(0, new RandomMode(1, "问题", false));
        randomModeRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter(this, R.layout.random_add_item_layout, list);
        randomModeRecycler.setAdapter(adapter);


        customDialog = new CustomDialog(this, R.layout.random_add_item_dialog, new int[]{
                R.id.dialog_cancel, R.id.dialog_confirm, R.id.add_item_tv});
        customDialog.setOnCenterItemClickListener(this);
        customDialog.setCanceledOnTouchOutside(false);   //点击外部不可取消

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // The static dialog is dismissed and nulled here so it does not stay attached after this
        // activity is gone.
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setListener() {

    }

    @Override
    @OnClick({R.id.random_add_mode_complete, R.id.random_select_mode_return, R.id.add_mode_problem_mode})
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.random_select_mode_return:
                finish();
                break;
            case R.id.random_add_mode_complete:

                // Example: rows [question, "A", "B"] give modes ["A", "B"] once the first entry is
                // removed; a list holding only the question row gives an empty mode list.
                modeItem.setModes(list);
                if (modeItem.getModes() != null && modeItem.getModes().size() > 0) {
                    modeItem.getModes().remove(0);
                    LogUtil.e("list=" + modeItem.getModes().toString());
                }
                LogUtil.e("modeItem=" + modeItem.toString());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // RandomModeSelect reads the item under this same "ModeItem" key, so the key must
                // match on both sides.
                bundle.putSerializable("ModeItem", modeItem);
                intent.putExtras(bundle);

                this.setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.add_mode_problem_mode:
                customDialog.show();
                // Asks for the soft keyboard so the dialog's input can be typed into straight
                // away.
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                EditText random_addMode_fill = (EditText) customDialog.getItmenView(2);
                // Cleared on every opening so a previous entry does not reappear.
                random_addMode_fill.setText("");
                break;
        }

    }

    /**
     * 增加新的选项
     *
     * @param name
     */
    public void addModeItem(String name) {

        // The id is one past the current row count, question row included; e.g. with the question
        // row and two options, the new option gets id 4.
        list.add(new RandomMode(list.size() + 1, name, false));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnCenterItemClick(CustomDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                //取消

                dialog.dismiss();
                break;
            case R.id.dialog_confirm:

                //确定
                EditText random_add_fill = (EditText) customDialog.getItmenView(2);
                LogUtil.e("添加选项=" + random_add_fill.getText().toString());

                // Only an empty string is rejected, and the dialog then stays open; text made of
                // spaces is accepted as an option because it is not trimmed.
                if (TextUtils.isEmpty(random_add_fill.getText().toString())) {
                    showShortToast("请输入添加选项");
                    return;
                }

                addModeItem(random_add_fill.getText().toString());

                dialog.dismiss();
                break;
        }


    }

    /**
     * Binds rows of the activity's list and reads and writes the activity's modeItem directly.
     */
    class MyAdapter extends BaseAdapter<RandomMode> {


        public MyAdapter(Context mContext, int mLayoutId, List<RandomMode> mDatas) {
            super(mContext, mLayoutId, mDatas);
        }

        @Override
        public void convert(ViewHolder holder, RandomMode item, int position) {
            EditText random_item_edit = (EditText) holder.getView(R.id.add_mode_item_edit);
            TextView random_item_tv = (TextView) holder.getView(R.id.add_mode_item_tv);
            // Each bound row's item is reset to unchecked.
            item.setCheck(false);
            // Both visibilities are set on every bind because recycled rows may still carry the
            // visibility of the other row type.
            random_item_edit.setVisibility(View.GONE);
            random_item_tv.setVisibility(View.VISIBLE);
            if (position == 0) {
                random_item_edit.setVisibility(View.VISIBLE);
                random_item_tv.setVisibility(View.GONE);
                random_item_edit.setHint("问题");
                // Refills the field from the item so a rebind, e.g. after a delete, keeps the
                // question already typed.
                if (!TextUtils.isEmpty(modeItem.getTitleStr())) {
                    random_item_edit.setText(modeItem.getTitleStr());
                }

                holder.setImageResource(R.id.add_mode_problem_img, R.mipmap.add_mode_problem);

                random_item_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The question text is written to both the title and the kinds of the
                        // item, so the item's kinds equal its question.
                        modeItem.setTitleStr(editable.toString());
                        modeItem.setKinds(editable.toString());
                    }
                });
            } else {
                random_item_tv.setText(item.getName());
                holder.setImageResource(R.id.add_mode_problem_img, R.mipmap.add_mode_delete);
                holder.setOnclickListener(R.id.add_mode_problem_img, (v) -> {
                    if (position != 0) {
                        // Uses the position captured at bind time; notifyDataSetChanged rebinds
                        // every row so later clicks see the updated positions.
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        }

    }
}
