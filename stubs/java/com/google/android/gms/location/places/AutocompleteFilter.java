// Stand-in for the Play services AutocompleteFilter: the place type a search is limited to.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
    public static final int TYPE_FILTER_NONE = 0;

    private final int typeFilter;

    AutocompleteFilter(int typeFilter) {
        this.typeFilter = typeFilter;
    }

    /** getTypeFilter */
    public int a() {
        return typeFilter;
    }

    /** Builder */
    public static final class a {
        private int typeFilter = TYPE_FILTER_NONE;

        /** setTypeFilter */
        public a a(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public AutocompleteFilter a() {
            return new AutocompleteFilter(typeFilter);
        }
    }
}
