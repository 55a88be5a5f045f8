package app.listener;

import com.arialyy.aria.core.download.DownloadTaskListener;

/** The student import dialog (UploadStuDialog) as its Aria download proxy holds it: an Aria download listener. */
public interface StudentImportFragment extends DownloadTaskListener {
}
