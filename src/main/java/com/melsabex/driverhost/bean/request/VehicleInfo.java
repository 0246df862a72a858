package com.melsabex.driverhost.bean.request;

/**
 * Every field is a public String with no accessors. Dates, mileage and displacement stay as
 * unparsed text, so format rules live with whoever fills them.
 */
public class VehicleInfo {


    public String UserId;
    public String ModelID;

    public String SeriesID;
    public String CarType;//车辆类型
    public String CarNum;//车牌号
    public String CarHeadImg;//车辆正面照
    public String CarBrand;//车辆品牌
    public String CarOld;//车辆使用年限
    public String CarMileage;//行驶里程
    public String Wheelbase;//轴距--车长
    public String PaiLiang;//排量
    public String DrivingBook;//行驶证
    public String YearCheckMonth;//年检时间--年月
    public String YearCheckDay;//年检时间--年日
    public String InsuranceMonth;//保险时间--年月
    public String InsuranceDay;//保险时间--年日
    public String BuyCarTime;//购车时间
    public String OBDID;
}
