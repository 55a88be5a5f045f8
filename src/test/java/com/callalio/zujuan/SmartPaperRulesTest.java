package com.callalio.zujuan;

import android.content.Intent;
import android.widget.EditText;

import com.callalio.login.activity.LoginByMobileActivity;
import com.callalio.paper.R;
import com.callalio.paper.activity.AIDoctorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Part G: the rules and error paths under the smart paper, the spec table and the assistant. */
@RunWith(RobolectricTestRunner.class)
public class SmartPaperRulesTest extends AppTest {

    static void ask(AIDoctorActivity ai, String question) {
        ai.findViewById(R.id.btn_input_voice).performClick();
        ((EditText) ai.findViewById(R.id.et_input_message)).setText(question);
        ai.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();
    }

    boolean anySession() {
        return backend.data().getAsJsonArray("users").get(0).getAsJsonObject().has("aiSessions")
                && backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("aiSessions").size() > 0;
    }

    @Test
    public void theAssistantSendsNoEmptyQuestionAndAsksASignedOutTeacherToLogIn() throws Exception {
        AIDoctorActivity ai = Robolectric.buildActivity(AIDoctorActivity.class).setup().get();
        ask(ai, "   ");
        assertEquals(ai.getString(R.string.p5_ai_input_hint), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        ask(ai, "勾股定理是什么");
        assertEquals(LoginByMobileActivity.class.getName(), started(awaitStarted()));
        assertFalse(anySession());
    }

    @Test
    public void aReopenedChatThatTheServerNoLongerHasSaysSoAndAQuestionInItFails() throws Exception {
        signIn(60, 60 * 24);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIDoctorActivity.class)
                .putExtra("dialogue_id", "s-gone").putExtra("dialogue_name", "旧的对话");
        AIDoctorActivity ai = Robolectric.buildActivity(AIDoctorActivity.class, intent).setup().get();
        await("the message", () -> "会话不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        await("the welcome", () -> withText(ai, ai.getString(R.string.p5_ai_welcome)) != null);

        ask(ai, "勾股定理是什么");
        await("the failure in the chat", () -> withText(ai, "会话不存在") != null);
        assertFalse(anySession());
    }
}
