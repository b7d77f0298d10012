/*
 * Image-loader display step that crops each loaded bitmap to a centered circle through
 * CicleImageView.getRoundBitmap before setting it; it can be passed to
 * DisplayImageOptions.Builder.displayer.
 */
package cn.qualevik.newjx.ui;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/** 图片加载后裁成圆形显示 */
public class CircleBitmapDisplayer implements BitmapDisplayer {
	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		imageAware.setImageBitmap(CicleImageView.getRoundBitmap(bitmap));
	}
}
