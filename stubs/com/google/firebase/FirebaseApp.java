// Stand-in for Firebase's FirebaseApp: there is no Firebase project here, so the default app is
// only the application context it was started with. As on a device, it is started by
// FirebaseInitProvider (declared in the manifest) before Application.onCreate, or by a call to
// initializeApp; getInstance() before either fails.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final Object lock = new Object();
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp initializeApp(Context context) {
        synchronized (lock) {
            if (defaultApp == null) {
                Context appContext = context.getApplicationContext();
                // Reads no FirebaseOptions; Firebase returns null instead when the resources hold
                // none.
                defaultApp = new FirebaseApp(appContext != null ? appContext : context);
            }
            return defaultApp;
        }
    }

    public static FirebaseApp getInstance() {
        synchronized (lock) {
            if (defaultApp == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                        + "Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return defaultApp;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
