/*
 * Holds one skin test as plain fields plus a nested result tree. The result holds care
 * recommendations, each with its own goods, and a separate list of goods for the texture. Every
 * field is stored and returned by reference with no checks, and a nested object or list left unset
 * is null. completed and skinTextureInfo are separate fields, so nothing here ensures the result
 * is present when completed is true; code reading the result must check for null.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * One skin test: whether the user completed it, its number of questions and, when completed, the
 * skin texture found with recommended goods.
 */
public class QuestionListBean {

    private String id;
    private String title;
    private String coverPicPath;
    /**
     * False unless set.
     */
    private boolean completed;
    /**
     * Question count as an int, 0 when unset. This class holds no questions, so the count is taken
     * as given and not checked against any list.
     */
    private int subjectNum;
    /**
     * Null when not set, whatever completed says.
     */
    private SkinTextureInfoBean skinTextureInfo;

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

    public String getCoverPicPath() {
        return coverPicPath;
    }

    public void setCoverPicPath(String coverPicPath) {
        this.coverPicPath = coverPicPath;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public int getSubjectNum() {
        return subjectNum;
    }

    public void setSubjectNum(int subjectNum) {
        this.subjectNum = subjectNum;
    }

    public SkinTextureInfoBean getSkinTextureInfo() {
        return skinTextureInfo;
    }

    public void setSkinTextureInfo(SkinTextureInfoBean skinTextureInfo) {
        this.skinTextureInfo = skinTextureInfo;
    }

    /**
     * The skin texture found by the test with its care recommendations and goods.
     */
    public static class SkinTextureInfoBean {

        private String title;
        private String description;
        /**
         * Recommendations, each with its own goods list; null until set.
         */
        private List<SkinCareRecommendationListBean> skinCareRecommendationList;
        /**
         * Goods for the texture, kept apart from the goods under each recommendation.
         */
        private List<SkinTextureArticleListBean> skinTextureArticleList;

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

        public List<SkinCareRecommendationListBean> getSkinCareRecommendationList() {
            return skinCareRecommendationList;
        }

        public void setSkinCareRecommendationList(List<SkinCareRecommendationListBean> skinCareRecommendationList) {
            this.skinCareRecommendationList = skinCareRecommendationList;
        }

        public List<SkinTextureArticleListBean> getSkinTextureArticleList() {
            return skinTextureArticleList;
        }

        public void setSkinTextureArticleList(List<SkinTextureArticleListBean> skinTextureArticleList) {
            this.skinTextureArticleList = skinTextureArticleList;
        }

        /**
         * One care recommendation with goods for it.
         */
        public static class SkinCareRecommendationListBean {

            /**
             * Id as text; nothing checks that it is unique within the list.
             */
            private String id;
            private String title;
            private String description;
            /**
             * Goods of this recommendation; null until set.
             */
            private List<ArticleListBean> articleList;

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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public List<ArticleListBean> getArticleList() {
                return articleList;
            }

            public void setArticleList(List<ArticleListBean> articleList) {
                this.articleList = articleList;
            }

            /**
             * One recommended goods entry.
             */
            public static class ArticleListBean {

                /**
                 * Same three fields as SkinTextureArticleListBean, but a separate type. A list of
                 * one cannot be assigned to a field of the other without copying each entry.
                 */
                private String articleId;
                private String title;
                private String picPath;

                public String getArticleId() {
                    return articleId;
                }

                public void setArticleId(String articleId) {
                    this.articleId = articleId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPicPath() {
                    return picPath;
                }

                public void setPicPath(String picPath) {
                    this.picPath = picPath;
                }
            }
        }

        /**
         * One goods entry for the skin texture.
         */
        public static class SkinTextureArticleListBean {

            /**
             * articleId, title and picPath are text with no checks; each is null until set.
             */
            private String articleId;
            private String title;
            private String picPath;

            public String getArticleId() {
                return articleId;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }
        }
    }
}
