/*
 * Mirrors an upload-credentials reply whose only field is data, so the keys sit one level down in
 * DataBean. A reply without data leaves getData() returning null, and callers must check for that
 * before reading a key.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The temporary upload credentials, parsed without the response wrapper.
 */
public class STSBean {

    /**
     * Null until the parser sets it. It is the outer class's only field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The storage endpoint, temporary keys and token, the bucket and the file name to upload under.
     */
    public static class DataBean {

        /**
         * Endpoint, bucket and fileName together say where the upload goes. The three fields after
         * endpoint are the temporary credentials for it.
         */
        private String endpoint;
        private String accessKeyId;
        private String accessKeySecret;
        /**
         * Goes with the key id and secret above. All three are plain strings and there is no
         * expiry field, so nothing here tells when they stop working.
         */
        private String securityToken;
        private String bucket;
        private String fileName;

        public String getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
