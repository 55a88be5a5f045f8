/*
 * Deserializes a Retrofit response body into the configured Type with Gson. If that fails, it
 * reads the raw text as a JSON object with "code" and "msg" fields instead. convert reads the body
 * text once and tries Gson first. On any exception it runs a hash-switched state machine whose
 * cases build a failed RetrofitBaseBean from code and msg, return null, or rethrow as a
 * RuntimeException. The finally block closes the body on every exit.
 */
package app.converter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.callalio.common.bean.RetrofitBaseBean;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import org.json.JSONObject;

public final class GsonResponseConverter<T> implements Converter {
   public final Gson gson;
   /**
    * Target passed to fromJson; it comes from mType, so it can be a parameterized type rather than
    * a raw class.
    */
   public final Type type;

   /**
    * Each Intrinsics check throws before any field is assigned if its argument is null.
    */
   public GsonResponseConverter(Gson gson, Class<T> classType, Type mType) {
      Intrinsics.checkNotNullParameter(gson, "gson");
      Intrinsics.checkNotNullParameter(classType, "classType");
      Intrinsics.checkNotNullParameter(mType, "mType");
      this.gson = gson;
      this.type = mType;
   }

   @Override
   public final Object convert(Object value) throws IOException {
      Object fallback = null;
      ResponseBody body = (ResponseBody) value;
      Intrinsics.checkNotNullParameter(body, "value");
      // ResponseBody.string() consumes the stream, so the text is kept in content for both the
      // Gson attempt and the JSONObject fallback; a second read would not return the data again.
      String content = body.string();
      try {
         // Gson returns null for empty text rather than throwing, so an empty body returns null
         // here without reaching the fallback.
         return gson.fromJson(content, type);
      } catch (Exception e) {
         // The stack trace is printed for every failed Gson parse, whichever path the state
         // machine then takes.
         e.printStackTrace();
         // When the body does not match the expected type, it may be an error payload with code and msg
         String state = "\u06e8\u06ec\u06d7\u06df\u06ec\u06e2\u06db\u06e8\u06d9\u06e8\u06e7\u06e1\u06d8\u06df\u06e1\u06eb\u06e5\u06e1\u06e6\u06d8\u06d9\u06e7\u06e7\u06df\u06d6\u06dc\u06e1\u06d9\u06e6\u06d8\u06eb\u06d8\u06e8\u06d8\u06d9\u06ec\u06e8\u06d8\u06da\u06da\u06e6\u06d8\u06d6\u06eb\u06e4\u06d6\u06d7\u06db\u06ec\u06d7\u06e1\u06d8\u06e8\u06df\u06d8\u06d8\u06e4\u06d7\u06dc\u06eb\u06e4";
         outer:
         while (true) {
            // Assigned only in the two catch blocks just before their break, so it is always set
            // when the throw after the switch runs.
            Throwable failure;
            // The state string's hashCode XORed with a fixed mask picks the case; each case either
            // sets a new state and loops or leaves the method.
            switch (state.hashCode() ^ 0xc6d45113) {
               case -1980779671:
                  try {
                     state = "\u06e7\u06e0\u06d7\u06db\u06e6\u06e2\u06e1\u06e8\u06e8\u06d8\u06e4\u06d7\u06e0\u06e5\u06d8\u06db\u06e0\u06e7\u06e6\u06d8\u06e0\u06d8\u06d9\u06d9\u06e6\u06e6\u06e8\u06d6\u06d6\u06eb\u06dc\u06e4\u06e7\u06da\u06da\u06dc\u06da\u06e8\u06e7\u06e0\u06d7\u06e2\u06df\u06d8\u06d8";
                     continue;
                  } catch (Exception ex) {
                     failure = ex;
                     break;
                  }
               case -1241312574:
                  try {
                     // For content "[]", the JSONObject constructor throws; a missing "code" or
                     // "msg" key makes getString throw. Either way control goes to the catch and
                     // then to the rethrow.
                     JSONObject json = new JSONObject(content);
                     String code = json.getString("code");
                     String msg = json.getString("msg");
                     Intrinsics.checkNotNullExpressionValue(code, "code");
                     return new RetrofitBaseBean<>(false, null, code, msg);
                  } catch (Exception ex) {
                     failure = ex;
                     break;
                  }
               case 131468745:
                  // fallback is never reassigned, so this path hands null to the caller.
                  return fallback;
               case 1703015500:
                  {
                     // Declared inside the case block, so every entry into this case restarts the
                     // inner machine from this same initial state.
                     String innerState = "\u06e1\u06dc\u06e8\u06e0\u06e6\u06e4\u06df\u06e8\u06e6\u06dc\u06d9\u06db\u06e7\u06db\u06e1\u06dc\u06e1\u06eb\u06da\u06df\u06d8\u06d6\u06e6\u06e0\u06e1\u06d6\u06d6\u06d8\u06e6\u06e2\u06df\u06db\u06d9\u06d8\u06d8\u06e1\u06dc\u06eb\u06db\u06d8\u06d9\u06d9\u06e8\u06e6\u06d8\u06d8\u06d6\u06e2\u06ec\u06eb\u06db\u06dc\u06eb\u06ec\u06e7\u06da\u06e1";
                     while (true) {
                        switch (innerState.hashCode() ^ 0x9eb42b4a) {
                           case 560378496:
                              innerState = "\u06e1\u06d7\u06eb\u06e6\u06e5\u06e4\u06e7\u06ec\u06e4\u06d9\u06da\u06d8\u06d8\u06d7\u06eb\u06d9\u06df\u06ec\u06d8\u06d8\u06e4\u06df\u06e7\u06d9\u06e7\u06d8\u06dc\u06e2\u06d8\u06e8\u06d6\u06d8\u06d8\u06e0\u06df\u06e8\u06d9\u06dc\u06d8\u06ec\u06db\u06dc\u06e8\u06dc\u06e0\u06e0\u06d8\u06dc\u06d7\u06d9\u06d6\u06d8";
                              continue;
                           case 913082692:
                              state = "\u06e7\u06e8\u06e5\u06df\u06d7\u06eb\u06ec\u06e8\u06db\u06e4\u06dc\u06eb\u06da\u06eb\u06e8\u06e1\u06d9\u06e8\u06d8\u06dc\u06df\u06e0\u06e4\u06e0\u06e0\u06e5\u06e6\u06d8\u06df\u06e5";
                              // continue outer leaves the inner loop and dispatches the outer
                              // switch on the new state.
                              continue outer;
                           case 1437455799:
                              state = "\u06dc\u06eb\u06d7\u06e5\u06e1\u06e4\u06d6\u06db\u06d6\u06e8\u06e2\u06e8\u06d8\u06e2\u06ec\u06e2\u06e1\u06d6\u06e1\u06e8\u06da\u06e4\u06e2\u06da\u06d6\u06e8\u06d8\u06e6\u06da\u06d6\u06e6\u06d8\u06d9\u06da\u06dc\u06d8\u06db\u06df\u06e6\u06eb\u06d8\u06e8\u06e8\u06e6\u06ec\u06da\u06e2\u06e8\u06d8\u06d9\u06d8\u06e4\u06d6\u06ec\u06d8\u06d8\u06e8\u06d7\u06e1\u06d8";
                              continue outer;
                           case 1665613714:
                              // The next inner state depends on whether Gson failed with a
                              // JsonSyntaxException (malformed JSON or a type mismatch) or some
                              // other exception, so the two kinds can take different paths.
                              innerState = e instanceof JsonSyntaxException
                                    ? "\u06e7\u06e7\u06df\u06e8\u06db\u06d6\u06e8\u06e7\u06ec\u06e1\u06e1\u06dc\u06d8\u06e6\u06e6\u06d7\u06e2\u06d8\u06df\u06e5\u06e7\u06d8\u06d8\u06e8\u06e0\u06dc\u06e5\u06e0\u06d8\u06d8\u06e5\u06e2\u06e6\u06e7\u06e7\u06db\u06eb\u06ec\u06e4\u06e0\u06dc\u06ec\u06e8\u06ec\u06d6\u06d8\u06e4\u06dc\u06e1\u06eb\u06e8\u06e1\u06e2\u06e2\u06e0\u06e6\u06e2\u06e0"
                                    : "\u06da\u06e8\u06e1\u06d8\u06e7\u06d7\u06e8\u06e7\u06eb\u06d9\u06ec\u06e1\u06d9\u06e0\u06db\u06dc\u06da\u06dc\u06e0\u06ec\u06e6\u06e5\u06d8\u06e8\u06eb\u06ec\u06d8\u06d7\u06dc\u06d8\u06d8\u06ec\u06da";
                              continue;
                           default:
                              continue;
                        }
                     }
                  }
               default:
                  continue;
            }
            // Only the message of the fallback's exception is kept; neither it as a cause nor the
            // original Gson exception is attached.
            throw new RuntimeException(failure.getMessage());
         }
      } finally {
         // Runs after both return and throw, so the body is closed on every outcome of convert.
         body.close();
      }
   }
}
