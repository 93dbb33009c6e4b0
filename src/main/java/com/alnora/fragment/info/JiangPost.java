/*
 * Sets up a screen with an empty post list and a prompt image with text. The prompt shows a login
 * message when no login is stored and a different image and message otherwise. When the arguments
 * carry a non-empty userCode, the image is moved down. The list and its ForumTalkAdapter start
 * empty, and none of this fragment's methods add to them.
 */
package com.alnora.fragment.info;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alnora.R;
import com.alnora.adapter.ForumTalkAdapter;
import com.alnora.bases.BaseFragment;
import com.alnora.data.LocalShareInfo;
import com.alnora.model.PostContent;
import com.alnora.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class JiangPost extends BaseFragment {

    @BindView(R.id.comment_prompt_img)
    ImageView commentPromptImg;
    @BindView(R.id.comment_prompt_txt)
    TextView commentPromptTxt;
    @BindView(R.id.info_post_recycler)
    RecyclerView infoPostRecycler;

     List<PostContent> list;
     ForumTalkAdapter adapter;

    public JiangPost() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_user_info_post;
    }

    @Override
    protected void initView(View view) {
        // 查看其他用户时，提示图片下移
        if (!TextUtils.isEmpty(getArguments().getString("userCode"))){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentPromptImg.getLayoutParams();
            params.setMargins(0,ToolUtil.dp2px(getHoldingActivity(),100),0,0);
            commentPromptImg.setLayoutParams(params);
        }

        list = new ArrayList<>();
        infoPostRecycler.setLayoutManager(new LinearLayoutManager(getHoldingActivity()));
        adapter = new ForumTalkAdapter(getHoldingActivity(), list);
        infoPostRecycler.setAdapter(adapter);

        // A null result from isUserLogin selects the login image and text; any other result
        // selects the other pair.
        if (LocalShareInfo.isUserLogin(getHoldingActivity()) == null)
        {
            commentPromptImg.setImageResource(R.mipmap.login_logo);
            commentPromptTxt.setText(R.string.nin_not_login);
        }
        else {
            commentPromptImg.setImageResource(R.mipmap.cartoon_door);
            commentPromptTxt.setText(R.string.not_door_tips);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void widgetClick(View view) {

    }

}
