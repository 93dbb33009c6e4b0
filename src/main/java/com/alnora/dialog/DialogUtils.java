/*
 * Keeps one login-prompt CustomDialog in a static field, so the static methods can fill it in,
 * show it and dismiss it from anywhere once an instance has been built. Each new instance replaces
 * that shared dialog. A click reaches the instance's LoginDialogClickListener only once, because
 * the listener is cleared after the first forwarded click. setListener must therefore be called
 * again before each showing if a callback is wanted.
 */
package com.alnora.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnora.R;

/**
 * 弹出方框工具类
 * */
public class DialogUtils implements CustomDialog.OnCenterItemClickListener {
	public static CustomDialog customDialog;
	static TextView textView;
	
	private  LoginDialogClickListener listener = null;

	
	public DialogUtils(Context mContext) {
		//登录提示模式对话框
		customDialog = new CustomDialog(mContext, R.layout.login_dialog, new int[] { R.id.dialog_cancel,
				R.id.dialog_confirm,R.id.login_dialog_content});
		customDialog.setOnCenterItemClickListener(this);
		customDialog.setCanceledOnTouchOutside(false);
	}
	
	/*
	 * 设置对话框内容
	 * */
	public static void setCustomDialogContent(String content,int type){
		// Indexes 0, 1 and 2 follow the id array given in the constructor: cancel, confirm, then
		// the content text.
		textView=(TextView)customDialog.getItmenView(2);
		textView.setText(content);
		Button dialogCancel=(Button)customDialog.getItmenView(0);
		Button dialogConfirm =(Button)customDialog.getItmenView(1);
		// Type 2 hides cancel and gives confirm a drawable suited to standing alone. Any other
		// type shows both buttons with the normal confirm background.
		if(type==2){
			dialogCancel.setVisibility(View.GONE);
			dialogConfirm.setBackgroundResource(R.drawable.dialog_round_right_theme_color);
		}else{
			dialogCancel.setVisibility(View.VISIBLE);
			dialogConfirm.setBackgroundResource(R.drawable.dialog_round_theme_color);
		}
	}

	/*
	 * 显示提示登录对话框
	 * */
	public static void showPromptLogin() {
		customDialog.show();
	}

	/*
	 * 销毁提示登录对话框
	 * */
	public static void dismissPromptLogin() {
		customDialog.dismiss();
	}
	/**
	 * 设置事件监听器
	 * */
	public void setListener(LoginDialogClickListener listener){
		this.listener=listener;
	}
	@Override
	public void OnCenterItemClick(CustomDialog dialog, View view) {
		if(listener!=null){
			listener.onItemClick(dialog, view);
			// Cleared after one delivery, so later clicks are ignored until setListener is called
			// again.
			listener = null;
		}
	}
	
	/**
	 * 事件监听器
	 * */
	public interface LoginDialogClickListener {
		public void onItemClick(CustomDialog dialog, View view);
	}
}
