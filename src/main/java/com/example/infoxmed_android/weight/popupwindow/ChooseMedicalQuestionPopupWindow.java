package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.yf.module_base.util.sp.SpzUtils;

/** Chooses the medical question bank; the choice is kept as "tikuCategoryId" (1-based). */
public class ChooseMedicalQuestionPopupWindow extends ChatChoicePopupWindow {
    private onListener listener;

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
            int id = i + 1;
            TextView row = row(names[i]);
            mark(row, id == SpzUtils.getInt("tikuCategoryId", 0));
            row.setOnClickListener(v -> {
                SpzUtils.putInt("tikuCategoryId", id);
                dismiss();
                if (listener != null) {
                    listener.OnListener();
                }
            });
            rows.addView(row);
        }
    }

    public interface onListener {
        void OnListener();
    }
}
