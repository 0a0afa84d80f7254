/*
 * Adapts the request callback into one that reports which download it belongs to. The onFailure
 * and onCanceled methods without an id forward to abstract versions that also receive the public
 * id field, while onResponse stays abstract.
 */
package com.teldanor.qhtowner.utils;

import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;

import java.io.IOException;

public abstract class DownloaderRet implements BaseClient.RequestBack {
	/**
	 * Stays 0 unless a caller sets it before a callback runs.
	 */
	public int id;

	@Override
	public void onFailure(String errMsg, IOException e) {
		onFailure(id, errMsg, e);
	}

	@Override
	public void onCanceled(String msg) {
		onCanceled(id, msg);
	}

	public abstract void onFailure(int id, String errMsg, IOException e);

	public abstract void onCanceled(int id, String msg);

	@Override
	public abstract void onResponse(BaseRet ret);
}
