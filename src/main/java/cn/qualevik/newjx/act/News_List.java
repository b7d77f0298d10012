/*
 * Shows a paged news list for one news type passed in the intent, with pull-to-refresh, load-more
 * and keyword search. Every request goes through news_list_get, and its reply comes back as an
 * ID_NEWSINFODATAS message to handleMessage. handleMessage parses the ad list and the news list
 * from that reply, and setAdapter merges the news into the XListView. The shared field pageNum
 * drives this: page 1 replaces the list and caches the raw JSON in preferences, while later pages
 * append to it.
 */
package cn.qualevik.newjx.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualevik.newjx.R;
import cn.qualevik.newjx.adapter.News_Adapter;
import cn.qualevik.newjx.app.ApiInterface;
import cn.qualevik.newjx.entity.HOME_DATAS;
import cn.qualevik.newjx.json.util.JsonUtil;
import cn.qualevik.newjx.net.HttpModeBase;
import cn.qualevik.newjx.util.LogUtils;
import cn.qualevik.newjx.util.SharePreferenceUtil;
import cn.qualevik.newjx.util.SharedPreferencesUtil;
import cn.qualevik.newjx.util.StringUtils;
import cn.qualevik.newjx.view.ToastFactory;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONException;
import org.json.JSONObject;

public class News_List extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener {
	/**
	 * Static image options built in onCreate, so code outside the activity can read them once it
	 * has been created.
	 */
	public static DisplayImageOptions options_low;
	//按钮
	private ImageButton title_left_btn;
	private ImageButton title_right_btn;
	private TextView title_content;
	private LinearLayout title_left_ly,title_right_ly,title_content_ly;

	private ArrayList<View> bannerListView;
	
	private View b_course_top_type;
	private ImageView home_new_search_iv;
	private RelativeLayout home_new_search_rl;
	private EditText home_new_search_et;

	private LinearLayout b_course_top_type_ly,top_view_ly;
	
	private XListView content_xlist;
	private News_Adapter news_list_adt;
	/**
	 * Backing list of the adapter; after the first setAdapter call it is the same list the adapter
	 * holds, so it is changed in place rather than replaced.
	 */
	private List<HOME_DATAS> news_data_adt= new ArrayList<HOME_DATAS>();
	/**
	 * Latest ad list, handed to the adapter on every setAdapter call.
	 */
	private List<HOME_DATAS> news_ggdata_adt= new ArrayList<HOME_DATAS>();

	private boolean islogin=false;
	private int userID=0;
	private int isSearch=0;
	/**
	 * Page to request next; refresh and search reset it to 1, load-more raises it, and ID_ERROR
	 * rolls it back.
	 */
	private int pageNum=1;
	private int pageSize=0;
    /**
     * Defaults to 3 and is overridden by the "NewsType" intent extra; a value of 5 switches the
     * adapter's shoot mode on.
     */
    private int NewsType=3;
	/**
	 * Stays null until a search succeeds; after that the keyword is kept for every later refresh
	 * and load-more.
	 */
	private String NewsKeyWord=null;
    private String subject=null;
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case HttpModeBase.ID_NEWSINFODATAS:
			{
				content_xlist.stopRefresh();
				content_xlist.stopLoadMore();
				String result_m = (String)msg.obj;
				// Drops a leading byte order mark, which would otherwise make the JSONObject
				// constructor fail.
				if (result_m.startsWith("\ufeff")) {  
					result_m = result_m.substring(1);  
				} 
				LogUtils.e(subject,"返回值："+result_m+"  ");
				try {
					JSONObject obj_m = new JSONObject(result_m);
					int status = obj_m.getInt("status");
					String result = obj_m.optString("result");
					String mgguanggao = obj_m.optString("mgguanggao");
					// The ad list is read only when status is 1 and "mgguanggao" is non-empty.
					if(status==1&& !StringUtils.isEmpty(mgguanggao)){//首页广告获取
						if(pageNum==1){
							SharedPreferencesUtil.writeHomeNewsInfo(mContext, mgguanggao, NewsType);
						}
						List<HOME_DATAS> guanggao_json = JsonUtil.jsonObject(mgguanggao, new TypeToken<List<HOME_DATAS>>(){});
						// A non-empty ad list always replaces the stored one, but an empty or null
						// one replaces it only on page 1. This keeps the ads of earlier pages
						// while loading more.
						if(guanggao_json!=null&&guanggao_json.size()>0){
							news_ggdata_adt=guanggao_json;
						}else{
							if(pageNum==1){
								news_ggdata_adt=guanggao_json;								
							}
						}						
					}
					// The news list follows the same rule: on page 1 its JSON is cached under
					// NewsType before being parsed.
					if(status==1&& !StringUtils.isEmpty(result)){//新闻列表数据
						if(pageNum==1){
							SharedPreferencesUtil.writeHomeNewsInfo(mContext, result, NewsType);
						}
						List<HOME_DATAS> news_json = JsonUtil.jsonObject(result, new TypeToken<List<HOME_DATAS>>(){});
						if(news_json!=null&&news_json.size()>0){
							setAdapter(news_json);
						}else{
							// An empty first page shows a toast and installs an empty list, so
							// results from a previous query or refresh disappear. An empty later
							// page leaves the list as it is.
							if(pageNum==1){							
								ToastFactory.getToast(mContext, "暂无数据").show();
								news_json= new ArrayList<HOME_DATAS>();
								setAdapter(news_json);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply is routed to the same ID_ERROR path as a network failure.
					mHandler.sendEmptyMessage(HttpModeBase.ID_ERROR);
				}
			}
			break;
		// Network or parse failure: the indicators stop, the current list stays and a failed
		// load-more's page is asked for again next time.
		case HttpModeBase.ID_ERROR://失败（网络或解析错误）
			if(pageNum>1){
				pageNum-=1;
			}
			content_xlist.stopLoadMore();
			content_xlist.stopRefresh();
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
		setContentView(R.layout.activity_news_list);
		ImageLoader imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
		// Initialises the global ImageLoader with the default configuration before any adapter
		// loads images.
		imageLoader.init(configuration);
		options_low = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_image)          //设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.default_image)  //设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.default_image)       //设置图片加载/解码过程中错误时候显示的图片	
		.cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
		.cacheOnDisc(true)                          //设置下载的图片是否缓存在SD卡中
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build(); 
		
		subject = getIntent().getStringExtra("subject");
		NewsType=getIntent().getIntExtra("NewsType", 3);		
		initTitle();
		initMainView();
		initMainData();
		// A stored user ID must parse as a decimal integer; when it is empty, userID stays 0.
		String uid = SharePreferenceUtil.getString("userID");
		if(!StringUtils.isEmpty(uid))
			userID=Integer.parseInt(uid);
		// First request for page 1 with the intent's type and no keyword.
		news_list_get(pageNum, pageSize, NewsType, NewsKeyWord);
	}
	
	private void initTitle() {
		title_left_ly = (LinearLayout) findViewById(R.id.title_left_ly);
		title_left_btn = (ImageButton) findViewById(R.id.title_left);
		title_left_btn.setVisibility(View.VISIBLE);
		title_left_ly.setOnClickListener(this);
		title_content_ly = (LinearLayout) findViewById(R.id.title_content_ly);
		title_content = (TextView) findViewById(R.id.title_content);
		if(!StringUtils.isEmpty(subject)){
			title_content.setText(subject);
		}else{
			title_content.setText("江夏宣传");
		}
		title_content.setVisibility(View.VISIBLE);
		
		
	}
	
	private void initMainView() {
		home_new_search_rl = (RelativeLayout)this.findViewById(R.id.home_new_search_rl);
		home_new_search_et = (EditText)this.findViewById(R.id.home_new_search_et);
		home_new_search_iv = (ImageView)this.findViewById(R.id.home_new_search_iv);
		home_new_search_rl.setOnClickListener(this);
		home_new_search_iv.setOnClickListener(this);
		content_xlist = (XListView)this.findViewById(R.id.content_xlist);		
		content_xlist.setXListViewListener(this);
		// Load-more is enabled up front. The adapter stays null until the first reply arrives.
		content_xlist.setPullLoadEnable(true);
		content_xlist.stopRefresh();
		content_xlist.setAdapter(null);
	}
	
	private void initMainData() {

	}
	/**
	 * The parameters shadow the fields of the same names. The reply is delivered under
	 * ID_NEWSINFODATAS, so it always ends up in handleMessage.
	 */
	private void news_list_get(int pageNum,int pageSize,int NewsType,String keyword){
		mHttpModeBase.doPost(HttpModeBase.ID_NEWSINFODATAS, "http://api.news.example/api/api.php?version=v12&vars=",
				ApiInterface.news_list_get(pageNum, pageSize, NewsType, keyword));
	}
	/**
	 * The first call creates the adapter around the given list. Later calls clear the list on page
	 * 1 and then append, so page 1 replaces the content and page 2 onward extends it.
	 */
	private void setAdapter(List<HOME_DATAS> course_json) {
		if(news_list_adt==null){ 
			news_data_adt=course_json;
			news_list_adt = new News_Adapter(mContext, mHandler, news_data_adt);
			news_list_adt.setIsHome(0);
			news_list_adt.setGuanggao(news_ggdata_adt);
			// Type 5 lists are shown in shoot mode, and every other type is not.
			if(NewsType==5){
				news_list_adt.setIsShoot(1);
			}else{
				news_list_adt.setIsShoot(0);
			}			
			content_xlist.setAdapter(news_list_adt); 					
		}else{
			if(pageNum==1){
				news_data_adt.clear();			
			}
			news_data_adt.addAll(course_json);
			news_list_adt.setIsHome(0);
			news_list_adt.setGuanggao(news_ggdata_adt);
			if(NewsType==5){
				news_list_adt.setIsShoot(1);
			}else{
				news_list_adt.setIsShoot(0);
			}
			news_list_adt.notifyDataSetChanged();				
		}      
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_left_ly:
			finish();
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
			break;

		case R.id.home_new_search_iv:
			// The icon and the surrounding search row run the same search. Whitespace is trimmed,
			// so a keyword of only spaces is rejected by the second emptiness check.
			String iv_keywords=home_new_search_et.getText().toString();
			if(!StringUtils.isEmpty(iv_keywords)){
				iv_keywords=iv_keywords.trim();
				NewsKeyWord=iv_keywords;
				if(!StringUtils.isEmpty(NewsKeyWord)){
					isSearch=1;
					// Resetting to page 1 makes setAdapter replace the list with the search
					// results.
					pageNum=1;					
					news_list_get(pageNum, pageSize, NewsType, NewsKeyWord);
				}else{
					ToastFactory.getToast(mContext, "请输入搜索新闻关键字").show();
				}				
			}else{
				ToastFactory.getToast(mContext, "请输入搜索新闻关键字").show();
			}
			break;
		case R.id.home_new_search_rl:
			String rl_keywords=home_new_search_et.getText().toString();
			if(!StringUtils.isEmpty(rl_keywords)){
				rl_keywords=rl_keywords.trim();
				NewsKeyWord=rl_keywords;
				if(!StringUtils.isEmpty(NewsKeyWord)){
					isSearch=1;
					pageNum=1;					
					news_list_get(pageNum, pageSize, NewsType, NewsKeyWord);
				}else{
					ToastFactory.getToast(mContext, "请输入搜索新闻关键字").show();
				}				
			}else{
				ToastFactory.getToast(mContext, "请输入搜索新闻关键字").show();
			}
			break;
		}
	}
	@Override
	public void onRefresh() {
		// Keeps any active keyword, so a refresh reloads the current search results.
		pageNum=1;
		news_list_get(pageNum, pageSize, NewsType, NewsKeyWord);
	}

	@Override
	public void onLoadMore() {
		// The page number is raised before the request. For example, with page 2 shown, load-more
		// asks for page 3; if that fails, ID_ERROR sets it back to 2.
		pageNum+=1;
		news_list_get(pageNum, pageSize, NewsType, NewsKeyWord);		
	}
}
