package com.example.infoxmed_android.bean;

/** One row of the identity certification form: its label, the value entered, and the hint shown while empty. */
public class InformationBean {
    private String title;
    private String content;
    private String hint;
    private boolean selected;
    private String showHospital;

    public InformationBean(String title, String content, String hint, boolean selected) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShowHospital() {
        return showHospital;
    }

    public void setShowHospital(String showHospital) {
        this.showHospital = showHospital;
    }
}
