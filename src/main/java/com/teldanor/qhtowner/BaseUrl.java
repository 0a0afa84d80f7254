/*
 * Endpoint constants for the app's server requests. Image display uses its own host, and every
 * other entry is the base address plus a path. Each is a compile-time constant string, so Java
 * copies its value into the classes that use it. Changing the base address therefore means
 * rebuilding those classes too.
 */
package com.teldanor.qhtowner;

public class BaseUrl {
    /**
     * Separate host for fetching images, not built from the base address.
     */
    public static final String ImageShow = "http://203.0.113.10:81";//获取服务器图片;
    /**
     * Base address ending in a slash, so every path below is appended without one.
     */
    private static final String url = "http://www.service.example/";
    public static final String telCode = url + "app/captcha/phone/code";//验证码
    public static final String register = url + "app/api/user/register";//注册
    public static final String login = url + "app/api/user/login";//用户登录请求
    public static final String forgetPw = url + "app/api/user/forgetPw";//忘记密码(再次设置密码);
    /**
     * Qualifying with the class name gives the same value as the bare url.
     */
    public static final String modifyPw = BaseUrl.url + "app/api/user/modifyPw";//修改密码;
    public static final String Qualificate = url + "app/api/vehicle/add";//司机上传车辆资质信息;
    public static final String GetDriverOrders = url + "app/busi/order/getDriverOrders";//车辆接单信息;
    public static final String GetEmptyVehicleInfo = url + "app/api/emptyVehicle/get";//获取空车信息
    public static final String EmptyVehicleReport = url + "app/api/emptyVehicle/add";//空车上报
    public static final String GoodsList = url + "app/api/order/list";//货源列表
    public static final String BidCount = url + "app/api/order/bid/bidCount";//同一订单下竞价数目
    public static final String BidBidInfo = url + "app/api/order/bid/bidInfo";//平台指派任务接受拒绝接口
    public static final String BidList = url + "app/api/order/bid/list";//竞价列表
    public static final String CancleOrder = url + "app/api/order/cancleOrder";//取消订单接口;
    public static final String GetCancleReason = url + "app/api/order/cancleOrderReason";//获取取消原因接口
    public static final String BidDriverBid = url + "app/api/order/bid/driverBid";//司机竞价
    public static final String OrderComplete = url + "app/api/order/sign";//司机运输完成接口
    public static final String ReceiptInfo = url + "app/api/order/signInfo";//回单信息
    public static final String GetUserInfo = url + "app/api/user/getUserInfo";//获取用户信息
    public static final String GetUserShipper = url + "app/api/vehicle/get";//获取用户车辆信息
    /**
     * The route endpoints below cover get, add, modify and remove.
     */
    public static final String LinerList = url + "app/api/liner/get";//获取用户路线
    public static final String LinerAdd = url + "app/api/liner/add";//增加线路;
    public static final String LinerModify = url + "app/api/liner/modify";//修改线路;
    public static final String LinerDelete = url + "app/api/liner/remove";//删除线路;
    public static final String OptionsLists = url + "app/api/options/getCommonOption";//获取常用选项字段
    public static final String VerifiePasswd = url + "app/api/user/validatePasswd";//校验原密码
    public static final String GetVehicleTypeOrLength = url + "app/api/options/getVehicleTypeOrLength";//获取车型，车长
    public static final String Verified = url + "app/api/user/verified";//用户身份认证
    public static final String ModifyUserInfo = url + "app/api/user/modifyUserInfo";//修改用户信息
    public static final String ModifyPhone = url + "app/api/user/modifyPhone";//修改手机号码
    /**
     * Image uploads go to the base server, unlike ImageShow.
     */
    public static final String Image = url + "upload/image";//图片上传
}
