package router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/** ARouter's launcher under the name the old splash screen's deep-link task calls it by. */
public final class RouterLauncher {
    private static final RouterLauncher INSTANCE = new RouterLauncher();

    public static RouterLauncher getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }
}
