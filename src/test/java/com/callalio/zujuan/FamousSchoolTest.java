package com.callalio.zujuan;

import android.app.Activity;
import android.content.Intent;

import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.paper.activity.FamousSchoolHomeActivity;
import com.callalio.paper.activity.PaperDetailActivity;
import com.callalio.paper.activity.TeldeTixHomeActivity;

import androidx.lifecycle.ViewModelProvider;
import teldetix.home.TeldeTixHomeViewModel2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util8.PrefsHelper;

import static com.callalio.zujuan.PersonalBankTest.awaitGone;
import static com.callalio.zujuan.PersonalBankTest.awaitShown;
import static com.callalio.zujuan.PersonalBankTest.node;
import static com.callalio.zujuan.PersonalBankTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Part H: the famous schools and their papers (a tall screen shows every paper). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class FamousSchoolTest extends AppTest {
    static final String BEIJING = "2024-2025学年北京市七年级上学期第一次月考数学试卷";
    static final String SHANGHAI = "2024-2025学年上海市八年级上学期期中数学试卷";
    static final String GUANGDONG = "2024年广东省中考数学真题试卷";

    @Test
    public void theFamousSchoolsAndTheirPapersAreBrowsedByAreaGradeTimeAndType() throws Exception {
        signIn(60, 60 * 24);
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        // a signed-in teacher's own area is picked first
        PrefsHelper.putString2("AREA_ID", "110000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llCollect).performClick();
        Intent open = awaitStarted();
        assertEquals(TeldeTixHomeActivity.class.getName(), started(open));
        TeldeTixHomeActivity home = Robolectric.buildActivity(TeldeTixHomeActivity.class, open).setup().get();
        for (String shown : new String[]{"北京四中", "人大附中"}) awaitShown(home, shown);
        awaitPaper(home, BEIJING);
        // the first lists narrow to the area picked as the filters load
        awaitNoPaper(home, SHANGHAI);
        assertNull(node(home, "上中"));

        tap(home, "上海");
        awaitShown(home, "上中");
        awaitPaper(home, SHANGHAI);
        awaitGone(home, "北京四中");
        awaitNoPaper(home, BEIJING);

        tap(home, "全国");
        for (String shown : new String[]{"北京四中", "深中"}) awaitShown(home, shown);
        for (String paper : new String[]{BEIJING, SHANGHAI, GUANGDONG}) awaitPaper(home, paper);
        tap(home, "七年级");
        awaitPaper(home, BEIJING);
        awaitNoPaper(home, SHANGHAI);
        tap(home, "期中试卷");
        awaitShown(home, "暂无试卷");
        tap(home, "月考试卷");
        awaitPaper(home, BEIJING);
        tap(home, "2023年");
        awaitShown(home, "暂无试卷");
    }

    /** A paper of the home's list: its title is a text view of the row (drawn first: a list that came with a reply is laid out only then). */
    static void awaitPaper(Activity home, String title) throws InterruptedException {
        await("the paper " + title, () -> { draw(home); return withText(home, title) != null; });
    }

    static void awaitNoPaper(Activity home, String title) throws InterruptedException {
        await("no paper " + title, () -> { draw(home); return withText(home, title) == null; });
    }

    @Test
    public void aSchoolOpensItsOwnPageWhoseOwnPapersOpen() throws Exception {
        signIn(60, 60 * 24);
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        PrefsHelper.putString2("AREA_ID", "110000");
        TeldeTixHomeActivity home = Robolectric.buildActivity(TeldeTixHomeActivity.class).setup().get();
        tap(home, "北京四中");
        Intent open = awaitStarted();
        assertEquals(FamousSchoolHomeActivity.class.getName(), started(open));
        FamousSchoolHomeActivity school = Robolectric.buildActivity(FamousSchoolHomeActivity.class, open).setup().get();
        // the school's own papers only, each with its name
        awaitShown(school, BEIJING);
        awaitShown(school, "北京市第四中学");
        assertNull(node(school, SHANGHAI));
        assertNull(node(school, GUANGDONG));

        tap(school, BEIJING);
        Intent paper = awaitStarted();
        assertEquals(PaperDetailActivity.class.getName(), started(paper));
        assertEquals(70001, paper.getIntExtra("PAPER_ID", 0));
        assertEquals(11, paper.getIntExtra("subject_id", 0));
    }

    @Test
    public void aSchoolThatIsNotThereKeepsItsErrorAndListsNoPapers() throws Exception {
        signIn(60, 60 * 24);
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FamousSchoolHomeActivity.class)
                .putExtra("school_id", 699).putExtra("school_name", "无此学校");
        FamousSchoolHomeActivity school = Robolectric.buildActivity(FamousSchoolHomeActivity.class, open).setup().get();
        TeldeTixHomeViewModel2 page = new ViewModelProvider(school).get(TeldeTixHomeViewModel2.class);
        await("the school's error", () -> "学校不存在".equals(page.getSchoolStatus().getDataError().getValue()));
        awaitShown(school, "暂无试卷");
    }
}
