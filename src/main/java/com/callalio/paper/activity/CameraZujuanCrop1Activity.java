package com.callalio.paper.activity;

import android.net.Uri;
import android.os.Parcelable;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.callalio.common.view.CommonToolbar;
import com.callalio.paper.R;

import app.callback.CallbackDispatcher2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import com.callalio.common.base.BaseActivity;

/**
 * Crop screen opened by CameraZujuanActivity.startCrop. The image arrives in "photo_uri", and the
 * result returns under request code 4198.
 */
public final class CameraZujuanCrop1Activity extends BaseActivity {
  public final Lazy photoUri$delegate;
  public static final int $stable = 0;
  public CameraZujuanCrop1Activity() {
    Function0<Uri> photoUriInitializer = new Function0<Uri>() {
      @Override
      public Uri invoke() {
        Parcelable parcelable = CameraZujuanCrop1Activity.this.getIntent().getParcelableExtra("photo_uri");
        // A missing or non-Uri extra yields null instead of throwing.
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
  public void initView() {
  }
  @Override
  public void initListener() {
    ((CommonToolbar)findViewById(R.id.toolbar)).applyTheme(R.color.toolbar_background, R.color.toolbar_title, true);
    ((CropImageView)findViewById(R.id.cropImageView)).setImageUriAsync((Uri) this.photoUri$delegate.getValue());
    // The confirm button crops; the result comes back through the crop-complete listener.
    ((ImageView)findViewById(R.id.btnCross)).setOnClickListener(v -> ((CropImageView)findViewById(R.id.cropImageView)).getCroppedImageAsync());
  }
  /**
   * CallbackDispatcher2 receives the finished crop and returns it as FILE_URI.
   */
  @Override
  public void initData() {
    ((CropImageView)findViewById(R.id.cropImageView)).setOnCropImageCompleteListener(new CallbackDispatcher2(this, 0));
  }
}
