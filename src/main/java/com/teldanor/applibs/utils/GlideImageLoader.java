package com.teldanor.applibs.utils;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * 图片选择器的图片加载器(替代的图片选择器不显示缩略图, ImageLoader 没有要实现的方法)
 */
public class GlideImageLoader implements ImageLoader {
}
