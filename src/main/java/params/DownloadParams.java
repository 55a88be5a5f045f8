package params;

/** The download settings' choices (numbered as the settings screen numbers them) as the download request names them. */
public final class DownloadParams {
    private DownloadParams() {
    }

    /** 1 the fast layout, 2 the original paper's layout, 3 the library layout. */
    public static String toDownloadMode(int downloadMode) {
        return downloadMode == 2 ? "ORIGINAL" : downloadMode == 3 ? "LIBRARY" : "FAST";
    }

    /** 1 Word, 2 PDF. */
    public static String toFileFormat(int fileFormat) {
        return fileFormat == 1 ? "DOCX" : "PDF";
    }

    /** 1 the analysis alone, 2 the paper alone. */
    public static String toResourceType(int resourceType) {
        return resourceType == 1 ? "ANALYSIS" : "PAPER";
    }

    /** 1 the earlier unique version, 2 the newer unique version, 3 the old version. */
    public static String toVersionType(int versionType) {
        return versionType == 1 ? "UNIQUE_OLD" : versionType == 3 ? "OLD" : "UNIQUE_NEW";
    }

    /** 1 the newer version with answers, 2 answers only, 3 analysis only, 4 answers and analysis. */
    public static String toAnswerType(int answerType) {
        return answerType == 2 ? "ANSWER" : answerType == 3 ? "ANALYSIS" : answerType == 4 ? "ANSWER_ANALYSIS" : "NORMAL";
    }
}
