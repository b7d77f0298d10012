/*
 * Binds each BaoLiao to a row built from baoliao_list_item, reusing recycled rows through a
 * ViewHolder kept in the view's tag. Because rows are recycled, getView resets every part it
 * touches on each call: avatar, time, six image slots and reply lines. items is the caller's list
 * held by reference, so the caller changes it and then calls notifyDataSetChanged.
 */
package cn.qualevik.newjx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualevik.newjx.R;
import cn.qualevik.newjx.bean.BaoLiao;
import cn.qualevik.newjx.bean.ConmentDetail;
import cn.qualevik.newjx.util.StringUtils;
import cn.qualevik.newjx.view.CircularImage;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 爆料、交流列表：发布人及头像、时间、内容、图片、点赞和评论数、评论
 */
public class BaoLiao_Adapter extends BaseAdapter {
	private DisplayImageOptions options;
	private LayoutInflater inflater;
	private List<BaoLiao> items;

	/**
	 * The same options are used for both the avatar and the post images.
	 */
	public BaoLiao_Adapter(Context context, List<BaoLiao> items, DisplayImageOptions options) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.options = options;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an item when the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up once per inflated row; recycled rows get them back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.baoliao_list_item, parent, false);
			holder = new ViewHolder();
			holder.head = (CircularImage) convertView.findViewById(R.id.baoliao_head_iv);
			holder.name = (TextView) convertView.findViewById(R.id.baoliao_name_tv);
			holder.time = (TextView) convertView.findViewById(R.id.baoliao_time_tv);
			holder.content = (TextView) convertView.findViewById(R.id.baoliao_content_tv);
			holder.imgs = (LinearLayout) convertView.findViewById(R.id.baoliao_img_ly);
			holder.count = (TextView) convertView.findViewById(R.id.baoliao_count_tv);
			holder.replies = (LinearLayout) convertView.findViewById(R.id.baoliao_reply_ly);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BaoLiao item = items.get(position);
		// An empty photo shows the default avatar, so a recycled row never keeps another user's
		// picture.
		if (!StringUtils.isEmpty(item.getPhoto())) {
			ImageLoader.getInstance().displayImage(item.getPhoto(), holder.head, options);
		} else {
			holder.head.setImageResource(R.drawable.d_mine_top_icon);
		}
		holder.name.setText(item.getUserName());
		// Passing null clears the time when the date is empty, so a recycled row does not show the
		// previous post's time.
		holder.time.setText(StringUtils.isEmpty(item.getCreateDate()) ? null : StringUtils.friendly_time(item.getCreateDate()));
		holder.content.setText(item.getContent());
		// Slot i shows the (i+1)th image field; the layout must hold at least six ImageView
		// children in order, since getChildAt is cast and used directly.
		String[] imgs = { item.getImg1(), item.getImg2(), item.getImg3(), item.getImg4(), item.getImg5(), item.getImg6() };
		for (int i = 0; i < imgs.length; i++) {
			ImageView img = (ImageView) holder.imgs.getChildAt(i);
			// Every slot's visibility is set on each bind, so a post with two images hides slots 3
			// to 6 left over from a recycled row.
			img.setVisibility(StringUtils.isEmpty(imgs[i]) ? View.GONE : View.VISIBLE);
			if (!StringUtils.isEmpty(imgs[i])) {
				ImageLoader.getInstance().displayImage(imgs[i], img, options);
			}
		}
		holder.count.setText("赞 " + item.getDianzanAmount() + "    评论 " + item.getReplyAmount());
		// Reply lines are rebuilt from scratch on each bind because the row may still hold another
		// post's replies.
		holder.replies.removeAllViews();
		if (item.getDetail() != null) {
			for (ConmentDetail reply : item.getDetail()) {
				TextView tv = new TextView(convertView.getContext());
				tv.setText(reply.getUserName() + "：" + reply.getReplyRemark());
				tv.setPadding(8, 4, 8, 4);
				holder.replies.addView(tv);
			}
		}
		return convertView;
	}

	private static class ViewHolder {
		CircularImage head;
		TextView name, time, content, count;
		LinearLayout imgs, replies;
	}
}
