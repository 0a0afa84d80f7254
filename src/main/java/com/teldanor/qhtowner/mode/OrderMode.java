/*
 * Groups one order: the core order record, its contact and address block, goods, timestamps, the
 * owner's basic and profile data, and the shipper company. Each part is a static nested class of
 * public fields, so Gson can fill each one directly. Any part absent from the JSON stays null.
 */
package com.teldanor.qhtowner.mode;

public class OrderMode {

    public BusiOrder busiOrder;
    public BusiOrderContact busiOrderContact;

    public BusiOrderGoods busiOrderGoods;

    public OrderTime orderTime;

    /**
     * The owner data is typed with the DriverUserBasic and DriverInfo classes below.
     */
    public DriverUserBasic ownerUserBasic;

    public DriverInfo ownerInfo;

    public OwnerShipperVo ownerShipperVo;


    public static class BusiOrder {
        public long id;
        public String orderId;
        public int ownerUserId;
        public int driverUserId;
        public int orderSrc;
        public int orderStatus;
        public int payStatus;
        public int orderCount;
        public String orderBatch;
        public long orderPrice;
        public long createTime;
        public int shareType;
        public int needInvoice;
        public int needReceipt;
        public long updateTime;
        public int expectPrice;
        public String receiptCode;
        public String receiptUrl;
        public long goodsLoadTime;
        public long expectArriveTime;

        public String cancelRemark;
        public int cancelType;
        public int bidType;
        public String ownerRemark;

        /**
         * Transient display texts: Gson skips them, so they are null after parsing until other
         * code sets them.
         */
        public transient String loadTimeStr;
        public transient String unloadTimeStr;
        public transient String createTimeStr;

    }

    public static class BusiOrderContact {
        public String orderId;
        public String startAddrCode;
        public String startAddrDetail;
        public String startContactName;
        public String startContactPhone;
        public String endAddrCode;
        public String endAddrDetail;
        public String endContactName;
        public String endContactPhone;

        /**
         * Transient like the time texts; Gson reads only the raw startAddrCode and endAddrCode.
         */
        public transient String startAddrCodeStr;
        public transient String endAddrCodeStr;
    }

    public static class BusiOrderGoods {

        public int vehicleType;
        public String vehicleTypeDesc;
        public int vehicleLength;
        public int vehicleNum;
        public int goodsType;
        public int goodsWeight;
        public int goodsVolume;
        public int needInvoice;
        public int needReceipt;
        public String orderId;
        public String goodsName;
    }

    /**
     * Holds long timestamps. Gson maps JSON keys by field name, so cancleTime matches only a key
     * spelled the same way.
     */
    public static class OrderTime {

        public long createTime;
        public long orderTime;
        public long cancleTime;
        public long completeTime;
    }

    public static class DriverUserBasic {
        public int id;
        public String userPhone;

    }

    public static class DriverInfo {

        public String userHeaderUrl;
        public String userNickName;
        public String userIdcardName;
    }

    public static class OwnerShipperVo {

        public String companyName;
        public String companyAddress;
        public String companyPhone;
    }
}
