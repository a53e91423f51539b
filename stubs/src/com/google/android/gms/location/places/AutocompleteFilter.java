// Stand-in for Google Play services places (com.google.android.gms.location.places.AutocompleteFilter): filters nothing.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {

    private AutocompleteFilter() {
    }
}
