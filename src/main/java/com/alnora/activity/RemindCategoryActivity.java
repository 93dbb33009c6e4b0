/*
 * Shows the reminder categories stored locally and lets the user pick one or add a new one.
 * initView builds the add-category dialog and loads the list saved under the "Remind"/"category"
 * keys. It then sets an adapter whose item click returns the chosen category's name and id in a
 * RESULT_OK intent and closes the screen. The add button opens the dialog; confirming appends to
 * categoryList, the list handed to the adapter, notifies the adapter and saves the whole list back
 * under the same keys.
 */
package com.alnora.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.adapter.RemindCategoryAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.data.LocalShareInfo;
import com.alnora.dialog.CustomDialog;
import com.alnora.model.RemindCategory;
import com.alnora.util.LogUtil;
import com.alnora.view.DetailTopNavTitleView;
import com.alnora.view.RecyclerItemLayout;

import java.util.List;

public class RemindCategoryActivity extends BaseActivity implements CustomDialog.OnCenterItemClickListener{
    List<RemindCategory> categoryList;
    @BindView(R.id.select_category_recycler)
    RecyclerView selectCategoryRecycler;
    @BindView(R.id.new_add_category_btn)
    Button newAddCategoryBtn;
    CustomDialog customDialog;
    @BindView(R.id.login_title)
    DetailTopNavTitleView loginTitle;
    EditText categoryName;
    RemindCategoryAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.select_remind_category;
    }

    @Override
    protected void initView() {
        // The id array fixes the positions later read with getItmenView; category_add_name is
        // third in it, hence index 2 in OnCenterItemClick.
        customDialog = new CustomDialog(this,R.layout.remind_category_add,new int[]{R.id.dialog_cancel, R.id.dialog_confirm,R.id.category_add_name});
        customDialog.setOnCenterItemClickListener(this);
        // Touches outside do not close the dialog, so it ends only through cancel or confirm.
        customDialog.setCanceledOnTouchOutside(false);
        setTopTitle();
        selectCategoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        selectCategoryRecycler.addOnItemTouchListener(new RecyclerItemLayout.OnSwipeItemTouchListener(this));
        categoryList = LocalShareInfo.getDataList(this,"Remind","category",RemindCategory.class);
        adapter = new RemindCategoryAdapter(this,R.layout.category_item,categoryList,null,1,null);
        // postion indexes categoryList, the same list the adapter was built from.
        adapter.setmListener((view,postion)->{
            Intent intent = new Intent();
            intent.putExtra("categoryName",categoryList.get(postion).getName());
            intent.putExtra("categoryId",categoryList.get(postion).getId());
            setResult(RESULT_OK, intent);
            finish();
        });
        selectCategoryRecycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {

    }
    private void setTopTitle() {
        loginTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

    }
    @OnClick({R.id.new_add_category_btn})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()){
            case R.id.new_add_category_btn:
                customDialog.show();
                break;

        }
    }

    /**
     * Handles the dialog's buttons; a click on the name field matches no case and does nothing.
     */
    @Override
    public void OnCenterItemClick(CustomDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                dialog.dismiss();
                break;
            case R.id.dialog_confirm:
                categoryName = (EditText)customDialog.getItmenView(2);
                LogUtil.e("categoryName"+categoryName.getText().toString());
                // Only non-empty names of at most 4 characters are added. Others are discarded, and the
                // dialog still closes.
                if (categoryName != null && categoryName.getText().toString().length() > 0
                        && categoryName.getText().toString().length() <= 4) {
                    // The new id is the list size before adding, so three stored categories give
                    // the new one id 3.
                    categoryList.add(new RemindCategory(categoryList.size(),categoryName.getText().toString()));
                    LogUtil.e("categoryList="+categoryList.size());
                    adapter.notifyDataSetChanged();
                    // The whole list is rewritten each time, so the saved copy matches the list on
                    // screen.
                    LocalShareInfo.saveDataList(this,"Remind","category",categoryList);
                    // Clearing the field leaves it empty the next time the dialog is shown.
                    categoryName.setText("");

                }
                dialog.dismiss();
                break;
        }
    }
}
