// Stand-in for GoogleDirection (com.akexorcist.googledirection.constant.Unit).
package com.akexorcist.googledirection.constant;

/**
 * The library's Unit also defines IMPERIAL.
 */
public final class Unit {

    public static final String METRIC = "metric";

    private Unit() {
    }
}
