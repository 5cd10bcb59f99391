/*
 * Holds one group of score missions: a title and description for the group and a list of
 * SubtasksListBean entries, each with its own title, reward text, target and a progress and total
 * pair. The pair is stored as two ints and never combined here, so any fraction or done state is
 * worked out by the reader.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * One group of score missions with its sub missions; progress and total are counts, target names
 * the page a sub mission leads to.
 */
public class MissionGroupBean {

    private String title;
    private String description;
    private List<SubtasksListBean> subtasksList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<SubtasksListBean> getSubtasksList() {
        return subtasksList;
    }

    public void setSubtasksList(List<SubtasksListBean> subtasksList) {
        this.subtasksList = subtasksList;
    }

    /**
     * One mission of the group.
     */
    public static class SubtasksListBean {

        private String title;
        /**
         * A raw count toward total with no bound kept here; a reader wanting a ratio must guard
         * against a total of 0, and with progress 3 and total 5, 3 / 5.0 gives 0.6 but integer
         * division 3 / 5 gives 0.
         */
        private int progress;
        private int total;
        private String target;
        private String rewardDescription;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getRewardDescription() {
            return rewardDescription;
        }

        public void setRewardDescription(String rewardDescription) {
            this.rewardDescription = rewardDescription;
        }
    }
}
