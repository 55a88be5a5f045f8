package app.track;

/** The auto-track settings a server may send; DataAPI keeps a slot for them. */
public final class RemoteConfig {
}
