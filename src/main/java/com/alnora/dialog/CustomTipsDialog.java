/*
 * A centered, untitled dialog that shows an optional image, a text message and cancel and confirm
 * buttons, sized to four fifths of the screen width. Its views are looked up in onCreate, so the
 * setters that touch the image, text and buttons work only after the dialog has been created, for
 * example after show(). Before that, those fields are still null. Both buttons report to the one
 * listener set through setOnCenterItemClickListener, which gets the dialog and the clicked view.
 * Neither click path checks for null, so the listener must be set before a button can be tapped.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.R;
import com.alnora.util.DensityUtil;

/**
 * 标签提示模式对话框
 * */
public class CustomTipsDialog extends Dialog implements View.OnClickListener{
	private Context context;
	private TextView dialogContent;
	private ImageView dialogImg;
	private Button dialogCancel,dialogConfirm;
	WindowManager.LayoutParams lp;
	private OnCenterItemClickListener listener;

	public CustomTipsDialog(Context context) {
		super(context, R.style.TimePickerDialog);
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The back key can still close the dialog, while setCanceledOnTouchOutside(false) further
		// down stops a tap outside it from doing so.
		setCancelable(true);// 设置点击对话框外拦是否收缩对话框
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 标题设置
		Window window = getWindow(); // 得到对话框
		window.setGravity(Gravity.CENTER);//居中出现
		window.setWindowAnimations(R.style.bottom_menu_animation);
		setContentView(R.layout.comm_tips_option_dialog);
		// This cast requires the context passed to the constructor to be an Activity, or it throws
		// ClassCastException.
		WindowManager wm =((Activity)context).getWindowManager();
		Display defaultDisplay =wm. getDefaultDisplay();
		lp = this.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		defaultDisplay = wm.getDefaultDisplay();
		defaultDisplay.getMetrics(dm);
		// The multiplication runs before the division, so a reported screen width of 1080 gives
		// 1080*4/5 = 864.
		lp.width=DensityUtil.getScreenWidth()*4/5;
		getWindow().setAttributes(lp);   //设置Diaog的大小
		setCanceledOnTouchOutside(false);        //设置点击空白处不可取消
		dialogImg=findViewById(R.id.dialog_img);
		dialogContent=findViewById(R.id.dialog_content);
		dialogCancel=findViewById(R.id.dialog_cancel);
		dialogConfirm=findViewById(R.id.dialog_confirm);
		// Both buttons share one callback, and the listener tells them apart by the view it
		// receives, for example by its id.
		dialogConfirm.setOnClickListener((view)->{
			listener.OnCenterItemClick(this, view);
		});
		dialogCancel.setOnClickListener((view)->{
			listener.OnCenterItemClick(this, view);
		});
	}
	
	public void setDialogImg(int resourseImg) {
		dialogImg.setImageResource(resourseImg);
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE, passed
	 * straight to setVisibility.
	 */
	public void isShowDialogImg(int isVisibity) {
		dialogImg.setVisibility(isVisibity);
	}

	public void setDialogContent(String content) {
		dialogContent.setText(content);
	}

	public void isShowDialogContent(int isVisibity) {
		dialogContent.setVisibility(isVisibity);
	}

	public void isShowDialogCancel(int isVisibity) {
		dialogCancel.setVisibility(isVisibity);
	}
	
	public void isShowDialogConfirm(int isVisibity) {
		dialogConfirm.setVisibility(isVisibity);
	}
	
	public void setDialogCancel(String content) {
		dialogCancel.setText(content);
	}
	public void setDialogConfirm(String content) {
		dialogConfirm.setText(content);
		
	}
	
	/**
	 * Reuses the lp captured in onCreate, so it only works once the dialog has been created. It
	 * replaces the four-fifths width set there.
	 */
	public void setWidth( int width) {
		lp.width=width;
		getWindow().setAttributes(lp); 
	}
	public interface OnCenterItemClickListener {
		public void OnCenterItemClick(CustomTipsDialog dialog, View view);
	}

	/**
	 * Forwards any view click to the same listener the button lambdas use, with this dialog as the
	 * source.
	 */
	@Override
	public void onClick(View arg0) {
		listener.OnCenterItemClick(this, arg0);
	}

	public void setOnCenterItemClickListener(
			OnCenterItemClickListener listener) {
		this.listener = listener;
	}
}
