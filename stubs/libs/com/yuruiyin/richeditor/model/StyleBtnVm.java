// Stand-in for RichEditor (com.yuruiyin.richeditor.model.StyleBtnVm), which no registry serves: only the members this app calls.
package com.yuruiyin.richeditor.model;

import android.view.View;
import android.widget.ImageView;

/** One style button for RichEditText: its style type, icon view, icons and the view that is tapped. */
public class StyleBtnVm {
    private final String type;
    private final ImageView ivIcon;
    private final int iconNormalResId;
    private final int iconLightResId;
    private final View clickedView;

    private StyleBtnVm(Builder b) {
        type = b.type;
        ivIcon = b.ivIcon;
        iconNormalResId = b.iconNormalResId;
        iconLightResId = b.iconLightResId;
        clickedView = b.clickedView;
    }

    /** "bold", "italic", "underline" or "strike_through". */
    public String getType() {
        return type;
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public int getIconNormalResId() {
        return iconNormalResId;
    }

    public int getIconLightResId() {
        return iconLightResId;
    }

    public View getClickedView() {
        return clickedView;
    }

    public static class Builder {
        private String type;
        private ImageView ivIcon;
        private int iconNormalResId;
        private int iconLightResId;
        private View clickedView;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        /** Image showing the normal/lit icon. */
        public Builder setIvIcon(ImageView ivIcon) {
            this.ivIcon = ivIcon;
            return this;
        }

        public Builder setIconNormalResId(int resId) {
            iconNormalResId = resId;
            return this;
        }

        public Builder setIconLightResId(int resId) {
            iconLightResId = resId;
            return this;
        }

        /** The view whose tap toggles the style. */
        public Builder setClickedView(View view) {
            clickedView = view;
            return this;
        }

        public StyleBtnVm build() {
            return new StyleBtnVm(this);
        }
    }
}
