/*
 * Carries one driver's profile together with the vehicle bound to it, plus an error code and
 * message, all in private fields behind plain getter/setter pairs with no logic between them.
 * Because it implements Serializable, a whole instance can go through Java serialization as one
 * object. Every field is a String, an int or an Object, so whether serialization succeeds depends
 * only on what ends up in the Object fields. No method checks or converts a value, and callers
 * read each field as stored, including null when it was never set.
 */
package com.melsabex.driverhost.bean.response;

import java.io.Serializable;

public class DriverInfoResp implements Serializable {

    private String userid;
    private String username;
    private String usertel;
    /**
     * Typed Object rather than String, so it holds whatever value was assigned, or null. Callers
     * must check its runtime type before casting, and the same holds for every other Object field
     * in this class.
     */
    private Object usersex;
    private String usermoney;
    private String headimg;
    private String cityid;
    private String usertype;
    private String indate;
    private Object bankcard;
    private Object companyid;
    /**
     * State and message are plain strings with no accepted values enforced here, so comparisons on
     * them are string comparisons, not integer ones.
     */
    private String driverstate;
    private String drivermsg;
    private String drivebook;
    private String driveyear;
    private String cardnum;
    private String cardz;
    private String cardf;
    private String holdcard;
    private String driveraddress;
    /**
     * Latitude and longitude are kept as text. Any map or distance use has to parse them and
     * handle null or non-numeric strings.
     */
    private String driverlat;
    private String driverlng;
    private Object presentpwd;
    /**
     * Stored as a String, not a boolean, so a check on it is a string comparison, and null means
     * it was never set.
     */
    private String isworking;
    /**
     * carid, obdid and the model and series ids are text even where they look numeric, so matching
     * them against a request bean's fields is String.equals.
     */
    private String carid;
    private String obdid;
    private String drivingbook;
    private Object brandid;
    private String seriesid;
    private String modelid;
    private String carheadimg;
    private String carnum;
    private String cartype;
    /**
     * carold, carmileage, wheelbase and pailiang are Object here while the matching VehicleInfo
     * request fields are Strings, so a value read back may not be a String.
     */
    private Object carold;
    private Object carmileage;
    private Object wheelbase;
    private Object pailiang;
    private Object ist;
    /**
     * The only field whose name keeps an underscore, which carries into the accessor names
     * getRow_number and setRow_number. The same name appears on the rows in MyOrderResp.
     */
    private String row_number;
    /**
     * A primitive int, so an instance where it was never set reads 0, not null. MyOrderResp keeps
     * its error as a String instead, so the two cannot share one check.
     */
    private int error;
    private String errorMsg;

    /**
     * Each accessor below only returns or assigns its field. None copies, trims or validates, so a
     * setter can store null or an empty string.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsertel() {
        return usertel;
    }

    public void setUsertel(String usertel) {
        this.usertel = usertel;
    }

    public Object getUsersex() {
        return usersex;
    }

    public void setUsersex(Object usersex) {
        this.usersex = usersex;
    }

    public String getUsermoney() {
        return usermoney;
    }

    public void setUsermoney(String usermoney) {
        this.usermoney = usermoney;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public Object getBankcard() {
        return bankcard;
    }

    public void setBankcard(Object bankcard) {
        this.bankcard = bankcard;
    }

    public Object getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Object companyid) {
        this.companyid = companyid;
    }

    public String getDriverstate() {
        return driverstate;
    }

    public void setDriverstate(String driverstate) {
        this.driverstate = driverstate;
    }

    public String getDrivermsg() {
        return drivermsg;
    }

    public void setDrivermsg(String drivermsg) {
        this.drivermsg = drivermsg;
    }

    public String getDrivebook() {
        return drivebook;
    }

    public void setDrivebook(String drivebook) {
        this.drivebook = drivebook;
    }

    public String getDriveyear() {
        return driveyear;
    }

    public void setDriveyear(String driveyear) {
        this.driveyear = driveyear;
    }

    public String getCardnum() {
        return cardnum;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public String getCardz() {
        return cardz;
    }

    public void setCardz(String cardz) {
        this.cardz = cardz;
    }

    public String getCardf() {
        return cardf;
    }

    public void setCardf(String cardf) {
        this.cardf = cardf;
    }

    public String getHoldcard() {
        return holdcard;
    }

    public void setHoldcard(String holdcard) {
        this.holdcard = holdcard;
    }

    public String getDriveraddress() {
        return driveraddress;
    }

    public void setDriveraddress(String driveraddress) {
        this.driveraddress = driveraddress;
    }

    public String getDriverlat() {
        return driverlat;
    }

    public void setDriverlat(String driverlat) {
        this.driverlat = driverlat;
    }

    public String getDriverlng() {
        return driverlng;
    }

    public void setDriverlng(String driverlng) {
        this.driverlng = driverlng;
    }

    public Object getPresentpwd() {
        return presentpwd;
    }

    public void setPresentpwd(Object presentpwd) {
        this.presentpwd = presentpwd;
    }

    public String getIsworking() {
        return isworking;
    }

    public void setIsworking(String isworking) {
        this.isworking = isworking;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getObdid() {
        return obdid;
    }

    public void setObdid(String obdid) {
        this.obdid = obdid;
    }

    public String getDrivingbook() {
        return drivingbook;
    }

    public void setDrivingbook(String drivingbook) {
        this.drivingbook = drivingbook;
    }

    public Object getBrandid() {
        return brandid;
    }

    public void setBrandid(Object brandid) {
        this.brandid = brandid;
    }

    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getCarheadimg() {
        return carheadimg;
    }

    public void setCarheadimg(String carheadimg) {
        this.carheadimg = carheadimg;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public Object getCarold() {
        return carold;
    }

    public void setCarold(Object carold) {
        this.carold = carold;
    }

    public Object getCarmileage() {
        return carmileage;
    }

    public void setCarmileage(Object carmileage) {
        this.carmileage = carmileage;
    }

    public Object getWheelbase() {
        return wheelbase;
    }

    public void setWheelbase(Object wheelbase) {
        this.wheelbase = wheelbase;
    }

    public Object getPailiang() {
        return pailiang;
    }

    public void setPailiang(Object pailiang) {
        this.pailiang = pailiang;
    }

    public Object getIst() {
        return ist;
    }

    public void setIst(Object ist) {
        this.ist = ist;
    }

    public String getRow_number() {
        return row_number;
    }

    public void setRow_number(String row_number) {
        this.row_number = row_number;
    }

    /**
     * Returns the stored code unchanged. Because 0 is also the default, this alone cannot tell
     * whether the field was ever set.
     */
    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
