/*
 * Shows the image passed under photo_uri in a plain ImageView through Glide. It makes the crop
 * shadow view visible, themes the toolbar and hands the close button to ViewClickHandler. The Uri
 * is read lazily the first time initListeners needs it. The class is marked deprecated.
 */
package com.callalio.paper.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.callalio.common.view.CommonToolbar;
import com.callalio.paper.R;
import com.callalio.paper.ui.widget.CameraCropShadowView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import app.listener.ViewClickHandler;
import app.main.BaseActivity;

@Deprecated
public final class CameraZujuanCropActivity extends BaseActivity {
  public final Lazy photoUri$delegate;
  public static final int $stable = 0;
  public CameraZujuanCropActivity() {
    Function0<Uri> photoUriInitializer = new Function0<Uri>() {
      @Override
      public Uri invoke() {
        Intent intent = CameraZujuanCropActivity.this.getIntent();
        Uri photoUri;
        // With no intent the Uri is null, and the cast also gives null when the extra is absent.
        if (intent == null) {
          photoUri = null;
        } else {
          photoUri = (Uri) intent.getParcelableExtra("photo_uri");
        }

        return photoUri;
      }
    };
    this.photoUri$delegate = LazyKt.lazy(photoUriInitializer);
  }
  @Override
  public int getLayoutId() {
    return 2131492897;
  }
  @Override
  public void initViews() {
  }
  @Override
  public void initListeners() {
    Glide.with(this).load((Uri) this.photoUri$delegate.getValue()).into((ImageView)findViewById(R.id.materialCutImage));
    ((CameraCropShadowView)findViewById(R.id.cropShadowView)).setVisibility(View.VISIBLE);
    ((CommonToolbar)findViewById(R.id.toolbar)).applyTheme(R.color.toolbar_background, R.color.toolbar_title, true);
    ((ImageView)findViewById(R.id.btnCross)).setOnClickListener(new ViewClickHandler(this));
  }
  @Override
  public void initData() {
  }
}
