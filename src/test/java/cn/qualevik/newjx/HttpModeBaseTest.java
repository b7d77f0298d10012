/*
 * Tests HttpModeBase against the running backend: each answer reaches the handler as a message
 * whose what is the caller's id, with the body in obj or, for two requests together, under result
 * and result2. The tests also cover uploads, the error id sent when the backend is down, and
 * ShowService.checkAvailable's toasts.
 */
package cn.qualevik.newjx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.qualevik.newjx.app.ApiInterface;
import cn.qualevik.newjx.impl.ShowServiceImpl;
import cn.qualevik.newjx.net.HttpModeBase;
import cn.qualevik.newjx.net.ShowService;

public class HttpModeBaseTest extends AppTestBase {
	/**
	 * Upload endpoint; the action goes URL-encoded after vars=.
	 */
	private static final String UPLOAD = "http://api.portal.example/api/api.upload.php?version=v12&vars=";
	/**
	 * Copies of the messages the handler received, in order.
	 */
	private final List<Message> got = new ArrayList<Message>();
	private HttpModeBase http;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Message.obtain copies each message because the looper recycles it once handled; List.add
		// returns true, which marks the message handled.
		Handler handler = new Handler(Looper.getMainLooper(), msg -> got.add(Message.obtain(msg)));
		http = new HttpModeBase(handler, activity);
	}

	/**
	 * Waits for the first message and checks its id; later messages are ignored until got is
	 * cleared.
	 */
	private Message reply(int what) {
		waitUntil("message " + what, () -> !got.isEmpty());
		Message msg = got.get(0);
		assertEquals(what, msg.what);
		return msg;
	}

	/**
	 * A temporary file with five fixed bytes, sent as the upload body.
	 */
	private File image() throws Exception {
		File file = File.createTempFile("photo", ".jpeg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2, 3 });
		}
		return file;
	}

	@Test
	public void doGetAndDoPostParamsReportTheAnswer() throws Exception {
		http.doGet(7, ApiInterface.URL + URLEncoder.encode(ApiInterface.news_list_get(1, 0, 9, null).toString(), "UTF-8"));
		assertTrue(((String) reply(7).obj).contains("办公通知：报销流程"));
		got.clear();
		http.doPostParams(8, ApiInterface.news_detail_get(401, 0).toString());
		assertTrue(((String) reply(8).obj).contains("地铁7号线南延线开通"));
	}

	@Test
	public void doGetTaskListSendsBothAnswersTogether() {
		// Two list requests are sent as one task.
		List<JSONObject> both = Arrays.asList(ApiInterface.news_list_get(1, 0, 4, null), ApiInterface.news_list_get(1, 0, 9, null));
		http.doGetTaskList(9, ApiInterface.URL, both);
		Message msg = reply(9);
		assertTrue(msg.getData().getString("result").contains("热点：花海节"));
		assertTrue(msg.getData().getString("result2").contains("办公通知：值班安排"));
	}

	@Test
	public void uploadsReachTheBackend() throws Exception {
		RequestParams params = new RequestParams();
		params.put("image", image());
		http.doUpload(10, params, UPLOAD + URLEncoder.encode("{\"action\":\"image_save_set\"}", "UTF-8"));
		assertTrue(((String) reply(10).obj).contains("\"src\":\"http://api.portal.example/uploads/0.jpeg\""));
		got.clear();
		File sent = image();
		// The answer's src is fetched back and must match the sent bytes exactly.
		http.doUploadeEntity(11, UPLOAD + URLEncoder.encode("{\"action\":\"image_save_set\"}", "UTF-8"), sent);
		JSONObject answer = new JSONObject((String) reply(11).obj);
		assertEquals(1, answer.getInt("status"));
		try (InputStream in = new URL(answer.getJSONObject("result").getString("src")).openStream()) {
			assertArrayEquals(Files.readAllBytes(sent.toPath()), in.readAllBytes());
		}
		File file = image();
		// This is the third upload in this test, so it is named 2.jpeg after 0 and 1.
		assertEquals("http://api.portal.example/uploads/2.jpeg",
				new ShowServiceImpl().GetuploadImgPath(file.getParent(), file.getName()));
	}

	@Test
	public void backendDownSendsTheErrorId() {
		Backend.down();
		http.doGet(7, ApiInterface.URL + "{}");
		reply(HttpModeBase.ID_ERROR);
	}

	@Test
	public void checkAvailableToastsFailures() {
		ShowService service = new ShowServiceImpl();
		ShowService.Result rst = service.new Result();
		// A fresh Result passes; a failure toasts the server's message, and a network error toasts
		// a fixed text.
		assertTrue(ShowService.checkAvailable(rst));
		rst.resultCode = ShowService.Result.RST_FAIL;
		rst.msg = "服务器拒绝";
		assertTrue(!ShowService.checkAvailable(rst));
		waitForToast("服务器拒绝");
		rst.resultCode = ShowService.Result.RST_NETWORK_ERR;
		assertTrue(!ShowService.checkAvailable(rst));
		waitForToast("网络异常!");
	}
}
