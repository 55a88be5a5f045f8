/*
 * Shows the image passed under photo_uri in a CropImageView, which hands its finished crop to
 * CropCompleteListener. The Uri is read lazily the first time initListeners needs it. The toolbar
 * is themed, and the close button gets a ViewClickHandler.
 */
package com.callalio.paper.activity;

import android.net.Uri;
import android.os.Parcelable;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.callalio.common.view.CommonToolbar;
import com.callalio.paper.R;

import crop.CropCompleteListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import app.listener.ViewClickHandler;
import app.main.BaseActivity;

public final class CameraZujuanCrop1Activity extends BaseActivity {
  public final Lazy photoUri$delegate;
  public static final int $stable = 0;
  public CameraZujuanCrop1Activity() {
    Function0<Uri> photoUriInitializer = new Function0<Uri>() {
      @Override
      public Uri invoke() {
        Parcelable parcelable = CameraZujuanCrop1Activity.this.getIntent().getParcelableExtra("photo_uri");
        // instanceof is false for null, so a missing or non-Uri extra yields null rather than a
        // cast failure.
        return parcelable instanceof Uri ? (Uri) parcelable : null;
      }
    };
    this.photoUri$delegate = LazyKt.lazy(photoUriInitializer);
  }
  @Override
  public int getLayoutId() {
    return R.layout.activity_camera_zujuan_crop;
  }
  @Override
  public void initViews() {
  }
  @Override
  public void initListeners() {
    ((CommonToolbar)findViewById(R.id.toolbar)).applyTheme(R.color.toolbar_background, R.color.toolbar_title, true);
    ((CropImageView)findViewById(R.id.cropImageView)).setImageUriAsync((Uri) this.photoUri$delegate.getValue());
    ((ImageView)findViewById(R.id.btnCross)).setOnClickListener(new ViewClickHandler(this));
  }
  @Override
  public void initData() {
    ((CropImageView)findViewById(R.id.cropImageView)).setOnCropImageCompleteListener(new CropCompleteListener(this));
  }
}
