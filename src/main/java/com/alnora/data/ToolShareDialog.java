/*
 * Builds the share flow for one utility tool. The constructor fills a ShareImageView with the
 * tool's name, text and pictures chosen by position, and wraps a SharePopupWind with two rows of
 * share targets. Both sit behind a BottomHeadDialog whose first menu entry opens that popup. A tap
 * in the popup takes the target platform from the row and the share path from shareType: it either
 * renders shareImageView into an image or hands imgUrl to ShareManager. showDialog is the entry
 * point that puts the menu on screen.
 */
package com.alnora.data;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alnora.R;
import com.alnora.dialog.BottomHeadDialog;
import com.alnora.dialog.SharePopupWind;
import com.alnora.model.MenuItem;
import com.alnora.sharesdk.ShareManager;
import com.alnora.view.ShareImageView;

import java.util.ArrayList;
import java.util.List;

public class ToolShareDialog
{
    private String imgUrl;
    private int shareType =0; //0 利用截图进行微信分享   1 直接传图片url进行分享
    private SharePopupWind popupWind;
    ShareManager shareManager ;
    BottomHeadDialog dialog ;

    /**
     * ShareManager gets this Handler as its callback target; handleMessage only defers to the base
     * Handler, so a message ShareManager sends here causes no further action in this class.
     */
    private Handler handler=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
        }
    };

    public ToolShareDialog(Activity context, View view, int position)
    {
        ShareImageView shareImageView = new ShareImageView(context);
        shareManager = new ShareManager(handler);
        // Each case uses the same launcher icon as the QR image and differs only in the tool's
        // text, name and picture; a position outside 0 to 12 matches no case, so none of the four
        // setters is called.
        switch (position)
        {
            case 0://二维码
                shareImageView.setQrCodeImg(R.mipmap.ic_launcher);
                shareImageView.setToolContent(context.getString(R.string.qr_code_generate_share_content));
                shareImageView.setToolName(context.getString(R.string.qr_code_generate));
                shareImageView.setToolImg(R.mipmap.recommend_qrcode);
                break;
            case 1://网速测试
                shareImageView.setQrCodeImg(R.mipmap.ic_launcher);
                shareImageView.setToolContent(context.getString(R.string.internet_speed_test_share_content));
                shareImageView.setToolName(context.getString(R.string.internet_speed_test));
                shareImageView.setToolImg(R.mipmap.recommend_speedmeasurement);
                break;
            case 2://分贝仪
                shareImageView.setQrCodeImg(R.mipmap.ic_launcher);
                shareImageView.setToolContent(context.getString(R.string.decibel_meter_share_content));
                shareImageView.setToolName(context.getString(R.string.decibel_meter));
                shareImageView.setToolImg(R.mipmap.recommend_decibel);
                break;
            case 3://运动计时

                shareImageView.setQrCodeImg(R.mipmap.ic_launcher);
                shareImageView.setToolContent(context.getString(R.string.sports_stopwatch_share_content));
                shareImageView.setToolName(context.getString(R.string.sports_stopwatch));
                shareImageView.setToolImg(R.mipmap.recommend_movement);
                break;
            case 4://通讯录备份
                shareImageView.setQrCodeImg(R.mipmap.ic_launcher);
                shareImageView.setToolContent(context.getString(R.string.backup_contacts_share_content));
                shareImageView.setToolName(context.getString(R.string.backup_contacts));
                shareImageView.setToolImg(R.mipmap.recommend_backup);
                break;
            case 5://智能翻译
                shareImageView.setQrCodeImg(R.mipmap.ic_launcher);
                shareImageView.setToolContent(context.getString(R.string.translation_words_share_content));
                shareImageView.setToolName(context.getString(R.string.translation_words));
                shareImageView.setToolImg(R.mipmap.recommend_translation);
                break;
            case 6://喝水
                shareImageView.setQrCodeImg(R.mipmap.ic_launcher);
                shareImageView.setToolContent(    context.getString(R.string.water_demand_share_content));
                shareImageView.setToolName(context.getString(R.string.water_demand));
                shareImageView.setToolImg(R.mipmap.waterrequirement);
                break;

            case 7://BMI
                shareImageView.setQrCodeImg(R.mipmap.ic_launcher);
                shareImageView.setToolContent( context.getString(R.string.bmi_index_share_content));
                shareImageView.setToolName(context.getString(R.string.bmi_index));
                shareImageView.setToolImg(R.mipmap.bmi_index);
                break;

            case 8://吸烟
                shareImageView.setQrCodeImg(R.mipmap.ic_launcher);
                shareImageView.setToolContent(   context.getString(R.string.smoking_share_content));
                shareImageView.setToolName(context.getString(R.string.smoking));
                shareImageView.setToolImg(R.mipmap.smoking);
                break;

            case 9://血压
                shareImageView.setQrCodeImg(R.mipmap.ic_launcher);
                shareImageView.setToolContent( context.getString(R.string.blood_assessment_share_content));
                shareImageView.setToolName(context.getString(R.string.blood_assessment));
                shareImageView.setToolImg(R.mipmap.adultbloodpressure);
                break;
           case 10://酒精度
                shareImageView.setQrCodeImg(R.mipmap.ic_launcher);
                shareImageView.setToolContent( context.getString(R.string.blood_alcohol_share_content));
                shareImageView.setToolName(context.getString(R.string.blood_alcohol));
                shareImageView.setToolImg(R.mipmap.bloodalcohol);
                break;
            case 11://年龄
                shareImageView.setQrCodeImg(R.mipmap.ic_launcher);
                shareImageView.setToolContent( context.getString(R.string.age_calc_share_content));
                shareImageView.setToolName(context.getString(R.string.age_calc));
                shareImageView.setToolImg(R.mipmap.agecalculation);
                break;
            case 12://快递
                shareImageView.setQrCodeImg(R.mipmap.ic_launcher);
                shareImageView.setToolContent( context.getString(R.string.express_delivery_search_share_content));
                shareImageView.setToolName(context.getString(R.string.express_delivery_search));
                shareImageView.setToolImg(R.mipmap.expresscheck);
                break;

        }

        // The two mode lists feed the upper and lower rows; shareItemClick reports the row as
        // group and the index inside that row as child, and the same child index is used to look
        // up the mode in the matching list below.
        popupWind = new SharePopupWind(context, view, OperationBoxUtil.shareTwoUpModes, OperationBoxUtil.shareTwoDownModes, R.color.white)
        {
            @Override
            protected void shareItemClick(View view, int group, int child)
            {
                popupWind.dialogDimiss();
                // Group 0 is the upper row and shares to Wechat.NAME; any other group value falls
                // to the else branch and shares to WechatMoments.NAME.
                if (group == 0)
                {
                    if (shareType == 0)
                    {

                        // With shareType 0, shareImageView is turned into an image using the
                        // upper-row mode at index child, e.g. child 1 reads
                        // shareTwoUpModes.get(1), so child must be below that list's size.
                        shareImageView.viewToImage(OperationBoxUtil.shareTwoUpModes.get(child), Wechat.NAME);
                    } else
                    {
                        // Any shareType other than 0 skips the rendered view and shares the stored
                        // imgUrl, which stays null unless setImgUrl was called before the tap.
                        shareManager.showShareImage(imgUrl, "酱酱", Wechat.NAME);
                    }

                } else
                {
                    if (shareType == 0)
                    {
                        shareImageView.viewToImage(OperationBoxUtil.shareTwoDownModes.get(child), WechatMoments.NAME);
                    } else
                    {
                        shareManager.showShareImage(imgUrl, "酱酱", WechatMoments.NAME);
                    }
                }
            }
        };

        // Entry order fixes the positions handed to the menu listener: index 0 is the share entry,
        // and 1 and 2 are the other two labels.
        List<String> data=new ArrayList<>();
        data.add("分享");
        data.add("给个好评吧");
        data.add("工具名称1.0");

        dialog=new BottomHeadDialog(context,data);

        // The parameter is named position1 because a lambda parameter may not reuse the name of
        // the constructor's position parameter; only position 0 has a case, so taps on the other
        // two entries do nothing here.
        dialog.setMenuItem((View v, MenuItem menuItem, int position1) -> {
            switch (position1)
            {
                case 0:
                    popupWind.showPopupWind();

            }

        });


    }

    /**
     * Read only inside shareItemClick when shareType is not 0, so the value set last before the
     * tap is the one shared.
     */
    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    /**
     * 0 selects the rendered-image path and any other value the imgUrl path; it can change after
     * construction because the click handler reads the field on every tap.
     */
    public void setShareType(int shareType)
    {
        this.shareType = shareType;
    }

    /**
     * Only shows the bottom menu; the share popup appears later, when the menu's first entry is
     * tapped.
     */
    public void showDialog(){

        dialog.showBottomheadDialog();
    }

}
