/*
 * Shows a paged list of posts of one type, taken from the ImgNewsType intent extra, and lets a
 * logged-in user publish text with up to six gallery images. Requests go out through mHttpModeBase
 * tagged with a message id, and handleMessage dispatches on that id on the main thread. Publishing
 * takes two steps: a worker thread uploads each picked image and posts ID_UPLOADED with their
 * addresses, then handleMessage sends the post and handles the ID_PUBLISH reply. pageNum is shared
 * state: onRefresh resets it, onLoadMore raises it and list_get reads it.
 */
package cn.qualevik.newjx.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualevik.newjx.R;
import cn.qualevik.newjx.adapter.BaoLiao_Adapter;
import cn.qualevik.newjx.app.ApiInterface;
import cn.qualevik.newjx.bean.BaoLiao;
import cn.qualevik.newjx.bean.ResultPic;
import cn.qualevik.newjx.json.util.JsonUtil;
import cn.qualevik.newjx.net.HttpModeBase;
import cn.qualevik.newjx.util.LogUtils;
import cn.qualevik.newjx.util.StringUtils;
import cn.qualevik.newjx.util.UpLoadPicture;
import cn.qualevik.newjx.util.Util;
import cn.qualevik.newjx.util.picture.FileUtils;
import cn.qualevik.newjx.util.picture.ImageItem;
import cn.qualevik.newjx.view.ToastFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 爆料专区、网友交流、内部交流（ImgNewsType 1、2、3）：列表及发布
 */
public class BaoLiaoAct extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	/**
	 * Ids handed to doPost and matched in handleMessage; ID_LIST is protected so a subclass's
	 * list_get can reuse the same list handling.
	 */
	protected static final int ID_LIST = 7;
	private static final int ID_UPLOADED = 8, ID_PUBLISH = 9;
	/**
	 * Request code for the gallery pick, checked again in onActivityResult.
	 */
	private static final int IMAGE_CODE = 2;
	/**
	 * Default titles indexed by ImgNewsType minus one, so "2" gives ZONES[1].
	 */
	private static final String[] ZONES = { "爆料专区", "网友交流", "内部交流" };

	protected TextView title_content;
	protected LinearLayout baoliao_publish_ly;
	private XListView content_xlist;
	private BaoLiao_Adapter baoliao_adt;
	/**
	 * Shared by reference with baoliao_adt, so it is only cleared and appended to, never
	 * reassigned.
	 */
	private List<BaoLiao> baoliao_data = new ArrayList<BaoLiao>();
	private EditText baoliao_content_et;
	private LinearLayout baoliao_pics_ly;
	/**
	 * Images picked for the next post, capped at six in onClick and cleared after a successful
	 * publish.
	 */
	private ArrayList<ImageItem> pics = new ArrayList<ImageItem>();
	/**
	 * 1-based page that list_get requests next.
	 */
	protected int pageNum = 1;
	protected String ImgNewsType;

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case ID_LIST:
			content_xlist.stopRefresh();
			content_xlist.stopLoadMore();
			String result_m = (String) msg.obj;
			if (result_m.startsWith("\ufeff")) {// 去掉BOM头
				result_m = result_m.substring(1);
			}
			LogUtils.e("爆料列表", "返回值：" + result_m + "  ");
			try {
				JSONObject obj_m = new JSONObject(result_m);
				String result = obj_m.optString("result");
				// Only status 1 with a non-empty result touches the list; any other reply leaves
				// the rows as they were, with no message shown.
				if (obj_m.getInt("status") == 1 && !StringUtils.isEmpty(result)) {
					List<BaoLiao> list = JsonUtil.jsonObject(result, new TypeToken<List<BaoLiao>>() {
					});
					// Page 1 replaces the rows and later pages append, so a refresh after loading
					// three pages drops all of them before adding the new first page; the empty
					// toast appears only for page 1.
					if (pageNum == 1) {
						baoliao_data.clear();
						if (list.isEmpty()) {
							ToastFactory.getToast(mContext, "暂无数据").show();
						}
					}
					baoliao_data.addAll(list);
					baoliao_adt.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case ID_UPLOADED:// 图片已上传，发布内容
			@SuppressWarnings("unchecked")
			List<String> imgs = (List<String>) msg.obj;
			// The text is read again here rather than at publish time, so whatever is in the box
			// when the uploads finish is what gets sent.
			mHttpModeBase.doPost(ID_PUBLISH, ApiInterface.URL, ApiInterface.imgNews_set(userID(), ImgNewsType,
					baoliao_content_et.getText().toString().trim(), imgs));
			break;
		case ID_PUBLISH:
			try {
				JSONObject obj_p = new JSONObject((String) msg.obj);
				ToastFactory.getToast(mContext, obj_p.optString("message")).show();
				// On success the form is reset and the list is reloaded from page 1 so the new
				// post shows.
				if (obj_p.getInt("status") == 1) {
					baoliao_content_et.setText("");
					pics.clear();
					baoliao_pics_ly.removeAllViews();
					onRefresh();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Also posted by publish when an upload fails; both indicators are stopped because either
		// a refresh or a load-more may be running.
		case HttpModeBase.ID_ERROR:
			content_xlist.stopRefresh();
			content_xlist.stopLoadMore();
			ToastFactory.getToast(mContext, "请设置网络连接或服务器出故障请稍后再试").show();
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well, which does nothing for
		// a plain Handler.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();
		setContentView(R.layout.activity_baoliao);
		// The shared ImageLoader has to be initialized before the adapter displays any image.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		ImgNewsType = getIntent().getStringExtra("ImgNewsType");
		String subject = getIntent().getStringExtra("subject");

		findViewById(R.id.title_left_ly).setOnClickListener(this);
		((ImageButton) findViewById(R.id.title_left)).setVisibility(View.VISIBLE);
		title_content = (TextView) findViewById(R.id.title_content);
		// A subject extra wins; otherwise only types 1 to 3 get a ZONES title, and any other type
		// keeps the layout's text.
		if (!StringUtils.isEmpty(subject)) {
			title_content.setText(subject);
		} else if ("1".equals(ImgNewsType) || "2".equals(ImgNewsType) || "3".equals(ImgNewsType)) {
			// The equality checks above limit parseInt to "1", "2" or "3", so the index is always
			// 0 to 2.
			title_content.setText(ZONES[Integer.parseInt(ImgNewsType) - 1]);
		}
		title_content.setVisibility(View.VISIBLE);

		baoliao_publish_ly = (LinearLayout) findViewById(R.id.baoliao_publish_ly);
		baoliao_content_et = (EditText) findViewById(R.id.baoliao_content_et);
		baoliao_pics_ly = (LinearLayout) findViewById(R.id.baoliao_pics_ly);
		findViewById(R.id.baoliao_add_pic_tv).setOnClickListener(this);
		findViewById(R.id.baoliao_publish_tv).setOnClickListener(this);

		content_xlist = (XListView) findViewById(R.id.content_xlist);
		content_xlist.setXListViewListener(this);
		// Enables pulling up to trigger onLoadMore.
		content_xlist.setPullLoadEnable(true);
		baoliao_adt = new BaoLiao_Adapter(mContext, baoliao_data, new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.default_image).cacheInMemory(true).cacheOnDisk(true).build());
		content_xlist.setAdapter(baoliao_adt);
		// First load; pageNum starts at 1.
		list_get();
	}


	/** 请求第 pageNum 页 */
	protected void list_get() {
		// Overridden in subclasses to fetch a different list under the same ID_LIST; userID() is 0
		// when logged out.
		mHttpModeBase.doPost(ID_LIST, ApiInterface.URL, ApiInterface.imgNews_list_get(pageNum, 0, ImgNewsType, userID()));
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		list_get();
	}

	@Override
	public void onLoadMore() {
		pageNum += 1;
		list_get();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_ly:
			finish();
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
			break;
		case R.id.baoliao_add_pic_tv:
			// The cap counts images already added, so a seventh pick is refused with a toast.
			if (pics.size() < 6) {
				Intent album = new Intent(Intent.ACTION_GET_CONTENT);
				album.setType("image/*");
				startActivityForResult(album, IMAGE_CODE);
			} else {
				ToastFactory.getToast(mContext, "最多选择6张图片").show();
			}
			break;
		case R.id.baoliao_publish_tv:
			publish();
			break;
		}
	}

	/** 先上传选中的图片，再发布内容 */
	private void publish() {
		// A logged-out user is sent to the login screen and the post is dropped, not queued.
		if (!Util.isLogin()) {
			startActivity(new Intent(mContext, LoginActivity.class));
			return;
		}
		if (StringUtils.isEmpty(baoliao_content_et.getText().toString().trim())) {
			ToastFactory.getToast(mContext, "内容不能为空").show();
			return;
		}
		// Snapshot of pics, so the worker thread iterates its own copy while the UI thread may
		// keep adding to pics.
		final List<ImageItem> toUpload = new ArrayList<ImageItem>(pics);
		new Thread(new Runnable() {
			public void run() {
				try {
					List<String> srcs = new ArrayList<String>();
					for (ImageItem item : toUpload) {
						// Uploads from the path saved in onActivityResult and reads result.src
						// from the reply. Any exception here abandons the whole post and posts
						// ID_ERROR, so nothing is published with a partial image list. With no
						// images the loop is skipped and ID_UPLOADED goes out at once with an
						// empty list.
						String uploadImg = UpLoadPicture.uploadImg(item.getThumbnailPath(), "");
						srcs.add(new Gson().fromJson(uploadImg, ResultPic.class).getResult().getSrc());
					}
					// Hands the addresses back to the main thread, where the views and
					// mHttpModeBase are used.
					Message.obtain(mHandler, ID_UPLOADED, srcs).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(HttpModeBase.ID_ERROR);
				}
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores other request codes, cancelled picks and results without a content Uri.
		if (requestCode != IMAGE_CODE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Uri originalUri = data.getData();
		try {
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), originalUri);
			// The current time in milliseconds names the saved copy.
			String fileName = String.valueOf(System.currentTimeMillis());
			FileUtils.saveBitmap(bitmap, fileName);
			ImageItem item = new ImageItem();
			item.setBitmap(bitmap);
			// This path must match where FileUtils.saveBitmap writes fileName, because publish
			// uploads the file at this path, not the Bitmap.
			item.setThumbnailPath(Environment.getExternalStorageDirectory() + "/Photo_LJ/" + fileName + ".jpeg");
			pics.add(item);
			ImageView thumb = new ImageView(mContext);
			thumb.setImageBitmap(bitmap);
			// Fixed 120 by 120 pixel thumbnail appended to the preview row.
			thumb.setLayoutParams(new LinearLayout.LayoutParams(120, 120));
			baoliao_pics_ly.addView(thumb);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
