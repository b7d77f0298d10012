/*
 * Holds one home-page news entry as a plain mutable bean whose getters return exactly what the
 * setters stored, with no validation or conversion.
 */
package cn.qualevik.newjx.entity;

/**
 * 首页数据 实体类
 */

public class HOME_DATAS {
    /**
     * Defaults to 0 until setNewsInfoID is called, while the string fields stay null until set.
     */
    private int NewsInfoID;
    private String Title;   //标题
    private String Jianjie; //简介
    private String Photo;   //图
    /**
     * Kept as text, so the date format is whatever the caller supplies.
     */
    private String CreateDate;  //日期

    public int getNewsInfoID() {
        return NewsInfoID;
    }

    public void setNewsInfoID(int newsInfoID) {
        NewsInfoID = newsInfoID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getJianjie() {
        return Jianjie;
    }

    public void setJianjie(String jianjie) {
        Jianjie = jianjie;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }
}
