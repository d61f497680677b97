/*
 * Stand-in for the support library's alert dialog under the shrunk name that the gallery calls
 * (android.support.v7.app.c, its builder c.a). No served library has that name; it hands on to
 * android.app.AlertDialog.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class c {

    private final AlertDialog dialog;

    c(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Builder
     */
    public static class a {

        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /**
         * Sets the message
         */
        public a b(String message) {
            builder.setMessage(message);
            return this;
        }

        /**
         * Sets the positive button
         */
        public a a(DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(android.R.string.ok, listener);
            return this;
        }

        /**
         * Sets the negative button
         */
        public a b(DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(android.R.string.cancel, listener);
            return this;
        }

        /**
         * Creates the dialog
         */
        public c a() {
            return new c(builder.create());
        }
    }
}
