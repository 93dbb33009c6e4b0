/*
 * Renders a share card built from tool_img_share into a bitmap and passes it to ShareManager for
 * sharing. The constructor inflates the card, lays it out at screen size and finds its parts, and
 * callers then fill those parts through the setters. viewToImage posts a task that lays the card
 * out again and draws qrLayout onto a white bitmap, passing nameType along to the share call.
 */
package com.alnora.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.R;
import com.alnora.model.ShareModel;
import com.alnora.sharesdk.ShareManager;
import com.alnora.util.DisplayUtils;

/**
 * 将工具分享布局转为图片后分享
 */
public class ShareImageView {
    public View view;
    private LinearLayout qrLayout;

    private TextView inviteTv;

    private ImageView toolImg;

    private TextView toolName;

    private TextView toolContent;

    private ImageView qrCodeImg;

    Context context;
    ShareModel model;

    ShareManager shareManager;
    private String nameType;

    /**
     * Passed to ShareManager; it handles messages only with the default behaviour.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };



    public ShareImageView(Context context) {
        this.context = context;
        shareManager = new ShareManager(handler);
        int width = DisplayUtils.getScreenWidth(context);
        int height = DisplayUtils.getScreenHeight(context);
        view = LayoutInflater.from(context).inflate(R.layout.tool_img_share, null, false);
        // An inflated view with no parent has no size yet, so it is measured and laid out here
        // before anything is drawn.
        layoutView(view, width, height);
        qrLayout = (LinearLayout) view.findViewById(R.id.share_tool_llayout);

        inviteTv = (TextView) view.findViewById(R.id.share_invite_tv);

        toolImg = (ImageView) view.findViewById(R.id.share_tool_img);

        toolName = (TextView) view.findViewById(R.id.share_tool_name);
        toolContent = (TextView) view.findViewById(R.id.share_tool_content);
        qrCodeImg = (ImageView) view.findViewById(R.id.share_download_qr_code);
        inviteTv.setText("@" + context.getString(R.string.all_invite_download));

    }
    public void viewSaveToImage(View v) {
        Log.e("ssh","a");
        Bitmap bitmap = loadBitmapFromView(v);
        shareManager.showShareImageBitmap(bitmap, "工具", nameType);
        v.destroyDrawingCache();
    }
    public void viewToImage(final ShareModel model, String nameType) {
        this.model = model;
        this.nameType=nameType;
        // Posted rather than run at once, so rendering happens on a later turn of the current
        // thread's message loop, after the code that called this method has finished.
        new Handler().post(runnable);
    }
    final Runnable runnable = new Runnable() {
        public void run() {
            // Lays the card out again so that text or images set after construction get sizes
            // before qrLayout is drawn.
            layoutView(view, DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenHeight(context));
            viewSaveToImage(qrLayout);
        }
    };
    public View getView() {
        return view;
    }

    public void setToolImg(int img) {
        toolImg.setImageResource(img);
    }

    public void setToolName(String name) {
        toolName.setText(name);
    }

    public void setToolContent(String content) {
        toolContent.setText(content);
    }

    public void setQrCodeImg(int qrCode) {
        qrCodeImg.setImageResource(qrCode);
    }

    public int getViewHeight() {
        // Returns the layout-param height packed into an EXACTLY MeasureSpec, not a plain pixel
        // value.
        return View.MeasureSpec.makeMeasureSpec(view.getLayoutParams().height, View.MeasureSpec.EXACTLY);
    }
    private Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        // Uses the size from the last layout. A zero width or height makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // The white fill makes transparent parts of the card come out white in the shared image.
        c.drawColor(Color.WHITE);
        //进行layout重新布局
        view.layout(0, 0, w, h);

        view.draw(c);
        return bmp;
    }

    private void layoutView(View view, int width, int height) {
        // 指定一个固定宽高，测量View大小
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        );
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

    }
}
