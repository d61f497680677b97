/*
 * Starts an intent from the given activity by passing it straight to startActivity.
 */
package com.QuaneVo.bullandro;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts activities
 */
public final class ActivityLauncher {

    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
