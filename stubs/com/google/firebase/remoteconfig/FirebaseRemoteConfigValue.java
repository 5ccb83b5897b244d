// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue: one parameter's value as the
// stand-in FirebaseRemoteConfig holds it (an app default, or the static value when none is set).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    long asLong();

    double asDouble();

    boolean asBoolean();

    /** One of FirebaseRemoteConfig.VALUE_SOURCE_STATIC, VALUE_SOURCE_DEFAULT, VALUE_SOURCE_REMOTE. */
    int getSource();
}
