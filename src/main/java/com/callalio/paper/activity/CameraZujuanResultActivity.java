/*
 * Hosts a Compose result screen: createBinder returns the composable that wraps
 * CameraZujuanResultContent in AppTheme. The view model, the photo_path and photo_url extras and a
 * MediaPlayer are each built lazily on first read, and the three getters hand out the Lazy holders
 * themselves. onDestroy releases the player, and a FlagState event marks the view model as logged
 * in.
 */
package com.callalio.paper.activity;

import android.media.MediaPlayer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lifecycle.ViewModelLookup;
import app.main.ViewBindingBase;
import app.login.model.FlagState;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import paper.ui.photozujuan.CameraZujuanResultViewModel;
import app.theme3.AppTheme;

public final class CameraZujuanResultActivity extends ViewBindingBase {
  public final Lazy viewModel$delegate;
  public final Lazy photoPath$delegate;
  public final Lazy photoUrl$delegate;
  public final Lazy player$delegate;
  /**
   * Each field gets its own initializer, and none of them runs until its Lazy is read.
   */
  public CameraZujuanResultActivity() {
    Function0 initializer = new Function0<CameraZujuanResultViewModel>() {
      @Override
      public CameraZujuanResultViewModel invoke() {
        return ViewModelLookup.of(CameraZujuanResultActivity.this).get(CameraZujuanResultViewModel.class);
      }
    };
    this.viewModel$delegate = LazyKt.lazy(initializer);
    // getStringExtra gives null when the extra is absent, and the same holds for photo_url.
    initializer = new Function0<String>() {
      @Override
      public String invoke() {
        return CameraZujuanResultActivity.this.getIntent().getStringExtra("photo_path");
      }
    };
    this.photoPath$delegate = LazyKt.lazy(initializer);
    initializer = new Function0<String>() {
      @Override
      public String invoke() {
        return CameraZujuanResultActivity.this.getIntent().getStringExtra("photo_url");
      }
    };
    this.photoUrl$delegate = LazyKt.lazy(initializer);
    Function0 playerInitializer = new Function0<MediaPlayer>() {
      @Override
      public MediaPlayer invoke() {
        return new MediaPlayer();
      }
    };
    this.player$delegate = LazyKt.lazy(playerInitializer);
  }
  /** The player, the photo's path and its stored address, as CameraZujuanResultAudioHandler names them. */
  @SuppressWarnings("unchecked")
  public final Lazy<MediaPlayer> getMediaPlayer() { return player$delegate; }
  @SuppressWarnings("unchecked")
  public final Lazy<String> getResultText() { return photoPath$delegate; }
  @SuppressWarnings("unchecked")
  public final Lazy<String> getResultInfo() { return photoUrl$delegate; }
  /** The basket float's tag; CameraZujuanResultView updates the float's badge under it. */
  @Override
  public String getPageTag() {
    return "camera_zujuan_float";
  }
  @Override
  public void initViews() {
  }
  @Override
  public void initData() {
  }
  @Override
  public void onDestroy() {
    // Reading the player's Lazy in onDestroy creates a player if none was made yet, so release
    // always has an instance to act on.
    super.onDestroy();
    ((MediaPlayer)this.player$delegate.getValue()).release();
  }
  @Override
  public Function2<Composer, Integer, Unit> createBinder() {
    return (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985533028, true, new Function2<Composer, Integer, Unit>() {
      @Override
      public Unit invoke(Composer composer, Integer changed) {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((changed.intValue() & 0xb ^ 2) == 0 && composer.getSkipping()) {
          // Example: changed 2 gives (2 & 0xb) ^ 2 = 0, so a composer that allows skipping skips;
          // changed 3 gives 3 ^ 2 = 1, so the theme is composed.
          composer.skipToGroupEnd();
        } else {
          // The content lambda is CameraZujuanResultContent bound to this activity, wrapped by
          // AppTheme.Theme.
          AppTheme.Theme(false, (Function2) ComposableLambdaKt.composableLambda(composer, -819895689, true, new CameraZujuanResultContent(CameraZujuanResultActivity.this)), composer, 48, 1);
        }

        return Unit.INSTANCE;
      }
    });
  }
  @Subscribe(
          threadMode = ThreadMode.MAIN
  )
  public final void onEvent(FlagState event) {
    CameraZujuanResultViewModel viewModel = (CameraZujuanResultViewModel)this.viewModel$delegate.getValue();
    // The event's fields are not read; each FlagState delivered here sets loggedIn to true.
    viewModel.getLoggedIn().setValue(Boolean.TRUE);
  }
}
