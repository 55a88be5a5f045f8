/*
 * Stand-in for the app's native helper library (System.loadLibrary in com.callalio.util.BaseUtil), which is not
 * available. It runs no device or app-integrity checks (empty results), and strEncrypt/strDecrypt keep stored
 * values reversibly as hexadecimal text. The build compiles it with gcc under the name BaseUtil loads.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static int is_hex(const char *s, size_t n) {
    if (n % 2) return 0;
    for (size_t i = 0; i < n; i++) if (!strchr("0123456789abcdefABCDEF", s[i])) return 0;
    return 1;
}

/* encode: text -> hex; decode: hex -> text (what is not hex comes back as it is) */
static jstring convert(JNIEnv *env, jstring src, int encode) {
    const char *in = (*env)->GetStringUTFChars(env, src, NULL);
    size_t n = strlen(in), o = 0;
    char *out = malloc(n * 2 + 1);
    if (encode) {
        static const char digits[] = "0123456789abcdef";
        for (size_t i = 0; i < n; i++) {
            out[o++] = digits[(unsigned char) in[i] >> 4];
            out[o++] = digits[(unsigned char) in[i] & 15];
        }
    } else if (is_hex(in, n)) {
        for (size_t i = 0; i < n; i += 2) {
            char pair[3] = {in[i], in[i + 1], 0};
            out[o++] = (char) strtol(pair, NULL, 16);
        }
    } else {
        memcpy(out, in, n);
        o = n;
    }
    out[o] = 0;
    (*env)->ReleaseStringUTFChars(env, src, in);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

JNIEXPORT void JNICALL Java_com_callalio_util_BaseUtil_initSDK(JNIEnv *env, jobject self, jobject context, jboolean debug) {}
JNIEXPORT void JNICALL Java_com_callalio_util_BaseUtil_setUserId(JNIEnv *env, jobject self, jstring id) {}
JNIEXPORT jstring JNICALL Java_com_callalio_util_BaseUtil_getZujuanCheck(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_callalio_util_BaseUtil_getCheckInfo(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_callalio_util_BaseUtil_getDeviceInfo(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_callalio_util_BaseUtil_getDeviceId(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jstring JNICALL Java_com_callalio_util_BaseUtil_strEncrypt(JNIEnv *env, jobject self, jstring s) { return convert(env, s, 1); }
JNIEXPORT jstring JNICALL Java_com_callalio_util_BaseUtil_strDecrypt(JNIEnv *env, jobject self, jstring s) { return convert(env, s, 0); }
