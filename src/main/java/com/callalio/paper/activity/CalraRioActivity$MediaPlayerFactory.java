/*
 * Supplies, through one shared instance, a no-argument function that returns a new MediaPlayer on
 * every call, used as a lazy initializer.
 */
package com.callalio.paper.activity;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CalraRioActivity$MediaPlayerFactory extends Lambda<MediaPlayer> implements Function0<MediaPlayer> {
    public static final CalraRioActivity$MediaPlayerFactory INSTANCE = new CalraRioActivity$MediaPlayerFactory();

    public CalraRioActivity$MediaPlayerFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final MediaPlayer invoke() {
        return new MediaPlayer();
    }
}
