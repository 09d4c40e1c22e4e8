/*
 * Plain holder for contact details (name, address, email, phone and remark), each a String stored
 * unchanged by its setter and returned as is.
 */
package com.telraria.paike.data;

// 详情
public final class Detail
{
    private String name;
    private String address;
    /**
     * Email and phone are not format-checked, so invalid or null values pass straight through.
     */
    private String email;
    private String phone;
    private String remark;

    public final String getAddress()
    {
        return address;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final String getPhone()
    {
        return phone;
    }

    public final void setAddress(String address)
    {
        this.address = address;
    }

    public final String getEmail()
    {
        return email;
    }

    public final void setPhone(String phone)
    {
        this.phone = phone;
    }

    public final String getRemark()
    {
        return remark;
    }

    public final void setEmail(String email)
    {
        this.email = email;
    }

    public final void setRemark(String remark)
    {
        this.remark = remark;
    }
}
