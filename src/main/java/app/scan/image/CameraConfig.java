/*
 * Holds camera setup state shared with CameraManager: the Context used to look up the display, the
 * screen and camera resolutions, the preview format, and a comma pattern for splitting parameter
 * lists.
 */
package app.scan.image;

import android.content.Context;
import android.graphics.Point;

import java.util.regex.Pattern;

public final class CameraConfig {
    public static final Pattern COMMA_PATTERN;
    public final Context context;
    public Point cameraResolution;
    public Point screenResolution;
    public int previewFormat;
    public String previewFormatString;

    static {
        Pattern QRCodeReaderViewComma = Pattern.compile(",");
        COMMA_PATTERN = QRCodeReaderViewComma;
    }

    public CameraConfig(Context qRCodeReaderViewContext) {
        this.context = qRCodeReaderViewContext;
    }
}
