/*
 * Holds the app-wide configuration response: app name, Android update info, WeChat keys, agreement
 * entries, message-queue connection settings, service contacts, and effect and barrage resources.
 * Each nested group is a static Serializable class, so the whole configuration can be serialized
 * as one object.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

//APP总体配置数据
public class H_AppVersion implements Serializable {
    public String status;
    public String text;
    public resultInfo result;

    public static class resultInfo implements Serializable {

        public String appName;
        public appAndroidInfo appAndroid;
        public wchatInfo wchat;
        public articleInfo article;
        public MQInfo MQ;
        public String kefu;
        public String sensitive_words;
        public String texiao520;
        public String texiao1314;
        public String barrage_url;

        public String mobile; //客服电话

    }

    public static class appAndroidInfo implements Serializable {
        /**
         * version is the only int field, so it can be compared numerically (for example 12 > 11),
         * while versionName stays text.
         */
        public int version;
        public String versionName;
        public String downLoadUrl;
    }

    public static class wchatInfo implements Serializable {
        public String key;
        public String partnerId;
    }

    public static class articleInfo implements Serializable {
        public String regist;                   //用户注册协议
        public String privacy;                 //隐私协议
    }

    public static class MQInfo implements Serializable {
        public String host;
        public String port;
        public String topic;
        public String fast_topic;
        public String barrage_topic;
        public String instanceid; //实例ID
        public String AccessKeyId; //密钥ID
        public String AccessKeySecret; //密钥
        public String GroupId; //Group ID
    }
}
