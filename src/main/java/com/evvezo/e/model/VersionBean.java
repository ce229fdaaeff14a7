/*
 * Holds the result of a version check: an int Code and a nested Message with update flags and
 * version details. Every field is public, so callers can bypass the accessors, which add nothing
 * beyond reading or writing the field.
 */
package com.evvezo.e.model;

public class VersionBean {
    public int Code;
    /**
     * Null until assigned; because Message is a non-static inner class, creating one needs an
     * enclosing VersionBean.
     */
    public Message Message;

    public class Message {
        /**
         * latestVersion and needUpdate are independent; nothing here stops both from being true or
         * both false.
         */
        public boolean latestVersion;
        public boolean needUpdate;
        /**
         * id is a String while VersionId is an int; the class treats them as separate values and
         * never converts one into the other.
         */
        public String id;
        public int VersionId;
        public String VersionNo;
        public String VersionUrl;
        public String Remark;
        public String PostDate;

        public boolean isLatestVersion() {
            return latestVersion;
        }

        public void setLatestVersion(boolean latestVersion) {
            this.latestVersion = latestVersion;
        }

        public boolean isNeedUpdate() {
            return needUpdate;
        }

        public void setNeedUpdate(boolean needUpdate) {
            this.needUpdate = needUpdate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getVersionId() {
            return VersionId;
        }

        public void setVersionId(int versionId) {
            VersionId = versionId;
        }

        public String getVersionNo() {
            return VersionNo;
        }

        public void setVersionNo(String versionNo) {
            VersionNo = versionNo;
        }

        public String getVersionUrl() {
            return VersionUrl;
        }

        public void setVersionUrl(String versionUrl) {
            VersionUrl = versionUrl;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getPostDate() {
            return PostDate;
        }

        public void setPostDate(String postDate) {
            PostDate = postDate;
        }

        @Override
        public String toString() {
            return "Message [latestVersion=" + latestVersion + ", needUpdate="
                    + needUpdate + ", id=" + id + ", VersionId=" + VersionId
                    + ", VersionNo=" + VersionNo + ", VersionUrl="
                    + VersionUrl + ", Remark=" + Remark + ", PostDate="
                    + PostDate + "]";
        }

    }
}
