/*
 * Stand-in for com.google.firebase.FirebaseApp (Firebase), which no registry here serves: the
 * context and name that the Firebase ML code reads from it.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private final Context applicationContext;
    private final String name;

    private FirebaseApp(Context applicationContext, String name) {
        this.applicationContext = applicationContext;
        this.name = name;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getName() {
        return name;
    }
}
