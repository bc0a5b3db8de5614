/*
 * Holds the example-prompt reply with getters only: a list of entries, each a prompt text and an
 * isClick int; an absent list is null and an absent isClick reads 0.
 */
package com.yf.module_data.home.ai;

import java.util.List;

/** infoxmed20/getPromptExamples: example prompts of an AI function. */
public class AiChartInstructionExampleBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String prompt;
        private int isClick;

        public String getPrompt() {
            return prompt;
        }

        public int getIsClick() {
            return isClick;
        }
    }
}
