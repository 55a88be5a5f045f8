/*
 * Turns one regex match into replacement text for a Kotlin Regex.replace-style callback. invoke
 * casts its argument to MatchResult, checks it, takes capture group 1 and assembles a bracketed
 * label followed by fixed parenthesised text. A single shared instance is created in the static
 * initializer and exposed through instance. Like the other methods here, both invoke and the
 * initializer step through a loop in which the string's hash selects the next case.
 */
package app.playback;

import runtime.Intrinsics2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.text.MatchResult;

/**
 * Extending Lambda with Function1 lets this object be passed wherever Kotlin expects a
 * one-argument function value.
 */
public final class LinkFormatter extends Lambda implements Function1 {

    /**
     * Shared, stateless singleton; invoke keeps everything in locals, so concurrent calls do not
     * interfere.
     */
    public static final LinkFormatter instance;

    /**
     * Arity 1 matches Function1, so Kotlin reflection and lambda tooling see a single-parameter
     * function.
     */
    public LinkFormatter() {
        super(1);
    }

    // Rewrites a matched link as "[text]" followed by a notice that no link is provided.
    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // Drives the step sequence: each case performs one step and assigns the string whose hash
        // selects the next case.
        String str = "\u06ec\u06d9\u06d7\u06d9\u06e5\u06d7\u06da\u06e5\u06e4\u06e1\u06d6\u06e7\u06d8\u06e5\u06e5\u06e1\u06e6\u06ec\u06df\u06e0\u06e2\u06e8\u06da\u06eb\u06e8\u06d6\u06e4\u06e4\u06e2\u06e1\u06eb\u06da\u06d7\u06ec\u06e5\u06d8\u06e5\u06df\u06e6\u06e7\u06e4\u06e2\u06e0\u06eb\u06e2\u06d6\u06d8\u06e2\u06e4\u06e1\u06d8";
        // Declared null up front because each one is filled by a different case across loop
        // passes.
        StringBuilder sb = null;
        String str2 = null;
        MatchResult matchResultBase = null;
        while (true) {
            switch ((((str.hashCode() ^ 0x3a8) ^ 0x16a) ^ 0x8a) ^ 0xee800a84) {
                case -1559454290:
                    // The only exit of invoke, returning the assembled text.
                    return sb.toString();
                case -4853700:
                    sb = new StringBuilder();
                    str = "\u06e0\u06e6\u06e7\u06eb\u06db\u06e0\u06e1\u06e1\u06e6\u06d8\u06d9\u06da\u06d7\u06e5\u06e6\u06e1\u06d8\u06e1\u06e4\u06e2\u06d6\u06e0\u06e8\u06d8\u06d7\u06e4\u06e0\u06eb\u06e7\u06ec\u06e4\u06e2\u06d9";
                    break;
                case 528934509:
                    str = "\u06db\u06e0\u06e1\u06d8\u06d7\u06ec\u06e5\u06ec\u06e5\u06e5\u06d8\u06e5\u06e1\u06dc\u06e5\u06e2\u06e2\u06e7\u06d8\u06eb\u06e4\u06df\u06e2\u06e6\u06d8\u06e8\u06d8\u06d6\u06da\u06ec\u06d8\u06e8\u06db\u06e0\u06e8\u06e7\u06d8\u06df\u06e6\u06e1\u06d8\u06d7\u06e0\u06e0\u06e4\u06d8\u06eb\u06e0\u06d7\u06dc\u06d6\u06e6\u06d8";
                    break;
                case 530495083:
                    // Closes the label and adds the parenthesised notice, whose final character is
                    // an ASCII ")".
                    sb.append("](为了确保内容准确性，小博士暂时无法提供链接)");
                    str = "\u06e7\u06e7\u06e4\u06df\u06db\u06e7\u06da\u06db\u06e1\u06eb\u06eb\u06e5\u06e8\u06e1\u06dc\u06e4\u06db\u06e5\u06d8\u06eb\u06da\u06e6\u06e0\u06da\u06e8\u06dc\u06d8\u06d9\u06d7\u06e8\u06d8";
                    break;
                case 797357085:
                    // A non-MatchResult argument throws ClassCastException here.
                    matchResultBase = (MatchResult) obj;
                    str = "\u06e5\u06d7\u06e1\u06e7\u06e1\u06e7\u06d8\u06e5\u06e1\u06e1\u06d8\u06d7\u06da\u06d8\u06d8\u06d9\u06e4\u06d8\u06d8\u06e1\u06e2\u06e0\u06e4\u06e0\u06dc\u06d8\u06e4\u06e5\u06e5\u06d9\u06df\u06d6\u06df\u06e2\u06d6\u06d8\u06e2\u06d6\u06d6\u06d8\u06ec\u06e7\u06e5\u06d8\u06d9\u06e7\u06e1\u06e7\u06db\u06e6";
                    break;
                case 1213874430:
                    sb.append('[');
                    str = "\u06e1\u06e8\u06d6\u06d8\u06d6\u06e8\u06df\u06df\u06da\u06e5\u06db\u06e2\u06d8\u06d8\u06e5\u06e5\u06d7\u06d8\u06e1\u06e4\u06d6\u06e2\u06d8\u06e1\u06da\u06ec\u06eb\u06df\u06d9\u06e0\u06da\u06e1\u06df\u06d9\u06e2\u06d6\u06d8\u06e7";
                    break;
                case 1293987402:
                    // Index 1 is the first capture group; index 0 would be the whole match. Given
                    // a match whose group 1 is "docs", the output is "[docs](" followed by the
                    // notice. If that group took no part in the match, Kotlin supplies "", which
                    // gives "[](" plus the notice.
                    str2 = matchResultBase.getGroupValues().get(1);
                    str = "\u06e4\u06dc\u06d6\u06e4\u06dc\u06e4\u06e8\u06dc\u06df\u06db\u06d9\u06e1\u06ec\u06d8\u06d6\u06d8\u06e2\u06d8\u06e6\u06d8\u06eb\u06e8\u06e2\u06e2\u06e8\u06d7\u06db\u06d9\u06e8\u06d8\u06d9\u06df\u06e8\u06df\u06e6\u06d6\u06d8\u06df\u06d8\u06db\u06d8\u06e5\u06d7\u06e5\u06eb\u06d8\u06d8\u06db\u06e1\u06d9";
                    break;
                case 1717998812:
                    Intrinsics2.checkNotNullParameter(matchResultBase, "matchResult");
                    str = "\u06e8\u06e7\u06eb\u06e1\u06e0\u06e2\u06eb\u06e4\u06da\u06d7\u06d6\u06e4\u06e5\u06ec\u06e8\u06d8\u06d7\u06eb\u06dc\u06d8\u06e2\u06df\u06e8\u06da\u06d7\u06e4\u06e2\u06e2\u06dc\u06eb\u06ec\u06e8\u06d8\u06e2\u06ec\u06d6\u06d9\u06e2";
                    break;
                case 1980837912:
                    str = "\u06da\u06d6\u06d8\u06d8\u06db\u06e1\u06e8\u06d8\u06da\u06e7\u06db\u06d9\u06e6\u06e6\u06e6\u06db\u06e0\u06e7\u06da\u06e5\u06d9\u06d9\u06d8\u06d8\u06e6\u06db\u06e4\u06e5\u06e5\u06d8\u06ec\u06e4\u06dc\u06d8";
                    break;
                case 2027131579:
                    sb.append(str2);
                    str = "\u06e1\u06dc\u06dc\u06d8\u06e6\u06e6\u06e6\u06d8\u06e4\u06e4\u06dc\u06d7\u06df\u06e1\u06da\u06eb\u06d7\u06e2\u06e2\u06e1\u06e6\u06dc\u06db\u06ec\u06d8\u06d7\u06e7\u06e4\u06e7\u06e1\u06d9\u06d6\u06e0\u06db\u06e2\u06d7\u06df\u06db";
                    break;
            }
        }
    }

    static {
        // The loop leaves only through the case that breaks out of the switch, after which the
        // break at the loop's end runs. The default branch keeps it looping.
        String str = "\u06e1\u06e1\u06d8\u06d8\u06da\u06db\u06e1\u06d8\u06e0\u06e5\u06e1\u06d9\u06e1\u06d8\u06d8\u06e7\u06e2\u06eb\u06e2\u06e1\u06d7\u06e6\u06ec\u06d6\u06d8\u06e6\u06d7\u06dc\u06eb\u06e4\u06e7\u06e6\u06e1\u06e5\u06d8\u06ec\u06e5\u06e7\u06e8\u06e0";
        LinkFormatter linkFormatter = null;
        while (true) {
            switch ((((str.hashCode() ^ 0x338) ^ 0x387) ^ 0x174) ^ 0x6498eef5) {
                case 795376417:
                    break;
                case 1240825383:
                    // Creates the one shared instance.
                    linkFormatter = new LinkFormatter();
                    str = "\u06e2\u06db\u06e5\u06d8\u06d8\u06d8\u06e8\u06d8\u06db\u06e6\u06d8\u06df\u06e5\u06d8\u06d8\u06ec\u06d7\u06d9\u06e8\u06da\u06e5\u06eb\u06e8\u06dc\u06d8\u06da\u06d7\u06dc\u06e1\u06e0\u06d6\u06d8\u06dc\u06e6\u06e0\u06ec\u06d7\u06df\u06e4\u06df\u06e7\u06d7\u06e4\u06d8\u06e1\u06d6\u06dc";
                    continue;
                default:
                    continue;
            }
            break;
        }
        // Published after the loop so instance is set before any other class can read it.
        instance = linkFormatter;
    }
}
