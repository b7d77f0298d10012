package cn.qualevik.newjx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import cn.qualevik.newjx.act.MainAct;

/**
 * The start (README): opens the app as Android does, prints what the main screen shows and writes
 * its screenshot to target/screenshot.png. Run it alone: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		MainAct main = StartTest.launch();
		ListView list = main.findViewById(R.id.content_xlist);
		waitUntil("home page", () -> rows(list) > 0);
		View screen = main.getWindow().getDecorView();
		System.out.println("Main screen shows: " + texts(screen));
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		File file = new File("target/screenshot.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}
}
