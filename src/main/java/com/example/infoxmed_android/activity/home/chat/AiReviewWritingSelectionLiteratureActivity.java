/*
 * Lets the user search the literature, toggle results into a selection, then post the selection on
 * EventBus and close. initData adds the keyword box and two button rows. 搜索 posts a JSON query to
 * home/advancedSearch through MyPresenterImpl, whose reply arrives in success or error. chosen
 * persists across searches, while results holds only the rows of the latest reply.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.view.MyView;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Searches documents and picks those a review is written from; "确定" hands them to the chat (EventBus 1051). */
public class AiReviewWritingSelectionLiteratureActivity extends ChatTargetActivity implements MyView {
    /**
     * Holds the picked items. The list is kept across searches, so items picked from an earlier
     * search are still posted.
     */
    private final List<LiteratureBean.DataBean> chosen = new ArrayList<>();
    /**
     * Holds the rows of the current reply, so the next reply can remove exactly those rows and
     * leave the keyword box and buttons in place.
     */
    private final List<TextView> results = new ArrayList<>();
    private EditText keyword;

    @Override
    protected String title() {
        return "选择文献";
    }

    @Override
    public void initData() {
        keyword = new EditText(this);
        keyword.setHint("输入关键词");
        rows.addView(keyword);
        addRow("搜索", v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("keywords", keyword.getText().toString().trim());
            // Every search asks for page 1 with 20 items.
            map.put("pageNum", 1);
            map.put("pageSize", 20);
            new MyPresenterImpl(this).getpost("home/advancedSearch", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)), LiteratureBean.class);
        });
        addRow("确定", v -> {
            // Nothing is posted while the selection is empty.
            if (chosen.isEmpty()) {
                ToastUtils.showShort("请选择文献");
                return;
            }
            EventMessageBean event = new EventMessageBean(null, EventBusCode.REVIEW_WRITING_SELECT_LITERATURE_NOTICE);
            // A copy of chosen is posted, not the field itself.
            event.setObject(new ArrayList<>(chosen));
            EventBus.getDefault().post(event);
            finish();
        });
    }

    @Override
    public void success(Object object) {
        // The old result rows are removed first, so each search shows only its own results.
        for (TextView tv : results) {
            rows.removeView(tv);
        }
        results.clear();
        List<LiteratureBean.DataBean> data = ((LiteratureBean) object).getData();
        for (int i = 0; data != null && i < data.size(); i++) {
            LiteratureBean.DataBean item = data.get(i);
            TextView row = addRow(item.getTitle(), null);
            row.setOnClickListener(v -> {
                // remove returns false when the item was not selected. A tap therefore toggles:
                // the first tap adds the item and the second removes it, with matching done by
                // equals.
                if (!chosen.remove(item)) {
                    chosen.add(item);
                }
                // The highlight follows membership after the toggle: blue when selected,
                // transparent otherwise.
                row.setBackgroundColor(chosen.contains(item) ? Color.parseColor("#D6E0FF") : Color.TRANSPARENT);
            });
            results.add(row);
        }
    }

    @Override
    public void error(String error) {
        ToastUtils.showShort(error);
    }
}
