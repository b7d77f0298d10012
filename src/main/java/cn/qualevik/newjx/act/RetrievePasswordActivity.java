/*
 * Resets the password of an account by phone; started with extra changepsw equal to "2", it is
 * titled as a password change. A click on the code link checks the number, starts a one-minute
 * lockout and requests a type "2" code through a Volley queue owned by this activity, keeping the
 * returned code and its phone. The complete button validates the form against those kept values,
 * sends the new password in a second request, then shows the server's message and closes. One
 * onClick serves the back icon, the code link and the complete button, dispatching on view id.
 */
package cn.qualevik.newjx.act;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualevik.newjx.R;
import cn.qualevik.newjx.bean.Result;
import cn.qualevik.newjx.bean.YanZhengMaResult;
import cn.qualevik.newjx.util.SharePreferenceUtil;
import cn.qualevik.newjx.util.Util;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

/**
 * 重置信息，找回密码
 *
 */
public class RetrievePasswordActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Form values copied from the fields on each check. phone is also overwritten when a code is
	 * requested.
	 */
	private String psw1, psw2, phone, yanzhengma;

	/**
	 * Code from the last reply with status 1, and the number it was sent to. Both are null until
	 * then, which makes the completion check fail.
	 */
	private String yanzhengma2;
	private String yanzhengmaPhone;
	@ViewInject(R.id.tv_reset_get_code)
	TextView get_code;
	@ViewInject(R.id.et_reset_user_yanzhengma)
	EditText user_yanzhengma;
	@ViewInject(R.id.et_reset_user_psw1)
	EditText user_psw1;
	@ViewInject(R.id.et_reset_user_psw2)
	EditText user_psw2;
	@ViewInject(R.id.et_reset_user_phone)
	EditText user_phone;
	@ViewInject(R.id.bt_reset_complete)
	Button complete;
	@ViewInject(R.id.change)
	TextView change;
	@ViewInject(R.id.iv_resetpsw_back)
	ImageView iv_resetpsw_back;

	private RequestQueue requestQueue;

	private TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retrieve_password);
		SharePreferenceUtil.init(RetrievePasswordActivity.this);
		// Creating the timer before injection works because get_code is read only when the timer
		// ticks, which happens after a click.
		time = new TimeCount(60000, 1000);

		ViewUtils.inject(this);
		get_code.setOnClickListener(this);
		complete.setOnClickListener(this);
		// 友盟推送：统计应用启动
		PushAgent.getInstance(this).onAppStart();
		// 根据意图判断改变标题
		if (getIntent().getExtras() != null) {
			String changepsw = getIntent().getExtras().getString("changepsw");
			// Any other value, or a missing extra, keeps the layout's default title. Only the
			// title depends on it.
			if ("2".equals(changepsw)) {
				change.setText("修改密码");
			}
		}
		iv_resetpsw_back.setOnClickListener(this);

		// The activity owns this queue and stops it in onDestroy.
		requestQueue = Volley.newRequestQueue(RetrievePasswordActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_resetpsw_back:
			finish();
			break;
		case R.id.tv_reset_get_code:
			// Read untrimmed, so surrounding spaces reach Util.isMobileNum as typed.
			phone = user_phone.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(RetrievePasswordActivity.this, "电话号码不能为空",
						Toast.LENGTH_SHORT).show();
			} else {
				if (!Util.isMobileNum(phone)) {
					Toast.makeText(RetrievePasswordActivity.this,
							"电话号码格式不正确，请检查电话号码", Toast.LENGTH_SHORT).show();
				} else {
					time.start();
					// Copy of the number at request time, so a later edit of phone can't change
					// which number the returned code is paired with.
					final String requestPhone = phone;
					String type = "2";// 2为重置密码
					String GET_YANZHENGMA = "http://api.portal.example/api/api.mingfa.php?version=v12&vars={\"mobile\":\""
							+ phone + "\",\"action\":\"get_code\",\"type\":\""
							+ type + "\"}";
					StringRequest request = new StringRequest(GET_YANZHENGMA,
							new Response.Listener<String>() {
								@Override
								public void onResponse(String response) {
									// A reply containing "status":0 shows the server message.
									// Otherwise the code is kept only when the parsed status is
									// exactly 1.
									if (response.contains("\"status\":0")) {
										Result result = new Gson().fromJson(
												response, Result.class);
										Toast.makeText(
												RetrievePasswordActivity.this,
												result.getMessage(),
												Toast.LENGTH_SHORT).show();
									} else {
										YanZhengMaResult yanZhengMaResult = new Gson()
												.fromJson(response,
														YanZhengMaResult.class);
										if (yanZhengMaResult.getStatus() == 1) {
											yanzhengma2 = yanZhengMaResult
													.getResult().getYanzhengma();
											yanzhengmaPhone = requestPhone;
										}
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									Toast.makeText(
											RetrievePasswordActivity.this,
											"网络请求错误", Toast.LENGTH_SHORT).show();
								}
							});
					requestQueue.add(request);

				}
			}

			break;
		case R.id.bt_reset_complete:
			getDataIsOk();
			break;
		default:
			break;
		}
	}

	private void getDataIsOk() {
		psw1 = user_psw1.getText().toString();
		psw2 = user_psw2.getText().toString();
		phone = user_phone.getText().toString();
		yanzhengma = user_yanzhengma.getText().toString();
		// Checks stop at the first failure, in this order: empty phone, phone format, code
		// mismatch (which clears the code field), differing passwords, empty password. For
		// example, two empty password fields pass the equality check and are caught by the
		// emptiness check after it.
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(RetrievePasswordActivity.this, "电话号码不能为空",
					Toast.LENGTH_SHORT).show();
		} else if (!Util.isMobileNum(phone)) {
			Toast.makeText(RetrievePasswordActivity.this, "电话号码格式不正确，请检查电话号码",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(yanzhengma)
				|| !yanzhengma.equals(yanzhengma2) || !phone.equals(yanzhengmaPhone)) {
			Toast.makeText(RetrievePasswordActivity.this, "验证码不正确，请重新输入！",
					Toast.LENGTH_SHORT).show();
			user_yanzhengma.setText("");
		} else if (!psw1.equals(psw2)) {
			Toast.makeText(RetrievePasswordActivity.this, "两次密码输入不一致，请重新输入！",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(psw1)) {
			Toast.makeText(RetrievePasswordActivity.this, "密码不能为空，请重新输入！",
					Toast.LENGTH_SHORT).show();
		} else {
			// The vars JSON goes through MainAct.encodeVars. JSONObject.quote escapes the
			// password, so quotes or backslashes in it keep the JSON valid.
			String USER_PWD = "http://api.portal.example/api/api.mingfa.php?version=v12&vars=" + MainAct.encodeVars("{\"userPhone\":\""
					+ phone
					+ "\",\"action\":\"user_Pwd_set\",\"userPassword\":"
					+ JSONObject.quote(psw1) + "}");
			StringRequest request = new StringRequest(USER_PWD,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							// Any reply, success or failure, is parsed as a Result. Its message is
							// shown and the screen closes either way.
							Result result = new Gson()
									.fromJson(response, Result.class);
							String message = result.getMessage();
							Toast.makeText(RetrievePasswordActivity.this,
									message, Toast.LENGTH_SHORT).show();
							RetrievePasswordActivity.this.finish();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(RetrievePasswordActivity.this,
									"网络请求错误", Toast.LENGTH_SHORT).show();
						}
					});
			requestQueue.add(request);
		}
	}

	/**
	 * Same one-minute lockout as the code link needs, driving get_code's text and clickability.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			get_code.setText("获取验证码");
			get_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			get_code.setClickable(false);
			get_code.setText(millisUntilFinished / 1000 + "s后再次获取");
		}
	}

	@Override
	protected void onDestroy() {
		time.cancel();
		// Stops the queue's dispatchers so pending requests are not delivered after the activity
		// is gone.
		requestQueue.stop();
		super.onDestroy();
	}
}
