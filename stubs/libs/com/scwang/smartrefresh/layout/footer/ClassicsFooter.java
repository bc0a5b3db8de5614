// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.footer.ClassicsFooter), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** Footer with an arrow/spinner and a state text ("no more data" when set). */
public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        showState(RefreshState.None);
    }

    @Override
    public boolean setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        showState(RefreshState.None);
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        showState(newState);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (!noMoreData) {
            showIcon(false, false);
            titleView.setText(success ? "加载完成" : "加载失败");
        }
        // Unlike the library, which returns its finish duration (500 ms unless set) and 0 only
        // when there is no more data, this stub returns 0 on success and 300 on failure.
        return success ? 0 : 300;
    }

    private void showState(RefreshState state) {
        if (noMoreData) {
            showIcon(false, false);
            titleView.setText("没有更多数据了");
            return;
        }
        switch (state) {
            case None:
            case PullUpToLoad:
                showIcon(true, false);
                arrowView.setText("↑");
                titleView.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                showIcon(true, false);
                arrowView.setText("↓");
                titleView.setText("释放立即加载");
                break;
            case Loading:
                showIcon(false, true);
                titleView.setText("正在加载...");
                break;
            default:
                break;
        }
    }
}
