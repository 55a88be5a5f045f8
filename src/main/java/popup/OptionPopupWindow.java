package popup;

import android.widget.PopupWindow;

/** The option popup whose close tap ViewClickHandler's kind 11 handles. */
public class OptionPopupWindow extends PopupWindow {
}
