/*
 * Timer task that forwards a splash deep link and runs on the timer's thread. It posts the trimmed
 * link as a TitleValue and opens MainActivity with IS_FROM_M_WEB and the link in M_WEB_URI. It
 * stores the link's subjectId when that value parses as an int, then finishes the splash screen.
 */
package com.callalio.main.activity;

import android.net.Uri;

import org.greenrobot.eventbus.EventBus;

import app.model4.TitleValue;

import java.util.TimerTask;

import router.RouterLauncher;

import app.text.Strings;

import app.support.PrefsHelper;

public final class UriJumpTask extends TimerTask {

    public final Uri uri;
    public final SplashActivity activity;

    public UriJumpTask(Uri uri, SplashActivity sam) {
        this.uri = uri;
        this.activity = sam;
    }

    @Override
    public void run() {
        EventBus eventBus = EventBus.getDefault();
        TitleValue titleValue = new TitleValue(Strings.trim(uri.toString()).toString());
        // MainActivity receives this on its main thread and acts on it only while shouldHandleUri
        // is set after a pause.
        eventBus.post(titleValue);
        RouterLauncher aRouter = RouterLauncher.getInstance();
        aRouter.build("/main/MainActivity").withBoolean("IS_FROM_M_WEB", true)
                .withString("M_WEB_URI", Strings.trim(uri.toString()).toString()).navigation();
        String subjectId = uri.getQueryParameter("subjectId");
        if (subjectId != null) {
            // A non-numeric subjectId is not stored, and finish() still runs.
            try {
                // A link with subjectId=12 stores 12 as SUBJECT_ID. If the parameter is absent,
                // the stored subject is left as it was.
                PrefsHelper.putInt2("SUBJECT_ID", Integer.parseInt(subjectId));
            } catch (NumberFormatException ignored) {
            }
        }
        activity.finish();
    }
}
