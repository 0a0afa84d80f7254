/*
 * Plain record of one saved route: server-side fields plus transient fields for derived address
 * data, which are kept out of serialization.
 */
package com.teldanor.qhtowner.mode;

import com.teldanor.qhtowner.data.CityMode;

import java.util.List;

public class PathMode {
	public int id;
	public int isDefault;
	public String addrAreaCode;
	public String addrAreaName;
	public String remark;
	public long createTime;
	public long updateTime;

	public transient List<CityMode[]> addressToArray;
	public transient String addStr;
	public transient String[] endAddStr;
	public transient String[] startAddStr;
}
