/*
 * Holds a response whose result carries a request id, a role block and a credentials block, all as
 * strings in static nested classes. Field names keep their capitalized spelling, so any code that
 * reads or fills them by name must match it exactly.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_VideotokenLnfo implements Serializable {



    public String status;
    public String text;
    public Result result;

    public static class Result implements Serializable{
        public String RequestId;
        public AssumedRoleUserInfo AssumedRoleUser;
        public CredentialsInfo Credentials;
    }

    public static class AssumedRoleUserInfo implements Serializable{
        public String Arn;
        public String AssumedRoleId;
    }

    public static class CredentialsInfo implements Serializable{
        public String AccessKeySecret;
        public String AccessKeyId;
        public String Expiration;
        public String SecurityToken;
        public String Expiration_time;

    }

}
