/*
 * Name-value pair with a type tag; Schedule reads the name and value of its selected options to
 * build joined names and value lists.
 */
package com.telraria.paike.data;

// 选项
public final class Option
{
    private String type;
    private String name;
    private String value;

    public final void setName(String name)
    {
        this.name = name;
    }

    public final String getValue()
    {
        return value;
    }

    public final void setValue(String value)
    {
        this.value = value;
    }

    public final String getName()
    {
        return this.name;
    }

    public final void setType(String type)
    {
        this.type = type;
    }
}
