/*
 * Holds the update data as four plain fields with accessors. Nothing here compares version with
 * the running app.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The newest app version: its version name, what changed, where to download it and whether the
 * update is required.
 */
public class UpdateInfoBean {

    private String version;
    private String versionInfo;
    private String download;
    /**
     * false until set, so an answer without it reads as an optional update.
     */
    private boolean must;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public boolean isMust() {
        return must;
    }

    public void setMust(boolean must) {
        this.must = must;
    }
}
