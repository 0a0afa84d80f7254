/*
 * Downloads one URL to a fixed file path with OkHttp, using the base client's call and handler
 * fields. postAsyn enqueues a GET. On the worker thread, save streams the body to disk and posts
 * progress and a final message through sendMsg. Any error deletes the partial file and posts a
 * failure or cancel through sendFailure.
 */
package com.teldanor.qhtowner.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件下载(GET),进度、完成、失败、取消在主线程回调
 */
public class Downloader extends BaseClient {
    /**
     * Copied onto the callback and onto every DownMsg, so replies can be matched to this download.
     */
    public int id;
    private String fileStr;
    private String fileUrl;

    public Downloader(Context context, String fileStr) {
        super(context);
        this.fileStr = fileStr;
    }

    public void postAsyn(String fileUrl, DownloaderRet downloaderRet) {
        this.fileUrl = fileUrl;
        downloaderRet.id = id;
        requestBack = downloaderRet;
        final Call downCall = okHttpClient.newCall(new Request.Builder().url(fileUrl).build());
        call = downCall;
        downCall.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                sendFailure(downCall, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    save(response, downCall);
                } catch (IOException e) {
                    // The partial file is removed before the failure is reported, so a failed
                    // download does not leave a half-written file behind.
                    new File(fileStr).delete();
                    sendFailure(downCall, e);
                }
            }
        });
    }

    /**
     * 写入文件,进度每变化1%回调一次
     */
    private void save(Response response, Call downCall) throws IOException {
        File file = new File(fileStr);
        file.getParentFile().mkdirs();
        // contentLength is -1 when the server sends no length. In that case no progress messages
        // are sent, only the final one.
        long len = response.body().contentLength();
        long currlen = 0;
        long percent = -1;
        InputStream in = response.body().byteStream();
        OutputStream out = null;
        try {
            // A non-2xx status is treated as an I/O error, so it takes the same delete-and-fail
            // path, and the body stream is still closed in finally.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Cancellation is checked between chunks so a canceled call stops writing, and
                // sendFailure then reports it as canceled.
                if (downCall.isCanceled()) {
                    throw new IOException("Canceled");
                }
                out.write(buffer, 0, n);
                currlen += n;
                // For a 20000-byte file with full 8192-byte reads, progress goes 40, 81, then 100,
                // with one message each. percent starts at -1, so the first chunk always reports.
                if (len > 0 && currlen * 100 / len != percent) {
                    percent = currlen * 100 / len;
                    sendMsg(len, currlen, false);
                }
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
        // The end message is sent only after both streams are closed, so the file is complete when
        // the message arrives.
        sendMsg(len, currlen, true);
    }

    private void sendMsg(long len, long currlen, boolean isEnd) {
        DownMsg downMsg = new DownMsg();
        downMsg.len = len;
        downMsg.currlen = currlen;
        downMsg.isEnd = isEnd;
        downMsg.fileStr = fileStr;
        downMsg.id = id;
        handler.obtainMessage(HandlerOnResponse, downMsg).sendToTarget();
    }

    private void sendFailure(Call downCall, IOException e) {
        boolean canceled = downCall.isCanceled();
        Message msg = handler.obtainMessage(canceled ? HandlerOnCanceled : HandlerOnFailure, e);
        Bundle data = new Bundle();
        // A canceled call gets HandlerOnCanceled with the remind_net_close text, and any other
        // error gets HandlerOnFailure with remind_net_err.
        data.putString("text", context.getResources().getString(canceled ? R.string.remind_net_close : R.string.remind_net_err));
        msg.setData(data);
        handler.sendMessage(msg);
    }

    @Override
    public String getUrl() {
        return fileUrl;
    }

    /**
     * 下载无请求参数
     */
    @Override
    public JSONObject getJsonObject() {
        return null;
    }

    public static class DownMsg extends BaseRet {
        public long len;
        public long currlen;
        public boolean isEnd;
        public String fileStr;
        public int id;
    }
}
