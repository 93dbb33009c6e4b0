/*
 * An abstract bottom popup with up to two horizontal rows of share entries and a cancel text.
 * Subclasses implement shareItemClick, which receives 0 for a tap in the upper row or 1 for a tap
 * in the lower row, plus the position within that row. Views and adapters are set up in the
 * BottomPopupWindow's initView and the click wiring in its initEvent. A null or empty list hides
 * its row and gets no click listener. The type argument only picks colors: 0 gives a
 * divider-colored background and hides share_view, and any other value gives a white background
 * with theme-colored cancel text.
 */
package com.alnora.dialog;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v4.content.ContextCompat;

import com.alnora.R;
import com.alnora.adapter.FollowTalkInfoAdapter;
import com.alnora.model.ShareModel;

import java.util.List;

	/**
	 * 分享对话弹框
	 * */
	public abstract class SharePopupWind {
		private Context context;
		private BottomPopupWindow popupWindow;
		/**
		 * Set only when the lower list is non-empty and stays null otherwise.
		 */
		public FollowTalkInfoAdapter downAdapter;
		private FollowTalkInfoAdapter adapter;
		private LinearLayoutManager mManagerLayout;
		private LinearLayoutManager downManagerLayout;
		RecyclerView popupWindRecylcer;
		RecyclerView downRecycler;
		private TextView shereCancel;
		private View view;
		LinearLayout layout;
		public SharePopupWind(Context context,View view, List<ShareModel> listUpModes, List<ShareModel> listDownModes,int type) {
			this.view=view;
			this.context=context;
			// initEvent reads adapter and downAdapter, so initView must already have run with the
			// same lists for those adapters to exist.
			popupWindow=new BottomPopupWindow(context, R.layout.share_diaolog_layout) {
				@RequiresApi(api = Build.VERSION_CODES.M)
				@Override
				protected void initView(View view) {
					layout=view.findViewById(R.id.pop_layout);
					shereCancel=view.findViewById(R.id.share_cancel);
					View shareView  = view.findViewById(R.id.share_view);
					// Type 0 is the only value that chooses the divider-colored style.
					if(type==0){
						layout.setBackgroundColor(ContextCompat.getColor(context, R.color.divider));
						shereCancel.setTextColor(ContextCompat.getColor(context, R.color.login_text_color));
						shareView.setVisibility(View.GONE);
					}else{
						layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
						shereCancel.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
						shareView.setVisibility(View.VISIBLE);
					}
					//-------------------------布局显示-----------------
					popupWindRecylcer=view.findViewById(R.id.share_up_recycler_view);
					downRecycler=view.findViewById(R.id.share_down_recycler_view);
					if(listUpModes!=null&&listUpModes.size()>0){
						// A GridLayoutManager with a span of 1, turned horizontal, lays the
						// entries out as a single sideways-scrolling row.
						mManagerLayout=new GridLayoutManager(context, 1);
						mManagerLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
						popupWindRecylcer.setLayoutManager(mManagerLayout);
						adapter=new FollowTalkInfoAdapter(context, R.layout.share_item_layout,listUpModes);
						popupWindRecylcer.setAdapter(adapter);
					}else{
						popupWindRecylcer.setVisibility(View.GONE);
					}
					
					if(listDownModes!=null&&listDownModes.size()>0){
						downManagerLayout=new GridLayoutManager(context, 1);
						downManagerLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
						downRecycler.setLayoutManager(downManagerLayout);
						downAdapter=new FollowTalkInfoAdapter(context, R.layout.share_item_layout,listDownModes);
						downRecycler.setAdapter(downAdapter);
					}else{
						downRecycler.setVisibility(View.GONE);
					}
				}

				@Override
				protected void initEvent() {
					shereCancel.setOnClickListener((view)->{
						//关闭弹框
						popupWindow.dismiss();
					});
					
					// This repeats initView's non-empty check, so a listener is set only on an
					// adapter that was actually created.
					if(listDownModes!=null&&listDownModes.size()>0){
						downAdapter.setmClickListener((itemView, position) ->{
							shareItemClick(itemView,1,position);
						});
					}
					
					if(listUpModes!=null && listUpModes.size()>0){
						adapter.setmClickListener((itemView, position) ->{
							shareItemClick(itemView,0,position);
						});
					}
					
				}
			};
		}
		
		
		/**
		 * 显示弹框
		 * */
		public void showPopupWind(){
			// Sets the background alpha to 0.5 through BottomPopupWindow, then shows the popup at
			// the bottom, centered horizontally, in the window of the view given to the
			// constructor.
			popupWindow.setBackgroundAlpha(0.5f);
			popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
		}
		
		/**
		 * 隐藏弹框
		 * */
		public void dialogDimiss(){
			popupWindow.dismiss();
		}
		
		/**
		 * type is 0 for the upper row and 1 for the lower row; position is the adapter position
		 * within that row.
		 */
		protected abstract void shareItemClick(View view,int type,int position);
	}
