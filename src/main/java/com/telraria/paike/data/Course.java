/*
 * Mutable bean for one timetable course: name, teacher, room, weekday, period, week range, color,
 * credit and semester. All of these are Strings kept exactly as set, with no parsing or range
 * checks.
 */
package com.telraria.paike.data;

// 课程
public final class Course
{
    private String courseId;
    private String courseName;
    private String teacher;
    private String room;
    /**
     * Weekday and period are text, so ordering or comparing time slots needs the caller to parse
     * them.
     */
    private String weekday;
    private String period;
    /**
     * startWeek and endWeek form the week range as independent strings; nothing checks that the
     * start comes before the end.
     */
    private String startWeek;
    private String endWeek;
    /**
     * Color is stored as given, and its format is not checked here.
     */
    private String color;
    private String credit;
    private String semester;

    public final String getCourseId()
    {
        return courseId;
    }

    public final void setCourseId(String courseId)
    {
        this.courseId = courseId;
    }

    public final String getCourseName()
    {
        return courseName;
    }

    public final void setCourseName(String courseName)
    {
        this.courseName = courseName;
    }

    public final String getRoom()
    {
        return room;
    }

    public final void setTeacher(String teacher)
    {
        this.teacher = teacher;
    }

    public final String getPeriod()
    {
        return period;
    }

    public final void setRoom(String room)
    {
        this.room = room;
    }

    public final String getWeekday()
    {
        return weekday;
    }

    public final void setWeekday(String weekday)
    {
        this.weekday = weekday;
    }

    public final String getEndWeek()
    {
        return endWeek;
    }

    public final void setPeriod(String period)
    {
        this.period = period;
    }

    public final void setStartWeek(String startWeek)
    {
        this.startWeek = startWeek;
    }

    public final void setEndWeek(String endWeek)
    {
        this.endWeek = endWeek;
    }

    public final void setCredit(String credit)
    {
        this.credit = credit;
    }

    public final void setSemester(String semester)
    {
        this.semester = semester;
    }

    public final void setColor(String color)
    {
        this.color = color;
    }
}
