package com.callalio.zujuan;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.callalio.common.bean.PaperBean;
import com.callalio.paper.R;
import com.callalio.paper.activity.SearchPaperQuesActivity;
import com.callalio.paper.activity.SearchRecordActivity;
import com.callalio.paper.fragment.SearchPaperFragment;
import com.callalio.paper.fragment.SearchQuesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Part D, job 11: searching questions, papers and albums by keyword, with the history and hot searches. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSearchTest extends AppTest {

    @Before
    public void teacher() {
        QuestionSelectTest.teacherSignedIn();
    }

    private static void search(TextView box, String keyword) {
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static <T extends Fragment> T page(SearchPaperQuesActivity activity, Class<T> type) throws Exception {
        await(type.getSimpleName(), () -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static List<String> titles(List<PaperBean> papers) {
        List<String> titles = new ArrayList<>();
        for (PaperBean paper : papers) titles.add(paper.getTitle());
        return titles;
    }

    @Test
    public void anEmptyKeywordIsRefused() throws Exception {
        SearchRecordActivity record = QuestionSelectTest.open("/paper/SearchPaperQuesActivity");
        search(record.findViewById(R.id.cet_search_content), " ");
        assertEquals(record.getString(R.string.txt_search_key_length_limit), ShadowToast.getTextOfLatestToast());
        assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
