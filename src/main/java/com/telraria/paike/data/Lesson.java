/*
 * Mutable bean for one lesson: text fields for id, name, date, time, place, teacher, note, status,
 * cover, link, summary and an extra value, plus an untyped attendee List and an int count. Setters
 * store references directly, so a list passed to setAttendees stays shared with the caller, and
 * later changes to it show through.
 */
package com.telraria.paike.data;

import java.util.List;

// 课时
public final class Lesson
{
    private String lessonId;
    private String lessonName;
    /**
     * Date and time are separate strings with no format enforced.
     */
    private String lessonDate;
    private String lessonTime;
    private String lessonPlace;
    private String lessonTeacher;
    private String lessonNote;
    private String lessonStatus;
    /**
     * Cover and link are stored as plain text; nothing here loads or checks them.
     */
    private String lessonCover;
    private String lessonLink;
    private String lessonSummary;
    private String lessonExtra;
    /**
     * Raw List: element types are not checked, so readers must cast entries themselves, and null
     * is accepted.
     */
    private List   attendees;
    /**
     * Defaults to 0 until set. Nothing ties it to the size of attendees, so the two can differ.
     */
    private int lessonCount;
    
    public final int getLessonCount() {
		return lessonCount;
	}

	/**
	 * Accepts any int, including negatives, with no range check.
	 */
	public final void setLessonCount(int lessonCount) {
		this.lessonCount = lessonCount;
	}

	public final void setLessonExtra(String lessonExtra)
    {
        this.lessonExtra = lessonExtra;
    }

    public final void setAttendees(List attendees)
    {
        this.attendees = attendees;
    }

    public final String getLessonId()
    {
        return lessonId;
    }

    public final void setLessonId(String lessonId)
    {
        this.lessonId = lessonId;
    }

    public final String getLessonName()
    {
        return lessonName;
    }

    public final void setLessonName(String lessonName)
    {
        this.lessonName = lessonName;
    }

    public final String getLessonDate()
    {
        return lessonDate;
    }

    public final void setLessonDate(String lessonDate)
    {
        this.lessonDate = lessonDate;
    }

    public final String getLessonTime()
    {
        return lessonTime;
    }

    public final void setLessonTime(String lessonTime)
    {
        this.lessonTime = lessonTime;
    }

    public final String getLessonPlace()
    {
        return lessonPlace;
    }

    public final void setLessonPlace(String lessonPlace)
    {
        this.lessonPlace = lessonPlace;
    }

    public final String getLessonTeacher()
    {
        return lessonTeacher;
    }

    public final void setLessonTeacher(String lessonTeacher)
    {
        this.lessonTeacher = lessonTeacher;
    }

    public final String getLessonNote()
    {
        return lessonNote;
    }

    public final void setLessonNote(String lessonNote)
    {
        this.lessonNote = lessonNote;
    }

    public final String getLessonStatus()
    {
        return lessonStatus;
    }

    public final void setLessonStatus(String lessonStatus)
    {
        this.lessonStatus = lessonStatus;
    }

    public final String getLessonCover()
    {
        return lessonCover;
    }

    public final void setLessonCover(String lessonCover)
    {
        this.lessonCover = lessonCover;
    }

    public final String getLessonLink()
    {
        return lessonLink;
    }

    public final void setLessonLink(String lessonLink)
    {
        this.lessonLink = lessonLink;
    }

    public final String getLessonSummary()
    {
        return lessonSummary;
    }

    public final void setLessonSummary(String lessonSummary)
    {
        this.lessonSummary = lessonSummary;
    }
}
