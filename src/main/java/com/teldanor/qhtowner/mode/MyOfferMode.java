/*
 * Extends OrderMode with the driver's appointment and bid details for an order.
 */
package com.teldanor.qhtowner.mode;

public class MyOfferMode extends OrderMode {



    public DriverAppointInfo driverAppointInfo;
    public DriverBidInfo driverBidInfo;



    public static class DriverAppointInfo {

        public int appointStatus;
        public long appointUserId;
        public String orderId;
        public long ownerUserId;

    }

    public static class DriverBidInfo {

        public long id;
        public long driverUserId;
        public String orderId;
        public long createTime;
        public long bidPrice;
        public String bidRemark;
        public int bidStatus;

    }

    /**
     * Makes a CargoMode carrying only busiOrder's orderId, with every other field left at its
     * default; busiOrder must not be null.
     */
    public CargoMode getSimplCargoMode() {
        CargoMode cargoMode = new CargoMode();
        cargoMode.orderId = busiOrder.orderId;
        return cargoMode;
    }

}
