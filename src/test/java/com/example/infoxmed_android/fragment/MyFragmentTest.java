/*
 * Tests the 'my' tab of NavigationActivity. The enterprise entry must lead to a home screen whose
 * two entries open 'my enterprise' and a search list filled from the server. The scan entry must
 * open the camera screen, and a logged-out user must see the login entry and be sent to login.
 * myTab() opens tab4, settles and clears earlier started activities, so each test's first
 * getNextStartedActivity is its own tap.
 */
package com.example.infoxmed_android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.activity.enterprise.HomeEnterpriseActivity;
import com.example.infoxmed_android.activity.enterprise.MyEnterpriseActivity;
import com.example.infoxmed_android.activity.enterprise.SearchEnterpriseActivity;
import com.example.infoxmed_android.activity.my.ScanActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import infoxmed.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private static NavigationActivity myTab() throws Exception {
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((BottomNavigationView) nav.findViewById(R.id.bottomn_avigation)).setSelectedItemId(R.id.item_tab4);
        Launcher.settle(100);
        // Without this the first started intent could come from opening the tabs rather than from
        // the test's tap.
        shadowOf(nav).clearNextStartedActivities();
        return nav;
    }

    @Test
    public void enterpriseHomeOpensItsTwoScreens() throws Exception {
        assertTrue(Launcher.login("13800000001", "infox123"));
        NavigationActivity nav = myTab();
        // The nickname comes from the logged-in user's profile on the test server.
        assertEquals("张医生", ((TextView) nav.findViewById(R.id.tv_nick_name)).getText().toString());
        nav.findViewById(R.id.tv_enterprise).performClick();
        Intent intent = shadowOf(nav).getNextStartedActivity();
        HomeEnterpriseActivity home = Robolectric.buildActivity(HomeEnterpriseActivity.class, intent).setup().get();
        home.findViewById(R.id.tv_my).performClick();
        assertEquals(MyEnterpriseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.lin_search).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        SearchEnterpriseActivity searchActivity = Robolectric.buildActivity(SearchEnterpriseActivity.class, search).setup().get();
        ListView list = searchActivity.findViewById(R.id.lv_options);
        // The search list fills asynchronously, so this polls at most 100 × 50 ms before reading
        // position 0.
        for (int i = 0; i < 100 && list.getCount() == 0; i++) {
            Launcher.settle(50);
        }
        assertEquals("中国医学科学院", list.getItemAtPosition(0));
    }

    @Test
    public void scanOpensTheCameraScreen() throws Exception {
        assertTrue(Launcher.login("13800000001", "infox123"));
        NavigationActivity nav = myTab();
        // CAMERA is granted before the tap; the test then expects the tap to start ScanActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        nav.findViewById(R.id.tv_scan).performClick();
        Intent intent = shadowOf(nav).getNextStartedActivity();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        // Only the start of the tip text is compared.
        assertTrue(((TextView) scan.findViewById(R.id.tv_scan_tip)).getText().toString().startsWith("将二维码放入框内"));
    }

    @Test
    public void loggedOutShowsTheLoginEntry() throws Exception {
        Launcher.server();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment and its view can be fetched by
        // tag on the next line.
        nav.getSupportFragmentManager().beginTransaction().add(new MyFragment(), "my").commitNow();
        MyFragment my = (MyFragment) nav.getSupportFragmentManager().findFragmentByTag("my");
        assertEquals("登录 / 注册", ((TextView) my.getView().findViewById(R.id.tv_nick_name)).getText().toString());
        my.getView().findViewById(R.id.tv_authentication).performClick();
        // With no user logged in, the authentication entry must open a screen whose class name
        // ends in LoginActivity.
        assertTrue(shadowOf(nav).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }
}
