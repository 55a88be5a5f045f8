package permissions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/** RxPermissions under the name its callers import it by. */
public class PermissionRequest extends RxPermissions {
    public PermissionRequest(FragmentActivity activity) {
        super(activity);
    }

    public PermissionRequest(Fragment fragment) {
        super(fragment);
    }
}
