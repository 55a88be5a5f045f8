package app.paper.callback;

import android.view.View;

import com.callalio.paper.activity.DownloadSettingsActivity;

import mode.Mp3NamingMode;

/**
 * The download settings' choices: 0, 11, 13 the download mode (fast, original, library), 14 PDF and
 * 15 Word, 16 and 17 the paper or its analysis, 18 and 19 where the analysis goes, 1 to 4 the answer
 * type, 5 to 7 the version, 8 to 10 the audio naming (as the paper's audio is packed, single, none),
 * 12 and 20 the coupon picker.
 */
public final class DownloadSettingsClickListener implements View.OnClickListener {
    private final DownloadSettingsActivity activity;
    private final int kind;

    public DownloadSettingsClickListener(DownloadSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.setDownloadMode(1);
                break;
            case 11:
                activity.setDownloadMode(2);
                break;
            case 13:
                activity.setDownloadMode(3);
                break;
            case 14:
                activity.setFileFormat(2);
                break;
            case 15:
                activity.setFileFormat(1);
                break;
            case 16:
                activity.setResourceType(2);
                break;
            case 17:
                activity.setResourceType(1);
                break;
            case 18:
                activity.setAnalysisLayout(2);
                break;
            case 19:
                activity.setAnalysisLayout(1);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                activity.setAnswerType(kind);
                break;
            case 5:
                activity.setVersionType(2);
                break;
            case 6:
                activity.setVersionType(1);
                break;
            case 7:
                activity.setVersionType(3);
                break;
            case 8:
                activity.setContentType(activity.paperAudioType == 2 ? Mp3NamingMode.ORIGINAL : Mp3NamingMode.PACKAGE);
                break;
            case 9:
                activity.setContentType(Mp3NamingMode.SINGLE);
                break;
            case 10:
                activity.setContentType(Mp3NamingMode.NONE);
                break;
            default:
                activity.openCouponPicker();
                break;
        }
    }
}
