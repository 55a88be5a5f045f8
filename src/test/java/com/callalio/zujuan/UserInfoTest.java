/*
 * Drives the profile screen reached from the me tab against the test backend. Each test signs in
 * as a teacher, may seed the first user's setting object, opens the screen and taps its rows, then
 * checks both the shown text and what the backend stored. setting() reads the stored side and
 * text() reads the shown side. open() brings the screen up and waits until its area reads 北京, and
 * picker() finds a dialog fragment by its tag. Seeding through setting() is done before open(), so
 * the loaded screen starts from the seeded values.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.callalio.me.R;
import com.callalio.me.activity.MyUserInfoActivity;
import com.callalio.main.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My identity, stage and grade, subject and default area, each saved on the server and shown back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class UserInfoTest extends AppTest {

    private JsonObject setting() {
        // Gson hands back the stored object, not a copy, so tests can add to it to seed the
        // profile and later read it to see what a tap saved.
        return backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("setting");
    }

    private static String text(MyUserInfoActivity info, int id) {
        // The view under the id must be a TextView, or the cast throws.
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    /** The profile screen as the me tab opens it. */
    private static MyUserInfoActivity open() throws InterruptedException {
        MainActivity main = MeTest.meTab();
        // Tapping the personal-management entry starts the profile screen, but Robolectric only
        // records that start. The recorded intent is then built into the activity by hand.
        main.findViewById(com.callalio.main.R.id.tv_personal_manage).performClick();
        Intent open = awaitStarted();
        MyUserInfoActivity info = Robolectric.buildActivity(MyUserInfoActivity.class, open).setup().get();
        // The area row reading 北京 is taken as the sign that the profile has loaded, so each test
        // starts from that area.
        await("the profile", () -> "北京".equals(text(info, R.id.tv_area)));
        return info;
    }

    /** The shown stage, grade and subject dialog. */
    private static View picker(MyUserInfoActivity info, String tag) throws InterruptedException {
        // The tag is polled until the dialog is attached, and only then is its view taken.
        await("the " + tag + " dialog", () -> info.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void identityStageAndGradeSubjectAndAreaAreSavedAndShown() throws Exception {
        MeTest.signInAsTeacher();
        // The profile starts as identity id 3, shown as 家长, so the later change to id 1 is visible
        // both on screen and in the backend.
        setting().add("identity", com.google.gson.JsonParser.parseString("{\"id\": 3, \"name\": \"家长\"}"));
        MyUserInfoActivity info = open();
        assertEquals("家长", text(info, R.id.tv_identity));
        // Tapping ll_grade brings up the identity choices, which are awaited by their 老师 entry.
        info.findViewById(R.id.ll_grade).performClick();
        await("the identities", () -> withText(info, "老师") != null);
        // Choosing the first entry and confirming saves identity id 1, which shows as 教师, together
        // with a 设置成功 toast.
        info.getWindow().getDecorView().findViewById(R.id.iv_select_one).performClick();
        withText(info, "确定").performClick();
        await("the identity shown", () -> "教师".equals(text(info, R.id.tv_identity)));
        assertEquals(1, setting().getAsJsonObject("identity").get("id").getAsInt());
        assertTrue(ShadowToast.showedToast("设置成功"));

        // Tapping ll_subject opens the dialog tagged grade. Picking 初中 and then 八年级 shows the
        // grade and stores the stage by its name.
        info.findViewById(R.id.ll_subject).performClick();
        View grades = picker(info, "grade");
        FeedbackTest.tapRow(grades, "初中");
        FeedbackTest.tapRow(grades, "八年级");
        grades.findViewById(R.id.btn_confirm).performClick();
        await("the grade shown", () -> "八年级".equals(text(info, R.id.tv_grade)));
        assertEquals("初中", setting().getAsJsonObject("stage").get("name").getAsString());

        // Tapping ll_area opens the dialog tagged subject, and 物理 confirmed there shows on the
        // subject row.
        info.findViewById(R.id.ll_area).performClick();
        View subjects = picker(info, "subject");
        FeedbackTest.tapRow(subjects, "物理");
        subjects.findViewById(R.id.btn_confirm).performClick();
        await("the subject shown", () -> "物理".equals(text(info, R.id.tv_subject)));

        // Tapping ll_stage opens the area list. Choosing 上海 and submitting shows it and stores
        // 310000 under AREA_ID.
        info.findViewById(R.id.ll_stage).performClick();
        await("the areas", () -> withText(info, "上海") != null);
        FeedbackTest.tapRow(info.getWindow().getDecorView(), "上海");
        info.getWindow().getDecorView().findViewById(R.id.bottomDialogSubmit).performClick();
        await("the area shown", () -> "上海".equals(text(info, R.id.tv_area)));
        assertEquals("310000", PrefsHelper.getString2("AREA_ID"));
    }

    /** The grade picker opens on the profile's stage with its grades, though the home shows another stage. */
    @Test
    public void theGradePickerOpensOnTheProfilesStage() throws Exception {
        MeTest.signInAsTeacher();
        // The profile's stage is id 2 (初中), while STUDY_LEVEL_ID is set to 3 only after the screen
        // opens. 八年级 appearing therefore shows the picker follows the profile, not the preference.
        setting().add("stage", com.google.gson.JsonParser.parseString("{\"id\": 2, \"name\": \"初中\"}"));
        MyUserInfoActivity info = open();
        PrefsHelper.putInt("STUDY_LEVEL_ID", 3);
        info.findViewById(R.id.ll_subject).performClick();
        View grades = picker(info, "grade");
        await("the stage's grades", () -> withText(grades, "八年级") != null);
    }

    @Test
    public void aStudentCannotSetASubject() throws Exception {
        MeTest.signInAsTeacher();
        // Identity id 2 (学生) makes the ll_area row answer with a refusal toast.
        setting().add("identity", com.google.gson.JsonParser.parseString("{\"id\": 2, \"name\": \"学生\"}"));
        MyUserInfoActivity info = open();
        assertEquals("学生", text(info, R.id.tv_identity));
        info.findViewById(R.id.ll_area).performClick();
        await("the refusal", () -> ShadowToast.showedToast("学生和家长暂不支持设置学科"));
    }
}
