/*
 * Zero-argument factory that returns a new MediaPlayer on each call; WrongQuestionActivity gives
 * the shared INSTANCE to LazyFactory, so its player is built on first access.
 */
package com.callalio.paper.activity;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * 媒体播放器工厂，用于创建MediaPlayer实例
 */
public final class MediaPlayerFactory extends Lambda<MediaPlayer> implements Function0<MediaPlayer> {
    public static final MediaPlayerFactory INSTANCE = new MediaPlayerFactory();

    public MediaPlayerFactory() {
        super(0);
    }

    @Override
    public MediaPlayer invoke() {
        return new MediaPlayer();
    }
}
