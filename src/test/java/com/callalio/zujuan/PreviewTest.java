/*
 * Opens the composed paper's preview and its analysis from the question centre's "more" menu and
 * checks what each shows from the backend data. Before each test allowDownloads clears
 * FileProvider's cache, grants the permissions and gives the download folders free space; it is
 * package-visible and static so other tests can prepare the same way. The preview test then
 * applies the layout filter and checks the list regroups; the analysis test exports a Word file
 * and reads its text back out of the zip.
 */
package com.callalio.zujuan;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.callalio.common.bean.Question;
import com.callalio.main.R;
import com.callalio.main.activity.PaperAnalysisActivity;
import com.callalio.main.activity.ZuJuanCenterActivity;
import com.callalio.main.dialog.QuesMoreFunctionDialog;
import com.callalio.paper.activity.PaperPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The composed paper's preview and its analysis, each from the centre's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PreviewTest extends AppTest {

    /**
     * Downloads go to the app's folder, which has room; the FileProvider's static cache would keep the
     * folders of an earlier test's application.
     */
    @Before
    public void setUp() throws ReflectiveOperationException {
        allowDownloads();
    }

    static void allowDownloads() throws ReflectiveOperationException {
        // sCache is a private static field, so it is reached by reflection and cleared for every
        // application.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Grants internet and both storage permissions to the application under test up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // registerStats(path, blockCount, freeBlocks, availableBlocks) gives the folder and its
        // Zujuan subfolder 1000 free and available blocks, so a free-space check finds room.
        ShadowStatFs.registerStats(folder, 1000, 1000, 1000);
        ShadowStatFs.registerStats(new File(folder, "Zujuan"), 1000, 1000, 1000);
    }

    /** The screen that an entry of the centre's "more" menu opens. */
    Intent fromMenu(int entry) throws Exception {
        ZuJuanCenterActivity centre = CentreTest.centre();
        centre.findViewById(R.id.tv_more_function).performClick();
        // The menu dialog lives in the centre page fragment's child fragment manager, not the
        // activity's.
        CentreTest.shown(CentreTest.page(centre).getChildFragmentManager(), QuesMoreFunctionDialog.class).getView().findViewById(entry).performClick();
        return awaitStarted();
    }

    @Test
    public void thePreviewShowsThePaperThenItsAnswersAndTheLayoutFilterPutsEachAnswerUnderItsQuestion() throws Exception {
        Intent intent = fromMenu(R.id.tv_add_sort);
        assertEquals(PaperPreviewActivity.class.getName(), started(intent));
        PaperPreviewActivity preview = Robolectric.buildActivity(PaperPreviewActivity.class, intent).setup().get();
        // Eight items and the paper's title mean the paper and then its answers have loaded.
        await("the paper and then its answers", () -> preview.getAdapter().getData().size() == 8 && withText(preview, "初二数学期中测试") != null);
        // The last of the eight has business code 2; after the filter only sections and code 1
        // remain.
        assertEquals(2, preview.getAdapter().getData().get(7).getBusinessCode());

        preview.findViewById(R.id.ivSearch).performClick();
        View panel = preview.getWindow().getDecorView();
        // The filter panel is added to the window's decor view, so it is looked up there.
        await("the layout filter", () -> panel.findViewById(R.id.tv_type_wrong) != null);
        panel.findViewById(R.id.tv_type_wrong).performClick();
        panel.findViewById(R.id.btn_confirm).performClick();
        // The filter takes the list from 8 items to 5.
        await("the answers under their questions", () -> preview.getAdapter().getData().size() == 5);
        for (Question q : preview.getAdapter().getData()) assertTrue(q.isSection() || q.getBusinessCode() == 1);
    }

    @Test
    public void theAnalysisShowsTypesDifficultyAndTheSpecTableAndExportsAsAWordFile() throws Exception {
        Intent intent = fromMenu(R.id.tv_add_tag);
        assertEquals(PaperAnalysisActivity.class.getName(), started(intent));
        PaperAnalysisActivity analysis = Robolectric.buildActivity(PaperAnalysisActivity.class, intent).setup().get();
        await("the analysis", () -> withText(analysis, "整体难度：适中") != null);
        assertTrue(withText(analysis, "一、选择题") != null && withText(analysis, "二元一次方程组") != null);

        withText(analysis, "导出").performClick();
        Intent open = awaitStarted();
        // Export ends by starting an ACTION_VIEW intent for the written file.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        File file = new File(analysis.getLocalFilePath());
        // A .docx is a zip archive whose body text is in word/document.xml, read here as UTF-8.
        try (ZipFile word = new ZipFile(file)) {
            String text = new String(word.getInputStream(word.getEntry("word/document.xml")).readAllBytes(), "UTF-8");
            // The whole text is the failure message, so a failing run prints what was written.
            assertTrue(text, text.contains("整体难度：适中") && text.contains("无理数"));
        }
    }
}
