/*
 * Turns the results of network callbacks into values of one MutableLiveData, so that success and
 * failure both reach observers as a RetrofitBaseBean. onSuccess casts the object it receives to a
 * bean and publishes it. showToast builds a new bean from false, null, the code "-1" and the
 * message, then publishes that. The two callbacks share only the liveData field set at
 * construction. Because they call setValue directly, they must run on the main thread, as LiveData
 * requires.
 */
package app.auth.interceptor;

import androidx.lifecycle.MutableLiveData;

import com.callalio.common.bean.RetrofitBaseBean;

import app.network2.ApiCallback;

public final class ResultObserver<T extends RetrofitBaseBean<?>> extends ApiCallback {
    /**
     * Holds every published result. It is stored by reference, so the caller keeps observing the
     * same instance it passed in.
     */
    public final MutableLiveData<T> liveData;

    public ResultObserver(MutableLiveData<T> liveData) {
        this.liveData = liveData;
    }

    // Flattened control flow: passes the received bean on to the live data.
    @Override // app.network2.ApiCallback
    public final void onSuccess(Object obj) {
        // Carries the cast bean from the case that casts it to the case that publishes it, and
        // stays null until the cast runs.
        RetrofitBaseBean t = null;
        // Sets the starting state. On each pass the string is hashed to pick a case, and each case
        // either does one step and assigns the next state or returns.
        String state = "\u06d6\u06da\u06e8\u06db\u06e7\u06db\u06df\u06e0\u06e8\u06d7\u06eb\u06d7\u06d7\u06eb\u06df\u06e7\u06d6\u06d8\u06e4\u06e8\u06ec\u06d6\u06df\u06e2\u06e1\u06e0\u06e5\u06e6\u06eb\u06df\u06dc\u06e1\u06d8\u06db\u06df\u06d8";
        while (true) {
            // String.hashCode is deterministic and the XOR constants are fixed, so a given state
            // string always selects the same case.
            switch (state.hashCode() ^ 0x14d ^ 0x3e5 ^ 0x45 ^ 0x7b21993) {
                case -830592562:
                    return;
                case -820255033:
                    // An argument that is not a bean fails here with a ClassCastException before
                    // anything reaches the live data. A null argument casts without error and
                    // would be published as null.
                    t = (RetrofitBaseBean) obj;
                    state = "\u06e6\u06e7\u06e0\u06da\u06dc\u06df\u06e7\u06da\u06da\u06e0\u06e6\u06e5\u06d8\u06e5\u06e2\u06d7\u06d7\u06d9\u06eb\u06d7\u06ec\u06e4\u06e7\u06d6\u06ec\u06e0\u06db\u06e1\u06e1\u06e4\u06e6\u06e6\u06d6\u06d9\u06df\u06eb\u06eb\u06dc\u06e2\u06e7\u06e1\u06e6\u06d8\u06da\u06e1\u06ec\u06d8\u06d6\u06df\u06d9\u06dc\u06dc\u06da\u06da";
                    continue;
                case 338181557:
                    state = "\u06e2\u06d8\u06e6\u06ec\u06dc\u06e6\u06e4\u06e7\u06e1\u06d8\u06db\u06d8\u06ec\u06d7\u06e2\u06e2\u06d7\u06eb\u06e4\u06e1\u06da\u06e5\u06d8\u06eb\u06e4\u06e1\u06da\u06d6\u06e1\u06e0\u06e1\u06e0\u06e5\u06d8\u06e6\u06eb\u06dc\u06d8\u06e8\u06dc\u06e5\u06eb\u06eb\u06da\u06da\u06d7\u06d6\u06e6\u06e2\u06e8\u06e7\u06e6\u06da\u06da\u06e1\u06d8";
                    continue;
                case 374638343:
                    ((MutableLiveData) this.liveData).setValue(t);
                    state = "\u06ec\u06dc\u06e5\u06d8\u06e1\u06e8\u06e0\u06da\u06db\u06db\u06e4\u06e2\u06e1\u06d8\u06e7\u06d6\u06e1\u06d8\u06e8\u06e1\u06eb\u06d9\u06d6\u06e8\u06eb\u06d8\u06e6\u06e0\u06d9\u06da\u06e5\u06d9\u06e8\u06d8\u06ec\u06eb\u06dc\u06d8\u06e7\u06ec\u06e7\u06eb\u06e4\u06da\u06e8\u06d8\u06d7\u06eb\u06dc\u06db\u06d6\u06e5";
                    continue;
                case 1068969354:
                    state = "\u06e6\u06e4\u06e2\u06df\u06e8\u06eb\u06ec\u06e8\u06df\u06e5\u06dc\u06ec\u06e4\u06d8\u06e8\u06d8\u06e4\u06db\u06d8\u06d6\u06e4\u06e7\u06e6\u06d9\u06e0\u06df\u06eb\u06e2\u06dc\u06d6\u06e8";
                    continue;
                default:
                    continue;
            }
        }
    }

    // Flattened control flow: wraps the message in a failed bean with code "-1" and passes it on.
    @Override // app.network2.ApiCallback
    public final void showToast(String str) {
        // Stays null until the case that builds the bean runs, and only that bean is published.
        RetrofitBaseBean t = null;
        String state = "\u06e0\u06d9\u06eb\u06eb\u06e8\u06dc\u06d8\u06e7\u06d7\u06e8\u06d8\u06e2\u06df\u06d7\u06e4\u06e8\u06e6\u06d8\u06eb\u06dc\u06d8\u06e5\u06eb\u06d8\u06d8\u06d6\u06df\u06e6\u06e0\u06dc\u06e1\u06e8\u06e8\u06d8\u06d9\u06e6\u06e6\u06e8\u06df\u06d6\u06e0\u06db\u06e1\u06d7\u06db\u06e0\u06d9\u06d6\u06dc";
        while (true) {
            switch (state.hashCode() ^ 0x385 ^ 0x387 ^ 0x128 ^ 0x73e34bb2) {
                case -1939879357:
                    state = "\u06df\u06e0\u06d8\u06d8\u06da\u06db\u06df\u06d7\u06e4\u06d8\u06d8\u06e5\u06e8\u06e1\u06d8\u06e8\u06df\u06d8\u06d8\u06e7\u06df\u06e6\u06da\u06df\u06e6\u06e4\u06db\u06df\u06e2\u06e2\u06d8\u06e4\u06db\u06eb\u06e8\u06df\u06e6\u06e7\u06e1\u06e6";
                    continue;
                case -769897013:
                    state = "\u06e7\u06da\u06e6\u06d7\u06dc\u06ec\u06d9\u06ec\u06d8\u06ec\u06e1\u06eb\u06d9\u06e2\u06e5\u06d8\u06db\u06e5\u06e1\u06d8\u06e1\u06db\u06e1\u06d8\u06e4\u06d9\u06e2\u06da\u06d8\u06ec\u06dc\u06e7\u06e7\u06eb\u06e6\u06e6\u06d8\u06eb\u06e6\u06e7\u06e4\u06e0\u06df\u06eb\u06df\u06d8\u06e5\u06d8\u06e7\u06e1\u06e6\u06d8\u06d6\u06d8\u06e8\u06e1\u06dc\u06ec";
                    continue;
                case 1042167098:
                    // Creates a new bean on every call from false, null, "-1" and str, and passes
                    // str through unchanged even when it is null.
                    t = new RetrofitBaseBean<>(false, null, "-1", str);
                    state = "\u06d7\u06d6\u06d9\u06e1\u06e0\u06d6\u06d8\u06e7\u06df\u06d6\u06dc\u06d7\u06da\u06db\u06e2\u06df\u06db\u06d6\u06e8\u06d8\u06d6\u06e0\u06d7\u06e5\u06e6\u06d8\u06db\u06e7\u06e6\u06e4\u06e6\u06d8\u06d6\u06da\u06e7\u06da\u06e8\u06d6\u06d8\u06d7\u06d6\u06dc\u06d8\u06d6\u06e0\u06e7";
                    continue;
                case 1080537148:
                    return;
                case 1121053028:
                    ((MutableLiveData) this.liveData).setValue(t);
                    state = "\u06e0\u06eb\u06df\u06db\u06e7\u06ec\u06db\u06e8\u06e0\u06e5\u06d7\u06e0\u06dc\u06d8\u06d8\u06e4\u06e8\u06e6\u06d8\u06e8\u06df\u06dc\u06dc\u06e5\u06e8\u06db\u06e0\u06db\u06d7\u06d8\u06e8\u06d7\u06d7\u06e8\u06eb\u06d9\u06db\u06e6\u06d8\u06e6\u06db\u06d6\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }
}
