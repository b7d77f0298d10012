/*
 * Registers a new account in two steps: a click on the code link checks the phone, starts a
 * one-minute lockout and asks the server through Volley for a type "1" code, keeping the returned
 * code and the phone it was sent to. The register button then checks the form against those two
 * kept values and posts the account data on a worker thread. That thread stores the raw reply in
 * doRequest and signals myhandler, which runs on the main thread, saves the new user to
 * preferences and the xUtils database, and closes the screen.
 */
package cn.qualevik.newjx.act;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualevik.newjx.R;
import cn.qualevik.newjx.bean.PersonResult;
import cn.qualevik.newjx.bean.Result;
import cn.qualevik.newjx.bean.YanZhengMaResult;
import cn.qualevik.newjx.bean.personal_detail;
import cn.qualevik.newjx.ui.CicleImageView;
import cn.qualevik.newjx.util.DBHelper;
import cn.qualevik.newjx.util.NetUtils;
import cn.qualevik.newjx.util.SharePreferenceUtil;
import cn.qualevik.newjx.util.Util;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.message.PushAgent;

/**
 * 注册
 *
 */
public class Regist_Activity extends Activity {

	/**
	 * Shared by the code listener, which starts it, and onDestroy, which cancels it.
	 */
	private TimeCount time;

	private RequestQueue requestqueue;
	/**
	 * Code from the last reply that did not contain "status":0, paired with the phone it was
	 * requested for. Both stay null until such a reply arrives, so registering is refused until
	 * then. A new request for another number replaces both.
	 */
	private String fanhuiyzm;
	private String yzmPhone;

	@ViewInject(R.id.regist_get_yanzhengma)
	TextView get_yanzhengma;

	@ViewInject(R.id.regist_phone)
	EditText phone;

	@ViewInject(R.id.regist_yanzhengma)
	EditText yanzhengma;

	@ViewInject(R.id.regist_password)
	EditText password;

	@ViewInject(R.id.user_nick_et)
	EditText usernick;

	@ViewInject(R.id.regist)
	Button regist;

	@ViewInject(R.id.regist_iv_icon)
	ImageView regist_iv_icon;
	@ViewInject(R.id.iv_regist_back)
	ImageView iv_regist_back;

	/**
	 * Raw reply of the register call. The worker thread writes it before posting 502, and
	 * myhandler reads it on the main thread.
	 */
	private String doRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		// Must run after setContentView so the @ViewInject fields can be found in the inflated
		// layout. Every view field used below depends on it.
		ViewUtils.inject(this);
		// One minute in one-second steps. Each tick shows the whole seconds left, so 42500 ms left
		// shows "42s", and onFinish restores the link.
		time = new TimeCount(60000, 1000);
		requestqueue = Util.getRequestqueue(this);
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon);
		Bitmap bm = CicleImageView.getRoundBitmap(bmp); //把图片变成圆的
		regist_iv_icon.setImageBitmap(bm);
		// Initialised here because myhandler writes the new user's fields through
		// SharePreferenceUtil after registration.
		SharePreferenceUtil.init(this);

		get_yanzhengma.setOnClickListener(getYanzhengmaListener);

		regist.setOnClickListener(registListener);
		// 友盟推送：统计应用启动
		PushAgent.getInstance(this).onAppStart();
		iv_regist_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private View.OnClickListener getYanzhengmaListener = new View.OnClickListener() {

		private String phonenum;

		@Override
		public void onClick(View v) {
			// Trimmed before validation so leading or trailing spaces don't fail the number check.
			phonenum = phone.getText().toString().trim();

			if (Util.isMobileNum(phonenum)) {
				// The timer starts as soon as the number passes, before any reply. A failed
				// request still locks the link for the full minute.
				time.start();
				String type = "1"; // 1为注册类型
				// Type "1" asks for a registration code, and the vars JSON is placed into the
				// query string as raw text.
				String GET_CODE = "http://api.portal.example/api/api.mingfa.php?version=v12&vars={\"mobile\":\""
						+ phonenum
						+ "\",\"action\":\"get_code\",\"type\":\"" + type
						+ "\"}";
				StringRequest getCodeRequest = new StringRequest(GET_CODE,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								// A reply containing "status":0 is a refusal, and only its message
								// is shown. Any other reply is parsed as a code result.
								if (response.contains("\"status\":0")) {
									Result result = new Gson().fromJson(
											response, Result.class);
									Toast.makeText(Regist_Activity.this,
											result.getMessage(),
											Toast.LENGTH_SHORT).show();
								} else {
									YanZhengMaResult yanZhengMaResult = new Gson()
											.fromJson(response,
													YanZhengMaResult.class);
									fanhuiyzm = yanZhengMaResult.getResult()
											.getYanzhengma();
									// Pairs the code with this number so the register check can
									// reject a code used with a different phone.
									yzmPhone = phonenum;
								}

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Toast.makeText(Regist_Activity.this, "获取验证码失败！",
										Toast.LENGTH_SHORT).show();
							}
						});
				requestqueue.add(getCodeRequest);
			} else {
				Toast.makeText(Regist_Activity.this, "请输入正确的手机号",
						Toast.LENGTH_SHORT).show();
			}

		}
	};

	/**
	 * Disables the code link while counting, so the link can start only one request per minute.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			get_yanzhengma.setText("获取验证码");
			get_yanzhengma.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			get_yanzhengma.setClickable(false);
			get_yanzhengma.setText(millisUntilFinished / 1000 + "s后再次获取");
		}
	}

	private View.OnClickListener registListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final String phonenum = phone.getText().toString().trim();
			final String psw = password.getText().toString().trim();
			String yzm = yanzhengma.getText().toString().trim();
			String user_nick = usernick.getText().toString().trim();

			// Checks run in order and stop at the first failure: phone format, non-empty password,
			// code equal to the fetched one with the phone equal to the one it was sent to, then
			// non-empty nickname. For example, fetching a code for one number and then editing the
			// phone field fails the third check even if the code is right.
			if (!Util.isMobileNum(phonenum)) {
				Toast.makeText(Regist_Activity.this, "电话号码不正确",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(psw)) {
				Toast.makeText(Regist_Activity.this, "密码为空",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(yzm) || !yzm.equals(fanhuiyzm) || !phonenum.equals(yzmPhone)) {
				Toast.makeText(Regist_Activity.this, "验证码不一致",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(user_nick)) {
				Toast.makeText(Regist_Activity.this, "用户昵称不能为空",
						Toast.LENGTH_SHORT).show();
			} else {
				// This is the fastjson JSONObject, and its toString output is the body handed to
				// NetUtils.doRequest.
				final JSONObject json = new JSONObject();
				json.put("userPhone", phonenum);
				json.put("action", "user_register_set");
				json.put("userPassword", psw);
				json.put("UserName", user_nick);
				// NetUtils.doRequest is called directly on a new thread, so its result goes back
				// through myhandler instead of touching views here.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							NetUtils u=new NetUtils();
							doRequest = u.doRequest(json.toString());
							System.out.println("doRequest" + doRequest);
							// 502 and 501 are codes shared only with myhandler. The reply is
							// stored in doRequest before the message is sent, so the handler can
							// read it.
							myhandler.sendEmptyMessage(502);

						} catch (Exception e) {
							e.printStackTrace();
							myhandler.sendEmptyMessage(501);
						}
					}
				}).start();

			}

		}
	};
	/**
	 * Created on the main thread, so handleMessage runs there and may show toasts and finish the
	 * activity.
	 */
	Handler myhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 502:
				// Same convention as the code request: "status":0 means a refusal whose message is
				// shown. Otherwise the reply is read as a PersonResult, and only status 1 counts
				// as success.
				if (doRequest.contains("\"status\":0")) {
					Result result = new Gson().fromJson(doRequest, Result.class);
					Toast.makeText(Regist_Activity.this,
							result.getMessage(), Toast.LENGTH_SHORT).show();
				} else {
					PersonResult result = new Gson().fromJson(doRequest,
							PersonResult.class);
					if (result.getStatus() == 1) {
						Toast.makeText(Regist_Activity.this, "注册成功！",
								Toast.LENGTH_SHORT).show();
						if (result.getStatus() == 1) {
							// Stores the new user's id, name, isNeiBu flag and phone as strings in
							// preferences. The same detail object is then saved to the database.
							SharePreferenceUtil.putString("userID",
									String.valueOf(result.getResult()
											.getUserID()));
							SharePreferenceUtil.putString("userName", result
									.getResult().getUserName());
							SharePreferenceUtil.putString("isNeiBu",
									String.valueOf(result.getResult()
											.getIsNeiBu()));
							SharePreferenceUtil.putString("userPhone", result
									.getResult().getPhone());

							personal_detail personal_detail = result
									.getResult();
							// DBHelper is initialised just before use. The finally block closes
							// the screen whether or not the save throws.
							DBHelper.init(Regist_Activity.this);
							DbUtils dbUtils = DBHelper.getUtils();
							try {
								dbUtils.save(personal_detail);
							} catch (DbException e) {
								e.printStackTrace();
							} finally {
								finish();
							}
						}

					}
				}
				break;
			case 501:
				Toast.makeText(Regist_Activity.this, "网络请求错误",
						Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}

	};
	
	
	@Override
	protected void onDestroy() {
		// Stops the countdown so no onTick or onFinish runs against the views of a destroyed
		// activity.
		time.cancel();
		super.onDestroy();
	}
}
