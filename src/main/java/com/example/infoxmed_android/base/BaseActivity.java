/*
 * Base class for the app's screens. onCreate may first set up a transparent status bar, then sets
 * the layout from intiLayout() and calls initView() and initData() in that order. It also keeps
 * one loading popup and sends permission results under a single request code to the
 * onPermissionGranted and onPermissionDenied hooks. Touches are intercepted to hide the keyboard
 * when a tap lands outside the focused text field.
 */
package com.example.infoxmed_android.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.infoxmed_android.activity.my.login.LoginActivity;
import com.example.infoxmed_android.util.DateUtils;
import com.example.infoxmed_android.util.StatusBarUtil;
import com.example.infoxmed_android.util.SystemUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.yf.module_base.util.sp.SpzUtils;

/**
 * The app's screens: setContentView(intiLayout()), then initView(), then initData(); plus the
 * loading popup, permission requests and keyboard handling they share.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * One request code covers every permission request made here; results with other codes are
     * left to the superclass only.
     */
    private static final int PERMISSION_REQUEST = 100;
    /**
     * Uses the runtime class name, so each subclass gets its own tag.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Read on every touch-down in dispatchTouchEvent.
     */
    private boolean disappearKeyboard = true;
    /**
     * Holds the popup last shown, so showLoadingPopup does not stack a second one and
     * dismissLoadingPopup can close it.
     */
    private BasePopupView loadingPopupView;

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    /** Content drawn under a transparent status bar. */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the layout is set, so an override must not rely on its own views.
        if (isUseFullScreenMode()) {
            StatusBarUtil.setLightStatusBar(this, true, true);
        }
        // The order is fixed: the layout exists before initView, and initView finishes before
        // initData.
        setContentView(intiLayout());
        initView();
        initData();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Whether a user is logged in; if not, the login screen opens. */
    public boolean isLogin() {
        // Returns false after opening login, so callers should stop their action; the current
        // screen stays open underneath.
        if (SystemUtil.isLogin()) {
            return true;
        }
        startActivity(LoginActivity.class);
        return false;
    }

    /** Whether today is the user's birthday ("birthday" in the session, yyyy-MM-dd). */
    public boolean isBirthday() {
        String birthday = SpzUtils.getString("birthday");
        // Needs at least 10 characters, of which indexes 5 to 9 are the month-day part:
        // "1990-06-15" gives "06-15", compared with today in MM-dd.
        return birthday.length() >= 10 && DateUtils.getDay("MM-dd").equals(birthday.substring(5, 10));
    }

    public void requestPermission(String permission) {
        // A permission already granted calls onPermissionGranted at once, with no dialog.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(permission);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        // Each permission is reported separately, and one without a matching grant result counts
        // as denied.
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permissions[i]);
            } else {
                onPermissionDenied(permissions[i]);
            }
        }
    }

    /**
     * Empty hooks for subclasses to override.
     */
    public void onPermissionGranted(String permission) {
    }

    public void onPermissionDenied(String permission) {
    }

    public void showLoadingPopup() {
        // A popup already on screen is kept, so repeated calls show one spinner; after dismissal a
        // new one is built.
        if (loadingPopupView != null && loadingPopupView.isShow()) {
            return;
        }
        loadingPopupView = new XPopup.Builder(this)
                .asLoading(null, LoadingPopupView.Style.ProgressBar)
                .show();
    }

    public void dismissLoadingPopup() {
        // Does nothing if no popup was ever created.
        if (loadingPopupView != null) {
            loadingPopupView.dismiss();
        }
    }

    /** Whether a tap outside the focused text field hides the keyboard (on by default). */
    public void setDisappearKeyboard(boolean disappearKeyboard) {
        this.disappearKeyboard = disappearKeyboard;
    }

    /** Focuses {@code editText} and opens the soft keyboard for it. */
    public void showInput(Context context, EditText editText) {
        // Focus comes first so the keyboard opens for this field.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // Needs a focused view for its window token; with no focus nothing happens.
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked, so a gesture that starts inside the field does not hide the
        // keyboard.
        if (disappearKeyboard && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                Rect rect = new Rect();
                // Both sides use screen coordinates: the field's global visible rectangle and the
                // raw touch position.
                focus.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    hideInput();
                }
            }
        }
        // The event always goes on to normal dispatch, so the tap that hides the keyboard still
        // reaches its target.
        return super.dispatchTouchEvent(ev);
    }
}
