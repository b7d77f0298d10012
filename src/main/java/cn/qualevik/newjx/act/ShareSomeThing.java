/*
 * Shows the activity_share_things layout and nothing else, with no listeners or logic.
 */
package cn.qualevik.newjx.act;

import android.app.Activity;
import android.os.Bundle;

import cn.qualevik.newjx.R;

public class ShareSomeThing extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_things);
	}
}
