/*
 * Forwards each candidate point reported during decoding to the viewfinder by appending it to the
 * view's possibleResultPoints list.
 */
package app.scan.listener;

import com.uuzuche.lib_zxing.view.ViewfinderView;

import barcode.ResultPointCallback;
import barcode.ResultPoint;

public final class ViewfinderResultCallback implements ResultPointCallback {
    public final ViewfinderView viewfinder;

    public ViewfinderResultCallback(ViewfinderView viewfinderView) {
        this.viewfinder = viewfinderView;
    }

    @Override
    public final void onResultPoint(ResultPoint resultPoint) {
        this.viewfinder.possibleResultPoints.add(resultPoint);
    }
}
