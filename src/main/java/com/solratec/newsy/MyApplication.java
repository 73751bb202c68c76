/*
 * Application subclass that publishes itself through the static getInstance and sets up app-wide
 * services on start.
 */
package com.solratec.newsy;

import android.app.Application;
import android.content.Context;

import com.onesignal.ak;

public class MyApplication extends Application {
    private static MyApplication instance;

    Context appContext;

    public MyApplication() {
        // Only the no-argument constructor sets instance; onCreate sets it again.
        instance = this;
    }

    public MyApplication(Context context) {
        this.appContext = context;
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext (Context base) {
        super.attachBaseContext(base);
        // Installed here so that classes from secondary dex files can load before onCreate runs.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate () {
        super.onCreate();
        // CrashHandler stores the default handler that is current at this moment and passes each
        // crash on to it after printing the trace.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        ak.b(this)
                .a(ak.l.Notification)
                .a(true)
                .a();
        instance = this;
        com.b.a_2.a(getApplicationContext());
    }
}
