package com.example.infoxmed_android.fragment;

import android.content.Intent;
import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.AIPrefectureActivity;
import com.example.infoxmed_android.activity.home.NaturalLevelActivity;
import com.example.infoxmed_android.activity.home.PublicSearchActivity;
import com.example.infoxmed_android.activity.home.chat.AiChatHomeActivity;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.databinding.IncludeOpenBinding;

/** The first tab: the search entry (all kinds of search), the NSFC grants and AI area entries and the AI assistant. */
public class HomeFragment extends BasesFragment {
    private boolean twoLevel;

    @Override
    public void initViews(View root) {
        IncludeOpenBinding binding = IncludeOpenBinding.bind(root);
        binding.linSearch.setOnClickListener(v -> startActivity(new Intent(getContext(), PublicSearchActivity.class)));
        root.findViewById(R.id.tv_natural).setOnClickListener(v -> startActivity(new Intent(getContext(), NaturalLevelActivity.class)));
        root.findViewById(R.id.tv_ai_prefecture).setOnClickListener(v -> startActivity(new Intent(getContext(), AIPrefectureActivity.class)));
        binding.tvIntelligentAssistant.setOnClickListener(v -> startActivity(new Intent(getContext(), AiChatHomeActivity.class)));
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayout() {
        return R.layout.include_open;
    }

    /** Whether the page's second floor is open (the back key closes it first). */
    public boolean isTwoLevel() {
        return twoLevel;
    }

    /** Closes the second floor. */
    public void finish() {
        twoLevel = false;
    }
}
