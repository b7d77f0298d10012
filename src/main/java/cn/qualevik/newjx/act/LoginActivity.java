/*
 * Runs the login screen. Once its views are injected it routes clicks to close, open registration
 * or reset-password screens, or start a login. A login whose phone number is valid and whose
 * fields are filled sends two GET requests on one shared Volley queue. One is a user status query
 * that only shows the server message when the reply has status 0. The other is the login call,
 * which carries the push registration id. When the login reply has status 1, the activity stores
 * the profile in shared preferences and the local database, then closes.
 */
package cn.qualevik.newjx.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualevik.newjx.R;
import cn.qualevik.newjx.bean.PersonResult;
import cn.qualevik.newjx.bean.Result;
import cn.qualevik.newjx.bean.personal_detail;
import cn.qualevik.newjx.ui.CicleImageView;
import cn.qualevik.newjx.util.DBHelper;
import cn.qualevik.newjx.util.SharePreferenceUtil;
import cn.qualevik.newjx.util.Util;
import cn.qualevik.newjx.view.MyProgressDialog;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import org.json.JSONObject;

public class LoginActivity extends Activity implements OnClickListener {
	/**
	 * These fields stay null until ViewUtils.inject runs in onCreate.
	 */
	@ViewInject(R.id.et_login_user_phonenum)
	EditText login_user_phonenum;
	@ViewInject(R.id.et_login_user_psw)
	EditText login_user_psw;
	@ViewInject(R.id.tv_user_login)
	TextView user_login;
	@ViewInject(R.id.tv_user_regist)
	TextView user_regist;
	@ViewInject(R.id.tv_user_resetpsw)
	TextView user_resetpsw;
	@ViewInject(R.id.iv_login_back)
	ImageView iv_login_back;
	@ViewInject(R.id.iv_login_icon)
	ImageView iv_login_icon;
	/**
	 * Created in onCreate and shared by both login requests; it is stopped in onDestroy.
	 */
	private RequestQueue requestQueue;
	private MyProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Must run before initdata, which sets click listeners on the injected views.
		ViewUtils.inject(this);
		// Initialised here, before any click can write the token and profile values.
		SharePreferenceUtil.init(this);
		initdata();
		// Shown when a login passes validation; only the status request callbacks dismiss it.
		mProgressDialog=new MyProgressDialog(this, "请稍后...");
		PushAgent.getInstance(LoginActivity.this).onAppStart();//友盟推送
		Bitmap bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		Bitmap bm=CicleImageView.getRoundBitmap(bitmap);
		iv_login_icon.setImageBitmap(bm);
		requestQueue=Volley.newRequestQueue(LoginActivity.this);
	}
	private void initdata() {
		iv_login_back.setOnClickListener(this);
		user_login.setOnClickListener(this);
		user_regist.setOnClickListener(this);
		user_resetpsw.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Each case matches one of the four view ids registered in initdata.
		switch (v.getId()) {
		case R.id.iv_login_back://视图初始化完毕后  点击返回键   直接关闭
			finish();
			break;
		case R.id.tv_user_regist://注册
			Intent registintent=new Intent(LoginActivity.this,Regist_Activity.class);
			startActivity(registintent);
			break;
		case R.id.tv_user_resetpsw://重置密码
			Intent intent=new Intent(this, RetrievePasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_user_login:
			 String user_phonenum=login_user_phonenum.getText().toString();
			 String user_psw=login_user_psw.getText().toString();
			 // The empty-field check below is only reached once the number has passed isMobileNum.
			 if (!Util.isMobileNum(user_phonenum)) {
				Toast.makeText(LoginActivity.this, "号码不正确，请重新填写！", Toast.LENGTH_SHORT).show();
			}else {
				if (TextUtils.isEmpty(user_phonenum)||TextUtils.isEmpty(user_psw)) {
					Toast.makeText(LoginActivity.this, "手机号码和密码不能为空！", Toast.LENGTH_SHORT).show();
				}else {
					/**
					 * 查询用户状态
					 */
					mProgressDialog.show();
					// The JSON is built by string concatenation before encoding. For the phone
					// 13800000000 it reads {"userPhone":"13800000000","action":"user_status_get"}.
					String userStatusstr="http://api.newsapp.example/api/api.service.php?version=v12&vars="+MainAct.encodeVars("{\"userPhone\":\""+user_phonenum+"\",\"action\":\"user_status_get\"}");
					StringRequest userstatusrequest=new StringRequest(userStatusstr, new Listener<String>() {
						@Override
						public void onResponse(String response) {
							if(mProgressDialog.isShowing()){
								mProgressDialog.dismiss();
							}
							// This is a plain substring test. A reply without status 0 produces no
							// message at all.
							if (response.contains("\"status\":0")) {
								Result result=new Gson().fromJson(response, Result.class);
								Toast.makeText(LoginActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
							}
						}
					},new ErrorListener() {
						
						@Override
						public void onErrorResponse(VolleyError error) {
							if(mProgressDialog.isShowing()){
								mProgressDialog.dismiss();
							}
							Toast.makeText(LoginActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
						}
					});
					// The login request is queued right after this one without waiting for its
					// reply. The two responses can therefore arrive in either order.
					requestQueue.add(userstatusrequest);
					
					
					
					/**
					 * 拿到手机设备专属码
					 */
					PushAgent mPushAgent = PushAgent.getInstance(this);
					 mPushAgent.enable();//友盟推送
					PushAgent.getInstance(LoginActivity.this).onAppStart();//友盟推送
					// The same registration id is sent as DriverID in the login request and stored
					// under "token".
					String device_token = UmengRegistrar.getRegistrationId(this);
					System.out.println("device_token"+device_token);
					SharePreferenceUtil.putString("token", device_token);
					
					/**
					 * 登陆
					 */
					String url="http://api.newsapp.example/api/api.service.php?version=v12&vars="+MainAct.encodeVars("{\"userPhone\":\""
							+user_phonenum+"\",\"action\":\"user_login_get\",\"userPassword\":"+JSONObject.quote(user_psw)
							+",\"DriverID\":\""+device_token+"\"}");
					StringRequest loginRequest=new StringRequest(url, new Listener<String>() {
						
						@Override
						public void onResponse(String response) {
							
							// A status 0 reply is parsed as a plain Result to show its message.
							// Any other reply is parsed as PersonResult, and only status 1 is
							// acted on.
							if(response.contains("\"status\":0")){
								Result result =new Gson().fromJson(response, Result.class);
								Toast.makeText(LoginActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
							}else{
								PersonResult result=new Gson().fromJson(response, PersonResult.class);
								if(result.getStatus()==1){
									// Numeric fields are turned into strings with String.valueOf
									// because every value here goes through putString.
									SharePreferenceUtil.putString("userID", String.valueOf(result.getResult().getUserID()));//用户ID  SharedPreference 存储
									SharePreferenceUtil.putString("userName", result.getResult().getUserName());//用户的姓名
									SharePreferenceUtil.putString("isNeiBu", String.valueOf(result.getResult().getIsNeiBu()));//是否是内部职工
									SharePreferenceUtil.putString("userPhone", result.getResult().getPhone());//用户的手机号
									SharePreferenceUtil.putString("sex", result.getResult().getSex());//用户的性别
									SharePreferenceUtil.putString("birthday", result.getResult().getBirthday());//用户的生日
									SharePreferenceUtil.putString("company", result.getResult().getCompanyName());//用户的企业名字
									SharePreferenceUtil.putString("address", result.getResult().getProvince());//用户的地址
									SharePreferenceUtil.putString("photo", result.getResult().getPhoto());//用户头像
									// After each successful login the flag is reset to false.
									SharePreferenceUtil.putBoolean("isChanged", false);//是否修改过
									//登陆成功后将登陆用户的信息存入数据库
									personal_detail personal_detail=result.getResult();
									//初始化数据库
									DBHelper.init(LoginActivity.this);
									// DBHelper.init on the line above must come first, so that
									// getUtils has a database to return.
									DbUtils dbUtils=DBHelper.getUtils();
									try {
										dbUtils.save(personal_detail);
									} catch (DbException e) {
										e.printStackTrace();
									}finally{
										finish();
									}
								}
							}
							
						}
					}, new ErrorListener() {
						
						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(LoginActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
						}
					});
					requestQueue.add(loginRequest);
				}
				
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatchers before the activity is destroyed.
		requestQueue.stop();
		super.onDestroy();
	}
}
