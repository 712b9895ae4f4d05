/*
 * Stand-in for Play services' AutocompleteFilter: a restriction on the kinds of place predicted. The app
 * passes none, and the Places stand-in applies none.
 */
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
    private AutocompleteFilter() {
    }
}
