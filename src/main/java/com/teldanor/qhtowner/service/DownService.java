/*
 * Runs file downloads in the background and keeps a progress notification for each one. The
 * intent's downType picks the action: 1 starts a download, 4 stops one by its notification id, and
 * any other value does nothing. Two maps link the pieces: one maps notification id to file name,
 * the other maps file name to Downloader. Every way a download can end (finish, cancel or failure)
 * cancels its notification and removes both map entries through removeDown. A finished file whose
 * name ends in .apk is handed to the installer.
 */
package com.teldanor.qhtowner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.applibs.utils.Sysout;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.utils.Downloader;
import com.teldanor.qhtowner.utils.DownloaderRet;
import com.teldanor.qhtowner.utils.FileOperateUtil;
import com.teldanor.qhtowner.utils.NotificationDown;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DownService extends Service{
	/**
	 * Keyed by file name, so a second download with the same name replaces the earlier entry.
	 */
	private Map<String, Downloader> downloaderMap;
	/**
	 * Maps notification id to file name; a cancel request looks here first.
	 */
	private Map<Integer, String> idxMap;
	private NotificationDown notificationDown;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Both maps are created on the first start and then kept, because later starts reach the
		// same service instance.
		if (downloaderMap == null) {
			downloaderMap = new HashMap<>();
		}
		if (idxMap == null) {
			idxMap = new HashMap<>();
		}
		// A null intent gives type 0, which matches no case.
		int downType = intent == null ? 0 : intent.getIntExtra("downType", 0);
		Sysout.v("=========downType====", downType + "");
		notificationDown = NotificationDown.getNotificationDown(this);
		switch (downType) {
			case 1:{//开始一个新下载
				String fileUrl = intent.getStringExtra("fileUrl");
				if (!TextUtils.isEmpty(fileUrl)) {
					String filePath = intent.getStringExtra("filePath");
					// A filePath from the caller is joined to the name as it stands, so it needs
					// its own trailing separator; the default path adds one.
					if (TextUtils.isEmpty(filePath)) {
						filePath = FileOperateUtil.getFolderPath(9) + File.separator;
					}
					String fileName = intent.getStringExtra("fileName");
					if (TextUtils.isEmpty(fileName)) {
						SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
						fileName = df.format(new Date());
						// The extension is the text after the last dot in the URL. For a/b/app.apk
						// the parts are a/b/app and apk, so the name becomes the 17-digit
						// timestamp plus .apk. A URL with no dot gets no extension.
						String[] split = fileUrl.split("\\.");
						if (split.length >= 2) {
							fileName += "." + split[split.length - 1];
						}
					}
					String fileStr = filePath + fileName;
					// The notification id also serves as the download's id, and cancel requests
					// and callbacks use it to find the download.
					int id = notificationDown.showNotification();
					idxMap.put(id, fileName);
					Downloader downloader = initDownloader(id, fileUrl, fileStr);
					downloaderMap.put(fileName, downloader);
				}
				break;
			}
			case 4: {//取消下载
				// A missing id reads as 0, and an id with no entry is ignored.
				int id = intent.getIntExtra("id", 0);
				String fileName = idxMap.get(id);
				if (!TextUtils.isEmpty(fileName)) {
					Downloader downloader = downloaderMap.get(fileName);
					if (downloader != null) {
						downloader.stop();
					}
				}
				break;
			}
		}
	}

	public Downloader initDownloader(int id, String fileUrl, String fileStr) {
		Downloader downloader = new Downloader(this, fileStr);
		downloader.id = id;
		downloader.postAsyn(fileUrl, new DownloaderRet() {
			@Override
			public void onResponse(BaseRet ret) {
				Downloader.DownMsg downMsg = (Downloader.DownMsg) ret;
				Sysout.v("---DownService---" + downMsg.len, "---onResponse---" + downMsg.currlen);
				if (downMsg.isEnd) {//下载完成
					if (downMsg.fileStr.endsWith(".apk")) {
						OtherUtils.installApk(DownService.this, downMsg.fileStr);
					}
					notificationDown.cancel(downMsg.id);
					removeDown(downMsg.id);
				} else {
					// The product is computed as a long so large files don't overflow it. For
					// example, 512 of 2048 bytes gives 51200 / 2048 = 25 percent.
					notificationDown.updateProgress(downMsg.id, (int) (downMsg.currlen * 100L / downMsg.len));
				}
			}

			@Override
			public void onCanceled(int id, String msg) {
				Sysout.v("---DownService---", "---onCanceled---");
				notificationDown.cancel(id);
				removeDown(id);
			}

			@Override
			public void onFailure(int id, String errMsg, IOException e) {
				Sysout.v("---DownService---", "---onFailure---");
				notificationDown.cancel(id);
				removeDown(id);
			}
		});
		return downloader;
	}

	/**
	 * Removes both map entries for a notification id; an id that isn't there removes nothing.
	 */
	public void removeDown(int id) {
		String key = idxMap.remove(id);
		downloaderMap.remove(key);
	}
}
