package com.teldanor.applibs.widget;

/**
 * 滚动选择器接口
 */
public interface Pickers {

    /**
     * 返回显示内容
     * @return
     */
    public String getShowConetnt();
}
