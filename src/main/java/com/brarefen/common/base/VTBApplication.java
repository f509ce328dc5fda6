/*
 * Keeps the application context in a static field set in onCreate. getContext returns null before
 * that, and VersionUtils reads the context from here.
 */
package com.brarefen.common.base;

import android.app.Application;
import android.content.Context;

/**
 * 宿主应用继承的 Application，创建时保存全局 Context
 */
public class VTBApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
