/*
 * Stand-in for the ad service's helper, which is not rebuilt here: it loads no ad and leaves the
 * ad slot empty.
 */
package com.QuaneVo.bullandro;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdHelper {

    public static void loadAd(Activity activity, LinearLayout layout) {
    }
}
