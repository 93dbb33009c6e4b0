/*
 * Shows comment image thumbnails. The entry "addImg" is drawn as an add button, which opens the
 * gallery picker on the hosting ContactServiceActivity with request code 2. Other entries are
 * loaded either as network addresses with "TT" inserted before the extension (type 0) or as local
 * file paths (type 1). Tapping any image opens a ScaleImageView over the whole list at that
 * position.
 */
package com.alnora.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.activity.ContactServiceActivity;
import com.alnora.util.LogUtil;
import com.alnora.view.ScaleImageView;

import java.io.File;
import java.util.List;

public class CommentImageAdapter extends BaseAdapter<String> {
    /**
     * The three-argument constructor leaves type at 0.
     */
    int type = 0; //查看本地图片或网络图片 0 网络 1 本地
    ContactServiceActivity activity;
    public CommentImageAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }
    /**
     * The context must be a ContactServiceActivity or this cast throws; the three-argument
     * constructor leaves activity null, so the add button needs this constructor.
     */
    public CommentImageAdapter(Context context, int layoutId, List<String> datas,int type) {
        super(context, layoutId, datas);
        this.type = type;
        this.activity = (ContactServiceActivity) context;
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        ImageView image = holder.getImageView(R.id.post_comment_img);
       //判断是否是添加按钮
        if(s.equals("addImg")) {
            Glide.with(context).load(R.mipmap.problem_add_img).into(image);
            image.setOnClickListener(v -> {
                // datas includes the "addImg" entry. Four entries (three images plus the button)
                // opens the picker, while five (four images plus the button) does nothing.
                if(datas.size()<5){
                    Intent intent2 = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The chosen image comes back through the activity's onActivityResult with
                    // request code 2.
                    activity.startActivityForResult(intent2, 2);// 采用ForResult打开

                }
            });
        }else {
            if(type == 0){
                //网络图片地址在扩展名前插入 "TT"
                String path = s.substring(0,s.lastIndexOf("."))+"TT"+s.substring(s.lastIndexOf("."),s.length());
                Glide.with(context).load(path).into(image);

                image.setOnClickListener(v -> {
                    ScaleImageView scaleImageView = new ScaleImageView((Activity) context);
                    // The viewer receives the whole datas list and this position, not the "TT"
                    // address loaded above.
                    scaleImageView.setUrls(datas,position);
                    scaleImageView.create();
                });
            }else{
                LogUtil.e("s===="+s);
                // In local mode each entry is a file path, loaded through a File.
                Glide.with(context).load(new File(s)).into(image);
                image.setOnClickListener(v -> {
                    ScaleImageView scaleImageView = new ScaleImageView((Activity) context);
                    scaleImageView.setUrls(datas,position);
                    scaleImageView.create();
                });
            }
        }
    }
}
