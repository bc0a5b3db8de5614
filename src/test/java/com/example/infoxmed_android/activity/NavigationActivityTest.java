/*
 * Drives the bottom-navigation host screen under Robolectric. It checks the four tabs and their
 * first title, and that switching tabs changes the fragment visible in R.id.main_view. It checks
 * that the third tab sends a logged-out user to the login screen without moving the selection.
 * Last, it checks that the usage timer still counts after a pause and resume with no stop in
 * between. The helper shown() is the single probe for "which tab is on screen", and every tab
 * assertion goes through it.
 */
package com.example.infoxmed_android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.login.LoginActivity;
import com.example.infoxmed_android.fragment.CollegeFragment;
import com.example.infoxmed_android.fragment.MyFragment;
import com.example.infoxmed_android.util.SharedPreferencesUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import infoxmed.host.Launcher;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    /**
     * Returns the first fragment in the main container that is added and not hidden, or null if
     * none qualifies. Skipping hidden fragments means the result follows the tab on screen, not
     * every fragment the manager still holds. A null result makes the instanceof assertions fail.
     */
    private static Fragment shown(NavigationActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_view && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() throws Exception {
        Launcher.server();
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity activity = controller.get();
        BottomNavigationView nav = activity.findViewById(R.id.bottomn_avigation);
        Menu menu = nav.getMenu();
        assertEquals(4, menu.size());
        assertEquals("首页", menu.getItem(0).getTitle().toString());

        nav.setSelectedItemId(R.id.item_tab2);
        // Lets the tab switch and its fragment change run on the looper before the container is
        // inspected.
        Launcher.settle(100);
        assertTrue(shown(activity) instanceof CollegeFragment);

        nav.setSelectedItemId(R.id.item_tab4);
        Launcher.settle(100);
        assertTrue(shown(activity) instanceof MyFragment);

        // Logged out, the AI tab opens the login screen and the My tab stays selected.
        nav.setSelectedItemId(R.id.item_tab3);
        Launcher.settle(100);
        // Robolectric records started activities instead of launching them. The next recorded
        // intent must name the login screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.id.item_tab4, nav.getSelectedItemId());
        assertTrue(shown(activity) instanceof MyFragment);

        // Paused without being stopped (as by a permission dialog) and resumed, the usage timer's
        // next tick counts the time again.
        controller.pause().resume();
        // Baseline read before the tick, so the assertion measures growth rather than an absolute
        // stored value.
        long time = SharedPreferencesUtils.getLong("time", 0);
        // The timer task is a private field, so it is fetched by reflection and run once on a
        // thread of its own. join() waits for that run before the stored time is read again.
        // Renaming the field breaks this test.
        Field task = NavigationActivity.class.getDeclaredField("timerTask");
        task.setAccessible(true);
        Thread tick = new Thread((Runnable) task.get(activity));
        tick.start();
        tick.join();
        // One tick after the pause and resume must add at least 5 to the stored total.
        assertTrue(SharedPreferencesUtils.getLong("time", 0) >= time + 5);
        // Ends the lifecycle in the order Android uses: pause, then stop, then destroy.
        controller.pause().stop().destroy();
    }
}
