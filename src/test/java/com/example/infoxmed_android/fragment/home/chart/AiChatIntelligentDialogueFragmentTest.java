/*
 * Tests AiChatIntelligentDialogueFragment, which sits in ServiceFragment on tab3 of
 * NavigationActivity: its assistant tiles, its prompt templates and their refresh, the 'more'
 * popup with its tabs, the recent-assistant tile kept in SPUtils, and a tile refused for lack of
 * permission. Setup logs in, opens tab3, finds the fragment by tag in ServiceFragment's child
 * manager and lays the screen out. settle() follows every wait with a forced measure and layout so
 * the RecyclerViews attach the rows that getChildAt reads. close() tears the activity down after
 * each test.
 */
package com.example.infoxmed_android.fragment.home.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.activity.home.ShortVideoActivity;
import com.example.infoxmed_android.adapter.home.chat.AIHomeRecommendationsMenuAdapter;
import com.example.infoxmed_android.fragment.service.ServiceFragment;
import com.example.infoxmed_android.weight.popupwindow.AiCharHomeMenuPopupWindow;
import com.example.infoxmed_android.weight.tablayout.SlidingTabLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.yf.module_data.home.ai.AiChatMenuItemBean;

import infoxmed.host.Launcher;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class AiChatIntelligentDialogueFragmentTest {
    /**
     * The chat screen is matched by class name as a string only.
     */
    private static final String CHAT = "com.example.infoxmed_android.activity.home.chat.AiChatRecycleViewActivity";
    private ActivityController<NavigationActivity> controller;
    private NavigationActivity activity;
    private AiChatIntelligentDialogueFragment home;

    @Before
    public void openServiceTab() throws Exception {
        SPUtils.getInstance().clear(); // its cache outlives a test
        assertTrue(Launcher.login("13800000001", "infox123"));
        controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomn_avigation)).setSelectedItemId(R.id.item_tab3);
        // 800 ms lets tab3 load its fragments and data before they are searched.
        Launcher.settle(800);
        shadowOf(activity).clearNextStartedActivities();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) {
                // Cast at lookup time, so a fragment of another type under this tag fails the
                // setup here.
                home = (AiChatIntelligentDialogueFragment) f.getChildFragmentManager().findFragmentByTag("AiChatIntelligentDialogueFragment");
            }
        }
        assertNotNull(home);
        // Zero wait: this only forces the layout so that the tile and prompt rows exist for the
        // tests.
        settle(0);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** Settles the network replies, then lays the screen out so the lists have their rows. */
    private void settle(long ms) throws Exception {
        Launcher.settle(ms);
        View decor = activity.getWindow().getDecorView();
        // Lays out twice at 1080×2340 px, which is w360dp-h780dp from @Config at xxhdpi's 3×
        // density (360×3, 780×3).
        for (int i = 0; i < 2; i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 2340);
        }
    }

    private RecyclerView list(int id) {
        return home.requireView().findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the tap and returns the screen it starts. */
    private Intent tapOpensChat(Runnable tap) throws Exception {
        // After the tap, 50 ms of settling runs the posted work; the result is null if nothing was
        // started.
        tap.run();
        Launcher.settle(50);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTilesAndPromptsThatOpenTheChat() throws Exception {
        RecyclerView tiles = list(R.id.recyclerView);
        // Five tiles, the last being the 'more' entry that the popup test taps.
        assertEquals(5, tiles.getAdapter().getItemCount());
        assertEquals("空白点挖掘", text(tiles.getChildAt(0), R.id.textView));
        assertEquals("更多助手", text(tiles.getChildAt(4), R.id.textView));
        RecyclerView prompts = list(R.id.recyclerViewTemplate);
        assertEquals(3, prompts.getAdapter().getItemCount());
        String prompt = text(prompts.getChildAt(0), R.id.tv_content);

        Intent chat = tapOpensChat(() -> prompts.getChildAt(0).performClick());
        assertEquals(CHAT, chat.getComponent().getClassName());
        // A prompt tap passes its own text as chatContent, with type 1.
        assertEquals(prompt, chat.getStringExtra("chatContent"));
        assertEquals(1, chat.getIntExtra("type", 0));
        chat = tapOpensChat(() -> home.requireView().findViewById(R.id.customAiEditTextView).performClick());
        // Tapping the input field asks the chat screen to open with the keyboard shown.
        assertTrue(chat.getBooleanExtra("isShowKeyboard", false));
        chat = tapOpensChat(() -> tiles.getChildAt(1).performClick());
        // Tile 1 opens the chat with type 111, the same functionId the recent-assistant test
        // stores for 文献搜索.
        assertEquals(111, chat.getIntExtra("type", 0));
    }

    @Test
    public void refreshShowsOtherPrompts() throws Exception {
        RecyclerView prompts = list(R.id.recyclerViewTemplate);
        String first = text(prompts.getChildAt(0), R.id.tv_content);
        home.requireView().findViewById(R.id.tv_template_refresh).performClick();
        settle(500);
        assertEquals(3, prompts.getAdapter().getItemCount());
        // Refresh keeps three prompts, but the first one must change.
        assertTrue(!first.equals(text(prompts.getChildAt(0), R.id.tv_content)));
    }

    @Test
    public void moreAssistantsOpensThePopupWhoseTileOpensItsScreenAndBecomesRecent() throws Exception {
        list(R.id.recyclerView).getChildAt(4).performClick();
        settle(300);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The popup is expected as the decor view's last child; the cast fails otherwise.
        AiCharHomeMenuPopupWindow popup = (AiCharHomeMenuPopupWindow) decor.getChildAt(decor.getChildCount() - 1);
        SlidingTabLayout tabs = popup.findViewById(R.id.popTabLayout);
        // The tab strip holds exactly three tab views, with the first and third titles checked
        // below.
        assertEquals(3, tabs.getChildCount());
        assertEquals("科研助手", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("企业助手", ((TextView) tabs.getChildAt(2)).getText().toString());

        tabs.getChildAt(1).performClick(); // 医生助手: its second group holds 医学小视频
        settle(300);
        RecyclerView groups = popup.findViewById(R.id.popRecyclerView); // the assistants' own list
        groups.getAdapter().notifyDataSetChanged(); // rows bound again keep one grid spacing
        settle(0);
        // Every attached group row is checked, not only the first one.
        for (int i = 0; i < groups.getChildCount(); i++) {
            assertEquals(1, ((RecyclerView) groups.getChildAt(i).findViewById(R.id.twoRecyclerView)).getItemDecorationCount());
        }
        View video = findText(popup, "医学小视频", true);
        ((View) video.getParent().getParent()).performClick();
        assertEquals(ShortVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settle(100);
        // The opened assistant moves to tile 0 and gets the iv_recently mark.
        assertEquals("医学小视频", text(list(R.id.recyclerView).getChildAt(0), R.id.textView));
        assertEquals(View.VISIBLE, list(R.id.recyclerView).getChildAt(0).findViewById(R.id.iv_recently).getVisibility());
        // Dismissing the popup keeps it from outliving the test's window.
        popup.dismiss();
    }

    @Test
    public void onlyAnUnfixedAssistantIsShownAsRecent() throws Exception {
        SPUtils sp = SPUtils.getInstance();
        // functionId and title in SPUtils are the recent assistant that loadData reads.
        sp.put("functionId", 111);
        sp.put("title", "文献搜索");
        home.loadData();
        settle(100);
        RecyclerView tiles = list(R.id.recyclerView);
        // 111 is one of the default tiles, so the grid keeps its default order: tile 0 stays 空白点挖掘
        // and tile 3 stays 论文润色.
        assertEquals("空白点挖掘", text(tiles.getChildAt(0), R.id.textView));
        assertEquals("论文润色", text(tiles.getChildAt(3), R.id.textView));
        sp.put("functionId", 515);
        sp.put("title", "全球新药");
        home.loadData();
        settle(100);
        // 515 is not a default tile, so it takes tile 0 as recent and tile 3 then reads 国自然基金.
        assertEquals("全球新药", text(tiles.getChildAt(0), R.id.textView));
        assertEquals("国自然基金", text(tiles.getChildAt(3), R.id.textView));
    }

    @Test
    public void expertInsightNeedsAnEnterpriseSale() throws Exception {
        AIHomeRecommendationsMenuAdapter adapter = (AIHomeRecommendationsMenuAdapter) list(R.id.recyclerView).getAdapter();
        AiChatMenuItemBean.DataBean.SecondBean expert =
                new AiChatMenuItemBean().new DataBean().new SecondBean();
        expert.setTitle("专家洞察");
        expert.setFunctionId(907);
        List<AiChatMenuItemBean.DataBean.SecondBean> one = new ArrayList<>();
        one.add(expert);
        // Replaces all tiles with this one item, id 907, so it becomes child 0.
        adapter.refreshAdapter(one);
        settle(50);
        list(R.id.recyclerView).getChildAt(0).performClick();
        Launcher.settle(50);
        // The refusal is a toast with its own view, so its text is searched without the visibility
        // check.
        assertNotNull(findText(ShadowToast.getLatestToast().getView(), "暂无权限", false));
        // The refused tap must start no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Searches depth-first from v and returns the first TextView whose text equals s exactly, or
     * null. When shown is true, a match must also pass isShown().
     */
    private static View findText(View v, String s, boolean shown) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString()) && (!shown || v.isShown())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), s, shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
