/*
 * Lists report reasons in a bottom sheet and sends the chosen one to the server. The constructor
 * collects each category's content text in the same order as the categories, so a tapped position
 * indexes straight back into informCategoryList to find its mark. With a null category list no
 * sheet is built and show does nothing. setSendInform must be called before a reason is picked,
 * since sendReport sends the stored codes. On success those codes are reset to empty strings and
 * the handler receives what=1.
 */
package com.alnora.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.alnora.bases.MyApplication;
import com.alnora.model.InformCategory;
import com.alnora.model.ResponseMode;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部举报对话框
 * */
public class ReportDialog {
	List<InformCategory> informCategoryList;
	/**
	 * The context, dialog and list belong to each instance.
	 */
	private Activity  context;
	private String userCode;
	private String informThingCode;
	BottomHeadDialog dialog;
	private Handler handler;
	List<String> list;
	
	public ReportDialog(Activity context,List<InformCategory> informCategoryList,Handler handler) {
		this.context=context;
		list=new ArrayList<>();
		this.handler=handler;
		this.informCategoryList=informCategoryList;
		if(informCategoryList!=null){
			for (InformCategory informCategory : informCategoryList) {
				list.add(informCategory.getContent());
			}
			dialog=new BottomHeadDialog(context,list);
		}
	}

	public void show() {
		if(dialog!=null){
			dialog.showBottomheadDialog();
			// The item listener is set again on every show, replacing the one from the previous
			// showing.
			dialog.setMenuItem((view, type, position) -> {
				InformCategory informCategory=informCategoryList.get(position);
				sendReport(informCategory.getMark());
			});
		}
	}
	
	public void setSendInform(String userCode,String informThingCode){
		this.informThingCode=informThingCode;
		this.userCode=userCode;
	}
	
	/**
	 * 根据选择类型举报某人或问题
	 * */
	public void sendReport(String mark) {
		LogUtil.e("userCode="+userCode+"informThingCode="+informThingCode);
		// The request runs on the io scheduler and its result is delivered on the main thread,
		// where the toast and handler message are raised.
		RetrofitClient.getInstance().setInitial().getApi().sendInform(userCode,informThingCode,mark,MyApplication.getUUID())
		.subscribeOn(Schedulers.io())
		.unsubscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new RxJavaObserver() {

			@Override
			public void onSuss(ResponseMode t) {
				// Only code 0 produces a toast and a message. Other codes and errors, which reach
				// the empty onErr, leave the stored codes unchanged.
				if(t.getCode()==0){
					// The cast expects the response data to be text for the toast.
					ToastUtils.showShort((CharSequence)t.getData());
					userCode="";
					informThingCode="";
					Message msg = new Message();
					msg.what = 1;
					if(handler!=null){
						handler.sendMessage(msg);
					}
				}
			}

			@Override
			public void onErr(Throwable e) {

			}
		});
	
	}

	

}
