/*
 * Schedule entry holding id, code, title, date, start and end times, remark, status text, a list
 * of available options and a list of selected Option objects. joinOptionNames and getOptionValues
 * walk the selected list to produce a comma-joined name string and a list of values. The enabled
 * flag starts true and can only be switched off.
 */
package com.telraria.paike.data;

import java.util.ArrayList;
import java.util.List;

// 日程表
public final class Schedule
{
    private String id;
    private String code;
    private String title;
    private String date;
    private String startTime;
    private String endTime;
    private String remark;
    private String status;
    private List   options;
    /**
     * Must be set before joinOptionNames or getOptionValues runs, and must hold only Option
     * objects, because both methods cast each element.
     */
    private List   selectedOptions;

    /**
     * One-way flag: disable clears it, and no method sets it back.
     */
    private boolean enabled = true;

    public final void setId(String id)
    {
        this.id = id;
    }

    public final void setCode(String code)
    {
        this.code = code;
    }

    public final String getId()
    {
        return id;
    }

    public final String getCode()
    {
        return code;
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final void setDate(String date)
    {
        this.date = date;
    }

    public final void setStartTime(String time)
    {
        this.startTime = time;
    }

    public final void setEndTime(String time)
    {
        this.endTime = time;
    }

    public final void setRemark(String remark)
    {
        this.remark = remark;
    }

    public final void setStatusText(String status)
    {
        this.status = status;
    }

    public final String getStartTime()
    {
        return this.startTime;
    }

    public final String getRemark()
    {
        return this.remark;
    }

    public final String getStatus()
    {
        return this.status;
    }

    public final void setOptionList(List options)
    {
        this.options = options;
    }

    public final void setSelectedOptions(List selectedOptions)
    {
        this.selectedOptions = selectedOptions;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final void disable()
    {
        enabled = false;
    }

    /**
     * Appends each selected option's name followed by a comma, so names A and B give "A,B," with a
     * trailing comma, and an empty list gives an empty string.
     */
    public final String joinOptionNames()
    {
        StringBuffer optionNames = new StringBuffer();

        for (int i = 0; i < selectedOptions.size(); i++)
        {
            Option option = (Option)selectedOptions.get(i);
            optionNames.append(option.getName() + ",");
        }

        return optionNames.toString();
    }

    /**
     * Returns a new list of values in selection order; changing that list does not alter
     * selectedOptions.
     */
    public final List getOptionValues()
    {
        List optionValues = new ArrayList();

        for (int i = 0; i < selectedOptions.size(); i++)
        {
            Option option = (Option)selectedOptions.get(i);
            optionValues.add(option.getValue());
        }

        return optionValues;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List getOptions()
    {
        return options;
    }

    public final String getDate()
    {
        return date;
    }

    public final List getSelectedOptions()
    {
        return selectedOptions;
    }
}
