/*
 * Browses the papers and famous schools that the home screen lists for an area, a grade, a time
 * and a paper type, and opens a paper or a school's own page. The screens are Compose: their text
 * is found and tapped through the semantics tree, with PersonalBankTest's tap, node, awaitShown
 * and awaitGone, and with tapLast here. Papers are checked through text views after forcing a
 * draw. Each test signs in, picks subject 11 and, in most tests, area 110000 before building a
 * screen, since the lists depend on those stored values.
 */
package com.callalio.zujuan;

import android.app.Activity;
import android.content.Intent;

import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.paper.activity.FamousSchoolHomeActivity;
import com.callalio.paper.activity.PaperDetailActivity;
import com.callalio.paper.activity.TeldeTixHomeActivity;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.lifecycle.ViewModelProvider;
import teldetix.home.TeldeTixHomeViewModel2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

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

/** The famous schools and their papers (a tall screen shows every paper). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class FamousSchoolTest extends AppTest {
    /**
     * Titles of seeded papers used as markers: each filter is checked by which of these are
     * listed; BEIJING's paper opens with id 70001.
     */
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
        // The tap on the main screen must start the home activity, which is then built from that
        // intent.
        main.findViewById(R.id.llCollect).performClick();
        Intent open = awaitStarted();
        assertEquals(TeldeTixHomeActivity.class.getName(), started(open));
        TeldeTixHomeActivity home = Robolectric.buildActivity(TeldeTixHomeActivity.class, open).setup().get();
        // the papers (the first page) narrow to the area picked as the filters load: the teacher's own
        awaitPaper(home, BEIJING);
        awaitNoPaper(home, SHANGHAI);
        tap(home, "名校推荐");
        for (String shown : new String[]{"北京四中", "人大附中"}) awaitShown(home, shown);
        // With area 110000, the recommended schools hold Beijing's schools and none from Shanghai.
        assertNull(node(home, "上中"));

        // the toolbar's area opens the area sheet, where another area is picked
        tap(home, "北京");
        tap(home, "上海");
        awaitShown(home, "上中");
        awaitGone(home, "北京四中");
        tap(home, "名校试卷");
        awaitPaper(home, SHANGHAI);
        awaitNoPaper(home, BEIJING);

        tap(home, "上海");
        // The nationwide choice lifts the area filter, so all three papers are listed.
        tap(home, "全国");
        for (String paper : new String[]{BEIJING, SHANGHAI, GUANGDONG}) awaitPaper(home, paper);
        // a filter tab opens its group's panel; an item picked narrows the papers and closes it
        tap(home, "年级");
        // tapLast is used because the same words may also show in the paper rows beneath the
        // panel.
        tapLast(home, "七年级");
        awaitPaper(home, BEIJING);
        awaitNoPaper(home, SHANGHAI);
        // the paper type's label opens the types
        tap(home, "全部");
        tapLast(home, "期中试卷");
        awaitNoPaper(home, BEIJING);
        // The tab now reads the type last picked, so it is tapped by that label to open the types
        // again.
        tap(home, "期中试卷");
        tapLast(home, "月考试卷");
        awaitPaper(home, BEIJING);
        // a paper's title opens the paper
        withText(home, BEIJING).performClick();
        Intent paper = awaitStarted();
        assertEquals(PaperDetailActivity.class.getName(), started(paper));
        // The started paper screen gets the paper's id as an int extra.
        assertEquals(70001, paper.getIntExtra("PAPER_ID", 0));
        tap(home, "时间");
        // The 2023 time filter removes the BEIJING paper, and the recommended schools then include
        // 深中.
        tapLast(home, "2023年");
        awaitNoPaper(home, BEIJING);
        tap(home, "名校推荐");
        for (String shown : new String[]{"北京四中", "深中"}) awaitShown(home, shown);
    }

    /** Taps the last node showing the text (drawn first): a filter's panel is drawn over the papers, whose rows may show the same words. */
    static void tapLast(Activity activity, String shown) throws InterruptedException {
        // A one-slot array carries the click action out of the polling lambda, which can only
        // capture effectively final variables.
        AccessibilityAction<?>[] click = new AccessibilityAction<?>[1];
        await("a tap at the last " + shown, () -> {
            // Drawing first brings the Compose tree up to date before it is read.
            draw(activity);
            List<SemanticsNode> nodes = new ArrayList<>();
            // The unmerged tree is used so each text node is seen on its own, not merged into a
            // parent.
            PersonalBankTest.collect(PersonalBankTest.composeRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
            SemanticsNode last = null;
            for (SemanticsNode node : nodes) {
                // Later matches overwrite earlier ones, so the last node in the collected order
                // wins.
                if (shown.equals(PersonalBankTest.text(node))) last = node;
            }
            // The text node itself may not be clickable, so the walk goes up its parents to the
            // first node with an OnClick action; none found means another poll.
            for (SemanticsNode node = last; node != null; node = node.getParent()) {
                click[0] = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                if (click[0] != null) return true;
            }
            return false;
        });
        ((Function0<?>) click[0].getAction()).invoke();
    }

    /** A paper of the home's list: its title is a text view of the row (drawn first: a list that came with a reply is laid out only then). */
    static void awaitPaper(Activity home, String title) throws InterruptedException {
        await("the paper " + title, () -> { draw(home); return withText(home, title) != null; });
    }

    static void awaitNoPaper(Activity home, String title) throws InterruptedException {
        // Like awaitPaper, each poll draws first, so a reply that removed the paper is laid out
        // before the check.
        await("no paper " + title, () -> { draw(home); return withText(home, title) == null; });
    }

    @Test
    public void aSchoolOpensItsOwnPageWhoseOwnPapersOpen() throws Exception {
        signIn(60, 60 * 24);
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        PrefsHelper.putString2("AREA_ID", "110000");
        // The home is built without an intent, with the signed-in area giving Beijing's schools.
        TeldeTixHomeActivity home = Robolectric.buildActivity(TeldeTixHomeActivity.class).setup().get();
        tap(home, "名校推荐");
        tap(home, "北京四中");
        Intent open = awaitStarted();
        assertEquals(FamousSchoolHomeActivity.class.getName(), started(open));
        FamousSchoolHomeActivity school = Robolectric.buildActivity(FamousSchoolHomeActivity.class, open).setup().get();
        // the school's own papers only, each with its name
        awaitShown(school, BEIJING);
        awaitShown(school, "北京市第四中学");
        // Neither paper of another school is listed on the school's page.
        assertNull(node(school, SHANGHAI));
        assertNull(node(school, GUANGDONG));

        tap(school, BEIJING);
        Intent paper = awaitStarted();
        assertEquals(PaperDetailActivity.class.getName(), started(paper));
        assertEquals(70001, paper.getIntExtra("PAPER_ID", 0));
        // The paper screen gets the subject stored before the home opened.
        assertEquals(11, paper.getIntExtra("subject_id", 0));
    }

    @Test
    public void aSchoolNameOfFifteenCharactersIsShownWhole() throws Exception {
        // The first seeded school's short name is set to a fifteen-character name before sign-in,
        // so the list must show it whole rather than cut.
        backend.data().getAsJsonArray("eliteSchools").get(0).getAsJsonObject().addProperty("shortName", "北京市第四中学高中部初中部分校");
        signIn(60, 60 * 24);
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        PrefsHelper.putString2("AREA_ID", "110000");
        TeldeTixHomeActivity home = Robolectric.buildActivity(TeldeTixHomeActivity.class).setup().get();
        tap(home, "名校推荐");
        awaitShown(home, "北京市第四中学高中部初中部分校");
    }

    @Test
    public void aSchoolThatIsNotThereKeepsItsErrorAndListsNoPapers() throws Exception {
        signIn(60, 60 * 24);
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        // School id 699 is not among the seeded schools, so the page's request fails.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FamousSchoolHomeActivity.class)
                .putExtra("school_id", 699).putExtra("school_name", "无此学校");
        FamousSchoolHomeActivity school = Robolectric.buildActivity(FamousSchoolHomeActivity.class, open).setup().get();
        // A ViewModelProvider on the same activity returns the view model instance the screen
        // itself uses, so its school status can be read directly.
        TeldeTixHomeViewModel2 page = new ViewModelProvider(school).get(TeldeTixHomeViewModel2.class);
        // The error text is kept in the status's data error and is shown together with the empty
        // list's text.
        await("the school's error", () -> "学校不存在".equals(page.getSchoolStatus().getDataError().getValue()));
        awaitShown(school, "暂无试卷");
    }
}
