/*
 * Collects feedback text and submits it to the server. onClick checks the trimmed input, builds a
 * JSON body with the SystemInfo_list_set action and the stored userID, and sends it through
 * NetUtils on a new thread, off the main thread. The thread reports back by sending 507 after the
 * call returns or 501 after an exception to myhandler, which runs on the main thread to show a
 * toast and, for 507, finish the activity.
 */
package cn.qualevik.newjx.act;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualevik.newjx.R;
import cn.qualevik.newjx.util.NetUtils;
import cn.qualevik.newjx.util.SharePreferenceUtil;
import cn.qualevik.newjx.util.Util;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.message.PushAgent;

public class MyAdviseAct extends Activity implements View.OnClickListener {
    @ViewInject(R.id.et_advise_content)
    EditText advise_content;
    @ViewInject(R.id.iv_back)
    ImageView back;
    @ViewInject(R.id.my_advise_send)
    TextView my_advise_send;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advise);
        ViewUtils.inject(this);
        my_advise_send.setOnClickListener(this);
        back.setOnClickListener(this);
        requestQueue = Util.getRequestqueue(getApplicationContext());

        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.my_advise_send:
                // Whitespace-only input trims to empty and is rejected with a toast, so no request
                // is sent.
                final String content = advise_content.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // Final so the worker thread can capture it; all three keys are set before the
                    // thread starts.
                    final JSONObject json = new JSONObject();
                    json.put("SystemInfoTxt", content);
                    json.put("action", "SystemInfo_list_set");
                    json.put("UserID", SharePreferenceUtil.getString("userID"));
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                String doRequest = new NetUtils().doRequest(json.toString());
                                System.out.println("doRequest" + doRequest);
                                // Any returned value counts as success; only a thrown exception
                                // leads to 501.
                                myhandler.sendEmptyMessage(507);
                            } catch (Exception e) {
                                e.printStackTrace();
                                myhandler.sendEmptyMessage(501);
                            }
                        }
                    }).start();
                } else {
                    Toast.makeText(this, "内容不能为空哦！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Created during construction on the main thread, so it is bound to the main looper and may
     * show toasts and call finish.
     */
    Handler myhandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 507:
                    Toast.makeText(MyAdviseAct.this, "感谢您的建议，我们会加倍努力的！", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 501:
                    Toast.makeText(MyAdviseAct.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
}
