// Stand-in for GoogleDirection (com.akexorcist.googledirection.constant.AvoidType).
package com.akexorcist.googledirection.constant;

/**
 * The library's AvoidType also defines HIGHWAYS and FERRIES.
 */
public final class AvoidType {

    public static final String TOLLS = "tolls";

    private AvoidType() {
    }
}
