/*
 * Builds a bottom share panel for a post or comment and routes its taps. The upper row shares to
 * WeChat friends or Moments, and the lower row opens the report dialog or blocks a user. The type
 * picks the rows: 1 removes the upper row and adds a shield entry; 2 removes the lower row; 3 and
 * 4 add a collection entry with a red or gray icon; other values keep both rows as
 * OperationBoxUtil defines them. showShareDialog stores the target code before showing the panel.
 * Results go back through the caller's Handler: what=2 after a block, and what=1 from ReportDialog
 * after a report.
 */
package com.alnora.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alnora.R;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.data.OperationBoxUtil;
import com.alnora.model.ResponseMode;
import com.alnora.model.ShareModel;
import com.alnora.sharesdk.ShareManager;
import com.alnora.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子，评价详情等分享弹框类
 * */
public class PostShareDialog {
	private ShareManager shareManager;
	private ReportDialog dialog;
	private Handler handler;
	private Context context;
	private String shieldCode;
	private String reportCode;
	private SharePopupWind popupWind;
	
	/**
	 * @param context 上下文
	 * @param view  显示view
	 * @param type    分享对象类型
	 * */
	public PostShareDialog(Context context,View view,int type,Handler handler) {
		this.handler=handler;
		this.context=context;
		shareManager=new ShareManager(handler);
		dialog=new ReportDialog((Activity) context,MyApplication.getInformCategoryList(),handler);
		// The lower row is copied here, so the add calls below change only this dialog's entries.
		List<ShareModel> listUpModes=OperationBoxUtil.shareOneUpModes;
		List<ShareModel> listDownModes=new ArrayList<>(OperationBoxUtil.shareOneDownModes);
		if(type==1){//普通帖子分享类型
			listDownModes.add(new ShareModel(0, context.getString(R.string.shield), ContextCompat.getDrawable(context, R.mipmap.shield)));
			listUpModes=null;
		} else if(type==2){//评论分享
			listDownModes=null;
		}else if(type==3){//已收藏
			listDownModes.add(new ShareModel(0, context.getString(R.string.collection), ContextCompat.getDrawable(context, R.mipmap.collection_red)));
		}else if(type==4){//未收藏
			listDownModes.add(new ShareModel(0, context.getString(R.string.collection), ContextCompat.getDrawable(context, R.mipmap.collection_gray)));
		}

		popupWind=new SharePopupWind(context, view, listUpModes, listDownModes,R.color.divider) {
			@Override
			protected void shareItemClick(View view, int type, int position) {
				popupWind.dialogDimiss();
				// Type 0 comes from the upper row, as SharePopupWind's initEvent sets it.
				// Positions 0 and 1 share to WeChat friends and Moments, and any other position
				// returns before the loading dialog is shown.
				if(type==0){
				switch (position) {
					case 0:
						shareManager.showShareUrl(context, MyApplication.getUser_2().getUserName(), Wechat.NAME);
						break;
					case 1:
						shareManager.showShareUrl(context, MyApplication.getUser_2().getUserName(), WechatMoments.NAME);
						break;
					default:return;
					}
				// The loading dialog is shown only for the positions above, whose share closes it.
				SendNetDialog.showDialog(context, "分享中");
				}
				else{
					// In the lower row, position 0 hides the panel and opens the report sheet, and
					// position 1 blocks the code stored by showShareDialog.
					switch (position) {
					case 0:
						popupWind.dialogDimiss();
						dialog.show();
						break;
					case 1:
						sendShield(shieldCode);
						break;
					default:
						break;
					}
				}
			}
		};
	}
	
	/**
	 * 显示分享对话框
	 * @param code  屏蔽用户的code码
	 * */
	public void showShareDialog(String code){
		// The shield and report targets get the same code; only shieldCode is read back, by the
		// position-1 tap.
		shieldCode=code;
		reportCode=code;
		// The current user is stored as the reporter and code as the target. This must happen
		// before the report sheet can send anything.
		dialog.setSendInform(MyApplication.getUserCode(), code);
		popupWind.showPopupWind();
	}
	

	/**
	 * 屏蔽该用户
	 * */
	public void sendShield(String userCode) {
		// The loading dialog opened here is closed in both netComplete and netErr, so it never
		// stays up after the call finishes.
		SendNetDialog.showDialog(context,"屏蔽中");
		CommentData option=new CommentData() {
			@Override
			public <T> void netComplete(T t) {
				SendNetDialog.dismissDialog();
				ResponseMode mode=(ResponseMode) t;
				// A response code of 0 counts as success and sends what=2 to the caller's handler.
				// Any other code only logs the server message.
				if(mode.getCode()==0){
					LogUtil.e("屏蔽成功");
					handler.sendEmptyMessage(2);
				}else{
					LogUtil.e(mode.getMsg());
				}
			}

			@Override
			public void netErr() {
				SendNetDialog.dismissDialog();
				LogUtil.e("网络错误");
			}
		};
		option.blackOption(userCode, "addBlacklist");
	}
}
