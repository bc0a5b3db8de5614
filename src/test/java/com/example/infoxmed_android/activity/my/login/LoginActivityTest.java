/*
 * Tests the login screen and what a logged-in user gets in NavigationActivity, against Launcher's
 * test server. tryLogin fills a fresh LoginActivity, taps login and returns the error text shown,
 * or null when the screen finishes, which the tests read as a successful login.
 * SystemUtil.isLogin() then checks whether login state was kept.
 */
package com.example.infoxmed_android.activity.my.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.fragment.service.ServiceFragment;
import com.example.infoxmed_android.util.SystemUtil;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.fragment.app.Fragment;

import infoxmed.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Each attempt builds a new LoginActivity, so errors from an earlier attempt never carry over.
     */
    private static String tryLogin(String phone, String password) throws Exception {
        Launcher.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        TextView error = login.findViewById(R.id.tv_error);
        // Polls until the screen finishes or tv_error becomes visible, at most 100 × 50 ms; if
        // neither happens, whatever tv_error holds at that moment is returned.
        for (int i = 0; i < 100 && !login.isFinishing() && error.getVisibility() != View.VISIBLE; i++) {
            Launcher.settle(50);
        }
        // null stands for a finished activity, which is how a successful login shows up.
        return login.isFinishing() ? null : error.getText().toString();
    }

    @Test
    public void refusesEmptyFieldsAndWrongPassword() throws Exception {
        // An empty field is refused at once, before any request.
        Launcher.server();
        // This check runs with no settling at all: the error must already be shown right after the
        // click, and the login button must stay enabled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入密码", ((TextView) login.findViewById(R.id.tv_error)).getText().toString());
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());

        // With an empty phone field, the phone message is shown even though a password was typed.
        assertEquals("请输入手机号", tryLogin("", "infox123"));
        // A wrong password gets its error text back from the server, and no login state is kept
        // afterwards.
        assertEquals("手机号或密码错误", tryLogin("13800000001", "wrong"));
        assertFalse(SystemUtil.isLogin());
    }

    @Test
    public void loginOpensTheAiTab() throws Exception {
        assertEquals(null, tryLogin("13800000001", "infox123"));
        assertTrue(SystemUtil.isLogin());

        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity activity = controller.get();
        BottomNavigationView nav = activity.findViewById(R.id.bottomn_avigation);
        nav.setSelectedItemId(R.id.item_tab3);
        Launcher.settle(100);
        // Once logged in, selecting tab3 starts no other activity; it only shows the
        // ServiceFragment.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        boolean serviceShown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Sets the flag if any fragment is a ServiceFragment that is not hidden.
            serviceShown |= f instanceof ServiceFragment && !f.isHidden();
        }
        assertTrue(serviceShown);
        // Takes the activity through pause, stop and destroy so its pending work ends with the
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void badgeCountsTheServersUnreadItems() throws Exception {
        assertTrue(Launcher.login("13800000001", "infox123"));
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity activity = controller.get();
        BottomNavigationView nav = activity.findViewById(R.id.bottomn_avigation);
        // The badge only exists once the unread counts have arrived, so this polls (at most 100 ×
        // 50 ms) until tab4 has one.
        for (int i = 0; i < 100 && nav.getBadge(R.id.item_tab4) == null; i++) {
            Launcher.settle(50);
        }
        BadgeDrawable badge = nav.getBadge(R.id.item_tab4);
        // Two unread feedback replies of this user and three released messages never read.
        assertEquals(5, badge.getNumber());
        controller.pause().stop().destroy();
    }
}
