/*
 * Renders each smart-assistant function as a label with 6dp rounded corners styled from two item
 * flags. Only an item that is both checked and clicked gets white text on a filled left-to-right
 * gradient between two theme colours. Every other combination gets dark text on white inside a 1dp
 * border drawn with the same gradient.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.AiChatSmartBottomFunctionBean;

/**
 * ai生成智能助手
 */
public class AiCharAssistantAdapter extends BaseAdapter<AiChatSmartBottomFunctionBean> {
    public AiCharAssistantAdapter(Context context, int layoutResId, Object logTag) {
        super(context, layoutResId, logTag);
    }

    @Override
    public void bind(BaseViewHolder holder, AiChatSmartBottomFunctionBean itemData, int position) {
        // The view is fetched separately because the colour and background are set on it directly,
        // while the text goes through the holder.
        TextView text = holder.getView(R.id.text);
        holder.setText(R.id.text, itemData.getContent());
        if (itemData.isCheck()) {
            // The filled gradient needs both flags. isCheck alone falls through to the outlined
            // style.
            if (itemData.isClick()) {
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
                text.setBackground(
                        ShapeUtils.createRoundRect(ConvertUtils.dp2px(6),
                                getContext().getColor(R.color.color_8E40FF),
                                getContext().getColor(R.color.color_2359FD),
                                GradientDrawable.Orientation.LEFT_RIGHT));
            } else {
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                // This draws a gradient stroke 1dp wide around a white fill with 6dp corners. It
                // is identical to the unchecked branch below.
                text.setBackground(ShapeUtils.createGradientBorderWithBackground(ConvertUtils.dp2px(6),
                        ContextCompat.getColor(getContext(), R.color.color_8E40FF),
                        ContextCompat.getColor(getContext(), R.color.color_2359FD),
                        GradientDrawable.Orientation.LEFT_RIGHT, ConvertUtils.dp2px(1), getContext().getColor(R.color.color_FFFFFF)
                ));
            }
        } else {
            // When unchecked, the item uses the outlined style whatever its isClick value, so a
            // stale click flag has no visible effect.
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            text.setBackground(ShapeUtils.createGradientBorderWithBackground(ConvertUtils.dp2px(6),
                    ContextCompat.getColor(getContext(), R.color.color_8E40FF),
                    ContextCompat.getColor(getContext(), R.color.color_2359FD),
                    GradientDrawable.Orientation.LEFT_RIGHT, ConvertUtils.dp2px(1), getContext().getColor(R.color.color_FFFFFF)
            ));
        }
    }
}
