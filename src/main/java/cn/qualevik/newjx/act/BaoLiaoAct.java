package cn.qualevik.newjx.act;

public class BaoLiaoAct extends BaseActivity {
}
