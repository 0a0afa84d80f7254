/*
 * Filter choices for volume and weight ranges and vehicle types; -1 and null mean not chosen.
 */
package com.teldanor.qhtowner.mode;

import java.util.List;

public class SelectMoreMode {

	public int startVolum = -1;
	public int endVolum = -1;
	public int startWeight = -1;
	public int endWeight = -1;
	public List<CarTypeMode> list = null;
}
