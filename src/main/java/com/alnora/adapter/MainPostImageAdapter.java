/*
 * Shows the images of one post in a RecyclerView, choosing the layout from how many images the
 * post has. With 1, 2, 4 or 9 images each image gets its own row built from a single-image layout.
 * With 3, 5, 6, 7 or 8 images, one row holds a fixed grid whose slots are filled from each
 * PostImage's own slot number. getItemCount and onCreateViewHolder both branch on the same list
 * sizes, so the two must be changed together. The inner holders read the adapter's list and
 * context directly, and every image is loaded asynchronously through Glide.
 */
package com.alnora.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alnora.R;
import com.alnora.model.PostImage;
import com.alnora.util.LogUtil;

import java.util.List;

public class MainPostImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflate;
    /**
     * Used by the constructor to get the inflater and by every holder for its Glide loads.
     */
    private Context context;
    /**
     * Held by reference, not copied; its size decides both the row count and which holder
     * onCreateViewHolder builds.
     */
    private List<PostImage> list;

    public MainPostImageAdapter(Context context, List<PostImage> list) {
        this.inflate = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    /**
     * Branches on the list size rather than viewType; getItemViewType is not overridden, so
     * viewType is always 0 and the size is the only input. Sizes 1, 2, 4 and 9 get the
     * single-image holder, and 3, 5, 6, 7 and 8 get the grid holder with that many slots. Any
     * other size, such as 0 or 10, falls through to the log and returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (list.size()) {
            case 1:
            case 2:
            case 9:
            case 4:
                return new MyHolder(inflate.inflate(R.layout.main_item_image,parent,false));
            case 3:
                return new MyHolder3(inflate.inflate(R.layout.main_item_image3,parent,false));
            case 5:
                return new MyHolder5(inflate.inflate(R.layout.main_item_image5,parent,false));
            case 6:
                return new MyHolder6(inflate.inflate(R.layout.main_item_image6,parent,false));
            case 7:
                return new MyHolder7(inflate.inflate(R.layout.main_item_image7,parent,false));
            case 8:
                return new MyHolder8(inflate.inflate(R.layout.main_item_image8,parent,false));
        }
        Log.d("error","viewholder is null");
        return null;
    }

    /**
     * Dispatches on the concrete holder class that onCreateViewHolder built. Only the single-image
     * holder uses position; each grid binder fills its whole grid on every call.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyHolder) {
            bindMyHolder((MyHolder) holder, position);
        } else if (holder instanceof MyHolder3) {
            bindMyHolder3((MyHolder3) holder, position);
        } else if (holder instanceof  MyHolder5) {
            bindMyHolder5((MyHolder5) holder, position);
        } else if (holder instanceof MyHolder6) {
            bindMyHolder6((MyHolder6) holder, position);
        } else if (holder instanceof MyHolder7) {
            bindMyHolder7((MyHolder7) holder,position);
        } else if (holder instanceof MyHolder8) {
            bindMyHolder8((MyHolder8) holder,position);
        }
    }

    /**
     * Returns one row per image for the sizes that use the single-image holder, and one row
     * holding the whole grid otherwise. For example, 4 images give 4 rows and 5 images give 1 row.
     * An empty list also gives 1, so onCreateViewHolder is still asked for a holder while the size
     * is 0.
     */
    @Override
    public int getItemCount() {

        if (list.size() == 1 || list.size() == 2 || list.size() == 9 || list.size() == 4) {
            return list.size();
        }
        else
            return 1;
    }

    /**
     * Row position equals list index here, because getItemCount returned the list size for these
     * layouts.
     */
    void bindMyHolder(MyHolder holder, final int position) {
            holder.setMyHolder(position);
    }

    /**
     * Ignores position, which can only be 0 since these sizes give a single row, and walks every
     * list entry. setImageValue places each entry by its stored slot, not by its index, so the
     * list order need not match the grid order.
     */
    void bindMyHolder3(MyHolder3 holder, final int position) {
        for (int i = 0; i < list.size(); i ++) {
            holder.setImageValue(i);
        }
    }

    /**
     * Same walk as bindMyHolder3, over the five-slot grid.
     */
    void bindMyHolder5(MyHolder5 holder, final int position) {
        for (int i = 0 ; i < list.size(); i ++) {
            holder.setImageValue(i);
        }
    }

    /**
     * Same walk as bindMyHolder3, over the six-slot grid.
     */
    void bindMyHolder6(MyHolder6 holder, final int position) {
        for (int i = 0; i < list.size(); i ++) {
            holder.setImageValue(i);
        }
    }

    /**
     * Same walk as bindMyHolder3, over the eight-slot grid.
     */
    void bindMyHolder8(MyHolder8 holder, final int position) {
        for (int i = 0; i < list.size(); i ++) {
            holder.setImageValue(i);
        }
    }

    /**
     * Same walk as bindMyHolder3, over the seven-slot grid.
     */
    void bindMyHolder7(MyHolder7 holder, final int position) {
        for (int i = 0; i < list.size(); i ++ ) {
            holder.setImageValue(i);
        }
    }

    /**
     * Single-image row, used when each image has its own row.
     */
    class MyHolder extends RecyclerView.ViewHolder{

        ImageView image;

        public  MyHolder(final View view) {

            super(view);
            image = (ImageView) view.findViewById(R.id.main_item_image_view);
        }

        void setMyHolder(final int position) {
            // Makes the image fill the row in both directions. A LinearLayout.LayoutParams is set
            // so that the cast in the callback below succeeds.
            image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

            // Logs the path of the first image only, each time row 0 is bound.
            if (position == 0)
                LogUtil.e("图片" + list.get(position).getImagePath());
            // Loads a Bitmap into a plain target rather than into the ImageView itself. As a
            // result, no placeholder or error image is shown, and the view keeps its previous
            // bitmap until onResourceReady sets the new one. A failed load leaves the view
            // unchanged.
            Glide.with(context).load(list.get(position).getImagePath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)image.getLayoutParams();
                    image.setImageBitmap(resource);
                }
            });
        }

    }

    /**
     * Three-slot grid, used when the post has exactly three images.
     */
    class MyHolder3 extends RecyclerView.ViewHolder {

        ImageView image1,image2,image3;
        public MyHolder3(View view) {
            super(view);
            image1 = (ImageView) view.findViewById(R.id.image3_item_one);
            image2 = (ImageView) view.findViewById(R.id.image3_item_two);
            image3 = (ImageView) view.findViewById(R.id.image3_item_three);
        }

        public void setImageValue(final int position) {
            // Routes by the PostImage's 1-based slot number. A slot outside 1 to 3 matches no
            // case, so that image is skipped. Two entries with the same slot both load into the
            // same view, and the later list entry's request is issued last.
            switch (list.get(position).getPosition()) {
                case 1:
                    // The post_image_err drawable shows while the image loads and again if the
                    // load fails; every grid case below uses the same pair.
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image1); break;
                case 2:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image2); break;
                case 3:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image3); break;
            }
        }
    }

    /**
     * Five-slot grid, used when the post has exactly five images.
     */
    class MyHolder5 extends RecyclerView.ViewHolder {

        ImageView image1,image2,image3,image4,image5;
        public MyHolder5(View view) {
            super(view);
            image1 = (ImageView) view.findViewById(R.id.image5_item_one);
            image2 = (ImageView) view.findViewById(R.id.image5_item_two);
            image3 = (ImageView) view.findViewById(R.id.image5_item_three);
            image4 = (ImageView) view.findViewById(R.id.image5_item_four);
            image5 = (ImageView) view.findViewById(R.id.image5_item_five);
        }

        public void setImageValue(final int position ) {
            // Slot numbers 1 to 5 pick the view; any other value loads nothing.
            switch (list.get(position).getPosition()) {
                case 1:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image1); break;
                case 2:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image2); break;
                case 3:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image3); break;
                case 4:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image4); break;
                case 5:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image5); break;
            }
        }
    }

    /**
     * Six-slot grid, used when the post has exactly six images.
     */
    class MyHolder6 extends RecyclerView.ViewHolder {
        ImageView image1,image2,image3,image4,image5,image6;
        public MyHolder6(View view) {
            super(view);
            image1 = (ImageView) view.findViewById(R.id.image6_item_one);
            image2 = (ImageView) view.findViewById(R.id.image6_item_two);
            image3 = (ImageView) view.findViewById(R.id.image6_item_three);
            image4 = (ImageView) view.findViewById(R.id.image6_item_four);
            image5 = (ImageView) view.findViewById(R.id.image6_item_five);
            image6 = (ImageView) view.findViewById(R.id.image6_item_six);
        }
        public void setImageValue(final int position) {
            // Slot numbers 1 to 6 pick the view; any other value loads nothing.
            switch (list.get(position).getPosition()) {
                case 1:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image1); break;
                case 2:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image2); break;
                case 3:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image3); break;
                case 4:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image4); break;
                case 5:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image5); break;
                case 6:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image6); break;
            }
        }
    }

    /**
     * Seven-slot grid, used when the post has exactly seven images.
     */
    class MyHolder7 extends RecyclerView.ViewHolder {
        ImageView image1,image2,image3,image4,image5,image6,image7;
        public MyHolder7(View view) {
            super(view);
            image1 = (ImageView) view.findViewById(R.id.image7_item_one);
            image2 = (ImageView) view.findViewById(R.id.image7_item_two);
            image3 = (ImageView) view.findViewById(R.id.image7_item_three);
            image4 = (ImageView) view.findViewById(R.id.image7_item_four);
            image5 = (ImageView) view.findViewById(R.id.image7_item_five);
            image6 = (ImageView) view.findViewById(R.id.image7_item_six);
            image7 = (ImageView) view.findViewById(R.id.image7_item_seven);
        }

        public void setImageValue(final int position) {
            // Slot numbers 1 to 7 pick the view; any other value loads nothing.
            switch (list.get(position).getPosition()) {
                case 1:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image1); break;
                case 2:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image2); break;
                case 3:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image3); break;
                case 4:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image4); break;
                case 5:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image5); break;
                case 6:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image6); break;
                case 7:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image7); break;
            }
        }

    }

    /**
     * Eight-slot grid, used when the post has exactly eight images.
     */
    class MyHolder8 extends RecyclerView.ViewHolder {
        ImageView image1,image2,image3,image4,image5,image6,image7,image8;

        public MyHolder8(View view) {
            super(view);
            image1 = (ImageView) view.findViewById(R.id.image8_item_one);
            image2 = (ImageView) view.findViewById(R.id.image8_item_two);
            image3 = (ImageView) view.findViewById(R.id.image8_item_three);
            image4 = (ImageView) view.findViewById(R.id.image8_item_four);
            image5 = (ImageView) view.findViewById(R.id.image8_item_five);
            image6 = (ImageView) view.findViewById(R.id.image8_item_six);
            image7 = (ImageView) view.findViewById(R.id.image8_item_seven);
            image8 = (ImageView) view.findViewById(R.id.image8_item_eight);
        }

        public void setImageValue(final int position) {
            // Slot numbers 1 to 8 pick the view; any other value loads nothing.
            switch (list.get(position).getPosition()) {
                case 1:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image1); break;
                case 2:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image2); break;
                case 3:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image3); break;
                case 4:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image4); break;
                case 5:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image5); break;
                case 6:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image6); break;
                case 7:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image7); break;
                case 8:
                    Glide.with(context).load(list.get(position).getImagePath()).placeholder(R.mipmap.post_image_err).error(R.mipmap.post_image_err).into(image8); break;
            }
        }
    }
}
