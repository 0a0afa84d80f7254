/*
 * Uploads one file as a multipart form POST and reports the outcome as an Android Message sent to
 * the inherited handler. The constructor fixes the file and getUrl supplies the target. postAsyn
 * builds the body, adds the session cookie when one is set, and enqueues the call. Both callbacks
 * clear call and send a message whose what is HandlerOnResponse, HandlerOnFailure or
 * HandlerOnCanceled, and jsonToMode turns a reply into an UploadMode.
 */
package com.teldanor.qhtowner.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.Sysout;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 文件上传
 */
public class UploadMultiFile extends BaseClient {
	/**
	 * Set only by the constructors; its name becomes the filename of the multipart part.
	 */
	private File file ;
	
	/**
	 * @param context
	 * @param file  要上传的文件
	 */
	public UploadMultiFile(Context context , File file  ) {
		super(context);
		this.file = file ;
	}
	public UploadMultiFile(Context context , String filePath  ) {
		super(context);
		this.file = new File(filePath) ;
	}
	
	@Override
	public JSONObject getJsonObject() {
		// No JSON is sent with an upload; postAsyn never reads its json argument.
		return null;
	}

	@Override
	public String getUrl() {
		
		return "http://www.uploads.example/upload/image" ;
	}

    @Override
    public void postAsyn(String url, JSONObject json, final RequestBack requestBack) {
        Sysout.v("-----url-----",url);
        this.requestBack = requestBack;
        // The content type is octet-stream whatever the file holds.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // A single form part named "file" carries the file under its own name.
        RequestBody requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addPart(
                        Headers.of("Content-Disposition", "form-data;name=\"file\";filename=\""
                                + file.getName() + "\""), fileBody).build();

        Request.Builder requestBuilder = new Request.Builder();
        // The session goes out as "sid=<cookie>", and only when cookie is non-empty.
        if (!TextUtils.isEmpty(cookie)) {
            requestBuilder.addHeader("Cookie", "sid="+cookie);
        }
        final Request request = requestBuilder.url(url).post(requestBody).build();
        Sysout.v("----headers----",request.headers().toString());
        // Kept in the inherited field; each callback sets it back to null once the request ends.
        call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                call =null;
                Message msg = new Message();
                Bundle data = new Bundle();
            msg.obj = e;

                // A cancel is told apart only by the exception text "Socket closed" or "Canceled".
                // Anything else, including the null exception passed from onResponse, is reported
                // as a network error.
                if(e!=null&&("Socket closed".equals(e.getMessage())||"Canceled".equals(e.getMessage()))){
                    Sysout.v("---网络请求---","------请求取消-----");
                    data.putString("text",context.getResources().getString(R.string.remind_net_close));
                    msg.what = HandlerOnCanceled;
                }else{
                    data.putString("text",context.getResources().getString(R.string.remind_net_err));
                    msg.what = HandlerOnFailure;
                }
                msg.setData(data);
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                call =null;
                // Needs both a listener and a 2xx status. Otherwise the body is closed and
                // onFailure(null, null) sends HandlerOnFailure with a null obj.
                if ( UploadMultiFile.this.requestBack != null&&response.isSuccessful()) {
                	String str = response.body().string() ;
                	Sysout.v(">>>>>>>>>>>" , str);
                	// Every backslash is removed before parsing, so an escaped path "a\/b" becomes
                	// "a/b".
                	str=str.replace("\\", "") ;
                	Sysout.v(">>>>>>>>>>>" , str);
                    BaseRet rq = jsonToMode(str);
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    // A logout reply is sent as a failure carrying ret_msg as text; any other
                    // reply goes out in obj.
                    if(isLogout(rq)){
                        Sysout.v("---BaseClient---","--注销--");
                        data.putString("text", rq.ret_msg);
                        msg.setData(data);
                        msg.what=HandlerOnFailure ;
                    }else{
                        Sysout.v("---BaseClient---","--succ--");
                        msg.what=HandlerOnResponse ;
                        msg.obj=rq;
                    }
                    handler.sendMessage(msg);
                } else {
                    response.body().close();
                    onFailure(null, null);
                }
            }
        });
    }

	@Override
	public BaseRet jsonToMode(String json) {
		// Gson fills UploadMode by matching JSON keys to field names.
		return new Gson().fromJson(json, UploadMode.class) ;
	}
	public class UploadMode extends BaseRet {
		public String isSucc ;
		public String path ;
		public String msg ;
		public String group ;


	}

}
