package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.callalio.paper.R;
import com.callalio.paper.activity.CameraZujuanCrop1Activity;
import com.callalio.paper.activity.CameraZujuanCropActivity;
import com.callalio.paper.activity.CouponSelectActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.ui.click2.ClickActionListener;

/**
 * The crop screens' confirm button: CameraZujuanCrop1Activity crops, the result coming back
 * through its crop-complete listener; CameraZujuanCropActivity returns the photo as it is, under
 * FILE_URI; CouponSelectActivity's confirm is ClickActionListener's kind 18.
 */
public final class ViewClickHandler implements View.OnClickListener {
  public final Activity activity;

  public ViewClickHandler(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (activity instanceof CameraZujuanCrop1Activity) {
      ((CropImageView) activity.findViewById(R.id.cropImageView)).getCroppedImageAsync();
    } else if (activity instanceof CouponSelectActivity) {
      new ClickActionListener(activity, 18).onClick(view);
    } else {
      CameraZujuanCropActivity crop = (CameraZujuanCropActivity) activity;
      Intent result = new Intent();
      result.putExtra("FILE_URI", (Uri) crop.photoUri$delegate.getValue());
      crop.setResult(Activity.RESULT_OK, result);
      crop.finish();
    }
  }
}
