/*
 * Application subclass whose onCreate only runs the platform's default startup.
 */
package com.fentato.videobannerad.advideointromaker.view;

import android.app.Application;

public class appclass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
