package app.scan.observer;

import androidx.lifecycle.Observer;

import com.callalio.common.camera.CameraToolActivity;

/** An upload slot's result on the camera screen (types 0 and 1), handled as ScanUploadObserver does. */
public class ResultObserver implements Observer {
    public final ScanUploadObserver upload;

    public ResultObserver(CameraToolActivity cameraToolActivity, int i) {
        this.upload = new ScanUploadObserver(cameraToolActivity, i);
    }

    @Override
    public final void onChanged(Object obj) {
        upload.onChanged(obj);
    }
}
