/*
 * Shows a one-column wheel of the given strings in a dialog and returns the picked text and its
 * index to a ResultHandler when OK is tapped. The constructor builds the dialog and finds its
 * views, and show attaches the listeners and displays it. Type 1 centers the dialog at four fifths
 * of the screen width; any other type pins it to the bottom at full width. The first item is
 * selected at the start, so valueList must not be empty or null.
 */
package com.alnora.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alnora.R;
import com.alnora.view.DatePickerView;

import java.util.List;

/**
 * 选择对话框
 * */
public class SelectCommDialog {
	private Context context;
	private Dialog dialog;
	private DatePickerView contentView;
	private TextView cancelTv, okTv;
	List<String> valueList;
	private ResultHandler handler;
	private String selectContent;
	private int mSelectIndex;

	public SelectCommDialog(Context context,int type,List<String> valueList,ResultHandler handler) {
		super();
		this.valueList=valueList;
		this.handler=handler;
		this.context=context;
		initDialog(type);
		initView();
	}

	public void initView(){
		contentView=(DatePickerView)dialog.findViewById(R.id.select_content_view);
		cancelTv=(TextView)dialog.findViewById(R.id.select_cancel_tv);
		okTv=(TextView)dialog.findViewById(R.id.select_ok_tv);
		contentView.setData(valueList);
		contentView.setIsLoop(false);
		contentView.setSelected(0);
		// The text starts as the first item and mSelectIndex defaults to 0, so tapping OK without
		// scrolling returns (first item, 0).
		selectContent=valueList.get(0);
	}

	public void addLinster() {
		contentView.setOnSelectListener(new DatePickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				// This overload updates only the text, leaving mSelectIndex at whatever an earlier
				// selection set.
				selectContent = text;
			}

			@Override
			public void onSelect(String text, int selectIndex) {
				selectContent = text;
				mSelectIndex=selectIndex;
			}
		});
		
		// Cancel only closes the dialog; the handler is not called.
		cancelTv.setOnClickListener(v ->{
			dialog.dismiss();
		});
		
		okTv.setOnClickListener(v ->{
			handler.handle(selectContent,mSelectIndex);
			dialog.dismiss();
		});
	}

	public void initDialog(int type) {
		dialog = new Dialog(context, R.style.TimePickerDialog);
		dialog.setCancelable(true);// 设置点击对话框外拦是否收缩对话框
		// requestWindowFeature has to run before setContentView, as Android requires window
		// features to be requested before content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 标题设置
		dialog.setContentView(R.layout.select_dialog_layout);
		
		Window window = dialog.getWindow(); // 得到对话框
		if(type==1){
			window.setGravity(Gravity.CENTER);// 居中出现
		}else{
			window.setGravity(Gravity.BOTTOM);// 底部出现
		}
	
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		Display defaultDisplay = wm.getDefaultDisplay();
		defaultDisplay.getMetrics(dm);

		WindowManager.LayoutParams lp = window.getAttributes();
		if(type==1){
			// Integer arithmetic: a 1080-pixel-wide display gives 4*1080/5 = 864.
			lp.width =4 * (dm.widthPixels) / 5; // 设置宽度
		}else{
			lp.width =  (dm.widthPixels); // 设置宽度
		}
		window.setAttributes(lp);
	}

	/**
	 * 显示对话框
	 * */
	public void show() {
		// Listeners are attached on every show, each time replacing the previous ones on the same
		// views.
		addLinster();
		dialog.show();
	}


	public interface ResultHandler {
		public void handle(String result,int position);
	}
}
