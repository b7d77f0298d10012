/*
 * Builds the account screen and handles its actions. onCreateView inflates the layout, reads the
 * stored "isNeiBu" flag once to decide what the status row does, and routes the remaining rows to
 * onClick. onResume refills the name, formatted phone and round avatar from SharePreferenceUtil
 * each time the fragment comes back. onClick dispatches by view id to start activities, to swap
 * the host MainAct's two radio groups, or to log out by blanking stored user values and deleting
 * local personal_detail data. SharePreferenceUtil.init runs in onCreateView, and every later read
 * here relies on that having happened.
 */
package cn.qualevik.newjx.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualevik.newjx.R;
import cn.qualevik.newjx.act.MainAct;
import cn.qualevik.newjx.act.MyAdviseAct;
import cn.qualevik.newjx.act.MyFaBuAct;
import cn.qualevik.newjx.act.PersonalDetialAct;
import cn.qualevik.newjx.act.RetrievePasswordActivity;
import cn.qualevik.newjx.bean.personal_detail;
import cn.qualevik.newjx.ui.CicleImageView;
import cn.qualevik.newjx.ui.CircleBitmapDisplayer;
import cn.qualevik.newjx.util.DBHelper;
import cn.qualevik.newjx.util.SharePreferenceUtil;
import cn.qualevik.newjx.util.StringUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 我的fragment
 *
 */
public class MyFragment extends Fragment implements View.OnClickListener {
    private ImageView iv_user_icon;
    private RelativeLayout iv_to_my_fabu;
    private RelativeLayout iv_personal;
    private TextView tv_change_status;
    private ImageView iv_change_status;
    private RelativeLayout iv_to_change_status;
    private RelativeLayout change_psw;
    /**
     * True only when the stored "isNeiBu" value is exactly "1". It is read once per view creation,
     * so a change to the stored value takes effect only when the view is rebuilt.
     */
    private boolean isneibu;
    private TextView tv_name;
    private TextView tv_phone;
    /**
     * Host activity cast to MainAct inside onClick just before use, so this fragment must be
     * attached to a MainAct when those branches run.
     */
    private MainAct activity;
    private RelativeLayout login_out;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View mRootView = inflater.inflate(R.layout.fragment_me, null);
            iv_user_icon = (ImageView) mRootView.findViewById(R.id.iv_user_icon);
            iv_personal = (RelativeLayout) mRootView.findViewById(R.id.iv_to_personal_activity);
            tv_change_status = (TextView) mRootView.findViewById(R.id.tv_change_status);
            iv_change_status = (ImageView) mRootView.findViewById(R.id.iv_change_status);
            iv_to_change_status = (RelativeLayout) mRootView.findViewById(R.id.iv_to_change_status);
            iv_to_my_fabu = (RelativeLayout) mRootView.findViewById(R.id.iv_to_my_fabu);
            change_psw = (RelativeLayout) mRootView.findViewById(R.id.rl_change_psw);
            tv_name = (TextView) mRootView.findViewById(R.id.tv_user_name);
            tv_phone = (TextView) mRootView.findViewById(R.id.tv_user_phone);
            login_out = (RelativeLayout) mRootView.findViewById(R.id.rl_user_out);
            // Must come before the getString calls here and in onResume, which read through the
            // same utility.
            SharePreferenceUtil.init(getActivity());
            // Calling equals on the literal keeps a missing or null value from throwing and treats
            // it as false.
            isneibu = "1".equals(SharePreferenceUtil.getString("isNeiBu"));
            // For internal users the row goes through this.onClick to the iv_to_change_status
            // case; other users get a new icon, a new label and an anonymous listener that opens
            // MyAdviseAct, so that switch case never runs for them.
            if (isneibu) {
                iv_to_change_status.setOnClickListener(this);
            } else {
                iv_change_status.setImageResource(R.drawable.my_advise);
                tv_change_status.setText("平台建议");
                iv_to_change_status.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), MyAdviseAct.class);
                        startActivity(intent);
                    }
                });
            }
            // These four rows share one listener and are told apart by view id in onClick.
            iv_to_my_fabu.setOnClickListener(this);
            iv_personal.setOnClickListener(this);
            login_out.setOnClickListener(this);
            change_psw.setOnClickListener(this);

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        String username = SharePreferenceUtil.getString("userName");
        String userPhone = SharePreferenceUtil.getString("userPhone");
        tv_name.setText(username);
        tv_phone.setText(StringUtils.setPhoneFromat(userPhone));
        String photourl = SharePreferenceUtil.getString("photo");
        // Shows home_image while loading and on failure, caches in memory and on disk, draws
        // through CircleBitmapDisplayer, and decodes as RGB_565, which uses 2 bytes per pixel
        // instead of 4 for ARGB_8888.
        DisplayImageOptions usericonoptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.home_image)
                .showImageOnFail(R.drawable.home_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer())
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(getActivity());
        // ImageLoader has to be initialised before displayImage is called, and it is given the
        // default configuration here.
        imageLoader.init(configuration);
        // A null or empty photo URL falls back to the bundled user_icon, rounded with
        // getRoundBitmap, so both paths show a circular image.
        if (!TextUtils.isEmpty(photourl)) {
            imageLoader.displayImage(photourl, iv_user_icon, usericonoptions);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.user_icon);
            Bitmap bm =CicleImageView.getRoundBitmap(bitmap);
            iv_user_icon.setImageBitmap(bm);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case matches one row id registered in onCreateView.
        switch (v.getId()) {
            case R.id.iv_to_my_fabu:
                //到我的发布
                Intent fabuIntent = new Intent(getActivity(), MyFaBuAct.class);
                startActivity(fabuIntent);
                break;
            // Toggles between the two radio groups of the host. Example: when "isChanged" is
            // false, mRadioGroup_waibu is shown, its home button is checked, and true is stored;
            // the next tap shows mRadioGroup again and stores false. switchFragment(0) runs first
            // in both directions.
            case R.id.iv_to_change_status:
                activity = (MainAct) getActivity();
                activity.switchFragment(0);
                //切换外部内部的时候切换标志
                if (!SharePreferenceUtil.getBoolean("isChanged")) {
                    activity.mRadioGroup_waibu.setVisibility(View.VISIBLE);
                    activity.mRadioGroup.setVisibility(View.GONE);
                    activity.mRadioGroup_waibu.check(R.id.rb_content_fragment_home_waibu);
                    SharePreferenceUtil.putBoolean("isChanged", true);
                } else {
                    activity.mRadioGroup.setVisibility(View.VISIBLE);
                    activity.mRadioGroup_waibu.setVisibility(View.GONE);
                    activity.mRadioGroup.check(R.id.rb_content_fragment_home);
                    SharePreferenceUtil.putBoolean("isChanged", false);
                }
                break;
            case R.id.iv_to_personal_activity:
                Intent intent = new Intent(getActivity(), PersonalDetialAct.class);
                startActivity(intent);
                break;
            case R.id.rl_change_psw:
                // 修改密码按钮
                Intent changepswintent = new Intent(getActivity(), RetrievePasswordActivity.class);
                // RetrievePasswordActivity receives "2" under "changepsw", and the meaning of that
                // value is handled there.
                changepswintent.putExtra("changepsw","2");
                startActivity(changepswintent);
                break;
            // Logout blanks each stored user value, sets "isNeiBu" to "0" so the next onCreateView
            // treats the user as non-internal, and resets "isChanged" to false.
            case R.id.rl_user_out:

                SharePreferenceUtil.putString("userID", "");
                SharePreferenceUtil.putString("userName", "");
                SharePreferenceUtil.putString("isNeiBu", "0");
                SharePreferenceUtil.putString("userPhone", "");
                SharePreferenceUtil.putString("sex", "");
                SharePreferenceUtil.putString("birthday", "");
                SharePreferenceUtil.putString("company", "");
                SharePreferenceUtil.putString("address", "");
                SharePreferenceUtil.putString("photo", "");
                SharePreferenceUtil.putBoolean("isChanged", false);

                // DBHelper.init comes before getUtils. A DbException from the delete is only
                // printed, so logout still goes on to reset the host UI.
                DBHelper.init(getActivity());
                DbUtils dbUtils = DBHelper.getUtils();
                try {
                    dbUtils.delete(new personal_detail());
                } catch (DbException e) {
                    e.printStackTrace();
                }

                // The host activity is not finished. It is left showing mRadioGroup_waibu with its
                // home button checked and fragment 0 selected.
                activity = (MainAct) getActivity();
                activity.mRadioGroup.setVisibility(View.GONE);
                activity.mRadioGroup_waibu.setVisibility(View.VISIBLE);
                activity.mRadioGroup_waibu.check(R.id.rb_content_fragment_home_waibu);
                activity.switchFragment(0);
                break;
        }
    }
}
