// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.header.ClassicsHeader), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Header with an arrow/spinner, a state text and (optionally) the last update time. */
public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {
    private final TextView timeView;
    private boolean enableLastTime = true;
    private Date lastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        timeView = new TextView(context);
        timeView.setTextSize(12);
        timeView.setTextColor(0xFF999999);
        textBox.addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showState(RefreshState.None);
    }

    /** Last-update text size, in sp. */
    public ClassicsHeader setTextSizeTime(float sizeSp) {
        timeView.setTextSize(sizeSp);
        return this;
    }

    /** Show or hide the "last update" line. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        updateTime();
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        showState(newState);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        showIcon(false, false);
        titleView.setText(success ? "刷新完成" : "刷新失败");
        if (success) {
            lastTime = new Date();
            updateTime();
        }
        // The library returns its finish duration here, 500 ms unless changed; this stub holds the
        // result for a fixed 300 ms.
        return 300;
    }

    private void showState(RefreshState state) {
        switch (state) {
            case None:
            case PullDownToRefresh:
                showIcon(true, false);
                arrowView.setText("↓");
                titleView.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                showIcon(true, false);
                arrowView.setText("↑");
                titleView.setText("释放立即刷新");
                break;
            case Refreshing:
                showIcon(false, true);
                titleView.setText("正在刷新...");
                break;
            default:
                break;
        }
        updateTime();
    }

    private void updateTime() {
        if (timeView == null) {
            return;
        }
        if (!enableLastTime || lastTime == null) {
            timeView.setVisibility(GONE);
        } else {
            timeView.setVisibility(VISIBLE);
            timeView.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.getDefault()).format(lastTime));
        }
    }
}
