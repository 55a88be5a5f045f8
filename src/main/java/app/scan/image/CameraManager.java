/*
 * Drives the hardware camera for frame scanning. openDriver opens the camera. On its first call it
 * also reads the screen size and preview format into the shared CameraConfig and picks a preview
 * size; every open then applies size, flash and zoom parameters. The static frame fields define a
 * framing rectangle on screen, which buildLuminanceSource scales once into preview coordinates to
 * crop frames, so openDriver must have run first. requestPreviewFrame and requestAutoFocus hand a
 * Handler to the two callback objects and act only while a camera is open and previewing is true;
 * stopPreview clears them and closeDriver releases the camera.
 */
package app.scan.image;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

public final class CameraManager {
    /**
     * Parsed once from the SDK string; if parsing fails it stays 10000, which never equals the 3
     * that openDriver compares it against.
     */
    public static final int sdkInt;
    /**
     * Framing size in screen pixels, shared by every instance. getFramingRect centers a frame of
     * this size horizontally, and vertically too unless frameTop holds something other than -1.
     */
    public static int frameWidth = -1;
    public static int frameHeight = -1;
    public static int frameTop = -1;
    public static CameraManager instance;
    public final CameraConfig configManager;
    public final FocusCallback autoFocusCallback;
    public Camera camera;
    public final PreviewFrameCallback previewCallback;
    /**
     * True when the SDK level is above 3. In that case each requestPreviewFrame registers a
     * callback for a single frame, so every further frame needs another request.
     */
    public final boolean oneShotPreview;
    public boolean initialized;
    /**
     * Framing rectangle in preview coordinates, computed on the first buildLuminanceSource and
     * reused afterwards. Nothing in this class resets it, so later changes to the frame fields do
     * not reach it.
     */
    public Rect framingRect;
    public boolean previewing;

    static {
        int sdk = 10000;
        try {
            sdk = Integer.parseInt(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException nfe) {
        }
        sdkInt = sdk;
    }

    public CameraManager(Context context) {
        this.configManager = new CameraConfig(context);
        this.oneShotPreview = Integer.parseInt(android.os.Build.VERSION.SDK) > 3;
        this.previewCallback = new PreviewFrameCallback(this.configManager, oneShotPreview);
        this.autoFocusCallback = new FocusCallback();
    }

    /**
     * Crops a preview frame to the cached framing rectangle. Only formats 16 and 17, or a format
     * string of yuv420p, are accepted; anything else throws IllegalArgumentException.
     */
    public final CroppedLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        if (this.framingRect == null) {
            Rect framingRect = new Rect(this.getFramingRect());
            CameraConfig config = this.configManager;
            Point cameraResolution = config.cameraResolution;
            Point screenResolution = config.screenResolution;
            // The preview resolution is landscape while the display is rotated 90 degrees, so
            // screen x maps to camera y and screen y maps to camera x. Example: with screen
            // 1080x1920 and camera 1280x720, left 240 becomes 240*720/1080 = 160 and top 660
            // becomes 660*1280/1920 = 440. Integer division truncates.
            framingRect.left = framingRect.left * cameraResolution.y / screenResolution.x;
            framingRect.right = framingRect.right * cameraResolution.y / screenResolution.x;
            framingRect.top = framingRect.top * cameraResolution.x / screenResolution.y;
            framingRect.bottom = framingRect.bottom * cameraResolution.x / screenResolution.y;
            this.framingRect = framingRect;
        }

        Rect rect = this.framingRect;
        CameraConfig config = this.configManager;
        int previewFormat = config.previewFormat;
        String previewFormatString = config.previewFormatString;
        switch (previewFormat) {
            case 16:
            case 17:
                return new CroppedLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
            default:
                if ("yuv420p".equals(previewFormatString)) {
                    return new CroppedLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
                }

                throw new IllegalArgumentException("Unsupported picture format: " + previewFormat + '/' + previewFormatString);
        }
    }

    /**
     * Does nothing when no camera is open. Setting camera to null afterwards lets openDriver open
     * a new one.
     */
    public final void closeDriver() {
        if (this.camera != null) {
            // Before release, Boolean.FALSE is passed through CaptchaDragListener.invoke with
            // setFlashMethod when its service is present, the same call openDriver ends with.
            Object service = CaptchaDragListener.service;
            if (service != null) {
                CaptchaDragListener.invoke(CaptchaDragListener.setFlashMethod, service, Boolean.FALSE);
            }

            this.camera.release();
            this.camera = null;
        }

    }

    /**
     * Builds the framing rectangle in screen pixels. Example: screen 1080x1920 with a 600x600
     * frame and frameTop -1 gives left (1080-600)/2 = 240 and top (1920-600)/2 = 660, so the
     * result is Rect(240, 660, 840, 1260).
     */
    public final Rect getFramingRect() {
        try {
            Point screenResolution = this.configManager.screenResolution;
            // Null while no camera is open.
            if (this.camera == null) {
                return null;
            }
            int width = (screenResolution.x - frameWidth) / 2;
            int ff;
            if (frameTop == -1) {
                ff = (screenResolution.y - frameHeight) / 2;
            } else {
                ff = frameTop;
            }

            return new Rect(width, ff, width + frameWidth, ff + frameHeight);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * No-op while a camera is already held. Camera.open returns null when the device has no
     * back-facing camera, and that case is reported as IOException. this.camera is assigned before
     * that check.
     */
    public final void openDriver(SurfaceHolder surfaceHolder) throws IOException {
        if (this.camera == null) {
            Camera openedCamera = Camera.open();
            this.camera = openedCamera;
            if (openedCamera == null) {
                throw new IOException();
            }

            openedCamera.setPreviewDisplay(surfaceHolder);
            // Only the first open reads the defaults and chooses the camera resolution; later
            // opens reuse what CameraConfig already holds.
            if (!this.initialized) {
                this.initialized = true;
                CameraConfig config = this.configManager;
                Camera.Parameters parameters = this.camera.getParameters();
                config.previewFormat = parameters.getPreviewFormat();
                config.previewFormatString = parameters.get("preview-format");
                Log.d("OooO0OO",
                        new StringBuilder("Default preview format: ").append(config.previewFormat)
                        .append('/').append(config.previewFormatString).toString());
                // The window service's default display supplies the screen size stored in
                // CameraConfig.
                Display display = ((WindowManager) config.context.getSystemService("window")).getDefaultDisplay();
                config.screenResolution = new Point(display.getWidth(), display.getHeight());
                Log.d("OooO0OO",
                        new StringBuilder("Screen resolution: ").append(config.screenResolution).toString());

                // screen size in landscape orientation
                Point screen = new Point();
                Point screenResolution = config.screenResolution;
                screen.x = screenResolution.x;
                screen.y = screenResolution.y;
                // Swapped so that x is always the longer side, letting the screen be compared
                // against preview sizes given in landscape order.
                if (screenResolution.x < screenResolution.y) {
                    screen.x = screenResolution.y;
                    screen.y = screenResolution.x;
                }
                Log.i("#########",
                        new StringBuilder("screenX:").append(screen.x).append("   screenY:")
                        .append(screen.y).toString());

                String previewSizeValues = parameters.get("preview-size-values");
                // The singular key is tried when the plural one is absent; if neither exists, the
                // fallback size below is used.
                if (previewSizeValues == null) {
                    previewSizeValues = parameters.get("preview-size-value");
                }
                Point bestPreviewSize;
                if (previewSizeValues != null) {
                    Log.d("OooO0OO", "preview-size-values parameter: " + previewSizeValues);
                    // pick the supported preview size closest to the screen size
                    String[] sizes = CameraConfig.COMMA_PATTERN.split(previewSizeValues);
                    // Each WxH entry is scored by |W - screen.x| + |H - screen.y|. An exact match
                    // stops the search, and on equal scores the earlier entry wins. Entries
                    // without an x or with non-numbers are logged and skipped. Example: screen
                    // 1920x1080 with values 1280x720,1920x1088 scores 1000 and 8, so 1920x1088 is
                    // chosen.
                    int smallestDiff = Integer.MAX_VALUE;
                    int bestX = 0;
                    int bestY = 0;
                    for (String size : sizes) {
                        String trimmed = size.trim();
                        int dimPosition = trimmed.indexOf('x');
                        if (dimPosition < 0) {
                            Log.w("OooO0OO", "Bad preview-size: " + trimmed);
                        } else {
                            int newX;
                            int newY;
                            try {
                                newX = Integer.parseInt(trimmed.substring(0, dimPosition));
                                newY = Integer.parseInt(trimmed.substring(dimPosition + 1));
                            } catch (NumberFormatException nfe) {
                                Log.w("OooO0OO", "Bad preview-size: " + trimmed);
                                continue;
                            }
                            int diff = Math.abs(newX - screen.x) + Math.abs(newY - screen.y);
                            if (diff == 0) {
                                bestY = newY;
                                bestX = newX;
                                break;
                            }
                            if (diff < smallestDiff) {
                                bestY = newY;
                                smallestDiff = diff;
                                bestX = newX;
                            }
                        }
                    }
                    // If no entry parsed, null sends the choice to the fallback, which rounds the
                    // screen size down to multiples of 8. Example: 2340x1080 becomes 2336x1080.
                    if (bestX > 0 && bestY > 0) {
                        bestPreviewSize = new Point(bestX, bestY);
                    } else {
                        bestPreviewSize = null;
                    }
                } else {
                    bestPreviewSize = null;
                }
                // without a match, fall back to the screen size rounded down to a multiple of 8
                config.cameraResolution = bestPreviewSize == null ? new Point(screen.x >> 3 << 3, screen.y >> 3 << 3) : bestPreviewSize;
                Log.d("OooO0OO",
                        new StringBuilder("Camera resolution: ").append(config.cameraResolution).toString());
            }

            // This part runs on every open, applying the stored resolution, flash and zoom
            // settings to the newly opened camera.
            CameraConfig config = this.configManager;
            Camera configuredCamera = this.camera;
            Camera.Parameters parameters = configuredCamera.getParameters();
            Log.d("OooO0OO",
                    new StringBuilder("Setting preview size: ").append(config.cameraResolution).toString());
            Point cameraResolution = config.cameraResolution;
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
            // That model at SDK 3 gets flash-value 1 and every other device gets 2; flash-mode is
            // set to off either way.
            if (Build.MODEL.contains("Behold II") && sdkInt == 3) {
                parameters.set("flash-value", 1);
            } else {
                parameters.set("flash-value", 2);
            }
            parameters.set("flash-mode", "off");

            String zoomSupported = parameters.get("zoom-supported");
            // A missing zoom-supported key counts as supported.
            if (zoomSupported == null || Boolean.parseBoolean(zoomSupported)) {
                // zoom values are kept in tenths
                int tenDesiredZoom = 27;
                // The target starts at 27 tenths and is capped by max-zoom times ten. Example: a
                // max-zoom of 2.0 caps it at 20. A bad value is logged and ignored.
                String maxZoom = parameters.get("max-zoom");
                if (maxZoom != null) {
                    try {
                        int tenMaxZoom = (int) (Double.parseDouble(maxZoom) * 10.0);
                        if (27 > tenMaxZoom) {
                            tenDesiredZoom = tenMaxZoom;
                        }
                    } catch (NumberFormatException nfe) {
                        Log.w("OooO0OO", "Bad max-zoom: " + maxZoom);
                    }
                }
                // This limit is already in tenths, so it is parsed as an integer and can only
                // lower the target.
                String takingPictureZoomMax = parameters.get("taking-picture-zoom-max");
                if (takingPictureZoomMax != null) {
                    try {
                        int tenMaxZoom = Integer.parseInt(takingPictureZoomMax);
                        if (tenDesiredZoom > tenMaxZoom) {
                            tenDesiredZoom = tenMaxZoom;
                        }
                    } catch (NumberFormatException nfe) {
                        Log.w("OooO0OO", "Bad taking-picture-zoom-max: " + takingPictureZoomMax);
                    }
                }
                String motZoomValues = parameters.get("mot-zoom-values");
                // The target is replaced by the listed value nearest to it, with each value
                // compared against the current best, which starts at 0; on equal distance the
                // earlier value stays. Example: target 27 with values 1.0,2.0,3.0 picks 30. A
                // single unparsable value leaves the block early and keeps the capped target.
                zoomValues:
                {
                    if (motZoomValues != null) {
                        String[] values = CameraConfig.COMMA_PATTERN.split(motZoomValues);
                        int length = values.length;
                        int tenBestValue = 0;
                        for (int index = 0; index < length; index++) {
                            String value = values[index].trim();
                            double parsedValue;
                            try {
                                parsedValue = Double.parseDouble(value);
                            } catch (NumberFormatException nfe) {
                                break zoomValues;
                            }
                            int tenValue = (int) (10.0 * parsedValue);
                            if (Math.abs(tenDesiredZoom - tenValue) < Math.abs(tenDesiredZoom - tenBestValue)) {
                                tenBestValue = tenValue;
                            }
                        }
                        tenDesiredZoom = tenBestValue;
                    }
                }
                // The target is rounded down to a multiple of the step, in tenths. Example: a step
                // of 0.5 is 5, so 27 becomes 25. Steps under 0.2 and unparsable steps are ignored.
                String motZoomStep = parameters.get("mot-zoom-step");
                if (motZoomStep != null) {
                    try {
                        int tenZoomStep = (int) (Double.parseDouble(motZoomStep.trim()) * 10.0);
                        if (tenZoomStep > 1) {
                            tenDesiredZoom -= tenDesiredZoom % tenZoomStep;
                        }
                    } catch (NumberFormatException nfe) {
                    }
                }
                // zoom is written back as a decimal, so 25 becomes 2.5, and only when a zoom key
                // was present.
                if (maxZoom != null || motZoomValues != null) {
                    parameters.set("zoom", String.valueOf(tenDesiredZoom / 10.0));
                }
                if (takingPictureZoomMax != null) {
                    parameters.set("taking-picture-zoom", tenDesiredZoom);
                }
            }
            // The 90 degree rotation matches the axis swap done in buildLuminanceSource.
            configuredCamera.setDisplayOrientation(90);
            configuredCamera.setParameters(parameters);

            Object service = CaptchaDragListener.service;
            if (service != null) {
                CaptchaDragListener.invoke(CaptchaDragListener.setFlashMethod, service, Boolean.FALSE);
            }
        }
    }

    /**
     * Stores the handler and message code in the callback, then registers it, as a one-shot
     * callback when oneShotPreview is true. Does nothing unless a camera is open and previewing is
     * true.
     */
    public final void requestPreviewFrame(Handler handler) {
        Camera camera = this.camera;
        if (camera != null && this.previewing) {
            PreviewFrameCallback previewFrameCallback = this.previewCallback;
            previewFrameCallback.handler = handler;
            previewFrameCallback.message = 2131296749; // R.id.decode
            if (this.oneShotPreview) {
                camera.setOneShotPreviewCallback(previewFrameCallback);
            } else {
                camera.setPreviewCallback(previewFrameCallback);
            }
        }

    }

    /**
     * Follows the same pattern for autofocus: the handler and message code go into FocusCallback
     * before camera.autoFocus starts.
     */
    public final void requestAutoFocus(Handler handler) {
        Camera camera = this.camera;
        if (camera != null && this.previewing) {
            FocusCallback focusCallback = this.autoFocusCallback;
            focusCallback.handler = handler;
            focusCallback.message = 2131296407; // R.id.auto_focus
            camera.autoFocus(focusCallback);
        }
    }

    /**
     * The one-shot callback is not cleared here because the camera drops it after one frame; the
     * persistent one must be unset. The handlers and codes are then cleared and previewing is set
     * false, so both request methods do nothing until it is set again.
     */
    public final void stopPreview() {
        Camera camera = this.camera;
        if (camera != null && this.previewing) {
            if (!this.oneShotPreview) {
                camera.setPreviewCallback(null);
            }

            camera.stopPreview();
            this.previewCallback.handler = null;
            this.previewCallback.message = 0;
            this.autoFocusCallback.handler = null;
            this.autoFocusCallback.message = 0;
            this.previewing = false;
        }
    }
}
