/*
 * Adds request headers to a FileDownloadUrlConnection through a three-level state machine in
 * addHeader. Each level switches on its state string's hashCode XORed with a mask. The innermost
 * level is the only place that inspects the header, comparing its name with "If-Match", and its
 * result steers the middle and outer levels. The outer level ends either by calling the parent's
 * addHeader once and moving on, or by returning without it. The constructor only forwards the URL
 * to the parent.
 */
package app.request;

import java.io.IOException;

import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;

/**
 * FileDownloadUrlConnection whose addHeader sends each header through a state machine that checks
 * the If-Match field separately before anything is passed to the parent class.
 */
public final class ConditionalRequest extends FileDownloadUrlConnection {
   /**
    * Any IOException the parent raises while setting up the connection for url reaches the caller
    * unchanged.
    */
   public ConditionalRequest(String url) throws IOException {
      super(url);
   }

   @Override
   public final void addHeader(String field, String newValue) {
      // Starting state; the method runs entirely by reassigning state and re-entering the switch,
      // with no work outside the case bodies.
      String state = "\u06e5\u06e2\u06e0\u06dc\u06d7\u06d7\u06d6\u06e1\u06e2\u06d9\u06dc\u06eb\u06e6\u06e5\u06df\u06d9\u06e0\u06d8\u06e4\u06e7\u06dc\u06d8\u06e6\u06ec\u06e8\u06e5\u06e7\u06d9\u06e1\u06d9\u06e6\u06e7\u06e8\u06e8\u06e7\u06d8\u06d8\u06d7\u06db\u06e4\u06d9\u06eb\u06e0\u06d9\u06e1\u06eb\u06d7\u06db\u06e0";
      outer:
      while (true) {
         // The four XOR constants fold into one mask applied to hashCode, so only their combined
         // value matters when matching the case labels.
         switch (state.hashCode() ^ 0x1ff ^ 0x150 ^ 0x2b8 ^ 0xe9aa77c9) {
            case -1761315579:
               {
                  // Declared inside this case block, so the middle machine restarts from this
                  // initial value every time the outer switch lands here.
                  String middleState = "\u06da\u06e1\u06e2\u06e8\u06e0\u06d6\u06db\u06da\u06d7\u06e0\u06e5\u06d9\u06e1\u06dc\u06e0\u06e2\u06e6\u06da\u06e4\u06df\u06e8\u06da\u06ec\u06d9\u06e8\u06e1\u06d8\u06df\u06dc\u06e6\u06d8\u06db\u06eb\u06d8\u06e1\u06df\u06d7\u06e1\u06eb\u06d6\u06d8\u06d9\u06d6\u06ec\u06e0\u06e5\u06e0\u06db\u06da\u06dc\u06e4\u06d8\u06ec\u06d6\u06e6\u06dc\u06d8";
                  middle:
                  while (true) {
                     switch (middleState.hashCode() ^ 0x536bd517) {
                        case -147479645:
                           {
                              // Likewise rebuilt on each entry, so every pass through the middle
                              // case begins the inner machine from the same state.
                              String innerState = "\u06da\u06e2\u06ec\u06eb\u06d9\u06dc\u06ec\u06d6\u06d7\u06e4\u06eb\u06dc\u06d8\u06e4\u06d8\u06e6\u06d8\u06d7\u06da\u06e8\u06e4\u06ec\u06df\u06df\u06e1\u06e2\u06d9\u06e1\u06d8";
                              while (true) {
                                 switch (innerState.hashCode() ^ 0x8ce7d37e) {
                                    case -2023342998:
                                       middleState = "\u06e5\u06e2\u06d7\u06e7\u06d6\u06e5\u06e1\u06db\u06dc\u06df\u06df\u06e6\u06d8\u06db\u06d9\u06d8\u06d8\u06da\u06dc\u06ec\u06d6\u06e4\u06d8\u06d8\u06e7\u06df\u06d8\u06d8\u06db\u06df\u06e1\u06d6\u06e2\u06d8\u06e7\u06e6\u06db\u06e5\u06e1";
                                       // continue middle leaves the inner loop and dispatches the
                                       // middle switch on the new middleState.
                                       continue middle;
                                    case -662619760:
                                       // The comparison is exact and case-sensitive: "if-match" or
                                       // "IF-MATCH" take the other branch, and so does a null
                                       // field, since equals returns false for null. newValue is
                                       // never examined at any level.
                                       innerState = "If-Match".equals(field)
                                             ? "\u06e1\u06eb\u06d7\u06e1\u06d6\u06dc\u06db\u06d9\u06e2\u06e7\u06da\u06e4\u06d7\u06e5\u06d8\u06d6\u06e6\u06e1\u06d8\u06d6\u06d9\u06db\u06ec\u06db\u06e8\u06d6\u06e7\u06e1\u06d9\u06db\u06eb\u06ec\u06eb\u06d6\u06eb\u06eb\u06e5"
                                             : "\u06e7\u06e0\u06e5\u06e6\u06d7\u06e0\u06e1\u06eb\u06d8\u06e5\u06e4\u06d6\u06d8\u06e4\u06e2\u06e1\u06d8\u06e2\u06e2\u06e8\u06d8\u06da\u06e7\u06e6\u06d8\u06ec\u06e6\u06d8\u06d8\u06e8\u06da\u06e6\u06d8\u06e7\u06e8\u06da";
                                       // Plain continue re-enters the innermost switch, now keyed
                                       // by the branch just chosen.
                                       continue;
                                    case 1776539349:
                                       middleState = "\u06ec\u06e6\u06e0\u06da\u06d8\u06e4\u06e7\u06e4\u06da\u06eb\u06db\u06e5\u06d8\u06d6\u06d7\u06e1\u06e1\u06ec\u06e5\u06e2\u06eb\u06eb\u06da\u06dc\u06db\u06e5\u06da\u06e6\u06d8\u06da\u06d8\u06ec\u06ec\u06eb\u06e6\u06e0\u06e8\u06e1";
                                       continue middle;
                                    case 1865239916:
                                       innerState = "\u06ec\u06db\u06e5\u06d8\u06e0\u06d6\u06d8\u06d8\u06df\u06d9\u06e0\u06ec\u06db\u06d7\u06d9\u06d7\u06e0\u06e4\u06e5\u06d7\u06df\u06e7\u06db\u06e0\u06ec\u06eb\u06e4\u06d8\u06d8\u06df\u06e1\u06e5\u06df\u06d8\u06e4\u06e2\u06e5\u06ec\u06e8\u06da\u06e8\u06d9\u06df\u06d9";
                                       continue;
                                    default:
                                       continue;
                                 }
                              }
                           }
                        case 1083761333:
                           state = "\u06d6\u06eb\u06e8\u06d9\u06d9\u06e1\u06dc\u06e8\u06ec\u06e2\u06db\u06dc\u06dc\u06e7\u06e4\u06e0\u06e1\u06d8\u06d8\u06e6\u06db\u06e2\u06e5\u06e7\u06d6\u06e1\u06da\u06e5\u06da\u06d9\u06df\u06d8\u06d8\u06db\u06d8\u06e2\u06e6\u06d8\u06e8\u06dc\u06e5\u06d8\u06db\u06e1\u06e4";
                           // continue outer abandons the middle and inner loops; their states are
                           // discarded and the outer switch resumes on the new state.
                           continue outer;
                        case 1140402559:
                           state = "\u06ec\u06e8\u06e7\u06d8\u06d9\u06e6\u06da\u06e1\u06e8\u06ec\u06d8\u06d8\u06e6\u06eb\u06e7\u06df\u06e7\u06db\u06d8\u06d6\u06dc\u06e4\u06d8\u06d7\u06e2\u06e8\u06df\u06d9\u06d9\u06e8\u06e4\u06d7\u06df\u06db\u06df\u06e2\u06e5\u06d8\u06e6\u06e5\u06e4\u06ec\u06e6\u06e4";
                           continue outer;
                        case 1716750072:
                           middleState = "\u06d6\u06d9\u06d8\u06d6\u06d9\u06e1\u06d8\u06eb\u06e1\u06eb\u06d7\u06ec\u06da\u06db\u06d6\u06df\u06e8\u06e0\u06e0\u06d7\u06e0\u06dc\u06d8\u06d9\u06e6\u06e7\u06d8\u06e0\u06da\u06da\u06e8\u06e2\u06dc\u06d8\u06d7\u06e4\u06d6\u06e6\u06df\u06e8\u06d8";
                           continue;
                        default:
                           continue;
                     }
                  }
               }
            case -1481948104:
               // Pure transition: no header work, only the next outer state.
               state = "\u06dc\u06df\u06e7\u06eb\u06d6\u06e2\u06df\u06d8\u06d6\u06d8\u06e2\u06e5\u06da\u06e8\u06ec\u06e0\u06e6\u06d8\u06e4\u06e5\u06e0\u06e6\u06e1\u06ec\u06e7\u06d9\u06db\u06db\u06e1\u06e4\u06e6\u06e0\u06e2\u06df\u06db\u06e1\u06eb\u06e0\u06e8\u06d8\u06e7\u06e0\u06d8\u06e7\u06da\u06d6\u06e6\u06d8\u06d8\u06e7\u06e7\u06e0\u06e2\u06e7\u06d6\u06d8";
               continue;
            case -686192147:
               // Another transition with no side effect.
               state = "\u06dc\u06ec\u06d6\u06d9\u06eb\u06e6\u06d8\u06e8\u06d6\u06d9\u06d7\u06da\u06dc\u06d8\u06e6\u06d7\u06db\u06e6\u06d9\u06e2\u06db\u06da\u06da\u06e7\u06e6\u06e4\u06e7\u06da\u06d8\u06d8\u06db\u06d8\u06eb\u06da\u06e4\u06ec\u06e1\u06d8\u06da\u06d9\u06d8\u06e2\u06eb\u06d6\u06da\u06dc\u06da\u06e8\u06e2\u06db\u06e8\u06d8\u06e1\u06db\u06d9\u06db\u06e2";
               continue;
            // Both of these states return without reaching super.addHeader, so a header
            // whose path ends here is never set on the connection.
            case -320096038:
            case 1852895628:
               return;
            case 796476554:
               // This is the only call that puts a header on the connection; field and newValue
               // are passed exactly as received.
               super.addHeader(field, newValue);
               // The state must change after the call, or the same case would match again on the
               // next iteration and add the header repeatedly.
               state = "\u06e5\u06e5\u06dc\u06d9\u06d9\u06e1\u06e5\u06e4\u06e5\u06d8\u06e7\u06e4\u06e8\u06d8\u06dc\u06e0\u06e0\u06ec\u06e1\u06eb\u06e2\u06e5\u06da\u06df\u06dc\u06e7\u06d8\u06d7\u06e4\u06e6\u06d7\u06d7\u06df\u06e4\u06e2\u06da\u06e1\u06eb\u06df\u06dc\u06da\u06eb\u06e5\u06d8\u06da\u06e7\u06ec\u06e6\u06db\u06e8\u06d8\u06e4\u06e7\u06e1\u06eb\u06d7\u06e6\u06d8";
               continue;
            case 2020003698:
               // Transition only; nothing is sent or checked in this case.
               state = "\u06ec\u06eb\u06e8\u06d8\u06e6\u06e8\u06d8\u06df\u06d6\u06d7\u06e6\u06ec\u06e8\u06e1\u06e7\u06dc\u06e0\u06d9\u06df\u06da\u06d6\u06d8\u06d7\u06da\u06e0\u06e2\u06e7\u06e8\u06eb\u06d6\u06d7\u06e2\u06e8\u06d6\u06d8\u06d6\u06e2\u06dc\u06d8\u06e2\u06e2\u06ec\u06da\u06db\u06d7\u06dc\u06e1\u06db\u06e6\u06e8";
               continue;
            default:
               continue;
         }
      }
   }
}
