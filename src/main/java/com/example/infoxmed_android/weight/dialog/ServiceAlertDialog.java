/*
 * Wraps a two-button AlertDialog that is built once in the constructor and shown with show().
 * Cancel only closes it. Confirm closes it and then notifies the optional listener.
 */
package com.example.infoxmed_android.weight.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** A title, a message and two buttons; the confirm button calls the listener. */
public class ServiceAlertDialog {
    private final AlertDialog dialog;
    /**
     * The lambda reads this at click time, not at build time, so setListener works any time before
     * the tap.
     */
    private onListener listener;

    public ServiceAlertDialog(Context context, String title, String content, String cancel, String confirm) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(cancel, (d, which) -> d.dismiss())
                .setPositiveButton(confirm, (d, which) -> {
                    // The dialog is dismissed before the listener runs, so a listener that opens
                    // another dialog does not stack on this one.
                    d.dismiss();
                    if (listener != null) {
                        listener.OnListener();
                    }
                })
                .create();
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface onListener {
        void OnListener();
    }
}
