// Stand-in for XPopup (com.lxj.xpopup.core.CenterPopupView), which no registry serves: a popup centred on screen.
package com.lxj.xpopup.core;

import android.content.Context;


/** Popup whose content sits in the middle of the screen (see BasePopupView for the hooks). */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
