/*
 * Mutable bean for one exam: id, name, date, time, place, note and status. All are Strings kept as
 * set with no parsing, so any date or time comparison is left to the caller.
 */
package com.telraria.paike.data;

// 考试
public final class Exam
{
    private String examId;
    private String examName;
    /**
     * Date and time are separate strings; combining them into one moment is up to the reader.
     */
    private String examDate;
    private String examTime;
    private String examPlace;
    private String examNote;
    /**
     * Status is free text, and no allowed values are enforced.
     */
    private String examStatus;

    public final String getExamId()
    {
        return examId;
    }

    public final void setExamId(String examId)
    {
        this.examId = examId;
    }

    public final String getExamName()
    {
        return examName;
    }

    public final void setExamName(String examName)
    {
        this.examName = examName;
    }

    public final String getExamDate()
    {
        return examDate;
    }

    public final void setExamDate(String examDate)
    {
        this.examDate = examDate;
    }

    public final String getExamTime()
    {
        return examTime;
    }

    public final void setExamTime(String examTime)
    {
        this.examTime = examTime;
    }

    public final String getExamStatus()
    {
        return examStatus;
    }

    public final void setExamPlace(String examPlace)
    {
        this.examPlace = examPlace;
    }

    public final void setExamNote(String examNote)
    {
        this.examNote = examNote;
    }

    public final void setExamStatus(String examStatus)
    {
        this.examStatus = examStatus;
    }
}
