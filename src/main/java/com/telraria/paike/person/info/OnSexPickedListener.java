/*
 * Callback for SexSelectorDialog's save button, receiving the wheel's selected value as text.
 */
package com.telraria.paike.person.info;

public interface OnSexPickedListener {

    /**
     * 回调方法
     * @param selectText:传递选择后的内容
     */
    void onSexPicked(String selectText);
}
