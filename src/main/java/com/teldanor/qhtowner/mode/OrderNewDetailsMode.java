/*
 * Holds the details of one posted order as plain fields with getters and setters. These cover who
 * published it and when, the loading and unloading city and place, the cargo, the required
 * vehicle, the invoice and receipt flags, the expected price and a remark. There is no logic: each
 * getter returns exactly what its setter stored, and unset fields stay null. The orderDetail field
 * holds a second instance of this same class, so one object can carry the real details one level
 * down.
 */
package com.teldanor.qhtowner.mode;

import java.io.Serializable;

/**
 * Implements Serializable, and every field type (String, Integer, Double and this class itself) is
 * serializable too, so a whole instance, including a nested orderDetail, can go through Java
 * serialization.
 */
public class OrderNewDetailsMode implements Serializable {

	/**
	 * Nested instance of this same class. getOrderDetail returns null until setOrderDetail is
	 * called, and nothing here stops it from pointing back to the object that holds it.
	 */
	private OrderNewDetailsMode orderDetail;	//订单详细
	private String headImg;    //发布人头像
	private String shipperName;    //   订单发布人
	private String shipperPhone;     //发布人手机
	private String publishTime;     //发布时间
	private String shipperCity; //装货城市
	private String shipperAddr; // 装货地点
	private String destinationCity; //卸货城市
	private String destinationAddr;   //卸货地点
	/**
	 * Kept as a raw string like publishTime; nothing here parses or checks its format.
	 */
	private String unloadTime;
	private String cargo;     //货物信息
	/**
	 * Boxed codes rather than primitives: null means never set, which is distinct from 0. Callers
	 * must check for null before unboxing.
	 */
	private Integer needCar;   // 需要车型
	private Integer isInvoice;   //开票要求
	private Integer isReceipt;
	/**
	 * Boxed Double, so an absent price stays null and unboxing it unchecked throws
	 * NullPointerException.
	 */
	private Double price;	//预计价格
	private String remark;//备注
	
	public OrderNewDetailsMode getOrderDetail() {
		return orderDetail;
	}
	public void setOrderDetail(OrderNewDetailsMode orderDetail) {
		this.orderDetail = orderDetail;
	}
	public String getHeadImg() {
		return headImg;
	}
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	public String getShipperName() {
		return shipperName;
	}
	public void setShipperName(String shipperName) {
		this.shipperName = shipperName;
	}
	public String getShipperPhone() {
		return shipperPhone;
	}
	public void setShipperPhone(String shipperPhone) {
		this.shipperPhone = shipperPhone;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	public String getShipperCity() {
		return shipperCity;
	}
	public void setShipperCity(String shipperCity) {
		this.shipperCity = shipperCity;
	}
	public String getShipperAddr() {
		return shipperAddr;
	}
	public void setShipperAddr(String shipperAddr) {
		this.shipperAddr = shipperAddr;
	}
	public String getDestinationCity() {
		return destinationCity;
	}
	public void setDestinationCity(String destinationCity) {
		this.destinationCity = destinationCity;
	}
	public String getDestinationAddr() {
		return destinationAddr;
	}
	public void setDestinationAddr(String destinationAddr) {
		this.destinationAddr = destinationAddr;
	}
	public String getUnloadTime() {
		return unloadTime;
	}
	public void setUnloadTime(String unloadTime) {
		this.unloadTime = unloadTime;
	}
	public String getCargo() {
		return cargo;
	}
	public void setCargo(String cargo) {
		this.cargo = cargo;
	}
	public Integer getNeedCar() {
		return needCar;
	}
	public void setNeedCar(Integer needCar) {
		this.needCar = needCar;
	}
	public Integer getIsInvoice() {
		return isInvoice;
	}
	public void setIsInvoice(Integer isInvoice) {
		this.isInvoice = isInvoice;
	}
	public Integer getIsReceipt() {
		return isReceipt;
	}
	public void setIsReceipt(Integer isReceipt) {
		this.isReceipt = isReceipt;
	}
	public Double getPrice() {
		return price;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	 
	
}
