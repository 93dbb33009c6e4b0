/*
 * A centered dialog in which a ColorPicker chooses a color. Each change updates a preview swatch
 * and a "#rrggbb" label. A tap on the confirm button goes to an OnBtnClickListener, which can then
 * read the hex string through getSelectColor. The views exist only after onCreate. The listener
 * must be set before the button is pressed, since onClick does not check it for null.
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
import android.widget.TextView;

import com.alnora.R;
import com.alnora.listener.OnSeekColorListener;
import com.alnora.view.ColorPicker;

/**
 * 选择二维码颜色
 * */
public class SelectColorDialog extends Dialog implements View.OnClickListener,OnSeekColorListener{

	private Context context;
	View colorView;
	TextView textView;
	Button colorBtn;
	ColorPicker colorPicker;
	WindowManager.LayoutParams lp;
	OnBtnClickListener listener;
	/**
	 * Stays empty until the picker reports a color, so confirming without moving the picker
	 * returns "".
	 */
	String colorStr="";
	public SelectColorDialog(Context context) {
		super(context,R.style.MyDialogStyle);
		this.context=context;
	}
	
	public void setListener(OnBtnClickListener listener) {
		this.listener = listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setCancelable(true);// 设置点击对话框外拦是否收缩对话框
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 标题设置
		Window window = getWindow(); // 得到对话框
		window.setGravity(Gravity.CENTER);//居中出现
		window.setWindowAnimations(R.style.bottom_menu_animation);
		setContentView(R.layout.qr_code_select_color);
		// The cast requires the constructor's context to be an Activity.
		WindowManager wm =((Activity)context).getWindowManager();
		Display defaultDisplay =wm. getDefaultDisplay();
		lp = this.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		defaultDisplay = wm.getDefaultDisplay();
		defaultDisplay.getMetrics(dm);

		// No width is changed here; the window attributes are reapplied as they were read.
		getWindow().setAttributes(lp);   //设置Diaog的大小
		colorView=(View)findViewById(R.id.select_color_view);
		textView=(TextView)findViewById(R.id.select_color_tv);
		colorBtn=(Button)findViewById(R.id.select_color_determine);
		colorPicker=(ColorPicker)findViewById(R.id.select_color_picker);
		colorPicker.setOnSeekColorListener(this);
		colorBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		 // Registered only on the confirm button, so v is that button.
		 listener.click(v);
	}

	@Override
	public void onSeekColorListener(int color) {
		//16进制颜色值
		colorStr=Integer.toHexString(color).substring(2);
		textView.setText("#"+colorStr);
		//显示选中的颜色
		colorView.setBackgroundColor(color);
	}
	
	
	/**选择的颜色
	 * */
	public String getSelectColor(){
		return colorStr;
	}
	
	public interface OnBtnClickListener {
		public void click(View v);
	}
	

}
