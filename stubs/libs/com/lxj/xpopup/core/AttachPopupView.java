// Stand-in for XPopup (com.lxj.xpopup.core.AttachPopupView), which no registry serves: a popup placed next to an anchor view.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;


import com.lxj.xpopup.enums.PopupPosition;

/**
 * Popup placed next to popupInfo.atView: below it by default (above when there is no room), or on
 * the side given by popupPosition. Without an anchor it is centred.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(sizeOr(getPopupWidth(), LayoutParams.WRAP_CONTENT),
                sizeOr(getPopupHeight(), LayoutParams.WRAP_CONTENT), Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        View box = getPopupContentView();
        if (anchor == null || !anchor.isAttachedToWindow()) {
            int w = box.getMeasuredWidth();
            int h = box.getMeasuredHeight();
            int x = (getWidth() - w) / 2;
            int y = (getHeight() - h) / 2;
            box.layout(x, y, x + w, y + h);
            return;
        }
        int[] a = new int[2];
        int[] me = new int[2];
        anchor.getLocationOnScreen(a);
        getLocationOnScreen(me);
        int ax = a[0] - me[0];
        int ay = a[1] - me[1];
        int w = box.getMeasuredWidth();
        int h = box.getMeasuredHeight();
        PopupPosition pos = popupInfo.popupPosition;
        if (pos == null) {
            boolean roomBelow = ay + anchor.getHeight() + h <= getHeight();
            pos = roomBelow || ay < h ? PopupPosition.Bottom : PopupPosition.Top;
        }
        int x;
        int y;
        switch (pos) {
            case Top:
                x = ax;
                y = ay - h;
                break;
            case Left:
                x = ax - w;
                y = ay;
                break;
            case Right:
                x = ax + anchor.getWidth();
                y = ay;
                break;
            case Bottom:
            default:
                x = ax;
                y = ay + anchor.getHeight();
                break;
        }
        x = Math.max(0, Math.min(x, getWidth() - w));
        y = Math.max(0, Math.min(y, getHeight() - h));
        box.layout(x, y, x + w, y + h);
    }
}
