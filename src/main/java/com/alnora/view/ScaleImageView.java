/*
 * Shows a full-screen dialog that pages through zoomable images, either remote URLs or local
 * files, and lets the user delete a local image or save a remote one. The caller picks a source
 * with setUrls or setFiles, which fill a list and record the mode in status, and then calls
 * create. create shows the dialog, builds one page view per entry and attaches a pager adapter
 * that shares the same views list. A page-change listener keeps selectedPosition and the counter
 * text current, and the delete and save buttons act on that index. Remote images load through
 * Glide, and each page shows its own download progress.
 */
package com.alnora.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.alnora.R;
import com.alnora.data.ImageDownloadFile;
import com.alnora.net.ProgressInterceptor;
import com.alnora.util.BitmapUtils;
import com.alnora.util.DisplayUtils;
import com.alnora.util.LogUtil;
import com.alnora.util.Permission;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

/**
 * description:图片预览  支持放大缩小
 */

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class ScaleImageView {

    private static final byte URLS = 0;//设置在线图片为预览图片
    private static final byte FILES = 1;//设置本地图片为预览图片

    // Decides which branch create takes. Being a byte that defaults to zero, it means remote mode
    // until setFiles runs, and each setter overwrites the mode set by the one called before it.
    private byte status;//0显示在线图片，1显示本地图片,用于判断删除->批量设置图片

    private Activity activity;
    private int startPosition;//开始position

    private ViewPager viewPager;//展示图片的viewPager
    private ImageView delete;//删除按钮
    private ImageView download;//保存按钮
    private TextView imageCount;//图片数量

    // Rebuilt on each create and handed by reference to MyPagerAdapter, so removals done by the
    // delete handler change the adapter's page count directly.
    private List<View> views;//view容器
    private List<String> urls;//在线图片地址容器
    private List<File> files;//本地图片地址容器
    private List<File> downloadFiles;//下载图片文件集合
    private OnDeleteItemListener listener;

    private MyPagerAdapter adapter;
    private Dialog dialog;

    // Index of the page on screen. The delete and save handlers read it, and only onPageSelected
    // updates it.
    private int selectedPosition;//当前选中图片position

    public ScaleImageView(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * 预览在线图片,设置图片路径和当前位置
     *
     * @param urls          图片路径List
     * @param startPosition 开始位置
     */
    public void setUrls(List<String> urls, int startPosition) {
        // The list is reused when it already exists, so the dialog can be shown again with a new
        // set; the caller's elements are copied into it rather than the caller's list being kept.
        if (this.urls == null) {
            this.urls = new ArrayList<>();
        } else {
            this.urls.clear();
        }
        this.urls.addAll(urls);
        this.status = URLS;
        // Deleting is only offered for local files, so the button is hidden in remote mode.
        delete.setVisibility(View.GONE);
        if (downloadFiles == null) {
            downloadFiles = new ArrayList<>();
        } else {
            downloadFiles.clear();
        }
        this.startPosition = startPosition;
        // The counter is one-based: startPosition 2 with five URLs reads 3/5.
        imageCount.setText((startPosition + 1) + "/" + urls.size());
    }

    /**
     * 预览本地图片文件,设置文件路径和当前位置
     *
     * @param files         本地图片路径List
     * @param startPosition 开始位置
     */
    public void setFiles(List<File> files, int startPosition) {
        if (this.files == null) {
            this.files = new LinkedList<>();
        } else {
            this.files.clear();
        }
        this.files.addAll(files);
        this.status = FILES;
        // Saving applies only to remote images, so the save button is hidden for local files.
        download.setVisibility(View.GONE);
        this.startPosition = startPosition;
        imageCount.setText((startPosition + 1) + "/" + files.size());
    }

    /**
     * 设置删除回调
     *
     * @param listener OnDeleteItemListener
     */
    public void setOnDeleteItemListener(OnDeleteItemListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化dialog
     */
    private void init() {
        // Builds the dialog and wires its buttons once per instance. The views list and adapter
        // those handlers use are only created in create, so the buttons depend on create having
        // run.
        RelativeLayout dialogLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.dialog_scale_image, null);
        ImageView close = (ImageView) dialogLayout.findViewById(R.id.scale_image_close);
        delete = (ImageView) dialogLayout.findViewById(R.id.scale_image_delete);
        download = (ImageView) dialogLayout.findViewById(R.id.scale_image_save);
        imageCount = (TextView) dialogLayout.findViewById(R.id.scale_image_count);
        viewPager = (ViewPager) dialogLayout.findViewById(R.id.scale_image_view_pager);
        dialog = new Dialog(activity, R.style.Dialog_Fullscreen);
        dialog.setContentView(dialogLayout);

        //关闭图片
        close.setOnClickListener(v -> dialog.dismiss());
        //删除当前选中图片
        delete.setOnClickListener(v -> {
            int size = views.size();
            // The file, the listener callback and the view all use the same old index, so the
            // listener is told which entry was just dropped from files.
            files.remove(selectedPosition);//删除file
            if (listener != null) listener.onDelete(selectedPosition);
            // Removing the view from both the pager and the shared list shrinks getCount. With
            // three pages and index 1 deleted, the counter then reads 2/2.
            viewPager.removeView(views.remove(selectedPosition));//删除view
            if (selectedPosition != size) imageCount.setText((selectedPosition + 1) + "/" + views.size());
            // Because getItemPosition returns POSITION_NONE, this makes the pager discard and
            // re-instantiate every page from the shortened list; destroyItem closes the dialog
            // once the list is empty.
            adapter.notifyDataSetChanged();
        });
        //下载当前图片
        download.setOnClickListener(v -> {
            // The suffix runs from the last dot of the current URL. A URL ending in .gif takes the
            // file-copy path, and every other type goes to ImageDownloadFile.
            String image_suffix = urls.get(selectedPosition).substring(urls.get(selectedPosition).lastIndexOf("."));//图片后缀
            LogUtil.e("gif===" + image_suffix);
            if (image_suffix.equals(".gif")) {
                // A GIF is copied byte for byte from Glide's disk file into DCIM/Camera. It gets a
                // random UUID name, so repeated saves do not overwrite each other.
                final String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + UUID.randomUUID().toString() + ".gif";
                // getImagePath blocks until Glide has the file, so the fetch and copy run on a new
                // thread rather than the UI thread. selectedPosition is read when the thread runs,
                // not when the button was tapped.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        LogUtil.e("图片保存");
                        String p = getImagePath(urls.get(selectedPosition));
                        copyFile(p, path);
                    }
                };
                thread.start();
            } else {
                String url = urls.get(selectedPosition);
                ImageDownloadFile.donwloadImg(activity,urls.get(selectedPosition));
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the index for the delete and save handlers and shows it one-based against
                // the current page count.
                selectedPosition = position;
                imageCount.setText((position + 1) + "/" + views.size());
            }
        });
    }

    /**
     * 创建dialog
     */
    public void create() {
        // The dialog is shown first, and the adapter is attached only after every page view is
        // built, so the pager starts with the full list.
        dialog.show();
        // A fresh list and adapter are made on every call, so pages from an earlier create are not
        // reused.
        views = new ArrayList<>();
        adapter = new MyPagerAdapter(views, dialog);

        progress = 0;
        running = true;
        // In remote mode each page gets a progress ring that stays visible until its load succeeds
        // or fails.
        if (status == URLS) {//设置在线图片
            for (String item : urls) {
                FrameLayout imageLayout = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.view_scale_image, null);
                RoundProgressBar progressBar = (RoundProgressBar) imageLayout.findViewById(R.id.round_progress_bar);
                progressBar.setShowElectriText(true);
                SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) imageLayout.findViewById(R.id.scale_image_view);
                imageView.setOnClickListener(v -> dialog.dismiss());
                progressBar.setVisibility(View.VISIBLE);
                views.add(imageLayout);

                // The load URL inserts T just before the last dot, so a/b.jpg becomes a/bT.jpg.
                // Saving still uses the unmodified URL from urls.
                int imageSuffixIndex = item.lastIndexOf(".");
                String imageSuffix = item.substring(0, imageSuffixIndex) + "T" + item.substring(imageSuffixIndex, item.length());
                // The progress listener is keyed by the modified URL. It is removed in
                // onResourceReady or onLoadFailed.
                ProgressInterceptor.addListener(imageSuffix, progress -> progressBar.setProgress(progress));
                // The image is loaded as raw bytes at original size and decoded by hand below. The
                // disk cache is used only while storage permission is granted; otherwise nothing
                // is cached.
                Glide.with(activity)
                        .load(imageSuffix)
                        .asBitmap()
                        .toBytes()
                        .diskCacheStrategy(PermissionUtils.isGranted(Permission.STORAGE) ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .error(R.mipmap.post_image_err)
                        .into(new SimpleTarget<byte[]>() {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                progressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                                progressBar.setVisibility(View.GONE);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(resource, 0, resource.length);
                                int screenW = DisplayUtils.getScreenWidth(activity);
                                // h keeps the bitmap's aspect ratio at screen width. With a 1080
                                // screen, 600x800 becomes 1080x1440 and 1440x900 becomes
                                // 1080x675.
                                int h = bitmap.getHeight() * screenW / bitmap.getWidth();
                                Bitmap resizeBitmap = BitmapUtils.setImgSize(bitmap, screenW, h);
                                imageView.setImage(ImageSource.bitmap(resizeBitmap));
                                ProgressInterceptor.removeListener(imageSuffix);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                progressBar.setVisibility(View.GONE);
                                ProgressInterceptor.removeListener(imageSuffix);
                            }
                        });
            }
            viewPager.setAdapter(adapter);
        } else if (status == FILES) {
            for (File item : files) {//设置本地图片
                FrameLayout imageLayout = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.view_scale_image, null);
                SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) imageLayout.findViewById(R.id.scale_image_view);
                views.add(imageLayout);
                // Local files are handed to the view as a URI, which it decodes itself, so no
                // progress ring is shown for them.
                imageView.setImage(ImageSource.uri(Uri.fromFile(item)));
                imageView.setOnClickListener(v -> dialog.dismiss());
            }
            viewPager.setAdapter(adapter);
        }
        // Set after the adapter so the requested start page exists; the counter text already shows
        // it from the setter.
        viewPager.setCurrentItem(startPosition);
    }


    private String getImagePath(String imagePath) {
        String path = null;
        // downloadOnly at original size yields the file Glide keeps on disk for this URL, and get
        // blocks the calling thread until that file is ready.
        FutureTarget<File> source = Glide.with(activity).load(imagePath).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        try {
            File file = source.get();
            path = file.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        // On interruption or a failed download, path stays null and is returned as null.
        LogUtil.e("缓存路径=" + path);
        return path;
    }

    public void copyFile(String oldPath, String newPath) {
        try {
            int byteread;
            File oldfile = new File(oldPath);
            // Nothing is written when the source file does not exist.
            if (oldfile.exists()) {
                InputStream inStream = new FileInputStream(oldPath);
                try {
                    FileOutputStream fs = new FileOutputStream(newPath);
                    try {
                        byte[] buffer = new byte[1444];
                        int length = 0;
                        // read returns -1 at the end of the stream. Each chunk writes only the
                        // bytes actually read, and the running total is printed to standard
                        // output.
                        while ((byteread = inStream.read(buffer)) != -1) {
                            length += byteread;
                            System.out.println(length);
                            fs.write(buffer, 0, byteread);
                        }
                    } finally {
                        // The output stream is closed before the input stream, and both close even
                        // when the copy throws. Any exception is then printed and swallowed, so
                        // callers get no sign of failure.
                        fs.close();
                    }
                    LogUtil.e("保存成功");
                } finally {
                    inStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pagerAdapter
     */
    private static class MyPagerAdapter extends PagerAdapter {

        private List<View> views;
        private Dialog dialog;

        /**
         * Holds the same list object as the outer class, not a copy, so its count follows
         * deletions.
         */
        MyPagerAdapter(List<View> views, Dialog dialog) {
            this.views = views;
            this.dialog = dialog;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the key object, which isViewFromObject then
            // matches by identity.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // An empty list at position 0 means the last image was deleted, so the dialog closes
            // instead of removing anything.
            if (position == 0 && views.size() == 0) {
                dialog.dismiss();
                return;
            }
            // After a deletion the pager can ask to destroy a position one past the end of the
            // shortened list, and then the last view is removed instead. For example, with two
            // views left, position 2 removes index 1.
            if (position == views.size()) {
                container.removeView(views.get(position - 1));
            } else {
                container.removeView(views.get(position));
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed, which makes notifyDataSetChanged rebuild
            // all pages after a delete.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return views.size();
        }
    }

    /**
     * OnDeleteItemListener
     * 删除图片回调
     */
    public interface OnDeleteItemListener {
        void onDelete(int position);
    }

    private int progress = 0;
    private boolean running = false;

}
