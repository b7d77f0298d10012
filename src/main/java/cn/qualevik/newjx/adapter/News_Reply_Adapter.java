/*
 * Shows reply comments on a news item as list rows, each with the user name, a relative time, the
 * reply text and a round head photo. getView reuses recycled rows through a holder stored in the
 * view tag. It fills every field on each call, falling back to a default icon when there is no
 * photo and blank text when there is no date. Times are turned into friendly text by
 * StringUtils.friendly_time, and head images are loaded through ImageLoader using options_head.
 */
package cn.qualevik.newjx.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualevik.newjx.R;
import cn.qualevik.newjx.bean.NEWSREPLY_BEAN;
import cn.qualevik.newjx.util.StringUtils;
import cn.qualevik.newjx.view.CircularImage;
import cn.qualevik.newjx.view.ToastFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class News_Reply_Adapter extends BaseAdapter {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Options used for head image loads; set them through setOptions_head before the list is
	 * shown.
	 */
	DisplayImageOptions options_head=null;
    private Context context;
    private LayoutInflater inflater;
    private List<NEWSREPLY_BEAN> items;
    private Handler handler;
    
    
    public DisplayImageOptions getOptions_head() {
		return options_head;
	}
	public void setOptions_head(DisplayImageOptions options_head) {
		this.options_head = options_head;
	}
	/**
	 * The handler is only stored. items must be non-null, because getCount reads its size.
	 */
	public News_Reply_Adapter(Context context, Handler handler, List<NEWSREPLY_BEAN> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.handler = handler;
    }
    

    public List<NEWSREPLY_BEAN> getItems() {
        return items;
    }

    public void setItems(List<NEWSREPLY_BEAN> items) {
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
           
            convertView = inflater.inflate(R.layout.news_comment_list_item, parent,false);
            myHolder.news_comment_ly=(LinearLayout)convertView.findViewById(R.id.news_comment_ly);
            myHolder.news_comment_head_icon=(CircularImage)convertView.findViewById(R.id.news_comment_head_icon);
            myHolder.news_comment_tv_name=(TextView)convertView.findViewById(R.id.news_comment_tv_name);
            myHolder.news_comment_tv_times=(TextView)convertView.findViewById(R.id.news_comment_tv_times);
            myHolder.news_comment_tv_content=(TextView)convertView.findViewById(R.id.news_comment_tv_content);
           
            // Storing the holder lets recycled rows skip the view lookups.
            convertView.setTag(myHolder);
        } else {
            myHolder = (ViewHolder) convertView.getTag();
        }

        
	    final NEWSREPLY_BEAN item = items.get(position); 
	    
	    myHolder.news_comment_tv_name.setText(item.getUserName());
	    String dateStr=item.getCreateDate();
	    // An empty date clears the time text, so a recycled row never shows the previous
	    // commenter's time.
	    if(!StringUtils.isEmpty(dateStr)){	
			String friendDateStr=StringUtils.friendly_time(dateStr);
			myHolder.news_comment_tv_times.setText(friendDateStr);
		}else{
			myHolder.news_comment_tv_times.setText(null);
		}
	    myHolder.news_comment_tv_content.setText(item.getReplyRemark());
	    String headStr=item.getPhoto();
	    // Without a photo URL, the default icon replaces whatever head image a recycled row last
	    // showed.
	    if(!StringUtils.isEmpty(headStr)){
	    	ImageLoader.getInstance().displayImage(headStr, myHolder.news_comment_head_icon, options_head);
		}else{
			myHolder.news_comment_head_icon.setImageResource(R.drawable.d_mine_top_icon);
		}

        return convertView;
    }
    
    /**
     * On a tap of a view with id news_comment_ly, this shows a toast with the news ID passed in at
     * construction. Taps on any other view do nothing.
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
		
			switch (v.getId()) {
			case R.id.news_comment_ly://新闻

				ToastFactory.getToast(context, "点击的新闻ID："+newsID).show();
			    break;
			
			}
		}
	}
    
    /**
     * Caches one comment row's views so getView can fill them without searching again.
     */
    private static class ViewHolder {
    	LinearLayout news_comment_ly;
    	CircularImage news_comment_head_icon;
    	TextView news_comment_tv_name,news_comment_tv_times,news_comment_tv_content;
    	
    }
}
