/*
 * An Android screen for editing the signed-in user's profile. Fields are filled from values cached
 * in shared preferences. Sex is picked in a dialog, birthday in a date picker, and the avatar by
 * camera or gallery through a bottom popup. On save, the form is copied into fields and a
 * background thread runs. That thread either uploads the picked image first and hands its URL to a
 * local handler, or sends the edit request straight away with the cached photo URL. Request
 * threads put the raw reply in doRequest and signal myhandler with 502 or 501. On the main thread,
 * myhandler parses the reply, caches the returned profile in preferences and the database, and
 * closes the screen.
 */
package cn.qualevik.newjx.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualevik.newjx.R;
import cn.qualevik.newjx.bean.PersonResult;
import cn.qualevik.newjx.bean.Result;
import cn.qualevik.newjx.bean.ResultPic;
import cn.qualevik.newjx.bean.personal_detail;
import cn.qualevik.newjx.bean.picResult;
import cn.qualevik.newjx.ui.CicleImageView;
import cn.qualevik.newjx.ui.CircleBitmapDisplayer;
import cn.qualevik.newjx.util.DBHelper;
import cn.qualevik.newjx.util.NetUtils;
import cn.qualevik.newjx.util.SharePreferenceUtil;
import cn.qualevik.newjx.util.UpLoadPicture;
import cn.qualevik.newjx.util.Util;
import cn.qualevik.newjx.util.picture.FileUtils;
import cn.qualevik.newjx.util.picture.ImageItem;
import cn.qualevik.newjx.view.MyProgressDialog;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class PersonalDetialAct extends Activity implements  OnClickListener{

	private personal_detail personal_detail;
	 @ViewInject(R.id.tv_user_sex)
	 TextView usersex;
	 @ViewInject(R.id.tv_user_save)
	 TextView usersave;
	 @ViewInject(R.id.iv_user_back)
	 ImageView userback;
	 @ViewInject(R.id.tv_user_birthday)
	 TextView userbirthday;
	 @ViewInject(R.id.tv_user_name)
	 EditText username;
	 @ViewInject(R.id.tv_user_address)
	 EditText useraddress;
	 @ViewInject(R.id.tv_user_company)
	 EditText usercompany;
	 @ViewInject(R.id.tv_user_phone)
	 TextView userphone;
	 private RequestQueue requestqueue;
	 @ViewInject(R.id.iv_user_detial_icon)
	 ImageView usericon;
	 @ViewInject(R.id.rl_user_sex)
	 RelativeLayout rl_sex;
	    private PopupWindow pop;  
	 	private LinearLayout ll_popup;
	 	/**
	 	 * Snapshot of the form taken by getDataFromAct when save is tapped; the request builders
	 	 * read these fields rather than the views, so they must be filled before any request JSON
	 	 * is built.
	 	 */
	 	private String userid;
	 	private String name;
	 	private String address;
	 	private String birthday;
	 	private String company;
	 	private String phone;
	 	private String sex;
	 	private MyProgressDialog mProgressDialog;
		private View parentView;
		private ArrayList<ImageItem> tempSelectBitmap;
	 	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			PushAgent.getInstance(PersonalDetialAct.this).onAppStart();
			parentView=getLayoutInflater().inflate(R.layout.activity_personal_detial,null);
			setContentView(R.layout.activity_personal_detial);
			// Injection must follow setContentView so the annotated fields resolve to views in
			// this layout, and must precede initdata and Init, which use those fields.
			ViewUtils.inject(this);
			DBHelper.init(this);
			 requestqueue = Util.getRequestqueue(getApplicationContext());
			initdata();
			 Init();
			 // Created last; only the save path shows it, and myhandler dismisses it on either
			 // result code.
			 mProgressDialog=new MyProgressDialog(PersonalDetialAct.this,"请稍后...");
		}
		 
	/**按不同方式选择图片设置 */  
	 public void Init() {

		 pop = new PopupWindow(PersonalDetialAct.this);
		  
		 View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
	     ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

	     pop.setWidth(LayoutParams.MATCH_PARENT);
	     pop.setHeight(LayoutParams.WRAP_CONTENT);
	     // A PopupWindow needs a background drawable for touches outside it to dismiss it together
	     // with setOutsideTouchable.
	     pop.setBackgroundDrawable(new BitmapDrawable());
	     pop.setFocusable(true);
	     pop.setOutsideTouchable(true);
	     pop.setContentView(view);

	     RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
	     Button bt1 = (Button) view
	    .findViewById(R.id.item_popupwindows_camera);
	     Button bt2 = (Button) view
	    .findViewById(R.id.item_popupwindows_Photo);
	     Button bt3 = (Button) view
	    .findViewById(R.id.item_popupwindows_cancel);
	     // Tapping the area around the buttons acts like cancel.
	     parent.setOnClickListener(new OnClickListener() {
	  
	    public void onClick(View v) {
	   pop.dismiss();
	   ll_popup.clearAnimation();
	    }
	     });
	     bt1.setOnClickListener(new OnClickListener() {
	  
	    public void onClick(View v) {
	   // No output URI is given, so the camera returns only a small bitmap in the "data" extra,
	   // which onActivityResult reads.
	   Intent takephoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
	   PersonalDetialAct.this.startActivityForResult(takephoto, CAPTURE_CODE);  

	    pop.dismiss();
	    ll_popup.clearAnimation();
	    }
	     });
	     bt2.setOnClickListener(new OnClickListener() {
	  
	    public void onClick(View v) {
	     // The gallery returns a content URI in data.getData(), handled by the IMAGE_CODE branch.
	     Intent album = new Intent(Intent.ACTION_GET_CONTENT);  
	     album.setType("image/*");  
	     PersonalDetialAct.this.startActivityForResult(album, IMAGE_CODE);
	   
	   pop.dismiss();
	   ll_popup.clearAnimation();
	    }
	     });
	     bt3.setOnClickListener(new OnClickListener() {
	  
	    public void onClick(View v) {
	   pop.dismiss();
	   ll_popup.clearAnimation();
	    }
	     });
	 }
	 	/**
	 	 * Request codes that let onActivityResult tell a camera result from a gallery result.
	 	 */
	 	private int CAPTURE_CODE=1;
	 	private int IMAGE_CODE=2;
	 	/**
	 	 * Holds the chosen avatar; save treats an empty thumbnail path as no new picture and a set
	 	 * path as a file to upload first.
	 	 */
	 	ImageItem takePhoto=new ImageItem();
	@Override
	     protected void onActivityResult(final int requestCode, int resultCode, Intent data) {  
	         ContentResolver resolver = this.getContentResolver();  
	         // A cancelled pick leaves takePhoto as it was, so an earlier choice is still uploaded
	         // on save.
	         if(resultCode != RESULT_OK)   //返回码不可用时直接返回  
	         {  
	             return ;  
	         }  
	         if(requestCode == IMAGE_CODE)  //判断请求码是否为IMAGE_CODE,如果是则说明是从相册来的,否则不是  
	         {  
	             Uri originalUri = data.getData();  //这里获得的是相片的原始位置  
	                 
	             if(originalUri != null)  
	             {  
	                 try {  
	                     // The full-size image is decoded; a rounded copy is shown, but the
	                     // unrounded original is what gets saved and later uploaded.
	                     Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);  //把相片转为Bitmap  
	                     Bitmap bm = CicleImageView.getRoundBitmap(bitmap);
	                     usericon.setImageBitmap(bm);
	                     // The name is the current time in milliseconds, e.g. 1234567890123 gives
	                     // .../Photo_LJ/1234567890123.jpeg below.
	                     String fileName=String.valueOf(System.currentTimeMillis());
	                     FileUtils.saveBitmap(bitmap, fileName);
	                     // This must match where FileUtils.saveBitmap writes.
	                     String PICPATH=Environment.getExternalStorageDirectory()+"/Photo_LJ/"+fileName+".jpeg";
	                     takePhoto.setBitmap(bitmap);
	                     takePhoto.setThumbnailPath(PICPATH);
	                 } catch (FileNotFoundException e) {  
	                     e.printStackTrace();  
	                 } catch (IOException e) {  
	                     e.printStackTrace();  
	                 }  
	                     
	             }  
	         }  
	         else if (requestCode == CAPTURE_CODE) {//如果是调用相机拍照时  
	             if (resultCode != Activity.RESULT_OK) {  
	                 return;  
	             }  
	             Bundle bundle = data.getExtras();  
	             //获取相机返回的数据，并转换为图片格式  
	             if(bundle!=null){               
	                 // The camera's bitmap arrives under the "data" key of the extras.
	                 Bitmap bitmap = (Bitmap) bundle.get("data");  
	                 Bitmap bm = CicleImageView.getRoundBitmap(bitmap);
	                 usericon.setImageBitmap(bm);
	                 String fileName=String.valueOf(System.currentTimeMillis());
	                 // Unlike the gallery branch, the rounded bitmap is saved here, so the
	                 // uploaded file is the rounded one.
	                 FileUtils.saveBitmap(bm, fileName);
	                 String PICPATH=Environment.getExternalStorageDirectory()+"/Photo_LJ/"+fileName+".jpeg";
	                 takePhoto.setBitmap(bm);
	                 takePhoto.setThumbnailPath(PICPATH);
	             }  
	         }  
	         }  
	/**
	 * 初始化个人中心的ui数据
	 */
	private void initdata(){
		// URL written under "photo" by myhandler after a successful save; when empty, a bundled
		// icon is rounded and shown instead.
		String photourl = SharePreferenceUtil.getString("photo");
		DisplayImageOptions usericonoptions= new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_image)
		.showImageOnFail(R.drawable.default_image)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.displayer(new CircleBitmapDisplayer())
		.bitmapConfig(Config.ARGB_8888)
		.build();
		ImageLoader imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
		imageLoader.init(configuration);
		if(!TextUtils.isEmpty(photourl)){
			imageLoader.displayImage(photourl, usericon, usericonoptions);
		}else{
			Bitmap bitmap=BitmapFactory.decodeResource(getResources(),R.drawable.user_icon);
			Bitmap bm = CicleImageView.getRoundBitmap(bitmap);
			usericon.setImageBitmap(bm);
		}
		
			
		// These keys are the ones myhandler rewrites from the server reply, so a successful save
		// refreshes what this screen shows next time.
		username.setText(SharePreferenceUtil.getString("userName"));
		useraddress.setText(SharePreferenceUtil.getString("address"));
		userbirthday.setText(SharePreferenceUtil.getString("birthday"));
		userphone.setText(SharePreferenceUtil.getString("userPhone"));
		usersex.setText(SharePreferenceUtil.getString("sex"));
		usercompany.setText(SharePreferenceUtil.getString("company"));
		// Listeners are attached only after the views hold their cached values.
		initAddListener();
		
	}
	
	/**
	 * 添加监听事件
	 */
	private void initAddListener(){
		usersave.setOnClickListener(this);
		userback.setOnClickListener(this);
		usersex.setOnClickListener(this);
		usericon.setOnClickListener(this);
		rl_sex.setOnClickListener(this);
		rl_user_birthday.setOnClickListener(this);
	}
	 @ViewInject(R.id.rl_user_birthday)
	 RelativeLayout rl_user_birthday;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_user_back:
			finish();
			break;  
		case R.id.tv_user_save:
			// Must run before either request is built, since both read the snapshot fields.
			getDataFromAct();
			//提交用户详情信息（本地+网络）
			//1.先提交照片
			//2紧接着提交其他信息
			//图片为空不上传图片
				mProgressDialog.show();
				// Created on the main thread and receives what -1 carrying the upload result. It
				// stores the new photo URL under "userphoto" and then sends the profile edit
				// request that includes it.
				final Handler handler=new Handler(){
					@Override
					public void handleMessage(Message msg) {
						switch(msg.what){
						case -1:
							final picResult picResult =(picResult) msg.obj;
							final String photo= picResult.getSrc();
							SharePreferenceUtil.putString("userphoto", photo);
							final JSONObject json=new JSONObject();
							json.put("UserID", userid);
							json.put("action", "UserInfo_edit");
							json.put("UserName", name);
							json.put("Tel", phone);
							json.put("Sex", sex);
							json.put("Birthday", birthday);
							json.put("Province", address);
							json.put("CompanyName", company);
							json.put("Photo", photo);
							
							new Thread(new Runnable(){
				  				@Override
				  				public void run() {
				  					try {
				  						// doRequest is written on this worker thread and read by
				  						// myhandler only after 502 is posted.
				  						doRequest=new NetUtils().doRequest(json.toString());
				  						System.out.println("doRequest"+doRequest);
				  						myhandler.sendEmptyMessage(502);
				  					} catch (Exception e) {
				  						e.printStackTrace();
				  					}
				  				}	
				  			}).start();
							break;
						}
						super.handleMessage(msg);
					}
				};
				// Exactly one of these two blocks runs. With a picked image the upload goes first
				// and the edit request follows from handler. Without one, the edit request is sent
				// at once.
				if(!TextUtils.isEmpty(takePhoto.getThumbnailPath())){
					new Thread(new Runnable(){
		  				@Override
		  				public void run() {
		  					try {
		  						String uploadImg = UpLoadPicture.uploadImg(takePhoto.getThumbnailPath(), "");
		  						Gson gson=new Gson();
		  						// The reply is parsed into a ResultPic; a missing result throws
		  						// with the raw reply as message, which lands in the catch and
		  						// posts 501.
		  						picResult picResult =gson.fromJson(uploadImg,ResultPic.class).getResult();
		  						if(picResult==null){
		  							throw new Exception(uploadImg);
		  						}
		  						Message.obtain(handler, -1, picResult).sendToTarget();
		  					} catch (Exception e) {
		  						e.printStackTrace();
		  						myhandler.sendEmptyMessage(501);
		  					}
		  				}	
		  			}).start();
				}
				if(TextUtils.isEmpty(takePhoto.getThumbnailPath())){
					final JSONObject json=new JSONObject();
					json.put("UserID", userid);
					json.put("action", "UserInfo_edit");
					json.put("UserName", name);
					json.put("Tel", phone);
					json.put("Sex", sex);
					json.put("Birthday", birthday);
					json.put("Province", address);
					json.put("CompanyName", company);
					// No new picture, so the URL stored under "userphoto" by an earlier upload is
					// sent unchanged.
					json.put("Photo", SharePreferenceUtil.getString("userphoto"));
					
					new Thread(new Runnable(){
		  				@Override
		  				public void run() {
		  					try {
		  						doRequest=new NetUtils().doRequest(json.toString());
		  						System.out.println("doRequest"+doRequest);
		  						myhandler.sendEmptyMessage(502);
		  					} catch (Exception e) {
		  						e.printStackTrace();
		  						myhandler.sendEmptyMessage(501);
		  					}
		  				}	
		  			}).start();
				}
			
			break;
		case R.id.iv_user_detial_icon:
			//显示popwindow
					 ll_popup.startAnimation(AnimationUtils.loadAnimation(PersonalDetialAct.this, R.anim.activity_translate_in));
					    // Shown at the bottom of the screen, anchored on the separately inflated
					    // root view.
					    pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			break;
		//选择性别对话框 
		case R.id.rl_user_sex:
			createDialog(usersex);
			break;
		//选择生日  
		case R.id.rl_user_birthday:
			chooseDate(userbirthday);
			break;
		}
	}

	/**
	 * 接收服务端信息 （1.用户信息）
	 */
	String doRequest;
	/**
	 * Runs on the main thread and is the single place where save results reach the UI: 502 means a
	 * reply is in doRequest, 501 means the upload or request failed.
	 */
	Handler myhandler=new Handler(){
		@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
			case 502:
				if(mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
				// A raw text match on a zero status picks the error shape. Its message is shown
				// and the screen stays open for another try.
				if(doRequest.contains("\"status\":0")){
					Gson gson=new Gson();
					Result rs= gson.fromJson(doRequest,Result.class);
					Toast.makeText(PersonalDetialAct.this, rs.getMessage(), Toast.LENGTH_SHORT).show();
				}else{
					Gson gson=new Gson();
					PersonResult result= gson.fromJson(doRequest,PersonResult.class);
					// Status 1 caches each returned field under the keys initdata reads, then
					// stores the profile entity in the local database.
					if(result.getStatus()==1){
						//缓存用户基本信息
						SharePreferenceUtil.putString("userID", String.valueOf(result.getResult().getUserID()));
						SharePreferenceUtil.putString("userName", result.getResult().getUserName());
						SharePreferenceUtil.putString("isNeiBu", String.valueOf(result.getResult().getIsNeiBu()));
						SharePreferenceUtil.putString("userPhone", result.getResult().getPhone());
						SharePreferenceUtil.putString("sex", result.getResult().getSex());
						SharePreferenceUtil.putString("birthday", result.getResult().getBirthday());
						SharePreferenceUtil.putString("company", result.getResult().getCompanyName());
						SharePreferenceUtil.putString("address", result.getResult().getProvince());
						SharePreferenceUtil.putString("photo", result.getResult().getPhoto());
						//保存用户信息
							personal_detail personal_detail = result.getResult();
							// Re-initialised here before fetching the DbUtils used for
							// saveOrUpdate.
							DBHelper.init(PersonalDetialAct.this);
							DbUtils dbUtils = DBHelper.getUtils();
							try {
							// saveOrUpdate inserts the record or updates the existing row with the
							// same id.
							dbUtils.saveOrUpdate(personal_detail);
							} catch (DbException e) {
							e.printStackTrace();
							} finally{
								// Placed in finally so the message shows and the screen closes
								// even if the database write fails.
								Toast.makeText(PersonalDetialAct.this, result.getMessage(), Toast.LENGTH_SHORT).show();
								PersonalDetialAct.this.finish();
							}
					}
					if(result.getStatus()==0){
						Toast.makeText(PersonalDetialAct.this, result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			// A failed upload or profile request: the dialog closes and the user is told.
			case 501:
				if(mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
				Toast.makeText(PersonalDetialAct.this, "网络请求错误", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	/**
	 * 获取数据
	 */
	private void  getDataFromAct(){
		// The user id comes from preferences, not the form, so the request edits the account
		// cached at sign-in.
		userid = SharePreferenceUtil.getString("userID");
		name = username.getText().toString().trim();		
		address = useraddress.getText().toString().trim();		
		birthday = userbirthday.getText().toString().trim();
		company = usercompany.getText().toString().trim();
		phone = userphone.getText().toString().trim();
		sex = usersex.getText().toString().trim();
	}
	
	/**
	 * 选择日期
	 */
	private void chooseDate(final TextView tv){
		// Month index 7 is zero-based, so the picker opens on the eighth month. The chosen date is
		// written into tv as text, and getDataFromAct reads it back as the birthday string.
		DatePickerDialog  datePicker=new DatePickerDialog(PersonalDetialAct.this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// monthOfYear is zero-based, hence +1. Parts are not zero-padded.
				String data = new StringBuilder(String.valueOf(year)).append("-").append(monthOfYear+1).append("-").append(dayOfMonth).toString();
				tv.setText(data);
			}
		}, 2013, 7, 20);
		datePicker.show();
	}
	/**
	 * Shows the layout's two options in a plain dialog; either tap writes its fixed label into tv
	 * and dismisses, and that label is sent as the Sex value on save.
	 */
	private void createDialog(final TextView tv){
		View view = getLayoutInflater().inflate(R.layout.sex_choise,null);
		final AlertDialog dialog=new AlertDialog.Builder(PersonalDetialAct.this).setView(view).create();
		TextView man = (TextView)view.findViewById(R.id.tv_man);
		TextView woman = (TextView)view.findViewById(R.id.tv_woman);
		man.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv.setText("男");
				dialog.dismiss();
			}
		});
		woman.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv.setText("女");
				dialog.dismiss();
			}
		});
			dialog.show();
	}
	
}
