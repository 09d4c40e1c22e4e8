/*
 * Key-value entry with an extra text field, offering setters that store each String unchanged.
 */
package com.telraria.paike.data;

// 设置项
public final class Setting
{
    private String key;
    private String keyValue;
    private String extra;

    public final void setKey(String key)
    {
        this.key = key;
    }

    public final void setKeyValue(String keyValue)
    {
        this.keyValue = keyValue;
    }

    public final void setExtra(String extra)
    {
        this.extra = extra;
    }
}
