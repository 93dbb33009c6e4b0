/*
 * Drives one RecyclerView in one of two modes fixed by the type passed in: type 1 shows a
 * checkable, deletable list of RemindCategory rows, and any other value shows RemindMode rows with
 * an on/off check box. Both modes read and write the caller's lists directly. They save changes
 * through LocalShareInfo under the "Remind" group: the category list under "category", and each
 * mode list under "mode" plus its category id. In both models a flag value of 0 means checked or
 * open and 1 means not. A mode toggle also calls MyApplication.sendUpdateMsg and re-syncs the
 * external SwitchButton, so that switch reads on only when every mode is open.
 */
package com.alnora.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnora.R;
import com.alnora.bases.MyApplication;
import com.alnora.data.LocalShareInfo;
import com.alnora.model.RemindCategory;
import com.alnora.model.RemindMode;
import com.suke.widget.SwitchButton;

import java.util.List;

public class RemindCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mListener;
    private List<RemindCategory> list;
    private List<RemindMode> remindModes;
    private Context context;
    private int mLayoutId;
    /**
     * Fixes the mode for the adapter's whole life: 1 selects the category list and holder, and
     * anything else selects the mode list. onCreateViewHolder, onBindViewHolder and getItemCount
     * all branch on it the same way, so the casts made during binding match the holders that were
     * created.
     */
    private int type;
    /**
     * Master switch owned by the caller; each mode toggle sets it to the result of isCheckAll.
     */
    private SwitchButton switchButton;
    public RemindCategoryAdapter(Context context, int mLayoutId, List<RemindCategory> data, List<RemindMode> remindModes, int type, SwitchButton switchButton) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.mLayoutId = mLayoutId;
        this.list = data;
        this.remindModes = remindModes;
        this.type = type;
        this.switchButton = switchButton;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(mLayoutId, parent, false);
        if(type==1){
            return new MyCategoryHolder(view, mListener);
        }else{
            return new MyRemindHolder(view, mListener);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(type==1){
            MyCategoryHolder myCategoryHolder = (MyCategoryHolder) holder;
            myCategoryHolder.setValue(position, list.get(position));
        }else{
            MyRemindHolder myRemindHolder = (MyRemindHolder) holder;
            myRemindHolder.setValue(position, remindModes.get(position));
        }

    }

    @Override
    public int getItemCount() {
        if(type==1){
            // A null list yields zero rows rather than failing.
            return list != null ? list.size() : 0;
        }else{
            return remindModes!=null?remindModes.size():0;
        }
    }


    /**
     * Receives the tapped view and the holder's position at tap time. mListener is copied into
     * each holder when the holder is created, so holders built before setmListener is called keep
     * the earlier value.
     */
    public interface OnItemClickListener {
        void OnItemClick(View v, int p);
    }

    /**
     * 设置条目点击监听器
     */
    public void setmListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
    class MyCategoryHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public CheckBox check;
        View view;
        RelativeLayout layout;
        private OnItemClickListener listener;
        LinearLayout deleteLayout;
        private Drawable inflatedBackground;

        public MyCategoryHolder(View view, OnItemClickListener l) {
            super(view);
            this.listener = l;
            name = (TextView) view.findViewById(R.id.category_item_name);
            check = (CheckBox) view.findViewById(R.id.category_item_check);
            this.view = view.findViewById(R.id.category_item_view);
            // Kept so that a recycled holder previously bound at position 0, where the background
            // is cleared, can get its original background back.
            inflatedBackground = this.view.getBackground();
            layout = (RelativeLayout) view.findViewById(R.id.category_item_r);
            deleteLayout = (LinearLayout) view.findViewById(R.id.delete_layout);

            // Toggles the box first, then stores the new state with 0 for checked: if the box is
            // now checked, !isChecked() is false and 0 is written. This matches setValue, which
            // shows a category as checked when isCheck() is 0.
            layout.setOnClickListener((View v)->{
                check.setChecked(!check.isChecked());
                list.get(getPosition()).setCheck(!check.isChecked()?1:0);
                listener.OnItemClick(v, getPosition());
            });
            // Deletes the category at the holder's current position. Its saved mode list, keyed
            // "mode" plus the category id, is dropped first, because the id must be read before
            // the row is removed. The shortened category list is then saved and every row is
            // redrawn.
            deleteLayout.setOnClickListener((View v)->{
                LocalShareInfo.removeObject(context, "Remind", "mode" + list.get(getPosition()).getId());
                list.remove(getPosition());
                LocalShareInfo.saveDataList(context, "Remind", "category", list);
                notifyDataSetChanged();
            });
        }
        @SuppressLint("NewApi")
        public void setValue(int position, RemindCategory category){
            name.setText(category.getName());
            check.setChecked(category.isCheck()==0);
            // Only position 0 clears the background; other positions get the inflated one back.
            if(position ==0){
                view.setBackground(null);
            }else{
                view.setBackground(inflatedBackground);
            }
            // Categories with id 0, 1 or 2 never show the delete control, so they cannot be
            // removed here.
            if(category.getId()==0 || category.getId()==1 || category.getId()==2){
                deleteLayout.setVisibility(View.GONE);
            }else{
                deleteLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    class MyRemindHolder extends RecyclerView.ViewHolder {
        public TextView num;
        public TextView name;
        public TextView time;
        public CheckBox check;
        RelativeLayout layout;
        private OnItemClickListener listener;

        public MyRemindHolder(View view, OnItemClickListener l) {
            super(view);
            this.listener = l;
            num = (TextView) view.findViewById(R.id.remind_item_num);
            name = (TextView) view.findViewById(R.id.remind_item_name);
            time = (TextView) view.findViewById(R.id.remind_item_time);
            check = (CheckBox) view.findViewById(R.id.remind_item_check);
            layout = (RelativeLayout) view.findViewById(R.id.remind_item_layout);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnItemClick(view, getPosition());
                }
            });
            // checkedListener is an instance field, so its initializer has already run at this
            // point in the constructor and the reference is set.
            check.setOnCheckedChangeListener(checkedListener);
        }
        /**
         * Writes the new box state into the mode at the holder's position (0 for checked) and
         * saves the whole mode list under the key built from that mode's category id. It then
         * broadcasts the change and turns the master switch on only if every mode is now open.
         */
        private CompoundButton.OnCheckedChangeListener checkedListener= new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               remindModes.get(MyRemindHolder.this.getPosition()).setOpen(b?0:1);
                LocalShareInfo.saveDataList(context, "Remind", "mode" + remindModes.get(MyRemindHolder.this.getPosition()).getCategoryId(), remindModes);
                MyApplication.sendUpdateMsg();
                switchButton.setChecked(isCheckAll());
            }
        };
        public void setValue(int position, RemindMode mode){
            num.setText(mode.getId()+"");
            name.setText(mode.getName());
            time.setText(mode.getRemindTime());
            // The check box and colours both follow isOpen(): 0 shows a checked box, the selected
            // number badge and the theme colour, and any other value shows the unchecked look.
            check.setChecked(mode.isOpen()==0);
            if(mode.isOpen()==0){
                num.setBackgroundResource(R.drawable.remind_item_num_s);
                name.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                time.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
            }else{
                num.setBackgroundResource(R.drawable.remind_item_num_un);
                name.setTextColor(ContextCompat.getColor(context, R.color.login_text_color));
                time.setTextColor(ContextCompat.getColor(context, R.color.login_text_color));
            }
        }

    }

    /**
     * 全部开启同理反之
     */
    public boolean checkAll(boolean b){
        // Sets every mode to open (0) when b is true or closed (1) otherwise, redraws all rows and
        // returns the requested state; only the in-memory list changes here.
        if(b){
            for(RemindMode remindMode : remindModes){
                remindMode.setOpen(0);
            }
        }else{
            for(RemindMode remindMode : remindModes){
                remindMode.setOpen(1);
            }
            b=false;
        }
        notifyDataSetChanged();
        return b;
    }

    /**
     * 判断提醒全部是否开启
     */
    public boolean isCheckAll(){
        // True only for a non-empty list whose modes all have isOpen() == 0. For example, three
        // modes with three open gives true, while an empty or null list gives false.
        if(remindModes!=null){
           int number =0;
            for(RemindMode remindMode : remindModes){
               if(remindMode.isOpen()==0){
                   number++;
               }
            }
            return number==remindModes.size()&&remindModes.size()!=0;
        }
        return false;
    }

    /**
     * 开启的提醒个数
     */
    public int isAllCheck(){
        // Counts the modes with isOpen() == 0; a null list counts as zero.
        int number =0;
        if(remindModes!=null){
            for(RemindMode remindMode : remindModes){
                if(remindMode.isOpen()==0){
                    number++;
                }
            }
        }

        return number;
    }
}
