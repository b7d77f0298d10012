/*
 * Loads one news item by the NewsInfoID extra and shows its title, time, HTML content and like
 * count in a list header above its replies; a logged-in user can like it or comment. Every request
 * goes through mHttpModeBase, and its reply comes back to handleMessage under the same id. A
 * detail reply refills the header and replaces the whole reply list. A successful comment triggers
 * a fresh detail request instead of inserting the reply locally, while a like only updates the
 * count.
 */
package cn.qualevik.newjx.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualevik.newjx.R;
import cn.qualevik.newjx.adapter.News_Reply_Adapter;
import cn.qualevik.newjx.app.ApiInterface;
import cn.qualevik.newjx.bean.NEWSDETAILS_BEAN;
import cn.qualevik.newjx.bean.NEWSREPLY_BEAN;
import cn.qualevik.newjx.json.util.JsonUtil;
import cn.qualevik.newjx.net.HttpModeBase;
import cn.qualevik.newjx.util.LogUtils;
import cn.qualevik.newjx.util.StringUtils;
import cn.qualevik.newjx.util.Util;
import cn.qualevik.newjx.view.ToastFactory;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻详情：标题、时间、内容、点赞数及评论，可点赞、评论
 */
public class News_Details extends BaseActivity implements View.OnClickListener {
	/**
	 * Sent as the first argument of both the like and the comment requests.
	 */
	private static final int RefType = 1;// 新闻
	private LinearLayout title_left_ly, news_details_dz_ly;
	private ImageButton title_left_btn;
	private TextView title_content, news_details_title_tv, news_details_time_tv, news_details_content_tv,
			news_details_dz_tv;
	private EditText news_details_comment_et;
	private ListView news_details_reply_list;
	private News_Reply_Adapter reply_adt;
	private List<NEWSREPLY_BEAN> reply_data = new ArrayList<NEWSREPLY_BEAN>();
	/**
	 * Read from the intent; 0 when the extra is missing.
	 */
	private int NewsInfoID = 0;

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case HttpModeBase.ID_NEWSDETAILSINFO:
			String result_d = (String) msg.obj;
			if (result_d.startsWith("\ufeff")) {// 去掉BOM头
				result_d = result_d.substring(1);
			}
			LogUtils.e("新闻详情", "返回值：" + result_d + "  ");
			try {
				JSONObject obj_d = new JSONObject(result_d);
				String NewDetail = obj_d.optString("NewDetail");
				String NewReply = obj_d.optString("NewReply");
				// The header and replies change only for status 1 with a non-empty NewDetail;
				// otherwise the server message is toasted and the old content stays.
				if (obj_d.getInt("status") == 1 && !StringUtils.isEmpty(NewDetail)) {
					NEWSDETAILS_BEAN news = JsonUtil.fromJson(NewDetail, NEWSDETAILS_BEAN.class);
					news_details_title_tv.setText(news.getTitle());
					news_details_time_tv.setText(news.getCreateDate());
					// Content is rendered as HTML; empty content leaves the previous text in
					// place.
					if (!StringUtils.isEmpty(news.getContent())) {
						news_details_content_tv.setText(Html.fromHtml(news.getContent()));
					}
					// Defaults to "0" when the reply carries no count.
					news_details_dz_tv.setText(obj_d.optString("DianZuanAmount", "0"));
					// Replies are replaced, not appended, because each detail reply carries the
					// full list.
					reply_data.clear();
					if (!StringUtils.isEmpty(NewReply)) {
						List<NEWSREPLY_BEAN> replies = JsonUtil.jsonObject(NewReply, new TypeToken<List<NEWSREPLY_BEAN>>() {
						});
						reply_data.addAll(replies);
					}
					reply_adt.notifyDataSetChanged();
				} else {
					ToastFactory.getToast(mContext, obj_d.optString("message")).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case HttpModeBase.ID_SETNEWSDETAILSDIANSZAN:// 点赞
			try {
				JSONObject obj_z = new JSONObject((String) msg.obj);
				if (obj_z.getInt("status") == 1) {
					// The count is taken from the server rather than incremented locally, and the
					// message is toasted whatever the status.
					news_details_dz_tv.setText(obj_z.optString("DianZuanAmount"));
				}
				ToastFactory.getToast(mContext, obj_z.optString("message")).show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case HttpModeBase.ID_SETNEWSDETAILSCOMMENT:// 评论
			try {
				JSONObject obj_c = new JSONObject((String) msg.obj);
				ToastFactory.getToast(mContext, obj_c.optString("message")).show();
				if (obj_c.getInt("status") == 1) {
					// Clears the box and reloads the whole detail so the new reply appears.
					news_details_comment_et.setText("");
					news_detail_get();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case HttpModeBase.ID_ERROR:
			ToastFactory.getToast(mContext, "请设置网络连接或服务器出故障请稍后再试").show();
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
		setContentView(R.layout.activity_news_details);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		NewsInfoID = getIntent().getIntExtra("NewsInfoID", 0);

		title_left_ly = (LinearLayout) findViewById(R.id.title_left_ly);
		title_left_btn = (ImageButton) findViewById(R.id.title_left);
		title_left_btn.setVisibility(View.VISIBLE);
		title_left_ly.setOnClickListener(this);
		title_content = (TextView) findViewById(R.id.title_content);
		title_content.setText("新闻详情");
		title_content.setVisibility(View.VISIBLE);

		// The title, time and content views sit in a header view so they scroll together with the
		// replies.
		View headView = getLayoutInflater().inflate(R.layout.news_details_head, null);
		news_details_title_tv = (TextView) headView.findViewById(R.id.news_details_title_tv);
		news_details_time_tv = (TextView) headView.findViewById(R.id.news_details_time_tv);
		news_details_content_tv = (TextView) headView.findViewById(R.id.news_details_content_tv);
		news_details_reply_list = (ListView) findViewById(R.id.news_details_reply_list);
		// The header is added before setAdapter, which older ListView versions require.
		news_details_reply_list.addHeaderView(headView);
		// The adapter shares reply_data by reference, so handleMessage only has to change that
		// list and notify.
		reply_adt = new News_Reply_Adapter(mContext, mHandler, reply_data);
		reply_adt.setOptions_head(new DisplayImageOptions.Builder().showImageOnFail(R.drawable.d_mine_top_icon)
				.showImageForEmptyUri(R.drawable.d_mine_top_icon).cacheInMemory(true).build());
		news_details_reply_list.setAdapter(reply_adt);

		news_details_dz_ly = (LinearLayout) findViewById(R.id.news_details_dz_ly);
		news_details_dz_tv = (TextView) findViewById(R.id.news_details_dz_tv);
		news_details_comment_et = (EditText) findViewById(R.id.news_details_comment_et);
		news_details_dz_ly.setOnClickListener(this);
		findViewById(R.id.news_details_send_tv).setOnClickListener(this);

		// Initial load; it is called again after each successful comment.
		news_detail_get();
	}


	private void news_detail_get() {
		mHttpModeBase.doPost(HttpModeBase.ID_NEWSDETAILSINFO, ApiInterface.URL,
				ApiInterface.news_detail_get(NewsInfoID, userID()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_ly:
			finish();
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
			break;
		case R.id.news_details_dz_ly:
			// Liking needs a login; otherwise the login screen opens and nothing is sent.
			if (!Util.isLogin()) {
				startActivity(new Intent(mContext, LoginActivity.class));
			} else {
				mHttpModeBase.doPost(HttpModeBase.ID_SETNEWSDETAILSDIANSZAN, ApiInterface.URL,
						ApiInterface.dianZuan_list_set(RefType, NewsInfoID, userID()));
			}
			break;
		case R.id.news_details_send_tv:
			// The text is trimmed before the empty check, so text made only of whitespace counts
			// as empty.
			String remark = news_details_comment_et.getText().toString().trim();
			if (!Util.isLogin()) {
				startActivity(new Intent(mContext, LoginActivity.class));
			} else if (StringUtils.isEmpty(remark)) {
				ToastFactory.getToast(mContext, "评论内容不能为空").show();
			} else {
				// handleMessage clears the box only after the reply reports status 1, so a failed
				// send keeps the typed text.
				mHttpModeBase.doPost(HttpModeBase.ID_SETNEWSDETAILSCOMMENT, ApiInterface.URL,
						ApiInterface.reply_list_set(RefType, 0, NewsInfoID, userID(), remark));
			}
			break;
		}
	}
}
