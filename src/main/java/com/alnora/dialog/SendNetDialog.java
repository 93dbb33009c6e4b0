/*
 * Shows one non-cancelable loading dialog with an optional message and closes it through static
 * calls. Each showDialog builds a new dialog and overwrites the stored reference, so dismissDialog
 * closes only the most recent one.
 */
package com.alnora.dialog;

import android.content.Context;
import android.text.TextUtils;

/**
 * 联网dialog
 * */
public class SendNetDialog {
	private static LoadingDialog.Builder builder;
	private static LoadingDialog dialog;
	
	public static void showDialog(Context context,String msg) {
		builder=new LoadingDialog.Builder(context);
		builder.setCancelable(false);
		// A null or empty message leaves the builder's default text.
		if(!TextUtils.isEmpty(msg)){
			builder.setMessage(msg);
		}
		dialog=builder.create();
		dialog.show();
	}
	
	public static void dismissDialog(){
		if(dialog!=null){
			dialog.dismiss();
		}
	}
}
