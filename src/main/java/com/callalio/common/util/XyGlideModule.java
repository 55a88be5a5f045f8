package com.callalio.common.util;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import l6.AppGlideModule;

import y5.InternalCacheDiskCacheFactory;

public class XyGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 磁盘缓存目录 glide_caches，上限 100MB
        builder.diskCacheFactory = new InternalCacheDiskCacheFactory(context, "glide_caches", 100 * 1024 * 1024);
    }
}
