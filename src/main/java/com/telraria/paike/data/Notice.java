/*
 * Mutable holder for a notice with title, content, publish time, publisher and link, each a String
 * stored and returned unchanged.
 */
package com.telraria.paike.data;

// 通知
public class Notice
{
    private String title;
    private String content;
    private String publishTime;
    private String publisher;
    private String link;

    /**
     * The accessors are final, so a subclass can add members but cannot change how these fields
     * are read or written.
     */
    public final String getTitle()
    {
        return title;
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final String getContent()
    {
        return content;
    }

    public final void setContent(String content)
    {
        this.content = content;
    }

    public final String getPublishTime()
    {
        return publishTime;
    }

    public final void setPublisher(String publisher)
    {
        this.publisher = publisher;
    }

    public final String getPublisher()
    {
        return publisher;
    }

    public final void setPublishTime(String publishTime)
    {
        this.publishTime = publishTime;
    }

    public final void setLink(String link)
    {
        this.link = link;
    }
}
