package app.playback;

/**
 * Holds one shared instance and the extension-to-MIME table. Both are built once, when the class
 * is first initialized.
 */
public final class ImageSaver {

    // Pairs of file extension and MIME type; the empty extension is the fallback for any type.
    public static final String[][] MIME_TYPES;

    public static final ImageSaver INSTANCE;

    static {
        // Each step runs when the hash of str matches its case, then replaces str to choose the
        // next step. Only the case that breaks out of the switch ends the loop.
        String str = "\u06dc\u06df\u06df\u06e6\u06eb\u06e5\u06e4\u06e6\u06d9\u06d7\u06dc\u06ec\u06e8\u06e4\u06df\u06e2\u06e8\u06e7\u06db\u06e5\u06e8\u06df\u06ec\u06d9\u06dc\u06eb\u06d8\u06e0\u06e8\u06d8\u06d6\u06ec\u06d8\u06d8\u06d7\u06dc\u06e6\u06e7\u06e5\u06e6\u06d8\u06d6\u06d8\u06da";
        String[] anyType = null;
        String[] xlsxType = null;
        String[] pdfType = null;
        String[] zipType = null;
        String[] docxType = null;
        // The final fields are set once after the state machine has run.
        ImageSaver instance = null;
        String[][] mimeTypes = null;
        while (true) {
            // The constants are XORed into String.hashCode(), so each case label is compared with
            // that mixed value rather than the raw hash. Editing any constant or any state string
            // changes which case matches.
            switch (str.hashCode() ^ 0x1bf ^ 0x1ff ^ 0x34d ^ 0xdd5ee3ee) {
                // This break leaves the switch, and the break after it is the only way out of the
                // loop.
                case -1934307019:
                    break;
                case -1464945334:
                    // This reads the pair locals. The steps that assign them must run first, or
                    // the table gets null entries. The catch-all pair goes last.
                    mimeTypes = new String[][]{new String[]{".doc", "application/msword"}, docxType, zipType, pdfType, new String[]{".xls", "application/vnd.ms-excel"}, xlsxType, anyType};
                    str = "\u06da\u06e5\u06d6\u06e5\u06e5\u06e8\u06d8\u06e4\u06e1\u06e5\u06e7\u06e1\u06e0\u06d6\u06da\u06e8\u06d8\u06e7\u06e0\u06e5\u06dc\u06ec\u06d6\u06ec\u06e4\u06db\u06da\u06da\u06db\u06e8\u06d7\u06da\u06d8\u06da\u06dc\u06d9\u06e7\u06d6\u06d9\u06d9\u06e8\u06d6\u06ec\u06ec\u06dc\u06dc\u06dc\u06d7\u06db\u06e7\u06dc\u06e6\u06ec\u06d7\u06da";
                    continue;
                case -1376744729:
                    instance = new ImageSaver();
                    str = "\u06eb\u06e4\u06d7\u06eb\u06e8\u06d8\u06da\u06e8\u06d6\u06db\u06ec\u06e6\u06df\u06e2\u06e1\u06d8\u06ec\u06e0\u06e4\u06d8\u06e0\u06e2\u06dc\u06d8\u06d7\u06e8\u06e4\u06e8\u06df\u06d9\u06eb";
                    continue;
                case 321022030:
                    pdfType = new String[]{".pdf", "application/pdf"};
                    str = "\u06d8\u06e0\u06d8\u06e1\u06e1\u06eb\u06db\u06e6\u06d8\u06dc\u06d8\u06d8\u06e2\u06e1\u06e0\u06e1\u06e5\u06d8\u06e5\u06e7\u06d6\u06e6\u06d9\u06d8\u06d8\u06e0\u06e7\u06d8\u06da\u06e2\u06db\u06d7\u06e2\u06d8\u06dc\u06d6\u06d8\u06e2\u06e6\u06e6\u06d8\u06e7\u06d7\u06e8\u06d8";
                    continue;
                case 474177217:
                    anyType = new String[]{"", "*/*"};
                    str = "\u06e7\u06da\u06e5\u06d8\u06dc\u06da\u06e5\u06e6\u06db\u06e1\u06d8\u06df\u06e0\u06da\u06e8\u06eb\u06e7\u06e4\u06eb\u06d6\u06db\u06e1\u06eb\u06e8\u06d6\u06dc\u06d8\u06e7\u06d6\u06e4\u06e4\u06e1\u06d8\u06e5\u06d6\u06df\u06d9\u06e7\u06eb\u06e5\u06e8\u06e6\u06ec\u06ec\u06e5\u06d8";
                    continue;
                case 514349489:
                    zipType = new String[]{".zip", "application/zip"};
                    str = "\u06e1\u06dc\u06e1\u06df\u06e1\u06d6\u06d8\u06dc\u06df\u06eb\u06e7\u06e1\u06dc\u06d8\u06e6\u06d8\u06ec\u06e6\u06d7\u06d6\u06e2\u06d9\u06e6\u06d8\u06d6\u06e7\u06dc\u06d8\u06d9\u06e7\u06ec\u06d6\u06e5\u06dc\u06e1\u06db\u06e6\u06db\u06d6\u06e6\u06dc\u06d8\u06e7\u06e8\u06dc\u06e1\u06d8\u06db\u06e6\u06dc\u06d8\u06eb\u06e2\u06db\u06d9\u06eb\u06d7\u06e8\u06e2\u06e2";
                    continue;
                case 1233475536:
                    xlsxType = new String[]{".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"};
                    str = "\u06db\u06e7\u06e4\u06db\u06e1\u06d8\u06dc\u06e4\u06ec\u06d9\u06e6\u06e6\u06e2\u06dc\u06e8\u06db\u06e0\u06d9\u06d6\u06db\u06d8\u06d9\u06e4\u06e5\u06d8\u06d7\u06e5\u06e6\u06dc\u06d6\u06e8\u06e2\u06e6\u06e8\u06d8\u06e1\u06e5\u06ec";
                    continue;
                case 1270986929:
                    docxType = new String[]{".docx", "application/msword"};
                    str = "\u06e7\u06d6\u06e5\u06d8\u06d6\u06e8\u06da\u06e4\u06da\u06d8\u06e1\u06e1\u06db\u06dc\u06e1\u06e8\u06d8\u06e5\u06e8\u06dc\u06d8\u06e5\u06e8\u06dc\u06d8\u06e6\u06e0\u06e1\u06e8\u06dc\u06e5\u06d8\u06e5\u06e7\u06db\u06e2\u06d8\u06e1\u06ec\u06da\u06e7\u06d8\u06dc\u06e8\u06e5\u06e0\u06e5\u06da\u06d7\u06d6\u06d8\u06e8\u06da\u06d8\u06d8\u06d6\u06da\u06dc\u06d8\u06d6\u06e7\u06e5";
                    continue;
                // If the hash matches no case, str stays the same and the loop runs again.
                default:
                    continue;
            }
            break;
        }
        INSTANCE = instance;
        MIME_TYPES = mimeTypes;
    }
}
