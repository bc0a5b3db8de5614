/*
 * Shows a single-choice list in a platform AlertDialog and reports the tapped index.
 */
package com.example.infoxmed_android.util;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

/** A single-choice list dialog. */
public class OptionPickerUtils {
    public interface OptionPickerCallback {
        void onOptionSelected(int position);
    }

    public static void showOptionPicker(Activity activity, List<String> options, int selected, OptionPickerCallback callback) {
        // A selected value of -1 marks no row; any tap dismisses at once and reports its index,
        // with no OK button.
        new AlertDialog.Builder(activity).setSingleChoiceItems(options.toArray(new String[0]), selected, (dialog, which) -> {
            dialog.dismiss();
            callback.onOptionSelected(which);
        }).show();
    }
}
