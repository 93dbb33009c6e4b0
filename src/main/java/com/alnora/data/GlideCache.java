/*
 * Glide module that sets app-wide image options: bitmaps decode as ARGB_8888, the disk cache lives
 * in the directory given by SDCardUtil.getFileimage(), and URL loads run through an OkHttp client
 * carrying ProgressInterceptor.
 */
package com.alnora.data;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.alnora.net.OkHttpGlideUrlLoader;
import com.alnora.net.ProgressInterceptor;
import com.alnora.util.SDCardUtil;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * 更改缓存位置
 */
public class GlideCache implements GlideModule {
    //设置缓存文件位置目录
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        String downloadDirectoryPath = SDCardUtil.getFileimage(); //定义缓存文件夹路径
        // Cap of 100000000 bytes, roughly 95 MiB, past which the least recently used entries are
        // evicted.
        builder.setDiskCache(new DiskLruCacheFactory(downloadDirectoryPath, 100000000));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // 带进度拦截器的 OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new ProgressInterceptor());

        // GlideUrl-to-InputStream loads then use this client, so the interceptor sees each
        // response.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpGlideUrlLoader.Factory(builder.build()));
    }
}
