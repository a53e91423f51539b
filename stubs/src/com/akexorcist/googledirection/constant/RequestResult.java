// Stand-in for GoogleDirection (com.akexorcist.googledirection.constant.RequestResult).
package com.akexorcist.googledirection.constant;

/**
 * The library's RequestResult also has other statuses, such as ZERO_RESULTS.
 */
public final class RequestResult {

    public static final String OK = "OK";

    private RequestResult() {
    }
}
