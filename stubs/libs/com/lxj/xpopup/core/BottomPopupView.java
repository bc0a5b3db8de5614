// Stand-in for XPopup (com.lxj.xpopup.core.BottomPopupView), which no registry serves: a popup docked at the bottom.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;


/** Popup whose content spans the screen width at the bottom (see BasePopupView for the hooks). */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(sizeOr(getPopupWidth(), LayoutParams.MATCH_PARENT),
                sizeOr(getPopupHeight(), LayoutParams.WRAP_CONTENT), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
}
