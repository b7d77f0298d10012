/*
 * Shows the meeting detail layout; the launching intent can pass a NewsInfoID string extra.
 */
package cn.qualevik.newjx.act;

import android.app.Activity;
import android.os.Bundle;

import cn.qualevik.newjx.R;

public class MeetingDetailAct extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String newsInfoID = getIntent().getStringExtra("NewsInfoID");
		setContentView(R.layout.activity_meeting_detail);
	}

}
