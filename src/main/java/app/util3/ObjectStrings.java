/*
 * Turns any object into a display string. A null object gives null and a String comes back
 * unchanged. Byte arrays, boxed Byte arrays and ByteBuffers are decoded with
 * CharsetConstants.defaultCharset. Primitive arrays go through Arrays.toString, reference arrays
 * through Arrays.deepToString, and everything else through toString().
 */
package app.util3;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

import app.strutil.ClickStateHolder;

public final class ObjectStrings extends ClickStateHolder {
        @Nullable
        public static String toDisplayString(@Nullable final Object obj) {
            String result = null;
            Charset charset = CharsetConstants.defaultCharset;
            if(obj != null) {
                if(obj instanceof String) {
                    result = (String)obj;
                }
                else if(obj instanceof byte[]) {
                    byte[] bytes = (byte[])obj;
                    result = (charset==null? new String(bytes) : new String(bytes,charset));
                }
                else if(obj instanceof Byte[]) {
                    Byte[] Bytes = (Byte[])obj;
                    byte[] bytes = new byte[Bytes.length];
                    for(int i=0;i<Bytes.length;i++) {
                        Byte byteObj = Bytes[i];
                        bytes[i] = (byteObj==null? (byte)0xFF : byteObj);
                    }
                    result = (charset==null? new String(bytes) : new String(bytes,charset));
                }
                else if(obj instanceof ByteBuffer) {
                    ByteBuffer byteBuffer = (ByteBuffer)obj;
                    if(charset==null) {
                        charset = Charset.defaultCharset();
                    }
                    // Charset.decode moves the buffer's position to its limit, so a second call
                    // with the same buffer returns "".
                    CharBuffer charBuffer = charset.decode(byteBuffer);
                    result = charBuffer.toString();
                }
                else if(ArrayUtils.isArray2(obj)) {
                    if(obj instanceof long[]) {
                        result = Arrays.toString((long[])obj);
                    }
                    else if(obj instanceof int[]) {
                        result = Arrays.toString((int[])obj);
                    }
                    else if(obj instanceof short[]) {
                        result = Arrays.toString((short[])obj);
                    }
                    else if(obj instanceof char[]) {
                        result = Arrays.toString((char[])obj);
                    }
                    else if(obj instanceof byte[]) {
                        result = Arrays.toString((byte[])obj);
                    }
                    else if(obj instanceof boolean[]) {
                        result = Arrays.toString((boolean[])obj);
                    }
                    else if(obj instanceof float[]) {
                        result = Arrays.toString((float[])obj);
                    }
                    else if(obj instanceof double[]) {
                        result = Arrays.toString((double[])obj);
                    }
                    else if(ArrayUtils.isArray2(obj)) {
                        try {
                            result = Arrays.deepToString((Object[])obj);
                        }
                        catch (Exception e) {
                            // If deepToString fails, the array's own toString() is used instead.
                            result = obj.toString();
                        }
                    }
                    else {
                        result = obj.toString();
                    }
                }
                else {
                    result = obj.toString();
                }
            }
            return result;
        }
    }
