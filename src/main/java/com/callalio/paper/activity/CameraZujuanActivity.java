/*
 * Runs a camera screen for building papers from photos. It opens the camera on a SurfaceView and
 * keeps the on-screen controls turned to match the device orientation. Album picks and photos
 * passed to showPhoto go to CameraZujuanCrop1Activity under request code 4198. When the crop comes
 * back, onActivityResult turns portrait crops by pickRotation, compresses the file with Luban and
 * starts a request whose answer lands on the view model's stringLiveData, which initData observes.
 * onStart checks the camera permission; a granted permission sets cameraPermissionPending, which
 * isSkipPermission reads before it calls startPreview.
 */
package com.callalio.paper.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.paper.R;

import app.paper.callback.CameraFocusCallback;
import app.paper.callback.CameraPermissionRequestAction;
import app.paper.callback.CameraZujuanCallback;
import app.paper.callback.CameraZujuanClickListener;
import app.paper.callback.CameraZujuanFinishAction;
import app.paper.callback.PhotoSearchClickListener;
import app.paper.callback.PictureSaveCallback;
import app.camera.BaseCameraActivity;
import app.common.ImageRotator;
import common.StoragePermissionConsumer;
import app.dialog.ConfirmDialog;
import app.elite.EliteViewModel;
import app.homework.HomeworkTouchListener;
import app.paper.repository.PaperRepository;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lifecycle.LiveResult;
import lifecycle.ViewModelLookup;
import main.RxHandlers;
import network.RequestHelper;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import app.support.DensityUtils;
import app.support.PrefsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/paper/CameraZujuanActivity")
public final class CameraZujuanActivity extends BaseCameraActivity implements SurfaceHolder.Callback {
  public static final Companion Companion = new Companion();
  public final Lazy viewModel$delegate;
  public final Lazy helper$delegate;
  /**
   * The file of the current photo: imageFile after capture, then the file ImageRotator returned
   * (or the crop itself), then Luban's compressed output.
   */
  public File photoFile;
  public Camera.Parameters cameraParameters;
  /**
   * True once startPreview has done its one-time setup; surfaceDestroyed clears it so the next
   * startPreview repeats that setup.
   */
  public boolean previewInitialized;
  public OrientationEventListener orientationListener;
  public String selectedPath;
  /**
   * Set in onStart when the camera permission is already granted; isSkipPermission then starts the
   * preview.
   */
  public boolean cameraPermissionPending;
  /**
   * Device orientation snapped to 0, 90 or 270 by the orientation listener; the starting 360
   * matches none of these, so the first known reading always snaps and animates.
   */
  public int rotation = 360;
  /**
   * Rotation saved when an album image is picked, or set through setPreviousSource; a portrait
   * crop is turned by 90 when it is 90 and by -90 otherwise.
   */
  public int pickRotation;
  public boolean flashOn;
  /** The state in effect when the shutter fires, kept by CameraCaptureCallback as previousState. */
  public int currentState;
  public int previousState;
  /** The tab the two labels show as chosen (0 page, 1 camera), set by their taps (ViewClickDispatcher, ClickActionListener). */
  public int selectedTab;
  /** The paths of the photos taken (a landscape photo's unrotated file first). */
  public final ArrayList<String> photoPaths = new ArrayList<>();
  /** The picture callback the shutter hands to takePhoto (CameraCaptureCallback). */
  public final Lazy<Camera.PictureCallback> pictureCallback;
  public static final int $stable = 0;
  /**
   * Animates six controls over 500 ms to counter-rotate against the device. Each animation starts
   * from the tip view's present rotation, so all controls move together. Example: rotation 270
   * with the tip at 0 is a gap of 270, above 90, so the target is 360 - 270 = 90; rotation 90 with
   * the tip at 0 is a gap of 90, not above it, so the target is -90.
   */
  public static final void rotateControls(CameraZujuanActivity cameraZujuanActivity) {
    int temp = 360 - cameraZujuanActivity.rotation;
    // Turn the short way round: when the jump exceeds 90 degrees, go via 360 instead.
    float target = Math.abs(cameraZujuanActivity.rotation - ((TextView) cameraZujuanActivity.findViewById(R.id.camera_rotate_tip_view)).getRotation()) > 90f ? (float) temp : -cameraZujuanActivity.rotation;
    ObjectAnimator.ofFloat((TextView) cameraZujuanActivity.findViewById(R.id.camera_rotate_tip_view), "rotation", ((TextView) cameraZujuanActivity.findViewById(R.id.camera_rotate_tip_view)).getRotation(), target).setDuration(500L).start();
    ObjectAnimator.ofFloat((ImageButton) cameraZujuanActivity.findViewById(R.id.camera_take_image_button), "rotation", ((TextView) cameraZujuanActivity.findViewById(R.id.camera_rotate_tip_view)).getRotation(), target).setDuration(500L).start();
    ObjectAnimator.ofFloat((AppCompatImageView) cameraZujuanActivity.findViewById(R.id.camera_light_image_button), "rotation", ((TextView) cameraZujuanActivity.findViewById(R.id.camera_rotate_tip_view)).getRotation(), target).setDuration(500L).start();
    ObjectAnimator.ofFloat((ImageView) cameraZujuanActivity.findViewById(R.id.btnCross), "rotation", ((TextView) cameraZujuanActivity.findViewById(R.id.camera_rotate_tip_view)).getRotation(), target).setDuration(500L).start();
    ObjectAnimator.ofFloat((FrameLayout) cameraZujuanActivity.findViewById(R.id.camera_switch_mode_layout), "rotation", ((TextView) cameraZujuanActivity.findViewById(R.id.camera_rotate_tip_view)).getRotation(), target).setDuration(500L).start();
    ObjectAnimator.ofFloat((ImageView) cameraZujuanActivity.findViewById(R.id.camera_album_button), "rotation", ((TextView) cameraZujuanActivity.findViewById(R.id.camera_rotate_tip_view)).getRotation(), target).setDuration(500L).start();
  }
  // Sizes the placeholder view to the status bar height.
  private final void applyStatusBarHeight(View view) {
    view.setVisibility(View.VISIBLE);
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    Context context = view.getContext();
    Resources resources = context.getResources();
    int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
    // getIdentifier returns 0 when the platform has no such dimension, and the placeholder then
    // collapses to height 0.
    layoutParams.height = identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
    view.setLayoutParams(layoutParams);
  }
  public static final class Companion {
  }
  /**
   * Only wires lazy initializers; the view model and the save helper are not built until first
   * read.
   */
  public CameraZujuanActivity() {
    String.valueOf(PrefsHelper.getInt("SUBJECT_ID"));
    this.selectedPath = "";
    Function0<EliteViewModel> viewModelInitializer = new Function0<EliteViewModel>() {
      @Override
      public EliteViewModel invoke() {
        return ViewModelLookup.of(CameraZujuanActivity.this).get(EliteViewModel.class);
      }
    };
    this.viewModel$delegate = LazyKt.lazy(viewModelInitializer);
    Function0<PictureSaveCallback> helperInitializer = new Function0<PictureSaveCallback>() {
      @Override
      public PictureSaveCallback invoke() {
        return new PictureSaveCallback(CameraZujuanActivity.this);
      }
    };
    this.helper$delegate = LazyKt.lazy(helperInitializer);
    // Both fields hold the same Lazy, so the save helper and the picture callback are one
    // PictureSaveCallback instance, created on first use.
    this.pictureCallback = this.helper$delegate;
  }
  public final View findCachedViewById(int id) {
    return findViewById(id);
  }

  public final View findViewCached(int id) {
    return findViewById(id);
  }

  public final EliteViewModel getViewModel() {
    return (EliteViewModel)this.viewModel$delegate.getValue();
  }
  /**
   * Takes a photo into imageFile; the save helper (CameraCaptureCallback) writes it and opens it in
   * the crop screen.
   */
  public final void capture() {
    // imageFile is the path startPreview created, so capture records it in photoFile before
    // handing off to CameraZujuanPreviewStarter.
    photoFile = imageFile;
    new CameraZujuanPreviewStarter(this).invoke();
  }
  @Override
  public int getLayoutId() {
    return R.layout.activity_camera_zujuan;
  }
  @Override
  public void initViews() {
  }
  @Override
  public void initListeners() {
    View topSpaceView = this.findViewById(R.id.top_space_view);
    applyStatusBarHeight(topSpaceView);
    LinearLayout titleBarLayout = (LinearLayout)this.findViewById(R.id.camera_title_bar_layout);
    int color = ContextCompat.getColor(this, R.color.black_transparent);
    titleBarLayout.setBackgroundColor(color);
    ((AppCompatImageView)findViewById(R.id.camera_light_image_button)).setOnClickListener(new CameraZujuanClickListener(this, 0));
    ((ImageButton)findViewById(R.id.camera_take_image_button)).setOnClickListener(new CameraZujuanClickListener(this, 1));
    ((ImageView)findViewById(R.id.camera_album_button)).setOnClickListener(new CameraZujuanClickListener(this, 2));
    ((FrameLayout)findViewById(R.id.camera_switch_mode_layout)).setOnClickListener(PhotoSearchClickListener.INSTANCE);
    this.orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
      @Override
      public void onOrientationChanged(int degrees) {
        // Unknown, for example when the device lies flat: the current rotation is kept.
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
          return;
        }
        CameraZujuanActivity activity = CameraZujuanActivity.this;
        // Snap the device orientation to 270, 90 or 0 degrees; only animate on a change.
        if (240 <= degrees && degrees <= 299) {
          if (activity.rotation == 270) {
            return;
          }
          activity.rotation = 270;
        } else if (60 <= degrees && degrees <= 120) {
          if (activity.rotation == 90) {
            return;
          }
          activity.rotation = 90;
        } else {
          if (activity.rotation == 0) {
            return;
          }
          activity.rotation = 0;
        }
        CameraZujuanActivity.rotateControls(activity);
      }
    };

    // canDetectOrientation is false without a suitable sensor; startPreview calls enable again
    // without this check.
    if (this.orientationListener.canDetectOrientation()) {
      this.orientationListener.enable();
    } else {
      this.orientationListener.disable();
    }

    ((ImageView)this.findViewById(R.id.btnCross)).setOnClickListener(new CameraZujuanClickListener(this, 3));
  }
  @Override
  public void initData() {
    // Two observers told apart by the integers 1 and 2; stringLiveData receives the answer to the
    // request started after compression in onActivityResult.
    this.getViewModel().stringLiveData.observe(this, new CameraZujuanCallback(this, 1));
    this.getViewModel().resultLiveData.observe(this, new CameraZujuanCallback(this, 2));
  }
  /**
   * Handles request code 1, an album pick whose first selectItems entry is cropped, and 4198, the
   * crop screen started by startCrop. Other codes and results that are not OK (apart from 96) do
   * nothing.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    String path = null;
    Uri uri = null;
    if (requestCode != 1) {
      if (requestCode == 4198) {
        if (resultCode != RESULT_OK) {
          // Result code 96 carries a Throwable under the uCrop error key; when it has a message,
          // that message is shown in a dialog.
          if (resultCode == 96) {
            Throwable error = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            if (error != null) {
              String message = error.getMessage();
              if (message != null) {
                createSuccessDialog(message);
              }
            }
          }
        } else {
          Uri dataUri;
          if (data == null) {
            dataUri = null;
          } else {
            dataUri = (Uri) data.getParcelableExtra("FILE_URI");
          }

          // instanceof also rejects a null extra, so a missing "FILE_URI" skips all processing.
          if (dataUri instanceof Uri) {
            uri = dataUri;
          }

          if (uri != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding only the bounds fills outWidth and outHeight without loading the pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(uri.getPath(), options);
            Uri finalUri = uri;
            // Portrait crops are turned back to landscape according to the capture rotation.
            if (options.outWidth < options.outHeight) {
              int angle;
              // Example: a 900x1600 crop with pickRotation 90 is turned by 90; with pickRotation 0
              // or 270 it is turned by -90.
              if (pickRotation == 90) {
                angle = 90;
              } else {
                angle = -90;
              }

              finalUri = ImageRotator.rotateImage(this, angle, uri);
            }

            // photoFile now points at the file ImageRotator returned, or at the crop itself when
            // it was landscape or square.
            photoFile = new File(finalUri.getPath());
            Luban.Builder builder = Luban.with(this);
            builder.load(photoFile);
            // Luban leaves files under its 128 KB threshold uncompressed.
            builder.ignoreBy(128);
            builder.setCompressListener(new OnCompressListener() {
              @Override
              public void onSuccess(File file) {
                CameraZujuanActivity activity = CameraZujuanActivity.this;
                // The compressed file replaces photoFile, and the loading state shows before the
                // request starts.
                activity.photoFile = file;
                activity.showLoading();
                EliteViewModel viewModel = CameraZujuanActivity.this.getViewModel();
                PaperRepository repository = viewModel.repository;
                // Without a repository, no request is made.
                if (repository != null) {
                  LiveResult<RetrofitBaseBean<RetrofitBaseBean<String>>> liveData = viewModel.stringLiveData;
                  // The answer is posted to stringLiveData and reaches the observer added in
                  // initData.
                  RequestHelper.request(liveData, true, repository.api.fetchResult());
                }
              }

              @Override
              public void onError(Throwable e) {
                // A compression failure shows its message in a dialog, and no request is made.
                CameraZujuanActivity.this.createSuccessDialog(e.getMessage());
              }

              @Override
              public void onStart() {
              }
            });
            builder.launch();
          }
        }
      }
    } else if (resultCode == RESULT_OK) {
      if (data != null) {
        ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
        if (selectItems != null) {
          // An empty list counts as no pick, so nothing is cropped.
          path = selectItems.isEmpty() ? null : selectItems.get(0);
        }
      }

      if (path != null) {
        // The device rotation is saved now because rotation can change while the crop screen is
        // open; the crop result is later turned by this saved value.
        pickRotation = rotation;
        Uri fileUri = Uri.fromFile(new File(path));
        startCrop(fileUri);
      }
    }
  }
  @Override
  public void onStart() {
    super.onStart();
    // onStart runs on every return to the foreground, so the dialog
    // reappears each time until the permission is granted.
    if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      FragmentTransaction transaction = supportFragmentManager.beginTransaction();
      ConfirmDialog dialog = new ConfirmDialog();
      dialog.setTitle("组卷需要使用您的相机权限");
      dialog.setMessage("您可以通过相机对想要搜索内容进行拍照");
      dialog.setNegativeButton("不同意", new CameraZujuanFinishAction(this));
      dialog.setPositiveButton("同意", new CameraPermissionRequestAction(this));
      dialog.show(transaction, "");
    } else {
      // With the permission in hand, no dialog is shown, and this flag tells isSkipPermission to
      // start the preview.
      this.cameraPermissionPending = true;
    }
  }

  /**
   * Runs onGranted at once when storage write access is already granted. Otherwise a dialog
   * explains the need, worded by fromAlbum. Declining runs an empty action, so onGranted is
   * skipped. Agreeing asks the system through RxPermissions and leaves the outcome to
   * StoragePermissionConsumer, with errors sent to RxHandlers.ON_ERROR.
   */
  @SuppressLint("CheckResult")
  public final void requestStoragePermission(boolean fromAlbum, final Function0<Unit> onGranted) {
    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      FragmentTransaction transaction = supportFragmentManager.beginTransaction();
      ConfirmDialog dialog = new ConfirmDialog();
      dialog.title = "组卷需要使用您的存储权限";
      String message;
      if (fromAlbum) {
        message = "您可以将相册中的图片上传，进行识别，并对识别结果进行组卷";
      } else {
        message = "将所拍照片进行存储，并将所拍内容进行识别和组卷";
      }

      dialog.setMessage(message);
      dialog.negativeText = "不同意";
      dialog.negativeAction = new Function0<Unit>() {
        @Override
        public Unit invoke() {
          return Unit.INSTANCE;
        }
      };
      dialog.positiveText = "同意";
      dialog.positiveAction = new Function0<Unit>() {
        @Override
        public Unit invoke() {
          new RxPermissions(CameraZujuanActivity.this).request("android.permission.WRITE_EXTERNAL_STORAGE")
                  .subscribe(new StoragePermissionConsumer(onGranted, CameraZujuanActivity.this), RxHandlers.ON_ERROR);
          return Unit.INSTANCE;
        }
      };
      dialog.show(transaction, "");
    } else {
      onGranted.invoke();
    }
  }
  /** A taken photo, saved by CameraCaptureCallback, opens in the crop screen. */
  public final void showPhoto(Uri uri) {
    startCrop(uri);
  }
  /** A picked image (CameraResultListener) opens in the crop screen. */
  public final void handleImageUri(Uri uri) {
    startCrop(uri);
  }
  /** The rotation the next pick is cropped by (pickRotation), and the one now, as CameraResultListener names them. */
  public final int getPreviousSource() {
    return pickRotation;
  }
  public final void setPreviousSource(int source) {
    pickRotation = source;
  }
  public final int getCurrentSource() {
    return rotation;
  }
  /** Takes a photo with the given callback (CameraZujuanPreviewStarter's name for takePhoto). */
  public final void startPreview(Camera.PictureCallback callback, SurfaceView surfaceView) {
    takePhoto(callback, surfaceView);
  }
  /**
   * Opens CameraZujuanCrop1Activity with the image under photo_uri; its result comes back to
   * onActivityResult as request code 4198.
   */
  public final void startCrop(Uri uri) {
    // uCrop options are assembled here, but the crop itself runs in CameraZujuanCrop1Activity.
    Bundle options = new Bundle();
    options.putIntArray("com.yalantis.ucrop.AllowedGestures", new int[]{1, 2, 3});
    options.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
    Context context = this;
    int color = ContextCompat.getColor(context, 2131099685);
    options.putInt("com.yalantis.ucrop.ToolbarColor", color);
    color = ContextCompat.getColor(context, 2131100589);
    options.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", color);
    color = ContextCompat.getColor(context, 2131099685);
    options.putInt("com.yalantis.ucrop.StatusBarColor", color);
    options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
    options.putFloat("com.yalantis.ucrop.MaxScaleMultiplier", 5.0F);
    options.putInt("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 666);
    Intent intent = new Intent(this, CameraZujuanCrop1Activity.class);
    this.startActivityForResult(intent.putExtra("photo_uri", uri), 4198);
  }
  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    this.startPreviewWithOrientation(this.camera, holder);
  }
  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    // Focus is requested, then the preview is stopped and started again against the changed
    // surface.
    this.camera.autoFocus(new CameraFocusCallback(this, 0));
    this.camera.stopPreview();
    this.startPreviewWithOrientation(this.camera, holder);
  }
  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // Clearing previewInitialized makes the next startPreview open the camera and attach the
    // surface again.
    this.releaseCamera();
    this.previewInitialized = false;
  }
  /**
   * The first call after each surface loss creates a new photo path, registers this activity as
   * the surface callback, installs the touch listener, opens the camera and starts the preview.
   * Later calls only reopen the camera when the field is null.
   */
  public final void startPreview() {
    if (!this.previewInitialized) {
      SurfaceView surfaceView = (SurfaceView)this.findViewById(R.id.surfaceView);
      String path = BaseCameraActivity.newPhotoPath();
      this.imageFile = new File(path);
      this.surfaceHolder = surfaceView.getHolder();
      this.surfaceHolder.addCallback(this);
      ((SurfaceView)this.findViewById(R.id.surfaceView)).setOnTouchListener(new HomeworkTouchListener(this));
      // Screen height and width are stored as targetHeight and targetWidth before openCamera runs,
      // so they are in place when the camera opens.
      this.targetHeight = DensityUtils.getScreenSize(this).y;
      this.targetWidth = DensityUtils.getScreenSize(this).x;
      this.camera = this.openCamera();
      this.camera.stopPreview();
      this.startPreviewWithOrientation(this.camera, this.surfaceHolder);
      this.orientationListener.enable();
      this.previewInitialized = true;
    }

    // This also runs after the setup; when the setup is already done but camera is null, the
    // camera is reopened and previewed on the held surface, if there is one.
    if (this.camera == null) {
      this.camera = this.openCamera();
      if (this.surfaceHolder != null) {
        this.startPreviewWithOrientation(this.camera, this.surfaceHolder);
      }
    }
  }
  /**
   * flashOn is cleared even when there is no camera or no flash feature; any Exception from
   * reading or writing the parameters is printed and swallowed.
   */
  public final void turnOffFlash() {
    this.flashOn = false;
    try {
      if (this.camera != null && getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
        Camera.Parameters parameters = this.camera.getParameters();
        parameters.setFlashMode("off");
        this.camera.setParameters(parameters);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  @Override
  public boolean isSkipPermission() {
    if (this.cameraPermissionPending) {
      this.startPreview();
    }

    return true;
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    this.orientationListener.disable();
  }
  @Override
  public void onStop() {
    super.onStop();
    // Leaving the screen switches the flash off.
    turnOffFlash();
  }
  /**
   * Checks max before min: clamp(150, 0, 100) is 100 and clamp(-5, 0, 100) is 0; with min above
   * max, a value above max still gets max.
   */
  public final int clamp(int value, int min, int max) {
    if (value > max) {
      return max;
    }
    if (value < min) {
      return min;
    }
    return value;
  }
  // Prefers an exact match of the surface size, otherwise the size with the closest aspect ratio.
  @Override
  public Camera.Size findBestSize(int width, int height, List<Camera.Size> preSizeList) {
    Iterator<Camera.Size> iterator = preSizeList.iterator();
    Camera.Size size;

    // Camera sizes are compared in landscape, so a size matches exactly when its width equals the
    // surface height and its height equals the surface width; for a 1080x1920 surface, a 1920x1080
    // size ends the loop at once.
    do {
      if (!iterator.hasNext()) {
        // The fallback compares the surface's height/width with each size's width/height: for
        // 1080x1920 the target is 1.78, so 1280x720 (1.78) wins over 640x480 (1.33). An empty list
        // returns null.
        float targetRatio = (float) height / width;
        float minDiff = Float.MAX_VALUE;
        size = null;
        for (Camera.Size candidate : preSizeList) {
          float diff = Math.abs(targetRatio - (float) candidate.width / candidate.height);
          if (diff < minDiff) {
            size = candidate;
            minDiff = diff;
          }
        }
        break;
      }

      size = iterator.next();
    } while (size.width != height || size.height != width);

    return size;
  }
}
