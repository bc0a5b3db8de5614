/*
 * Lists the exams from a string array. Tapping one stores its name, closes the sheet and calls the
 * listener. There is no server call.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.yf.module_base.util.sp.SpzUtils;

/** Chooses the standardized-training exam; the choice is kept as "guipeiCategoryName". */
public class ChooseStandardizedExamPopupWindow extends ChatChoicePopupWindow {
    private onListener listener;

    public ChooseStandardizedExamPopupWindow(Context context) {
        super(context, "选择考试", null);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    protected void fill() {
        for (String name : getResources().getStringArray(R.array.chat_guipei_categories)) {
            TextView row = row(name);
            // Rows are matched by their exact name. If nothing is stored, no row matches.
            mark(row, name.equals(SpzUtils.getString("guipeiCategoryName")));
            row.setOnClickListener(v -> {
                // The name itself is the stored value, so renaming an array entry loses the match
                // with a stored choice.
                SpzUtils.putString("guipeiCategoryName", name);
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
