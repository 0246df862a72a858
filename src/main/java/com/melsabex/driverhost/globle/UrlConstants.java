package com.melsabex.driverhost.globle;

/**
 * Every server address, built from one base address. The base is read from the System property
 * "driverhost.server" at each call, so a test can point the app at another server at any time.
 */
public class UrlConstants {

	/**
	 * Property that overrides the base address; its value should end with "/".
	 */
	public static final String SERVER_PROPERTY = "driverhost.server";

	/**
	 * The server stand-in on this machine.
	 */
	public static final String DEFAULT_BASE_URL = "http://127.0.0.1:18080/";

	public static String getBaseUrl() {
		return System.getProperty(SERVER_PROPERTY, DEFAULT_BASE_URL);
	}

	/**
	 * Base of every server image; an image path from the server has no leading "/".
	 */
	public static String getImageBaseUrl() {
		return getBaseUrl() + "images/";
	}

	/**
	 * Sends an SMS code.
	 */
	public static String getShortMessage() {
		return getBaseUrl() + "shortMessage";
	}

	/**
	 * Logs in with the SMS code.
	 */
	public static String getLoginUrl() {
		return getBaseUrl() + "login";
	}

	/**
	 * Uploads the driver's personal data.
	 */
	public static String getUserInfoUrl() {
		return getBaseUrl() + "userInfo";
	}

	/**
	 * Car brands.
	 */
	public static String getCarBrandUrl() {
		return getBaseUrl() + "carBrand";
	}

	/**
	 * Uploads the vehicle data.
	 */
	public static String getUploadCarInfoUrl() {
		return getBaseUrl() + "uploadCarInfo";
	}

	/**
	 * Car series of a brand.
	 */
	public static String getCarSeriesUrl() {
		return getBaseUrl() + "carSeries";
	}

	/**
	 * Car models of a series.
	 */
	public static String getCarTypeUrl() {
		return getBaseUrl() + "carType";
	}

	/**
	 * Home page banners.
	 */
	public static String getBannerUrl() {
		return getBaseUrl() + "banner";
	}

	/**
	 * Wallet balance.
	 */
	public static String getRemainMoneyUrl() {
		return getBaseUrl() + "remainMoney";
	}

	/**
	 * Version check.
	 */
	public static String getCheckVersionUrl() {
		return getBaseUrl() + "checkVersion";
	}

	/**
	 * Binds an OBD box.
	 */
	public static String getBindObdUrl() {
		return getBaseUrl() + "bindObd";
	}

	/**
	 * Unbinds the OBD box.
	 */
	public static String getUnBindObdUrl() {
		return getBaseUrl() + "unBindObd";
	}

	/**
	 * Feedback.
	 */
	public static String getFeedBackUrl() {
		return getBaseUrl() + "feedBack";
	}

	/**
	 * Open orders near the driver.
	 */
	public static String getQuickOrderUrl() {
		return getBaseUrl() + "quickOrder";
	}

	/**
	 * Bills by month.
	 */
	public static String getBillUrl() {
		return getBaseUrl() + "bill";
	}

	/**
	 * The driver's orders.
	 */
	public static String getMyOrderUrl() {
		return getBaseUrl() + "myOrder";
	}

	/**
	 * Grabs an order.
	 */
	public static String getOrderUrl() {
		return getBaseUrl() + "order";
	}

	/**
	 * Moves an order to another state.
	 */
	public static String getChangeStateUrl() {
		return getBaseUrl() + "changeState";
	}

	/**
	 * Withdraw password: set, verify and reset.
	 */
	public static String setPwdUrl() {
		return getBaseUrl() + "setPwd";
	}

	/**
	 * Withdrawal.
	 */
	public static String getRefoundUrl() {
		return getBaseUrl() + "refound";
	}

	/**
	 * WeChat top-up order.
	 */
	public static String getWeChatPayUrl() {
		return getBaseUrl() + "weChatPay";
	}

	/**
	 * State of one order.
	 */
	public static String getOrderInfoUrl() {
		return getBaseUrl() + "orderInfo";
	}

	/**
	 * Personal data: read, or set the avatar.
	 */
	public static String getPersonalDataEditUrl() {
		return getBaseUrl() + "personalDataEdit";
	}

	/**
	 * Fare table of a city.
	 */
	public static String getOrderFee() {
		return getBaseUrl() + "orderFee";
	}

	/**
	 * Alipay top-up order.
	 */
	public static String alipayFetchData() {
		return getBaseUrl() + "alipayFetchData";
	}

	/**
	 * Alipay result sync.
	 */
	public static String alipaySyncData() {
		return getBaseUrl() + "alipaySyncData";
	}

	/**
	 * Driver and vehicle data.
	 */
	public static String getDriverInfo() {
		return getBaseUrl() + "driverInfo";
	}

	/**
	 * Alert settings.
	 */
	public static String getUserSetting() {
		return getBaseUrl() + "userSetting";
	}

	/**
	 * Vehicle position from the OBD box.
	 */
	public static String yunjianhu() {
		return getBaseUrl() + "yunjianhu";
	}

	/**
	 * Saves the alert settings.
	 */
	public static String setUserSetting() {
		return getBaseUrl() + "setUserSetting";
	}

	/**
	 * Fuel use between two dates.
	 */
	public static String yunyouhao() {
		return getBaseUrl() + "yunyouhao";
	}

	/**
	 * Trip records.
	 */
	public static String xingchengjulu() {
		return getBaseUrl() + "xingchengjulu";
	}

	/**
	 * Cloud check items.
	 */
	public static String yuntijian() {
		return getBaseUrl() + "yuntijian";
	}

	/**
	 * Image upload (multipart).
	 */
	public static String getImageUploadUrl() {
		return getBaseUrl() + "imageUpload";
	}
}
