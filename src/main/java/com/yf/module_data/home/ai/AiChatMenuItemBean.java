/*
 * Describes the assistant menu as a tree of tabs (DataBean), each with a title and a list of
 * entries (SecondBean). Each entry carries a title, subtitle, image, function id and hot and
 * recent flags. The outer class has no fields of its own. DataBean has only getters, while
 * SecondBean also has setters, so entries can be changed after the menu is loaded.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;
import java.util.List;

/** The AI assistant menu (raw ai_chat_menu): tabs of titled groups of assistants. */
public class AiChatMenuItemBean implements Serializable {
    /**
     * A non-static inner class, as is SecondBean inside it: each instance keeps a reference to its
     * enclosing object, and Java serialization writes that enclosing object too, so every level
     * must be Serializable, as all three are here.
     */
    public class DataBean implements Serializable {
        private String title;
        private List<SecondBean> second;

        public String getTitle() {
            return title;
        }

        public List<SecondBean> getSecond() {
            return second;
        }

        public class SecondBean implements Serializable {
            private String title;
            private String subTitle;
            private String subImg;
            private int functionId;
            /**
             * Both flags read false when absent; their setters are setHot and setRecently,
             * matching the getters isHot and isRecently.
             */
            private boolean isHot;
            private boolean isRecently;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getSubImg() {
                return subImg;
            }

            public void setSubImg(String subImg) {
                this.subImg = subImg;
            }

            public int getFunctionId() {
                return functionId;
            }

            public void setFunctionId(int functionId) {
                this.functionId = functionId;
            }

            public boolean isHot() {
                return isHot;
            }

            public void setHot(boolean isHot) {
                this.isHot = isHot;
            }

            public boolean isRecently() {
                return isRecently;
            }

            public void setRecently(boolean isRecently) {
                this.isRecently = isRecently;
            }
        }
    }
}
