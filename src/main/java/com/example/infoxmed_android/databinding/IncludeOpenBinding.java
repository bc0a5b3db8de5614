/*
 * Binds the include_open layout, a LinearLayout root, to fifteen typed views: a banner, three
 * icons, several LinearLayout and RelativeLayout containers, two text views, a plain View, and a
 * LightingAnimationView. Either inflate overload creates the tree and passes its root to bind.
 * bind runs fourteen id lookups in a fixed order. It returns a binding only when all of them
 * succeed; otherwise it throws with the resource name of the first one missing. Holding the
 * binding avoids repeating those fourteen descendant searches each time a view is needed.
 */
package com.example.infoxmed_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneza.view.LightingAnimationView;
import com.example.infoxmed_android.R;
import com.youth.banner.Banner;

public final class IncludeOpenBinding implements ViewBinding {
    /**
     * getRoot returns this with its LinearLayout type, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final ImageView ivCheckin;

    @NonNull
    public final ImageView ivOpenScan;

    @NonNull
    public final ImageView ivTodayStatus;

    @NonNull
    public final LinearLayout kingKong;

    @NonNull
    public final LinearLayout linSearch;

    @NonNull
    public final LinearLayout linToday;

    @NonNull
    public final LightingAnimationView mLightingAnimationView;

    @NonNull
    public final RelativeLayout rlHomeHead;

    @NonNull
    public final RelativeLayout rlHomeHeadBg;

    @NonNull
    public final TextView tvIntelligentAssistant;

    @NonNull
    public final TextView tvQiyeTitle;

    /**
     * Typed as plain View, so any view type carrying this id satisfies the lookup.
     */
    @NonNull
    public final View view;

    @NonNull
    public final RelativeLayout wednesdaySpecial;

    /**
     * Only bind calls this, after all fourteen lookups returned non-null views, so none of these
     * fields is ever null.
     */
    private IncludeOpenBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
            @NonNull ImageView ivCheckin, @NonNull ImageView ivOpenScan,
            @NonNull ImageView ivTodayStatus, @NonNull LinearLayout kingKong,
            @NonNull LinearLayout linSearch, @NonNull LinearLayout linToday,
            @NonNull LightingAnimationView mLightingAnimationView, @NonNull RelativeLayout rlHomeHead,
            @NonNull RelativeLayout rlHomeHeadBg, @NonNull TextView tvIntelligentAssistant,
            @NonNull TextView tvQiyeTitle, @NonNull View view,
            @NonNull RelativeLayout wednesdaySpecial) {
        this.rootView = rootView;
        this.banner = banner;
        this.ivCheckin = ivCheckin;
        this.ivOpenScan = ivOpenScan;
        this.ivTodayStatus = ivTodayStatus;
        this.kingKong = kingKong;
        this.linSearch = linSearch;
        this.linToday = linToday;
        this.mLightingAnimationView = mLightingAnimationView;
        this.rlHomeHead = rlHomeHead;
        this.rlHomeHeadBg = rlHomeHeadBg;
        this.tvIntelligentAssistant = tvIntelligentAssistant;
        this.tvQiyeTitle = tvQiyeTitle;
        this.view = view;
        this.wednesdaySpecial = wednesdaySpecial;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeOpenBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are taken from a container and the root stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeOpenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns this layout's root rather than parent;
        // attachment, when asked for, happens in addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.include_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeOpenBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each lookup that returns null breaks out here and skips the rest, so a missing early
        // view hides any later missing ones.
        missingId: {
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.iv_checkin;
            ImageView ivCheckin = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckin == null) {
                break missingId;
            }

            id = R.id.iv_open_scan;
            ImageView ivOpenScan = ViewBindings.findChildViewById(rootView, id);
            if (ivOpenScan == null) {
                break missingId;
            }

            id = R.id.iv_today_status;
            ImageView ivTodayStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivTodayStatus == null) {
                break missingId;
            }

            id = R.id.king_kong;
            LinearLayout kingKong = ViewBindings.findChildViewById(rootView, id);
            if (kingKong == null) {
                break missingId;
            }

            // The lookup searches this root's descendants only, so lin_search resolves to the
            // LinearLayout in this layout even though the ic_search_layout binding uses the same
            // id for a RelativeLayout.
            id = R.id.lin_search;
            LinearLayout linSearch = ViewBindings.findChildViewById(rootView, id);
            if (linSearch == null) {
                break missingId;
            }

            id = R.id.lin_today;
            LinearLayout linToday = ViewBindings.findChildViewById(rootView, id);
            if (linToday == null) {
                break missingId;
            }

            id = R.id.m_lighting_animation_view;
            LightingAnimationView mLightingAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (mLightingAnimationView == null) {
                break missingId;
            }

            id = R.id.rl_home_head;
            RelativeLayout rlHomeHead = ViewBindings.findChildViewById(rootView, id);
            if (rlHomeHead == null) {
                break missingId;
            }

            id = R.id.rl_home_head_bg;
            RelativeLayout rlHomeHeadBg = ViewBindings.findChildViewById(rootView, id);
            if (rlHomeHeadBg == null) {
                break missingId;
            }

            id = R.id.tv_intelligent_assistant;
            TextView tvIntelligentAssistant = ViewBindings.findChildViewById(rootView, id);
            if (tvIntelligentAssistant == null) {
                break missingId;
            }

            id = R.id.tv_qiye_title;
            TextView tvQiyeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQiyeTitle == null) {
                break missingId;
            }

            id = R.id.view;
            // The value comes back as plain View because the field type is View, so no subclass is
            // required of the layout.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.wednesdaySpecial;
            RelativeLayout wednesdaySpecial = ViewBindings.findChildViewById(rootView, id);
            if (wednesdaySpecial == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout; another root type throws ClassCastException
            // here.
            return new IncludeOpenBinding((LinearLayout) rootView, banner, ivCheckin, ivOpenScan,
                    ivTodayStatus, kingKong, linSearch, linToday, mLightingAnimationView, rlHomeHead,
                    rlHomeHeadBg, tvIntelligentAssistant, tvQiyeTitle, view, wednesdaySpecial);
        }
        // For example, if the first thirteen lookups succeed and wednesdaySpecial is absent, id
        // still holds that id, so the message ends with its name in package:id/wednesdaySpecial
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
