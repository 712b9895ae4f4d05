/*
 * Stand-in for Firebase's FirebaseRemoteConfigInfo: what Remote Config knows about its own state.
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    FirebaseRemoteConfigSettings getConfigSettings();
}
