/*
 * Center dialog built from a caller's layout that sends clicks on a given set of child ids to one
 * OnCenterItemClickListener. The window, the width and the click wiring are all set up in
 * onCreate. setWidth and getItmenView therefore rely on state that exists only after the dialog
 * has been created.
 */
package com.alnora.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alnora.R;
import com.alnora.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的自定义Dialog，为了适应不同的情况，基本上采用传入的方式来设置
 */
public class CustomDialog extends Dialog implements View.OnClickListener
{
    private int layoutResID;
    private int[] listenedItems;
    Context context;
    List<View> list;
    WindowManager.LayoutParams lp;

    public CustomDialog(Context context, int layoutResID, int[] ListenedItems)
    {
        super(context, R.style.TimePickerDialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = ListenedItems;


    }

    /***
     * 设置布局、宽度，并给传入的控件设置点击监听
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // The title feature is requested before setContentView, because a window feature must be
        // requested before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.bottom_menu_animation);
        //设置布局文件
        this.setContentView(layoutResID);

        // The context passed to the constructor must be an Activity for this cast.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        lp = this.getWindow().getAttributes();
        //获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        // Width is four fifths of the screen width, e.g. 1080 px gives 864 px; setWidth can
        // override it later.
        lp.width = DensityUtil.getScreenWidth()*4/5;
        this.getWindow().setAttributes(lp);
        //设置监听器
        list = new ArrayList<>();
        // Views are stored in the order of the id array, so getItmenView(i) returns the view for
        // the i-th id; each id must exist in the layout.
        for (int ListenedItem : listenedItems)
        {

            findViewById(ListenedItem).setOnClickListener(this);
            list.add(findViewById(ListenedItem));

        }


    }

    //设置宽度
    public void setWidth(int width)
    {
        lp.width = width;
        this.getWindow().setAttributes(lp);
    }

    public  View getItmenView(int position){
           if (list.size()>0){
               return list.get(position);

           }

        return null;
    }

    /**
     * 将点击事件转给监听器处理
     */
    @Override
    public void onClick(View v)
    {
        // Passes this dialog along with the clicked view, so one listener can tell the items apart
        // by view and act on the dialog.
        listener.OnCenterItemClick(this, v);
    }

    /**
     * 监听接口
     */

    public interface OnCenterItemClickListener
    {
        public void OnCenterItemClick(CustomDialog dialog, View view);


    }

    /**
     * 设置接口回调
     */

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener)
    {
        this.listener = listener;
    }

    private OnCenterItemClickListener listener;


}
