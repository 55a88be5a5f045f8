package app.main;

/** BaseActivity under the name and the set-up step (initListeners) the crop screens use. */
public abstract class BaseActivity extends com.callalio.common.base.BaseActivity {
  public void initListeners() {
  }

  @Override
  public void initListener() {
    initListeners();
  }
}
