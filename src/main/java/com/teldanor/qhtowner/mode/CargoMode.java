/*
 * Carries one cargo order: owner contact and company data, start and end address codes with
 * details, load and arrival times, goods and vehicle needs, and the expected price. Gson skips the
 * transient *Str fields, so they stay null after parsing until other code sets them.
 */
package com.teldanor.qhtowner.mode;

public class CargoMode {

    public String orderId;

    public String ownerCompanyName;
    public String ownerHeaderUrl;
    public String ownerIdcardName;
    public String ownerPhone;
    public String ownerNickName;
    public String owernCompanyPhone;

    public long ownerUserId;
    public String startAddrCode;
    public String startAddrDetail;
    public transient String startAddrStr;
    public String endAddrCode;
    public String endAddrDetail;
    public transient String endAddrStr;

    public boolean personalCertify;
    public long expectArriveTime;
    public transient String expectArriveTimeStr;
    public long goodsType;

    public int vehicleType;
    public String vehicleTypeDesc;
    public int vehicleLength;
    public int goodsWeight;
    public int goodsVolume;
    public String goodsName;
    public int shareType;
    public long goodsLoadTime;
    public transient String goodsLoadTimeStr;

    public String ownerRemark;
    public int needReceipt;
    public int needInvoice;
    public long expectPrice;

}
