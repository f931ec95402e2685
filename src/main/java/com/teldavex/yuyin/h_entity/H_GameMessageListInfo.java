/*
 * Models a game-service response as nested data holders. A status and text envelope wraps a Result
 * that groups a per-category price list (listData, with five itemData slots), a miaomiao exit
 * record, an ad list and room info. Each itemData holds resData option groups, which hold
 * itemListData choices. Most nested classes are non-static inner classes, so creating one needs an
 * enclosing H_GameMessageListInfo, and serializing one also writes out that enclosing object.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

public class H_GameMessageListInfo implements Serializable {

    public String status;
    public String text;
    public Result result;

    /**
     * Because it is non-static, each instance keeps a hidden reference to the outer object, so it
     * is built with outer.new Result().
     */
    public class Result implements Serializable {
        public listData list;

        public miaomiaoExitInfo miaomiaoExit;

        public List<ad_listData> ad_list;

        public room_infoData room_info;
    }

    /**
     * H_NewGoodsListInfo.Result also uses this type for its room_info, so any change here affects
     * both responses.
     */
    public class room_infoData implements Serializable {
        //房间状态(1是正常，2是锁定且不能进入但是有免费队列，3是锁定且不能进入且不能有免费队列)
        public String room_id;
        /**
         * The room-state codes in the comment above describe this field, not room_id, and they are
         * held as text such as "1".
         */
        public String room_status;
    }

    /**
     * Repeats the status, text and result envelope one level down, so its status is separate from
     * the top-level status.
     */
    public class miaomiaoExitInfo implements Serializable {
        public String status;
        public String text;
        public miaomiaoResult result;
    }

    public class miaomiaoResult implements Serializable {
        public String time;//剩余时间，没有就不显示那块
        public String is_room;//是否是游戏房间,1是 0否
        public String order_id;//订单id
        public String push_count;//推送次数，取不到就设置0
        public String fast_id;//喵喵报名的id
    }

    public class ad_listData implements Serializable {
        public String ad_name;
        public String ad_code;
        public String ad_link;
    }

    public class listData implements Serializable {
        public itemData miaomiao;
        public itemData boy;
        public itemData talk;
        public itemData song;
        public itemData girl;//萝莉音

    }

    public class itemData implements Serializable {
        public String price;
        public String image;
        public String text;
        public List<resData> res;

    }

    /**
     * Static, unlike most of its neighbours, so it can be created without an outer instance;
     * isCheck stays false until it is set.
     */
    public static class resData implements Serializable {
        /**
         * type : singleChoice
         * name : 喵喵组队游戏
         * val :
         * valname :
         * is_main : 1
         * selectVal :
         * list : [{"name":"王者荣耀","val":"1","showOption":"1"},{"name":"和平精英","val":"2","showOption":"1"},{"name":"荒野行动","val":"3","showOption":"1"},{"name":"英雄联盟","val":"4","showOption":"1"},{"name":"剑灵","val":"5","showOption":"1"},{"name":"QQ飞车","val":"6","showOption":"1"},{"name":"碧蓝航线","val":"7","showOption":"1"},{"name":"绝地求生","val":"8","showOption":"1"},{"name":"阴阳师","val":"9","showOption":"1"}]
         * isCheck : true
         */

        public String type;
        public String name;
        public String val;
        public String valname;
        public String is_main;

        public String selectVal;
        public List<itemListData> list;
        public boolean isCheck;


    }

    public class itemListData implements Serializable {
        /**
         * name : 王者荣耀
         * val : 1
         * showOption : 1
         */

        public String name;
        public String val;
        /**
         * Each new instance starts at "1", the value that every sample entry carries.
         */
        public String showOption = "1";
        /**
         * This is an object field, separate from the showOption string flag above.
         */
        public show_optionItem show_option;
        public boolean isCheck;
        public String type;

    }

    public static class show_optionItem implements Serializable {
        public String name;
        public String val;
    }
}
