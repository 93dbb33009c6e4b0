/*
 * Builds a five-row menu in a RecyclerView, where each row pairs a label with a display string (a
 * count, a size or empty), and a click on a row, chosen by its position, opens another screen or
 * clears local files. getData asks the server for the browsing-history count and writes it into
 * row 0. Coming back from the history screen with RESULT_OK and the "isOptions" extra set to true
 * fetches the count again. The row list mores is shared by the fragment and its inner adapter, so
 * rows are replaced by index with set and the adapter is then notified.
 */
package com.alnora.fragment.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.alnora.R;
import com.alnora.activity.BrowserHistoryActivity;
import com.alnora.activity.ContactServiceActivity;
import com.alnora.activity.JiuJiangConvertion;
import com.alnora.adapter.BaseAdapter;
import com.alnora.adapter.ViewHolder;
import com.alnora.bases.BaseFragment;
import com.alnora.bases.MyApplication;
import com.alnora.data.InterfaceCallback;
import com.alnora.dialog.SendNetDialog;
import com.alnora.model.ResponseMode;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.SDCardUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class JiangMore extends BaseFragment {

    @BindView(R.id.more_recycler_view)
    RecyclerView moreRecyclerView;
    /**
     * Rows in display order, shared with the adapter; index 0 is history, 1 contact, 2 cache size,
     * 3 and 4 the last two entries, and MyAdapter's click switch depends on this order.
     */
    List<More> mores;
    MyAdapter adapter;

    /**
     * Last count from the server; it stays 0 until a successful response, and while it is 0 a
     * click on the history row does nothing.
     */
    private int historyNum = 0;
    /**
     * Request code matched in onActivityResult; toHistory passes the literal 1, which has the same
     * value.
     */
    private static final int REQUSET_HISTTORY = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.main_user_info_more;
    }

    @Override
    protected void initView(View view) {
        mores = new ArrayList<>();
        mores.add(new More("浏览历史", "0"));
        // An empty display string makes convert show the row's image instead of a number.
        mores.add(new More("联系酱酱", ""));
        // Size of the app's file directory as text; an empty result is shown as "0.0B". The
        // directory size is computed twice here.
        mores.add(new More("清理缓存", TextUtils.isEmpty(FileUtils.getSize(SDCardUtil.getFILEDIR())) ? "0.0B" : FileUtils.getSize(SDCardUtil.getFILEDIR())));
        mores.add(new More("来个好评", ""));
        mores.add(new More("就酱公约", ""));

        adapter = new MyAdapter(getHoldingActivity(), R.layout.more_item_layout, mores);

        moreRecyclerView.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));

        moreRecyclerView.setAdapter(adapter);
    }

    /**
     * 获取浏览历史数量
     */
    public void getHistoryCount() {
        // The request runs on an io thread and its result is delivered on the main thread, so the
        // callback can change mores and notify the adapter.
        RetrofitClient.getInstance().
                setInitial().getApi().
                getBrowserHistoryCount(MyApplication.getUserCode(),MyApplication.getUUID()).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode responseMode) {
                        // The row update sits in successFun and is handed to InterfaceCallback
                        // together with the response.
                        new InterfaceCallback(getHoldingActivity()) {
                            @Override
                            public void successFun() {
                                // The cast needs the response data to be an Integer, or it throws
                                // ClassCastException. A value of 3 replaces row 0 with a new More
                                // that shows "3".
                                historyNum = (int) responseMode.getData();
                                mores.set(0, new More("浏览历史", historyNum + ""));
                                adapter.notifyDataSetChanged();
                            }
                        }.succFunToLogin(responseMode);
                    }

                    @Override
                    public void onErr(Throwable e) {

                    }
                });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {
        getHistoryCount();
    }

    @Override
    protected void widgetClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * 跳转至联系客服
     */
    public void toContactService() {
        startActivity(new Intent(getHoldingActivity(), ContactServiceActivity.class));
    }

    /**
     * 清理文件夹
     */
    public void clearFile() {
        // The dialog is shown and dismissed around deletions that run on the calling thread, which
        // is the click handler's thread.
        SendNetDialog.showDialog(getHoldingActivity(), "清理中");
        // Four subdirectories lose their files first, then everything under the root directory is
        // removed.
        FileUtils.deleteFilesInDir(SDCardUtil.getFilePhoto());
        FileUtils.deleteFilesInDir(SDCardUtil.getFileUserIcon());
        FileUtils.deleteFilesInDir(SDCardUtil.getFileimage());
        FileUtils.deleteFilesInDir(SDCardUtil.getFilecache());
        FileUtils.deleteAllInDir(SDCardUtil.getFILEDIR());

        // Unlike initView, there is no "0.0B" fallback here. The adapter is notified by the caller
        // in convert, not by this method.
        mores.set(2, new More("清理缓存", FileUtils.getSize(SDCardUtil.getFILEDIR())));
        SendNetDialog.dismissDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored. The count is fetched again only when the history
        // screen returns "isOptions" as true.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUSET_HISTTORY:
                    //是否进行减少操作
                    boolean isChange = data.getBooleanExtra("isOptions", false);
                    if (isChange)
                        //显示浏览历史数量
                        getHistoryCount();
                    break;
            }
        }
    }

    /**
     * 跳转至浏览历史
     */
    public void toHistory() {
        startActivityForResult(new Intent(getHoldingActivity(), BrowserHistoryActivity.class), 1);
    }


    /**
     * Binds each More to a row and gives the row a click handler that acts on the row's position.
     */
    class MyAdapter extends BaseAdapter<More> {

        public MyAdapter(Context context, int layoutId, List<More> list) {
            super(context, layoutId, list);
        }

        @Override
        public void convert(ViewHolder holder, More more, int position) {
            holder.setText(R.id.more_item_name, more.getName());
            holder.setText(R.id.more_item_num, more.getNum());

            ImageView mImageView = (ImageView) holder.getView(R.id.more_item_img);
            // An empty number shows the image and a non-empty one hides it, so rows 1, 3 and 4
            // show it, and so does row 2 when the size text is empty.
            if (TextUtils.isEmpty(more.getNum()))
                mImageView.setVisibility(View.VISIBLE);
            else
                mImageView.setVisibility(View.GONE);

            //当点击事件时
            holder.setOnclickListener(R.id.more_item_layout, view -> {


                // The position is captured when the row is bound; it is only correct because the
                // row list never changes order or length.
                switch (position) {
                    case 0://跳转浏览历史
                        if (historyNum > 0)
                            toHistory();
                        break;

                    case 1://联系酱酱
                        toContactService();
                        break;

                    // clearFile replaces row 2 in the list; notifyDataSetChanged here makes the
                    // new size appear.
                    case 2://清理缓存
                        clearFile();
                        notifyDataSetChanged();
                        break;
                    case 3:
                        break;

                    case 4://酒酒转换器
                        // Row 4 opens JiuJiangConvertion through $startActivity.
                        $startActivity(JiuJiangConvertion.class);
                        break;
                }
            });
        }
    }

    /**
     * Holder for one row: a label and the text shown beside it.
     */
    class More {

        String num;

        String name;

        public More(String name, String num) {
            this.name = name;
            this.num = num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

}
