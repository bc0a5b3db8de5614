/*
 * Binds the example-prompts row. It parses the content string as an AiChartInstructionExampleBean
 * and fills three fixed text views with the first three prompts. Taps go to the listener passed at
 * construction, with one call per prompt plus a refresh call.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.databinding.LayoutMsgfromQuestionItemBinding;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.yf.module_data.home.ai.AiChartInstructionExampleBean;

import com.yf.module_data.home.ai.AiChartMessageBean;

import java.util.List;

/** The example prompts (row type 3, content = the getPromptExamples reply): a tap sends one, "换一换" loads others. */
public class FromUserMsgQuestionViewHolder extends RecyclerView.ViewHolder {
    private final LayoutMsgfromQuestionItemBinding binding;
    private final OnAiItemClickListener listener;

    public FromUserMsgQuestionViewHolder(View itemView, OnAiItemClickListener listener) {
        super(itemView);
        binding = LayoutMsgfromQuestionItemBinding.bind(itemView);
        this.listener = listener;
    }

    public static void fromMsgUserQuestionLayout(FromUserMsgQuestionViewHolder holder, AiChartMessageBean bean, int position) {
        LayoutMsgfromQuestionItemBinding b = holder.binding;
        List<AiChartInstructionExampleBean.DataBean> data = null;
        // A parse failure leaves data null, which hides all three views instead of breaking the
        // row.
        try {
            AiChartInstructionExampleBean examples = new Gson().fromJson(String.valueOf(bean.getContent()), AiChartInstructionExampleBean.class);
            data = examples == null ? null : examples.getData();
        } catch (JsonParseException ignored) {
            // not an examples reply: no prompts shown
        }
        TextView[] views = {b.tvContent4, b.tvContent5, b.tvContent6};
        // Slot i shows prompt i if it exists: with two prompts the third view is hidden, and a
        // null prompt also hides its slot.
        for (int i = 0; i < views.length; i++) {
            String prompt = data != null && i < data.size() ? data.get(i).getPrompt() : null;
            views[i].setVisibility(prompt == null ? View.GONE : View.VISIBLE);
            views[i].setText(prompt);
            // Each listener captures its own prompt at bind time, so a recycled view sends the
            // prompt of its latest bind; hidden views get a listener too but cannot be tapped.
            views[i].setOnClickListener(v -> holder.listener.onItemQuestionClick(prompt));
        }
        b.ivTemplateRefresh.setOnClickListener(v -> holder.listener.onTemplateRefresh());
    }
}
