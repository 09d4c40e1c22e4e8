/*
 * Mutable bean for a teacher: id, name, gender, intro, subject, title, rating, office, mobile,
 * photo and an extra field. All are Strings stored exactly as given, with no validation.
 */
package com.telraria.paike.data;

// 老师
public final class Teacher
{
    private String teacherId;
    private String teacherName;
    private String gender;
    private String intro;
    private String subject;
    private String title;
    /**
     * Rating is text, so sorting or averaging needs parsing by the caller; non-numeric values are
     * kept.
     */
    private String rating;
    private String office;
    /**
     * The mobile number is kept as text without format checking.
     */
    private String mobile;
    /**
     * Photo holds whatever text the caller supplies; nothing here loads or checks it.
     */
    private String photo;
    /**
     * Extra is free-form text that this class never interprets.
     */
    private String extra;

    public final String getTeacherId()
    {
        return teacherId;
    }

    public final void setExtra(String extra)
    {
        this.extra = extra;
    }

    public final String getTeacherName()
    {
        return teacherName;
    }

    public final void setTeacherId(String teacherId)
    {
        this.teacherId = teacherId;
    }

    public final String getSubject()
    {
        return subject;
    }

    public final void setTeacherName(String teacherName)
    {
        this.teacherName = teacherName;
    }

    public final String getTitle()
    {
        return title;
    }

    public final void setSubject(String subject)
    {
        this.subject = subject;
    }

    public final String getIntro()
    {
        return intro;
    }

    public final void setOffice(String office)
    {
        this.office = office;
    }

    public final String getRating()
    {
        return rating;
    }

    public final void setIntro(String intro)
    {
        this.intro = intro;
    }

    public final void setPhoto(String photo)
    {
        this.photo = photo;
    }

    public final void setGender(String gender)
    {
        this.gender = gender;
    }

    public final void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public final void setRating(String rating)
    {
        this.rating = rating;
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }
}
