/*
 * A subscribe button that keeps the subscription state the server last reported. The constructor
 * sends a query that has only the journal id. Each tap then posts the opposite of the known state,
 * and every answer's boolean "data" becomes the new state and label.
 */
package com.example.infoxmed_android.weight.home;

import android.content.Context;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.PixelUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.HashMap;

/** Subscribes to a journal or cancels it (home/subscribeJournal; without "subscribe" it only asks). */
public class SubscribePeriodicalsView extends TextView {
    private final String journalId;
    /**
     * This stays false until the first answer arrives, so a tap made before then asks to
     * subscribe.
     */
    private boolean subscribed;

    public SubscribePeriodicalsView(Context context, String journalId) {
        super(context);
        this.journalId = journalId;
        int pad = PixelUtil.dip2px(context, 8);
        setPadding(pad * 2, pad, pad * 2, pad);
        setTextColor(context.getColor(R.color.color_4B639F));
        setText("订阅");
        // The toggle is computed from the last confirmed state and is not shown in advance. The
        // label changes only when the server answers.
        setOnClickListener(v -> subscribe(!subscribed));
        // Passing null leaves the "subscribe" key out, which is the query-only request.
        subscribe(null);
    }

    private void subscribe(Boolean subscribe) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("journalId", journalId);
        // A Boolean rather than a boolean lets null stand for a query.
        if (subscribe != null) {
            map.put("subscribe", subscribe);
        }
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/subscribeJournal", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // The body must be a JSON object. Its "data" field is the state after the request.
                JsonElement data = JsonParser.parseString(result).getAsJsonObject().get("data");
                // If "data" is missing or is not a primitive, the state and label stay unchanged.
                if (data != null && data.isJsonPrimitive()) {
                    subscribed = data.getAsBoolean();
                    setText(subscribed ? "已订阅" : "订阅");
                }
            }

            // Failures are dropped, so the label keeps its previous state.
            @Override
            public void onError(Exception e) {
            }
        });
    }
}
