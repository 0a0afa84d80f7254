/*
 * Callback base for list requests; it adds a two-argument onResponse that carries the parsed page.
 */
package com.teldanor.qhtowner;

import java.io.IOException;

/**
 * 列表请求回调入口;
 */
public abstract class RequestListBack implements BaseClient.RequestBack {

    @Override
    public void onResponse(BaseRet baseRet) {
        // Replies without a page are forwarded with a null list.
        onResponse(baseRet, null);
    }

    public abstract void onResponse(BaseRet baseModo, BaseListRet listRet);

    @Override
    public abstract void onFailure(String errMsg, IOException e);

    @Override
    public abstract void onCanceled(String text);
}
