/*
 * Checks under Robolectric that the personal bank's question list loads a long collection a page
 * at a time and adds the next page below the first. The test seeds eleven copies of a subject-11
 * question into the fake backend and collects them all. It opens the bank and expects the oldest
 * question to appear only after a scroll near the end of the list. It reuses PersonalBankTest's
 * static Compose helpers to read the screen, and scrollTo moves the list through its
 * scroll-to-index semantics action.
 */
package com.callalio.zujuan;

import android.app.Activity;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;

import com.callalio.paper.activity.CalraRioActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import static com.callalio.zujuan.PersonalBankTest.awaitShown;
import static com.callalio.zujuan.PersonalBankTest.collect;
import static com.callalio.zujuan.PersonalBankTest.composeRoot;
import static com.callalio.zujuan.PersonalBankTest.node;
import static com.callalio.zujuan.PersonalBankTest.openBank;
import static com.callalio.zujuan.PersonalBankTest.signInAsTeacher;
import static org.junit.Assert.assertNull;

/** The rules under the personal bank's lists. */
@RunWith(RobolectricTestRunner.class)
public class PersonalBankRulesTest extends AppTest {

    @Test
    public void aLongCollectionComesTenAtATimeAndTheNextPageIsAddedBelow() throws Exception {
        signInAsTeacher();
        // The last subject-11 question in the backend's list becomes the template; if there is
        // none, model stays null and the deepCopy below throws.
        JsonObject model = null;
        for (JsonElement element : backend.data().getAsJsonArray("questions")) {
            if (element.getAsJsonObject().get("subjectId").getAsInt() == 11) model = element.getAsJsonObject();
        }
        JsonArray collected = new JsonArray();
        // This adds ids 59001 to 59011 with bodies 第1题 to 第11题 to the backend questions and to the
        // collected list, in the same order. Eleven is one more than a page of ten, so exactly one
        // question spills over to the second page.
        for (int i = 1; i <= 11; i++) {
            JsonObject question = model.deepCopy();
            question.addProperty("id", 59000 + i);
            question.addProperty("body", "<p>第" + i + "题</p>");
            backend.data().getAsJsonArray("questions").add(question);
            collected.add(String.valueOf(59000 + i));
        }
        // This replaces the first user's collectedQues with the eleven new ids, dropping whatever
        // the fixture held.
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().add("collectedQues", collected);
        CalraRioActivity bank = openBank(0);
        // newest first: 11 down to 2 on the first page
        awaitShown(bank, "第11题");
        // In newest-first order 第1题 is the eleventh entry, so it must be missing until the second
        // page loads.
        assertNull(node(bank, "第1题"));
        // scrolled near the end of the first page, the list asks for the next one
        scrollTo(bank, 10);
        // The scroll is repeated on each poll, so a page that arrives after the first scroll still
        // gets brought into view and composed.
        await("the next page", () -> {
            scrollTo(bank, 10);
            return node(bank, "第1题") != null;
        });
    }

    /** Scrolls the screen's innermost list to the row, as a swipe does. */
    static void scrollTo(Activity activity, int index) {
        // collect keeps only placed nodes, in parent-before-child order.
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(composeRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        AccessibilityAction<Function1<Integer, Boolean>> scroll = null;
        // Because of that order, the last node carrying a scroll-to-index action is taken as the
        // innermost list. An earlier match belongs to an enclosing or earlier branch.
        for (SemanticsNode node : nodes) {
            AccessibilityAction<Function1<Integer, Boolean>> action = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getScrollToIndex());
            if (action != null) scroll = action;
        }
        if (scroll == null) throw new AssertionError("no list to scroll");
        scroll.getAction().invoke(index);
    }
}
