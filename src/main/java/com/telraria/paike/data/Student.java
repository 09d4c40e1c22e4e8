/*
 * Mutable bean for a student: id, name, grade, class name, phone, avatar and remark. All are
 * Strings stored as set with no validation.
 */
package com.telraria.paike.data;

// 学生
public final class Student
{
    private String studentId;
    private String studentName;
    private String grade;
    private String className;
    /**
     * Phone is kept as text, so leading zeros and symbols survive; no format check is made.
     */
    private String phone;
    /**
     * Avatar holds whatever text the caller sets; nothing here loads or checks it.
     */
    private String avatar;
    private String remark;

    public final String getStudentId()
    {
        return studentId;
    }

    public final void setStudentId(String studentId)
    {
        this.studentId = studentId;
    }

    public final String getStudentName()
    {
        return studentName;
    }

    public final void setStudentName(String studentName)
    {
        this.studentName = studentName;
    }

    public final String getAvatar()
    {
        return avatar;
    }

    public final void setGrade(String grade)
    {
        this.grade = grade;
    }

    public final String getRemark()
    {
        return remark;
    }

    public final void setClassName(String className)
    {
        this.className = className;
    }

    public final void setPhone(String phone)
    {
        this.phone = phone;
    }

    public final void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public final void setRemark(String remark)
    {
        this.remark = remark;
    }
}
