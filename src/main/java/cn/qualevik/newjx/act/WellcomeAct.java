/*
 * Shows a full-screen splash image that fades from 30% to full opacity over 1800 ms, then opens
 * MainAct and closes itself. The push agent is started before any window setup. The animation
 * listener runs once the fade is underway: at its start it sets the splash background, and at its
 * end it switches screens.
 */
package cn.qualevik.newjx.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.qualevik.newjx.R;

import com.lidroid.xutils.ViewUtils;
import com.umeng.message.PushAgent;

public class WellcomeAct extends Activity {
	private final int SPLASH_DISPLAY_LENGTH = 2000; // 设置欢迎界面停留时间  
    private ImageView iv_splash;  
    
    /** Called when the activity is first created. */  
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        
        
		// The title bar must be removed and the window made full-screen before setContentView,
		// because Android rejects window feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_wellcome);
		
        ViewUtils.inject(this);
        
        // iv_splash is assigned here because the listener reads it later, when the animation
        // starts.
        iv_splash = (ImageView) findViewById(R.id.wellcome_iv);
    
        // 设置闪屏动画效果是渐变的，即从部分透明变化到完全不透明  
        AlphaAnimation anima = new AlphaAnimation(0.3f, 1.0f);  
        // 设置闪屏动画持续时间  
        anima.setDuration(1800);  
  
        // 给闪屏界面的ImageView添加Android动画  
     	iv_splash.startAnimation(anima);  
  
        // 添加Android动画的监听器  
     	anima.setAnimationListener(new AnimationImpl());
    }
    
    
    // 创建一个Android动画事件的监听类 
    private class AnimationImpl implements Animation.AnimationListener {  
  
        @Override  
        public void onAnimationStart(Animation animation) {  
        	// The background image is set only once the fade begins, so it appears together with
        	// the animation.
        	iv_splash.setBackgroundResource(R.drawable.wellcome);  
        }  
  
        // 动画结束时  
        @Override  
        public void onAnimationEnd(Animation animation) {  
  
            // 跳转到系统主界面  
            Intent mainIntent = new Intent(WellcomeAct.this, MainAct.class);  
            // finish() runs right after startActivity, which takes the splash off the back stack
            // so Back from MainAct does not return here.
            startActivity(mainIntent);  
            // 结束当前Activity  
            finish();  
        }  
  
        @Override  
        public void onAnimationRepeat(Animation animation) {  
        }  
  
    }  
    
}
