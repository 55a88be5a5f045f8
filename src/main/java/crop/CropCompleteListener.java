package crop;

import app.callback.CallbackDispatcher2;

import com.callalio.paper.activity.CameraZujuanCrop1Activity;
import com.theartofdev.edmodo.cropper.CropImageView;

/** The crop screen's crop-complete listener: CallbackDispatcher2's kind 0, which returns the crop as FILE_URI. */
public final class CropCompleteListener implements CropImageView.OnCropImageCompleteListener {
  public final CallbackDispatcher2 dispatcher;

  public CropCompleteListener(CameraZujuanCrop1Activity activity) {
    this.dispatcher = new CallbackDispatcher2(activity, 0);
  }

  @Override
  public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
    dispatcher.onCropImageComplete(view, result);
  }
}
