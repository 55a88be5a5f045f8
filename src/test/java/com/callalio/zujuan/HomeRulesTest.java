/*
 * Robolectric tests of the rules behind the home tab's actions: the profile's checks, a student's
 * profile, an entry that needs a login, the risk check, a repeated check-in, the scanner's
 * permission explanation, and the tab that follows the subject. They reuse HomeTest's static
 * helpers to sign in, walk the profile and reach the home or check-in pop-up. They read the
 * backend's JSON and PrefsHelper to see what was stored.
 */
package com.callalio.zujuan;

import android.widget.PopupWindow;

import com.callalio.login.activity.LoginByMobileActivity;
import com.callalio.login.activity.RiskVerifyPhoneActivity;
import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.activity.MessageCenterActivity;
import com.callalio.main.activity.UserInfoSubjectCollectActivity;
import com.callalio.paper.activity.KpointSelectQuesActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.login.model.FlagState;
import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rules the home tab's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest extends AppTest {

    @Test
    public void theProfileAsksForTheGradeAndATeachersSubjectBeforeSavingAnything() throws Exception {
        // After this sign-in, requests go as the backend's second user, index 1, whose setting the
        // test reads.
        HomeTest.signInNewTeacher();
        Robolectric.buildActivity(MainActivity.class).setup();
        UserInfoSubjectCollectActivity profile = HomeTest.profile(R.id.rl_area);
        // deepCopy keeps the snapshot separate from the live object, so being equal at the end
        // means that nothing was saved.
        JsonObject before = backend.data().getAsJsonArray("users").get(1).getAsJsonObject().getAsJsonObject("setting").deepCopy();
        profile.findViewById(R.id.tv_stage_complete).performClick();
        // With nothing picked, the first refusal names the subject. Once a subject is picked, the
        // refusal names the grade, and the profile stays open.
        assertEquals("请选择学科", ShadowToast.getTextOfLatestToast());

        HomeTest.item(profile.findViewById(R.id.rv_subjects), 0).performClick();
        profile.findViewById(R.id.tv_stage_complete).performClick();
        assertEquals("请选择年级", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());
        assertEquals(before, backend.data().getAsJsonArray("users").get(1).getAsJsonObject().getAsJsonObject("setting"));
    }

    @Test
    public void aStudentsProfileSendsNoSubjectAndTheHomeTakesTheStagesFirst() throws Exception {
        HomeTest.signInNewTeacher();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The rl_subject identity option is the one the assertions below tie to the student
        // identity.
        UserInfoSubjectCollectActivity profile = HomeTest.profile(R.id.rl_subject);
        HomeTest.item(profile.findViewById(R.id.rv_stage), 2).performClick();
        HomeTest.item(profile.findViewById(R.id.rv_grades), 1).performClick();
        profile.findViewById(R.id.tv_stage_complete).performClick();
        // The stored setting is read only after the profile finishes.
        await("the profile to close", profile::isFinishing);
        JsonObject setting = backend.data().getAsJsonArray("users").get(1).getAsJsonObject().getAsJsonObject("setting");
        assertEquals("学生", setting.getAsJsonObject("identity").get("name").getAsString());
        assertEquals("高二", setting.getAsJsonObject("grade").get("name").getAsString());
        assertFalse(setting.has("subject"));
        // No subject is sent, yet SUBJECT_ID is stored locally as 20 after stage index 2 and grade
        // index 1.
        assertEquals(20, PrefsHelper.getInt2("SUBJECT_ID"));
    }

    @Test
    public void aLoginOnlyEntryAsksForTheLoginAndOpensOnceSignedIn() throws Exception {
        // The agreement flag and SUBJECT_ID are set so the main screen opens without signIn. The
        // message-centre entry then asks for the login first.
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mLayoutMsgCenter).performClick();
        assertEquals(LoginByMobileActivity.class.getName(), started(awaitStarted()));
        signIn(60, 60 * 24);
        // The test expects the FlagState(true) event, posted on the default EventBus after signIn,
        // to make the pending entry open the message centre.
        EventBus.getDefault().post(new FlagState(true));
        assertEquals(MessageCenterActivity.class.getName(), started(awaitStarted()));
    }

    @Test
    public void aRiskFlaggedTeacherIsSentToThePhoneCheckInsteadOfTheQuestions() throws Exception {
        // A "risk" object on the first user sends the tile's tap to the phone check.
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject()
                .add("risk", JsonParser.parseString("{\"limitCode\": 8, \"description\": \"账号存在风险\"}"));
        MainActivity main = HomeTest.home();
        main.findViewById(R.id.llSelectKpoint).performClick();
        assertEquals(RiskVerifyPhoneActivity.class.getName(), started(awaitStarted()));

        // Once the risk entry is removed, the same tile opens the questions. This shows the
        // outcome follows the backend's current data at each tap.
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().remove("risk");
        main.findViewById(R.id.llSelectKpoint).performClick();
        assertEquals(KpointSelectQuesActivity.class.getName(), started(awaitStarted()));
    }

    @Test
    public void aSecondCheckInTheSameDayIsRefusedAsTheServerSays() throws Exception {
        MainActivity main = HomeTest.home();
        PopupWindow popup = HomeTest.checkInPopup(main);
        JsonObject teacher = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // The backend is marked as already checked in only after the pop-up shows, so the refusal
        // comes from the server's reply to the tap.
        teacher.getAsJsonObject("signInfo").addProperty("signStatus", true);
        popup.getContentView().findViewById(R.id.signLayout).performClick();
        await("the refusal", () -> ShadowToast.showedToast("今日已签到"));
        // The score stays "120", whereas the accepted check-in in HomeTest raises it to "125".
        assertEquals("120", teacher.getAsJsonObject("assets").get("score").getAsString());
    }

    @Test
    public void withoutCameraAndStorageTheScannerFirstExplainsWhyItAsks() throws Exception {
        // No camera or storage permission is granted in this test, so the scanner entry shows the
        // explanation text instead of opening.
        MainActivity main = HomeTest.home();
        main.findViewById(R.id.flScan).performClick();
        await("the explanation", () -> withText(main, "扫描需要访问设备的存储、摄像头权限，目的是拍照组卷和扫描二维码登录") != null);
    }

    @Test
    public void theStagesOwnTabFollowsTheSubject() throws Exception {
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        PrefsHelper.putInt2("SUBJECT_ID", 10);
        // Each activity is built after its SUBJECT_ID is stored: 10 yields the "特色内容" tab and 16
        // yields the "时事政治" tab.
        MainActivity chinese = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the essay tab", () -> withText(chinese, "特色内容") != null);
        PrefsHelper.putInt2("SUBJECT_ID", 16);
        MainActivity politics = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the politics tab", () -> withText(politics, "时事政治") != null);
    }
}
