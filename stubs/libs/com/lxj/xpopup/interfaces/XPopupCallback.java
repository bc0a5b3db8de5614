// Stand-in for XPopup (com.lxj.xpopup.interfaces.XPopupCallback), which no registry serves: lifecycle callback for popups.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Set with XPopup.Builder.setPopupCallback; every method is optional. */
public interface XPopupCallback {
    /** After the popup's content is built and its onCreate ran. */
    default void onCreated(BasePopupView popupView) {
    }

    /** After the popup is on screen (its onShow ran). */
    default void onShow(BasePopupView popupView) {
    }

    /** After the popup is gone (its onDismiss ran). */
    default void onDismiss(BasePopupView popupView) {
    }

    /** Back key while showing; return true to consume it (the popup then stays). */
    default boolean onBackPressed(BasePopupView popupView) {
        return false;
    }
}
