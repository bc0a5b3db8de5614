// Stand-in for XPopup (com.lxj.xpopup.enums.PopupPosition), which no registry serves: only the members this app calls.
package com.lxj.xpopup.enums;

/** Where a popup sits: for attached popups, the side of the anchor view it opens on. */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
