/*
 * Holds the daily sign-in response as nested Serializable beans: a status and text at the top, and
 * a result with the streak days, today's coin amounts and the list of daily gifts.
 * H_Activity_EveryDay_Sign treats status 1 as success, reads the result, and edits the gift list
 * in place before passing it to H_EverydaySignAdapter. GiftListBean is also a multi-item entity,
 * so its type field decides how the adapter treats each cell. Each toString prints one field per
 * line.
 */
package com.teldavex.yuyin.h_ui.h_module.sign.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class H_EveryDaySignBean implements Serializable {

    /**
     * The sign-in screen treats only the value 1 as success; any other value shows an error toast.
     */
    private int status;
    private String text;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "X_EveryDaySignBean{" +
                "\nstatus=" + status +
                "\n, text='" + text + '\'' +
                "\n, result=" + result +
                "\n}";
    }

    public static class ResultBean implements Serializable {

        /**
         * Kept as a string. The screen colours it inside the streak text by its length, so "12"
         * tints two characters.
         */
        private String days;
        /**
         * The screen checks each part for null before use, and it hides the svip row when
         * svip_info is null or its money is empty.
         */
        private SuccessInfoBean success_info;
        /**
         * The screen overwrites each entry's day with its list index and marks index 6 as the
         * final day, matching the adapter's seven day labels.
         */
        private List<GiftListBean> gift_list;

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public SuccessInfoBean getSuccess_info() {
            return success_info;
        }

        public void setSuccess_info(SuccessInfoBean success_info) {
            this.success_info = success_info;
        }

        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        public void setGift_list(List<GiftListBean> gift_list) {
            this.gift_list = gift_list;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "\ndays='" + days + '\'' +
                    "\n, success_info=" + success_info +
                    "\n, gift_list=" + gift_list +
                    "\n}";
        }

        public static class SuccessInfoBean implements Serializable {

            private InfoBean info;
            private SvipInfoBean svip_info;

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            public SvipInfoBean getSvip_info() {
                return svip_info;
            }

            public void setSvip_info(SvipInfoBean svip_info) {
                this.svip_info = svip_info;
            }

            @Override
            public String toString() {
                return "SuccessInfoBean{" +
                        "\ninfo=" + info +
                        "\n, svip_info=" + svip_info +
                        "\n}";
            }

            public static class InfoBean implements Serializable {

                private String image_url;
                /**
                 * Shown with a coin suffix as today's reward.
                 */
                private String money;

                public String getImage_url() {
                    return image_url;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                @Override
                public String toString() {
                    return "InfoBean{" +
                            "\nimage_url='" + image_url + '\'' +
                            "\n, money='" + money + '\'' +
                            "\n}";
                }
            }

            public static class SvipInfoBean implements Serializable {

                private String image_url;
                /**
                 * Shown with a leading plus and a coin suffix; an empty or missing value hides the
                 * svip group on screen.
                 */
                private String money;
                private String svip_img;

                public String getImage_url() {
                    return image_url;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public String getSvip_img() {
                    return svip_img;
                }

                public void setSvip_img(String svip_img) {
                    this.svip_img = svip_img;
                }

                @Override
                public String toString() {
                    return "SvipInfoBean{" +
                            "image_url='" + image_url + '\'' +
                            "\n, money='" + money + '\'' +
                            "\n, svip_img='" + svip_img + '\'' +
                            "\n}";
                }
            }
        }

        /**
         * One cell of the sign-in grid. It implements MultiItemEntity, so
         * BaseMultiItemQuickAdapter calls getItemType for each cell.
         */
        public static class GiftListBean implements Serializable, MultiItemEntity {

            private String image_url;
            /**
             * Shown with a leading plus as the cell's coin amount.
             */
            private String num;
            /**
             * A value of 1 shows the signed mark on the cell; any other value hides it.
             */
            private int is_sign;
            /**
             * The screen overwrites this with the list index before display, and the adapter turns
             * it into a label through day % 7.
             */
            private int day;
            /**
             * Starts at 1, which equals H_EverydaySignAdapter.TYPE_NORMAL. The screen calls
             * setType with TYPE_FINAL_DAY for index 6, and getItemType hands the value to the
             * adapter.
             */
            private int type = 1;

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public int getIs_sign() {
                return is_sign;
            }

            public void setIs_sign(int is_sign) {
                this.is_sign = is_sign;
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public String toString() {
                // Leaves out day and type, so logged cells don't show the index or the layout
                // type.
                return "GiftListBean{" +
                        "image_url='" + image_url + '\'' +
                        "\n, num='" + num + '\'' +
                        "\n, is_sign=" + is_sign +
                        "\n}";
            }

            @Override
            public int getItemType() {
                return type;
            }
        }
    }
}
