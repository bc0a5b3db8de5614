package com.example.infoxmed_android.view;

/** What a screen does with a presenter's reply. */
public interface MyView {
    void success(Object data);

    void error(String error);
}
