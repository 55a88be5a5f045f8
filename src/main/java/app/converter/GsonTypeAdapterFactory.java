/*
 * Converts Retrofit response bodies into Java objects with a Gson instance supplied at
 * construction. Both responseBodyConverter methods end by building a GsonResponseConverter from
 * that Gson, the raw class of the requested type and the full generic type; the overriding method
 * also asks Gson for the type's adapter first. Each method runs a loop whose switch key is
 * computed from the hash of a local string, and every named case either gives that string a new
 * value and loops again, or returns the converter. The Gson field is the only state and is set
 * once.
 */
package app.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.Converter;

/**
 * Only the response-body hook is overridden, so Converter.Factory's defaults return null for
 * request bodies and string conversions, leaving those to other factories registered with
 * Retrofit.
 */
public final class GsonTypeAdapterFactory extends Converter.Factory {
    /**
     * Shared by every converter this factory returns; the constructor stores whatever it is
     * passed, and nothing here replaces it.
     */
    public final Gson gson;

    public GsonTypeAdapterFactory(Gson gson2) {
        this.gson = gson2;
    }

    @Override // retrofit2.Converter.Factory
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        String str = "\u06dc\u06e0\u06e5\u06d8\u06e0\u06e7\u06da\u06db\u06e5\u06e6\u06d8\u06e2\u06e2\u06da\u06e1\u06d9\u06eb\u06e7\u06d8\u06da\u06e1\u06e4\u06e4\u06e8\u06e5\u06eb\u06ec\u06d7\u06ec\u06e2\u06d7\u06df\u06e8\u06db\u06db\u06e0\u06da\u06e1";
        while (true) {
            // The key is str's hash XORed with fixed constants; each case label is one such key,
            // so the current string decides which step runs next.
            switch (str.hashCode() ^ 0x151 ^ 0x4d ^ 0xfd ^ 0x2c74d30b) {
                case -2126048871:
                    str = "\u06d8\u06ec\u06dc\u06d8\u06e2\u06e1\u06e1\u06d8\u06dc\u06d8\u06d8\u06ec\u06e6\u06d6\u06e0\u06ec\u06e8\u06e4\u06d6\u06e1\u06e8\u06e5\u06d6\u06d8\u06eb\u06da\u06d7\u06d7\u06e7\u06db\u06d7\u06da\u06e6\u06d8\u06e2\u06e8\u06d8\u06db\u06e1\u06e4\u06db\u06e7\u06eb\u06e6\u06d7\u06eb\u06df\u06e6\u06e8\u06e1\u06e7\u06d8\u06e5\u06e1\u06d8\u06da";
                    continue;
                case -911257081:
                    str = "\u06e1\u06e6\u06dc\u06d7\u06eb\u06e7\u06d6\u06e6\u06db\u06e6\u06e5\u06d8\u06da\u06e2\u06df\u06d8\u06e8\u06e5\u06d8\u06d8\u06df\u06d6\u06e8\u06e0\u06e4\u06db\u06e4\u06d8\u06e0\u06e6\u06db";
                    continue;
                case -613895956:
                    str = "\u06e8\u06e8\u06e6\u06df\u06e5\u06d6\u06d8\u06da\u06e0\u06e8\u06d8\u06eb\u06e6\u06e1\u06e8\u06d8\u06d8\u06e4\u06da\u06d6\u06d8\u06e5\u06d7\u06e2\u06dc\u06dc\u06e4\u06da\u06e5\u06d8\u06d8\u06e6\u06da\u06e0";
                    continue;
                case -126553251:
                    // The raw class drops type arguments while type keeps them: for a List<User>
                    // return type, the converter receives List.class together with the full
                    // List<User> type.
                    return new GsonResponseConverter<>(this.gson, TypeToken.get(type).getRawType(), type);
                case 1763248901:
                    str = "\u06eb\u06d9\u06df\u06ec\u06d9\u06d7\u06ec\u06d6\u06d7\u06ec\u06d6\u06d8\u06da\u06e0\u06db\u06e0\u06d7\u06da\u06df\u06df\u06e5\u06ec\u06d6\u06dc\u06d8\u06d8\u06d7\u06d8\u06d8\u06df\u06e0\u06e2\u06d7\u06e5\u06e8\u06d9\u06dc\u06ec\u06da\u06e7\u06e0\u06e7\u06e1";
                    continue;
                case 1952432949:
                    {
                        // Fails early if Gson has no adapter for this type.
                        this.gson.getAdapter(TypeToken.get(type));
                        str = "\u06eb\u06d6\u06dc\u06d8\u06d6\u06e1\u06e8\u06d8\u06df\u06d7\u06d7\u06e0\u06d8\u06e0\u06e1\u06e6\u06e5\u06dc\u06e4\u06e4\u06eb\u06d7\u06e5\u06d8\u06e0\u06d6\u06e8\u06d8\u06da\u06d7\u06eb\u06dc\u06d6\u06d7\u06eb\u06e5\u06d8\u06ec\u06da\u06df\u06d6\u06df\u06e5\u06d7\u06d6\u06e4";
                        continue;
                    }
                default:
                    continue;
            }
        }
    }

    // Not one of Retrofit's Converter.Factory methods: the same converter for a type alone.
    public final Converter responseBodyConverter(Type type) {
        // Stays null until the lookup case runs; the lookup only checks that Gson can read the
        // type.
        TypeAdapter adapter = null;
        String str = "\u06db\u06d8\u06d6\u06d8\u06ec\u06d8\u06d8\u06d8\u06e7\u06e0\u06da\u06e6\u06d7\u06da\u06df\u06eb\u06dc\u06d8\u06e5\u06d8\u06e5\u06eb\u06e6\u06d6\u06d8\u06e7\u06e2\u06d7\u06e6\u06e1\u06d7\u06e0\u06dc\u06e4\u06d9\u06e4\u06e6\u06d8\u06df\u06e1\u06d8\u06e1\u06e1\u06eb\u06e2\u06e4\u06dc\u06d8\u06d7\u06ec\u06d6\u06d8\u06d7\u06e5\u06e7";
        while (true) {
            switch (str.hashCode() ^ 0x287 ^ 0x32 ^ 0x29a ^ 0xc60d6d0f) {
                case -589819211:
                    adapter = this.gson.getAdapter(TypeToken.get(type));
                    str = "\u06e7\u06db\u06e6\u06e4\u06e2\u06dc\u06d6\u06db\u06da\u06d6\u06db\u06e1\u06e1\u06e7\u06d8\u06dc\u06d9\u06e8\u06d7\u06db\u06dc\u06d8\u06d9\u06d8\u06eb\u06d9\u06d8\u06db\u06e4\u06df\u06e8\u06d8\u06d7\u06e1\u06e1\u06e8\u06dc\u06e4\u06e0\u06e5\u06e0\u06e7\u06d8\u06d8";
                    continue;
                case -54344725:
                    str = "\u06db\u06d6\u06e8\u06d8\u06e8\u06e4\u06e7\u06e2\u06eb\u06d8\u06d8\u06d8\u06e4\u06e8\u06d8\u06ec\u06da\u06d6\u06d8\u06e2\u06e8\u06e8\u06d6\u06d9\u06e5\u06dc\u06dc\u06e0\u06e5\u06dc\u06da\u06d9\u06dc\u06e6\u06d8\u06d7\u06e5\u06e5\u06db\u06d7\u06d7\u06db\u06e4\u06d8\u06e6\u06e1\u06d8\u06d8\u06e2\u06d6\u06d6\u06e5\u06db\u06db\u06ec\u06d7\u06da\u06d6\u06d8";
                    continue;
                case 1190738814:
                    str = "\u06e4\u06dc\u06eb\u06e1\u06db\u06e6\u06d8\u06e7\u06d6\u06e7\u06d8\u06d9\u06df\u06d9\u06e0\u06d6\u06e5\u06e8\u06e0\u06e4\u06e6\u06e0\u06e4\u06d9\u06e1\u06e6\u06d8\u06db\u06dc\u06eb\u06e5\u06dc\u06d9";
                    continue;
                case 2093368588:
                    // Builds the converter the same way as the overriding method, so a caller
                    // holding only a Type gets the same kind of converter without annotations or a
                    // Retrofit instance.
                    return new GsonResponseConverter<>(this.gson, TypeToken.get(type).getRawType(), type);
                default:
                    continue;
            }
        }
    }
}
