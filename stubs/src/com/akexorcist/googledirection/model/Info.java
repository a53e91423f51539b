// Stand-in for GoogleDirection (com.akexorcist.googledirection.model.Info).
package com.akexorcist.googledirection.model;

/**
 * A distance (value in metres) or a duration (value in seconds), with its text.
 */
public final class Info {

    private final String value;
    private final String text;

    public Info(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
