/*
 * Read-only data holder for one order row: order fields, goods lines, contacts with start and end
 * addresses, and bids. It has no setters, so its private fields can be set only from inside the
 * class or by reflection. The public transient fields are filled locally afterwards and are
 * skipped by serialization.
 */
package com.teldanor.qhtowner.mode;

import java.util.List;

/**
 * 报价、订单列表的一行(订单、货物、联系人、报价)
 */
public class OrderNewMode {
    /**
     * createTime的显示文字,解析后填写
     */
    public transient String createTimeStr;

    private long id;
    private String orderId;
    private int orderStatus;
    private long createTime;
    /**
     * orderTime and signTime are boxed Long, so they can be null when absent, unlike createTime,
     * which defaults to 0.
     */
    private Long orderTime;
    private Long signTime;
    private String userNickName;
    private String userHeaderUrl;
    private String shipperName;
    private String companyName;
    private long orderPrice;
    private long expectPrice;
    private long minPrice;
    private long goodsLoadTime;
    private long expectArriveTime;
    /**
     * shareType, needInvoice, needReceipt and cancelType are plain int codes with no meaning
     * attached in this class.
     */
    private int shareType;
    private int needInvoice;
    private int needReceipt;
    private String ownerRemark;
    private String receiptCode;
    private int cancelType;
    /**
     * The getters return these lists as held, with no copy and no null check, so callers see null
     * if a list was never set.
     */
    private List<GoodsDetail> goodsDetails;
    private List<Contact> contacts;
    private List<Bid> bids;

    public long getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Long getOrderTime() {
        return orderTime;
    }

    public Long getSignTime() {
        return signTime;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserHeaderUrl() {
        return userHeaderUrl;
    }

    public String getShipperName() {
        return shipperName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public long getOrderPrice() {
        return orderPrice;
    }

    public long getExpectPrice() {
        return expectPrice;
    }

    public long getMinPrice() {
        return minPrice;
    }

    public long getGoodsLoadTime() {
        return goodsLoadTime;
    }

    public long getExpectArriveTime() {
        return expectArriveTime;
    }

    public int getShareType() {
        return shareType;
    }

    public int getNeedInvoice() {
        return needInvoice;
    }

    public int getNeedReceipt() {
        return needReceipt;
    }

    public String getOwnerRemark() {
        return ownerRemark;
    }

    public String getReceiptCode() {
        return receiptCode;
    }

    public int getCancelType() {
        return cancelType;
    }

    public List<GoodsDetail> getGoodsDetails() {
        return goodsDetails;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public List<Bid> getBids() {
        return bids;
    }

    /**
     * One goods line with its vehicle needs. The int codes are returned exactly as stored.
     */
    public static class GoodsDetail {
        private String goodsName;
        private int vehicleType;
        private int vehicleLength;
        private int vehicleNum;

        public String getGoodsName() {
            return goodsName;
        }

        public int getVehicleType() {
            return vehicleType;
        }

        public int getVehicleLength() {
            return vehicleLength;
        }

        public int getVehicleNum() {
            return vehicleNum;
        }
    }

    public static class Contact {
        /**
         * 地址编码的显示文字,解析后填写
         */
        public transient String startAddrCodeStr;
        /**
         * Display text for endAddrCode. Like startAddrCodeStr, it is set locally and kept out of
         * serialization.
         */
        public transient String endAddrCodeStr;
        /**
         * Address codes are kept as the stored strings, and turning them into names is left to
         * callers.
         */
        private String startAddrCode;
        private String startAddrDetail;
        private String startContactName;
        private String startContactPhone;
        private String endAddrCode;
        private String endAddrDetail;
        private String endContactName;
        private String endContactPhone;

        public String getStartAddrCode() {
            return startAddrCode;
        }

        public String getStartAddrDetail() {
            return startAddrDetail;
        }

        public String getStartContactName() {
            return startContactName;
        }

        public String getStartContactPhone() {
            return startContactPhone;
        }

        public String getEndAddrCode() {
            return endAddrCode;
        }

        public String getEndAddrDetail() {
            return endAddrDetail;
        }

        public String getEndContactName() {
            return endContactName;
        }

        public String getEndContactPhone() {
            return endContactPhone;
        }
    }

    /**
     * Only the status of each bid is carried.
     */
    public static class Bid {
        private int bidStatus;

        public int getBidStatus() {
            return bidStatus;
        }
    }
}
