/*
 * Wraps HttpUtils calls so that each request reports back to the caller's Handler as a Message. On
 * success, what is the caller's type id and the response text is put in obj, or in the data Bundle
 * for doGetTaskList. On failure, what is ID_ERROR. Most methods show the shared MyProgressDialog
 * when they start and dismiss it from their callbacks. Every method first stores the type id in
 * mTypeId, and the callbacks read that field when they run.
 */
package cn.qualevik.newjx.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.qualevik.newjx.impl.ShowServiceImpl;
import cn.qualevik.newjx.util.LogUtils;
import cn.qualevik.newjx.util.StringUtils;
import cn.qualevik.newjx.view.MyProgressDialog;
import cn.qualevik.newjx.view.ToastFactory;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONObject;

/**
 * 网络请求的基类
 */
public class HttpModeBase {
    /**
     * Values that callers pass in as TypeId and get back as msg.what. ID_ERROR is set apart from
     * them at 64.
     */
    public static final int ID_CIVICHOMEDATAS=1, ID_INTERNALHOMEDATAS=2,ID_NEWSINFODATAS=3,ID_NEWSDETAILSINFO=4,ID_SETNEWSDETAILSCOMMENT=5,ID_SETNEWSDETAILSDIANSZAN=6;


    //普通的错误提示类型
    public static final int ID_ERROR=64;

    private MyProgressDialog mDialog;
    /**
     * Overwritten by every request method and read inside the callbacks, so each message carries
     * the id from the latest call made on this instance.
     */
    private int mTypeId;
    private Handler mHandler;
    private Context mContext;
    /**
     * Made anew by each doGetTaskList and shared by its two responses. "result" and "result2"
     * accumulate here until the second response sends them together.
     */
    private Bundle bundle=new Bundle();

    /**
     * The dialog is built here from the given context and reused by every request on this
     * instance.
     */
    public HttpModeBase(Handler mHandler, Context mContext){
        this.mHandler = mHandler;
        this.mContext = mContext;
        mDialog = new MyProgressDialog(mContext,"请稍后...");
    }
 private ShowServiceImpl serviceimpl=new ShowServiceImpl();
    /**
     * get提交
     * @param TypeId
     * @param URl
     */
    public void doGet(final int TypeId, final String URl) {
        // The dialog opens before the request and is dismissed in both callbacks.
        mDialog.show();
        mTypeId=TypeId;
        HttpUtils.doGet(URl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                mDialog.dismiss();
                // Only status 200 with a non-empty body sends a message. Any other status that
                // reaches onSuccess closes the dialog and sends nothing.
                if (statusCode == 200) {
                    String result = new String(responseBody);
                    if (result != null && result.length() != 0) {
                        Message msg= mHandler.obtainMessage();
                        msg.what=mTypeId;
                        msg.obj=result;
                        mHandler.sendMessage(msg);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mDialog.dismiss();
                Log.i("===>", "" + headers);
                LogUtils.e("Http", ""+statusCode+"URl:"+URl+"-----");
                // The error message carries no obj. The status code is shown in a toast and
                // written to the log together with the URL.
                Message msg=new Message();
                msg.what=ID_ERROR;
                mHandler.sendMessage(msg);
                ToastFactory.getToast(mContext, "请求失败" + statusCode)
                        .show();
                error.printStackTrace();
            }
        });

    }

    /**
     * post请求
     * @param TypeId
     * @param URl
     * @param json
     */
    public void doPost(final int TypeId, final String URl,final JSONObject json) {
        // The JSONObject goes under the single form parameter "vars". It must not be null, because
        // it is turned into a string for logging first.
        mTypeId=TypeId;
        // The dialog is shown only if it is not already visible, so calls made back to back do not
        // stack dialogs.
        if(!mDialog.isShowing()){
            mDialog.show();
        }
        RequestParams params = new RequestParams();
        LogUtils.e("Http",  "URl"+URl+json.toString());

        params.put("vars", json);
        HttpUtils.doPost(URl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                String result = new String(responseBody);
                // Unlike doGet, this path does not check the status code, so any non-empty body
                // that reaches onSuccess is forwarded.
                if (result != null && result.length() != 0) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = mTypeId;
                    msg.obj=result;
                    mHandler.sendMessage(msg);

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                Log.i("===>", "" + headers);
                LogUtils.e("Http", ""+statusCode+"URl:"+URl+"-----");
                Message msg=new Message();
                msg.what=ID_ERROR;
                mHandler.sendMessage(msg);
                ToastFactory.getToast(mContext, "请求失败" + statusCode)
                        .show();
                error.printStackTrace();
            }
        });
    }


    /**
     * post请求(string 类型的参数:不常用)
     * @param TypeId
     * @param preParams
     */
    public void doPostParams(final int TypeId,final String preParams) {
        mTypeId=TypeId;
        mDialog.show();
        // doRequest blocks, so it runs on a new thread. The result goes back through mHandler, so
        // the receiving code runs on the Handler's own thread.
        new Thread(){
            @Override
            public void run() {
                try {
                    String result=serviceimpl.getThis().doRequest(preParams);
                    mDialog.dismiss();
                    if (result != null && result.length() != 0) {
                        Message msg= mHandler.obtainMessage();
                        msg.what=mTypeId;
                        msg.obj=result;
                        mHandler.sendMessage(msg);
                    }
                }  catch (Exception e) {
                    mDialog.dismiss();
                    Message msg=new Message();
                    msg.what=ID_ERROR;
                    mHandler.sendMessage(msg);
                    ToastFactory.getToast(mContext, "请求失败")
                            .show();
                    e.printStackTrace();
                }
            }


        }.start();
    }


    /**
     * Sends two posts to the same URL one after the other, never in parallel. jsonList must hold
     * at least two items, since get(0) and get(1) are read at once. Example: for [A, B], A is
     * posted, its decoded text is stored as "result", then B is posted from A's onSuccess, and one
     * message reaches the Handler with "result" and "result2" in getData(). If A fails, ID_ERROR
     * is sent and B is never posted.
     */
    public void doGetTaskList(final int TypeId, final String URl, List<JSONObject> jsonList) {
        mTypeId=TypeId;
        mDialog.show();
        bundle=new Bundle();
        RequestParams params_1 = new RequestParams();
        params_1.put("vars", jsonList.get(0));
        RequestParams params_2= new RequestParams();
        params_2.put("vars", jsonList.get(1));
        HttpUtils.doPost(URl, params_1, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The failure message is sent only while the dialog field is non-null.
                if(mDialog!=null){
                    Message msg=mHandler.obtainMessage();
                    mDialog.dismiss();
                    msg.what=ID_ERROR;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The dialog closes after the first response, so the second post runs with no
                // dialog shown.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                if(statusCode==200){
                    String result = new String(responseBody);
                    // Both responses pass through decodeUnicode before they are stored.
                    result = StringUtils.decodeUnicode(result);
                    if (result != null && result.length() != 0) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = mTypeId;
                        bundle.putString("result", result);
                        msg.setData(bundle);
                    }

                }

                // the second request delivers both results in the shared bundle
                HttpUtils.doPost(URl, params_2, new MyHttpResponseHandler());
            }
        });

    }

    /**
     * An inner, non-static class, so it reads the enclosing instance's mHandler, mTypeId and
     * bundle at callback time. It is the only place in the two-step flow that sends a success
     * message, and only for status 200 with a non-empty body.
     */
    public class MyHttpResponseHandler extends AsyncHttpResponseHandler{

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if(statusCode==200){
                String result = new String(responseBody);
                result = StringUtils.decodeUnicode(result);
                if (result != null && result.length() != 0) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = mTypeId;
                    bundle.putString("result2", result);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failure of the second post sends ID_ERROR. Whatever the first post stored in the
            // bundle is not delivered.
            Message msg=mHandler.obtainMessage();
            mDialog.dismiss();
            msg.what=ID_ERROR;
            mHandler.sendMessage(msg);
            error.printStackTrace();
        }
    }

    /**
     *  上传文件
     */
    public void doUpload(int TypeID,RequestParams params,String URl){

        // The params are sent unchanged. The log line shows whether an "idNumber" field is
        // present.
        mTypeId=TypeID;
        mDialog.show();
        Log.v("TAG", ""+params.has("idNumber"));
        Log.v("TAG", params.toString());
        HttpUtils.doUpload(URl, params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mDialog.dismiss();
                Message msg= mHandler.obtainMessage();
                msg.what=ID_ERROR;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The response text is forwarded raw, without decodeUnicode. The dialog is
                // dismissed afterwards whatever the status.
                if(statusCode==200){
                    Message msg= mHandler.obtainMessage();
                    String result=new String(responseBody);
                    msg.what=mTypeId;
                    msg.obj=result;
                    mHandler.sendMessage(msg);
                }
                mDialog.dismiss();

            }
        });
    }

    //图片上传
    public void doUploadeEntity(int TypeID, String url, File file){

        mTypeId=TypeID;
        MultipartEntity entity = new MultipartEntity();
        entity.addPart("image", new FileBody(file));
        HttpUtils.doUploadeEntity(mContext,url, entity, null,new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode,
                                  Header[] headers, byte[] responseBody,
                                  Throwable error) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                Message msg= mHandler.obtainMessage();
                msg.what=ID_ERROR;
                mHandler.sendMessage(msg);
                // The toast shows the exception's message instead of a status code.
                ToastFactory.getToast(mContext, error.getMessage()).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                if(statusCode==200){

                    Message msg= mHandler.obtainMessage();
                    String result = new String(responseBody);
                    // The body passes through decodeUnicode, as in doGetTaskList, before it is
                    // sent as obj.
                    result = StringUtils.decodeUnicode(result);
                    msg.what=mTypeId;
                    msg.obj=result;
                    mHandler.sendMessage(msg);
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }
            }
        });
    }


}
