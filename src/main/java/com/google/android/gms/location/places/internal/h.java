/*
 * Builds display text in which given ranges carry a character style. With a null style the plain
 * string is returned. Otherwise each range from a() to a()+b() is spanned, so a()=3 and b()=4
 * cover characters 3 to 6.
 */
package com.google.android.gms.location.places.internal;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import java.util.List;

public class h {
    public static CharSequence a(String text, List<zza.zza_2> list, CharacterStyle character) {
        if (character == null) {
            return text;
        }
        SpannableString newSpannable = new SpannableString(text);
        // Each matched range gets its own copy of the style.
        for (zza.zza_2 matchedSubstring : list) {
            newSpannable.setSpan(CharacterStyle.wrap(character), matchedSubstring.a(), matchedSubstring.a() + matchedSubstring.b(), 0);
        }
        return newSpannable;
    }
}
