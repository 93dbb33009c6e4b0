/*
 * Screen for sending a problem report made up of a description, a contact phone and a picture list
 * shown in a one-column grid. initView builds the list with a trailing placeholder entry and hands
 * it to the image adapter. Pictures picked from the album come back through onActivityResult and
 * are inserted ahead of that placeholder. The submit click checks that the phone and description
 * are filled in, and the top bar's left action closes the screen.
 */
package com.alnora.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.adapter.CommentImageAdapter;
import com.alnora.bases.BaseActivity;
import com.alnora.util.FileUtils;
import com.alnora.view.DetailTopNavTitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContactServiceActivity extends BaseActivity {
    @BindView(R.id.problem_top_title)
    DetailTopNavTitleView problemTopTitle;
    @BindView(R.id.problem_description)
    EditText problemDescription;
    @BindView(R.id.problem_img_tips)
    TextView problemImgTips;
    @BindView(R.id.problem_img_num)
    TextView problemImgNum;
    @BindView(R.id.problem_img_recycler)
    RecyclerView problemImgRecycler;
    @BindView(R.id.contact_phone)
    EditText contactPhone;
    @BindView(R.id.problem_submit)
    Button problemSubmit;

    List<String> imgList;
    CommentImageAdapter commentImageAdapter;
    /**
     * Request code that onActivityResult matches to recognise an album pick; whatever starts that
     * pick must use the same value.
     */
    public final int REQUEST_ALBUM = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.contact_service_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.problem_submit})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()){
            case R.id.problem_submit:
                // An empty phone or empty description ends the handler at once.
                if (TextUtils.isEmpty(contactPhone.getText())||TextUtils.isEmpty(problemDescription.getText())){
                    return;
                }
                break;
        }
    }

    @Override
    protected void initView() {
        imgList = new ArrayList<>();
        // The placeholder must stay the last element, because onActivityResult computes its insert
        // position from it.
        imgList.add("addImg");
        // A span count of 1 lays the images out in a single column.
        problemImgRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter receives imgList, which onActivityResult later changes before calling
        // notifyDataSetChanged.
        problemImgRecycler.setAdapter(commentImageAdapter = new CommentImageAdapter(this, R.layout.post_details_comment_img, imgList, 1));
        problemTopTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent is ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_ALBUM) {
                Uri uri = data.getData();
                if (uri != null) {
                    // Example: with only the placeholder the size is 1, so the path goes to index
                    // 0, giving [path, placeholder]; a second pick then goes to index 1.
                    File pic = new File(FileUtils.getPath(this, uri));
                    // insert before the trailing "addImg" placeholder
                    imgList.add(imgList.size() - 1, pic.getPath());
                    // A full refresh is used so the grid is redrawn with the new entry.
                    commentImageAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
