// Stand-in for XPopup (com.lxj.xpopup.XPopup), which no registry serves: only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** Entry point: {@code new XPopup.Builder(ctx).<settings>.asCustom(popup).show()}. */
public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /** Anchor view for attached popups. */
        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        /** true: show inside the Activity's view tree (needed when the popup hosts fragments). */
        public Builder isViewMode(boolean viewMode) {
            info.isViewMode = viewMode;
            return this;
        }

        /** Dim the screen behind the popup (default true). */
        public Builder hasShadowBg(Boolean hasShadowBg) {
            info.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        /** Dark status bar icons while the popup shows. */
        public Builder isLightStatusBar(boolean light) {
            info.isLightStatusBar = light;
            return this;
        }

        /** true: onDestroy runs after each dismiss and the content is rebuilt on the next show. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            info.isDestroyOnDismiss = destroy;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            info.isDismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            info.isDismissOnBackPressed = dismiss;
            return this;
        }

        /** Resize the popup window when the soft keyboard opens (default true). */
        public Builder moveUpToKeyboard(Boolean move) {
            info.isMoveUpToKeyboard = move;
            return this;
        }

        /** Drag-to-close for bottom popups (kept as a setting). */
        public Builder enableDrag(boolean enable) {
            info.enableDrag = enable;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            info.xPopupCallback = callback;
            return this;
        }

        /** Gives the popup these settings and returns it; call show() on the result. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

        public LoadingPopupView asLoading(CharSequence title, LoadingPopupView.Style style) {
            LoadingPopupView popup = new LoadingPopupView(context).setTitle(title).setStyle(style);
            popup.popupInfo = info;
            return popup;
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return asLoading(title, LoadingPopupView.Style.Spinner);
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }
    }
}
