package com.QuaneVo.bullandro;

import android.app.Activity;

/**
 * Theme helper
 */
public class ThemeHelper {

    /**
     * Tells whether Up leads somewhere: the first class of the activity's parent list is another
     * activity.
     *
     * @param activity Activity
     * @param theme    Theme style name
     * @return True when the parent is reachable
     */
    public boolean isParentReachable(Activity activity, String theme) {
        if (!(activity instanceof AndromoActivity)) {
            return false;
        }
        String[] parents = ((AndromoActivity) activity).getParentClassNamesArray();
        return parents.length > 0 && !parents[0].equals(activity.getClass().getName());
    }
}
