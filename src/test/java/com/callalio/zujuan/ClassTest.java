/*
 * Robolectric tests of a teacher's classes and students, driven through MyClassActivity and
 * ClassDetailActivity with real clicks and checked against the backend's JSON data. myClasses()
 * signs in, opens the page from the me tab, sets the class guide preference before building the
 * activity, and switches to pager item 1. students() opens one class's students screen from its
 * row. dialog(), studentOption() and importFile() reach that screen's dialogs, option popup and
 * document picker. ownClass() seeds class 803 before the page loads, and workbook() writes a small
 * xlsx file for the import.
 */
package com.callalio.zujuan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callalio.me.R;
import com.callalio.me.activity.ClassDetailActivity;
import com.callalio.me.activity.MyClassActivity;
import com.callalio.me.fragment.ClassListFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A teacher's classes and their students, from the me tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ClassTest extends AppTest {

    /** My classes, opened from the me tab, on the junior-school tab with the two seeded school classes. */
    static MyClassActivity myClasses() throws InterruptedException {
        MeTest.signInAsTeacher();
        MeTest.meTab().findViewById(com.callalio.main.R.id.miv_my_teacher).performClick();
        Intent intent = awaitStarted();
        // The preference is set before the activity is built, so the page reads it during setup.
        PrefsHelper.putBoolean("SHOW_CLASS_GUIDE_VIEW", false);
        MyClassActivity page = Robolectric.buildActivity(MyClassActivity.class, intent).setup().get();
        // Pager item 1 is chosen only after the adapter reports its three stages.
        await("the stages", () -> ((ViewPager) page.findViewById(R.id.viewPager)).getAdapter().getCount() == 3);
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(1);
        await("the school classes", () -> withText(page, "八年级初二(3)班") != null);
        return page;
    }

    /** The list row (or dialog row) that shows the text. */
    static View row(MyClassActivity page, String text) {
        View view = withText(page, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Fills the class dialog's name and taps its confirm button. */
    private static void confirmClass(MyClassActivity page, String name) throws InterruptedException {
        // The dialog's fields are found through the activity window's decor view and are polled
        // until the name field exists.
        await("the class dialog", () -> page.getWindow().getDecorView().findViewById(R.id.claaName) != null);
        ((EditText) page.getWindow().getDecorView().findViewById(R.id.claaName)).setText(name);
        page.getWindow().getDecorView().findViewById(R.id.add_end).performClick();
    }

    private JsonObject storedClass(String name) {
        // Returns the first class in users[0].classes whose className matches, or null when none
        // does.
        for (JsonElement element : backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("classes")) {
            if (element.getAsJsonObject().get("className").getAsString().equals(name)) return element.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aClassIsCreatedRenamedAndDissolvedAndAnEmptyNameIsRefused() throws Exception {
        MyClassActivity page = myClasses();
        ClassListFragment junior = null;
        // The junior-school list is found by its eduId "2", because several ClassListFragment
        // instances exist, one for each stage.
        for (Object fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClassListFragment && "2".equals(((ClassListFragment) fragment).getEduId())) junior = (ClassListFragment) fragment;
        }
        junior.requireView().findViewById(R.id.classCreateButton2).performClick();
        await("the grades", () -> withText(page, "八年级") != null);
        row(page, "八年级").performClick();
        // A single space counts as empty, so the dialog is refused with a toast and stays open for
        // the next name.
        confirmClass(page, " ");
        assertEquals("请输入班级名称", ShadowToast.getTextOfLatestToast());
        confirmClass(page, "兴趣小组");
        // The list shows the grade name joined to the class name: 八年级 + 兴趣小组.
        await("the new class", () -> withText(page, "八年级兴趣小组") != null);
        assertEquals("MANUAL", storedClass("兴趣小组").get("classType").getAsString());

        row(page, "八年级兴趣小组").findViewById(R.id.layout_modify).performClick();
        await("the rename dialog", () -> withText(page, "修改班级信息") != null);
        // The rename dialog is prefilled with the class name alone, without the grade prefix.
        assertEquals("兴趣小组", ((EditText) page.getWindow().getDecorView().findViewById(R.id.claaName)).getText().toString());
        confirmClass(page, "数学兴趣小组");
        await("the renamed class", () -> withText(page, "八年级数学兴趣小组") != null);

        row(page, "八年级数学兴趣小组").findViewById(R.id.layout_delete).performClick();
        await("the confirmation", () -> withText(page, "确定") != null);
        withText(page, "确定").performClick();
        await("the dissolved class gone", () -> withText(page, "八年级数学兴趣小组") == null);
        // Dissolving must also remove the class from the stored data, not only from the list.
        assertNull(storedClass("数学兴趣小组"));
    }

    /** The teacher's own class, with no students yet, shown on the junior-school tab. */
    private void ownClass() {
        // eduId "2" puts the class on the junior-school tab, and number 0 means it has no
        // students. It must be seeded before myClasses() builds the page.
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("classes").add(JsonParser.parseString(
                "{\"classId\": 803, \"eduId\": \"2\", \"className\": \"兴趣小组\", \"gradeId\": \"8\", \"gradeName\": \"八年级\", \"number\": 0, \"classType\": \"MANUAL\"}"));
    }

    /** The class's students screen, opened from its row. */
    static ClassDetailActivity students(MyClassActivity page, String row) throws InterruptedException {
        row(page, row).performClick();
        // The detail screen is built from the intent the row click started.
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, awaitStarted()).setup().get();
        // The count line starting with 共学生 marks the students as loaded.
        await("the students", () -> ((TextView) detail.findViewById(R.id.tv_count)).getText().toString().startsWith("共学生"));
        return detail;
    }

    /** The view of the screen's dialog of the type, once it shows. */
    static View dialog(androidx.fragment.app.FragmentActivity screen, Class<?> type) throws InterruptedException {
        // A one-element array lets the lambda store its result, since a captured local must be
        // effectively final.
        DialogFragment[] found = new DialogFragment[1];
        await("the dialog", () -> {
            for (Object fragment : screen.getSupportFragmentManager().getFragments()) {
                // The last matching fragment that already has a view is the one taken.
                if (type.isInstance(fragment) && ((DialogFragment) fragment).getView() != null) found[0] = (DialogFragment) fragment;
            }
            return found[0] != null;
        });
        return found[0].requireView();
    }

    /** Opens the student's options (edit or remove) and taps one. */
    private static void studentOption(ClassDetailActivity detail, String name, int option) throws InterruptedException {
        View row = withText(detail, name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // students_delete opens the row's options popup; the test uses option_top_layout to edit
        // and option_bottom_layout to remove.
        row.findViewById(R.id.students_delete).performClick();
        HomeworkTest.popup().getContentView().findViewById(option).performClick();
    }

    @Test
    public void studentsAreAddedEditedAndRemovedAndAMissingNumberIsRefused() throws Exception {
        // Seeded before myClasses() so class 803 is in the first load.
        ownClass();
        ClassDetailActivity detail = students(myClasses(), "八年级兴趣小组");
        assertEquals("共学生0人", ((TextView) detail.findViewById(R.id.tv_count)).getText().toString());

        detail.findViewById(R.id.tv_rm).performClick();
        View add = dialog(detail, com.callalio.me.dialog.CreateStuDialog.class);
        ((TextView) add.findViewById(R.id.et_name)).setText("陈小明");
        add.findViewById(R.id.tv_confirm).performClick();
        // A name alone is refused; the number must be filled in too.
        assertEquals("请输入学生学号", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_no)).setText("0901");
        add.findViewById(R.id.tv_confirm).performClick();
        await("the added student", () -> withText(detail, "陈小明") != null);
        assertEquals("共学生1人", ((TextView) detail.findViewById(R.id.tv_count)).getText().toString());

        studentOption(detail, "陈小明", R.id.option_top_layout);
        View edit = dialog(detail, com.callalio.me.dialog.EditStuDialog.class);
        // The edit dialog is prefilled with the student's stored number, 0901.
        assertEquals("0901", ((TextView) edit.findViewById(R.id.et_no)).getText().toString());
        ((TextView) edit.findViewById(R.id.et_name)).setText("陈晓明");
        edit.findViewById(R.id.tv_confirm).performClick();
        await("the renamed student", () -> withText(detail, "陈晓明") != null);

        studentOption(detail, "陈晓明", R.id.option_bottom_layout);
        await("the confirmation", () -> withText(detail, "确定") != null);
        withText(detail, "确定").performClick();
        await("the student removed", () -> "共学生0人".equals(((TextView) detail.findViewById(R.id.tv_count)).getText().toString()));
        // Removal must also empty classStudents["803"] in the stored data.
        assertTrue(backend.data().getAsJsonObject("classStudents").getAsJsonArray("803").isEmpty());
    }

    /** A filled-in student template: a heading row, then each student's name and number (inline strings). */
    private static File workbook(File dir, String[][] rows) throws Exception {
        // The archive holds a single entry, xl/worksheets/sheet1.xml, with every cell as an inline
        // string. Cell text is appended as is, so it must not contain XML special characters.
        StringBuilder sheet = new StringBuilder("<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>");
        for (String[] row : rows) {
            sheet.append("<row>");
            for (String cell : row) sheet.append("<c t=\"inlineStr\"><is><t>").append(cell).append("</t></is></c>");
            sheet.append("</row>");
        }
        // Each call writes to the same students.xlsx, so the second import overwrites the first
        // file.
        File file = new File(dir, "students.xlsx");
        // Closing the zip stream finishes the archive before the import reads it.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("xl/worksheets/sheet1.xml"));
            zip.write(sheet.append("</sheetData></worksheet>").toString().getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** Picks the file in the import dialog's document picker. */
    private static void importFile(ClassDetailActivity detail, File file) throws InterruptedException {
        withText(detail, "批量导入").performClick();
        View dialog = dialog(detail, com.callalio.me.dialog.UploadStuDialog.class);
        dialog.findViewById(R.id.tv_upload).performClick();
        // The upload button starts a document picker for a result; Robolectric records that start
        // instead of showing a picker.
        Intent picker = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // The picker is answered with RESULT_OK and the file's Uri, as if the user had picked it.
        Shadows.shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void studentsAreImportedFromTheTemplateAndARowWithoutANumberIsRefused() throws Exception {
        ownClass();
        ClassDetailActivity detail = students(myClasses(), "八年级兴趣小组");
        // The heading is row 1, so 李小刚, who has an empty number, is row 3, the row the refusal
        // names.
        importFile(detail, workbook(detail.getFilesDir(), new String[][] {{"姓名", "学号"}, {"王小红", "0902"}, {"李小刚", ""}}));
        await("the refusal", () -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "第3行缺少学生姓名或学号") != null);
        // One bad row rejects the whole file; even 王小红 from row 2 is not added.
        assertEquals("共学生0人", ((TextView) detail.findViewById(R.id.tv_count)).getText().toString());

        importFile(detail, workbook(detail.getFilesDir(), new String[][] {{"姓名", "学号"}, {"王小红", "0902"}, {"李小刚", "0903"}}));
        await("the imported students", () -> "共学生2人".equals(((TextView) detail.findViewById(R.id.tv_count)).getText().toString()));
        // Students are stored in file order, so 李小刚 from row 3 ends up at index 1.
        assertEquals("李小刚", backend.data().getAsJsonObject("classStudents").getAsJsonArray("803").get(1).getAsJsonObject().get("name").getAsString());
    }
}
