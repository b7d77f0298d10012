/*
 * Shows one ad or news item in a WebView. onCreate reads NewsGuangGaoID from the intent and, when
 * logged in, the stored user id, then posts a detail request through the base class's
 * mHttpModeBase. The reply comes back in handleMessage under ID_NEWSDETAILSINFO, where the
 * NewDetail JSON is parsed and the text left after stripping HTML from its content is loaded as a
 * URL. Back presses walk the WebView history first, and the title bar's left area closes the
 * screen with a slide animation.
 */
package cn.qualevik.newjx.act;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualevik.newjx.R;
import cn.qualevik.newjx.app.ApiInterface;
import cn.qualevik.newjx.bean.NEWSDETAILS_BEAN;
import cn.qualevik.newjx.json.util.JsonUtil;
import cn.qualevik.newjx.net.HttpModeBase;
import cn.qualevik.newjx.util.HtmlRegexpUtil;
import cn.qualevik.newjx.util.LogUtils;
import cn.qualevik.newjx.util.SharePreferenceUtil;
import cn.qualevik.newjx.util.StringUtils;
import cn.qualevik.newjx.util.Util;
import cn.qualevik.newjx.view.ToastFactory;

import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewShowClient extends BaseActivity implements View.OnClickListener {
	private LinearLayout web_client;
	private LinearLayout title_left_ly;
	private WebView webView;
	private String url;
	/**
	 * userID stays 0 for guests or when no id is stored, and 0 is then sent with the request.
	 */
	private int NewsGuangGaoID = 0;
	private int httpType = 3;
	private String http_contents = null;
	private boolean islogin = false;
	private int userID = 0;

	private ImageButton title_left;
	private TextView title_content;
	private LinearLayout webview_tvBtn_ly;
	private TextView webview_tvBtn;

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case HttpModeBase.ID_NEWSDETAILSINFO:
			String result_d = (String) msg.obj;
			// Drops a leading byte order mark, which would otherwise break parsing by the
			// JSONObject constructor.
			if (result_d.startsWith("\ufeff")) {
				result_d = result_d.substring(1);
			}
			LogUtils.e("新闻详情", "返回值：" + result_d + "  ");
			try {
				JSONObject obj_d = new JSONObject(result_d);
				// getInt throws if status is missing, ending in the catch. The other fields use
				// optString, which falls back to an empty string.
				int status = obj_d.getInt("status");
				String message = obj_d.optString("message");
				String NewDetail = obj_d.optString("NewDetail");
				String NewReply = obj_d.optString("NewReply");
				String DianZuanAmount = obj_d.optString("DianZuanAmount");
				// Only status 1 with a non-empty NewDetail updates the view. Any other reply
				// leaves the page unchanged and shows no message.
				if (status == 1 && !StringUtils.isEmpty(NewDetail)) {
					NEWSDETAILS_BEAN news_details_json = JsonUtil.fromJson(NewDetail,
							NEWSDETAILS_BEAN.class);
					String htmlStr = news_details_json.getContent();// html代码
					if (!StringUtils.isEmpty(htmlStr)) {
						// The content field is treated as HTML around a link: its tags are
						// stripped and the remaining text is loaded as the URL.
						String content = HtmlRegexpUtil.html2text(htmlStr);
						webView.loadUrl(content);
					} else {
						webView.setVisibility(View.GONE);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case HttpModeBase.ID_ERROR:
			ToastFactory.getToast(mContext, "请设置网络连接或服务器出故障稍后再试")
					.show();
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();
		// requestFeature must come before setContentView, or Android throws. It enables the title
		// progress bar fed by onProgressChanged.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.webview_clien_layout);

		web_client = (LinearLayout) findViewById(R.id.web_client);
		title_left_ly = (LinearLayout) findViewById(R.id.title_left_ly);
		title_left_ly.setOnClickListener(this);
		title_left = (ImageButton) findViewById(R.id.title_left);
		title_left.setVisibility(View.VISIBLE);
		title_content = (TextView) findViewById(R.id.title_content);
		title_content.setText("广告宣传");
		title_content.setVisibility(View.VISIBLE);

		webView = (WebView) findViewById(R.id.webView);
		NewsGuangGaoID = getIntent().getIntExtra("NewsGuangGaoID", 0);
		islogin = Util.isLogin();
		if (islogin) {
			String uid = SharePreferenceUtil.getString("userID");
			// The stored id is parsed only when non-empty; otherwise userID keeps 0.
			if (!StringUtils.isEmpty(uid)) {
				userID = Integer.parseInt(uid);
			}
		}
		// The page is filled only when handleMessage receives ID_NEWSDETAILSINFO for this request.
		news_detail_get(NewsGuangGaoID, userID);
		// 支持页内缩放
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		// Pinch zoom stays on while the on-screen zoom buttons are hidden.
		webSettings.setBuiltInZoomControls(false);
		// 支持JavaScript
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link opens inside this WebView instead of an outside browser.
				view.loadUrl(url);
				return true;
			}
		});
		webView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				boolean back = false;
				// Acting only on ACTION_DOWN keeps one press from going back twice. Returning
				// false when there is no history lets the activity handle back and close.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						if (webView.canGoBack()) {
							webView.goBack();
							back = true;
						}
						break;
					default:
						break;
					}

				}
				return back;
			}
		});
		// 设置进度
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// WebView reports progress from 0 to 100, while Activity.setProgress expects 0 to
				// 10000, so 45 becomes 4500.
				WebViewShowClient.this.setProgress(progress * 100);
			}
		});
	}

	/**
	 * 新闻 详情
	 * 
	 * @param NewsInfoID
	 * @param UserID
	 */
	private void news_detail_get(int NewsInfoID, int UserID) {
		mHttpModeBase.doPost(HttpModeBase.ID_NEWSDETAILSINFO, "http://api.portal.example/api/api.mingfa.php?version=v12&vars=",
				ApiInterface.news_detail_get(NewsInfoID, UserID));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_ly:
			finish();
			// Called right after finish to replace the default closing animation with a slide to
			// the right.
			overridePendingTransition(R.anim.slide_right_in,
					R.anim.slide_right_out);
			break;
		}
	}

}
