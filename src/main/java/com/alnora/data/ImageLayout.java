/*
 * Turns a comma-separated string of image URLs into a grid of post thumbnails inside a
 * RelativeLayout. postImagePath clears the container, splits the string and, for one to nine
 * entries, calls the setImageN method matching the count, which inflates the layout made for that
 * many images and binds its views in order. Each view is bound by setImage, which loads a
 * thumbnail variant of the URL through Glide and, when tapped, opens a ScaleImageView over all of
 * the post's URLs starting at that image. No fields are kept; the container and views passed in
 * hold all state.
 */
package com.alnora.data;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.alnora.R;
import com.alnora.model.PostImage;
import com.alnora.util.Permission;
import com.alnora.view.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片处理
 */

public class ImageLayout {

  /**
   * Example: "a.jpg,b.jpg,c.jpg" splits into three entries and picks setImage3. Java's split drops
   * trailing empty strings, so "a.jpg,b.jpg," counts as two.
   */
  public void postImagePath(Activity context, String stringImage, RelativeLayout relativeLayout) {
    // Cleared first so a container reused for another post shows only the new grid, or nothing for
    // an empty string.
    relativeLayout.removeAllViews();

    List<PostImage> mListImage = new ArrayList<>(); //图片数组
    if (!TextUtils.isEmpty(stringImage)) {
      String[] array = stringImage.split(",");
      for (int i = 0; i < array.length; i++) {
        mListImage.add(new PostImage(i, array[i]));
      }
      // No default branch: counts above nine add no views, so the container stays empty.
      switch (array.length){
        case 1:
          setImage1(array, context, relativeLayout);
          break;
        case 2:
          setImage2(array, context, relativeLayout);
          break;
        case 3:
          setImage3(array, context, relativeLayout);
          break;
        case 4:
          setImage4(array, context, relativeLayout);
          break;
        case 5:
          setImage5(array, context, relativeLayout);
          break;
        case 6:
          setImage6(array, context, relativeLayout);
          break;
        case 7:
          setImage7(array, context, relativeLayout);
          break;
        case 8:
          setImage8(array, context, relativeLayout);
          break;
        case 9:
          setImage9(array, context, relativeLayout);
          break;
      }
    }
  }

  /**
   * One-image layout; the view is inflated with attachToRoot false and then added by hand, so its
   * layout params are built for relativeLayout.
   */
  public void setImage1(String[] array, Activity context, RelativeLayout relativeLayout) {
    View view1 = LayoutInflater.from(context).inflate(R.layout.main_item_image, relativeLayout, false);
    ImageView mImageView1 = (ImageView) view1.findViewById(R.id.main_item_image_view);
    setImage(array[0], mImageView1, 0, array, context);
    // The grid is attached only after every cell has been bound.
    relativeLayout.addView(view1);
  }

  /**
   * Each setImageN from here on inflates main_item_imageN and fills its N views from array indexes
   * 0 to N-1 in order; the switch in postImagePath guarantees the array has exactly N entries.
   */
  public void setImage2(String[] array, Activity context, RelativeLayout relativeLayout) {
    View view1 = LayoutInflater.from(context).inflate(R.layout.main_item_image2, relativeLayout, false);
    ImageView mImageView1 = (ImageView) view1.findViewById(R.id.image2_item_one);
    setImage(array[0], mImageView1, 0, array, context);

    ImageView mImageView2 = (ImageView) view1.findViewById(R.id.image2_item_two);
    setImage(array[1], mImageView2, 1, array, context);
    relativeLayout.addView(view1);
  }

  public void setImage3(String[] array, Activity context, RelativeLayout relativeLayout) {
    View view1 = LayoutInflater.from(context).inflate(R.layout.main_item_image3, relativeLayout, false);
    ImageView mImageView1 = (ImageView) view1.findViewById(R.id.image3_item_one);
    setImage(array[0], mImageView1, 0, array, context);

    ImageView mImageView2 = (ImageView) view1.findViewById(R.id.image3_item_two);
    setImage(array[1], mImageView2, 1, array, context);

    ImageView mImageView3 = (ImageView) view1.findViewById(R.id.image3_item_three);
    setImage(array[2], mImageView3, 2, array, context);
    relativeLayout.addView(view1);
  }

  /**
   * Unlike the other multi-image layouts, the four-image one names its views main_item_image_view1
   * to main_item_image_view4.
   */
  public void setImage4(String[] array, Activity context, RelativeLayout relativeLayout) {
    View view1 = LayoutInflater.from(context).inflate(R.layout.main_item_image4, relativeLayout, false);
    ImageView mImageView1 = (ImageView) view1.findViewById(R.id.main_item_image_view1);
    setImage(array[0], mImageView1, 0, array, context);

    ImageView mImageView2 = (ImageView) view1.findViewById(R.id.main_item_image_view2);
    setImage(array[1], mImageView2, 1, array, context);

    ImageView mImageView3 = (ImageView) view1.findViewById(R.id.main_item_image_view3);
    setImage(array[2], mImageView3, 2, array, context);

    ImageView mImageView4 = (ImageView) view1.findViewById(R.id.main_item_image_view4);
    setImage(array[3], mImageView4, 3, array, context);
    relativeLayout.addView(view1);
  }

  public void setImage5(String[] array, Activity context, RelativeLayout relativeLayout) {
    View view1 = LayoutInflater.from(context).inflate(R.layout.main_item_image5, relativeLayout, false);
    ImageView mImageView1 = (ImageView) view1.findViewById(R.id.image5_item_one);
    setImage(array[0], mImageView1, 0, array, context);

    ImageView mImageView2 = (ImageView) view1.findViewById(R.id.image5_item_two);
    setImage(array[1], mImageView2, 1, array, context);

    ImageView mImageView3 = (ImageView) view1.findViewById(R.id.image5_item_three);
    setImage(array[2], mImageView3, 2, array, context);

    ImageView mImageView4 = (ImageView) view1.findViewById(R.id.image5_item_four);
    setImage(array[3], mImageView4, 3, array, context);

    ImageView mImageView5 = (ImageView) view1.findViewById(R.id.image5_item_five);
    setImage(array[4], mImageView5, 4, array, context);
    relativeLayout.addView(view1);
  }

  public void setImage6(String[] array, Activity context, RelativeLayout relativeLayout) {
    View view1 = LayoutInflater.from(context).inflate(R.layout.main_item_image6, relativeLayout, false);
    ImageView mImageView1 = (ImageView) view1.findViewById(R.id.image6_item_one);
    setImage(array[0], mImageView1, 0, array, context);

    ImageView mImageView2 = (ImageView) view1.findViewById(R.id.image6_item_two);
    setImage(array[1], mImageView2, 1, array, context);

    ImageView mImageView3 = (ImageView) view1.findViewById(R.id.image6_item_three);
    setImage(array[2], mImageView3, 2, array, context);

    ImageView mImageView4 = (ImageView) view1.findViewById(R.id.image6_item_four);
    setImage(array[3], mImageView4, 3, array, context);

    ImageView mImageView5 = (ImageView) view1.findViewById(R.id.image6_item_five);
    setImage(array[4], mImageView5, 4, array, context);

    ImageView mImageView6 = (ImageView) view1.findViewById(R.id.image6_item_six);
    setImage(array[5], mImageView6, 5, array, context);
    relativeLayout.addView(view1);
  }

  public void setImage7(String[] array, Activity context, RelativeLayout relativeLayout) {
    View view1 = LayoutInflater.from(context).inflate(R.layout.main_item_image7, relativeLayout, false);
    ImageView mImageView1 = (ImageView) view1.findViewById(R.id.image7_item_one);
    setImage(array[0], mImageView1, 0, array, context);

    ImageView mImageView2 = (ImageView) view1.findViewById(R.id.image7_item_two);
    setImage(array[1], mImageView2, 1, array, context);

    ImageView mImageView3 = (ImageView) view1.findViewById(R.id.image7_item_three);
    setImage(array[2], mImageView3, 2, array, context);

    ImageView mImageView4 = (ImageView) view1.findViewById(R.id.image7_item_four);
    setImage(array[3], mImageView4, 3, array, context);

    ImageView mImageView5 = (ImageView) view1.findViewById(R.id.image7_item_five);
    setImage(array[4], mImageView5, 4, array, context);

    ImageView mImageView6 = (ImageView) view1.findViewById(R.id.image7_item_six);
    setImage(array[5], mImageView6, 5, array, context);

    ImageView mImageView7 = (ImageView) view1.findViewById(R.id.image7_item_seven);
    setImage(array[6], mImageView7, 6, array, context);
    relativeLayout.addView(view1);
  }

  public void setImage8(String[] array, Activity context, RelativeLayout relativeLayout) {
    View view1 = LayoutInflater.from(context).inflate(R.layout.main_item_image8, relativeLayout, false);
    ImageView mImageView1 = (ImageView) view1.findViewById(R.id.image8_item_one);
    setImage(array[0], mImageView1, 0, array, context);

    ImageView mImageView2 = (ImageView) view1.findViewById(R.id.image8_item_two);
    setImage(array[1], mImageView2, 1, array, context);

    ImageView mImageView3 = (ImageView) view1.findViewById(R.id.image8_item_three);
    setImage(array[2], mImageView3, 2, array, context);

    ImageView mImageView4 = (ImageView) view1.findViewById(R.id.image8_item_four);
    setImage(array[3], mImageView4, 3, array, context);

    ImageView mImageView5 = (ImageView) view1.findViewById(R.id.image8_item_five);
    setImage(array[4], mImageView5, 4, array, context);

    ImageView mImageView6 = (ImageView) view1.findViewById(R.id.image8_item_six);
    setImage(array[5], mImageView6, 5, array, context);

    ImageView mImageView7 = (ImageView) view1.findViewById(R.id.image8_item_seven);
    setImage(array[6], mImageView7, 6, array, context);

    ImageView mImageView8 = (ImageView) view1.findViewById(R.id.image8_item_eight);
    setImage(array[7], mImageView8, 7, array, context);
    relativeLayout.addView(view1);
  }

  public void setImage9(String[] array, Activity context, RelativeLayout relativeLayout) {
    // Clears the container itself, so a direct call outside postImagePath also replaces an earlier
    // grid.
    relativeLayout.removeAllViews();
    View view1 = LayoutInflater.from(context).inflate(R.layout.main_item_image9, relativeLayout, false);
    ImageView mImageView1 = (ImageView) view1.findViewById(R.id.image9_item_one);
    setImage(array[0], mImageView1, 0, array, context);

    ImageView mImageView2 = (ImageView) view1.findViewById(R.id.image9_item_two);
    setImage(array[1], mImageView2, 1, array, context);

    ImageView mImageView3 = (ImageView) view1.findViewById(R.id.image9_item_three);
    setImage(array[2], mImageView3, 2, array, context);

    ImageView mImageView4 = (ImageView) view1.findViewById(R.id.image9_item_four);
    setImage(array[3], mImageView4, 3, array, context);

    ImageView mImageView5 = (ImageView) view1.findViewById(R.id.image9_item_five);
    setImage(array[4], mImageView5, 4, array, context);

    ImageView mImageView6 = (ImageView) view1.findViewById(R.id.image9_item_six);
    setImage(array[5], mImageView6, 5, array, context);

    ImageView mImageView7 = (ImageView) view1.findViewById(R.id.image9_item_seven);
    setImage(array[6], mImageView7, 6, array, context);

    ImageView mImageView8 = (ImageView) view1.findViewById(R.id.image9_item_eight);
    setImage(array[7], mImageView8, 7, array, context);

    ImageView mImageView9 = (ImageView) view1.findViewById(R.id.image9_item_nine);
    setImage(array[8], mImageView9, 8, array, context);
    relativeLayout.addView(view1);
  }

  /**
   * Binds one cell: position is this image's index in arrray and also the page the viewer opens
   * on.
   */
  public void setImage(String url, ImageView imageView, final int position, String[] arrray, final Activity context) {
    // A fresh list per cell, captured by the click lambda, so each viewer gets the full set of
    // URLs.
    final List<String> listStr = new ArrayList<>();
    for (String anArrray : arrray) {
      listStr.add(anArrray);
    }

    // A tap builds a new ScaleImageView on the activity with all URLs and opens it at this cell's
    // position.
    imageView.setOnClickListener(view -> {
      ScaleImageView mScaleImageView = new ScaleImageView(context);
      mScaleImageView.setUrls(listStr, position);
      mScaleImageView.create();
    });

    int index = url.lastIndexOf(".");
    String strUlr = url.substring(0, index) + "TT" + url.substring(index, url.length());
    // Disk caching in GlideCache's directory is used only when the storage permission is granted;
    // otherwise NONE keeps this load off the disk cache.
    DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.NONE;
    // Checked on every bind, so a permission granted later takes effect on the next cell loaded.
    if (PermissionUtils.isGranted(Permission.STORAGE)) {
      diskCacheStrategy = DiskCacheStrategy.ALL;
    }
    // SIZE_ORIGINAL decodes the image at full size rather than the view's size, and post_image_err
    // shows if the load fails.
    Glide.with(context).load(strUlr)
      .diskCacheStrategy(diskCacheStrategy)
      .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
      .error(R.mipmap.post_image_err).into(imageView);
  }
}
