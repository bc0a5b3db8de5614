// Stand-in for XPopup (com.lxj.xpopup.core.BasePopupView), which no registry serves: only the members this app and its popups use.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * A full-screen layer (dimmed unless hasShadowBg(false)) holding a content box with the view
 * built from {@link #getImplLayoutId()}. Shown in a Dialog window, or, with isViewMode(true), added
 * on top of the Activity's decor view. Hooks: onCreate (once, after the content is built),
 * onShow, onDismiss, onDestroy.
 */
public class BasePopupView extends FrameLayout {
    /** Settings from XPopup.Builder (defaults when the popup is shown without one). */
    public PopupInfo popupInfo = new PopupInfo();

    private final MaxSizeFrameLayout popupContentView;
    private View implView;
    private boolean created;
    private boolean showing;
    private Dialog dialog;
    private Runnable afterDismiss;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = this::dismiss;

    public BasePopupView(Context context) {
        super(context);
        popupContentView = new MaxSizeFrameLayout(context);
        addView(popupContentView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    // ----- hooks for subclasses -----

    /** Layout of the popup's content; 0 when the subclass builds it in {@link #createImplView}. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the content view; by default inflates {@link #getImplLayoutId()}. */
    protected View createImplView(LayoutInflater inflater, ViewGroup container) {
        int id = getImplLayoutId();
        return id != 0 ? inflater.inflate(id, container, false) : null;
    }

    /** Largest content width in px; 0 = no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Largest content height in px; 0 = no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Fixed content width in px; 0 = wrap the content. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Fixed content height in px; 0 = wrap the content. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Where the content box sits in the full-screen layer. */
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(sizeOr(getPopupWidth(), LayoutParams.WRAP_CONTENT),
                sizeOr(getPopupHeight(), LayoutParams.WRAP_CONTENT), Gravity.CENTER);
    }

    /**
     * Simple class names of fragments the popup hosts; they are removed from the Activity's
     * FragmentManager when the popup is dismissed. null = none.
     */
    protected List<String> getInternalFragmentNames() {
        return null;
    }

    /** Runs once after the content is built (again after a destroy). */
    protected void onCreate() {
    }

    /** Runs when the popup is on screen. */
    protected void onShow() {
    }

    /** Runs after the popup left the screen. */
    protected void onDismiss() {
    }

    /** Runs after dismiss when isDestroyOnDismiss(true) was set. */
    protected void onDestroy() {
    }

    /** Back key while showing; return true to keep the popup. */
    protected boolean onBackPressed() {
        return false;
    }

    // ----- public API -----

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return this;
        }
        if (!created) {
            buildContent();
        }
        applyShadow();
        detachFromParent();
        showing = true;
        if (popupInfo.isViewMode && activity != null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            requestFocus();
        } else {
            showInDialog(activity != null ? activity : getContext());
        }
        post(() -> {
            if (showing) {
                onShow();
                if (popupInfo.xPopupCallback != null) {
                    popupInfo.xPopupCallback.onShow(this);
                }
            }
        });
        return this;
    }

    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        if (!showing) {
            return;
        }
        showing = false;
        removeInternalFragments();
        if (dialog != null) {
            Dialog d = dialog;
            dialog = null;
            d.setOnDismissListener(null);
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        detachFromParent();
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        Runnable after = afterDismiss;
        afterDismiss = null;
        if (after != null) {
            after.run();
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    /** Dismisses after delay ms. */
    public void delayDismiss(long delay) {
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, Math.max(0, delay));
    }

    /** Dismisses, then runs the task (at once if the popup is not showing). */
    public void dismissWith(Runnable runnable) {
        if (!showing) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        afterDismiss = runnable;
        dismiss();
    }

    public boolean isShow() {
        return showing;
    }

    /** true when not showing. */
    public boolean isDismiss() {
        return !showing;
    }

    /** The view built from getImplLayoutId() (null before the first show). */
    public View getPopupImplView() {
        return implView;
    }

    /** The box holding the impl view. */
    public View getPopupContentView() {
        return popupContentView;
    }

    // ----- internals -----

    private void buildContent() {
        popupContentView.removeAllViews();
        implView = createImplView(LayoutInflater.from(getContext()), popupContentView);
        if (implView != null) {
            if (implView.getLayoutParams() != null) {
                popupContentView.addView(implView);
            } else {
                popupContentView.addView(implView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        popupContentView.setLayoutParams(getContentLayoutParams());
        popupContentView.maxWidth = getMaxWidth();
        popupContentView.maxHeight = getMaxHeight();
        created = true;
        onCreate();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onCreated(this);
        }
    }

    private void destroy() {
        onDestroy();
        popupContentView.removeAllViews();
        implView = null;
        created = false;
    }

    private void applyShadow() {
        boolean shadow = popupInfo.hasShadowBg == null || popupInfo.hasShadowBg;
        setBackgroundColor(shadow ? 0x7F000000 : Color.TRANSPARENT);
    }

    private void showInDialog(Context context) {
        Dialog d = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        d.setContentView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        d.setCancelable(false);
        d.setOnKeyListener((dlg, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                handleBack();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        d.setOnDismissListener(dlg -> dismiss());
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            boolean resize = popupInfo.isMoveUpToKeyboard == null || popupInfo.isMoveUpToKeyboard;
            window.setSoftInputMode(resize ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            if (popupInfo.isLightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        dialog = d;
        d.show();
    }

    private void handleBack() {
        if (!showing) {
            return;
        }
        if (onBackPressed()) {
            return;
        }
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) {
            return;
        }
        if (popupInfo.isDismissOnBackPressed == null || popupInfo.isDismissOnBackPressed) {
            dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In view mode the popup has no window of its own, so the back key arrives here.
        if (dialog == null && showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                handleBack();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the layer itself fell outside the content (or on it without a taker).
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect box = new Rect();
            popupContentView.getHitRect(box);
            boolean outside = !box.contains((int) event.getX(), (int) event.getY());
            if (outside && (popupInfo.isDismissOnTouchOutside == null || popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        }
        return true;
    }

    private void detachFromParent() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    private void removeInternalFragments() {
        List<String> names = getInternalFragmentNames();
        Activity activity = findActivity(getContext());
        if (names == null || names.isEmpty() || activity == null) {
            return;
        }
        FragmentManager fm;
        try {
            // FragmentActivity.getSupportFragmentManager(), looked up at run time so plain
            // Activities (no androidx fragments) simply have nothing to remove.
            fm = (FragmentManager) activity.getClass().getMethod("getSupportFragmentManager").invoke(activity);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return;
        }
        if (fm == null || fm.isDestroyed()) {
            return;
        }
        FragmentTransaction tx = fm.beginTransaction();
        boolean any = false;
        for (Object f : fm.getFragments()) {
            if (names.contains(f.getClass().getSimpleName())) {
                tx.remove((Fragment) f);
                any = true;
            }
        }
        if (any) {
            tx.commitAllowingStateLoss();
        }
    }

    static int sizeOr(int size, int fallback) {
        return size > 0 ? size : fallback;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        return null;
    }

    /** Content box that honours getMaxWidth()/getMaxHeight(). */
    static final class MaxSizeFrameLayout extends FrameLayout {
        int maxWidth;
        int maxHeight;

        MaxSizeFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, maxWidth), limit(heightMeasureSpec, maxHeight));
        }

        private static int limit(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
