// Stand-in for XPopup (com.lxj.xpopup.core.PopupInfo), which no registry serves: the settings a Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** Settings collected by XPopup.Builder; read by the popup views. */
public class PopupInfo {
    /** Anchor for AttachPopupView. */
    public View atView;
    /** true: the popup is added on top of the Activity's own views instead of a Dialog window. */
    public boolean isViewMode = false;
    public Boolean hasShadowBg = true;
    public PopupPosition popupPosition = null;
    public boolean isLightStatusBar = false;
    public boolean isDestroyOnDismiss = false;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isMoveUpToKeyboard = true;
    public boolean enableDrag = true;
    public XPopupCallback xPopupCallback;
}
