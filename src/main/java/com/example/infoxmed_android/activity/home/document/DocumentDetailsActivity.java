package com.example.infoxmed_android.activity.home.document;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.yf.module_data.home.ai.AiChatSpeedReadingBean;

/** A document's details: opened with its id in DOCUMENT_ID. */
public class DocumentDetailsActivity extends BaseActivity {
    public static final String DOCUMENT_ID = "documentId";
    /** Set once an AI interpretation was asked for, while the reply streams in. */
    public static boolean isRequestSpeedReading;
    /** The interpretation received so far. */
    public static AiChatSpeedReadingBean mSpeedReading;

    @Override
    public int intiLayout() {
        return R.layout.activity_document_details;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
