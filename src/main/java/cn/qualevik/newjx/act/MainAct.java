/*
 * Hosts the main screen: a fragment container that shows either HomeFragment (position 0) or
 * MyFragment (position 1), driven by two bottom radio groups of which only one is visible at a
 * time. Both groups report to onCheckedChanged, which swaps fragments through switchFragment and
 * sends users who are not logged in to LoginActivity with request code 1000; onActivityResult then
 * restores the tab. onResume queries the server for the user's status and re-selects the button
 * that matches index. Extra buttons open BaoLiaoAct or the QR scanner, and the scan result becomes
 * a sign-in request.
 */
package cn.qualevik.newjx.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.qualevik.newjx.R;
import cn.qualevik.newjx.fragments.HomeFragment;
import cn.qualevik.newjx.fragments.MyFragment;
import cn.qualevik.newjx.util.SharePreferenceUtil;
import cn.qualevik.newjx.util.StringUtils;
import cn.qualevik.newjx.util.Util;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.zxing.activity.CaptureActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainAct extends FragmentActivity implements RadioGroup.OnCheckedChangeListener, android.view.View.OnClickListener {

	@ViewInject(R.id.rg_content_fragment)
	public RadioGroup mRadioGroup;
	@ViewInject(R.id.rb_content_fragment_jiaoliu)
	public RadioButton jubao;
	@ViewInject(R.id.rb_content_fragment_jiaoliu_waibu)
	public RadioButton jubao_waibu;
	@ViewInject(R.id.rb_content_fragment_baoliao)
	public RadioButton baoliao;
	@ViewInject(R.id.rb_content_fragment_baoliao_waibu)
	public RadioButton baoliaowaibu;

	private List<Integer> IDS = Arrays.asList(R.id.rb_content_fragment_home, R.id.rb_content_fragment_baoliao,
			R.id.rb_content_fragment_jiaoliu, R.id.rb_content_fragment_my);

	/**
	 * Built once by initFragments in a fixed order, HomeFragment at 0 and MyFragment at 1, so
	 * switchFragment accepts only 0 or 1 and reuses the same instances on every switch.
	 */
	private ArrayList<Fragment> mFragments;
	private FragmentManager mFragmentManager;
	/**
	 * Request code for the QR scanner started from onClick; onActivityResult matches it to send
	 * the sign-in request, while login results use the literal 1000.
	 */
	private int REQUESTCODE = 2;
	private RequestQueue requestQueue;
	@ViewInject(R.id.rg_content_fragment_waibu)
	public RadioGroup mRadioGroup_waibu;
	/**
	 * 内外部切换监听器
	 */
	private RadioGroup.OnCheckedChangeListener waiBuLitener = new RadioGroup.OnCheckedChangeListener() {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_content_fragment_home_waibu:
				switchFragment(0);
				break;
			//我的
			case R.id.rb_content_fragment_my_waibu:
				index = 1;
				islogin = Util.isLogin();
				if(islogin){
					switchFragment(1);
				}else{
					Intent intent = new Intent(MainAct.this, LoginActivity.class);
					startActivityForResult(intent, 1000);
					String isNeiBu = SharePreferenceUtil.getString("isNeiBu");
					if(StringUtils.isEmpty(isNeiBu)||!"1".equals(isNeiBu)){
						mRadioGroup.setVisibility(View.GONE);
						mRadioGroup_waibu.setVisibility(View.VISIBLE);
						mRadioGroup_waibu.check(R.id.rb_content_fragment_home_waibu);
					}else{
						//如果切换过
						if(SharePreferenceUtil.getBoolean("isChanged")){
							mRadioGroup.setVisibility(View.GONE);
							mRadioGroup_waibu.setVisibility(View.VISIBLE);
							mRadioGroup_waibu.check(R.id.rb_content_fragment_home_waibu);
						}else{
							mRadioGroup.setVisibility(View.VISIBLE);
							mRadioGroup_waibu.setVisibility(View.GONE);
							mRadioGroup.check(R.id.rb_content_fragment_home);
						}
					}
				}
				break;
			case R.id.rb_content_fragment_baoliao_waibu:
				islogin = Util.isLogin();
				if(islogin){
					Intent baoliaointent = new Intent(MainAct.this, BaoLiaoAct.class);
					//给爆料赋值ImgNewsType为1
					baoliaointent.putExtra("ImgNewsType", "1");
					startActivity(baoliaointent);
				}else{
					Intent intent = new Intent(MainAct.this, LoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.rb_content_fragment_jiaoliu_waibu:
				islogin = Util.isLogin();
				if(islogin){
					Intent fabiaointent = new Intent(MainAct.this, BaoLiaoAct.class);
					//跳转到爆料界面，定义类型为“2”是发表文章
					fabiaointent.putExtra("ImgNewsType", "2");
					startActivity(fabiaointent);
				}else{
					Intent intent = new Intent(MainAct.this, LoginActivity.class);
					startActivity(intent);
				}
				break;
			default:
				break;
			}
			
		}
	};
	/**
	 * Last position passed to switchFragment, or 1 when the my tab asks for a login first;
	 * downLoading and the login result read it to re-select the matching button.
	 */
	private int index;
	
	/**
	 * Order matters: the no-title feature must be requested before setContentView, views can be
	 * injected only after the layout exists, and mFragments and mFragmentManager must both be set
	 * before switchFragment(0) runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		ViewUtils.inject(this);
		initFragments();
		SharePreferenceUtil.init(getApplicationContext());

		jubao.setOnClickListener(this);
		jubao_waibu.setOnClickListener(this);
		baoliao.setOnClickListener(this);
		baoliaowaibu.setOnClickListener(this);
		mFragmentManager = getSupportFragmentManager();
		requestQueue = Volley.newRequestQueue(this);
		
		//默认显示外部导航
		mRadioGroup.setOnCheckedChangeListener(this);
		mRadioGroup.setVisibility(View.GONE);
		mRadioGroup_waibu.setVisibility(View.VISIBLE);
		// Checked before this activity is attached as the group's listener, so this selection
		// fires no callback, and the first fragment is shown by the explicit switchFragment(0)
		// that follows.
		mRadioGroup_waibu.check(R.id.rb_content_fragment_home_waibu);
		mRadioGroup_waibu.setOnCheckedChangeListener(this);

		//直接调用第一个fragment
		switchFragment(0);
		
		//友盟推送的开始
		PushAgent mPushAgent = PushAgent.getInstance(this);
		// Push setup enables delivery, shows notifications while the app is in the foreground and
		// passes 0 to the sound, light and vibrate settings; the registration token is printed to
		// standard output.
		mPushAgent.enable();
		
		mPushAgent.setNotificaitonOnForeground(true);
		mPushAgent.setNotificationPlaySound(0);
		mPushAgent.setNotificationPlayLights(0);
		mPushAgent.setNotificationPlayVibrate(0);
		PushAgent.getInstance(this).onAppStart();
		String device_token = UmengRegistrar.getRegistrationId(this);
		System.out.println("device_token"+device_token);
		
	}

	/**
	 * Cleared in isUserable when a status response reports status 0; only this initializer sets it
	 * true, so once cleared, onResume stops calling downLoading.
	 */
	boolean isuserable = true;
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("onResume");
		String userPhone = SharePreferenceUtil.getString("userPhone");
		isUserable(userPhone);
		if(isuserable){
			downLoading();
		}
	}

	/**
	 * Queries user_status_get for the stored phone. JSONObject.quote turns the value into a JSON
	 * string, e.g. 138 becomes "138", and encodeVars makes the whole object URL-safe. A matching
	 * response blanks the stored userID and userPhone and toasts the server's message; a failed
	 * request changes nothing.
	 */
	private void isUserable(String userPhone) {
		String userStatusstr = "http://api.news.example/api/api.php?version=v12&vars=" + encodeVars("{\"userPhone\":"
				+ JSONObject.quote(userPhone) + ",\"action\":\"user_status_get\"}");
		StringRequest userstatusrequest = new StringRequest(userStatusstr,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// Matched on the raw body text before any parsing; a body without this
						// substring leaves the stored user as it is.
						if (response.contains("\"status\":0")) {
							try {
								JSONObject jsonObject = new JSONObject(response);
								SharePreferenceUtil.putString("userID", "");
								SharePreferenceUtil.putString("userPhone", "");
								Toast.makeText(MainAct.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
								isuserable = false;
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
					}
				});
		requestQueue.add(userstatusrequest);
	}

	/**
	 * URL-encodes the JSON vars parameter, e.g. {"a":1} becomes %7B%22a%22%3A1%7D. Every Java
	 * platform must support UTF-8, so the checked exception is only rethrown unchecked.
	 */
	static String encodeVars(String vars) {
		try {
			return URLEncoder.encode(vars, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Re-selects the button for index in whichever group should be visible: mRadioGroup only when
	 * preference isNeiBu is "1" and isChanged is false, otherwise mRadioGroup_waibu. Example:
	 * isNeiBu "1", isChanged true and index 1 check rb_content_fragment_my_waibu. A check that
	 * changes the selection fires onCheckedChanged, which switches the fragment; an index other
	 * than 0 or 1 changes nothing.
	 */
	public void downLoading() {
		String isNeiBu = SharePreferenceUtil.getString("isNeiBu");
		if(index==0){
			if(StringUtils.isEmpty(isNeiBu)||!"1".equals(isNeiBu)){
				mRadioGroup.setVisibility(View.GONE);
				mRadioGroup_waibu.setVisibility(View.VISIBLE);
				mRadioGroup_waibu.check(R.id.rb_content_fragment_home_waibu);
			}else{
				//如果切换过
				if(SharePreferenceUtil.getBoolean("isChanged")){
					mRadioGroup.setVisibility(View.GONE);
					mRadioGroup_waibu.setVisibility(View.VISIBLE);
					mRadioGroup_waibu.check(R.id.rb_content_fragment_home_waibu);
				}else{
					mRadioGroup.setVisibility(View.VISIBLE);
					mRadioGroup_waibu.setVisibility(View.GONE);
					mRadioGroup.check(R.id.rb_content_fragment_home);
				}
			}
		}else if(index==1){
			if(StringUtils.isEmpty(isNeiBu)||!"1".equals(isNeiBu)){
				mRadioGroup.setVisibility(View.GONE);
				mRadioGroup_waibu.setVisibility(View.VISIBLE);
				mRadioGroup_waibu.check(R.id.rb_content_fragment_my_waibu);
			}else{
				//如果切换过
				if(SharePreferenceUtil.getBoolean("isChanged")){
					mRadioGroup.setVisibility(View.GONE);
					mRadioGroup_waibu.setVisibility(View.VISIBLE);
					mRadioGroup_waibu.check(R.id.rb_content_fragment_my_waibu);
				}else{
					mRadioGroup.setVisibility(View.VISIBLE);
					mRadioGroup_waibu.setVisibility(View.GONE);
					mRadioGroup.check(R.id.rb_content_fragment_my);
				}
			}
		}
	}

	private void initFragments() {
		mFragments = new ArrayList<Fragment>();
		mFragments.add(new HomeFragment());
		mFragments.add(new MyFragment());
	}

	/**
	 * Cached result of the latest Util.isLogin() call, refreshed just before each login-gated
	 * step.
	 */
	boolean islogin=false;
	/* 
	 * 点击底部各导航坐标选项时显示fragment
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both groups share this handler, so each home id and each my id is treated alike. For my,
		// index is set to 1 before the login check. Without a login, LoginActivity starts with
		// code 1000 and the visible group goes back to home; that check re-enters here and
		// switchFragment(0) resets index to 0. After a successful login, onActivityResult checks
		// the my button, which re-enters here and shows position 1.
		switch (checkedId) {
		//首页
		case R.id.rb_content_fragment_home_waibu:
		case R.id.rb_content_fragment_home:
			switchFragment(0); 
			break;
		//我的
		case R.id.rb_content_fragment_my_waibu:
		case R.id.rb_content_fragment_my:
			index = 1;
			islogin = Util.isLogin();
			if(islogin){
				switchFragment(1);
			}else{
				Intent intent = new Intent(MainAct.this, LoginActivity.class);
				startActivityForResult(intent, 1000);
				String isNeiBu = SharePreferenceUtil.getString("isNeiBu");
				if(StringUtils.isEmpty(isNeiBu)||!"1".equals(isNeiBu)){
					mRadioGroup.setVisibility(View.GONE);
					mRadioGroup_waibu.setVisibility(View.VISIBLE);
					mRadioGroup_waibu.check(R.id.rb_content_fragment_home_waibu);
				}else{
					//如果切换过
					if(SharePreferenceUtil.getBoolean("isChanged")){
						mRadioGroup.setVisibility(View.GONE);
						mRadioGroup_waibu.setVisibility(View.VISIBLE);
						mRadioGroup_waibu.check(R.id.rb_content_fragment_home_waibu);
					}else{
						mRadioGroup.setVisibility(View.VISIBLE);
						mRadioGroup_waibu.setVisibility(View.GONE);
						mRadioGroup.check(R.id.rb_content_fragment_home);
					}
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Shows the sign-in success dialog; tapping the sign_succeed layout dismisses it.
	 */
	private void createDialog() {
		View view = getLayoutInflater().inflate(R.layout.sign_succeed, null);
		RelativeLayout sign_dismiss = (RelativeLayout) view.findViewById(R.id.sign_succeed);
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog dialog = builder.create();
		sign_dismiss.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		// Set after show() because an AlertDialog installs its own layout when first shown, which
		// would replace a view set earlier.
		dialog.getWindow().setContentView(view);
	}

	@Override
	protected void onActivityResult(int requestcode, int resultcode, Intent data) {
		super.onActivityResult(requestcode, resultcode, data);

		// Only a successful scanner return that carries data leads to sign-in; the extra named
		// result holds the scanned text.
		if (resultcode == RESULT_OK) {
			if (data != null) {
				if (requestcode == REQUESTCODE) {
					Bundle extras = data.getExtras();
					final String result = extras.getString("result");
					// The scanned text goes out as NewsInfoID along with the stored userID, each
					// JSON-quoted and the whole object URL-encoded.
					final String MEETING_SIGN = "http://api.news.example/api/api.php?version=v12&vars=" + encodeVars("{\"UserID\":"
							+ JSONObject.quote(SharePreferenceUtil.getString("userID")) + ",\"action\":\"SignIn_list_set\",\"NewsInfoID\":" + JSONObject.quote(result) + "}");
					StringRequest request = new StringRequest(MEETING_SIGN, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							System.out.println(response);
							// A body containing "status":0 gets the invalid-code toast; every
							// other body, whatever it holds, shows the success dialog.
							if (response.contains("\"status\":0")) {
								Toast.makeText(MainAct.this, "签到失败,非法二维码", Toast.LENGTH_SHORT).show();
							}
							if (!response.contains("\"status\":0")) {
								createDialog();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// A network or HTTP failure gets a longer toast asking the user to
							// sign in again or contact staff.
							Toast.makeText(MainAct.this, "签到失败，重新签到或者联系工作人员！", Toast.LENGTH_LONG).show();
						}
					});
					requestQueue.add(request);
				}
			}
		}
		// Checked regardless of resultCode, so Util.isLogin() alone decides. When logged in, the
		// saved index is shown and the my button is checked in the visible group; otherwise the
		// home selection made before the login stays.
		if (requestcode == 1000) {
			islogin = Util.isLogin();
			if(islogin){
				switchFragment(index);
				String isNeiBu = SharePreferenceUtil.getString("isNeiBu");
				if(StringUtils.isEmpty(isNeiBu)||!"1".equals(isNeiBu)){
					mRadioGroup.setVisibility(View.GONE);
					mRadioGroup_waibu.setVisibility(View.VISIBLE);
					mRadioGroup_waibu.check(R.id.rb_content_fragment_my_waibu);
				}else{
					//如果切换过
					if(SharePreferenceUtil.getBoolean("isChanged")){
						mRadioGroup.setVisibility(View.GONE);
						mRadioGroup_waibu.setVisibility(View.VISIBLE);
						mRadioGroup_waibu.check(R.id.rb_content_fragment_my_waibu);
					}else{
						mRadioGroup.setVisibility(View.VISIBLE);
						mRadioGroup_waibu.setVisibility(View.GONE);
						mRadioGroup.check(R.id.rb_content_fragment_my);
					}
				}
			}
		}

	}

	/** 切换显示的Fragment
	 * @param position
	 */
	public void switchFragment(int position) {
		// Records position as index, then replaces the container's content with the pre-built
		// fragment; position must be 0 or 1 because mFragments holds two entries.
		index=position;
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		// Clears the top back-stack entry; this transaction is never added to the back stack, so
		// replacements do not pile up there.
		mFragmentManager.popBackStack();
		transaction.replace(R.id.fl_container, mFragments.get(position));
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		//外部爆料与发表须先登录
		if((v.getId()==R.id.rb_content_fragment_baoliao_waibu||v.getId()==R.id.rb_content_fragment_jiaoliu_waibu)&&!Util.isLogin()){
			startActivity(new Intent(MainAct.this, LoginActivity.class));
			return;
		}
		// BaoLiaoAct gets ImgNewsType "3" from the rb_content_fragment_baoliao button, and "1" or
		// "2" from the _waibu buttons.
		switch (v.getId()) {
		case R.id.rb_content_fragment_baoliao:
		//内部爆料投诉监听
			Intent intent = new Intent(MainAct.this, BaoLiaoAct.class);
			//跳转到爆料与投诉界面，定义类型为“3”是爆料投诉
			intent.putExtra("ImgNewsType", "3");
			startActivity(intent);
			break;
		case R.id.rb_content_fragment_jiaoliu:
		//内部签到的监听
			Intent signIntent = new Intent(MainAct.this, CaptureActivity.class);
			// The scan result returns to onActivityResult under REQUESTCODE.
			startActivityForResult(signIntent, REQUESTCODE);
			break;
		case R.id.rb_content_fragment_baoliao_waibu:
			Intent baoliaointent = new Intent(MainAct.this, BaoLiaoAct.class);
			//给爆料赋值ImgNewsType为1
			baoliaointent.putExtra("ImgNewsType", "1");
			startActivity(baoliaointent);
			break;
		//给发表赋值ImgNewsType为2
		case R.id.rb_content_fragment_jiaoliu_waibu:
			Intent fabiaointent = new Intent(MainAct.this, BaoLiaoAct.class);
			fabiaointent.putExtra("ImgNewsType", "2");
			startActivity(fabiaointent);
			break;
		}
		
	}
}
