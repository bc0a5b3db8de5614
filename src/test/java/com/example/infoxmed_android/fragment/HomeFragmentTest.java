/*
 * Checks that the home tab of NavigationActivity sends its search bar, NSFC entry, AI assistant
 * and AI area to their screens, and that the NSFC screen's right title icon opens the NSFC search.
 * Each tap is checked by the component class of the next started intent, which is taken off the
 * queue as it is read.
 */
package com.example.infoxmed_android.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.activity.home.AIPrefectureActivity;
import com.example.infoxmed_android.activity.home.NaturalLevelActivity;
import com.example.infoxmed_android.activity.home.NaturalSearchActivity;
import com.example.infoxmed_android.activity.home.PublicSearchActivity;
import com.example.infoxmed_android.activity.home.chat.AiChatHomeActivity;

import infoxmed.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Test
    public void homeTabOpensSearchAndNsfc() throws Exception {
        // The test makes no login call; Launcher.server() is its only setup.
        Launcher.server();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Gives the home fragment 200 ms for its loads before any tap.
        Launcher.settle(200);
        nav.findViewById(R.id.lin_search).performClick();
        assertEquals(PublicSearchActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        nav.findViewById(R.id.tv_natural).performClick();
        // The NSFC intent is kept because it is used below to build NaturalLevelActivity with the
        // same extras.
        Intent next = shadowOf(nav).getNextStartedActivity();
        assertEquals(NaturalLevelActivity.class.getName(), next.getComponent().getClassName());

        // the AI assistant and the AI area
        assertEquals(View.VISIBLE, nav.findViewById(R.id.tv_intelligent_assistant).getVisibility());
        nav.findViewById(R.id.tv_intelligent_assistant).performClick();
        assertEquals(AiChatHomeActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        nav.findViewById(R.id.tv_ai_prefecture).performClick();
        assertEquals(AIPrefectureActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());

        // Building the level screen from the captured intent gives it whatever extras the home tab
        // passed.
        NaturalLevelActivity level = Robolectric.buildActivity(NaturalLevelActivity.class, next).setup().get();
        level.findViewById(R.id.title_rightIco).performClick();
        assertEquals(NaturalSearchActivity.class.getName(), shadowOf(level).getNextStartedActivity().getComponent().getClassName());
    }
}
