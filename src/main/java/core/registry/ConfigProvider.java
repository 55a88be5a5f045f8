/*
 * Supplies a key, an Android context, an IntEnum mode and string translation.
 */
package core.registry;

import android.content.Context;

public interface ConfigProvider {
    String getKey();
    Context getContext();
    IntEnum getMode();
    String translate(String input);
}
