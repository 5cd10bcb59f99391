/*
 * Holds one question with a title and a list of options, each carrying a selection flag kept on
 * the client. The options list is stored and returned by reference, so toggling selected on an
 * entry from getOptionsList changes this question's data.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * One question of a skin test with its options.
 */
public class QuestionBean {

    private String title;
    private List<OptionsListBean> optionsList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<OptionsListBean> getOptionsList() {
        return optionsList;
    }

    public void setOptionsList(List<OptionsListBean> optionsList) {
        this.optionsList = optionsList;
    }

    /**
     * One option. selected is not sent by the server; it marks the option the user chose.
     */
    public static class OptionsListBean {

        private String id;
        private String title;
        /**
         * False for every new option until setSelected is called. Nothing here clears the other
         * options when one is selected, so single choice has to be kept by the caller.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
