/*
 * Creates or edits a reminder kept in local lists through LocalShareInfo, one list per category
 * stored in "Remind" under "mode" plus the category id. A "remind" bundle with remind_type 1 puts
 * the screen in edit mode: initView loads the item, its list position and its original category
 * id, and initData fills the form and shows the delete row. Time, category and repeat mode come
 * from CustomDatePicker, RemindCategoryActivity (request 1) and RemindModeActivity (request 2),
 * and each writes into the shared mode object. Save checks the input in saveRemind, drops the old
 * entry when editing, appends to the list of the current category and opens RemindPagerActivity.
 */
package com.alnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.data.LocalShareInfo;
import com.alnora.model.RemindMode;
import com.alnora.util.LogUtil;
import com.alnora.view.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 提醒添加类
 */
public class RemindAddActivity extends BaseActivity {
    @BindView(R.id.remind_return_layout)
    RelativeLayout remindReturnLayout;
    @BindView(R.id.remind_add_layout)
    RelativeLayout remindAddLayout;
    @BindView(R.id.add_remind_time)
    TextView addRemindTime;
    @BindView(R.id.add_remind_name_edit)
    EditText addRemindNameEdit;
    @BindView(R.id.add_remind_category_txt)
    TextView remindCategory;
    @BindView(R.id.add_remind_select_category)
    RelativeLayout addRemindSelectCategory;
    @BindView(R.id.remind_mode_layout)
    RelativeLayout remindModeLayout;
    @BindView(R.id.add_remind_mode)
    TextView remindMode;
    @BindView(R.id.add_remind_content)
    EditText addRemindContenEdit;
    @BindView(R.id.remind_name_layout)
    RelativeLayout remindNameLayout;

    private CustomDatePicker datePicker;
    private String time;
    private String date;

    /**
     * The reminder being built or edited; initView replaces it with the passed item, and every
     * picker result writes into it.
     */
    RemindMode mode = new RemindMode();

    /**
     * 1 means editing an existing reminder; any other value is treated as adding a new one.
     */
    int type = 0;
    /**
     * Index of the edited item in its category list; -1 means no item was passed in.
     */
    int position = -1;
    /**
     * The category the edited reminder was loaded from, kept apart from mode's category so a
     * changed category still removes the entry from the old list.
     */
    int categoryId;

    @Override
    protected void initView() {

        // Without the bundle the defaults stay: a fresh RemindMode in add mode.
        Bundle b = getIntent().getBundleExtra("remind");
        if (b != null){
            mode = (RemindMode) b.getSerializable("remind_item");
           type = b.getInt("remind_type");
           position = b.getInt("remind_position");
           categoryId = mode.getCategoryId();
        }

    }

    @Override
    protected void initData() {

        //生成时间选择器
        setDateDialog();

        //显示修改值
        if (mode != null && type == 1){
            // The delete row is shown only in edit mode.
            remindAddLayout.setVisibility(View.VISIBLE);

            addRemindTime.setText(mode.getRemindTime());
            addRemindNameEdit.setText(mode.getName());
            addRemindContenEdit.setText(mode.getContent());
            remindCategory.setText(mode.getCategoryName());

            // Stored repeat dates take the forms "Day", "week,<day>,<day>..." or "month,<day>".
            String date = mode.getRemindDate();
            String[] s = date.split(",");
            if (date.equals("Day")){
                remindMode.setText("每日重复");
            }
            else if (s.length > 1 && s[0].equals("week")){
                // Every entry except the "week" marker is joined with a 周 prefix, so "week,1,3"
                // shows as "周1周3".
                String text = "";
                for (String week : s){
                    if (!week.equals("week")){
                        text += "周" + week;
                    }
                }
                remindMode.setText(text);
            }
            else if (s.length > 1 && s[0].equals("month")){
                // "month,15" shows as "每月 15日"; only the first day after the marker is used.
                remindMode.setText("每月 " + s[1] + "日");
            }
        }else {
            remindAddLayout.setVisibility(View.GONE);
        }


    }

    /**
     * 日期对话框
     */
    public void setDateDialog() {
        //设置当前显示时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The "yyyy-MM-dd HH:mm" string is split on its space: the date part is kept for the
        // picker and the HH:mm part is shown as the default time.
        time = sdf.format(new Date());
        date = time.split(" ")[0];
        addRemindTime.setText(time.split(" ")[1]);

        //设置最大时间
        datePicker = new CustomDatePicker(RemindAddActivity.this, "请选择时间", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                addRemindTime.setText(time.split(" ")[1]);
                mode.setRemindTime(time.split(" ")[1]);
            }
        }, "1960-01-01 00:00", time,1);
        datePicker.showHourTime(true);
        datePicker.setIsLoop(false);
        datePicker.setHourIsLoop(true);
    }

    @OnClick({R.id.remind_time_layout,R.id.remind_mode_layout,R.id.remind_return_layout,R.id.remind_add_layout
            ,R.id.add_remind_save,R.id.add_remind_select_category})
    @Override
    protected void widgetClick(View v) {
        // The list is reloaded on every click: in edit mode from the original category's list,
        // otherwise from the list of the category currently chosen on mode.
        List<RemindMode> modes = LocalShareInfo.getDataList(this,"Remind","mode" + (type == 1 ? categoryId : mode.getCategoryId()), RemindMode.class);
        switch (v.getId()){
            case R.id.remind_time_layout:
                //时间选择器
                datePicker.show(date);
                break;

            case R.id.remind_mode_layout:
                //提醒模式添加
                toRemindMode();
                break;

            case R.id.remind_return_layout:
                //返回键
                finish();
                break;

            case R.id.remind_add_layout:

                //删除提醒
                if (mode != null && type == 1){
                    // The item is removed by its passed-in position, and the shortened list is
                    // written back under the original category's key.
                    modes.remove(position);
                    LocalShareInfo.saveDataList(this,"Remind", "mode" + categoryId, modes);
                    mode = null;
                    toRemindPager();
                }

                break;

            case R.id.add_remind_save:
                //保存提醒，设置提醒的值
                if (!saveRemind()){
                    break;
                }
                // Editing removes the old entry from the original category's list and saves that
                // list, then reloads the list of the now-chosen category so the updated reminder
                // is appended where it belongs, even if the category changed.
                if (type == 1 && position != -1){
                    modes.remove(position);
                    LocalShareInfo.saveDataList(this,"Remind", "mode" + categoryId, modes);
                    modes = LocalShareInfo.getDataList(this,"Remind","mode" + mode.getCategoryId(), RemindMode.class);
                }else {
                    if (modes != null){
                        // A new id is the list size plus one, so a category with 3 reminders gives
                        // the new one id 4.
                        mode.setId(modes.size() + 1);//提醒Id
                    }else {
                        mode.setId(1);
                    }
                    LogUtil.e("modes==" + modes.size());
                }
                modes.add(mode);//加入集合
                // Saved under the category now on mode, which saveRemind defaults to 0 when none
                // was chosen.
                LocalShareInfo.saveDataList(RemindAddActivity.this,"Remind", "mode" + mode.getCategoryId(),modes);

                toRemindPager();

                break;

            case R.id.add_remind_select_category:
                //分类
                toRemindCategory();

                break;
        }
    }

    //保存提醒的值
    private boolean saveRemind(){
        // With no category chosen, the reminder goes to "规律生活" with id 0; with no repeat mode, it
        // repeats daily ("Day").
        if (mode.getCategoryName() == null){
            mode.setCategoryName("规律生活");
            mode.setCategoryId(0);
        }
        if (mode.getRemindDate() == null)
            mode.setRemindDate("Day");
        if (addRemindTime.getText().toString().trim() != null)
            mode.setRemindTime(addRemindTime.getText().toString().trim());

        String name = addRemindNameEdit.getText().toString();
        // The name is the only required field; an empty one shows a toast and stops the save.
        if (name != null && !name.isEmpty()){
            mode.setName(name);
        }else {
            showShortToast("请输入名称");
            return false;
        }
        String content = addRemindContenEdit.getText().toString();
        if (content != null)
            mode.setContent(content);
        return true;

    }

    private void toRemindPager(){

        //跳转到提醒列表
        startActivity(new Intent(RemindAddActivity.this,RemindPagerActivity.class));
        RemindAddActivity.this.finish();
    }

    /**
     * 跳转到类型选择页
     * */
    private void toRemindCategory(){
        // The category result comes back under request code 1 in onActivityResult.
        startActivityForResult(new Intent(RemindAddActivity.this,RemindCategoryActivity.class),1);
    }

    /**
     * 跳转到提醒模式选择页
     * */
    private void toRemindMode(){
        // The repeat-mode result comes back under request code 2.
        startActivityForResult(new Intent(RemindAddActivity.this,RemindModeActivity.class),2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 1:
                    String name = data.getStringExtra("categoryName");//分类名称
                    int categoryId = data.getIntExtra("categoryId",0);//分类Id
                    // The category is applied only when a name was returned; the id defaults to 0
                    // when the extra is missing.
                    if(name != null){
                        remindCategory.setText(name);
                        mode.setCategoryId(categoryId);
                        mode.setCategoryName(name);
                    }
                    LogUtil.e("分类==" + name + "Id=" + categoryId);
                    break;
                case 2:
                    String remind = data.getStringExtra("remindMode");//提醒模式
                    String day = data.getStringExtra("remindDate");//提醒日期

                    LogUtil.e("提醒==" + remind  + "date=" + day);

                    // The returned date string is stored only when a display text came with it, in
                    // the formats initData parses.
                    if(remind != null){
                        remindMode.setText(remind);
                        mode.setRemindDate(day);
                    }

                    break;
                default: break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reminder drops the activity's reference to it once the screen is gone.
        mode = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.remind_new_add;
    }

    @Override
    protected void setListener() {

    }

}
