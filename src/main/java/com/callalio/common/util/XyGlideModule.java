/*
 * Glide module whose applyOptions, which Glide calls while it builds its instance, points the disk
 * cache at a named subfolder of the app's internal cache.
 */
package com.callalio.common.util;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

public class XyGlideModule extends AppGlideModule {
    /**
     * The size limit 100 * 1024 * 1024 evaluates to 104,857,600 bytes, well inside int range.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 磁盘缓存目录 glide_caches，上限 100MB
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide_caches", 100 * 1024 * 1024));
    }
}
