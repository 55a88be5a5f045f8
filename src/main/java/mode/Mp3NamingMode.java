package mode;

/** How the audio files of a paper are named in the download (sent as the body's audioType). */
public enum Mp3NamingMode {
    NONE("NONE"), PACKAGE("PACKAGE"), ORIGINAL("ORIGINAL"), SINGLE("SINGLE");

    public final String value;

    Mp3NamingMode(String value) {
        this.value = value;
    }
}
