// Stand-in for the app's backend server, which can't be had: a small NanoHTTPD server on port 80 of
// this machine (the app's host names reach it through stubs/backend/hosts) that speaks the app's
// protocol. Its state is kept in memory, seeded from stubs/backend/seed.json; every answer is
// computed from that state and the request.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Backend extends NanoHTTPD {
	private static final String SEED = "stubs/backend/seed.json";
	private static final String UPLOADS = "http://api.portal.example/uploads/";
	private static final int PAGE_SIZE = 10;
	private static Backend running;

	private final Gson gson = new Gson();
	private final Random random = new Random();
	private JsonArray users, news, posts, replies, likes, advice, signIns;
	private final Map<String, String> codes = new HashMap<String, String>();
	private final List<byte[]> uploads = new ArrayList<byte[]>();

	private Backend() {
		super(80);
	}

	/** Starts the server once per process, or restarts it after stop(); its state is seeded anew. */
	public static synchronized Backend up() {
		if (running == null) {
			running = new Backend();
			try {
				running.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
			} catch (java.io.IOException e) {
				throw new IllegalStateException("backend can't listen on port 80", e);
			}
		}
		running.reset();
		return running;
	}

	public static synchronized void down() {
		if (running != null) {
			running.closeAllConnections();
			running.stop();
			running = null;
		}
	}

	/** Puts the state back to the seed. */
	public synchronized void reset() {
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(SEED), StandardCharsets.UTF_8)) {
			JsonObject seed = JsonParser.parseReader(in).getAsJsonObject();
			users = seed.getAsJsonArray("users");
			news = seed.getAsJsonArray("news");
			posts = seed.getAsJsonArray("posts");
			replies = seed.getAsJsonArray("replies");
			likes = seed.getAsJsonArray("likes");
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		advice = new JsonArray();
		signIns = new JsonArray();
		codes.clear();
		uploads.clear();
	}

	/** What the server keeps: "advice", "signIns", "users", "posts", "replies" or "likes". */
	public synchronized JsonArray state(String name) {
		switch (name) {
		case "advice": return advice;
		case "signIns": return signIns;
		case "users": return users;
		case "posts": return posts;
		case "replies": return replies;
		default: return likes;
		}
	}

	/** The last code sent to a phone, as the user reads it from the text message. */
	public synchronized String code(String phone) {
		return codes.get(phone);
	}

	@Override
	public Response serve(IHTTPSession session) {
		String uri = session.getUri();
		if (uri.startsWith("/uploads/")) {
			int n = Integer.parseInt(uri.substring(9).replace(".jpeg", ""));
			synchronized (this) {
				if (n >= uploads.size()) {
					return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
				}
				byte[] data = uploads.get(n);
				return newFixedLengthResponse(Response.Status.OK, "image/jpeg", new ByteArrayInputStream(data), data.length);
			}
		}
		if (uri.startsWith("/pages/")) {
			JsonObject item = byId(news, "NewsInfoID", uri.substring(7).replace(".html", ""));
			return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8",
					"<html><body><h1>" + (item == null ? "" : str(item, "Title")) + "</h1></body></html>");
		}
		Map<String, String> files = new HashMap<String, String>();
		try {
			if (session.getMethod() == Method.POST) {
				session.parseBody(files);
			}
			String vars = null;
			for (String value : session.getParameters().getOrDefault("vars", new ArrayList<String>())) {
				if (!value.isEmpty()) {
					vars = value;
				}
			}
			JsonObject req = vars == null ? new JsonObject() : JsonParser.parseString(vars).getAsJsonObject();
			JsonObject answer;
			synchronized (this) {
				answer = answer(req, files.get("image"));
			}
			return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", gson.toJson(answer));
		} catch (Exception e) {
			return newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", String.valueOf(e));
		}
	}

	private JsonObject answer(JsonObject req, String image) throws java.io.IOException {
		String action = str(req, "action");
		switch (action) {
		case "user_status_get": {
			JsonObject user = byId(users, "Phone", str(req, "userPhone"));
			return user != null && user.has("Disabled") ? refuse(str(user, "Disabled")) : ok("正常");
		}
		case "user_login_get": {
			JsonObject user = byId(users, "Phone", str(req, "userPhone"));
			if (user == null || !str(user, "Password").equals(str(req, "userPassword"))) {
				return refuse("手机号或密码错误");
			}
			if (user.has("Disabled")) {
				return refuse(str(user, "Disabled"));
			}
			return withUser(ok("登录成功"), user);
		}
		case "get_code": {
			String phone = str(req, "mobile");
			boolean known = byId(users, "Phone", phone) != null;
			if ("1".equals(str(req, "type")) && known) {
				return refuse("该手机号已注册");
			}
			if ("2".equals(str(req, "type")) && !known) {
				return refuse("该手机号未注册");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone, code);
			JsonObject result = new JsonObject();
			result.addProperty("info", code);
			JsonObject answer = ok("验证码已发送");
			answer.add("result", result);
			return answer;
		}
		case "user_register_set": {
			String phone = str(req, "userPhone");
			if (byId(users, "Phone", phone) != null) {
				return refuse("该手机号已注册");
			}
			JsonObject user = new JsonObject();
			user.addProperty("UserID", nextId(users, "UserID"));
			user.addProperty("UserName", str(req, "UserName"));
			user.addProperty("Phone", phone);
			user.addProperty("Password", str(req, "userPassword"));
			user.addProperty("IsNeiBu", 0);
			for (String key : new String[] { "Sex", "Birthday", "CompanyName", "Province", "Photo" }) {
				user.addProperty(key, "");
			}
			users.add(user);
			return withUser(ok("注册成功"), user);
		}
		case "user_Pwd_set": {
			JsonObject user = byId(users, "Phone", str(req, "userPhone"));
			if (user == null) {
				return refuse("该手机号未注册");
			}
			user.addProperty("Password", str(req, "userPassword"));
			return ok("密码修改成功");
		}
		case "UserInfo_edit": {
			JsonObject user = byId(users, "UserID", str(req, "UserID"));
			if (user == null) {
				return refuse("用户不存在");
			}
			String[][] keys = { { "UserName", "UserName" }, { "Tel", "Phone" }, { "Sex", "Sex" }, { "Birthday", "Birthday" },
					{ "Province", "Province" }, { "CompanyName", "CompanyName" }, { "Photo", "Photo" } };
			for (String[] key : keys) {
				if (req.has(key[0]) && !(key[0].equals("Tel") && str(req, "Tel").isEmpty())) {
					user.addProperty(key[1], str(req, key[0]));
				}
			}
			return withUser(ok("修改成功"), user);
		}
		case "SystemInfo_list_set": {
			if (str(req, "SystemInfoTxt").isEmpty()) {
				return refuse("内容不能为空");
			}
			advice.add(req);
			return ok("提交成功");
		}
		case "SignIn_list_set": {
			JsonObject item = byId(news, "NewsInfoID", str(req, "NewsInfoID"));
			if (item == null || item.get("NewsType").getAsInt() != 8 || byId(users, "UserID", str(req, "UserID")) == null) {
				return refuse("非法二维码");
			}
			signIns.add(req);
			return ok("签到成功");
		}
		case "sm_homepage_get":
		case "lb_homepage_get": {
			JsonObject answer = ok("");
			answer.add("lbimg", page(1, "", 1, 100));
			answer.add("gg", page(action.startsWith("lb") ? 8 : 2, "", 1, 5));
			answer.add("newslist", page(3, "", 1, PAGE_SIZE));
			return answer;
		}
		case "news_list_get": {
			JsonObject answer = ok("");
			answer.add("result", page(num(req, "NewsType"), str(req, "NewsKeyWord"), Math.max(1, num(req, "pageNum")),
					num(req, "pageSize") > 0 ? num(req, "pageSize") : PAGE_SIZE));
			answer.add("mgguanggao", page(6, "", 1, 100));
			return answer;
		}
		case "news_detail_get": {
			JsonObject item = byId(news, "NewsInfoID", str(req, "NewsInfoID"));
			if (item == null) {
				return refuse("新闻不存在");
			}
			JsonObject answer = ok("");
			JsonObject detail = item.deepCopy();
			detail.addProperty("DianzanAmount", String.valueOf(count(likes, 1, num(item, "NewsInfoID"))));
			detail.addProperty("ifDz", liked(1, num(item, "NewsInfoID"), str(req, "UserID")) ? "1" : "0");
			answer.add("NewDetail", detail);
			answer.add("NewReply", repliesOf(1, num(item, "NewsInfoID")));
			answer.addProperty("DianZuanAmount", count(likes, 1, num(item, "NewsInfoID")));
			return answer;
		}
		case "DianZuan_list_set": {
			int type = num(req, "RefType"), ref = num(req, "RefID");
			if (byId(users, "UserID", str(req, "UserID")) == null) {
				return refuse("请先登录");
			}
			if (liked(type, ref, str(req, "UserID"))) {
				return refuse("您已经赞过了");
			}
			JsonObject like = new JsonObject();
			like.addProperty("RefType", type);
			like.addProperty("RefID", ref);
			like.addProperty("UserID", num(req, "UserID"));
			likes.add(like);
			JsonObject answer = ok("点赞成功");
			answer.addProperty("DianZuanAmount", count(likes, type, ref));
			return answer;
		}
		case "Reply_list_set": {
			if (str(req, "ReplyRemark").trim().isEmpty()) {
				return refuse("回复内容不能为空");
			}
			if (byId(users, "UserID", str(req, "UserID")) == null) {
				return refuse("请先登录");
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("ReplyID", nextId(replies, "ReplyID"));
			reply.addProperty("RefType", num(req, "RefType"));
			reply.addProperty("RefID", num(req, "RefID"));
			reply.addProperty("UserID", num(req, "UserID"));
			reply.addProperty("ToRepID", num(req, "ToRepID"));
			reply.addProperty("ReplyRemark", str(req, "ReplyRemark"));
			reply.addProperty("CreateDate", now());
			replies.add(reply);
			return ok("回复成功");
		}
		case "image_save_set": {
			if (image == null) {
				return refuse("没有收到图片");
			}
			uploads.add(Files.readAllBytes(Paths.get(image)));
			JsonObject result = new JsonObject();
			result.addProperty("src", UPLOADS + (uploads.size() - 1) + ".jpeg");
			JsonObject answer = ok("上传成功");
			answer.add("result", result);
			return answer;
		}
		case "imgNews_list_get":
		case "myImgNews_list_get": {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement e : posts) {
				JsonObject post = e.getAsJsonObject();
				if (action.startsWith("my") ? str(post, "UserID").equals(str(req, "UserID"))
						: str(post, "ImgNewsType").equals(str(req, "ImgNewsType"))) {
					found.add(post);
				}
			}
			found.sort(java.util.Comparator.<JsonObject, String>comparing(p -> str(p, "CreateDate"))
					.thenComparingInt(p -> num(p, "ImgNewsID")).reversed());
			JsonArray result = new JsonArray();
			int size = num(req, "pageSize") > 0 ? num(req, "pageSize") : PAGE_SIZE;
			int from = (Math.max(1, num(req, "pageNum")) - 1) * size;
			for (int i = from; i < found.size() && i < from + size; i++) {
				result.add(postView(found.get(i), str(req, "UserID")));
			}
			JsonObject answer = ok("");
			answer.add("result", result);
			return answer;
		}
		case "imgNews_set": {
			JsonObject user = byId(users, "UserID", str(req, "UserID"));
			if (user == null) {
				return refuse("请先登录");
			}
			if (str(req, "Content").trim().isEmpty()) {
				return refuse("内容不能为空");
			}
			JsonObject post = new JsonObject();
			post.addProperty("ImgNewsID", nextId(posts, "ImgNewsID"));
			post.addProperty("ImgNewsType", num(req, "ImgNewsType"));
			post.addProperty("UserID", num(req, "UserID"));
			post.addProperty("Content", str(req, "Content"));
			post.addProperty("CreateDate", now());
			for (int i = 1; i <= 6; i++) {
				if (!str(req, "Img" + i).isEmpty()) {
					post.addProperty("Img" + i, str(req, "Img" + i));
				}
			}
			posts.add(post);
			return ok("发布成功");
		}
		default:
			return refuse("未知接口：" + action);
		}
	}

	/** A post as the app reads it: its author, counts and replies. */
	private JsonObject postView(JsonObject post, String viewer) {
		JsonObject view = post.deepCopy();
		int id = num(post, "ImgNewsID");
		JsonObject author = byId(users, "UserID", str(post, "UserID"));
		view.addProperty("UserName", author == null ? "" : str(author, "UserName"));
		view.addProperty("Photo", author == null ? "" : str(author, "Photo"));
		view.addProperty("DianzanAmount", String.valueOf(count(likes, 2, id)));
		view.addProperty("ReplyAmount", String.valueOf(count(replies, 2, id)));
		view.addProperty("ifDz", liked(2, id, viewer) ? "1" : "0");
		view.add("Detail", repliesOf(2, id));
		return view;
	}

	private JsonArray repliesOf(int type, int ref) {
		JsonArray list = new JsonArray();
		for (JsonElement e : replies) {
			JsonObject reply = e.getAsJsonObject();
			if (num(reply, "RefType") == type && num(reply, "RefID") == ref) {
				JsonObject view = reply.deepCopy();
				JsonObject user = byId(users, "UserID", str(reply, "UserID"));
				view.addProperty("UserName", user == null ? "" : str(user, "UserName"));
				view.addProperty("Photo", user == null ? "" : str(user, "Photo"));
				view.addProperty("ToUserID", str(reply, "ToRepID"));
				list.add(view);
			}
		}
		return list;
	}

	/** Items of a type, newest first, whose title or summary holds the keyword: one page of them. */
	private JsonArray page(int type, String keyword, int pageNum, int pageSize) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : news) {
			JsonObject item = e.getAsJsonObject();
			if (num(item, "NewsType") == type && (str(item, "Title").contains(keyword) || str(item, "Jianjie").contains(keyword))) {
				found.add(item);
			}
		}
		found.sort((a, b) -> str(b, "CreateDate").compareTo(str(a, "CreateDate")));
		JsonArray page = new JsonArray();
		for (int i = (pageNum - 1) * pageSize; i < found.size() && i < pageNum * pageSize; i++) {
			JsonObject item = new JsonObject();
			for (String key : new String[] { "NewsInfoID", "Title", "Jianjie", "Photo", "CreateDate" }) {
				item.add(key, found.get(i).get(key));
			}
			page.add(item);
		}
		return page;
	}

	private boolean liked(int type, int ref, String userId) {
		for (JsonElement e : likes) {
			JsonObject like = e.getAsJsonObject();
			if (num(like, "RefType") == type && num(like, "RefID") == ref && str(like, "UserID").equals(userId)) {
				return true;
			}
		}
		return false;
	}

	private static int count(JsonArray list, int type, int ref) {
		int n = 0;
		for (JsonElement e : list) {
			if (num(e.getAsJsonObject(), "RefType") == type && num(e.getAsJsonObject(), "RefID") == ref) {
				n++;
			}
		}
		return n;
	}

	private JsonObject withUser(JsonObject answer, JsonObject user) {
		JsonObject result = user.deepCopy();
		result.remove("Password");
		result.remove("Disabled");
		answer.add("result", result);
		return answer;
	}

	private static JsonObject byId(JsonArray list, String key, String value) {
		for (JsonElement e : list) {
			if (str(e.getAsJsonObject(), key).equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static int nextId(JsonArray list, String key) {
		int max = 0;
		for (JsonElement e : list) {
			max = Math.max(max, num(e.getAsJsonObject(), key));
		}
		return max + 1;
	}

	private static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static int num(JsonObject o, String key) {
		try {
			return Integer.parseInt(str(o, key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static JsonObject ok(String message) {
		JsonObject o = new JsonObject();
		o.addProperty("status", 1);
		o.addProperty("message", message);
		return o;
	}

	private static JsonObject refuse(String message) {
		JsonObject o = new JsonObject();
		o.addProperty("status", 0);
		o.addProperty("message", message);
		return o;
	}
}
