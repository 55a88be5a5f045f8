/*
 * Checks the guards that stop the assistant, the spec-table template and the smart paper from
 * going on with bad input. Each test drives real screens under Robolectric, reads the latest toast
 * for the expected message, and then asserts that no further screen was started or that no
 * assistant session was written into the first user's backend data. openPageSelect, ask and count
 * are shared steps, and openPageSelect is static so the spec-table tests reuse it. Tests that need
 * a teacher call signIn first, while the assistant test runs signed out.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.widget.EditText;

import com.callalio.login.activity.LoginByMobileActivity;
import com.callalio.paper.R;
import com.callalio.paper.activity.AIDoctorActivity;
import com.callalio.paper.activity.IxreRixActivity;
import com.callalio.paper.activity.paperinfozujuan.PaperInfoPageSelectActivity;

import androidx.lifecycle.ViewModelProviders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ixrerix.PaperSettingViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The rules and error paths under the smart paper, the spec table and the assistant. */
@RunWith(RobolectricTestRunner.class)
public class SmartPaperRulesTest extends AppTest {

    /** The spec table's page template, opened from its home tile. */
    static PaperInfoPageSelectActivity openPageSelect() throws Exception {
        // Starts from the main screen that PaperTest.main builds. The intent started by the
        // llExamRoom tile is checked and then used to build the template screen, so any extras the
        // tile set reach the new screen.
        com.callalio.main.activity.MainActivity main = PaperTest.main();
        main.findViewById(R.id.llExamRoom).performClick();
        Intent intent = awaitStarted();
        assertEquals(PaperInfoPageSelectActivity.class.getName(), started(intent));
        return Robolectric.buildActivity(PaperInfoPageSelectActivity.class, intent).setup().get();
    }

    static void ask(AIDoctorActivity ai, String question) {
        // The voice button is tapped before the text is set. Idling the main looper after send
        // makes sure whatever the click posted, such as a toast or a started screen, has run
        // before the caller asserts.
        ai.findViewById(R.id.btn_input_voice).performClick();
        ((EditText) ai.findViewById(R.id.et_input_message)).setText(question);
        ai.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();
    }

    boolean anySession() {
        // This is true only when the first user has an aiSessions array with at least one entry.
        // The has check comes first so that a user without the key counts as having no session
        // instead of failing on a missing array.
        return backend.data().getAsJsonArray("users").get(0).getAsJsonObject().has("aiSessions")
                && backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("aiSessions").size() > 0;
    }

    @Test
    public void theAssistantSendsNoEmptyQuestionAndAsksASignedOutTeacherToLogIn() throws Exception {
        AIDoctorActivity ai = Robolectric.buildActivity(AIDoctorActivity.class).setup().get();
        // A question made only of spaces must give the input-hint toast and start nothing, so
        // blank text is treated as empty.
        ask(ai, "   ");
        assertEquals(ai.getString(R.string.p5_ai_input_hint), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // A real question while signed out must lead to the mobile login screen and must not store
        // any session.
        ask(ai, "勾股定理是什么");
        assertEquals(LoginByMobileActivity.class.getName(), started(awaitStarted()));
        assertFalse(anySession());
    }

    @Test
    public void aReopenedChatThatTheServerNoLongerHasSaysSoAndAQuestionInItFails() throws Exception {
        signIn(60, 60 * 24);
        // The conversation is reopened through its id and name extras, and s-gone is expected to
        // be missing on the server side.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIDoctorActivity.class)
                .putExtra("dialogue_id", "s-gone").putExtra("dialogue_name", "旧的对话");
        AIDoctorActivity ai = Robolectric.buildActivity(AIDoctorActivity.class, intent).setup().get();
        // Both the server's message and the welcome text are awaited because they arrive
        // asynchronously after setup.
        await("the message", () -> "会话不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        await("the welcome", () -> withText(ai, ai.getString(R.string.p5_ai_welcome)) != null);

        // Asking inside the missing conversation shows the same message in the chat and creates no
        // session.
        ask(ai, "勾股定理是什么");
        await("the failure in the chat", () -> withText(ai, "会话不存在") != null);
        assertFalse(anySession());
    }

    @Test
    public void aSpecTableTemplateNeedsATitleAndAQuestionType() throws Exception {
        signIn(60, 60 * 24);
        PaperInfoPageSelectActivity select = openPageSelect();
        await("the types", () -> withText(select, "一、单选题") != null);
        ((EditText) select.findViewById(R.id.et_paper_info_zujuan_select_page_name)).setText(" ");
        select.findViewById(R.id.btn_paper_info_zujuan_select_page).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请设置试卷标题", ShadowToast.getTextOfLatestToast());

        ((EditText) select.findViewById(R.id.et_paper_info_zujuan_select_page_name)).setText("期中细目表");
        select.findViewById(R.id.btn_paper_info_zujuan_select_page).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择题型", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** A question type's count typed in (its row's input). */
    static void count(PaperSettingViewModel settings, int index, int count) {
        // Runs the same UpdateCountAction that the row's input runs, on the type at index in the
        // view model's quesTypeList, passing the new count.
        new app.ixrerix.UpdateCountAction(settings, settings.getState().getQuesTypeList().get(index)).invoke(count);
    }

    @Test
    public void aSmartPaperNeedsAScopeAQuestionTypeAndAtMostAHundredQuestions() throws Exception {
        signIn(60, 60 * 24);
        IxreRixActivity smart = SmartPaperTest.openSmartPaper();
        // Generating before any scope is picked is refused with the scope prompt.
        SmartPaperTest.tap(smart, "一键生成");
        assertEquals("请先设置您的考察范围", ShadowToast.getTextOfLatestToast());

        SmartPaperTest.pickChapter(smart, "七年级上册");
        PaperSettingViewModel settings = ViewModelProviders.of(smart).get(PaperSettingViewModel.class);
        // All three type rows are set to zero, so the scope is set but no question type is left.
        for (int i = 0; i < 3; i++) count(settings, i, 0);
        SmartPaperTest.tap(smart, "一键生成");
        assertEquals("题型不能为空", ShadowToast.getTextOfLatestToast());

        // Rows 0 and 2 now hold 99 + 2 = 101 questions while row 1 stays at 0. That passes the
        // type check but is over the limit of 100, and the looper is idled so the counts apply
        // before the tap.
        count(settings, 0, 99);
        count(settings, 2, 2);
        ShadowLooper.idleMainLooper();
        SmartPaperTest.tap(smart, "一键生成");
        assertEquals("您选择的试题数量超过了100道", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
