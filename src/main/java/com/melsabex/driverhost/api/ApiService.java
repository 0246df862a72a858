/*
 * Turns each app action into a request to one server endpoint. Every method looks up its URL in
 * UrlConstants and fills a parameter map from its arguments, often adding the user id or OBD id
 * saved in the app preferences. It then hands the map and the caller's ResponseHandler to
 * HttpHelper. The three device methods (YunJianHu, YunYouHao, YunTiJian) send unsigned JSON posts
 * that expect an array back, getTripRecords sends a GET with a query string, and every other
 * method sends a signed JSON post. No method waits for the reply; the result or error reaches the
 * handler later, and an id missing from the preferences goes out as an empty string.
 */
package com.melsabex.driverhost.api;

import android.content.Context;

import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.bean.request.FeeBean;
import com.melsabex.driverhost.bean.request.UserInfo;
import com.melsabex.driverhost.bean.request.VehicleInfo;
import com.melsabex.driverhost.bean.response.AlipayFetchDataResp;
import com.melsabex.driverhost.bean.response.AlipaySyncResp;
import com.melsabex.driverhost.bean.response.BannerResp;
import com.melsabex.driverhost.bean.response.BillResp;
import com.melsabex.driverhost.bean.response.BindOBDResp;
import com.melsabex.driverhost.bean.response.CarBrandResp;
import com.melsabex.driverhost.bean.response.CarInfoResp;
import com.melsabex.driverhost.bean.response.CarSeriesResp;
import com.melsabex.driverhost.bean.response.CarTypeResp;
import com.melsabex.driverhost.bean.response.ChangeOrderStateResp;
import com.melsabex.driverhost.bean.response.DriverInfoResp;
import com.melsabex.driverhost.bean.response.ErrorResp;
import com.melsabex.driverhost.bean.response.FeedBackResp;
import com.melsabex.driverhost.bean.response.GoodTypeResp;
import com.melsabex.driverhost.bean.response.MessageResp;
import com.melsabex.driverhost.bean.response.MyOrderResp;
import com.melsabex.driverhost.bean.response.OrderFeeResp;
import com.melsabex.driverhost.bean.response.OrderInfoResp;
import com.melsabex.driverhost.bean.response.OrderResp;
import com.melsabex.driverhost.bean.response.PersonalDataResp;
import com.melsabex.driverhost.bean.response.QuickOrderResp;
import com.melsabex.driverhost.bean.response.RemainMoneyResp;
import com.melsabex.driverhost.bean.response.SetUserSettingResp;
import com.melsabex.driverhost.bean.response.UserInfoResp;
import com.melsabex.driverhost.bean.response.UserSettingResp;
import com.melsabex.driverhost.bean.response.VersionResp;
import com.melsabex.driverhost.bean.response.WeChatPayResp;
import com.melsabex.driverhost.bean.response.XingChengJiLuResp;
import com.melsabex.driverhost.globle.Appconstants;
import com.melsabex.driverhost.globle.UrlConstants;
import com.melsabex.driverhost.util.FormatUtils;
import com.melsabex.driverhost.util.Md5Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class ApiService implements Appconstants {
	
	public static void requestSmsCode(Context context, String userPhone,
			ResponseHandler<MessageResp> responseHandler) {
		
		String url = UrlConstants.getShortMessage();
		Map<String, String> params = new HashMap<>();
		// The phone number is the only value, so the signature covers just this string after the
		// prefix, secret and timestamp.
		params.put("UserTel", userPhone);

		HttpHelper.sendSignedPost(context, url, params,
				responseHandler);
		
	}

	public static void login(Context curContext,
			String userPhone, String verificationCode,
			ResponseHandler responseHandler) {

		Map<String, String> params = new HashMap<>();
		String url = UrlConstants.getLoginUrl();
		params.put("UserTel", userPhone);
		params.put("Code", verificationCode);
		// UserType is fixed at "1", the same value getMyOrders sends.
		params.put("UserType", "1");
		
		HttpHelper.sendSignedPost(curContext, url, params, responseHandler);

	}

	public static void updateUserInfo(Context context,
			UserInfo userInfo,
			ResponseHandler<UserInfoResp> responseHandler) {

		String url = UrlConstants.getUserInfoUrl();

		Map<String, String> params = new HashMap<>();
		// The user id comes from the bean here, not from the preferences as in most other methods.
		// Every field is put even when null, and while signing, StringBuffer appends a null value
		// as the text "null".
		params.put("UserId", userInfo.UserId);
		params.put("UserType", userInfo.UserType);
		params.put("UserName", userInfo.UserName);
		params.put("CityID", userInfo.CityId);
		params.put("CardNum", userInfo.CardNum);
		params.put("DriveYead", userInfo.DriveYead);
		params.put("CardZ", userInfo.CardZ);
		params.put("CardF", userInfo.CardF);
		params.put("HoldCard", userInfo.HoldCard);
		params.put("DriveBook", userInfo.DriveBook);
		params.put("Driveraddress", userInfo.Driveraddress);
		params.put("DriverLat", userInfo.DriverLat);
		params.put("DriverLng", userInfo.DriverLng);
		HttpHelper.sendSignedPost(context, url, params, responseHandler);

	}

	public static void getCarBrands(Context context, int type,
			ResponseHandler<CarBrandResp> responseHandler) {
		
		String url = UrlConstants.getCarBrandUrl();
		Map params = new HashMap<>();
		// The int becomes its decimal text, e.g. 2 gives "2".
		params.put("CarType", type+"");
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}

	public static void getGoodTypes(Context context, 
			ResponseHandler<GoodTypeResp> responseHandler) {

		// This posts to the car-brand URL with CarType "2", so it sends the same request as
		// getCarBrands with type 2; only the reply class differs, GoodTypeResp instead of
		// CarBrandResp.
		String url = UrlConstants.getCarBrandUrl();
		Map<String, String> params = new HashMap<>();
		params.put("CarType", "2");

		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}

	public static void uploadCarInfo(Context context,
			VehicleInfo vehicleInfo,
			ResponseHandler<CarInfoResp> responseHandler) {
		Map<String, String> params = new HashMap<>();
		String url = UrlConstants.getUploadCarInfoUrl();
		// CarType must not be null, because equals is called on it below.
		String carType = vehicleInfo.CarType;
		params.put("CarType",carType);
		// The owner is the user id stored in the preferences, not a field of the bean.
		params.put("UserId", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		params.put("OBDID",vehicleInfo.OBDID);
		params.put("CarNum",vehicleInfo.CarNum);
		params.put("DrivingBook",vehicleInfo.DrivingBook);
		params.put("CarHeadImg",vehicleInfo.CarHeadImg);
		// The bean's CarBrand field goes out under the key BrandId.
		params.put("BrandId",vehicleInfo.CarBrand);
		params.put("SeriesID",vehicleInfo.SeriesID);
		params.put("ModelID",vehicleInfo.ModelID);
		params.put("BuyCarTime",vehicleInfo.BuyCarTime);
		params.put("InsuranceMonth",vehicleInfo.InsuranceMonth);
		params.put("InsuranceDay",vehicleInfo.InsuranceDay);
		params.put("YearCheckMonth",vehicleInfo.YearCheckMonth);
		params.put("YearCheckDay",vehicleInfo.YearCheckDay);
		// car type "2" sends extra vehicle details
		if (carType.equals("2")){
			params.put("CarOld", vehicleInfo.CarOld);
			params.put("CarMileage", vehicleInfo.CarMileage);
			params.put("Wheelbase", vehicleInfo.Wheelbase);
			params.put("PaiLiang", vehicleInfo.PaiLiang);
		}
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}

	public static void getCarSeries(Context context, String brandId,
			ResponseHandler<CarSeriesResp> responseHandler) {

		String url = UrlConstants.getCarSeriesUrl();
		Map<String, String> params = new HashMap<>();
		// The key BrandId matches the one uploadCarInfo uses for the chosen brand.
		params.put("BrandId", brandId);
		
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}

	public static void getCarTypes(Context context, String seriesId,
			ResponseHandler<CarTypeResp> responseHandler) {

		String url = UrlConstants.getCarTypeUrl();
		Map<String, String> params = new HashMap<>();
		params.put("SeriesId", seriesId);
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}

	public static void getBanners(Context context,
			ResponseHandler<BannerResp> responseHandler) {

		String url = UrlConstants.getBannerUrl();
		// The map stays empty, so the signature is made from the prefix, secret and timestamp
		// alone.
		Map<String, String> params = new HashMap<>();

		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}

	public static void getRemainMoney(Context context,
			ResponseHandler<RemainMoneyResp> responseHandler) {

		String url = UrlConstants.getRemainMoneyUrl();
		Map<String, String> params = new HashMap<>();
		
		// The stored user id is the only parameter; checkVersion and unbindObd send the same
		// single value to their own URLs.
		params.put("UserId", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}
	
	public static void checkVersion(Context context, ResponseHandler<VersionResp> responseHandler){
		String url = UrlConstants.getCheckVersionUrl();
		Map<String, String> params = new HashMap<>();
		
		params.put("UserId", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}

	public static void bindObd(Context curContext,
			String obdId, ResponseHandler<BindOBDResp> responseHandler) {
		
		String url = UrlConstants.getBindObdUrl();
		Map<String, String> params = new HashMap<>();
		params.put("UserId", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		// bindObd sends the OBD id to link, while unbindObd sends only the user id.
		params.put("OBDID", obdId);
		
		HttpHelper.sendSignedPost(curContext, url, params, responseHandler);
	}
	
	public static void unbindObd(Context curContext, 
			ResponseHandler<BindOBDResp> responseHandler){
		String url = UrlConstants.getUnBindObdUrl();
		Map<String, String> params = new HashMap<>();
		params.put("UserId", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		
		HttpHelper.sendSignedPost(curContext, url, params, responseHandler);
	}
	
	public static void submitFeedback(Context context, String content, 
			ResponseHandler<FeedBackResp> responseHandler){
		
		String url = UrlConstants.getFeedBackUrl();
		Map params = new HashMap<>();
		
		params.put("UserId", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		params.put("FeedBackTxt", content);
		// InData is the device clock in milliseconds since the epoch as decimal text, so it
		// depends on the phone's time setting.
		params.put("InData", System.currentTimeMillis()+"");
		
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}

	public static void getQuickOrders(Context context, 
			int pageIndex, int sortField, double lat, double lng,
			ResponseHandler<QuickOrderResp> responseHandler) {

		String url = UrlConstants.getQuickOrderUrl();
		
		Map params = new HashMap<>();
		params.put("UserId", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		// Pages hold 10 items here and in getBills and getMyOrders, so pageIndex selects which
		// block of 10 the server returns.
		params.put("PageSize", "10");
		// Coordinates use Java's double-to-text form, e.g. 31.25 gives "31.25", but a value under
		// 0.001 in magnitude comes out in exponent form such as "1.0E-4".
		params.put("PhoneLat", lat+"");
		params.put("PhoneLng", lng+"");
		params.put("PageIndex", pageIndex+"");
		params.put("Sortfield", sortField+"");
		
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}

	public static void getBills(Context context, 
			int pageIndex, ResponseHandler<BillResp> responseHandler) {

		String getbillsUrl = UrlConstants.getBillUrl();
		
		Map params = new HashMap<>();
		params.put("UserId", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		params.put("PageSize", "10");
		params.put("PageIndex", pageIndex+ "");
		
		HttpHelper.sendSignedPost(context, getbillsUrl, params, responseHandler);
	}

	public static void getMyOrders(Context context, String orderType, 
			int pageIndex, ResponseHandler<MyOrderResp> responseHandler) {

		String getMyOrdersUrl = UrlConstants.getMyOrderUrl();
		Map params = new HashMap<>();
		params.put("UserId", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		params.put("UserType", "1");
		// orderType is passed through unchanged; UserType "1" is fixed as in login.
		params.put("OrderType", orderType);
		params.put("PageIndex", pageIndex+"");
		params.put("PageSize", "10");
		
		HttpHelper.sendSignedPost(context, getMyOrdersUrl, params, responseHandler);
	}

	public static void getOrder(Context context, String orderId,
			ResponseHandler<OrderResp> responseHandler) {
		
		String getOrderUrl = UrlConstants.getOrderUrl();
		Map<String, String> params = new HashMap<>();
		params.put("UserId", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		// Unlike getOrderInfo, this also sends the stored user id with the order id.
		params.put("OrderId", orderId);
		HttpHelper.sendSignedPost(context, getOrderUrl, params, responseHandler);
	}

	/**
	 * orderState is sent as the OrderState value. This uses the same URL as
	 * changeOrderStateWithFees.
	 */
	public static void changeOrderState(Context context, String orderId,
			int orderState, String reason, ResponseHandler<ChangeOrderStateResp> responseHandler) {
		
		String changeOrderStateUrl = UrlConstants.getChangeStateUrl();
		
		Map params = new HashMap<>();
		params.put("OrderID", orderId);
		params.put("OrderState", orderState+"");
		// A null reason is still put in the map and is signed as the text "null".
		params.put("CancelReason", reason);
		
		HttpHelper.sendSignedPost(context, changeOrderStateUrl, params, responseHandler);
		
	}

	public static void changeOrderStateWithFees(Context context, String orderId,
			int orderState, String share, List<FeeBean> feeBeans, 
			ResponseHandler<ChangeOrderStateResp> responseHandler) {

		String changeOrderStateUrl = UrlConstants.getChangeStateUrl();

		Map params = new HashMap<>();
		params.put("OrderID", orderId);
		params.put("OrderState", orderState+"");
		// The share argument goes out under the key OrderCost.
		params.put("OrderCost", share);
		
		// Gson turns the fee list into one JSON text value, e.g. an empty list gives "[]" and a
		// null list gives "null". That text is signed as a single string like any other value.
		params.put("expensesList", new Gson().toJson(feeBeans));

		HttpHelper.sendSignedPost(context, changeOrderStateUrl, params, responseHandler);
	}

	public static void changePassword(Context context, String newPwd,
			int problemId, String answer, 
			ResponseHandler<ErrorResp> responseHandler){
		
		// changePassword, setSecurityQuestion and resetPassword all post to this URL, and the
		// server tells them apart only by the Verifi value: "1", "2" or "3".
		String setPwdUrl = UrlConstants.setPwdUrl();
		Map params = new HashMap<>();
		params.put("UserId", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		params.put("ProblemID", problemId+"");
		params.put("Answer", answer);
		// The new password is sent as given; only refund hashes its password with Md5Utils before
		// sending.
		params.put("PresentPwd", newPwd);
		params.put("Verifi", "1");
		
		HttpHelper.sendSignedPost(context, setPwdUrl, params, responseHandler);
	}
	
	public static void setSecurityQuestion(Context context, int problemId, String answer,
			ResponseHandler<ErrorResp> responseHandler){
		
		String setPwdUrl = UrlConstants.setPwdUrl();
		Map params = new HashMap<>();
		params.put("UserId", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		params.put("ProblemID", problemId+"");
		params.put("Answer", answer);
		// Verifi "2" sends no PresentPwd; it only stores the question id and answer.
		params.put("Verifi", "2");
		
		HttpHelper.sendSignedPost(context, setPwdUrl, params, responseHandler);
	}
	
	public static void resetPassword(Context context, String newPwd, 
			int problemId, String answer, 
			ResponseHandler<ErrorResp> responseHandler){
		
		String setPwdUrl = UrlConstants.setPwdUrl();
		Map params = new HashMap<>();
		params.put("UserId", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		params.put("ProblemID", problemId+"");
		params.put("Answer", answer);
		params.put("Verifi", "3");
		params.put("PresentPwd", newPwd);
		
		HttpHelper.sendSignedPost(context, setPwdUrl, params, responseHandler);
	}

	public static void refund(Context context, String alipayAccount,
			String bankAccount, String money, String pwd, 
			ResponseHandler<ErrorResp> responseHandler) {
		String url = UrlConstants.getRefoundUrl();
		Map<String, String> params = new HashMap<>();
		// The password is sent only as its MD5 form under PresentPwd, never as plain text.
		String md5 = Md5Utils.md5(pwd);
		params.put("UserId", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		params.put("Account", alipayAccount);
		params.put("Bankcard", bankAccount);
		params.put("CostMoney", money);
		params.put("PresentPwd", md5);
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
		
	}

	public static void payWithWeChat(Context context, int payType,
			String money, String billId,
			ResponseHandler<WeChatPayResp> responseHandler) {
		String url = UrlConstants.getWeChatPayUrl();
		Map params = new HashMap<>();
		params.put("ID", billId);
		params.put("payWay", payType+"");
		// The client IP that FormatUtils finds on the device is sent as spbill_create_ip.
		params.put("spbill_create_ip", FormatUtils.getLocalIpAddress());
		// The amount is passed as text exactly as the caller formatted it; nothing here converts
		// units.
		params.put("total_fee", money);
		
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}

	public static void getOrderInfo(Context context, String orderId, 
			ResponseHandler<OrderInfoResp> responseHandler) {
		String url = UrlConstants.getOrderInfoUrl();
		Map<String, String> params = new HashMap<>();
		// Only the order id is sent, with no user id.
		params.put("OrderId", orderId);
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}

	// the head image is only sent when one is given
	public static void editPersonalData(Context context, String headImg, 
			ResponseHandler<PersonalDataResp> responseHandler) {
		String url = UrlConstants.getPersonalDataEditUrl();

		Map<String, String> params = new HashMap<>();
		params.put("UserId", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		// With no image, only UserId is signed and sent.
		if (headImg != null) params.put("HeadImg", headImg);
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
		
	}

	public static void getOrderFee(Context context, 
			String priceType, String province, String city, 
			String area, 
			ResponseHandler<OrderFeeResp> responseHandler) {
		String url = UrlConstants.getOrderFee();
		Map<String, String> params = new HashMap<>();
		params.put("PriceType", priceType);
		params.put("ProvinceName", province);
		params.put("CityName", city);
		params.put("areaName", area);
		
		// Example of signing order: the keys sort as CityName, PriceType, ProvinceName, areaName,
		// because capitals come before the lowercase "a". So the signed values run city, price
		// type, province, area after the timestamp.
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}
	
	/**
	 * payType is sent under the key payWay.
	 */
	public static void fetchAlipayData(Context context, 
			String payType, String price, String billId, ResponseHandler<AlipayFetchDataResp> responseHandler){
		String url = UrlConstants.alipayFetchData();
		Map<String, String> params = new HashMap<>();
		// These keys are the same ones payWithWeChat uses (payWay, total_fee, ID), but the URL
		// differs and payType arrives here already as text.
		params.put("payWay", payType);
		params.put("total_fee", price);
		params.put("ID", billId);
		
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}

	public static void syncAlipayData(Context context, 
			String payType, String amount, String tradeNo,  
			String outTradeNo, String timestamp,  
			String resultStatus, ResponseHandler<AlipaySyncResp> responseHandler ){
		
		String url = UrlConstants.alipaySyncData();
		Map<String, String> params = new HashMap<>();
		// Each value from the Alipay result is forwarded unchanged under the key the server
		// expects, e.g. the timestamp goes under al_timestamp.
		params.put("payWay", payType);
		params.put("total_amount", amount);
		params.put("trade_no", tradeNo);
		params.put("out_trade_no", outTradeNo);
		params.put("al_timestamp", timestamp);
		params.put("resultStatus", resultStatus);
		
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
		
	}
	
	//获取司机信息
	public static void getDriverInfo(Context context, 
			ResponseHandler<DriverInfoResp> responseHandler) {
		
		String url = UrlConstants.getDriverInfo();
		Map<String, String> params = new HashMap<>();
		// The stored user id is the only parameter.
		params.put("UserId", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}

	public static void getUserSetting(Context context, 
			ResponseHandler<UserSettingResp> responseHandler) {
		
		String url = UrlConstants.getUserSetting();
		Map<String, String> params = new HashMap<>();
		// The key is spelled userID here and in setUserSetting, not UserId as elsewhere.
		params.put("userID", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}	

	public static void getYunJianHuDevices(Context context, 
			ResponseHandler<JSONArray> responseHandler) {
		String url = UrlConstants.yunjianhu();
		// The values are Objects because one of them is a list, and this map is not signed. The
		// list holds the one stored OBD id, or "" when none is saved.
		Map<String, Object> params = new HashMap<>();
		List<String> OBDIDs = new ArrayList<>();
		OBDIDs.add(MyApplication.getInstance().getPrefs().getString("obdid", ""));
		params.put("OBDIDs", OBDIDs);
		
		// The reply is handed to the handler as a raw JSONArray, without Gson parsing.
		HttpHelper.sendJsonArrayPost(context, url, params, responseHandler);
	}

	public static void setUserSetting(Context context, 
			Set<String> warningsSet,  ResponseHandler<SetUserSettingResp> responseHandler) {
		
		String url = UrlConstants.setUserSetting();
		Map<String, String> params = new HashMap<>();
		params.put("userID", MyApplication.getInstance().getPrefs().getString("user_id", ""));
		
		// comma-separated list, trailing comma removed
		StringBuilder sb = new StringBuilder();
		for (String s : warningsSet){
			sb.append(s+",");
		}
		// Example: a set holding "a" and "b" builds "a,b," and sends "a,b". An empty set sends "".
		// The order follows the set's own iteration order, and a comma inside an item is not
		// escaped.
		params.put("warnings", sb.length() > 0 ? sb.subSequence(0, sb.length()-1).toString() : "");
		
		HttpHelper.sendSignedPost(context, url, params, responseHandler);
	}

	public static void getYunYouHaoDevices(Context context, String beginDate, 
			String endDate, ResponseHandler<JSONArray> responseHandler) {		
		String url = UrlConstants.yunyouhao();
		Map<String, Object> params = new HashMap<>();
		List<String> OBDIDs = new ArrayList<>();
		OBDIDs.add(MyApplication.getInstance().getPrefs().getString("obdid", ""));
		params.put("OBDIDs", OBDIDs);
		// Same single-id list as getYunJianHuDevices, plus a date range passed through as given.
		params.put("beginDate", beginDate);
		params.put("endDate", endDate);
		
		HttpHelper.sendJsonArrayPost(context, url, params, responseHandler);	
	}

	public static void getTripRecords(Context context, String beginDate,
			String endDate, int pageIndex, 
			ResponseHandler<XingChengJiLuResp> responseHandler) {
		String url = UrlConstants.xingchengjulu();
		StringBuffer sb = new StringBuffer(url);
		sb.append("?");
		String obdid = MyApplication.getInstance().getPrefs().getString("obdid", "");
		
		// Example: OBD id X1, begin B, end E and page 2 give
		// url?obdid=X1&beginDate=B&endDate=E&pageIndex=2&pageSize=10. The values are appended as
		// given, and no signature or body is added for this GET.
		sb.append("obdid="+obdid).append("&beginDate="+beginDate)
				.append("&endDate="+endDate).append("&pageIndex="+pageIndex)
				.append("&pageSize=10");
		HttpHelper.sendGet(context, sb.toString(), responseHandler);
		
	}

	public static void getYunTiJianDevices(Context context, ResponseHandler<JSONArray> responseHandler) {
		String url = UrlConstants.yuntijian();
		Map<String, Object> params = new HashMap<>();
		List<String> OBDIDs = new ArrayList<>();
		OBDIDs.add(MyApplication.getInstance().getPrefs().getString("obdid", ""));
		// Same single-id, unsigned array request as getYunJianHuDevices, sent to the yuntijian
		// URL.
		params.put("OBDIDs", OBDIDs);
		
		HttpHelper.sendJsonArrayPost(context, url, params, responseHandler);
	}
	
}
