/*
 * Shows a featured-courses entry and a vertical list of videos fetched once from the college video
 * endpoint. initViews must run before loadData, because the reply is handed to the adapter created
 * there. Only one page of 20 videos is requested.
 */
package com.example.infoxmed_android.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.college.CollegeFeaturedCoursesActivity;
import com.example.infoxmed_android.adapter.home.chat.AiChatVideoAdapter;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.IntentUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.yf.module_data.home.ai.WSResponseVideoBean;

import java.util.HashMap;
import java.util.List;

/** The second tab: the featured-courses editor and the college's videos from the server. */
public class CollegeFragment extends BasesFragment {
    /**
     * Created in initViews and filled by the reply in loadData.
     */
    private AiChatVideoAdapter adapter;

    @Override
    public void initViews(View root) {
        root.findViewById(R.id.tv_featured_courses).setOnClickListener(v ->
                IntentUtils.getIntents().Intent(getActivity(), CollegeFeaturedCoursesActivity.class, null));
        RecyclerView recyclerView = root.findViewById(R.id.rv_video);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The "college" argument is passed unchanged to the adapter, together with the row layout.
        adapter = new AiChatVideoAdapter(getActivity(), R.layout.item_ai_chat_video, "college");
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Fixed paging of page 1 with 20 entries; nothing in this class asks for a later page.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 20);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "college/getVideoList", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                // Gson returns null for a null or empty reply, and the next check covers that
                // case.
                JsonObject json = gson.fromJson(result, JsonObject.class);
                // The adapter is only refreshed when "data" is a JSON array; any other shape
                // leaves the list as it was.
                if (json != null && json.has("data") && json.get("data").isJsonArray()) {
                    List<WSResponseVideoBean> videos = gson.fromJson(json.get("data"), new TypeToken<List<WSResponseVideoBean>>() {
                    }.getType());
                    adapter.refreshAdapter(videos);
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_college;
    }
}
