package com.telraria.paike.person.info;

/**
 * 选择器监听
 */
public interface OnIndexSelectedListener {

    /**
     * 回调方法
     */
    public abstract void onIndexSelected(int index);
}
