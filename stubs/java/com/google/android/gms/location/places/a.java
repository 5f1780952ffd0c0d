// Stand-in for the Play services AutocompletePrediction: one place suggestion for a search text.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public interface a {
    /** getFullText, with the matched parts styled when a style is given */
    CharSequence a(CharacterStyle matchStyle);

    /** getPrimaryText */
    CharSequence b(CharacterStyle matchStyle);

    /** getSecondaryText */
    CharSequence c(CharacterStyle matchStyle);

    /** getPlaceId */
    String b();
}
