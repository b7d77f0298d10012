/*
 * Plain holder of a picture's path and bitmap; the path can be read back, but the bitmap can only
 * be set.
 */
package cn.qualevik.newjx.util.picture;

import android.graphics.Bitmap;

/** 选中的一张图片：位图及其保存路径 */
public class ImageItem {
	private String thumbnailPath;
	private Bitmap bitmap;

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
