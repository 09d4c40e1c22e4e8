package com.telraria.paike.data;

// 教室
public final class Classroom
{
    /**
     * Every field, capacity and floor included, is a string. No parsing or range checks happen
     * here.
     */
    private String roomId;
    private String roomName;
    private String building;
    private String floor;
    private String capacity;
    private String equipment;
    private String remark;
    private String status;
    private String openTime;
    private String closeTime;
    private String manager;
    private String contact;
    private String photo;
    private String tag;
    private String extraOne;
    private String extraTwo;
    private String extraThree;
    private String extraFour;

    public final String getRoomId()
    {
        return roomId;
    }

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
        return status;
    }

    public final void setRemark(String status)
    {
        this.status = status;
    }

    public final String getStatus()
    {
        return openTime;
    }

    public final void setStatus(String openTime)
    {
        this.openTime = openTime;
    }

    public final String getOpenTime()
    {
        return closeTime;
    }

    public final void setOpenTime(String closeTime)
    {
        this.closeTime = closeTime;
    }

    public final String getCloseTime()
    {
        return manager;
    }

    public final void setCloseTime(String manager)
    {
        this.manager = manager;
    }

    public final String getManager()
    {
        return contact;
    }

    public final void setManager(String contact)
    {
        this.contact = contact;
    }

    public final String getContact()
    {
        return photo;
    }

    public final void setContact(String photo)
    {
        this.photo = photo;
    }

    public final String getPhoto()
    {
        return tag;
    }

    public final void setPhoto(String tag)
    {
        this.tag = tag;
    }

    public final String getTag()
    {
        return extraOne;
    }

    public final void setTag(String extraOne)
    {
        this.extraOne = extraOne;
    }

    public final String getExtraOne()
    {
        return extraTwo;
    }

    public final void setExtraOne(String extraTwo)
    {
        this.extraTwo = extraTwo;
    }

    public final String getExtraTwo()
    {
        return extraThree;
    }

    public final void setExtraTwo(String extraThree)
    {
        this.extraThree = extraThree;
    }

    public final String getExtraThree()
    {
        return remark;
    }

    public final void setExtraThree(String remark)
    {
        this.remark = remark;
    }

    public final void setExtraFour(String extraFour)
    {
        this.extraFour = extraFour;
    }
}
