/*
 * Displays one bundled image in a zoomable, pannable viewer under a title bar whose left button
 * closes the screen.
 */
package com.alnora.activity;

import android.view.View;

import butterknife.BindView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.view.DetailTopNavTitleView;

public class JiuJiangConvertion extends BaseActivity {
    @BindView(R.id.jiang_convertion_top_title)
    DetailTopNavTitleView jiangConvertionTopTitle;
    @BindView(R.id.jiang_convertion)
    SubsamplingScaleImageView jiangConvertion;

    @Override
    protected int getLayoutId() {
        return R.layout.jiujiang_conversion;
    }

    @Override
    protected void initView() {
        // ImageSource.resource loads the mipmap directly. SubsamplingScaleImageView decodes it in
        // tiles, so a large image can be zoomed without loading it all at full resolution.
        jiangConvertion.setImage(ImageSource.resource(R.mipmap.jiujiang_convention));
        jiangConvertionTopTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    /**
     * Overridden empty because the screen's only interaction is the title bar's back action.
     */
    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }
}
