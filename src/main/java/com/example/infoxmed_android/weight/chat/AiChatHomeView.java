/*
 * Hosts the AI dialogue page inside a frame with a fixed id. When attached, it picks the nearest
 * fragment manager and adds the page under a tag, but only once.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.fragment.home.chart.AiChatIntelligentDialogueFragment;

/** The AI home that the Service tab shows: a container of AiChatIntelligentDialogueFragment. */
public class AiChatHomeView extends FrameLayout {
    /**
     * The tag used to find a page that was already added, so re-attaching the view does not add a
     * second one.
     */
    private static final String TAG = "AiChatIntelligentDialogueFragment";

    public AiChatHomeView(Context context) {
        super(context);
        // The fragment transaction uses this container id to place the page inside this frame.
        setId(R.id.aiChatHomeContainer);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FragmentManager fm;
        try {
            // Inside a fragment (the Service tab) the page belongs to that fragment.
            fm = FragmentManager.findFragment(this).getChildFragmentManager();
        } catch (IllegalStateException e) {
            // findFragment throws IllegalStateException when the view is not under any fragment.
            // The activity's manager is used instead, which requires the context to be a
            // FragmentActivity.
            fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
        }
        if (fm.findFragmentByTag(TAG) == null) {
            // commitAllowingStateLoss lets the commit go through even when the host has already
            // saved its state.
            fm.beginTransaction().replace(getId(), AiChatIntelligentDialogueFragment.Companion.newInstance(), TAG)
                    .commitAllowingStateLoss();
        }
    }
}
