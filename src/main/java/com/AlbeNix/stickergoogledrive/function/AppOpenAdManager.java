/*
 * Keeps StickerApplication.currentActivity pointing at the most recently started activity. The
 * constructor registers these callbacks with the application, and onActivityStarted records each
 * started activity. onActivityDestroyed clears the field only if the destroyed activity is still
 * the one recorded. The remaining lifecycle callbacks do nothing.
 */
package com.AlbeNix.stickergoogledrive.function;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;

/**
 * Follows the activity in front into StickerApplication.currentActivity. The splash shows the app
 * open ad itself.
 */
public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {

    public final StickerApplication application;

    public AppOpenAdManager(StickerApplication application) {
        this.application = application;
        // Registration happens in the constructor, so creating the object is enough to start
        // tracking.
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        application.currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check matters when an older activity is destroyed after a newer one has
        // started: the newer one stays recorded.
        if (application.currentActivity == activity) {
            application.currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
