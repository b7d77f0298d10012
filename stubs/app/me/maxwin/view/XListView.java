// Stand-in for XListView (not served by any reachable registry): a ListView with a refresh header
// and a load-more footer that a user taps instead of pulling.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private final TextView header;
	private final TextView footer;
	private boolean refreshing, loading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = bar(context, "刷新");
		footer = bar(context, "查看更多");
		header.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!refreshing && listener != null) {
					refreshing = true;
					header.setText("正在刷新...");
					listener.onRefresh();
				}
			}
		});
		footer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!loading && listener != null) {
					loading = true;
					footer.setText("正在加载...");
					listener.onLoadMore();
				}
			}
		});
		// The refresh bar is added at full height with its text showing, where the library's
		// header starts collapsed to zero height until the list is pulled down.
		addHeaderView(header);
		addFooterView(footer);
		footer.setVisibility(View.GONE);
	}

	private static TextView bar(Context context, String text) {
		TextView bar = new TextView(context);
		bar.setText(text);
		bar.setGravity(Gravity.CENTER);
		bar.setPadding(0, 24, 0, 24);
		bar.setTextColor(0xFF757575);
		return bar;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		header.setText("刷新");
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}
}
