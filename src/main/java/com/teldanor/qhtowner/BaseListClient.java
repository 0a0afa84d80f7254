/*
 * Paged version of BaseClient: it sends page and rows as the request JSON and wraps the caller's
 * RequestListBack in a ListBack. On an ok reply it parses bizRes with the subclass's
 * jsonToListMode and keeps the total page count for hasNext. postRefresh and postNext reuse the
 * callback from the last request.
 */
package com.teldanor.qhtowner;

import android.content.Context;

import com.teldanor.applibs.utils.TextUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表请求服务器基类
 */

public abstract class BaseListClient extends BaseClient {
    /**
     * Pages start at 1, with 10 rows per page by default.
     */
    protected int nowPage = 1;
    protected int pagRow = 10;
    protected int totalPage;
    private RequestListBack requestBack;

    public BaseListClient(Context context) {
        super(context);
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", nowPage);
            jsonObject.put("rows", pagRow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    public boolean hasNext() {
        // Example: a total of 3 gives true on pages 1 and 2 and false on page 3; before any reply
        // totalPage is 0, so the result is false.
        return nowPage < totalPage;
    }

    public void postRefresh() {
        nowPage = 1;
        // Reuses the stored RequestListBack; until a request has passed one in, it is null and
        // results are dropped.
        postRequest(this.requestBack);
    }

    public void postNext() {
        nowPage++;
        postRequest(this.requestBack);
    }

    /**
     * 异步请求服务
     */
    @Override
    public void postAsyn(final String url, JSONObject jsonObject, final RequestBack requestBack) {
        if (requestBack instanceof RequestListBack) {
            // A plain RequestBack is not stored, so the previous list callback stays in place; the
            // base class only ever sees the ListBack.
            this.requestBack = (RequestListBack) requestBack;
        }
        super.postAsyn(url, jsonObject, new ListBack());
    }

    /**
     * 字符串转化成BaseListRet
     */
    public abstract BaseListRet jsonToListMode(String json);

    public class ListBack implements RequestBack {

        @Override
        public void onResponse(BaseRet baseModo) {
            if (baseModo.isOk()) {
                BaseListRet listModo = null;
                String json = baseModo.bizRes;
                // An empty bizRes leaves listModo null and totalPage unchanged.
                if (!TextUtils.isEmpty(json)) {
                    listModo = jsonToListMode(json);
                    if (listModo != null)
                        totalPage = listModo.total;
                }
                if (requestBack != null) {
                    requestBack.onResponse(baseModo, listModo);
                }
            } else {
                // Replies that are not ok go to the one-argument onResponse, which RequestListBack
                // forwards with a null list.
                if (requestBack != null) {
                    requestBack.onResponse(baseModo);
                }
            }
        }

        @Override
        public void onFailure(String errMsg, IOException e) {
            if (requestBack != null) {
                requestBack.onFailure(errMsg, e);
            }
        }

        @Override
        public void onCanceled(String text) {
            if (requestBack != null) {
                requestBack.onCanceled(text);
            }
        }
    }
}
