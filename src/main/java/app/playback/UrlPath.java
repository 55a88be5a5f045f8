/*
 * Wraps an image URL for Glide so that its cache key leaves out the query string. Both
 * constructors hand the full URL, with default or caller-supplied headers, to GlideUrl for
 * loading. They then cut everything from the first '?' onward and keep the rest in path.
 * getCacheKey returns path, so addresses that differ only in their query share one cache entry,
 * while each request still fetches its own full URL.
 */
package app.playback;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

/**
 * 获取url path
 */
public final class UrlPath extends GlideUrl {

    /**
     * Assigned once in each constructor and only read afterwards through getCacheKey.
     */
    public final String path;

    /**
     * Passes Headers.DEFAULT to the parent and otherwise does the same as the two-argument
     * constructor.
     */
    public UrlPath(String url) {
        // The parent receives the untrimmed url, so the network request keeps its query and only
        // the stored path loses it.
        super(url, Headers.DEFAULT);

        // Control runs as a loop that switches on the hash of str. Each case reassigns str to
        // choose the next case, and values with no matching case go round again. The outer label
        // lets the nested switch jump straight back to this loop.
        String str = "\u06d8\u06d9\u06e6\u06d8\u06d6\u06df\u06e8\u06d8\u06da\u06da\u06e2\u06e7\u06e7\u06d8\u06e4\u06e6\u06e6\u06d8\u06ec\u06e8\u06e6\u06d8\u06e2\u06da\u06d8\u06d8\u06e4\u06e8\u06db\u06e7\u06d9\u06e1\u06d8\u06e1\u06e1\u06e1\u06e1\u06e8\u06e7\u06dc\u06db\u06d6\u06d8\u06e0\u06e4\u06e1\u06d6\u06d6\u06d9\u06d9\u06d6\u06e4\u06d9\u06e2\u06db\u06eb\u06db\u06e4\u06db\u06d8\u06d8";
        outer:
        while (true) {
            switch (str.hashCode() ^ 0x452dc98) {
                case -666740208:
                    str = "\u06e7\u06e8\u06dc\u06d8\u06e7\u06e2\u06e2\u06d8\u06e1\u06ec\u06eb\u06da\u06eb\u06e4\u06d7\u06df\u06d7\u06ec\u06e0\u06dc\u06d9\u06eb\u06e8\u06e1\u06df\u06da\u06d7\u06eb\u06ec\u06e5\u06ec\u06d6\u06e8\u06d8\u06e7\u06df\u06db\u06dc\u06e7\u06e8\u06d8\u06e4\u06e8\u06e1";
                    continue;
                case 1321207245:
                    break;
                case 1974217418: {
                    // The inner loop holds the one real decision. It tests url for '?' and sets
                    // str to choose which outer case runs next.
                    String str3 = "\u06d8\u06e6\u06eb\u06d6\u06da\u06eb\u06e6\u06d9\u06df\u06eb\u06e2\u06df\u06d6\u06e4\u06ec\u06e6\u06e0\u06eb\u06e1\u06da\u06e8\u06d8\u06d7\u06d9\u06e8\u06d8\u06d9\u06da\u06d8\u06d9\u06e7\u06d8\u06d8";
                    while (true) {
                        switch (str3.hashCode() ^ 0xaa3c3010) {
                            case -707104063:
                                // The two outcomes of contains lead to different states. Among the
                                // outer cases, only the split case changes url.
                                str3 = url.contains("?") ? "\u06d7\u06e8\u06e7\u06d8\u06e4\u06ec\u06e8\u06d9\u06da\u06e5\u06dc\u06db\u06d9\u06e6\u06e6\u06da\u06e6\u06e0\u06dc\u06ec\u06eb\u06eb\u06d9\u06d6\u06d6\u06d8\u06ec\u06d8\u06e6\u06d6\u06d6\u06e5\u06e8\u06dc\u06eb\u06eb\u06e5\u06da\u06e6\u06d8\u06d9\u06df\u06df\u06da\u06d6\u06d6\u06e5\u06e0\u06eb\u06e1\u06d8\u06eb\u06e0\u06e1\u06d8\u06e8\u06db\u06e7" : "\u06ec\u06dc\u06ec\u06e2\u06d8\u06e1\u06dc\u06e4\u06dc\u06d8\u06db\u06dc\u06e4\u06db\u06e4\u06e5\u06d8\u06d9\u06db\u06d8\u06d8\u06e7\u06db\u06e6\u06d8\u06e1\u06e4\u06da\u06e1\u06da\u06dc\u06d8\u06e1\u06d7\u06eb\u06d7\u06dc\u06e8\u06e4\u06e8\u06e7\u06d8\u06ec\u06d7\u06e8\u06d8\u06e2\u06eb\u06dc\u06d8\u06e8\u06da\u06e5\u06d8\u06e8\u06d8\u06e7\u06d8";
                                continue;
                            case -82599257:
                                str3 = "\u06dc\u06d7\u06e5\u06d8\u06e0\u06df\u06e5\u06e0\u06ec\u06e8\u06d8\u06d6\u06ec\u06e8\u06d8\u06e2\u06d8\u06e8\u06d7\u06d7\u06e5\u06ec\u06db\u06e5\u06d8\u06ec\u06e1\u06e7\u06db\u06e7\u06dc\u06d8\u06d6\u06e4\u06d6\u06d8";
                                continue;
                            case 1034097163:
                                str = "\u06e6\u06e2\u06e8\u06eb\u06dc\u06e7\u06e4\u06e4\u06d9\u06e8\u06e5\u06df\u06db\u06e5\u06da\u06d7\u06e5\u06d9\u06da\u06e0\u06e6\u06e5\u06e7\u06e1\u06d8\u06e5\u06e0\u06dc\u06d8\u06e4\u06d6\u06df\u06d8\u06e0\u06d8\u06d8\u06dc\u06ec\u06d8\u06e7\u06da\u06e8\u06e6\u06e5\u06e7";
                                continue outer;
                            case 1745165041:
                                str = "\u06d7\u06df\u06e7\u06e5\u06da\u06e6\u06d8\u06e6\u06e1\u06d7\u06e7\u06d8\u06e7\u06df\u06d9\u06e6\u06e8\u06ec\u06e5\u06d8\u06da\u06d7\u06ec\u06ec\u06da\u06d8\u06d7\u06e6\u06eb\u06df\u06d6\u06d8\u06d8";
                                continue outer;
                            default:
                                continue;
                        }
                    }
                }
                case 2129136030:
                    url = url.split("\\?")[0];
                    break;
                default:
                    continue;
            }
            // Both the trimming break and the plain break arrive here. The field is final, so this
            // single assignment must happen before the constructor returns.
            this.path = url;
            return;
        }
    }

    /**
     * Trims the query the same way as the one-argument constructor, but hands the caller's
     * Headers to the parent.
     */
    public UrlPath(String url, Headers chatChanel) {
        // chatChanel is the Headers object forwarded to GlideUrl along with the untrimmed url. It
        // plays no part in path or in the cache key.
        super(url, chatChanel);

        // Uses the same hash-driven dispatch as the one-argument constructor, but with its own
        // constants and state strings.
        String str = "\u06e8\u06e5\u06ec\u06da\u06db\u06eb\u06e8\u06dc\u06e8\u06d8\u06d9\u06d9\u06dc\u06d8\u06df\u06dc\u06ec\u06d9\u06ec\u06d9\u06e0\u06db\u06d7\u06e1\u06e0\u06d8\u06df\u06ec\u06d8\u06d8\u06dc\u06e7\u06eb\u06eb\u06d8\u06e8\u06d8\u06e2\u06df\u06e0\u06d6\u06d9\u06e8\u06d8\u06eb\u06db\u06e2\u06e7\u06eb\u06e6\u06e0\u06e7\u06e5\u06d8\u06e2\u06d6\u06dc\u06d7\u06ec\u06d8\u06d8";
        outer:
        while (true) {
            switch (str.hashCode() ^ 0x60b38534) {
                case -1207015216:
                    str = "\u06e0\u06e8\u06e4\u06d9\u06e8\u06e0\u06d9\u06d8\u06eb\u06db\u06df\u06d6\u06d8\u06e7\u06df\u06dc\u06d9\u06ec\u06d7\u06d6\u06d6\u06db\u06df\u06dc\u06e1\u06d8\u06d7\u06d7\u06e1\u06e1\u06d7\u06e8\u06da\u06d7\u06da\u06d7\u06e5\u06e2\u06d6\u06e1\u06db\u06d6\u06d7\u06e7\u06e0\u06eb\u06e4\u06e1\u06df\u06e4\u06d9\u06d7\u06d6\u06e0\u06d8\u06d8";
                    continue;
                case -319814639:
                    // Splits on the escaped '?' and keeps element 0, exactly as the other
                    // constructor does.
                    url = url.split("\\?")[0];
                    break;
                case 457055370: {
                    String str3 = "\u06dc\u06d8\u06e5\u06e2\u06df\u06d8\u06d8\u06e6\u06db\u06e4\u06eb\u06e8\u06d9\u06eb\u06e7\u06e5\u06d8\u06df\u06eb\u06d9\u06e4\u06ec\u06e5\u06d8\u06dc\u06d8\u06e5\u06e2\u06d7\u06da\u06d9\u06ec";
                    while (true) {
                        switch (str3.hashCode() ^ 0x9c552565) {
                            case -1004154864:
                                // Branches on whether url contains '?'. As above, only the split
                                // case rewrites url.
                                str3 = url.contains("?") ? "\u06db\u06e5\u06e0\u06d8\u06df\u06dc\u06e7\u06db\u06d9\u06eb\u06e0\u06d6\u06e4\u06e7\u06d8\u06d8\u06d9\u06db\u06e4\u06dc\u06eb\u06e5\u06e7\u06d9\u06e0\u06db\u06eb\u06d6\u06e6\u06dc\u06d8" : "\u06da\u06dc\u06e8\u06e2\u06e4\u06dc\u06e0\u06db\u06eb\u06e7\u06e1\u06db\u06d8\u06d6\u06d6\u06e4\u06e5\u06dc\u06d7\u06db\u06e1\u06da\u06d6\u06e4\u06e4\u06da\u06e4\u06e1\u06e6\u06e1\u06df\u06e4\u06e6\u06d6\u06e6\u06dc\u06e0\u06d7\u06e5\u06d8\u06d7\u06d8\u06d7\u06e5\u06da\u06d8\u06d8\u06e0\u06db\u06e6";
                                continue;
                            case 121633051:
                                str = "\u06dc\u06eb\u06d7\u06e7\u06dc\u06d6\u06d8\u06e4\u06e7\u06dc\u06d6\u06d9\u06e5\u06d8\u06eb\u06e4\u06e6\u06d8\u06e4\u06e4\u06e0\u06e6\u06e2\u06df\u06e7\u06d9\u06e5\u06d8\u06e5\u06d8\u06e6\u06e7\u06db\u06e8";
                                continue outer;
                            case 517751603:
                                str = "\u06e8\u06e8\u06d9\u06d7\u06eb\u06e6\u06e5\u06d7\u06d6\u06d9\u06e8\u06e2\u06e5\u06eb\u06d6\u06e2\u06d9\u06df\u06e2\u06ec\u06e6\u06d8\u06d7\u06e4\u06e6\u06d8\u06d7\u06e0\u06d6\u06d8\u06da\u06d7\u06e5\u06e6\u06e1\u06e6\u06d8\u06d9\u06db\u06e4\u06d6\u06e7\u06d8\u06d9\u06e4\u06e1\u06dc\u06eb\u06ec\u06eb";
                                continue outer;
                            case 1133899261:
                                str3 = "\u06d7\u06eb\u06e5\u06df\u06e6\u06dc\u06da\u06e6\u06e2\u06d9\u06d7\u06d6\u06e1\u06d6\u06d8\u06d9\u06e2\u06d6\u06d8\u06d7\u06e2\u06db\u06e6\u06e5\u06d8\u06ec\u06d9\u06e0\u06df\u06d8\u06d6\u06d8\u06e1\u06db\u06e7\u06db\u06e5\u06d8";
                                continue;
                            default:
                                continue;
                        }
                    }
                }
                case 1968039940:
                    break;
                default:
                    continue;
            }
            // Stores url, trimmed or not, and the return leaves the outer loop once path is set.
            this.path = url;
            return;
        }
    }

    /**
     * Glide looks up cached data by this key. A URL whose query alone changes therefore reuses the
     * same cached entry.
     */
    @Override
    public final String getCacheKey() {
        String str = "\u06eb\u06d9\u06d9\u06d7\u06da\u06d7\u06e2\u06e8\u06d7\u06e0\u06ec\u06dc\u06e4\u06da\u06eb\u06df\u06e7\u06e8\u06e0\u06e1\u06e8\u06d8\u06ec\u06dc\u06e7\u06e1\u06d8\u06e2\u06d7\u06dc\u06d9\u06e2\u06e2\u06e1\u06db\u06d8\u06e6\u06e7\u06e6\u06d8\u06e0\u06eb\u06d8\u06e4\u06ec\u06df\u06d9\u06e4\u06dc\u06e7\u06d6\u06da\u06db\u06e2";
        while (true) {
            // Loops over the hash of str like the constructors do; its one exit returns path.
            switch (str.hashCode() ^ 0x148 ^ 0x25d ^ 0x30e ^ 0x58a498f) {
                case -1313062060:
                    str = "\u06dc\u06da\u06d6\u06d8\u06dc\u06d6\u06d8\u06d9\u06d6\u06db\u06df\u06df\u06d6\u06e4\u06e7\u06e2\u06dc\u06d9\u06d9\u06e7\u06d8\u06e2\u06df\u06d9\u06e2\u06d6\u06dc\u06e4\u06e7\u06df\u06e1\u06d8\u06db\u06da\u06eb\u06df\u06df\u06d6\u06df\u06d7\u06e5\u06d8\u06e6\u06e8\u06e1\u06d8\u06d9\u06e2\u06e8\u06e7\u06eb";
                    continue;
                case 1985567558:
                    // Returns the value fixed at construction rather than anything derived from
                    // the parent's URL or headers.
                    return this.path;
                default:
                    continue;
            }
        }
    }
}
