package com.QuaneVo.bullandro;

import android.app.Activity;

/**
 * How a photo is set as wallpaper
 */
public final class WallpaperHelper {

    /**
     * @return True: the photo goes through an ACTION_ATTACH_DATA chooser
     */
    public static boolean shouldUseChooser() {
        return true;
    }

    /**
     * @return False: with no app for the chooser the photo is set directly
     */
    public static boolean hasFallbackHandler() {
        return false;
    }

    /**
     * Handles a chooser that no app takes; never called while hasFallbackHandler() is false
     */
    public static void handleFallback(Activity activity) {
    }
}
