package app.network2;

/** BaseApiCallback under the name its subclasses extend it by. */
public abstract class ApiCallback extends BaseApiCallback {
}
