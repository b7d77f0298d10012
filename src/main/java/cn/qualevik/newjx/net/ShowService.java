/*
 * Abstract base for service implementations that leaves request and image-path methods to
 * subclasses and gives static helpers that turn a Result code into a yes or no, with or without a
 * toast.
 */
package cn.qualevik.newjx.net;

import cn.qualevik.newjx.util.UIHelper;

public abstract class ShowService {
    public abstract String GetuploadImgPath(String imagePath, String fileName);

    public abstract String doRequest(String preParm) throws Exception;

    //通用消息提示类
    public static boolean checkAvailable(Result rst) {
        boolean available = false;
        if (rst.resultCode == Result.RST_NETWORK_ERR) {
            UIHelper.showToast("网络异常!");
        } else if (rst.resultCode == Result.RST_FAIL) {
            UIHelper.showToast(rst.msg);
        } else {
            available = true;
        }
        return available;
    }

    /**
     * Same test as checkAvailable, without showing anything.
     */
    public static boolean checkAvailable_noToast(Result rst) {
        boolean available = false;
        if (rst.resultCode != Result.RST_NETWORK_ERR && rst.resultCode != Result.RST_FAIL) {
            available = true;

        }
        return available;
    }

    public abstract String image_save_url_set(String api, String fileName);

    /**
     * Non-static inner class, so creating one needs a ShowService instance. resultCode starts at
     * RST_OK, so a fresh Result passes both checks until the code is changed.
     */
    public class Result {
        public static final int RST_OK = 1;
        public static final int RST_NETWORK_ERR = 2;
        public static final int RST_FAIL = 3;
        public int resultCode = RST_OK;
        public String msg;
        public String state;
    }
}
