/*
 * Options are bound from a list given at construction. setMake switches marking on or off and
 * rebinds every row.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.RoutineTrainingAnswerBean;

import java.util.List;

/** A question's options; once marked (setMake), the correct ones are highlighted. */
public class SecondMessageAdapter extends BaseAdapter<RoutineTrainingAnswerBean> {
    private final boolean multiSelect;
    private boolean make;

    public SecondMessageAdapter(Context context, List<RoutineTrainingAnswerBean> list, boolean multiSelect, boolean selectable) {
        super(context, R.layout.item_second_message, null);
        this.multiSelect = multiSelect;
        refreshAdapter(list);
    }

    public void setMake(boolean make) {
        this.make = make;
        notifyDataSetChanged();
    }

    @Override
    public void bind(BaseViewHolder holder, RoutineTrainingAnswerBean item, int position) {
        String content = item.getContent();
        // An option counts as right only when marking is on and its first character appears in its
        // answer string; for example, content "C. …" with answer "AC" is right.
        boolean right = make && !content.isEmpty() && item.getAnswer().contains(content.substring(0, 1));
        TextView tv = holder.getView(R.id.tv_content);
        // Multiple choice shows a box and single choice a circle. A right option gets a trailing
        // check mark and the 4B639F colour.
        tv.setText((multiSelect ? "☐ " : "○ ") + content + (right ? "  ✓" : ""));
        tv.setTextColor(getContext().getColor(right ? R.color.color_4B639F : R.color.color_333333));
    }
}
