/*
 * Models the service-list reply: status and text around a result that wraps one list of services.
 * Each service has category and goods ids, flags, a name, a unit and a list of price tiers. Every
 * class implements Serializable, which Java requires of each object reachable from a serialized
 * one, so the whole tree can travel as one Serializable value.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of skill/servicelist (ApiService.getServiceListEntity).
 */
public class H_ServiceListEntity implements Serializable {
    private String status;
    private String text;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public static class ResultBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String cat_id;
            private String goods_id;
            /**
             * The only field with a setter, so the client can change an item's sale flag in place
             * without refetching the list.
             */
            private String is_on_sale;
            private String is_yule;
            private String name;
            private List<PriceListInfo> price_list;
            private String unit;

            public String getCat_id() {
                return cat_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getIs_on_sale() {
                return is_on_sale;
            }

            public void setIs_on_sale(String is_on_sale) {
                this.is_on_sale = is_on_sale;
            }

            public String getIs_yule() {
                return is_yule;
            }

            public String getName() {
                return name;
            }

            public List<PriceListInfo> getPrice_list() {
                return price_list;
            }

            public String getUnit() {
                return unit;
            }

            public static class PriceListInfo implements Serializable {
                /**
                 * Tier values, including min_num and price, are Strings and must be parsed before
                 * any arithmetic; status here is read through getstatus.
                 */
                private String status;
                private String min_num;
                private String price;

                public String getMin_num() {
                    return min_num;
                }

                public String getPrice() {
                    return price;
                }

                public String getstatus() {
                    return status;
                }
            }
        }
    }
}
