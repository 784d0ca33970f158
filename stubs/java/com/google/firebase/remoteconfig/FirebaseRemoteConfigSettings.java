// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (Firebase SDK, not served
// here): the fetch settings the app builds. With no server behind the Remote Config stand-in they
// change nothing; the builder still rejects a negative interval as the SDK does.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            if (duration < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
                        + duration + " is an invalid argument");
            }
            // The interval is only checked, never kept, unlike the SDK, which applies it to later
            // fetches.
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
