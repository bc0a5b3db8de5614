/*
 * Binds each example prompt to a text row with an 8dp rounded background in the caller's fill
 * colour, and shows a next-step icon only when the item's isClick value is 1. Taps on items whose
 * isClick is 1 are forwarded with the prompt text, either as an EventBus message or through an
 * optional listener, depending on the jump value given at construction. Taps on any other item do
 * nothing.
 */
package com.example.infoxmed_android.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartInstructionExampleBean;

import org.greenrobot.eventbus.EventBus;

/**
 * AI聊天地充问题下拉选择
 */
public class AiChatQuestionAdapter extends BaseAdapter<AiChartInstructionExampleBean.DataBean> {
    /**
     * jump selects how taps are reported: 1 posts an event, any other value calls the listener.
     * fillColor becomes the rounded background fill colour.
     */
    public AiChatQuestionAdapter(Context context, int layoutResId, Object logTag,int jump,int fillColor) {
        super(context, layoutResId, logTag);
        this.fillColor = fillColor;
        this.jump = jump;
    }

    private int fillColor,jump;
    @Override
    public void bind(BaseViewHolder holder, AiChartInstructionExampleBean.DataBean itemData, int position) {
        TextView mTvContent = holder.getView(R.id.tv_content);
        mTvContent.setText(itemData.getPrompt());
        // dp2px turns the 8dp corner radius into pixels, so the rounding scales with screen
        // density.
        mTvContent.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8),fillColor));
        // The arguments are left, top, right, bottom, so the icon sits at the right end of the
        // text. Passing null when isClick is not 1 clears the icon that a recycled row may still
        // be showing.
        mTvContent.setCompoundDrawablesWithIntrinsicBounds(null,null,
                itemData.getIsClick() == 1?ContextCompat.getDrawable(getContext(), R.mipmap.icon_next_step):null,null);
        // The click handler is replaced on every bind, so the itemData and position it captures
        // belong to the row currently displayed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jump == 1){
                    if (itemData.getIsClick() == 1){
                        // Subscribers receive the prompt text as the event object under the
                        // JUMP_HOME_PAGE_ASSISTANT_CHAT code.
                        EventMessageBean eventMessageBean = new EventMessageBean(EventBusCode.JUMP_HOME_PAGE_ASSISTANT_CHAT);
                        eventMessageBean.setObject(itemData.getPrompt());
                        EventBus.getDefault().post(eventMessageBean);
                    }
                }else{
                    // Until setListener is called, listener stays null and taps on this path are
                    // ignored.
                    if (itemData.getIsClick() == 1 && listener != null)listener.OnItemListener(position,itemData.getPrompt());
                }
            }
        });
    }

    /**
     * This is an optional callback that is only used when jump is not 1.
     */
    private onListener listener;
    public interface onListener{
        void OnItemListener(int position,String content);
    }
    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
