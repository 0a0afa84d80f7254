/*
 * Loads images into an ImageView with Glide, either from a URL string or from a local file, and
 * clears Glide's caches. Both URL overloads log the address, do nothing on a null or empty string,
 * and prefix relative paths with BaseUrl.ImageShow. They also cache the decoded result on disk.
 * The errId overload additionally shows that drawable when loading fails. Cache clearing empties
 * memory on the calling thread and the disk cache on a separate thread.
 */
package com.teldanor.qhtowner.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldanor.applibs.utils.Sysout;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.BaseUrl;

import java.io.File;

/**
 * 图片加载
 *
 */
public class GlideUtils {

	/**
	 * 根据链接显示图片
	 */
	public static void displayOfUrl(Context context , ImageView imgView , String url) {
		Sysout.v("---显示图像地址---", url);
		if (!TextUtils.isEmpty(url)) {
			// 相对路径补全服务器地址
			if(!url.contains("://"))
			 url = BaseUrl.ImageShow + url;

			// asBitmap decodes to a still Bitmap, so an animated source shows a single frame.
			// RESULT caches the resized output rather than the original download.
			Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).into(imgView);
		}
	}

	public static void displayOfFile(Context context , ImageView imgView , File file) {
		// file must be non-null. When the file is missing, the view keeps whatever it showed
		// before.
		if(file.exists())
			Glide.with(context).load(file).asBitmap().into(imgView);
	}

	/**
	 * 根据链接显示图片
	 */
	public static void displayOfUrl(Context context , ImageView imgView , String url, int errId) {
		Sysout.v("---显示图像地址---", url);
		if (!TextUtils.isEmpty(url)) {
			// For example, "upload/a.jpg" becomes BaseUrl.ImageShow + "upload/a.jpg", while any
			// string containing "://" is loaded unchanged.
			if(!url.contains("://"))
				url = BaseUrl.ImageShow + url;

			Glide.with(context).load(url).asBitmap().error(errId).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imgView);
		}
	}

	/**
	 * Glide requires clearMemory on the main thread, while clearDiskCache must run off it, hence
	 * the split.
	 */
	public static void clearMemory(Context context) {
		Glide glide = Glide.get(context);
		glide.clearMemory();
		// 不要在UI线程里调用
		new ClearDiskCacheThread(Glide.get(context)).start();
	}

	public static class ClearDiskCacheThread extends Thread {
		private Glide glide;

		public ClearDiskCacheThread(Glide glide) {
			this.glide = glide;
		}

		@Override
		public void run() {
			this.glide.clearDiskCache();
		}

	}

}
