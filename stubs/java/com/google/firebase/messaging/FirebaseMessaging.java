/*
 * Stand-in for Firebase Cloud Messaging's topic subscriptions. It keeps the topics this app is subscribed
 * to (without the legacy "/topics/" prefix); no push server hears of them.
 */
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new HashSet<String>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic.replaceFirst("^/topics/", ""));
    }

    public synchronized void unsubscribeFromTopic(String topic) {
        topics.remove(topic.replaceFirst("^/topics/", ""));
    }
}
