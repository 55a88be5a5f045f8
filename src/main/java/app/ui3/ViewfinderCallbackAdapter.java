/*
 * Forwards each possible result point found by the ZXing decoder to the viewfinder by appending it
 * to that view's possibleResultPoints collection.
 */
package app.ui3;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.callalio.common.view.CustomViewfinderVew;

public final class ViewfinderCallbackAdapter implements ResultPointCallback {
    public final CustomViewfinderVew viewfinder;

    public ViewfinderCallbackAdapter(CustomViewfinderVew viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public final void foundPossibleResultPoint(ResultPoint resultPoint) {
       viewfinder.possibleResultPoints.add(resultPoint);
    }
}
