/*
 * Builds the home screen of a news app: a pull-to-refresh list whose header holds an
 * auto-scrolling banner, a notice line and a row of category entries. onCreateView reads stored
 * flags and login state, wires the views, then sends one of two home-page requests. Replies come
 * back to handleMessage, which caches and renders the banner, notice and news, and rebuilds from
 * the cached copies on a network error. Pull-down repeats the home request with pageNum reset to
 * 1, and pull-up asks for the next news page, so setAdapter either replaces or appends. A task
 * started in onResume and stopped in onStop advances the banner index every five seconds and posts
 * message 16 so the page change happens on the handler.
 */
package cn.qualevik.newjx.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualevik.newjx.R;
import cn.qualevik.newjx.act.BaoLiaoAct;
import cn.qualevik.newjx.act.LoginActivity;
import cn.qualevik.newjx.act.News_List;
import cn.qualevik.newjx.act.PersonalDetialAct;
import cn.qualevik.newjx.adapter.Bee_PageAdapter;
import cn.qualevik.newjx.adapter.News_Adapter;
import cn.qualevik.newjx.app.ApiInterface;
import cn.qualevik.newjx.entity.HOME_DATAS;
import cn.qualevik.newjx.json.util.JsonUtil;
import cn.qualevik.newjx.net.HttpModeBase;
import cn.qualevik.newjx.util.LogUtils;
import cn.qualevik.newjx.util.SharePreferenceUtil;
import cn.qualevik.newjx.util.SharedPreferencesUtil;
import cn.qualevik.newjx.util.StringUtils;
import cn.qualevik.newjx.util.Util;
import cn.qualevik.newjx.view.PageIndicator;
import cn.qualevik.newjx.view.ToastFactory;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.maxwin.view.XListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener for the title and header entries and as the XListView pull listener;
 * handleMessage overrides the base fragment's message callback.
 */
public class HomeFragment extends BaseMainFragment implements View.OnClickListener,XListView.IXListViewListener{
	private View mainView,headView;
	private Activity context;
	private LinearLayout title_left_ly,title_content_ly,title_right_ly;
	private ImageButton title_left_btn,title_right_btn;
	private TextView title_content;
	
	/**
	 * List handed to the news adapter; setAdapter replaces it on the first page and appends to it
	 * on later pages.
	 */
	private List<HOME_DATAS> news_data_adt=new ArrayList<HOME_DATAS>();
	/**
	 * Ad entries parsed from the load-more reply; passed to each adapter through setGuanggao and
	 * kept across pages.
	 */
	private List<HOME_DATAS> news_ggdata_adt=new ArrayList<HOME_DATAS>();
	private XListView content_xlist;
	/**
	 * Static and rebuilt on every onCreateView; RGB_565 stores two bytes per pixel instead of
	 * four, halving bitmap memory.
	 */
	public static DisplayImageOptions options_low;
	private News_Adapter news_list_adt;
	
	private ArrayList<View> bannerListView;
	private ViewPager bannerViewPager;
	private Bee_PageAdapter bannerPageAdapter;
	private PageIndicator mIndicator;
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Written by ScrollTask on the executor thread and read by the handler when message 16
	 * arrives.
	 */
	private int currentItem = 0;// 当前图片的索引号
	
	private LinearLayout top_view_ly;
	
	private LinearLayout b_course_top_type_ly;
	private View b_course_top_type;
	private LinearLayout home_mid_sm_ly,home_mid_sm_news_ly,home_mid_sm_hot_attention_ly,home_mid_sm_jxshoot_ly,home_mid_sm_disclose_ly,home_mid_sm_exchange_ly,home_mid_gonggao_ly;
	private LinearLayout home_mid_lb_ly,home_mid_lb_news_ly,home_mid_lb_office_ly,home_mid_lb_internal_ly;
	private TextView home_mid_gonggao_tv;
	
	private boolean islogin=false;
	private boolean isChanged=false;
	private int userID = 0;
	private int isNeiBu=0;
	/**
	 * Starts at 1, is reset to 1 by onRefresh and incremented by onLoadMore; setAdapter uses it to
	 * choose replace or append.
	 */
	private int pageNum = 1;// 页号
	private int pageSize = 0;// 页面数
	/**
	 * Used both as the request type for more news and as the key of the cached news list.
	 */
	private int NewsType=3;
	/**
	 * Id of the first notice, or 0 when there is none; the notice row opens a list only when this
	 * is above 0.
	 */
	private int ggID=0;
	private String NewsKeyWord=null;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// headView is inflated separately because initMainView attaches it to the list as a
		// header, not to mainView.
		mainView = inflater.inflate(R.layout.fragment_home, null);
		headView = inflater.inflate(R.layout.fragment_home_content, null);

		// 获取ImageLoader 的实例
		ImageLoader imageLoader = ImageLoader.getInstance();
		// 配置ImageLoderConfiguration 的实例
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration
				.createDefault(context);
		// 初始化该ImageLoder
		imageLoader.init(configuration);
		options_low = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_image)
		.showImageForEmptyUri(R.drawable.default_image)
		.showImageOnFail(R.drawable.default_image)
		.cacheInMemory(true).cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		// The flag is stored as a string; an empty value keeps the default 0, and a non-numeric
		// value makes parseInt throw NumberFormatException.
		String isneibu=SharePreferenceUtil.getString("isNeiBu");
		isChanged=SharePreferenceUtil.getBoolean("isChanged");
		if(!StringUtils.isEmpty(isneibu)){
			isNeiBu=Integer.parseInt(isneibu);
		}
		System.out.println(isNeiBu);
		// isNeiBu and isChanged must be read before these calls, because the title text and the
		// visible entry block depend on them; initBannerView must run before any reply reaches
		// setLBAdapter.
		initTitle();
		initMainView();
		
		initBannerView();
		
		islogin=Util.isLogin();
		
		// Only a logged-in user with isNeiBu equal to 1 and isChanged false gets the internal
		// request; everyone else gets the public one, and both replies are parsed by case 1.
		if(islogin)//已登录
		{
			if(isNeiBu==1&&!isChanged)//内部版
			{
				lb_homepage_get();
			}else //明发版
			{
				sm_homepage_get();
			}
		}else//未登录
		{
			sm_homepage_get();
		}
		
		return mainView;
	}

	private void initTitle() {
		title_content_ly=(LinearLayout)mainView.findViewById(R.id.title_content_ly);
		title_content=(TextView)mainView.findViewById(R.id.title_content);
		
		if(isNeiBu==1&&!isChanged)//内部版
		{
			title_content.setText("江夏宣传");
		}else//明发版
		{
			title_content.setText("每日江夏");
		}
		title_content.setVisibility(View.VISIBLE);
		
		
		title_right_ly=(LinearLayout)mainView.findViewById(R.id.title_right_ly);
		title_right_btn=(ImageButton)mainView.findViewById(R.id.title_right);
		title_right_btn.setVisibility(View.VISIBLE);
		
		// The whole right title area, not just the button, opens the personal details screen in
		// onClick.
		title_right_ly.setOnClickListener(this);
	}
	
	private void initMainView() {
		home_mid_sm_ly=(LinearLayout)headView.findViewById(R.id.home_mid_sm_ly);
		home_mid_sm_news_ly=(LinearLayout)headView.findViewById(R.id.home_mid_sm_news_ly);
		home_mid_sm_hot_attention_ly=(LinearLayout)headView.findViewById(R.id.home_mid_sm_hot_attention_ly);
		home_mid_sm_jxshoot_ly=(LinearLayout)headView.findViewById(R.id.home_mid_sm_jxshoot_ly);
		home_mid_sm_disclose_ly=(LinearLayout)headView.findViewById(R.id.home_mid_sm_disclose_ly);
		home_mid_sm_exchange_ly=(LinearLayout)headView.findViewById(R.id.home_mid_sm_exchange_ly);
		home_mid_gonggao_ly=(LinearLayout)headView.findViewById(R.id.home_mid_gonggao_ly);
		home_mid_gonggao_ly.setOnClickListener(this);
		home_mid_gonggao_tv=(TextView)headView.findViewById(R.id.home_mid_gonggao_tv);
		
		home_mid_sm_news_ly.setOnClickListener(this);
		home_mid_sm_hot_attention_ly.setOnClickListener(this);
		home_mid_sm_jxshoot_ly.setOnClickListener(this);
		home_mid_sm_disclose_ly.setOnClickListener(this);
		home_mid_sm_exchange_ly.setOnClickListener(this);
		
		home_mid_lb_ly=(LinearLayout)headView.findViewById(R.id.home_mid_lb_ly);
		home_mid_lb_news_ly=(LinearLayout)headView.findViewById(R.id.home_mid_lb_news_ly);
		home_mid_lb_office_ly=(LinearLayout)headView.findViewById(R.id.home_mid_lb_office_ly);
		home_mid_lb_internal_ly=(LinearLayout)headView.findViewById(R.id.home_mid_lb_internal_ly);
		
		home_mid_lb_news_ly.setOnClickListener(this);
		home_mid_lb_office_ly.setOnClickListener(this);
		home_mid_lb_internal_ly.setOnClickListener(this);
		
		
		// The internal variant shows the block with three entries and hides the five-entry block;
		// otherwise the reverse. Listeners are set on both blocks either way.
		if(isNeiBu!=0&&!isChanged)//内部版
		{
			home_mid_sm_ly.setVisibility(View.GONE);
			home_mid_lb_ly.setVisibility(View.VISIBLE);
		}else//明发版
		{
			home_mid_sm_ly.setVisibility(View.VISIBLE);
			home_mid_lb_ly.setVisibility(View.GONE);
		}
		
		content_xlist = (XListView) mainView.findViewById(R.id.content_xlist);
		content_xlist.setXListViewListener(this);
		// Pull-load must be enabled for onLoadMore to fire.
		content_xlist.setPullLoadEnable(true);
		content_xlist.stopRefresh();
		// The header is added before setAdapter, since older Android list views reject
		// addHeaderView once an adapter is set.
		content_xlist.addHeaderView(headView);
		content_xlist.setAdapter(null);
	}

	public void initBannerView() {
		bannerViewPager = (ViewPager) headView
				.findViewById(R.id.a_home_banner_viewpager);
	}
	
	/**
	 * Only the first notice is shown, with a label prefix chosen by variant; a null or empty list
	 * sets ggID to 0, which makes the notice row ignore clicks.
	 */
	private void initGGData(List<HOME_DATAS> gg_list) {
		if(isNeiBu!=0&&!isChanged)//内部版
		{
			if (gg_list != null && gg_list.size() > 0) {
				ggID=gg_list.get(0).getNewsInfoID();
				String ggStr=gg_list.get(0).getTitle();
				home_mid_gonggao_tv.setText("会议通知："+ggStr);
			}else{
				ggID=0;
				home_mid_gonggao_tv.setText("会议通知："+"");
			}
			
		}else//明发版
		{
			if (gg_list != null && gg_list.size() > 0) {
				ggID=gg_list.get(0).getNewsInfoID();
				String ggStr=gg_list.get(0).getTitle();
				home_mid_gonggao_tv.setText("最新公告："+ggStr);
			}else{
				ggID=0;
				home_mid_gonggao_tv.setText("最新公告："+"");
			}
		}
	}
	
	// 明发-首页
	private void sm_homepage_get() {
		// Both home requests post with id 1 to the same endpoint and differ only in the parameters
		// ApiInterface builds.
		mHttpModeBase.doPost(1, "http://api.news-portal.example/api/api.mingfa.php?version=v12&vars=",
				ApiInterface.sm_homepage_get());
	}
	
	// 内部-首页
		private void lb_homepage_get() {
			mHttpModeBase.doPost(1, "http://api.news-portal.example/api/api.mingfa.php?version=v12&vars=",
					ApiInterface.lb_homepage_get());
		}
	
	// 明发-新闻列表
	private void news_list_get(int currPageIndex, int NewsPageSize,int NewsTypeP,String NewsKeyWordP) {
		// Uses ID_NEWSINFODATAS so the reply goes to the load-more case instead of the home case.
		mHttpModeBase.doPost(HttpModeBase.ID_NEWSINFODATAS, "http://api.news-portal.example/api/api.mingfa.php?version=v12&vars=",
				ApiInterface.news_list_get(currPageIndex, NewsPageSize,NewsTypeP,NewsKeyWordP));
	}
	
	/**
	 * Builds one full-size ImageView per banner entry, loading each image asynchronously with
	 * options_low. The new bannerListView also sets the modulus ScrollTask uses, and the indicator
	 * is rebound to the pager on every call. A null or empty list leaves the current banner
	 * untouched.
	 */
	private void setLBAdapter(List<HOME_DATAS> lbimg_json) {
		if(lbimg_json!=null&&lbimg_json.size()>0)
		{
			int len_lb=lbimg_json.size();
			bannerListView = new ArrayList<View>();
			for (int l = 0; l < len_lb; l++) {
				ImageView v = new ImageView(mContext);
				ImageLoader.getInstance().displayImage(lbimg_json.get(l).getPhoto(), v, options_low);
				v.setScaleType(ImageView.ScaleType.FIT_XY);
				bannerListView.add(v);
			}
			bannerPageAdapter = new Bee_PageAdapter(context, bannerListView);
			bannerPageAdapter.setLbimg_List(lbimg_json);
			bannerViewPager.setAdapter(bannerPageAdapter);
			bannerViewPager.setCurrentItem(0);
			
			mIndicator=(PageIndicator)headView.findViewById(R.id.vp_indicator);
			mIndicator.setViewPager(bannerViewPager);
		}
		
	}
	
	/**
	 * Three cases: with no adapter yet, one is created over the reply list; on page 1 the list and
	 * adapter are replaced, so the list restarts from the new rows; on later pages the rows are
	 * appended and the adapter notified. Example: page 2 with 10 new rows after 10 existing shows
	 * 20 rows.
	 */
	private void setAdapter(List<HOME_DATAS> course_json) {
		if (news_list_adt == null) {
			news_data_adt = course_json;
			news_list_adt = new News_Adapter(context, mHandler,news_data_adt);
			news_list_adt.setOptions_low(options_low);
			news_list_adt.setIsHome(1);
			news_list_adt.setIsShoot(0);
			news_list_adt.setGuanggao(news_ggdata_adt);
			content_xlist.setAdapter(news_list_adt);
		} else {
			if (pageNum == 1) {
				news_data_adt.clear();
				news_data_adt = course_json;
				news_list_adt = new News_Adapter(context, mHandler,
						news_data_adt);
				news_list_adt.setOptions_low(options_low);
				news_list_adt.setIsHome(1);
				news_list_adt.setIsShoot(0);
				news_list_adt.setGuanggao(news_ggdata_adt);
				content_xlist.setAdapter(news_list_adt);
			} else {
				news_data_adt.addAll(course_json);
				news_list_adt.notifyDataSetChanged();
				news_list_adt.setGuanggao(news_ggdata_adt);
				news_list_adt.setOptions_low(options_low);
				news_list_adt.setIsHome(1);
				news_list_adt.setIsShoot(0);
			}
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1://首页
			content_xlist.stopRefresh();
			String result_sm = (String) msg.obj;
			// A leading byte order mark U+FEFF would make JSONObject fail to parse, so it is
			// stripped first.
			if (result_sm.startsWith("\ufeff")) {// 去掉BOM头
			    result_sm=result_sm.substring(1);
			}
			LogUtils.e("首页数据","返回值："+result_sm+"  ");
			try {
				JSONObject obj_sm = new JSONObject(result_sm);
				// getInt throws JSONException when status is absent, which skips all rendering;
				// optString returns an empty string for missing keys, which the isEmpty checks
				// below skip.
				int status = obj_sm.getInt("status");
				String message =obj_sm.optString("message");
				String lbimg = obj_sm.optString("lbimg");
				String gg = obj_sm.optString("gg");
				String newslist = obj_sm.optString("newslist");
				
				// The banner is cached under key isNeiBu for the internal variant and 0 otherwise,
				// keeping the two variants' banner caches apart.
				if (status == 1 && !StringUtils.isEmpty(lbimg))//轮播图
				{
					if(isNeiBu!=0&&!isChanged)//内部版
					{
						SharedPreferencesUtil.writeHomeLBimgInfo(mContext, lbimg, isNeiBu);
					}else{//缓存
						SharedPreferencesUtil.writeHomeLBimgInfo(mContext, lbimg, 0);
					}
					
					
					List<HOME_DATAS> lbimg_json = JsonUtil.jsonObject(
							lbimg,
							new TypeToken<List<HOME_DATAS>>() {
							});
					
					if (lbimg_json != null && lbimg_json.size() > 0) {
						setLBAdapter(lbimg_json);
					}
				}
				
				// Unlike the banner, notice and news are rendered whatever the status value.
				if(!StringUtils.isEmpty(gg))//最新公告
				{
					if(isNeiBu!=0&&!isChanged)//内部版
					{
						SharedPreferencesUtil.writeHomeNoticeInfo(mContext, gg, isNeiBu);
					}else{//缓存
						SharedPreferencesUtil.writeHomeNoticeInfo(mContext, gg, 0);
					}
					
					List<HOME_DATAS> gg_json = JsonUtil.jsonObject(
							gg,
							new TypeToken<List<HOME_DATAS>>() {
							});
					
					if (gg_json != null && gg_json.size() > 0) {
						initGGData(gg_json);
					}
				}
				
				if(!StringUtils.isEmpty(newslist))//新闻列表
				{
					// The raw news JSON is cached under NewsType so the error case can show it
					// offline.
					SharedPreferencesUtil.writeHomeNewsInfo(mContext, newslist, NewsType);
					
					List<HOME_DATAS> news_json = JsonUtil.jsonObject(
							newslist,
							new TypeToken<List<HOME_DATAS>>() {
							});
					
					if (news_json != null && news_json.size() > 0) {
						setAdapter(news_json);
					}
				}
				
				// With status 0 the server's message text is shown as a toast.
				if (status == 0) {// 状态值为0
					ToastFactory.getToast(mContext, message).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Reply to onLoadMore; the footer spinner is stopped before parsing so it ends even when
		// parsing fails.
		case HttpModeBase.ID_NEWSINFODATAS://新闻列表下拉获取更多
			content_xlist.stopLoadMore();
			String result_m = (String) msg.obj;
			if (result_m.startsWith("\ufeff")) {// 去掉BOM头
			    result_m=result_m.substring(1);
			}
			LogUtils.e("更多新闻","返回值："+result_m+"  ");
			try {
				JSONObject obj_m = new JSONObject(result_m);
				int status = obj_m.getInt("status");
				String message = obj_m.optString("message");
				String result = obj_m.optString("result");
				String mgguanggao=obj_m.optString("mgguanggao");
				
				if (status == 1) {// 状态值为1
					
					if(!StringUtils.isEmpty(mgguanggao))//新闻列表--广告
					{
						if(pageNum==1){
							SharedPreferencesUtil.writeHomeNewsInfo(mContext, mgguanggao, NewsType);
						}
						List<HOME_DATAS> guanggao_json = JsonUtil.jsonObject(
								mgguanggao,
								new TypeToken<List<HOME_DATAS>>() {
								});
						
						// A non-empty ad list always replaces the current one; an empty or null
						// one replaces it only on page 1, so later pages keep the earlier ads.
						if (guanggao_json != null && guanggao_json.size() > 0) {
							news_ggdata_adt = guanggao_json;
						}else{
							if(pageNum==1){
								news_ggdata_adt = guanggao_json;
							}
						}
					}
					
					
					if(!StringUtils.isEmpty(result))//新闻列表--新闻
					{
						List<HOME_DATAS> news_json = JsonUtil.jsonObject(
								result,
								new TypeToken<List<HOME_DATAS>>() {
								});
						
						if (news_json != null && news_json.size() > 0) {
							setAdapter(news_json);
						}
						System.out.println("新闻列表："+news_json.size());
						
					}
					
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		
		// On a network error both indicators are stopped and the banner and news list are rebuilt
		// from the cached JSON; the notice line is not restored.
		case HttpModeBase.ID_ERROR:
			content_xlist.stopLoadMore();
			content_xlist.stopRefresh();
			ToastFactory.getToast(mContext, "请设置网络连接或服务器出故障请稍后再试").show();
			String lbimgSP= SharedPreferencesUtil.readHomeLBimgInfo(mContext, isNeiBu);
			if(!StringUtils.isEmpty(lbimgSP))//轮播图
			{
				List<HOME_DATAS> lbimg_jsonSP = JsonUtil.jsonObject(
						lbimgSP,
						new TypeToken<List<HOME_DATAS>>() {
						});
				
				if (lbimg_jsonSP != null && lbimg_jsonSP.size() > 0) {
					setLBAdapter(lbimg_jsonSP);
				}
			}
			
			String newslistSP= SharedPreferencesUtil.readHomeNewsInfo(mContext, NewsType);
			if(!StringUtils.isEmpty(newslistSP))//新闻列表
			{
				List<HOME_DATAS> news_jsonSP = JsonUtil.jsonObject(
						newslistSP,
						new TypeToken<List<HOME_DATAS>>() {
						});
				
				if (news_jsonSP != null && news_jsonSP.size() > 0) {
					setAdapter(news_jsonSP);
				}
			}
			break;		
		case 16:
			// The index computed on the executor thread is applied to the ViewPager here, from the
			// handler, rather than from that thread.
			bannerViewPager.setCurrentItem(currentItem);
			break;
		default:
			break;
		}
		return false;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Each category entry opens News_List with a title and a NewsType code in the intent
		// extras.
		case R.id.home_mid_sm_news_ly:
			Intent news=new Intent(context, News_List.class);
			news.putExtra("subject", "江夏新闻");
			news.putExtra("NewsType", 3);
			startActivity(news);
			break;
		case R.id.home_mid_sm_hot_attention_ly:
			Intent hot=new Intent(context, News_List.class);
			hot.putExtra("subject", "热点关注");
			hot.putExtra("NewsType", 4);
			startActivity(hot);
			break;
		case R.id.home_mid_sm_jxshoot_ly:
			Intent shoot=new Intent(context, News_List.class);
			shoot.putExtra("subject", "江夏摄影");
			shoot.putExtra("NewsType", 5);
			startActivity(shoot);
			break;
		case R.id.home_mid_sm_disclose_ly:
			// Entries needing login open LoginActivity instead; islogin is only read in
			// onCreateView, so a later login shows here only after the view is recreated.
			if(islogin){
				Intent baoliao=new Intent(context, BaoLiaoAct.class);
				baoliao.putExtra("subject", "爆料专区");
				baoliao.putExtra("ImgNewsType", "1");
				startActivity(baoliao);
			}else{
				Intent loginBl=new Intent(mContext, LoginActivity.class);
				startActivity(loginBl);
			}
			
			break;
		case R.id.home_mid_sm_exchange_ly:
			if(islogin){
				Intent exchange=new Intent(context, BaoLiaoAct.class);
				exchange.putExtra("subject", "网友交流");
				exchange.putExtra("ImgNewsType", "2");
				startActivity(exchange);
			}else{
				Intent loginJL=new Intent(mContext, LoginActivity.class);
				startActivity(loginJL);
			}
			
			break;
		case R.id.home_mid_lb_news_ly:
			Intent lb_news=new Intent(context, News_List.class);
			lb_news.putExtra("subject", "江夏新闻");
			lb_news.putExtra("NewsType", 3);
			startActivity(lb_news);
			break;
		case R.id.home_mid_lb_office_ly:
			Intent lb_office=new Intent(context, News_List.class);
			lb_office.putExtra("subject", "办公专区");
			lb_office.putExtra("NewsType", 9);
			startActivity(lb_office);
			break;
		case R.id.home_mid_lb_internal_ly:
			if(islogin){
				Intent lb_internal=new Intent(context, BaoLiaoAct.class);
				lb_internal.putExtra("subject", "内部交流");
				lb_internal.putExtra("ImgNewsType", "3");
				startActivity(lb_internal);
			}else{
				Intent loginJL=new Intent(mContext, LoginActivity.class);
				startActivity(loginJL);
			}
			
			break;
		case R.id.home_mid_gonggao_ly:
			// Opens the notice list of the current variant, not the single notice whose title is
			// shown.
			if(ggID>0){
				if(isNeiBu!=0&&!isChanged)//内部版
				{
					Intent gg=new Intent(context, News_List.class);
					gg.putExtra("subject", "会议通知");
					gg.putExtra("NewsType", 8);
					startActivity(gg);
				}else{
					Intent gg=new Intent(context, News_List.class);
					gg.putExtra("subject", "最新公告");
					gg.putExtra("NewsType", 2);
					startActivity(gg);
				}
				
			}
				
			break;
		case R.id.title_right_ly:
			intent = new Intent(context, PersonalDetialAct.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The null check stops a second executor from starting; onStop clears the field so the
		// next resume creates a new one. First tick after 1 second, then every 5 seconds.
		if (scheduledExecutorService == null) {
			scheduledExecutorService = Executors
					.newSingleThreadScheduledExecutor();
			// 当Activity显示出来后，每五秒钟切换一次图片显示
			scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1,
					5, TimeUnit.SECONDS);
		}
	}

	private class ScrollTask implements Runnable {
		public void run() {
			synchronized (bannerViewPager) {
				// Wraps around the banner count: with 3 banners the index goes 0, 1, 2, 0. With no
				// banners the divisor is 1, so the index stays 0.
				currentItem = (currentItem + 1) % (bannerListView == null ? 1 : bannerListView.size());
				Message msg = mHandler.obtainMessage();
				msg.what = 16;
				mHandler.sendMessage(msg);
			}
		}
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
		if (scheduledExecutorService != null) {

			// shutdown stops further ticks, but a message 16 already posted may still be handled.
			scheduledExecutorService.shutdown();
			scheduledExecutorService = null;
		}
	}
	
	@Override
	public void onRefresh() {
		// Resetting to page 1 makes setAdapter replace the list rather than append to it.
		pageNum=1;
		//请求数据
		if(isNeiBu!=0&&!isChanged)//内部版
		{
			lb_homepage_get();
		}else//明发版
		{
			sm_homepage_get();
		}
	}

	@Override
	public void onLoadMore() {
		// The page number is raised before the request, so the first pull-up asks for page 2.
		pageNum++;
		news_list_get(pageNum, pageSize,NewsType,NewsKeyWord);
	}
}
