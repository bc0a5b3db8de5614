/*
 * Shows one row per literature title. Taps toggle each row in and out of the chosen list. Confirm
 * hands that list to the listener, but only when it is non-empty.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.bean.LiteratureBean;

import java.util.ArrayList;
import java.util.List;

/** Picks some of the given literature; confirm hands the chosen ones back. */
public class FundingTypePopupwindow extends ChatChoicePopupWindow {
    private final List<LiteratureBean.DataBean> list;
    /**
     * Items are kept in the order they were tapped.
     */
    private final List<LiteratureBean.DataBean> chosen = new ArrayList<>();
    private onListener listener;

    public FundingTypePopupwindow(Context context, List<LiteratureBean.DataBean> list) {
        super(context, "选择文献", "确定");
        this.list = list;
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    protected void fill() {
        for (LiteratureBean.DataBean item : list) {
            TextView row = row(item.getTitle());
            row.setOnClickListener(v -> {
                // remove() returns true if the item was already chosen. Otherwise the item is
                // added, so every tap flips its state.
                if (!chosen.remove(item)) {
                    chosen.add(item);
                }
                // The highlight is read back from the list, so it always matches the current
                // state.
                mark(row, chosen.contains(item));
            });
            rows.addView(row);
        }
    }

    @Override
    protected void onConfirm() {
        // With nothing chosen, a toast is shown and the sheet stays open.
        if (chosen.isEmpty()) {
            ToastUtils.showShort("请选择文献");
            return;
        }
        dismiss();
        if (listener != null) {
            // The live chosen list is passed as an Object, so the listener must cast it back to a
            // list.
            listener.OnListener(chosen);
        }
    }

    public interface onListener {
        void OnListener(Object object);
    }
}
