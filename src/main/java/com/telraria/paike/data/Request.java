/*
 * Holder for a request record: id, user, type, time, reason, status and note. All are Strings set
 * through setters with no validation.
 */
package com.telraria.paike.data;

// 请求
public final class Request
{
    private String requestId;
    private String requestUser;
    private String requestType;
    /**
     * Time is stored as text with no format enforced.
     */
    private String requestTime;
    private String requestReason;
    /**
     * Status is free text; this class enforces no allowed values or transitions.
     */
    private String requestStatus;
    private String requestNote;

    public final void setRequestId(String requestId)
    {
        this.requestId = requestId;
    }

    public final void setRequestType(String requestType)
    {
        this.requestType = requestType;
    }

    public final void setRequestUser(String requestUser)
    {
        this.requestUser = requestUser;
    }

    public final void setRequestTime(String requestTime)
    {
        this.requestTime = requestTime;
    }

    public final void setRequestReason(String requestReason)
    {
        this.requestReason = requestReason;
    }

    public final void setRequestStatus(String requestStatus)
    {
        this.requestStatus = requestStatus;
    }

    public final void setRequestNote(String requestNote)
    {
        this.requestNote = requestNote;
    }
}
