// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage (not served).
package com.google.firebase.messaging;

import java.util.Map;

/**
 * A data-only push: it carries its data map, and no sender or notification part.
 */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public String getFrom() {
        return null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return null;
    }

    /**
     * The notification part of a push. The stand-in's pushes are data-only, so none is made.
     */
    public static class Notification {
        private Notification() {
        }

        public String getBody() {
            return null;
        }
    }
}
