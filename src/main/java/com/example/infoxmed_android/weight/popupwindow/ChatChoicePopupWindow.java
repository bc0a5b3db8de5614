/*
 * A base bottom sheet built in code: a title, a rows container and an optional confirm button.
 * createImplView builds the frame, and onCreate then calls the subclass's fill() to add rows. The
 * subclasses use row() and mark() for their entries and override onConfirm for the button.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;

/** The plain bottom sheet the chat screen's popups share: a title, rows and a confirm button. */
abstract class ChatChoicePopupWindow extends BottomPopupView {
    /**
     * This is null until createImplView runs. Subclasses add to it in fill().
     */
    protected LinearLayout rows;
    private final String title;
    private final String confirm;

    ChatChoicePopupWindow(Context context, String title, String confirm) {
        super(context);
        this.title = title;
        this.confirm = confirm;
    }

    @Override
    protected View createImplView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // These values are raw pixels, not dp, so the spacing varies with screen density.
        root.setPadding(40, 30, 40, 30);
        TextView tvTitle = row(title);
        tvTitle.setTextSize(17);
        root.addView(tvTitle);
        rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        root.addView(rows);
        // A null confirm label means no button is added, so onConfirm is never called.
        if (confirm != null) {
            TextView button = row(confirm);
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(Color.parseColor("#2359FD"));
            // The button calls the overridable onConfirm, which by default does nothing.
            button.setOnClickListener(v -> onConfirm());
            root.addView(button);
        }
        return root;
    }

    @Override
    protected void onCreate() {
        // The superclass's onCreate runs before fill(), so the popup's own setup is done before
        // rows are added.
        super.onCreate();
        fill();
    }

    /** Adds the rows. */
    protected abstract void fill();

    protected void onConfirm() {
    }

    /**
     * Every entry gets the same padding, and the title is built the same way.
     */
    protected TextView row(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setPadding(20, 24, 20, 24);
        return tv;
    }

    /** A row that shows whether it is chosen. */
    protected void mark(TextView row, boolean chosen) {
        // A chosen row gets a light blue background. Unmarking clears it to transparent.
        row.setBackgroundColor(chosen ? Color.parseColor("#D6E0FF") : Color.TRANSPARENT);
    }
}
