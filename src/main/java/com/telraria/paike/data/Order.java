/*
 * Mutable bean for an order: id, user id, amount, status, pay time, creation time and note, all
 * Strings kept exactly as set.
 */
package com.telraria.paike.data;

// 订单
public final class Order
{
    private String orderId;
    private String userId;
    /**
     * Amount is text, so arithmetic or currency handling must parse it first; no format is
     * checked.
     */
    private String amount;
    private String status;
    /**
     * Pay time and creation time are separate strings, and nothing checks their order.
     */
    private String payTime;
    private String createTime;
    private String note;

    public final String getOrderId()
    {
        return orderId;
    }

    public final void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public final String getUserId()
    {
        return userId;
    }

    public final void setUserId(String userId)
    {
        this.userId = userId;
    }

    public final void setAmount(String amount)
    {
        this.amount = amount;
    }

    public final String getCreateTime()
    {
        return createTime;
    }

    public final String getNote()
    {
        return note;
    }

    public final void setStatus(String status)
    {
        this.status = status;
    }

    public final void setPayTime(String payTime)
    {
        this.payTime = payTime;
    }

    public final void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public final void setNote(String note)
    {
        this.note = note;
    }
}
