/*
 * A route point built from a chain of CityMode entries. setName keeps the chain and uses the first
 * string from CityMode.addressToString as the name. getDotName derives its label lazily from the
 * area_name of the last entry.
 */
package com.teldanor.qhtowner.mode;

import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.data.CityMode;
import com.teldanor.qhtowner.widget.MyPathDotSetView;

public class PathDetailsMode implements MyPathDotSetView.ShowDotName {
	public String name;
	/**
	 * Transient fields are skipped by Java serialization and by default in Gson, so only name is
	 * written out.
	 */
	public transient int listType;
	private transient String dotName;
	public transient CityMode[] cityModes;

	public void setName(CityMode[] mode) {
		cityModes = mode;
		String addressToString[] = CityMode.addressToString(cityModes);
		name = addressToString[0];
	}

	@Override
	public String getDotName() {
		// The result is cached once non-empty, so a later setName does not change it. With null or
		// empty cityModes, the current dotName is returned unchanged.
		if (TextUtils.isEmpty(dotName) && cityModes != null
				&& cityModes.length > 0) {
			dotName = cityModes[cityModes.length - 1].area_name;
		}
		return dotName;
	}

}
