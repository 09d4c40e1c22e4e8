/*
 * Holder for a single text label, read and written through plain accessors.
 */
package com.telraria.paike.data;

// 标签
public final class Tag
{
    private String label;

    public final String getLabel()
    {
        return label;
    }

    public final void setLabel(String label)
    {
        this.label = label;
    }
}
