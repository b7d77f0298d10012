package cn.qualevik.newjx.app;

import cn.qualevik.newjx.util.LogUtils;
import cn.qualevik.newjx.util.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构造各接口的请求参数，请求地址为 URL 后接参数 JSON
 */
public class ApiInterface {
	public static final String TRUE_SERVER_PRODUCTION = "http://api.newsapp.example";
	/**
	 * URL is only a prefix. The request address is URL plus the JSON text of a builder's result,
	 * for example URL + {"action":"sm_homepage_get"}.
	 */
	public static final String URL = TRUE_SERVER_PRODUCTION
			+ "/api/api.mingfa.php?version=v12&vars=";

	/**
	 * 市民--首页
	 */
	public static JSONObject sm_homepage_get() {
		// Every builder returns null instead of a partly filled object when a put fails, so
		// callers must check for null before using the result.
		JSONObject reg_json = new JSONObject();
		try {
				reg_json.put("action", "sm_homepage_get");
			LogUtils.e("市民首页-Http请求：", URL + reg_json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			reg_json = null;
		}
		return reg_json;
	}
	
	/**
	 * 市民--轮播
	 */
	public static JSONObject lb_homepage_get() {
		JSONObject reg_json = new JSONObject();
		try {
				reg_json.put("action", "lb_homepage_get");
			LogUtils.e("市民首页-Http请求：", URL + reg_json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			reg_json = null;
		}
		return reg_json;
	}

	/**
	 * 市民--新闻资讯列表
	 * @param pageNum 第几页，不大于 0 时不传
	 * @param pageSize  每页的个数，不大于 0 时不传
	 * @param NewsType  新闻类别
	 * @param NewsKeyWord  关键词（检索词），为空时不传
	 */
	public static JSONObject news_list_get(int pageNum, int pageSize, int NewsType,String NewsKeyWord) {
		JSONObject reg_json = new JSONObject();
		try {
			reg_json.put("action", "news_list_get");
			// A page value of zero or less leaves the key out entirely rather than sending 0.
			if (pageNum > 0){
				reg_json.put("pageNum", pageNum);
			}
			if (pageSize > 0){
				reg_json.put("pageSize", pageSize);
			}
			// NewsType is always sent, even when it is 0.
			reg_json.put("NewsType", NewsType);
			// The keyword key is only added when StringUtils.isEmpty reports it as not empty.
			if(!StringUtils.isEmpty(NewsKeyWord)){
				reg_json.put("NewsKeyWord", NewsKeyWord);
			}
			LogUtils.e("新闻资讯列表-Http请求：", URL + reg_json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			reg_json = null;
		}
		return reg_json;
	}

	/**
	 * 市民--新闻资讯详情
	 * @param NewsInfoID  新闻 ID
	 * @param UserID  用户 ID
	 */
	public static JSONObject news_detail_get(int NewsInfoID, int UserID) {
		JSONObject reg_json = new JSONObject();
		try {
			reg_json.put("action", "news_detail_get");
			reg_json.put("NewsInfoID", NewsInfoID);
			reg_json.put("UserID", UserID);
			LogUtils.e("新闻资讯详情-Http请求：", URL + reg_json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			reg_json = null;
		}
		return reg_json;
	}
	
	/**
	 * 单个新闻资讯评论
	 * @param pageSize 每页的个数，不大于 0 时不传
	 * @param pageNum  第几页，不大于 0 时不传
	 * @param NewsInfoID 新闻 ID
	 */
		public static JSONObject singleReply_list_get(int pageSize, int pageNum,int NewsInfoID) {
			JSONObject reg_json = new JSONObject();
			try {
				reg_json.put("action", "singleReply_list_get");
				if (pageSize > 0){
					reg_json.put("pageSize", pageSize);
				}
				if (pageNum > 0){
					reg_json.put("pageNum", pageNum);
				}
				reg_json.put("NewsInfoID", NewsInfoID);
				LogUtils.e("新闻资讯评论-Http请求：", URL + reg_json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
				reg_json = null;
			}
			return reg_json;
		}

	/**
	 * 新闻资讯点赞
	 * @param RefType 参考类别
	 * @param RefID  参考 ID
	 * @param UserID  用户 ID
	 */
	public static JSONObject dianZuan_list_set(int RefType, int RefID,int UserID) {
		JSONObject reg_json = new JSONObject();
		try {
			// The action string starts with a capital D and does not match the method name. Keep
			// it exactly as written when renaming the method.
			reg_json.put("action", "DianZuan_list_set");
			reg_json.put("RefType", RefType);
			reg_json.put("RefID", RefID);
			reg_json.put("UserID", UserID);
			LogUtils.e("新闻资讯点赞-Http请求：", URL + reg_json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			reg_json = null;
		}
		return reg_json;
	}
	
	/**
	 * 新闻资讯回复
	 * @param RefType 参考类别
	 * @param ToRepID  被回复的 ID，不大于 0 时不传
	 * @param RefID  参考 ID
	 * @param UserID  用户 ID
	 * @param ReplyRemark  回复内容
	 */

	public static JSONObject reply_list_set(int RefType, int ToRepID, int RefID,int UserID, String ReplyRemark) {
		JSONObject reg_json = new JSONObject();
		try {
			reg_json.put("action", "Reply_list_set");
			reg_json.put("RefType", RefType);
			// ToRepID is only sent when it is positive, so a reply that answers no earlier reply
			// passes 0.
			if (ToRepID > 0){
				reg_json.put("ToRepID", ToRepID);
			}
			reg_json.put("RefID", RefID);
			reg_json.put("UserID", UserID);
			// With org.json, putting a null value removes the key, so a null ReplyRemark sends no
			// ReplyRemark at all.
			reg_json.put("ReplyRemark", ReplyRemark);
			LogUtils.e("新闻资讯回复-Http请求：", URL + reg_json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			reg_json = null;
		}
		return reg_json;
	}


	/**
	 * 爆料、交流列表
	 * @param pageNum 第几页，不大于 0 时不传
	 * @param pageSize 每页的个数，不大于 0 时不传
	 * @param ImgNewsType 类别：1 爆料，2 网友交流，3 内部交流
	 * @param UserID 用户 ID
	 */
	public static JSONObject imgNews_list_get(int pageNum, int pageSize, String ImgNewsType, int UserID) {
		JSONObject reg_json = new JSONObject();
		try {
			reg_json.put("action", "imgNews_list_get");
			if (pageNum > 0){
				reg_json.put("pageNum", pageNum);
			}
			if (pageSize > 0){
				reg_json.put("pageSize", pageSize);
			}
			reg_json.put("ImgNewsType", ImgNewsType);
			reg_json.put("UserID", UserID);
			LogUtils.e("爆料列表-Http请求：", URL + reg_json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			reg_json = null;
		}
		return reg_json;
	}

	/**
	 * 我的发布：用户发表的各类爆料、交流
	 * @param pageNum 第几页，不大于 0 时不传
	 * @param pageSize 每页的个数，不大于 0 时不传
	 * @param UserID 用户 ID
	 */
	public static JSONObject myImgNews_list_get(int pageNum, int pageSize, int UserID) {
		JSONObject reg_json = new JSONObject();
		try {
			reg_json.put("action", "myImgNews_list_get");
			if (pageNum > 0){
				reg_json.put("pageNum", pageNum);
			}
			if (pageSize > 0){
				reg_json.put("pageSize", pageSize);
			}
			reg_json.put("UserID", UserID);
			LogUtils.e("我的发布-Http请求：", URL + reg_json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			reg_json = null;
		}
		return reg_json;
	}

	/**
	 * 发布爆料、交流
	 * @param UserID 用户 ID
	 * @param ImgNewsType 类别
	 * @param Content 内容
	 * @param imgs 已上传图片的地址，至多 6 张，依次为 Img1 至 Img6
	 */
	public static JSONObject imgNews_set(int UserID, String ImgNewsType, String Content, List<String> imgs) {
		JSONObject reg_json = new JSONObject();
		try {
			reg_json.put("action", "imgNews_set");
			reg_json.put("UserID", UserID);
			reg_json.put("ImgNewsType", ImgNewsType);
			reg_json.put("Content", Content);
			for (int i = 0; i < imgs.size() && i < 6; i++) {
				reg_json.put("Img" + (i + 1), imgs.get(i));
			}
			LogUtils.e("发布爆料-Http请求：", URL + reg_json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			reg_json = null;
		}
		return reg_json;
	}

}
