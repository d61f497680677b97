package com.QuaneVo.bullandro;

/**
 * Features switched on or off for this build
 */
public final class FeatureFlags {

    /**
     * @return True when Set as wallpaper is switched off
     */
    public static boolean isWallpaperDisabled() {
        return false;
    }
}
