/*
 * Applies an image upload result to the camera screen's scan list. In both branches each scan item
 * whose file id equals the uploaded file's id takes the result's status and recognition id, the id
 * is queued as text, and the thumbnail adapter is redrawn once. The activity is held as
 * CameraToolActivity directly, so no cast is needed per branch. A failed result toasts the inner
 * message if there is one.
 */
package app.scan.observer;

import androidx.lifecycle.Observer;

import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.SheetScanProgressBean;
import com.callalio.common.bean.UploadImageBean;
import com.callalio.common.camera.CameraToolActivity;

import util.ToastUtil2;

/**
 * Handles image upload results on the camera screen; type 0 also re-enables
 * capturing and records the recognition id twice.
 */
public final class ScanImageObserver implements Observer {
    /**
     * Camera screen whose scan items, id lists and adapter are changed here.
     */
    public final CameraToolActivity activity;
    /**
     * Any value other than 0 runs the default branch.
     */
    public final int type;

    public ScanImageObserver(CameraToolActivity cameraToolActivity, int i) {
        this.type = i;
        this.activity = cameraToolActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                CameraToolActivity activity = this.activity;
                RetrofitBaseBean bean = (RetrofitBaseBean) obj;
                // Set before the result is checked, so capturing resumes on success, failure or a
                // null inner bean alike.
                activity.captureEnabled = Boolean.TRUE;
                if (bean.getData() != null && ((RetrofitBaseBean) bean.getData()).isSuccess()) {
                    for (SheetScanProgressBean item : activity.scanBeans) {
                        if (((RetrofitBaseBean) bean.getData()).getData() != null) {
                            if (item.getFileId().equals(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getFileId())) {
                                item.setStatus(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getStatus());
                                item.setRecognitionId(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getRecognitionId());
                                // The id is read from the upload result itself rather than back
                                // from the item.
                                activity.pendingIds.add(String.valueOf(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getRecognitionId()));
                                // reportedIds gets the same text as pendingIds, e.g. recognition
                                // id 42 goes into both as "42".
                                activity.reportedIds.add(String.valueOf(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getRecognitionId()));
                            }
                        }
                    }

                    // One redraw after all matching items are updated.
                    activity.thumbnailAdapter.notifyDataSetChanged();
                } else if (bean.getData() != null && ((RetrofitBaseBean) bean.getData()).getMsg() != null) {
                    ToastUtil2.showToast(((RetrofitBaseBean) bean.getData()).getMsg());
                }
                return;
            }
            default: {
                CameraToolActivity activity = this.activity;
                RetrofitBaseBean bean = (RetrofitBaseBean) obj;
                int i = CameraToolActivity.INITIAL_INDEX;
                // Same matching as type 0, but captureEnabled is left as it was and only
                // pendingIds is filled.
                if (bean.getData() != null && ((RetrofitBaseBean) bean.getData()).isSuccess()) {
                    for (SheetScanProgressBean item : activity.scanBeans) {
                        if (((RetrofitBaseBean) bean.getData()).getData() != null) {
                            if (item.getFileId().equals(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getFileId())) {
                                item.setStatus(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getStatus());
                                item.setRecognitionId(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getRecognitionId());
                                // Read back from the item after setRecognitionId, so the newly set
                                // id is queued.
                                activity.pendingIds.add(String.valueOf(item.getRecognitionId()));
                            }
                        }
                    }

                    activity.thumbnailAdapter.notifyDataSetChanged();
                } else if (bean.getData() != null && ((RetrofitBaseBean) bean.getData()).getMsg() != null) {
                    ToastUtil2.showToast(((RetrofitBaseBean) bean.getData()).getMsg());
                }
                return;
            }
        }
    }
}
