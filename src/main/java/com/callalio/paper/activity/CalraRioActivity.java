/*
 * Hosts a Compose screen for a paper list. initData reads the collect type from the launching
 * intent. initViews marks the view model's paper status as loading and starts loading the
 * individual paper list with a null argument. createBinder returns the root composable, which
 * draws CalraRioContent inside AppTheme. A lazily created MediaPlayer is paused on stop and
 * released on destroy.
 */
package com.callalio.paper.activity;

import android.content.Intent;
import android.media.MediaPlayer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;

import calrario.CalraRioViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.main.ViewBindingBase;
import app.theme3.AppTheme;

@Route(path = "/paper/CalraRioActivity")
public final class CalraRioActivity extends ViewBindingBase {

    public int collectType;
    /**
     * The player is created only on first getValue(). onStop and onDestroy call getValue(), so a player is
     * created even if nothing played.
     */
    public final Lazy mediaPlayer = LazyKt.lazy(CalraRioActivity$MediaPlayerFactory.INSTANCE);
    /**
     * ViewModelProviders.of(this) scopes the view model to this activity, and the lazy keeps one
     * reference, so both calls in initViews use the same instance.
     */
    public final Lazy viewModelProvider = LazyKt.lazy(() -> ViewModelProviders.of(this).get(CalraRioViewModel.class));

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A null intent and a missing collect_type extra both give 0.
        this.collectType = intent != null ? intent.getIntExtra("collect_type", 0) : 0;
    }

    @Override
    public void initViews() {
        ((CalraRioViewModel) viewModelProvider.getValue()).getPaperStatus().isLoading().setValue(Boolean.TRUE);
        ((CalraRioViewModel) viewModelProvider.getValue()).loadIndividualPaperList(null);
    }

    @Override
    public Function2<Composer, Integer, Unit> createBinder() {
        // Because & binds tighter than ^, the skip test holds only when changed & 0xb equals 2.
        // For example, changed = 2 gives 2 ^ 2 = 0, so the group is skipped if the composer is
        // skipping. With changed = 3, the test gives 1 and the themed content is composed.
        Function2<Composer, Integer, Unit> content = (composer, changed) -> {
            // Skip recomposition when nothing has changed
            if ((changed.intValue() & 0xb ^ 2) == 0 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                AppTheme.apply(false, (Function2) ComposableLambdaKt.composableLambda(composer, -819896221, true,
                        new CalraRioContent(this)), composer, 48, 1);
            }
            return Unit.INSTANCE;
        };
        return (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985532528, true, content);
    }

    /**
     * Pausing in onStop halts playback whenever the activity leaves the screen; the player's
     * native resources are freed in onDestroy.
     */
    @Override
    public void onStop() {
        MediaPlayer player = (MediaPlayer) mediaPlayer.getValue();
        if (player.isPlaying()) {
            player.pause();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ((MediaPlayer) mediaPlayer.getValue()).release();
        super.onDestroy();
    }
}
