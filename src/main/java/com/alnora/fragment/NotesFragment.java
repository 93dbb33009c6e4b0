/*
 * Lists the user's notes for one category with pull-to-refresh and load-more, and deletes a note
 * after a long press and confirmation. getData starts a first load; onRefresh resets page to 1 and
 * onLoadMore increments it before calling getNotsList, which posts userCode, noteType, page and
 * loginCode and merges the reply into notesModeList, the list the adapter shows. Two refresh
 * layouts take turns: simpleRefresh wraps the list and loadRefresh wraps a loading or empty
 * placeholder. A load-more that returns nothing or fails takes back its page increment. Tapping a
 * note opens NotesAddActivity with that note and the category list.
 */
package com.alnora.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dengzq.simplerefreshlayout.SimpleRefreshLayout;
import com.alnora.R;
import com.alnora.activity.NotesAddActivity;
import com.alnora.adapter.NotesAdapter;
import com.alnora.bases.BaseFragment;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.dialog.CustomTipsDialog;
import com.alnora.dialog.SendNetDialog;
import com.alnora.model.NotesCategory;
import com.alnora.model.NotesMode;
import com.alnora.model.ResponseMode;
import com.alnora.net.CommRetrofit;
import com.alnora.util.LogUtil;
import com.alnora.widgets.RecyclerNotData;
import com.alnora.widgets.SimpleBottomView;
import com.alnora.widgets.SimpleLoadView;
import com.alnora.widgets.SimpleRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives pull events from both refresh layouts and button clicks from the delete dialog.
 */
public class NotesFragment extends BaseFragment implements SimpleRefreshLayout.OnSimpleRefreshListener, CustomTipsDialog.OnCenterItemClickListener {

    /**
     * Position of the note last long-pressed; set before the dialog opens and read on confirm and
     * again when the delete succeeds. It stays -1 until the first long press.
     */
    private int clickPositon=-1;

    @BindView(R.id.notes_fragment_recycle_view)
    RecyclerView notesRecyclerView;// 列表控件
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout simpleRefresh;// 刷新控件



    /**
     * 1-based page sent with each list request; changed before the request and stepped back on an
     * empty or failed load-more.
     */
    private int page=1;
    NotesAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place (clear, add,
     * remove) and then notifyDataSetChanged is called.
     */
    List<NotesMode> notesModeList;
    CustomTipsDialog customTipsDialog;
    /**
     * Categories from the arguments, forwarded to NotesAddActivity when a note is opened.
     */
    List<NotesCategory> notesCategoryList;
    /**
     * Optional category filter, sent as noteType only when non-empty.
     */
    String categoryCode;
    RecyclerNotData recyclerNotData;
    /**
     * Wraps the placeholder in firstLoadLayout so the empty or loading view can also be pulled.
     */
    @BindView(R.id.load_refresh)
    SimpleRefreshLayout loadRefresh;
    @BindView(R.id.first_load_layout)
    RelativeLayout firstLoadLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.notes_fragment;
    }

    @Override
    protected void initView(View view) {
        notesModeList=new ArrayList<>();
        notesCategoryList=new ArrayList<>();
        categoryCode=getArguments().getString("categoryCode");
        // Replaces the empty list created just above with the list passed in the arguments.
        notesCategoryList= (List<NotesCategory>) getArguments().getSerializable("dataList");
        adapter=new NotesAdapter(getHoldingActivity(),notesModeList);
        notesRecyclerView.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        notesRecyclerView.setHasFixedSize(true);
        notesRecyclerView.setAdapter(adapter);
        simpleRefresh.setHeaderView(new SimpleRefreshView(getHoldingActivity()));
        simpleRefresh.setFooterView(new SimpleLoadView(getHoldingActivity()));
        simpleRefresh.setBottomView(new SimpleBottomView(getHoldingActivity()));
        simpleRefresh.setOnSimpleRefreshListener(this);

        // One dialog reused for every delete confirmation; its button clicks return to
        // OnCenterItemClick.
        customTipsDialog=new CustomTipsDialog(getHoldingActivity());
        customTipsDialog.setOnCenterItemClickListener(this);
        // Creates recyclerNotData, which getNotsList uses on every path, so it has to exist before
        // any load.
        setNotDataView();
        adapter.setListener(new NotesAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                Intent notesIntent=new Intent(getHoldingActivity(), NotesAddActivity.class);
                Bundle bundle=new Bundle();
                // The tapped note, the categories and type 2 are passed to NotesAddActivity.
                bundle.putSerializable("notesMode",notesModeList.get(position));
                bundle.putSerializable("notesCategory", (Serializable) notesCategoryList);
                bundle.putInt("type",2);
                notesIntent.putExtras(bundle);
                startActivity(notesIntent);
            }

            @Override
            public boolean OnLongClick(View v, int position) {
                // The position is kept for the dialog, because the confirm callback only receives
                // the dialog and the clicked view.
                clickPositon=position;
                customTipsDialog.show();
                customTipsDialog.isShowDialogImg(View.GONE);
                customTipsDialog.setDialogContent("确定删除");
                return false;
            }
        });


    }

    @Override
    protected void getData() {
    // -1 marks the first load: the placeholder shows its loading image and both pull directions
    // are turned off until a reply arrives.
    getNotsList(-1);
    }

    @Override
    protected void widgetClick(View v) {
    }

    @Override
    protected void setListener() {

    }


    public void setNotDataView(){
        // Rebuilds the placeholder inside firstLoadLayout, replacing any earlier children.
        // loadRefresh gets the same header, footer and listener as simpleRefresh, so pulling the
        // placeholder also refreshes or loads more.
        recyclerNotData=new RecyclerNotData(getHoldingActivity(),firstLoadLayout,0);
        recyclerNotData.setImage(R.mipmap.cartoon_book);
        recyclerNotData.setText(getString(R.string.not_note_tips));
        firstLoadLayout.removeAllViews();
        firstLoadLayout.addView(recyclerNotData.getViews());
        loadRefresh.setHeaderView(new SimpleRefreshView(getHoldingActivity()));
        loadRefresh.setFooterView(new SimpleLoadView(getHoldingActivity()));
        loadRefresh.setBottomView(new SimpleBottomView(getHoldingActivity()));
        loadRefresh.setOnSimpleRefreshListener(this);
    }

    public void getNotsList(int isLoad){// -1  表示第一次进入， 0 表示刷新 1 表示加载更多
        // With no user code no request is made. The empty placeholder shows, the placeholder's
        // refresh and load states are ended, and a load-more increment is undone.
        if(TextUtils.isEmpty(MyApplication.getUserCode())){
            simpleRefresh.setVisibility(View.GONE);
            loadRefresh.setVisibility(View.VISIBLE);
            recyclerNotData.showEmptyLayout();
            loadRefresh.onRefreshComplete();
            loadRefresh.onLoadMoreComplete();
            if(isLoad==1){
                page--;
            }
            return;
        }
        if(isLoad==-1){
            simpleRefresh.setVisibility(View.GONE);
            loadRefresh.setVisibility(View.VISIBLE);
            loadRefresh.setPullDownEnable(false);
            loadRefresh.setPullUpEnable(false);
            recyclerNotData.showRefImage();
        }
        Map map=new HashMap<>();
        if(!TextUtils.isEmpty(MyApplication.getUserCode())){
            map.put("userCode", CommRetrofit.toRequestBody(MyApplication.getUserCode()));
        }
        if(!TextUtils.isEmpty(categoryCode)){
            map.put("noteType",CommRetrofit.toRequestBody(categoryCode));
        }
        // The page goes out as a decimal string; page 3 is sent as "3".
        map.put("page", CommRetrofit.toRequestBody(page+""));
        map.put("loginCode",CommRetrofit.toRequestBody(MyApplication.getUUID()));
        new CommentData(){
            @Override
            public <T> void netComplete(T data) {
                ResponseMode rep= (ResponseMode) data;
                // Any non-zero code goes through netErr, the same cleanup as a failed request.
                if(rep.getCode()==0){
                    List<NotesMode> list= (List<NotesMode>) rep.getData();
                    LogUtil.e("list==" + list);
                    // A non-empty result replaces the whole list contents on first load or refresh
                    // and is appended on load-more. An empty one leaves the notes already shown.
                    if (list!=null&&list.size()>0){
                        if(isLoad!=1){
                            notesModeList.clear();
                        }
                        for (NotesMode notesMode:list){
                            notesModeList.add(notesMode);
                            LogUtil.e("notesMode="+notesMode.toString());
                        }
                    }

                    // An empty load-more steps the page back and shows the no-more footer; for
                    // example page 2 is raised to 3, comes back empty and returns to 2.
                    if((list==null||list.size()<1)&&isLoad==1){
                        page--;
                        simpleRefresh.showNoMore(true);
                    }
                    // Switches to the list after a first load or whenever notes exist; the check
                    // below can switch back to the placeholder when the list is still empty.
                    if(isLoad==-1||notesModeList.size()>0){
                        simpleRefresh.setVisibility(View.VISIBLE);
                        loadRefresh.setVisibility(View.GONE);
                        loadRefresh.setPullDownEnable(true);
                        loadRefresh.setPullUpEnable(true);
                    }

                    // Ends whichever refresh or load indicator was running on either layout.
                    loadRefresh.onRefreshComplete();
                    loadRefresh.onLoadMoreComplete();
                    simpleRefresh.onRefreshComplete();
                    simpleRefresh.onLoadMoreComplete();

                    // If nothing is in the list after the reply, the placeholder shows the empty
                    // message instead of the list.
                    if(notesModeList!=null&&notesModeList.size()>0){
                        adapter.notifyDataSetChanged();
                    }else{
                        simpleRefresh.setVisibility(View.GONE);
                        loadRefresh.setVisibility(View.VISIBLE);
                        recyclerNotData.showEmptyLayout();
                    }
                }else{
                    netErr();
                }
            }

            @Override
            public void netErr() {
                // A failed load-more gives back its page. A failed first load re-enables pulling,
                // and the check below falls back to the empty placeholder when no notes are
                // loaded.
                if(isLoad==1){
                    page--;
                }
                if(isLoad==-1){
                    simpleRefresh.setVisibility(View.VISIBLE);
                    loadRefresh.setVisibility(View.GONE);
                    loadRefresh.setPullDownEnable(true);
                    loadRefresh.setPullUpEnable(true);
                }
                loadRefresh.onRefreshComplete();
                loadRefresh.onLoadMoreComplete();
                simpleRefresh.onRefreshComplete();
                simpleRefresh.onLoadMoreComplete();
                if(notesModeList==null||notesModeList.size()<=0){
                    simpleRefresh.setVisibility(View.GONE);
                    loadRefresh.setVisibility(View.VISIBLE);
                    recyclerNotData.showEmptyLayout();
                }
            }
        }.getNoteList(map);
    }

    /**
     * Shows a progress dialog until the server replies; on success it removes the entry at
     * clickPositon, the long-pressed position, rather than looking the note up by notesCode.
     */
    public void deleteNotes(String notesCode){
        SendNetDialog.showDialog(getHoldingActivity(), "删除笔记");
        new CommentData(){
            @Override
            public <T> void netComplete(T obj) {
                SendNetDialog.dismissDialog();
                ResponseMode mode= (ResponseMode) obj;
                if(mode.getCode()==0){
                    notesModeList.remove(clickPositon);
                    adapter.notifyDataSetChanged();
                }else{
                    // A non-zero reply leaves the list unchanged and shows the server's message as
                    // a toast.
                    showShortToast(mode.getMsg());
                }
            }

            @Override
            public void netErr() {
                SendNetDialog.dismissDialog();
                showShortToast("请求网络错误");
            }
        }.delNote(notesCode);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, and a non-empty reply replaces the list contents.
        page=1;
        getNotsList(0);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; getNotsList lowers it again on an empty reply, a
        // failure or a missing user code.
        page++;
        getNotsList(1);
    }

    @Override
    public void OnCenterItemClick(CustomTipsDialog dialog, View v) {
        // Only the confirm button starts a delete; the dialog is dismissed for every button.
        switch (v.getId()){
            case R.id.dialog_confirm:
                deleteNotes(notesModeList.get(clickPositon).getNotesCode());
                break;
        }
        dialog.dismiss();
    }
}
