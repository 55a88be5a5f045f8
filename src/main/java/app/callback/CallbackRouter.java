package app.callback;

/** CallbackDispatcher under the name app.compat.CallbackDispatcher hands a permission answer to. */
public class CallbackRouter extends CallbackDispatcher {
    public CallbackRouter(Object target, int kind) {
        super(target, kind);
    }
}
