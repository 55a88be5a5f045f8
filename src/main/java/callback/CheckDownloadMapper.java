package callback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Goes on from the permission reply to the download check (the observable given). */
public class CheckDownloadMapper implements Function<Object, ObservableSource<?>> {
    private final Observable<?> check;
    private final int kind;

    public CheckDownloadMapper(Observable<?> check, int kind) {
        this.check = check;
        this.kind = kind;
    }

    @Override
    public ObservableSource<?> apply(Object permission) {
        return check;
    }
}
