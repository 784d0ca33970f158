// Stand-in for com.google.firebase.FirebaseApp (Firebase SDK, not served here): holds the application
// Context the other Firebase stand-ins (Remote Config, Storage) work with. Like the SDK's
// FirebaseInitProvider, getInstance() initialises the default app from the running Application when
// nobody called initializeApp first.
package com.google.firebase;

import android.app.Application;
import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultApp == null || defaultApp.applicationContext != app) { // a new Application (each Robolectric test)
            // The SDK keeps the first default app and returns it; this stub replaces it, and it
            // needs no FirebaseOptions, where the SDK returns null without them.
            defaultApp = new FirebaseApp(app);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            Application application = currentApplication();
            if (application == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                        + "Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            initializeApp(application);
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
