package app.text.edit;

import android.view.inputmethod.InputMethodManager;

import app.calrario.CalraRioViewModel;

import runtime.NullChecks;

/**
 * One Runnable with two jobs picked by type. Type 0 shows the soft keyboard for an InputView's
 * target view. Any other type applies an Integer index to an CalraRioViewModel.
 */
public final class InputShowTask implements Runnable {
    public final int type;
    public final java.lang.Object first;
    public final java.lang.Object second;

    public InputShowTask(java.lang.Object first, java.lang.Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                InputMethodManager manager = (InputMethodManager) this.first;
                InputView inputView = (InputView) this.second;
                NullChecks.checkParameter(manager, "$imm");
                NullChecks.checkParameter(inputView, "this$0");
                manager.showSoftInput(inputView.targetView, 0);
                return;
            }
            // Every type other than 0 lands here, so first and second must then hold the view
            // model and an Integer, or the casts throw.
            default: {
                CalraRioViewModel viewModel = (CalraRioViewModel) this.first;
                Integer value = (Integer) this.second;
                NullChecks.checkParameter(viewModel, "this$0");
                viewModel.applyIndex(value);
                return;
            }
        }
    }
}
