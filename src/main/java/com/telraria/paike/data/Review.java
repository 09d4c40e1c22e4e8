/*
 * Mutable holder for one review: reviewer, score, content, review time and reply, each a String
 * stored and returned unchanged.
 */
package com.telraria.paike.data;

// 评价
public final class Review
{
    private String reviewer;
    /**
     * Score is text, so averaging or sorting scores needs the caller to parse it; non-numeric
     * values are kept as is.
     */
    private String score;
    private String content;
    private String reviewTime;
    /**
     * Reply stays null until it is set.
     */
    private String reply;

    public final String getContent()
    {
        return content;
    }

    public final void setReviewer(String reviewer)
    {
        this.reviewer = reviewer;
    }

    public final String getScore()
    {
        return score;
    }

    public final void setContent(String content)
    {
        this.content = content;
    }

    public final String getReviewTime()
    {
        return reviewTime;
    }

    public final void setScore(String score)
    {
        this.score = score;
    }

    public final String getReply()
    {
        return reply;
    }

    public final void setReviewTime(String reviewTime)
    {
        this.reviewTime = reviewTime;
    }

    public final void setReply(String reply)
    {
        this.reply = reply;
    }
}
