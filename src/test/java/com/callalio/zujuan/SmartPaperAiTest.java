/*
 * Exercises the AI assistant opened from the compose tab's floating button: a typed question, a
 * spoken one passed through a Robolectric speech recognizer, and renaming and deleting a chat
 * session from the history screen. Each step is checked twice, in the rendered page (through
 * PaperTest.html or withText) and in the aiSessions array the fake backend keeps for the first
 * user. Typed questions go through SmartPaperRulesTest.ask. Popup menus are reached through the
 * application shadow's latest popup window, and dialog fragments by their fragment tags after the
 * main looper is idled.
 */
package com.callalio.zujuan;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.callalio.main.activity.MainActivity;
import com.callalio.paper.R;
import com.callalio.paper.activity.AIDoctorActivity;
import com.callalio.paper.activity.AiDoctorHistory;
import com.callalio.paper.dialog.AiDoctorRenameDialog;
import com.callalio.paper.dialog.AiDoctorSpeechDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The AI assistant, asked by text or by voice, and its chat sessions renamed or deleted. */
@RunWith(RobolectricTestRunner.class)
public class SmartPaperAiTest extends AppTest {

    /** The assistant, opened from the floating button of the compose tab. */
    static AIDoctorActivity openAssistant() throws Exception {
        MainActivity main = PaperTest.main();
        // The floating button is created after the compose tab loads, so it is awaited before
        // clicking.
        await("the assistant's floating button", () -> main.findViewById(R.id.iv_float_gif) != null);
        main.findViewById(R.id.iv_float_gif).performClick();
        Intent intent = awaitStarted();
        assertEquals(AIDoctorActivity.class.getName(), started(intent));
        // The started intent is replayed into a real activity, as the system would start it.
        return Robolectric.buildActivity(AIDoctorActivity.class, intent).setup().get();
    }

    JsonArray sessions() {
        JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // An empty array when the user has no aiSessions key yet, so size checks work before the
        // first session is stored.
        return user.has("aiSessions") ? user.getAsJsonArray("aiSessions") : new JsonArray();
    }

    static void awaitAnswer(AIDoctorActivity ai, String text) throws InterruptedException {
        // Answers are searched in the page's HTML rather than in plain views.
        await("the answer \"" + text + "\"", () -> PaperTest.html(ai.getWindow().getDecorView()).contains(text));
    }

    @Test
    public void aTypedQuestionGetsTheAnswerToItsWordsInASessionNamedAfterIt() throws Exception {
        signIn(60, 60 * 24);
        AIDoctorActivity ai = openAssistant();
        SmartPaperRulesTest.ask(ai, "一次函数的图像怎么判断增减");
        awaitAnswer(ai, "从左到右上升");
        // The topic is set after the answer, so this waits for a single session whose topic is no
        // longer JSON null.
        await("the session's topic", () -> sessions().size() == 1 && !sessions().get(0).getAsJsonObject().get("topic").isJsonNull());
        JsonObject session = sessions().get(0).getAsJsonObject();
        assertEquals("一次函数的图像怎么判断增减", session.get("topic").getAsString());
        // Two messages: the question and its answer.
        assertEquals(2, session.getAsJsonArray("messages").size());
        assertTrue(withText(ai, "一次函数的图像怎么判断增减") != null);
    }

    @Test
    public void aSpokenQuestionIsHeardShownInTheSpeechDialogAndSent() throws Exception {
        signIn(60, 60 * 24);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A recognition service registered under this invented component name is what lets
        // SpeechRecognizer find a recognizer.
        ComponentName recogniser = new ComponentName("org.example.speech", "org.example.speech.Recogniser");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addServiceIfNotPresent(recogniser);
        // The service needs the recognition intent filter to be found as a recognizer.
        packages.addIntentFilterForService(recogniser, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        AIDoctorActivity ai = openAssistant();

        // A long press on the input bar starts listening.
        ai.findViewById(R.id.tv_input_bar_tips).performLongClick();
        Bundle heard = new Bundle();
        // One recognition hypothesis, delivered as the results list.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("勾股定理是什么")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        // Idling the main looper lets the result reach the speech dialog before it is read.
        ShadowLooper.idleMainLooper();
        // The speech dialog is found by its tag "dialog".
        AiDoctorSpeechDialog dialog = (AiDoctorSpeechDialog) ai.getSupportFragmentManager().findFragmentByTag("dialog");
        EditText text = dialog.getDialog().findViewById(R.id.editText);
        assertEquals("勾股定理是什么", text.getText().toString());

        // Confirming sends the recognised text as the question.
        dialog.getDialog().findViewById(R.id.confirm_layout).performClick();
        awaitAnswer(ai, "a²+b²=c²");
    }

    @Test
    public void aChatSessionIsRenamedAndDeletedFromTheHistory() throws Exception {
        signIn(60, 60 * 24);
        AIDoctorActivity ai = openAssistant();
        SmartPaperRulesTest.ask(ai, "什么是无理数");
        awaitAnswer(ai, "无限不循环小数");
        // Waiting for the topic first means the history row shows it.
        await("the session's topic", () -> !sessions().get(0).getAsJsonObject().get("topic").isJsonNull());

        ai.findViewById(R.id.tv_ai_more).performClick();
        // The more menu's line_guide_2 entry opens the history screen.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.line_guide_2).performClick();
        Intent intent = awaitStarted();
        assertEquals(AiDoctorHistory.class.getName(), started(intent));
        AiDoctorHistory history = Robolectric.buildActivity(AiDoctorHistory.class, intent).setup().get();
        await("the session row", () -> withText(history, "什么是无理数") != null);
        RecyclerView rows = history.findViewById(R.id.rv_history);

        rows.getChildAt(0).findViewById(R.id.iv_more).performClick();
        // The row's own more menu offers rename through tv_rename.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_rename).performClick();
        // The rename dialog is shown only after the main looper is idled.
        ShadowLooper.idleMainLooper();
        AiDoctorRenameDialog rename = (AiDoctorRenameDialog) history.getSupportFragmentManager().findFragmentByTag("renameHistory");
        ((EditText) rename.getDialog().findViewById(R.id.edittext)).setText("有理数与无理数");
        rename.getDialog().findViewById(R.id.confirm).performClick();
        // The rename must reach the backend's topic and the visible row.
        await("the new name", () -> "有理数与无理数".equals(sessions().get(0).getAsJsonObject().get("topic").getAsString()));
        await("the row renamed", () -> withText(history, "有理数与无理数") != null);

        rows.getChildAt(0).findViewById(R.id.iv_more).performClick();
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        // The tvtag entry of the row menu deletes the session.
        menu.getContentView().findViewById(R.id.tvtag).performClick();
        await("the session deleted", () -> sessions().size() == 0);
        await("the row gone", () -> rows.getAdapter().getItemCount() == 0);
        // With no rows left, the empty-history view is shown.
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_history_empty).getVisibility());
    }

    /**
     * Shorthand for the Robolectric application, used to reach the latest popup window.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
