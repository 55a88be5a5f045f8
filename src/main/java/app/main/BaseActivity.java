package app.main;

/** BaseActivity under the name the crop screens use. */
public abstract class BaseActivity extends com.callalio.common.base.BaseActivity {
  /** The wait dialog, under the name the basket analysis shows it by. */
  public void createMessageDialog() {
    showWaitDialog();
  }

  /** A tip with the message, under the name the basket analysis shows it by. */
  public void createInfoDialog(String message) {
    createDialogType1(message);
  }

  /** A tip with the message (the success mark), under the name the download settings show it by. */
  public void createSuccessDialog(String message) {
    createDialogType2(message);
  }
}
