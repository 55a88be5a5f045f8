/*
 * A feedback form with two modes, chosen by the QUESTION_ID extra. A positive id gives a question
 * error report with selectable tags and the question's details; otherwise it is a product
 * suggestion form. initData reads the extras, resolves the stage and subject names, and wires up
 * the text counter, the view model observers and the submit button. initListeners, which branches
 * on questionId, builds the mode-specific views and the photo grid, so initData must run first or
 * the error-report mode never shows. Photos picked on another screen come back through
 * onActivityResult and are compressed one by one, and each one gets an UploadCallback.
 */
package com.callalio.me.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FeedbackPhotoAdapter;
import app.adapter.TagAdapter;
import app.classroom.FeedbackClickListener;
import app.classroom.FeedbackResultCallback;
import app.classroom.UploadCallback;
import app.collections.CollectionsKt;
import app.common.TempDirectory;
import app.compress.FileStreamProvider;
import app.compress.ImageCompressor;
import app.dialog.ItemChildClickListener;
import app.functions.Function0;
import app.lambda.Lambda;
import app.lang.Checks;
import app.lazy.Lazy;
import app.lazy.LazyKt;
import app.lifecycle.ViewModelLookup;
import app.main.BaseActivity;
import app.main.MainApplication;
import app.text.StringBuilderFactory;
import app.vm.AppViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.callalio.common.bean.StageBean;
import com.callalio.common.bean.kt.FeedbackPhotoBean;
import com.callalio.common.bean.kt.SubjectBean;
import com.callalio.common.bean.kt.TagBean;
import com.callalio.common.view.CommonToolbar;
import com.callalio.me.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

@Route(path = "/me/FeedbackActivity")
public final class FeedbackActivity extends BaseActivity {
    /**
     * Nothing is built until getValue() is first called. The tag adapter captures the tags list at
     * that moment, so it has to be touched only after initListeners replaces that list.
     */
    public final Lazy tagAdapterLazy;
    public final Lazy photoAdapterLazy;
    public final Lazy viewModelLazy;
    /**
     * The photo adapter is given this same list, so adding to it changes what the grid shows. Its
     * first entry is the add-photo placeholder.
     */
    public ArrayList<FeedbackPhotoBean> photos = new ArrayList<>();
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<File> imageFiles = new ArrayList<>();
    public ArrayList<TagBean> tags = new ArrayList<>();
    public int questionId;
    public int subjectId;
    public String stageName = "";
    public String subjectName = "";
    /**
     * Starts at 1, which matches the id of the first tag. That tag is the one built preselected.
     */
    public int selectedTagId = 1;
    public String errorType = "QUES_BODY_ERROR";

    public FeedbackActivity() {
        final class PhotoAdapterFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Hands the activity's own photos list to the adapter instead of a copy, so later
                // additions appear once the adapter is notified.
                return new FeedbackPhotoAdapter(FeedbackActivity.this.photos, true);
            }

            public PhotoAdapterFactory() {
                super(0);
            }
        }
        photoAdapterLazy = LazyKt.lazy(new PhotoAdapterFactory());
        final class TagAdapterFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                FeedbackActivity activity = FeedbackActivity.this;
                // The listener is given the activity so that tag taps can update its selection
                // state.
                return new TagAdapter(activity.tags, new TagSelectListener(activity));
            }

            public TagAdapterFactory() {
                super(0);
            }
        }
        tagAdapterLazy = LazyKt.lazy(new TagAdapterFactory());
        final class ViewModelFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // The view model is looked up against this activity, so every observer below
                // shares one instance.
                return (AppViewModel) ViewModelLookup.of(FeedbackActivity.this).get(AppViewModel.class);
            }

            public ViewModelFactory() {
                super(0);
            }
        }
        viewModelLazy = LazyKt.lazy(new ViewModelFactory());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_template_feedback;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        ((CommonToolbar) findViewById(R.id.template_feed_toolbar)).setRightButton("\u5956\u52b1\u8bf4\u660e", 2131099774, new FeedbackClickListener(this, 1));
        SpannableString hint = new SpannableString("\u8bf7\u8f93\u5165\u95ee\u9898\u63cf\u8ff0\u2026");
        // The 14 is in density-independent units because of the true flag. The span covers the
        // whole hint from index 0 to its length.
        hint.setSpan(new AbsoluteSizeSpan(14, true), 0, hint.length(), 33);
        ((EditText) findViewById(R.id.textView_feedback)).setHint(new SpannableString(hint));
        ((EditText) findViewById(R.id.textView_feedback)).setHintTextColor(getResources().getColor(R.color.gray_3487));
        int questionId = this.questionId;
        CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.template_feed_toolbar);
        // Zero, the default when the extra is missing, and negative ids both fall through to the
        // suggestion mode.
        if (questionId > 0) {
            // question error report: show the tag list and question details
            toolbar.setTitleWithColor("\u8bd5\u9898\u7ea0\u9519", 2131099766);
            // This replaces the field with a new list. It works only because the lazy tag adapter
            // is first read further down, after the list is filled.
            tags = new ArrayList<>();
            // Tag ids come from these strings (1, 2, 3, 5, 9), not from list positions. Only this
            // first tag starts out selected.
            TagBean bodyTag = new TagBean("1", "\u9898\u5e72", true);
            TagBean answerTag = new TagBean("2", "\u7b54\u6848", false);
            TagBean analysisTag = new TagBean("3", "\u89e3\u6790", false);
            TagBean knowledgeTag = new TagBean("5", "\u77e5\u8bc6\u70b9/\u96be\u5ea6", false);
            TagBean otherTag = new TagBean("9", "\u5176\u4ed6", false);
            tags.add(bodyTag);
            tags.add(answerTag);
            tags.add(analysisTag);
            tags.add(knowledgeTag);
            tags.add(otherTag);
            ((LinearLayout) findViewById(R.id.linearLayout_tags)).setVisibility(0);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
            manager.u(0);
            manager.v(1);
            if (manager.c != 0) {
                manager.c = 0;
                manager.requestLayout();
            }
            ((RecyclerView) findViewById(R.id.recycler_tags)).setLayoutManager(manager);
            ((RecyclerView) findViewById(R.id.recycler_tags)).setAdapter((TagAdapter) tagAdapterLazy.getValue());
            ((TextView) findViewById(R.id.textView_question_id)).setText(Checks.stringPlus("\u8bd5\u9898ID\uff1a", Integer.valueOf(this.questionId)));
            ((TextView) findViewById(R.id.textView_stage))
                    .setText(StringBuilderFactory.create("\u5b66\u79d1\u5b66\u6bb5\uff1a").append(stageName).append(subjectName).toString());
        } else {
            toolbar.setTitleWithColor("\u4ea7\u54c1\u5efa\u8bae", 2131099766);
            ((LinearLayout) findViewById(R.id.linearLayout_tags)).setVisibility(8);
        }
        ((RecyclerView) findViewById(R.id.recycler_photos)).setLayoutManager(new GridLayoutManager(this, 3));
        // Placeholder entry. The marker url and item type 1 set it apart from real photo entries
        // in the adapter.
        FeedbackPhotoBean addIcon = new FeedbackPhotoBean(null, 0, false, 0, 15, null);
        addIcon.setUrl("PHOTO_ADD_ICON");
        addIcon.setItemType(1);
        photos.add(addIcon);
        ((RecyclerView) findViewById(R.id.recycler_photos)).setAdapter(getPhotoAdapter());
    }

    @Override
    public void initData() {
        // Must be read before initListeners runs, because that method picks the mode from this
        // value.
        questionId = getIntent().getIntExtra("QUESTION_ID", 0);
        subjectId = getIntent().getIntExtra("subject_id", 0);
        // look up the names of the stage and subject the feedback belongs to
        for (StageBean stage : MainApplication.COMPANION.getInstance().stageList) {
            Iterable subjects = stage.getSubjects();
            SubjectBean subject = null;
            if (subjects != null) {
                for (Object item : subjects) {
                    // Subject ids are stored as strings, so the int is converted before comparing;
                    // for example, subjectId 7 matches id "7". Only the first match within a stage
                    // is taken.
                    if (Checks.areEqual(((SubjectBean) item).getId(), String.valueOf(subjectId))) {
                        subject = (SubjectBean) item;
                        break;
                    }
                }
            }
            // The outer loop does not stop at a match, so if several stages hold the subject, the
            // last one wins. With no match, both names stay empty.
            if (subject != null) {
                subjectName = subject.getName();
                stageName = stage.getStageName();
            }
        }
        ((EditText) findViewById(R.id.textView_feedback)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((TextView) FeedbackActivity.this.findViewById(2131296644))
                        .setText(((EditText) FeedbackActivity.this.findViewById(R.id.textView_feedback)).getText().length() + "/200");
                TextView view;
                Resources resources;
                int drawableId;
                // At 15 characters or more the submit button gets one background; at 14 or fewer
                // it gets the other.
                if (((EditText) FeedbackActivity.this.findViewById(R.id.textView_feedback)).getText().length() > 14) {
                    view = (TextView) FeedbackActivity.this.findViewById(R.id.textView_feedback_submit);
                    resources = FeedbackActivity.this.getResources();
                    drawableId = 2131230841;
                } else {
                    view = (TextView) FeedbackActivity.this.findViewById(R.id.textView_feedback_submit);
                    resources = FeedbackActivity.this.getResources();
                    drawableId = 2131230842;
                }
                view.setBackground(resources.getDrawable(drawableId));
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        // Child clicks inside photo cells, such as the add placeholder, are sent to this
        // activity's handler.
        getPhotoAdapter().itemChildClickListener = new ItemChildClickListener(this);
        // One callback class serves all three streams, and the second argument (0, 1, 2) tells it
        // which of submit result, error or upload result it is handling. Because the activity is
        // passed as lifecycle owner, updates arrive only while it is active.
        getViewModel().submitResultData.observe(this, new FeedbackResultCallback(this, 0));
        getViewModel().errorData.observe(this, new FeedbackResultCallback(this, 1));
        getViewModel().uploadResultData.observe(this, new FeedbackResultCallback(this, 2));
        ((TextView) findViewById(R.id.textView_feedback_submit)).setOnClickListener(new FeedbackClickListener(this, 0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK (-1) is handled; cancelled picks and other requests
        // are ignored.
        if (requestCode == 1 && resultCode == -1) {
            // The loading state is shown before the extra is read, so it also appears when no list
            // comes back.
            showLoading();
            ArrayList<String> list;
            if (data == null) {
                list = null;
            } else {
                list = data.getStringArrayListExtra("selectItems");
            }
            if (list != null) {
                Iterator<String> iterator = list.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    String path = iterator.next();
                    int nextIndex = index + 1;
                    // Guards the running index against int overflow before it is used.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    File file = new File(path);
                    // Marks only the final path. For three picked paths, only index 2 gives true,
                    // and that flag is passed to its UploadCallback.
                    boolean isLast = index == list.size() - 1;
                    File dir = TempDirectory.cacheDir;
                    // compress each picked image into the cache directory before uploading
                    if (dir.isDirectory() || dir.mkdirs()) {
                        // Each image gets its own builder, its own source stream and its own
                        // callback, so every compressed file is reported on its own.
                        ImageCompressor.Builder builder = new ImageCompressor.Builder(this);
                        builder.streamProviders.add(new FileStreamProvider(builder, file));
                        builder.minSizeKb = 128;
                        builder.targetDir = dir.getAbsolutePath();
                        builder.listener = new UploadCallback(this, isLast);
                        builder.launch();
                    }
                    index = nextIndex;
                }
            }
        }
    }

    /**
     * The first call builds the adapter over the photos list, and later calls return that same
     * instance.
     */
    public final FeedbackPhotoAdapter getPhotoAdapter() {
        return (FeedbackPhotoAdapter) photoAdapterLazy.getValue();
    }

    /**
     * The view model is created on first use, which happens when initData registers the observers.
     */
    public final AppViewModel getViewModel() {
        return (AppViewModel) viewModelLazy.getValue();
    }
}
