package com.QuaneVo.bullandro;

import android.content.Context;

/**
 * Provides the app's theme
 */
public final class ColorProvider {

    /**
     * @param context Context
     * @return Resource id of the application theme
     */
    public static int getThemeId(Context context) {
        return context.getApplicationInfo().theme;
    }
}
