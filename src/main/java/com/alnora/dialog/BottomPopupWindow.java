/*
 * Base bottom popup that inflates a layout at full screen width and closes on a release above the
 * layout's pop_layout view. It restores the activity window's alpha on every dismiss. Subclasses
 * supply initView and initEvent, which the constructor calls last.
 */
package com.alnora.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alnora.R;

public abstract class BottomPopupWindow extends PopupWindow
{

    private Context context;
    private View view;


    public BottomPopupWindow(Context context, int layoutId)
    {
        this.context = context;
        view = LayoutInflater.from(context).inflate(layoutId, null, false);
        setContentView(view);

        setOutsideTouchable(true);
        setTouchable(true);
        view.setOnTouchListener((v, event) ->
        {

            // Every touch is consumed; a release whose y lies above the top of pop_layout, e.g. y
            // 120 with a top of 300, dismisses the popup.
            int height = view.findViewById(R.id.pop_layout).getTop();

            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                if (y < height)
                {
                    dismiss();
                }
            }
            return true;
        });
        setOnDismissListener(() ->
        {
            // popupWindow隐藏时恢复100%透明度
            setBackgroundAlpha(1.0f);
        });

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //动画效果的设置
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        setAnimationStyle(R.style.bottom_menu_animation);
        // Both hooks run inside this constructor, before any field initializers of the subclass,
        // so they can rely only on the view passed in and on outer state.
        initView(view);
        initEvent();


    }


    /**
     * 手机屏幕透明度的设置
     *
     * @param bgAlpha 透明度的值
     */
    public void setBackgroundAlpha(float bgAlpha)
    {

        // The context must be an Activity, because its window attributes are changed here.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }


    protected abstract void initView(View view);

    protected abstract void initEvent();


}
