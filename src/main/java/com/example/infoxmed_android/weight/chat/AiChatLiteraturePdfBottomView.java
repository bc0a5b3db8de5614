/*
 * Shows a row of tag chips, one per string in the given list, inside a flow layout. A tap on a
 * chip first logs a user-action code chosen by its position (only positions 0 to 7 have codes) and
 * then passes the position to the registered listener. Taps made before setListener is called are
 * ignored completely, including the logging.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.weight.searchhistory.flowlayout.ZFlowAiLayout;

import java.util.ArrayList;
import java.util.List;

public class AiChatLiteraturePdfBottomView extends FrameLayout {

    private ZFlowAiLayout mZFlowLayout;
    private List<String> mList;
    private android.view.LayoutInflater inflater;
    /**
     * While this is null, chip taps do nothing at all.
     */
    private onListener listener;
    private Context mContext;

    public AiChatLiteraturePdfBottomView(Context context, List<String> data) {
        super(context);
        mContext = context;
        mList = data;
        init();

    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ai_chart_literature_pdf_bottom, this, true);
        // Must be set before getListChildren runs, since that method inflates every chip with it.
        inflater = LayoutInflater.from(mContext);
        mZFlowLayout = findViewById(R.id.zflowLayout);
        // The chips are built once from the list at construction; later changes to the list do not
        // show.
        mZFlowLayout.setChildren(getListChildren());
        // 设置点击事件监听器
        mZFlowLayout.setOnTagClickListener((view, position) -> {
            if (listener != null) {
                // 按标签位置上报埋点
                switch (position) {
                    case 0:
                        DotUtile.addUserUA(getContext(), "AI$011$006");
                        break;
                    case 1:
                        DotUtile.addUserUA(getContext(), "AI$011$007");
                        break;
                    case 2:
                        DotUtile.addUserUA(getContext(), "AI$011$008");
                        break;
                    case 3:
                        DotUtile.addUserUA(getContext(), "AI$011$009");
                        break;
                    case 4:
                        DotUtile.addUserUA(getContext(), "AI$011$010");
                        break;
                    case 5:
                        DotUtile.addUserUA(getContext(), "AI$011$011");
                        break;
                    case 6:
                        DotUtile.addUserUA(getContext(), "AI$011$012");
                        break;
                    case 7:
                        DotUtile.addUserUA(getContext(), "AI$011$013");
                        break;
                }
                listener.OnListener(position);
            }
        });
    }

    private List<View> getListChildren() {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            // Inflated with the flow layout as parent only for layout params and left unattached,
            // so setChildren does the adding.
            TextView chartView = (TextView) inflater.inflate(R.layout.layout_ai_chart_pdf_bottom, mZFlowLayout, false);
            chartView.setText(mList.get(i));
            children.add(chartView);
        }
        return children;
    }

    public interface onListener {
        /**
         * Receives the tapped chip's index in the order of the data list.
         */
        void OnListener(int type);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }


}
