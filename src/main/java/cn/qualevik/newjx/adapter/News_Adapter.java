/*
 * Binds a list of HOME_DATAS to list rows in one of two layouts, chosen by isShoot. When isShoot
 * is 1, rows are notices showing title, publish day and photo. Otherwise rows are news items
 * showing title, summary and photo, plus an ad image under every fifth row taken from the guanggao
 * list. Every tap goes through MyClickListener, which picks its target screen by the id of the
 * view that was clicked. isShoot should be set before the first getView, since it decides both the
 * inflated layout and which holder fields get filled.
 */
package cn.qualevik.newjx.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualevik.newjx.R;
import cn.qualevik.newjx.act.News_Details;
import cn.qualevik.newjx.act.WebViewShowClient;
import cn.qualevik.newjx.entity.HOME_DATAS;
import cn.qualevik.newjx.util.StringUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class News_Adapter extends BaseAdapter {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Display options passed to every image load; set them through setOptions_low before rows are
	 * bound.
	 */
	DisplayImageOptions options_low=null;
    private Context context;
    private LayoutInflater inflater;
    private List<HOME_DATAS> items,guanggao;
    private Handler handler;
    private int isShoot,isHome;
    
    public List<HOME_DATAS> getGuanggao() {
		return guanggao;
	}
	public void setGuanggao(List<HOME_DATAS> guanggao) {
		this.guanggao = guanggao;
	}
	public int getIsHome() {
		return isHome;
	}
	public void setIsHome(int isHome) {
		this.isHome = isHome;
	}
	public int getIsShoot() {
		return isShoot;
	}
	public void setIsShoot(int isShoot) {
		this.isShoot = isShoot;
	}
	public DisplayImageOptions getOptions_low() {
		return options_low;
	}
	public void setOptions_low(DisplayImageOptions options_low) {
		this.options_low = options_low;
	}
	/**
	 * The handler is only stored here. Rows read items directly, so the list must not be null.
	 */
	public News_Adapter(Context context, Handler handler, List<HOME_DATAS> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.handler = handler;
    }
    

    public List<HOME_DATAS> getItems() {
        return items;
    }

    public void setItems(List<HOME_DATAS> items) {
        this.items = items;
    }

    public int getCount() {

        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder myHolder;

        if (convertView == null) {
            myHolder = new ViewHolder();
            // The layout is fixed when a row view is first created. A recycled row keeps whatever
            // layout it was inflated with.
            if(isShoot != 1){
            convertView = inflater.inflate(R.layout.news_list_item, parent,false);
            myHolder.news_list_item_ly=(LinearLayout)convertView.findViewById(R.id.news_list_item_ly);
            myHolder.news_list_item_rl=(RelativeLayout)convertView.findViewById(R.id.news_list_item_rl);
            myHolder.news_list_item_iv=(ImageView)convertView.findViewById(R.id.news_list_item_iv);
            myHolder.news_list_item_guanggao_iv=(ImageView)convertView.findViewById(R.id.news_list_item_guanggao_iv);
            myHolder.news_list_item_title_tv=(TextView)convertView.findViewById(R.id.news_list_item_title_tv);
            myHolder.news_list_item_content_tv=(TextView)convertView.findViewById(R.id.news_list_item_content_tv);
            }else{
            convertView = inflater.inflate(R.layout.news_shoot_list_item, parent,false);
            myHolder.news_shoot_ly=(RelativeLayout)convertView.findViewById(R.id.news_shoot_ly);
            myHolder.news_shoot_photo_iv=(ImageView)convertView.findViewById(R.id.news_shoot_photo_iv);
            myHolder.news_shoot_title_tv=(TextView)convertView.findViewById(R.id.news_shoot_title_tv);
            myHolder.news_shoot_time_tv=(TextView)convertView.findViewById(R.id.news_shoot_time_tv);
            }
            // The holder is stored on the view so recycled rows skip the findViewById lookups.
            convertView.setTag(myHolder);
        } else {
            myHolder = (ViewHolder) convertView.getTag();
        }

        
	  //新闻列表
    if(isShoot != 1){
    	final HOME_DATAS item = items.get(position); 
	    // For news rows, pos is the index into items.
	    MyClickListener listener= new MyClickListener(myHolder, position, item.getNewsInfoID());//监听 新闻
	    
	    myHolder.news_list_item_title_tv.setText(item.getTitle());
		myHolder.news_list_item_content_tv.setText(item.getJianjie());
		String photoStr=item.getPhoto();
		// The placeholder image is set explicitly, so a recycled row never keeps the previous
		// row's photo.
		if(!StringUtils.isEmpty(photoStr)){
			ImageLoader.getInstance().displayImage(item.getPhoto(), myHolder.news_list_item_iv, options_low);
		}else{
			myHolder.news_list_item_iv.setImageResource(R.drawable.default_image);
		}
		// 每第5条新闻下显示一条广告
		if (guanggao != null && guanggao.size() > 0) {
			
			int gglen=guanggao.size();
			// One ad follows every fifth news row, and ad k goes with row 5k-1.
			int ggpost=(position+1)/5;
			
			// ggpost <= gglen keeps ggpost-1 inside the ad list.
			if((position+1)%5==0 && ggpost <= gglen){
				myHolder.news_list_item_guanggao_iv.setVisibility(View.VISIBLE);
				
				// Example: position 9 gives ggpost 2 and reads guanggao index 1. With only one ad,
				// position 9 fails ggpost <= gglen and takes the GONE branch instead.
				String photoGGStr=guanggao.get((ggpost-1)).getPhoto();
				if(!StringUtils.isEmpty(photoGGStr)){
					ImageLoader.getInstance().displayImage(guanggao.get((ggpost-1)).getPhoto(), myHolder.news_list_item_guanggao_iv, options_low);
				}else{
					myHolder.news_list_item_guanggao_iv.setImageResource(R.drawable.default_image);
				}
				// This listener gets ggpost-1 as its pos, an index into guanggao rather than
				// items, which matches the ad case in onClick.
				MyClickListener listener_gg= new MyClickListener(myHolder, (ggpost-1), item.getNewsInfoID());//监听 新闻广告
				myHolder.news_list_item_guanggao_iv.setOnClickListener(listener_gg);
			}else{
				// Hiding the ad on every other row is needed because a recycled row may have shown
				// an ad before.
				myHolder.news_list_item_guanggao_iv.setVisibility(View.GONE);
			}
		}
	    // The whole news row is clickable, while the ad image has its own listener.
	    myHolder.news_list_item_ly.setOnClickListener(listener);//新闻
	
		
	}else{
		final HOME_DATAS item = items.get(position);
		
		MyClickListener listener= new MyClickListener(myHolder, position, item.getNewsInfoID());//监听 通告
	
	    myHolder.news_shoot_title_tv.setText(item.getTitle());
	    String dateStr=item.getCreateDate();
		
		// The stored text must match "yyyy-MM-dd HH:mm:ss". The time part is dropped and " 发布" is
		// appended to the remaining day. If parsing fails, the stack trace is printed and the time
		// text is left as it was.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = sdf.parse(dateStr);
			String nowDayStr = sdf2.format(date);
			
			myHolder.news_shoot_time_tv.setText(nowDayStr+" 发布");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		if(!StringUtils.isEmpty(item.getPhoto())){
			ImageLoader.getInstance().displayImage(item.getPhoto(), myHolder.news_shoot_photo_iv, options_low);
		}else{
			myHolder.news_shoot_photo_iv.setImageResource(R.drawable.default_image);
		}
		
		// Notice rows open details the same way news rows do.
		myHolder.news_shoot_ly.setOnClickListener(listener);	
	}

        return convertView;
    }
    
    /**
     * pos means an items index for row clicks and a guanggao index for ad clicks. onClick looks
     * the ID up again in those lists when the tap happens.
     */
    private class MyClickListener implements View.OnClickListener {
    	private int pos;
		private int newsID;
		private ViewHolder myHolder;

		public MyClickListener(ViewHolder myHolder, int pos, int newsID) {
			super();
			this.myHolder = myHolder;
			this.pos = pos;
			this.newsID = newsID;
		}

		@Override
		public void onClick(View v) {
			Intent newsDetails = null;
			int NewsInfoID=0;
			// Routing is by the id of the clicked view. News and notice rows open News_Details
			// with "NewsInfoID", the ad image opens WebViewShowClient with "NewsGuangGaoID", and
			// any other id does nothing.
			switch (v.getId()) {
			case R.id.news_list_item_ly://新闻
				newsDetails = new Intent(context,News_Details.class);
				NewsInfoID = items.get(pos).getNewsInfoID();
			    newsDetails.putExtra("NewsInfoID", NewsInfoID);
			    context.startActivity(newsDetails);
			    break;
			case R.id.news_shoot_ly://通告
				newsDetails = new Intent(context,News_Details.class);
				NewsInfoID = items.get(pos).getNewsInfoID();
			    newsDetails.putExtra("NewsInfoID", NewsInfoID);
			    context.startActivity(newsDetails);
			    break;
			case R.id.news_list_item_guanggao_iv://广告
			    newsDetails = new Intent(context,WebViewShowClient.class);
				// Here pos is the ad index ggpost-1 chosen in getView.
				int NewsGuangGaoID = guanggao.get(pos).getNewsInfoID();
			    newsDetails.putExtra("NewsGuangGaoID", NewsGuangGaoID);
			    context.startActivity(newsDetails);
				break;
			}
		}
	}
    
    /**
     * Holds the fields for both layouts. Only the set matching the layout that was inflated is
     * filled; the other set stays null.
     */
    private static class ViewHolder {//新闻列表
    	LinearLayout news_list_item_ly;
    	RelativeLayout news_list_item_rl;
    	ImageView news_list_item_iv,news_list_item_guanggao_iv;
    	TextView news_list_item_title_tv,news_list_item_content_tv;
    	
    	RelativeLayout news_shoot_ly;//通告
        ImageView news_shoot_photo_iv;
        TextView news_shoot_title_tv,news_shoot_time_tv;
    }
}
