/*
 * Models the gift-ranking reply used for paged loading: an int status, a result, and a meta block
 * with perPage. The result holds one info entry and a list of entries of the same ListBean type.
 * Each entry has a from side and a to side with nicknames and head pics, plus an icon, num,
 * room_id and type. Unlike the other replies, text has no getter.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ranking/giftRankList (ApiService.loadRankGiftPage).
 */
public class RankGiftBean implements Serializable {
    private int status;
    private String text;
    private ResultBean result;
    private MetaBean meta;

    public MetaBean getMeta() {
        return meta;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean implements Serializable {
        /**
         * Uses the same ListBean type as the list items, so code that reads one reads the other;
         * null when omitted.
         */
        private ListBean info;
        private List<ListBean> list;

        public ListBean getInfo() {
            return info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String from_head_pic;
            private String from_nickname;
            private String icon;
            private String num;
            private int room_id;
            private String to_head_pic;
            private String to_nickname;
            /**
             * The only field with a setter, so the client can change an entry's type after
             * parsing; 0 when omitted.
             */
            private int type;

            public String getFrom_head_pic() {
                return from_head_pic;
            }

            public String getFrom_nickname() {
                return from_nickname;
            }

            public String getIcon() {
                return icon;
            }

            public String getNum() {
                return num;
            }

            public int getRoom_id() {
                return room_id;
            }

            public String getTo_head_pic() {
                return to_head_pic;
            }

            public String getTo_nickname() {
                return to_nickname;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    public static class MetaBean implements Serializable {
        private int perPage;

        public int getPerPage() {
            return perPage;
        }
    }
}
