package cn.qualevik.newjx.act;

public class MyFaBuAct extends BaseActivity {
}
