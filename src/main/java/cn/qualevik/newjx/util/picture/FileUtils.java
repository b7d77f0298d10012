/*
 * Compresses the bitmap to JPEG at quality 90 in that folder, creating the folder first; I/O
 * failures are printed, not passed to the caller.
 */
package cn.qualevik.newjx.util.picture;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
	/** 保存到 SD 卡的 Photo_LJ 目录，文件名为 name.jpeg */
	public static void saveBitmap(Bitmap bm, String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), "Photo_LJ");
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, name + ".jpeg"));
			try {
				bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				// Closing in finally releases the file even when compress throws.
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
