// Stand-in under the shrunk name app.core.CoreApp: com.google.firebase.FirebaseApp (applicationContext; checkNotDeleted,
// a private check that getApplicationContext runs first).
package app.core;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public class CoreApp {
    public final FirebaseApp app;
    public final Context applicationContext;

    public CoreApp(FirebaseApp app) {
        this.app = app;
        this.applicationContext = app.getApplicationContext();
    }

    public void checkNotDeleted() {
        app.getApplicationContext();
    }
}
