/*
 * Lists the question banks from a string array. Tapping one stores its 1-based id locally, closes
 * the sheet and posts the id to the server. The listener is called only after the server answers.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.yf.module_base.util.sp.SpzUtils;

import java.util.Collections;

/** Chooses the medical question bank; the choice is kept as "tikuCategoryId" (1-based) and told to the server. */
public class ChooseMedicalQuestionPopupWindow extends ChatChoicePopupWindow {
    private onListener listener;

    /**
     * The tag argument is not used.
     */
    public ChooseMedicalQuestionPopupWindow(Context context, String tag) {
        super(context, "选择题库", null);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    protected void fill() {
        String[] names = getResources().getStringArray(R.array.chat_tiku_categories);
        for (int i = 0; i < names.length; i++) {
            // The id is the array index plus 1. For example, the third name gets id 3.
            int id = i + 1;
            TextView row = row(names[i]);
            // The default of 0 matches no row, so nothing is marked when no choice has been stored
            // yet.
            mark(row, id == SpzUtils.getInt("tikuCategoryId", 0));
            row.setOnClickListener(v -> {
                // The choice is stored before the request, so it stays stored even if the server
                // call fails.
                SpzUtils.putInt("tikuCategoryId", id);
                dismiss();
                // The body is the single entry categoryId → id.
                OkHttpUtils.build().postAsync(Urls.BASEURL + "tiku/setUserCategory", Collections.singletonMap("categoryId", id))
                        .setCallback(new OkHttpUtils.OkHttpCallback() {
                            @Override
                            public void onResponse(String result) {
                                if (listener != null) {
                                    listener.OnListener();
                                }
                            }

                            // A failed request shows the exception message as a toast. The
                            // listener is not called.
                            @Override
                            public void onError(Exception e) {
                                ToastUtils.showShort(e.getMessage());
                            }
                        });
            });
            rows.addView(row);
        }
    }

    public interface onListener {
        void OnListener();
    }
}
