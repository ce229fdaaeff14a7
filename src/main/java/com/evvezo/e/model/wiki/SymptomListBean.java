/*
 * The outer class only groups the item type; Symptom carries the data and is Serializable, while
 * the outer class is not.
 */
package com.evvezo.e.model.wiki;

import java.io.Serializable;

/**
 * Symptoms of a body place (BKSymptom/GetSymptomListById).
 */
public class SymptomListBean {

    public static class Symptom implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * id has no getter, so callers see only the text fields and count.
         */
        private int id;
        private String name;
        private String description;
        private String img;
        private int count;
        /** related diseases */
        private String disease;
        private String message;
        private String detailtext;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImg() {
            return img;
        }

        public int getCount() {
            return count;
        }

        public String getDisease() {
            return disease;
        }

        public String getMessage() {
            return message;
        }

        public String getDetailtext() {
            return detailtext;
        }
    }
}
