package app.scan.image;

import java.lang.reflect.Method;

/**
 * The flashlight switch CameraManager turns off around the camera: the platform's hardware service and its
 * setFlashlightEnabled method, found by reflection where the system has them (null elsewhere, and then nothing
 * is switched).
 */
public final class CaptchaDragListener {
    public static final Object service;
    public static final Method setFlashMethod;

    static {
        Object found = null;
        Method method = null;
        try {
            Object binder = Class.forName("android.os.ServiceManager").getMethod("getService", String.class).invoke(null, "hardware");
            Class<?> stub = Class.forName("android.os.IHardwareService$Stub");
            found = stub.getMethod("asInterface", android.os.IBinder.class).invoke(null, binder);
            method = found == null ? null : found.getClass().getMethod("setFlashlightEnabled", boolean.class);
        } catch (ReflectiveOperationException | RuntimeException e) {
            found = null;
        }
        service = method == null ? null : found;
        setFlashMethod = method;
    }

    /** Calls the method on the service; a failure is ignored, as a phone without the service has no switch. */
    public static Object invoke(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
