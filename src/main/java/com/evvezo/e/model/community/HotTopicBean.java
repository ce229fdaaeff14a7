/*
 * Holds a status code and a list of post summaries, each carrying its own list of image records.
 * The nested types are non-static inner classes, so every Message and Imgs instance is tied to an
 * enclosing HotTopicBean and cannot be created without one. All state is in public fields. The
 * accessors read and write those same fields directly, so a field write and a setter call are
 * interchangeable.
 */
package com.evvezo.e.model.community;

import java.util.List;

public class HotTopicBean {
    public int Code;
    public List<Message> Message;

    /**
     * One post summary. toString prints every field, including the Imgs list, whose elements print
     * through Imgs.toString.
     */
    public class Message {
        public int ComPostId;
        public String Title;
        public String PostContent;
        public String FromCategory;
        public String LatestTime;
        public int ZanNum;
        public int CommentNum;
        public String CreaterName;
        public String CreaterImg;
        /**
         * The field shares its name with the Imgs type. Java keeps variable and type names apart,
         * so List<Imgs> still refers to the class.
         */
        public List<Imgs> Imgs;

        public int getComPostId() {
            return ComPostId;
        }

        public void setComPostId(int comPostId) {
            ComPostId = comPostId;
        }

        public String getPostContent() {
            return PostContent;
        }

        public void setPostContent(String postContent) {
            PostContent = postContent;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getFromCategory() {
            return FromCategory;
        }

        public void setFromCategory(String fromCategory) {
            FromCategory = fromCategory;
        }

        public String getLatestTime() {
            return LatestTime;
        }

        public void setLatestTime(String latestTime) {
            LatestTime = latestTime;
        }

        public int getZanNum() {
            return ZanNum;
        }

        public void setZanNum(int zanNum) {
            ZanNum = zanNum;
        }

        public int getCommentNum() {
            return CommentNum;
        }

        public void setCommentNum(int commentNum) {
            CommentNum = commentNum;
        }

        public String getCreaterName() {
            return CreaterName;
        }

        public void setCreaterName(String createrName) {
            CreaterName = createrName;
        }

        public String getCreaterImg() {
            return CreaterImg;
        }

        public void setCreaterImg(String createrImg) {
            CreaterImg = createrImg;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * Message.
         */
        public List<Imgs> getImgs() {
            return Imgs;
        }
        public void setImgs(List<Imgs> imgs) {
            this.Imgs = imgs;
        }
        /**
         * getContent and getPostContent read the same PostContent field, and setContent overwrites
         * whatever setPostContent stored, and the reverse.
         */
        public String getContent() {
            return PostContent;
        }
        public void setContent(String content) {
            PostContent = content;
        }
        @Override
        public String toString() {
            return "Message [ComPostId=" + ComPostId + ", Title=" + Title + ", PostContent=" + PostContent
                    + ", FromCategory=" + FromCategory + ", LatestTime=" + LatestTime + ", ZanNum=" + ZanNum
                    + ", CommentNum=" + CommentNum + ", CreaterName=" + CreaterName + ", CreaterImg=" + CreaterImg
                    + ", Imgs=" + Imgs + "]";
        }

    }

    /**
     * Image record of a post. The String id and the int ComPostImgId are separate fields, and
     * nothing here keeps them in step.
     */
    public class Imgs {
        public String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Nothing here checks that ComPostId equals the ComPostId of the Message whose list holds
         * this image.
         */
        public int ComPostImgId;
        public int ComPostId;
        public String ComPostImgSrc;

        public int getComPostImgId() {
            return ComPostImgId;
        }

        public void setComPostImgId(int comPostImgId) {
            ComPostImgId = comPostImgId;
        }

        public int getComPostId() {
            return ComPostId;
        }

        public void setComPostId(int comPostId) {
            ComPostId = comPostId;
        }

        public String getComPostImgSrc() {
            return ComPostImgSrc;
        }

        public void setComPostImgSrc(String comPostImgSrc) {
            ComPostImgSrc = comPostImgSrc;
        }
        @Override
        public String toString() {
            return "Imgs [id=" + id + ", ComPostImgId=" + ComPostImgId + ", ComPostId=" + ComPostId
                    + ", ComPostImgSrc=" + ComPostImgSrc + "]";
        }

    }
}
