package callback;

/** Told the playing audio's duration, in milliseconds, each time the playback is refreshed. */
public interface DurationCallback {
    void onDuration(int duration);
}
