/*
 * Builds a one-button alert telling the user a feature is for members, then shows it on request.
 * Call builder() before show(), because show() uses the dialog that builder() creates.
 */
package com.example.infoxmed_android.weight.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** Tells a non-member that the function is for members only. */
public class MmemberDialog {
    private final Context context;
    private AlertDialog dialog;

    public MmemberDialog(Context context) {
        this.context = context;
    }

    public MmemberDialog builder() {
        // Each call builds a fresh dialog and returns this, so builder().show() can be chained.
        dialog = new AlertDialog.Builder(context)
                .setTitle("会员专享")
                .setMessage("该功能仅会员可用，开通会员后即可使用")
                .setPositiveButton("我知道了", (d, which) -> d.dismiss())
                .create();
        return this;
    }

    public void show() {
        dialog.show();
    }
}
