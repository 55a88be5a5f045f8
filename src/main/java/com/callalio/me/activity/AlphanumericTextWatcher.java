/*
 * Text watcher that removes the last character unless it is an ASCII digit or letter; all the work
 * happens in afterTextChanged.
 */
package com.callalio.me.activity;

import android.text.Editable;
import android.text.TextWatcher;

import checks.Checks;

public final class AlphanumericTextWatcher implements TextWatcher {

    @Override
    public void afterTextChanged(Editable s) {
        String newStr = String.valueOf(s);
        boolean isEmpty = newStr.length() == 0;
        // Empty text, for example after the field is cleared, is left untouched.
        if (!isEmpty) {
            String lastCharStr = newStr.substring(newStr.length() - 1, newStr.length());
            Checks.checkNotNullExpressionValue(lastCharStr, "this as java.lang.String…ing(startIndex, endIndex)");
            char[] charArray = lastCharStr.toCharArray();
            Checks.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");
            char c = charArray[0];
            // Only the final character is tested, so typing "ab-" ends as "ab" while a pasted
            // "a-b" is kept; letters outside A-Z and a-z, such as accented ones, are rejected.
            if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
                return;
            }
            s.delete(newStr.length() - 1, newStr.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
