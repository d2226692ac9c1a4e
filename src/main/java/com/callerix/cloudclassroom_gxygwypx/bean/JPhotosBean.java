/*
 * Photo list response whose Photo entries are compared and hashed by id alone.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.ArrayList;
import java.io.Serializable;

public class JPhotosBean extends BaseBean {

    public ArrayList<JPhotosBean.Photo> photo;

    public static class Photo implements Serializable {

        public String photo;

        public String title;

        public String create_time;

        public String realname;

        public int like;

        public int likes;

        public int id;

        public int user_id;

        /**
         * Equality checks only id and the exact runtime class: two Photo objects with id 7 are
         * equal even when their titles or like counts differ.
         */
        @Override
        public boolean equals(Object o) {
            if(this == o) return true;
            if(o == null || getClass() != o.getClass()) return false;
            JPhotosBean.Photo photo = (JPhotosBean.Photo) o;
            return id == photo.id;
        }

        /**
         * Returns id itself, which matches equals; id 7 hashes to 7.
         */
        @Override
        public int hashCode() {
            return id;
        }
    }
}
