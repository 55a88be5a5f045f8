/*
 * Opens the wrong-question book through the home tab and checks its Compose content by text. It
 * taps, long-presses and tracks the backend to add, delete, practise and share. openBook() is also
 * used by WrongQuestionBookTest. tapIcon() searches the semantics tree by content description, and
 * stem() searches the view tree for the web view tagged with a question id. longPress() calls that
 * view's long-click listener directly. Changes are checked on the backend's first user, whose
 * wrongQues array and baskets object record them.
 */
package com.callalio.zujuan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.callalio.common.view.ZujuanWebView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.paper.activity.WrongQuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.util8.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import static com.callalio.zujuan.PersonalBankTest.awaitGone;
import static com.callalio.zujuan.PersonalBankTest.collect;
import static com.callalio.zujuan.PersonalBankTest.composeRoot;
import static com.callalio.zujuan.PersonalBankTest.awaitShown;
import static com.callalio.zujuan.PersonalBankTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wrong-question book: the students' wrong questions with their score rates and who answered wrong. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class WrongQuestionListTest extends AppTest {

    /** The book opened from the home tab's wrong-question tool. */
    static WrongQuestionActivity openBook() throws Exception {
        signIn(60, 60 * 24);
        // The subject is set before MainActivity is built, so the book is opened for subject 11.
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping llContrast on the home tab starts the book. The recorded intent is checked, then
        // built into the activity by hand.
        main.findViewById(R.id.llContrast).performClick();
        Intent open = awaitStarted();
        assertEquals(WrongQuestionActivity.class.getName(), started(open));
        settle();
        return Robolectric.buildActivity(WrongQuestionActivity.class, open).setup().get();
    }

    @Test
    public void theStudentsWrongQuestionsShowWithTheirScoreRatesAndTheStudentsWhoGotThemWrong() throws Exception {
        WrongQuestionActivity book = openBook();
        // The three papers and the rates and wrong counts of the listed cards must all appear
        // before the 答错2人 card is tapped.
        for (String shown : new String[]{"三角形 单元测验", "实数 课后作业", "有理数 课后作业", "得分率80%", "答错1人", "得分率60%"}) {
            awaitShown(book, shown);
        }
        // The tapped card lists 李明 and 王芳 under 答错学生, while 赵强 is not shown.
        tap(book, "答错2人");
        awaitShown(book, "答错学生");
        awaitShown(book, "李明");
        awaitShown(book, "王芳");
        awaitGone(book, "赵强");
    }

    /** A bank whose filters offer no question type. */
    @Test
    public void aBankWithoutAQuestionTypeFilterStillListsItsWrongQuestions() throws Exception {
        // Gson's asList is a view backed by the array, so removeIf deletes filter 202 from the
        // backend's own filters before the book loads.
        backend.data().getAsJsonArray("filters").asList().removeIf(f -> "202".equals(f.getAsJsonObject().get("id").getAsString()));
        WrongQuestionActivity book = openBook();
        awaitShown(book, "三角形 单元测验");
        awaitShown(book, "得分率80%");
    }

    @Test
    public void similarQuestionsArePractisedForAWrongQuestionBatchByBatch() throws Exception {
        WrongQuestionActivity book = openBook();
        awaitShown(book, "三角形 单元测验");
        // the newest wrong question's (a triangle's); first the question sharing its chapter
        tap(book, "变式题");
        awaitShown(book, "换一批");
        awaitShown(book, "组卷190");
        awaitShown(book, "组卷120");
        // 换一批 swaps the batch, so 组卷33 appears and 组卷190 goes.
        tap(book, "换一批");
        awaitShown(book, "组卷33");
        awaitGone(book, "组卷190");
    }

    /** Taps the first icon the description names. */
    static void tapIcon(Activity activity, String description) {
        List<SemanticsNode> nodes = new ArrayList<>();
        // The unmerged tree is used so that each node keeps its own content description.
        collect(composeRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        for (SemanticsNode node : nodes) {
            List<String> said = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
            // Starting from each node whose description contains the text, its ancestors are
            // climbed from the node itself until one has an onClick action. That action is
            // invoked. A described node with no clickable ancestor is passed over, and the search
            // goes on.
            for (SemanticsNode at = node; said != null && said.contains(description) && at != null; at = at.getParent()) {
                AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(at.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                if (click != null) {
                    click.getAction().invoke();
                    return;
                }
            }
        }
        // Reached only when no described node had a clickable ancestor.
        throw new AssertionError("no icon " + description);
    }

    /** The web view that shows the question's stem. */
    static View stem(View view, int quesId) {
        // The search is depth-first in child order, and the first ZujuanWebView whose tag equals
        // the boxed id wins. The tag must be an Integer, since a String tag never equals it. null
        // means no match.
        if (view instanceof ZujuanWebView && Integer.valueOf(quesId).equals(view.getTag())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = stem(((ViewGroup) view).getChildAt(i), quesId);
            if (found != null) return found;
        }
        return null;
    }

    /** A long press on the question's stem (Robolectric's web view hands a long click to no provider). */
    static void longPress(View view) {
        // The shadow returns the listener set on the view, and that listener is called directly. A
        // view without one gives null here and throws.
        Shadows.shadowOf(view).getOnLongClickListener().onLongClick(view);
    }

    private static boolean inBook(JsonObject user, String quesId) {
        // Matching is by getAsString, so a numeric or a string quesId both match. A user without a
        // wrongQues array throws here.
        for (JsonElement entry : user.getAsJsonArray("wrongQues")) {
            if (entry.getAsJsonObject().get("quesId").getAsString().equals(quesId)) return true;
        }
        return false;
    }

    @Test
    public void aWrongQuestionIsAddedToTheBasketDeletedAfterAskingAndShared() throws Exception {
        WrongQuestionActivity book = openBook();
        awaitShown(book, "三角形 单元测验");
        JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // the newest (the triangle's) first
        tapIcon(book, "addToBasket");
        // The basket is keyed by subject id 11, and its JSON text is searched for 50004.
        await("the question in the basket", () -> user.has("baskets") && String.valueOf(user.getAsJsonObject("baskets").get("11")).contains("50004"));

        await("the question's stem", () -> stem(book.getWindow().getDecorView(), 50004) != null);
        longPress(stem(book.getWindow().getDecorView(), 50004));
        await("the confirmation", () -> withText(book, "确认要删除该试题?") != null);
        // The first long press is cancelled and 50004 must stay in the book. The second is
        // confirmed with 确定.
        withText(book, "取消").performClick();
        await("the confirmation closed", () -> withText(book, "确认要删除该试题?") == null);
        assertTrue(inBook(user, "50004"));
        longPress(stem(book.getWindow().getDecorView(), 50004));
        await("the confirmation", () -> withText(book, "确定") != null);
        withText(book, "确定").performClick();
        await("the question out of the book", () -> !inBook(user, "50004"));
        // the row leaves the book's list at once
        java.util.List<?> rows = new androidx.lifecycle.ViewModelProvider(book).get(app.filter2.WrongQuesViewModel.class).getWrongQuesStatus().getQuesList();
        await("its row gone", () -> rows.size() == 2);
        // 50001 staying shows that only the chosen question was removed.
        assertTrue(inBook(user, "50001"));

        // The share icon is found by content description, the same way as addToBasket.
        tapIcon(book, "share");
        await("the share sheet", () -> withText(book, "微信好友") != null);
    }
}
