package cn.qualevik.newjx.act;

public class News_Details extends BaseActivity {
}
