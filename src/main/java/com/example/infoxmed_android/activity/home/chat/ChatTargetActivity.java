/*
 * Base for simple pages. initView binds the row container and sets the title bar from the
 * subclass's title(), and subclasses fill the rows in initData through addRow or by adding views
 * directly.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;

/** The plain page the chat screen's targets share: a title bar and a list of text rows. */
public abstract class ChatTargetActivity extends BaseActivity {
    /**
     * This is bound in initView, so subclasses use it only after that, for example in initData.
     */
    protected LinearLayout rows;

    @Override
    public int intiLayout() {
        return R.layout.activity_chat_target;
    }

    @Override
    public void initView() {
        rows = findViewById(R.id.linearlayout);
        new TitleBuilder(this).setTitleText(title()).setLeftIcoListening(v -> finish());
    }

    /** The page title. */
    protected abstract String title();

    /**
     * Appends a padded TextView to rows and returns it so callers can attach a listener later.
     * Passing null sets no listener.
     */
    protected TextView addRow(String text, View.OnClickListener click) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setPadding(40, 28, 40, 28);
        tv.setOnClickListener(click);
        rows.addView(tv);
        return tv;
    }
}
