package com.melsabex.driverhost.bean.request;

/**
 * Coordinates and IDs are all held as strings; nothing here parses, checks or fills in defaults.
 */
public class UserInfo {

    public String UserId;
    public String UserName;
    public String UserType;
    public String DriverLng;//经度
    public String DriverLat;//纬度
    public String Driveraddress;//司机当前地址
    public String DriveBook;//司机驾照
    public String DriveYead;//驾照年限
    public String CardNum;//身份证号
    public String CardZ;//身份证正面
    public String CardF;//身份证反面
    public String HoldCard;//手持身份证
    public String CityId;//城市ID
}
