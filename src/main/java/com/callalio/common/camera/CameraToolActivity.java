/*
 * Runs a portrait camera screen that photographs or picks images, compresses and uploads each one,
 * and shows them as a horizontal strip of thumbnails with their recognition status. A shutter tap
 * goes through takePhoto to pictureCallback, which saves the photo, appends a PROCESSING bean to
 * scanBeans and calls uploadImage with slot 0. Images chosen in the picker come back through
 * onActivityResult and use slots 1 onward. uploadImage compresses with Luban and posts the server
 * reply into one of ten view-model LiveData, each watched by an observer registered in initView.
 * The adapter's convert drops finished ids from pendingIds and runs a five-second Timer while ids
 * remain, and mHandler's message 1 queries the results of those ids.
 */
package com.callalio.common.camera;

import app.callback.CallbackDispatcher2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.sobot.chat.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.R;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.ScanResultBean;
import com.callalio.common.bean.SheetScanProgressBean;
import com.callalio.common.view.CommonToolbar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.compose.util.ComposeUtils;

import app.settings.GlobalConfig;

import app.repository.CommonRepository;

import api2.ApiService;

import app.playback.GlideImageLoader2;

import app.util8.MediaManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import network.ApiCall;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import app.scan.observer.ScanImageObserver;
import app.scan.observer.ScanUploadObserver;
import app.scan.observer.ResultObserver;
import app.scan.observer.StatusObserver;
import app.scan.observer.NoopObserver;
import app.scan.observer.ProgressObserver;
import app.scan.observer.LoginNavigationObserver;
import app.scan.observer.LoginResultObserver;
import observer.FailureSoundListener;

import com.tbruyelle.rxpermissions2.RxPermissions;

import network.RequestHelper;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.viewmodel.ApiViewModel;

/**
 * Uses camera, surfaceHolder, photoFile, outputFile and toolActivity without declaring them, so
 * they come from CameraBaseActivity. It registers itself as the preview surface's holder callback
 * in initView.
 */
public class CameraToolActivity extends CameraBaseActivity implements SurfaceHolder.Callback {
    // upload slot used for photos taken with the camera
    public static final int startPictures = 0;
    // first index, read (not used) by the scan observers
    public static final int INITIAL_INDEX = 0;

    /**
     * Scoped to this activity by ViewModelProviders in initView. Every upload, the polling call
     * and the error messages go through its repository and LiveData fields.
     */
    public ApiViewModel viewModel;

    public CommonToolbar toolbar;

    public SurfaceView previewSurface;

    public ImageView captureButton;
    public ImageView pickImageButton;
    public ImageView backButton;
    public RecyclerView thumbnailList;


    /**
     * Holds the last parameters that focusContinuously read and wrote back; nothing else in this
     * class reads it.
     */
    public Camera.Parameters parameters;

    /**
     * Backing list handed to the thumbnail adapter, so a new thumbnail appears only after a bean
     * is added here and notifyDataSetChanged is called. Camera shots and picked images both append
     * to it.
     */
    public ArrayList<SheetScanProgressBean> scanBeans = new ArrayList<>();

    /**
     * Holds paths of camera shots only. onDestroy deletes these files, so picked gallery images,
     * which are never added here, are left on disk.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Camera shots add the bare file name here, while picked images add the full path the picker
     * returned.
     */
    public ArrayList<String> imageNames = new ArrayList<>();
    /**
     * Recognition ids still being polled. The poll joins them without duplicates, and convert
     * removes an id once its bean leaves PROCESSING. convert stops the timer when the list is
     * empty.
     */
    public ArrayList<String> pendingIds = new ArrayList<>();
    /**
     * reportFailure plays its sound only for ids in this list; a failed id not listed here is
     * shown without sound.
     */
    public ArrayList<String> reportedIds = new ArrayList<>();

    public BaseQuickAdapter thumbnailAdapter;
    /**
     * True while a poll task is scheduled on timer; it keeps repeated convert calls from
     * scheduling a second periodic task.
     */
    public boolean isStart = false;
    /**
     * Created lazily when polling starts and set back to null on cancel, because a cancelled
     * java.util.Timer cannot accept new tasks.
     */
    public Timer timer = null;

    /**
     * Read from the homeworkId extra in onCreate. The value "0" keeps the homeworkId field out of
     * uploads. It must not be null when a compression finishes, since equals is called on it.
     */
    public String paperId = "";
    /**
     * Cleared on each shutter tap, so further taps do nothing until it is set true again.
     */
    public Boolean captureEnabled = Boolean.TRUE;

    /**
     * Only message 1 is handled: it asks the server for the current results of every pending id,
     * delivered into scanResultsLiveData. The no-argument Handler binds to the looper of the
     * thread creating the activity, so handleMessage runs there whatever thread sends the message.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Duplicates are dropped through a HashSet, so the query does not keep
                    // insertion order. Example: pendingIds ["7", "9", "7"] gives "7,9" or "9,7".
                    // An empty list sends an empty string.
                    HashSet<String> hashSet = new HashSet<>(pendingIds);
                    List<String> uniqueIds = new ArrayList<>(hashSet);
                    String ids = "";
                    if (uniqueIds.size() > 0) {
                        StringBuilder content = new StringBuilder();
                        for (int i = 0; i < uniqueIds.size(); i++) {
                            if (i < uniqueIds.size() - 1) {
                                content.append(uniqueIds.get(i) + ",");
                            } else {
                                content.append(uniqueIds.get(i));
                            }
                        }
                        ids = content.toString();
                    }

                    // Each link is null-checked. If the repository, service or call is missing,
                    // the tick sends nothing.
                    CommonRepository repository = viewModel.repository;
                    if (repository != null) {
                        ApiService apiService = repository.apiService;
                        if (apiService != null) {
                            ApiCall<RetrofitBaseBean<List<ScanResultBean>>> call = apiService.getScanResults(ids);
                            if (call != null) {
                                RequestHelper.enqueue(viewModel.scanResultsLiveData, call);
                            }
                        }
                    }

                    break;
            }
        }
    };

    /** mHandler, under the name PollTask posts its tick to. */
    public final Handler refreshHandler = mHandler;

    /** The thumbnails' adapter, each with its scan's progress; PollTask reaches the screen through it. */
    public abstract static class ProgressAdapter extends BaseQuickAdapter {
        public final CameraToolActivity activity;

        public ProgressAdapter(CameraToolActivity activity, int layoutResId, List data) {
            super(layoutResId, data);
            this.activity = activity;
        }
    }

    public static void startForHomework(Context context, String paperId, String recordId) {
        Intent intent = new Intent();
        intent.setClass(context, CameraToolActivity.class);
        intent.putExtra("homeworkId", paperId);
        intent.putExtra("homeworkName", recordId);
        context.startActivity(intent);
    }

    /** The same start as startForHomework, as the scan list's camera button calls it. */
    public static void launch(Context context, String paperId, String recordId) {
        startForHomework(context, paperId, recordId);
    }

    /** initPreviewSurface, as onCreate calls it. */
    public final void addSurfaceCallback(SurfaceView surfaceView, SurfaceHolder.Callback callback) {
        initPreviewSurface(surfaceView, callback);
    }

    @Override
    public final int getLayoutId2() {
        return R.layout.activity_camera_tool2;
    }

    @Override
    public final void initView() {
        // The view model must exist before any observer below is registered and before any camera
        // callback uploads.
        viewModel = ViewModelProviders.of(this).get(ApiViewModel.class);
        // toolActivity is the context used by the thumbnail image loader, the broadcasts and the
        // error toast.
        toolActivity = this;
        previewSurface = findViewById(R.id.surface);
        // Posting defers opening the camera until the surface view is attached, after the rest of
        // initView has run.
        previewSurface.post(new Runnable() {
            @Override
            public void run() {
                camera = openCamera();
                startPreview(camera, surfaceHolder);
            }
        });

        captureButton = findViewById(R.id.shutter_button);
        pickImageButton = findViewById(R.id.pick_image_button);
        backButton = findViewById(R.id.shutter_back);
        thumbnailList = findViewById(R.id.thumbnails);
        toolbar = findViewById(R.id.common_toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailList.setLayoutManager(layoutManager);
        // convert runs for each bound row. Besides drawing the row, it prunes pendingIds and
        // starts or stops the five-second poll.
        thumbnailAdapter = new ProgressAdapter(this, R.layout.item_scan_thumbnail, scanBeans) {
            @Override
            public final void convert(BaseViewHolder holder, Object item) {
                SheetScanProgressBean bean = (SheetScanProgressBean) item;
                // Child views are looked up by numeric resource ids, which must exist in
                // item_scan_thumbnail.
                ImageView thumbnail = (ImageView) holder.getView(2131297027);
                TextView indexText = (TextView) holder.getView(2131297855);
                TextView statusIcon = (TextView) holder.getView(2131297862);
                TextView statusText = (TextView) holder.getView(2131297863);
                // Shows a 1-based index, so the first thumbnail reads 1.
                indexText.setText(String.valueOf(holder.getLayoutPosition() + 1));
                CameraToolActivity activity = toolActivity;
                // Loads the bean's image with 20-pixel rounded corners, no placeholder and an
                // error drawable if loading fails. The load is skipped when toolActivity is null.
                if (activity != null) {
                    ((RequestBuilder) Glide.with((Context) activity).asDrawable().load(bean.getImgUrl())
                            .apply(new RequestOptions().placeholder(null).error(2131231514))
                            .transform(new RoundedCorners(20))).into(thumbnail);
                }
                // A null status throws here, so every bean needs a status string; beans created in
                // this class start as PROCESSING.
                if (bean.getStatus().equals("PROCESSING")) {
                    statusIcon.setText("...");
                } else {
                    boolean success = bean.getStatus().equals("SUCCESS");
                    String label = "识别成功";
                    if (success) {
                        statusIcon.setBackground(getResources().getDrawable(2131231311));
                        statusText.setText("识别成功");
                        statusIcon.setText("");
                    } else if (bean.getStatus().equals("FAIL")) {
                        statusIcon.setBackground(getResources().getDrawable(2131231308));
                        statusText.setText("识别失败");
                        statusIcon.setText("");
                        // A failed row may play the failure sound, gated by reportedIds. The call
                        // repeats on every rebind of that row.
                        reportFailure(CameraToolActivity.this, String.valueOf(bean.getRecognitionId()));
                    } else {
                        statusIcon.setBackground(getResources().getDrawable(2131231164));
                        String status = bean.getStatus();
                        switch (status) {
                            case "SUCCESS":
                                break;
                            case "FAIL":
                                label = "识别失败";
                                break;
                            case "FAIL_REPEATED":
                                label = "重复提交";
                                break;
                            case "FAIL_INFO_UNMATCH":
                                label = "姓名/学号异常";
                                break;
                            case "FAIL_OTHER":
                                label = "识别异常";
                                break;
                            default:
                                label = "";
                                break;
                        }
                        statusText.setText(label);
                        statusIcon.setText("");
                        reportFailure(CameraToolActivity.this, String.valueOf(bean.getRecognitionId()));
                    }
                }
                // Removes every copy of this bean's id once its status is final. Example:
                // recognitionId 42 with status SUCCESS removes all "42" entries, while status
                // PROCESSING keeps them being polled.
                if (!pendingIds.isEmpty()) {
                    Iterator<String> iterator = pendingIds.iterator();
                    while (iterator.hasNext()) {
                        String id = iterator.next();
                        if (!bean.getStatus().equals("PROCESSING") && id.equals(String.valueOf(bean.getRecognitionId()))) {
                            iterator.remove();
                        }
                    }
                }
                // Polling starts on the first bind that sees pending ids: one task runs at once
                // and then every 5000 ms.
                if (!pendingIds.isEmpty()) {
                    if (timer == null) {
                        timer = new Timer();
                    }
                    if (!isStart) {
                        isStart = true;
                        timer.schedule(new StatusPollTask(this), 0L, 5000L);
                    }
                }
                // When the last pending id is gone, the timer is cancelled and dropped, so a later
                // pending id creates a fresh Timer.
                if (pendingIds.isEmpty()) {
                    if (isStart && timer != null) {
                        isStart = false;
                        timer.cancel();
                        timer = null;
                    }
                }
            }
        };
        thumbnailList.setAdapter(thumbnailAdapter);
        // Upload slots 0 to 9 in uploadImage post into uploadImageLiveData through
        // uploadImageLiveData10, in that order. Each is observed here for this activity's
        // lifecycle. Slot 0 is the camera shot; slots 1 to 9 are picked images by position.
        viewModel.uploadImageLiveData.observe(this, new ScanImageObserver(this, 0));
        viewModel.uploadImageLiveData2.observe(this, new ResultObserver(this, 0));
        viewModel.uploadImageLiveData3.observe(this, new StatusObserver(this, 0));
        viewModel.uploadImageLiveData4.observe(this, new ScanUploadObserver(this, 0));
        viewModel.uploadImageLiveData5.observe(this, new ScanImageObserver(this, 1));
        viewModel.uploadImageLiveData6.observe(this, new LoginNavigationObserver(this, 1));
        viewModel.uploadImageLiveData7.observe(this, new LoginResultObserver(this, 0));
        viewModel.uploadImageLiveData8.observe(this, new ResultObserver(this, 1));
        viewModel.uploadImageLiveData9.observe(this, new StatusObserver(this, 1));
        viewModel.uploadImageLiveData10.observe(this, new ScanUploadObserver(this, 1));
        // Results of the handler's getScanResults call arrive here.
        viewModel
                .scanResultsLiveData
                .observe(this, new LoginNavigationObserver(this, 0));
        viewModel.logLiveData.observe(this, NoopObserver.instance);
        previewSurface.setOnClickListener(clickListener);
        // Registers this activity as the holder callback, so surfaceCreated, surfaceChanged and
        // surfaceDestroyed below drive the preview and the camera release.
        addSurfaceCallback(previewSurface, this);
        captureButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        pickImageButton.setOnClickListener(clickListener);
    }

    /**
     * One listener handles all four views by id, and every click is first passed to the autotrack
     * helper.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DataAutoTrackHelper.trackViewOnClick(v);
            int id = v.getId();
            if (id == R.id.surface) {
                // Tapping the preview switches the camera to continuous focus and triggers a focus
                // run.
                focusContinuously(CameraToolActivity.this);
            } else if (id == R.id.shutter_button) {
                // Guards against a second capture while one is in flight; pictureCallback receives
                // the image bytes.
                if (captureEnabled) {
                    captureEnabled = Boolean.FALSE;
                    takePhoto(pictureCallback, previewSurface);
                }
            } else if (id == R.id.shutter_back) {
                // Tells listeners in the same process that the camera screen is closing, then
                // finishes it.
                Intent intentBroad = new Intent("camera_back_to_answer_sheet_detail");
                LocalBroadcastManager.getInstance(toolActivity).sendBroadcast(intentBroad);
                finish();
            } else if (id == R.id.pick_image_button) {
                ComposeUtils.getInstance();
                // The picker reads these settings from a shared singleton, so they must be set
                // before it starts. Any later picker launch sees them unless it overwrites them.
                GlobalConfig.getInstance().title = "图片";
                GlobalConfig.getInstance().multiSelect = false;
                GlobalConfig.getInstance().previewEnabled = true;
                GlobalConfig.getInstance().rotateEnabled = false;
                GlobalConfig.getInstance().showCamera = true;
                GlobalConfig.getInstance().maxSelectCount = 9;
                GlobalConfig.getInstance().imageLoader = new GlideImageLoader2();
                // Request code 1 is the code onActivityResult acts on.
                startActivityForResult(new Intent(CameraToolActivity.this, ImagePickerActivity.class), 1);
            }
        }
    };
    /**
     * Runs after a capture. It writes the bytes to photoFile, tells the media scanner about it and
     * adds a PROCESSING thumbnail. It then uploads the photo in slot 0, restarts the preview and
     * points photoFile at a new path for the next shot.
     */
    public Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            FileOutputStream fos = null;
            String e;
            try {
                // Makes sure the Camera folder under the app's files directory exists.
                e = getApplicationContext().getFilesDir().getAbsolutePath() + "/Camera";
                File file = new File(e);
                if (!file.exists()) {
                    file.mkdirs();
                }
                try {
                    // Any write failure is rethrown as IOException, so the outer handler reports
                    // it and restarts the preview. The stream is closed in every case.
                    fos = new FileOutputStream(photoFile);
                    fos.write(data);
                } catch (Exception e3) {
                    e3.printStackTrace();
                    throw new IOException(e3);
                } finally {
                    if (null != fos) {
                        fos.close();
                    }
                }

                // The file URI is broadcast for media scanning and then turned back into a File
                // for outputFile.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(photoFile);
                intent.setData(uri);
                toolActivity.sendBroadcast(intent);
                try {
                    outputFile = new File(new URI(uri.toString()));
                } catch (URISyntaxException e2) {
                    e2.printStackTrace();
                }
                // New shots start as PROCESSING, so convert shows them as in progress.
                SheetScanProgressBean photoInfoFile = new SheetScanProgressBean("PROCESSING", 0, outputFile.getName());
                photoInfoFile.setImgUrl(outputFile.getAbsolutePath());
                imagePaths.add(outputFile.getAbsolutePath());
                scanBeans.add(photoInfoFile);
                thumbnailAdapter.notifyDataSetChanged();
                imageNames.add(outputFile.getName());
                uploadImage(outputFile, startPictures);
                // The camera preview stops after a picture is taken, so it is restarted here for
                // the next shot.
                startPreview(CameraToolActivity.this.camera, surfaceHolder);
                photoFile = new File(getPhotoPath());
            } catch (FileNotFoundException e22) {
                // On failure the error text goes to the view model and the preview is restarted,
                // so the screen does not stay on the captured frame.
                viewModel.submitMessage(e22.getMessage());
                startPreview(CameraToolActivity.this.camera, surfaceHolder);
                e22.printStackTrace();
            } catch (IOException e222) {
                viewModel.submitMessage(e222.getMessage());
                startPreview(CameraToolActivity.this.camera, surfaceHolder);
                e222.printStackTrace();
            }
        }
    };

    /**
     * Compresses the file with Luban into the compress directory, then uploads it as multipart
     * form data. type selects the target LiveData: values 0 to 9 map to uploadImageLiveData
     * through uploadImageLiveData10. Other values compress but send nothing.
     */
    public final void uploadImage(File path, int type) {
        File saveDir = androidx.lifecycle.DirectoryHelper.getCompressDir(this);
        // If the directory cannot be created, the method returns quietly: nothing is uploaded and
        // the row keeps its PROCESSING status.
        if (!saveDir.isDirectory() && !saveDir.mkdirs()) {
            return;
        }
        Luban.Builder builder = Luban.with(this);
        builder.load(path);
        // Files below the 128 KB threshold are passed through without compression.
        builder.ignoreBy(128);
        builder.setTargetDir(saveDir.getAbsolutePath());
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // The compressed file becomes the single part named file; part(0) below takes it
                // back out of the built body.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                bodyBuilder.addFormDataPart("file", file.getName(), requestFile);
                bodyBuilder.setType(MultipartBody.FORM);
                MultipartBody multipartBody = bodyBuilder.build();
                HashMap<String, RequestBody> map = new HashMap<>();
                RequestBody requestFile2 = RequestBody.create(MediaType.parse("multipart/form-data"), paperId);
                // With paperId "0" the homeworkId field is omitted; any other value, including an
                // empty string, is sent.
                if (!paperId.equals("0")) {
                    map.put("homeworkId", requestFile2);
                }
                // fileId carries the name of the original, uncompressed file rather than the
                // compressed one. For camera shots this matches the name stored on the thumbnail
                // bean.
                RequestBody requestFile3 = RequestBody.create(MediaType.parse("multipart/form-data"), path.getName());
                map.put("fileId", requestFile3);
                // Example: the third picked image arrives with type 3 and posts into
                // uploadImageLiveData4, which ScanUploadObserver(this, 0) observes.
                switch (type) {
                    case startPictures: {
                        MultipartBody.Part part = multipartBody.part(0);
                        CommonRepository repository = viewModel.repository;
                        if (repository != null) {
                            repository.uploadImage(part, map, viewModel.uploadImageLiveData);
                        }
                        break;
                    }
                    case 1: {
                        MultipartBody.Part part = multipartBody.part(0);
                        CommonRepository repository = viewModel.repository;
                        if (repository != null) {
                            repository.uploadImage(part, map, viewModel.uploadImageLiveData2);
                        }
                        break;
                    }
                    case 2: {
                        MultipartBody.Part part = multipartBody.part(0);
                        CommonRepository repository = viewModel.repository;
                        if (repository != null) {
                            repository.uploadImage(part, map, viewModel.uploadImageLiveData3);
                        }
                        break;
                    }
                    case 3: {
                        MultipartBody.Part part = multipartBody.part(0);
                        CommonRepository repository = viewModel.repository;
                        if (repository != null) {
                            repository.uploadImage(part, map, viewModel.uploadImageLiveData4);
                        }
                        break;
                    }
                    case 4: {
                        MultipartBody.Part part = multipartBody.part(0);
                        CommonRepository repository = viewModel.repository;
                        if (repository != null) {
                            repository.uploadImage(part, map, viewModel.uploadImageLiveData5);
                        }
                        break;
                    }
                    case 5: {
                        MultipartBody.Part part = multipartBody.part(0);
                        CommonRepository repository = viewModel.repository;
                        if (repository != null) {
                            repository.uploadImage(part, map, viewModel.uploadImageLiveData6);
                        }
                        break;
                    }
                    case 6: {
                        MultipartBody.Part part = multipartBody.part(0);
                        CommonRepository repository = viewModel.repository;
                        if (repository != null) {
                            repository.uploadImage(part, map, viewModel.uploadImageLiveData7);
                        }
                        break;
                    }
                    case 7: {
                        MultipartBody.Part part = multipartBody.part(0);
                        CommonRepository repository = viewModel.repository;
                        if (repository != null) {
                            repository.uploadImage(part, map, viewModel.uploadImageLiveData8);
                        }
                        break;
                    }
                    case 8: {
                        MultipartBody.Part part = multipartBody.part(0);
                        CommonRepository repository = viewModel.repository;
                        if (repository != null) {
                            repository.uploadImage(part, map, viewModel.uploadImageLiveData9);
                        }
                        break;
                    }
                    case 9: {
                        MultipartBody.Part part = multipartBody.part(0);
                        CommonRepository repository = viewModel.repository;
                        if (repository != null) {
                            repository.uploadImage(part, map, viewModel.uploadImageLiveData10);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable th) {
                th.printStackTrace();
                ToastUtil.showToast(toolActivity, "提交失败，请重试");
            }
        });
        // Compression runs asynchronously, and the listener above receives the result.
        builder.launch();
    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void initData() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        paperId = intent.getStringExtra("homeworkId");
        String recordId = intent.getStringExtra("homeworkName");
        // toolbar is assigned only in initView, so super.onCreate must have run initView before
        // this line. recordId comes from the homeworkName extra.
        toolbar.setTitle(recordId);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Permissions are requested only while no camera is open; the results go to
        // CallbackDispatcher2 with code 1.
        if (null == camera) {
            RxPermissions groupRequest = new RxPermissions(this);
            groupRequest.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                    .subscribe(new CallbackDispatcher2(this, 1));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Starts the preview with whatever camera is currently held.
        startPreview(camera, surfaceHolder);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int k, int l) {
        // camera must be open here or this throws. After a successful focus run, the one-shot
        // focus is cancelled and continuous focus is switched on. The preview is restarted so it
        // follows the changed surface.
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    try {
                        camera.cancelAutoFocus();
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                    }
                    focusContinuously(CameraToolActivity.this);
                }
            }
        });
        camera.stopPreview();
        startPreview(camera, surfaceHolder);
    }


    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        releaseCamera();
    }

    /**
     * Reads the current parameters, switches to continuous-picture focus and writes them back,
     * then starts a focus run whose callback is a ProgressObserver. The camera must be open.
     */
    public static void focusContinuously(CameraToolActivity activity) {
        //连续聚焦
        activity.parameters = activity.camera.getParameters();
        activity.parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        activity.camera.setParameters(activity.parameters);
        activity.camera.autoFocus(new ProgressObserver(activity));
    }

    public static void reportFailure(CameraToolActivity activity, String recognitionId) {
        // The sound plays only for ids already in reportedIds; other ids return with no effect.
        if (activity.reportedIds.contains(recognitionId)) {
            MediaManager.play(activity.getResources().openRawResourceFd(R.raw.voice_cyyzdydae_1), new FailureSoundListener(activity, recognitionId));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here stops further poll tasks from being run after the activity is
        // gone.
        this.isStart = false;
        if (null != this.timer) {
            this.timer.cancel();
            this.timer = null;
        }
        // Only camera shots are deleted, and paths that no longer exist are skipped.
        for (String path : imagePaths) {
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }
            file.delete();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent data) {
        super.onActivityResult(i, i2, data);
        // A successful result for request 17 is skipped, and only request 1, the image picker, is
        // processed.
        if (RESULT_OK != i2 || i != 17) {
            // Handles the picker's result; data and its selectItems list must be non-null here.
            // Each selected path becomes a PROCESSING bean, and the list scrolls to the last one.
            // Each file is then uploaded with its 1-based position as its slot.
            if (i == 1 && i2 == RESULT_OK) {
                // 获取返回的图片列表
                List<String> mResults = data.getStringArrayListExtra("selectItems");
                ArrayList<File> pictureResults = new ArrayList<>();
                for (String path : mResults) {
                    File pictureResult = new File(path);
                    pictureResults.add(pictureResult);
                    SheetScanProgressBean photoInfoFile = new SheetScanProgressBean("PROCESSING", 0, pictureResult.getName());
                    photoInfoFile.setImgUrl(path);
                    scanBeans.add(photoInfoFile);
                }
                thumbnailAdapter.notifyDataSetChanged();
                LinearLayoutManager manager = ((LinearLayoutManager) thumbnailList.getLayoutManager());
                // Scrolls so the newest thumbnail sits at the start of the row; with five beans it
                // scrolls to position 4.
                int position = scanBeans.size() - 1;
                int offset = 0;
                manager.scrollToPositionWithOffset(position, offset);
                // Example: picking two images uploads the first with type 1 and the second with
                // type 2, reaching uploadImageLiveData2 and uploadImageLiveData3. A position above
                // 9 falls to the default branch and is not uploaded.
                for (int a = 1; a <= pictureResults.size(); a++) {
                    imageNames.add(mResults.get(a - 1));
                    uploadImage(pictureResults.get(a - 1), a);
                }
            }
        }
    }

}
