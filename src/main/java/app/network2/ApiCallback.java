package app.network2;

/** BaseApiCallback under the name the first commit's files extend it by. */
public abstract class ApiCallback extends BaseApiCallback {
}
