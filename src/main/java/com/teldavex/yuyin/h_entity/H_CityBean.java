package com.teldavex.yuyin.h_entity;

import com.teldavex.yuyin.h_tools.news.widget.suspension.H_ISuspensionInterface;

import java.io.Serializable;

/**
 * One row of the fans/follow/friend lists. The list screens fill it from their server rows (city
 * holds the nickname shown in the row); the index bar and the sticky headers group rows by
 * getSuspensionTag().
 */
public class H_CityBean implements Serializable, H_ISuspensionInterface {
    private String city;
    private String nickname;
    private String head_pic;
    private String user_id;
    private String seller_id;
    private String user_type;
    private String perfect_number;
    private String room_id;
    private boolean isCheck;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getPerfect_number() {
        return perfect_number;
    }

    public void setPerfect_number(String perfect_number) {
        this.perfect_number = perfect_number;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    /**
     * Group letter: the first letter of city in upper case, "#" when it does not start with a
     * Latin letter.
     */
    @Override
    public String getSuspensionTag() {
        if (city != null && city.length() > 0) {
            char c = Character.toUpperCase(city.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }
}
