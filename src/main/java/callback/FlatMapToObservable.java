package callback;

import io.reactivex.Observable;

/** CheckDownloadMapper under the name the download settings give it. */
public final class FlatMapToObservable extends CheckDownloadMapper {
    public FlatMapToObservable(Observable<?> check, int kind) {
        super(check, kind);
    }
}
