/*
 * Mutable bean describing a classroom: id, name, building, floor, capacity, equipment, status,
 * opening hours, manager, contact, photo, tag, remark and four extra slots, all Strings. Each
 * setter overwrites its field with no parsing or checks, and each getter returns it unchanged;
 * every field is null until it is set.
 */
package com.telraria.paike.data;

// 教室
public final class Classroom
{
    private String roomId;
    private String roomName;
    /**
     * Building and floor are independent strings, and nothing ties a floor to a building.
     */
    private String building;
    private String floor;
    /**
     * Capacity is text, so numeric comparisons need the caller to parse it, and non-numeric input
     * is stored as is.
     */
    private String capacity;
    private String equipment;
    /**
     * Declared among the core fields but free-form like the other extra slots; this class never
     * interprets it.
     */
    private String extraThree;
    private String remark;
    /**
     * Status is free text, and no set of allowed values is enforced here.
     */
    private String status;
    /**
     * Opening and closing times are separate strings; nothing checks that closeTime falls after
     * openTime.
     */
    private String openTime;
    private String closeTime;
    private String manager;
    /**
     * Contact text is kept verbatim, with no format check.
     */
    private String contact;
    /**
     * Photo holds whatever text the caller sets; nothing here loads or checks it.
     */
    private String photo;
    private String tag;
    private String extraOne;
    private String extraTwo;
    private String extraFour;

    public final String getRoomId()
    {
        return roomId;
    }

    /**
     * Setters store the reference as given, and passing null clears the field.
     */
    public final void setRoomId(String roomId)
    {
        this.roomId = roomId;
    }

    public final String getRoomName()
    {
        return roomName;
    }

    public final void setRoomName(String roomName)
    {
        this.roomName = roomName;
    }

    public final String getBuilding()
    {
        return building;
    }

    public final void setBuilding(String building)
    {
        this.building = building;
    }

    public final String getFloor()
    {
        return floor;
    }

    public final void setFloor(String floor)
    {
        this.floor = floor;
    }

    public final String getCapacity()
    {
        return capacity;
    }

    public final void setCapacity(String capacity)
    {
        this.capacity = capacity;
    }

    public final String getEquipment()
    {
        return equipment;
    }

    public final void setEquipment(String equipment)
    {
        this.equipment = equipment;
    }

    public final String getRemark()
    {
        return remark;
    }

    public final void setRemark(String remark)
    {
        this.remark = remark;
    }

    public final String getStatus()
    {
        return status;
    }

    public final void setStatus(String status)
    {
        this.status = status;
    }

    public final String getOpenTime()
    {
        return openTime;
    }

    public final void setOpenTime(String openTime)
    {
        this.openTime = openTime;
    }

    public final String getCloseTime()
    {
        return closeTime;
    }

    public final void setCloseTime(String closeTime)
    {
        this.closeTime = closeTime;
    }

    public final String getManager()
    {
        return manager;
    }

    public final void setManager(String manager)
    {
        this.manager = manager;
    }

    public final String getContact()
    {
        return contact;
    }

    public final void setContact(String contact)
    {
        this.contact = contact;
    }

    public final String getPhoto()
    {
        return photo;
    }

    public final void setPhoto(String photo)
    {
        this.photo = photo;
    }

    public final String getTag()
    {
        return tag;
    }

    public final void setTag(String tag)
    {
        this.tag = tag;
    }

    public final String getExtraOne()
    {
        return extraOne;
    }

    public final void setExtraOne(String extraOne)
    {
        this.extraOne = extraOne;
    }

    public final String getExtraTwo()
    {
        return extraTwo;
    }

    public final void setExtraTwo(String extraTwo)
    {
        this.extraTwo = extraTwo;
    }

    public final String getExtraThree()
    {
        return extraThree;
    }

    public final void setExtraThree(String extraThree)
    {
        this.extraThree = extraThree;
    }

    public final void setExtraFour(String extraFour)
    {
        this.extraFour = extraFour;
    }
}
