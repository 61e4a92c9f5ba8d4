/*
 * Shows a system progress dialog for a context and hides it later.
 */
package com.welnelix.util.http;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressUtils {
    private ProgressDialog dialog;

    public void showDialog(Context context) {
        // Each call builds a new dialog and replaces the stored reference.
        dialog = new ProgressDialog(context);
        dialog.show();
    }

    public void dismissDialog() {
        // If showDialog was never called, or the dialog is already hidden, nothing happens.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
