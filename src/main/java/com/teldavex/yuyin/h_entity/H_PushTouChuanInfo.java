package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_PushTouChuanInfo implements Serializable {


    /**
     * msg_id : 2
     * display_type : notification
     * body : {"ticker":"百里安全位移","title":"百里安全位移","text":"hhhhh","play_vibrate":"true","play_lights":"true","play_sound":"true","sound":"_sound_1","after_open":"go_app","custom":""}
     * random_min : 5
     */

    public String msg_id;
    public String display_type;
    public bodyInfo body;
    /**
     * A String, so parse it before using it as a number.
     */
    public String random_min;

    public static class bodyInfo implements Serializable {
        /**
         * ticker : 百里安全位移
         * title : 百里安全位移
         * text : hhhhh
         * play_vibrate : true
         * play_lights : true
         * play_sound : true
         * sound : _sound_1
         * after_open : go_app
         * custom :
         */

        public String ticker;
        public String title;
        public String text;
        /**
         * These flags hold text such as "true", not booleans; compare as text.
         */
        public String play_vibrate;
        public String play_lights;
        public String play_sound;
        public String sound;
        public String after_open;
        public String custom;
    }
}
