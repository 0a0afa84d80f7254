/*
 * One page of list results, with paging counts and generic rows.
 */
package com.teldanor.qhtowner;

import java.util.List;

//列表回调的结果
public class BaseListRet<T> {
    public int total;
    public int page;
    public int records;
    public List<T> rows;
}
