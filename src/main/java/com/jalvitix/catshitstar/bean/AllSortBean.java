/*
 * Holds the category tree as two nested levels of lists. The outer subCategoryList holds top
 * categories (SubCategoryListBeanX), and each of them has its own subCategoryList of
 * SubCategoryListBean children; the same field name is used at both levels with different element
 * types. Nothing here builds or checks the tree, and any list that was never set is null.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The whole category tree of the sort screen: top categories, each with its sub categories.
 */
public class AllSortBean {

    /**
     * Null until set, so check it before iterating.
     */
    private List<SubCategoryListBeanX> subCategoryList;

    public List<SubCategoryListBeanX> getSubCategoryList() {
        return subCategoryList;
    }

    public void setSubCategoryList(List<SubCategoryListBeanX> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    /**
     * A top category with its covers and its sub categories.
     */
    public static class SubCategoryListBeanX {

        /**
         * An int, so a missing id reads as 0.
         */
        private int id;
        private String menuName;
        /**
         * The children of this top category, in the order they were set.
         */
        private List<SubCategoryListBean> subCategoryList;
        /**
         * Two separate cover paths; neither one falls back to the other.
         */
        private String coverPicPath;
        private String hotSellCoverPicPath;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public List<SubCategoryListBean> getSubCategoryList() {
            return subCategoryList;
        }

        public void setSubCategoryList(List<SubCategoryListBean> subCategoryList) {
            this.subCategoryList = subCategoryList;
        }

        public String getCoverPicPath() {
            return coverPicPath;
        }

        public void setCoverPicPath(String coverPicPath) {
            this.coverPicPath = coverPicPath;
        }

        public String getHotSellCoverPicPath() {
            return hotSellCoverPicPath;
        }

        public void setHotSellCoverPicPath(String hotSellCoverPicPath) {
            this.hotSellCoverPicPath = hotSellCoverPicPath;
        }

        /**
         * A sub category. parentCover, parentTitle and index are filled in by the sort screen from
         * the parent category.
         */
        public static class SubCategoryListBean {

            /**
             * parentId names the enclosing top category, but nothing here ties it to that parent's
             * actual id, so a caller that moves a child must set it again.
             */
            private int parentId;
            private int index;
            /**
             * parentCover and parentTitle are copies, so a later change to the parent's cover or
             * name is not seen here until they are set again.
             */
            private String parentCover;
            private String parentTitle;
            private String menuName;
            /**
             * The child's own id, separate from parentId.
             */
            private int id;
            /**
             * The child's own cover, kept next to the copied parentCover.
             */
            private String coverPicPath;

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getParentCover() {
                return parentCover;
            }

            public void setParentCover(String parentCover) {
                this.parentCover = parentCover;
            }

            public String getParentTitle() {
                return parentTitle;
            }

            public void setParentTitle(String parentTitle) {
                this.parentTitle = parentTitle;
            }

            public String getMenuName() {
                return menuName;
            }

            public void setMenuName(String menuName) {
                this.menuName = menuName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCoverPicPath() {
                return coverPicPath;
            }

            public void setCoverPicPath(String coverPicPath) {
                this.coverPicPath = coverPicPath;
            }
        }
    }
}
