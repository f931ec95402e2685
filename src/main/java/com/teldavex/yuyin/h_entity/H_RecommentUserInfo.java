/*
 * Holds a response whose result has a user list and one share block. All three nested classes are
 * non-static inner classes, so each instance keeps a reference to an enclosing
 * H_RecommentUserInfo, can only be created through one and is serialized along with it.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_RecommentUserInfo implements Serializable {

    public String status;
    public String text;
    public ResultInfo result;
    public class ResultInfo implements Serializable{
        public List<ItemInfo>list;
        public ShareInfo share_info;
    }

    public class ItemInfo implements Serializable{
        public String user_id;
        public String nickname;
        public String head_pic;
        public String perfect_number;
        /**
         * A status for each item, kept apart from the response-level status above.
         */
        public String status;
    }

    public class ShareInfo implements Serializable{
        public String title;
        public String content;
        public String url;
        public String image;
    }
}
