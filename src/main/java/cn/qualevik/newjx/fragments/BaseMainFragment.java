package cn.qualevik.newjx.fragments;

import cn.qualevik.newjx.basefragment.BaseFragment;

/**
 * 主界面各页的基类Fragment
 */
public class BaseMainFragment extends BaseFragment {
}
