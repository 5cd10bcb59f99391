/*
 * Holds one sign-in record with no logic of its own. No serialVersionUID is declared, so Java
 * computes one from the class shape; adding or removing a field changes it, and a record written
 * under the old shape then fails to read back.
 */
package com.jalvitix.catshitstar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One sign-in record: who signed in, when (milliseconds), the text and pictures posted and its
 * praises. Serializable, because a new record is passed back in an Intent.
 */
public class SignUserBean implements Serializable {

    private String recordId;
    private String userName;
    private String userAvatarPicPath;
    private String content;
    /**
     * Milliseconds in a long, since an int cannot hold current millisecond times.
     */
    private long signInTime;
    /**
     * Declared as List, which is not Serializable itself, so writing the record works only when
     * the list stored here is a serializable one such as ArrayList. The setter keeps the given
     * list, not a copy.
     */
    private List<String> picPathList;
    /**
     * praiseCount and praised are independent fields, and nothing here keeps them in step. Setting
     * praised to true leaves a count of 4 at 4 until setPraiseCount is called.
     */
    private int praiseCount;
    private boolean praised;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatarPicPath() {
        return userAvatarPicPath;
    }

    public void setUserAvatarPicPath(String userAvatarPicPath) {
        this.userAvatarPicPath = userAvatarPicPath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(long signInTime) {
        this.signInTime = signInTime;
    }

    public List<String> getPicPathList() {
        return picPathList;
    }

    public void setPicPathList(List<String> picPathList) {
        this.picPathList = picPathList;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }
}
