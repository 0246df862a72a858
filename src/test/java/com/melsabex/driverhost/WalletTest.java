/*
 * Robolectric tests that drive the wallet screens (balance, monthly bills, Alipay and WeChat
 * top-up, withdraw and the withdraw password) against a StubServer that is started before each
 * test, with the seeded driver logged in. Each test clicks through the real activities, then
 * checks views, dialogs and toasts through Robolectric shadows, and checks server state through
 * the app's own ApiService calls. The await helper drives everything asynchronous by calling
 * Host.run until a condition holds. PayTask and IWXAPI expose test hooks: the last order info, the
 * next Alipay result and the sent WeChat requests. These let a test pick the payment answer and
 * read what was sent.
 */
package com.melsabex.driverhost;

import android.app.*;
import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jungly.gridpasswordview.GridPasswordView;
import com.melsabex.driverhost.activities.*;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.*;
import com.melsabex.driverhost.util.Md5Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balance, bills, top-up, withdraw and the withdraw password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	/**
	 * Set for each test by startServer and stopped by stopServer, so no test shares a server with
	 * another.
	 */
	private StubServer server;

	@Before
	public void startServer() {
		server = Host.startServer();
		// Logs in only after the server is up; openWallet expects this seeded driver's balance of
		// 500.00.
		Host.loginAsSeededDriver();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void balanceAndTheMoreSheet() throws Exception {
		MyWalletActivity wallet = openWallet().get();
		// rightText opens the "more" sheet; its takePhoto and fromAlbum rows carry the
		// bill-records and reset-password entries.
		wallet.findViewById(R.id.rightText).performClick();
		Dialog sheet = dialog();
		assertEquals("交易记录", text(sheet.findViewById(R.id.takePhoto)));
		assertEquals("重置提现密码", text(sheet.findViewById(R.id.fromAlbum)));
		sheet.findViewById(R.id.cancel).performClick();
		assertFalse(sheet.isShowing());
	}

	@Test
	public void billsByMonth() throws Exception {
		MyWalletActivity wallet = openWallet().get();
		wallet.findViewById(R.id.rightText).performClick();
		dialog().findViewById(R.id.takePhoto).performClick();
		MyBillActivity bills = Host.next(wallet);
		ViewGroup list = (ViewGroup) bills.findViewById(R.id.expandablelist);
		// More than one child means a month header plus at least one bill row.
		await(() -> list.getChildCount() > 1);

		// Seeded: 1 (+200 充值), 2, 5, 35, 40 days ago; newest first, by month.
		Date yesterday = new Date(System.currentTimeMillis() - 86400000L);
		// The seed's newest bill is from yesterday, so its month names the first group.
		String month = new SimpleDateFormat("yyyy-MM").format(yesterday);
		// False when yesterday falls in the previous month, for example on the first day of a
		// month; the label is then "yyyy-MM" instead of 本月.
		boolean now = month.equals(new SimpleDateFormat("yyyy-MM").format(new Date()));
		assertTrue(text(list.getChildAt(0).findViewById(R.id.group)).startsWith((now ? "本月" : month) + "("));
		View row = list.getChildAt(1);
		// substring(5) drops "yyyy-" and leaves the two-digit month, so an older month reads as
		// "MM月"; the day follows as "dd日", then the cost and the content.
		assertEquals((now ? "本月" : month.substring(5) + "月") + new SimpleDateFormat("dd").format(yesterday) + "日 200.00 充值",
				text(row.findViewById(R.id.month)) + " " + text(row.findViewById(R.id.cost)) + " " + text(row.findViewById(R.id.content)));
		assertTrue(text(row.findViewById(R.id.date)).matches("\\d\\d:\\d\\d"));
		assertNotEquals(View.VISIBLE, bills.findViewById(R.id.emptyPlaceHolder).getVisibility());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void retryFromTheEmptyBillsShowsABillAddedSince() throws Exception {
		// A new driver has no bills, and saving his id as user_id makes the bills screen load his
		// bills.
		String driver = newDriver("13900139001");
		MyApplication.getInstance().saveString("user_id", driver);
		MyBillActivity bills = Host.launch(new Intent(app(), MyBillActivity.class));
		View empty = bills.findViewById(R.id.emptyPlaceHolder);
		await(() -> empty.getVisibility() == View.VISIBLE);

		// Reaches into the server's private state by reflection and adds a bill straight to its
		// bills list, without any request from the app.
		Field state = StubServer.class.getDeclaredField("state");
		state.setAccessible(true);
		Object st = state.get(server);
		Field list = st.getClass().getDeclaredField("bills");
		list.setAccessible(true);
		// The bill is stamped now, so it lands in the 本月 group.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		((List<JsonObject>) list.get(st)).add(JsonParser.parseString(
				"{'userid':'" + driver + "','costtime':'" + now + "','costmoney':'50.00','costType':'充值'}").getAsJsonObject());

		// Tapping the empty placeholder repeats the bills request, which now finds the added bill.
		empty.performClick();
		ViewGroup months = (ViewGroup) bills.findViewById(R.id.expandablelist);
		await(() -> months.getChildCount() > 1);
		assertTrue(text(months.getChildAt(0).findViewById(R.id.group)).startsWith("本月("));
		assertNotEquals(View.VISIBLE, empty.getVisibility());
	}

	@Test
	public void topUpWithAlipayThenWeChat() throws Exception {
		// The controller is kept so the wallet can be paused and resumed later to reload its
		// balance.
		ActivityController<MyWalletActivity> screen = openWallet();
		MyWalletActivity wallet = screen.get();
		ChargeActivity charge = openCharge(wallet, "100");
		charge.findViewById(R.id.submit).performClick();
		// The order is made on the server and handed to Alipay, which answers unpaid.
		await(() -> shown("PayCancelDialog") == 1);
		String order = PayTask.getLastOrderInfo();
		assertTrue(order, order.contains("total_amount=100.00"));
		confirm();

		// Paid (this test's own call): the sync credits the order.
		PayTask.setNextResultForTest(paid(order));
		charge.findViewById(R.id.submit).performClick();
		await(() -> shown("AlipaySyncDialog") == 1);
		confirm();
		// Confirming the sync dialog finishes the top-up screen.
		assertTrue(charge.isFinishing());
		// The resume reloads the balance: 500.00 + 100.00 = 600.00.
		screen.pause().resume();
		await(() -> text(wallet, R.id.money).equals("￥600.00"));

		// WeChat: its row unticks Alipay; the prepay goes to the WeChat client.
		ChargeActivity charge2 = openCharge(wallet, "50");
		charge2.findViewById(R.id.wechatLayout).performClick();
		assertFalse(((CheckBox) charge2.findViewById(R.id.alipayCheckBox)).isChecked());
		// Counted first, so the new request is found at index sent.
		int sent = IWXAPI.getSentRequests().size();
		charge2.findViewById(R.id.submit).performClick();
		await(() -> IWXAPI.getSentRequests().size() == sent + 1);
		PayReq req = IWXAPI.getSentRequests().get(sent);
		assertEquals("wxdriverhost0001 1000000001 Sign=WXPay", req.appId + " " + req.partnerId + " " + req.packageValue);
		assertTrue(req.prepayId.startsWith("wx") && req.nonceStr != null && req.timeStamp != null && req.sign != null);
	}

	@Test
	public void withdrawWithThePassword() throws Exception {
		setPassword("123456");
		MyWalletActivity wallet = openWallet().get();
		RefoundActivity refound = openWithdraw(wallet, "100");
		enterPassword("123456");
		// The withdraw password was set through the API before the wallet opened, so the pad's
		// entry is accepted.
		assertEquals("提现成功，正在转帐", dialogMessage());
		confirm();
		assertTrue(refound.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(refound).getResultCode());
		// Robolectric does not hand a finished activity's result back by itself; receiveResult
		// delivers it, and the wallet reloads 500.00 - 100.00 = 400.00.
		shadowOf(wallet).receiveResult(refound.getIntent(), Activity.RESULT_OK, null);
		await(() -> text(wallet, R.id.money).equals("￥400.00"));
	}

	@Test
	public void setThePasswordFromTheWithdrawPad() throws Exception {
		RefoundActivity refound = openWithdraw(openWallet().get(), "100");
		dialog().findViewById(R.id.dialog_set_password).performClick();
		PwdSetActivity set = Host.next(refound);
		// Spinner position 2 is the security question picked here.
		fillPwdForm(set, "123456", "123456", 2, "成都");
		toast("设置成功");
		assertTrue(set.isFinishing());
		// Code 1 is also what setPassword expects from a successful change.
		assertEquals(1, refund("123456"));
	}

	@Test
	public void resetThePassword() throws Exception {
		setPassword("123456");
		MyWalletActivity wallet = openWallet().get();
		wallet.findViewById(R.id.rightText).performClick();
		dialog().findViewById(R.id.fromAlbum).performClick();
		PwdResetActivity reset = Host.next(wallet);
		fillPwdForm(reset, "654321", "654321", 1, "张三");
		toast("密码重置成功");
		assertTrue(reset.isFinishing());
		// After the reset, the old password gets code 2 and the new one code 1.
		assertEquals(2, refund("123456"));
		assertEquals(1, refund("654321"));
	}

	@Test
	public void passwordManagementScreens() throws Exception {
		PwdManagementActivity manage = Host.launch(new Intent(app(), PwdManagementActivity.class));
		click(manage, "修改支付密码");
		FixPayPwdActivity fix = Host.next(manage);
		// The first entry is typed at the first pad stage and the second is the new password,
		// after which the notice asks for it again.
		steps(fix, "111111", "222222");
		assertEquals("请确认新密码 确认", text(fix, R.id.notice) + " " + text(fix, R.id.next));
		steps(fix, "333333");
		// A confirmation that does not match sends the flow back to entering the new password, so
		// two more entries finish it.
		toast("密码输入有误，请重新尝试");
		assertEquals("请输入新的支付密码 下一步", text(fix, R.id.notice) + " " + text(fix, R.id.next));
		steps(fix, "222222", "222222");
		// A matching confirmation starts MyWalletActivity.
		assertStarted(fix, MyWalletActivity.class);

		click(manage, "找回支付密码");
		FindPayPwdActivity find = Host.next(manage);
		find.findViewById(R.id.next).performClick();
		GetVCode vcode = Host.next(find);
		vcode.findViewById(R.id.next).performClick();
		assertStarted(vcode, MyWalletActivity.class);

		// These two screens are only checked to build and show their views.
		assertNotNull(Host.launch(new Intent(app(), SetPayPwdActivity.class)).findViewById(R.id.rePwd));
		assertEquals("解绑银行卡", text(Host.launch(new Intent(app(), UnbindActivity.class)), R.id.title));
	}

	// The rules the jobs rest on.

	@Test
	public void balanceFailureAndBillsEmptyOrFailed() throws Exception {
		// A driver with no bills: placeholder shown, and no month groups in the list.
		MyApplication.getInstance().saveString("user_id", newDriver("13900139000"));
		MyBillActivity empty = Host.launch(new Intent(app(), MyBillActivity.class));
		await(() -> empty.findViewById(R.id.emptyPlaceHolder).getVisibility() == View.VISIBLE);
		assertEquals(0, ((ViewGroup) empty.findViewById(R.id.expandablelist)).getChildCount());

		// With this id, the bills request fails and so does the balance request, and each shows
		// its own toast.
		MyApplication.getInstance().saveString("user_id", "9999");
		MyBillActivity failed = Host.launch(new Intent(app(), MyBillActivity.class));
		toast("请求失败");
		assertEquals(View.VISIBLE, failed.findViewById(R.id.emptyPlaceHolder).getVisibility());
		Host.launch(new Intent(app(), MyWalletActivity.class));
		toast("余额请求失败，请重试");
	}

	@Test
	public void topUpFormRulesAndOtherAlipayAnswers() throws Exception {
		ChargeActivity charge = Host.launch(new Intent(app(), ChargeActivity.class));
		CheckBox alipay = (CheckBox) charge.findViewById(R.id.alipayCheckBox);
		// Ticking WeChat unticks Alipay; Alipay is then ticked back so the next steps pay with it.
		tick(charge, R.id.wechatCheckBox);
		assertFalse(alipay.isChecked());
		alipay.setChecked(true);

		// Empty amount, then no agreement: each its (blank) message, and no request.
		charge.findViewById(R.id.submit).performClick();
		put(charge, R.id.amountInput, "30");
		charge.findViewById(R.id.submit).performClick();
		// One toast for the empty amount and one for the missing agreement, and no dialog, since
		// no request was made.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(dialog());

		// An Alipay answer neither paid nor cancelled: PayErrorDialog.
		tick(charge, R.id.agreeCheckBox);
		// resultStatus 4000 is neither paid nor cancelled, so PayErrorDialog is shown.
		PayTask.setNextResultForTest(Collections.singletonMap("resultStatus", "4000"));
		charge.findViewById(R.id.submit).performClick();
		await(() -> shown("PayErrorDialog") == 1);

		// Paid: credited; the same paid answer again: refused, not credited twice.
		String order = PayTask.getLastOrderInfo();
		PayTask.setNextResultForTest(paid(order));
		charge.findViewById(R.id.submit).performClick();
		await(() -> shown("AlipaySyncDialog") == 1);
		// Cancelling leaves the top-up screen open, so the same paid answer can be submitted
		// again.
		dialog().findViewById(R.id.dialog_cancel).performClick();
		// The refusal shows only as a new toast, so the count is taken before the resubmit.
		int toasts = ShadowToast.shownToastCount();
		PayTask.setNextResultForTest(paid(order));
		charge.findViewById(R.id.submit).performClick();
		await(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals(1L, shown("AlipaySyncDialog"));
		// Credited once: 500.00 + 30.00 = 530.00.
		assertEquals("530.00", reply(RemainMoneyResp.class, h -> ApiService.getRemainMoney(app(), h)).getUsermoney());
	}

	@Test
	public void withdrawRefusals() throws Exception {
		// No password has been set on this test's server, so the pad's entry is met with the offer
		// to set one.
		MyWalletActivity wallet = Host.launch(new Intent(app(), MyWalletActivity.class));
		RefoundActivity refound = openWithdraw(wallet, "100");
		enterPassword("123456");
		assertEquals("还未设置密码，是否去设置", dialogMessage());
		confirm();
		assertStarted(refound, PwdSetActivity.class);

		setPassword("123456");
		// Submitting again reopens the password pad.
		refound.findViewById(R.id.submit).performClick();
		enterPassword("000000");
		assertEquals("提现密码错误", dialogMessage());
		confirm();
		// 500.01 is more than the 500.00 balance, so even the right password is refused.
		put(refound, R.id.amountInput, "500.01");
		refound.findViewById(R.id.submit).performClick();
		enterPassword("123456");
		assertEquals("余额不足，无法提现", dialogMessage());
		assertFalse(refound.isFinishing());
	}

	@Test
	public void setPasswordFormRules() throws Exception {
		PwdSetActivity set = Host.launch(new Intent(app(), PwdSetActivity.class));
		// An answer made only of a space counts as none.
		fillPwdForm(set, "123456", "123456", 3, " ");
		toast("请输入密保答案");
		fillPwdForm(set, "123456", "654321", 3, "成都");
		toast("密码输入不一致，请重新输入");
		// After a mismatch the second pad is cleared.
		assertEquals("", ((GridPasswordView) set.findViewById(R.id.pswView2)).getPassWord());

		// With a password already set through the API, the form is refused and the screen
		// finishes.
		setPassword("111111");
		fillPwdForm(set, "123456", "123456", 3, "成都");
		toast("设置失败, 已经设置过了");
		assertTrue(set.isFinishing());
	}

	@Test
	public void resetRefusals() throws Exception {
		// No password has been set yet, so confirming the reset's dialog starts PwdSetActivity and
		// finishes the reset screen.
		PwdResetActivity none = Host.launch(new Intent(app(), PwdResetActivity.class));
		fillPwdForm(none, "654321", "654321", 1, "张三");
		assertEquals("密码还未设置，是否开始设置？", dialogMessage());
		confirm();
		assertStarted(none, PwdSetActivity.class);
		assertTrue(none.isFinishing());

		setPassword("123456");
		PwdResetActivity wrong = Host.launch(new Intent(app(), PwdResetActivity.class));
		// The answer differs from the 张三 that setPassword stored, so the reset is refused and the
		// screen stays.
		fillPwdForm(wrong, "654321", "654321", 1, "李四");
		toast("密保问题或答案错误");
		assertFalse(wrong.isFinishing());
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds (at most 200 steps of Host.run). */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// At most 200 steps of Host.run(50); the check after the loop fails the test with "timed
		// out" if the condition never held.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Host.run(50);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The 首页 tile 钱包, under a controller (for pause, resume); the balance shown. */
	private static ActivityController<MyWalletActivity> openWallet() throws Exception {
		MainActivity main = Host.launch(new Intent(app(), MainActivity.class));
		main.findViewById(R.id.second).performClick();
		// Builds the wallet from the intent the tile started, instead of using Host.next, so the
		// caller gets a controller for pause and resume.
		ActivityController<MyWalletActivity> c = Robolectric.buildActivity(MyWalletActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		await(() -> text(c.get(), R.id.money).equals("￥500.00"));
		return c;
	}

	private static ChargeActivity openCharge(MyWalletActivity wallet, String amount) throws Exception {
		wallet.findViewById(R.id.charge).performClick();
		ChargeActivity charge = Host.next(wallet);
		put(charge, R.id.amountInput, amount);
		// The agreement box is ticked so that submit is not stopped by the agreement rule.
		tick(charge, R.id.agreeCheckBox);
		return charge;
	}

	/** 提现: the form filled in and submitted; the password pad is up. */
	private static RefoundActivity openWithdraw(MyWalletActivity wallet, String amount) throws Exception {
		wallet.findViewById(R.id.withdraw).performClick();
		RefoundActivity refound = Host.next(wallet);
		put(refound, R.id.accountInput, "driver@example.com");
		put(refound, R.id.nameInput, "张建国");
		put(refound, R.id.amountInput, amount);
		// The submit leaves the password pad dialog as the latest dialog for enterPassword.
		refound.findViewById(R.id.submit).performClick();
		return refound;
	}

	private static void enterPassword(String digits) {
		((EditText) dialog().findViewById(R.id.dialog_password)).setText(digits);
	}

	private static void fillPwdForm(Activity a, String pwd, String pwd2, int question, String answer) {
		type(a.findViewById(R.id.pswView), pwd);
		type(a.findViewById(R.id.pswView2), pwd2);
		((AppCompatSpinner) a.findViewById(R.id.question)).setSelection(question);
		put(a, R.id.answer, answer);
		click(a, "确定");
	}

	/** FixPayPwdActivity: each entry typed on the pad, then 下一步/确认. */
	private static void steps(Activity fix, String... entries) {
		for (String digits : entries) {
			// Each entry is typed and then submitted before the next one is typed.
			type(fix.findViewById(R.id.pswView), digits);
			fix.findViewById(R.id.next).performClick();
		}
	}

	private static void put(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void tick(Activity a, int id) {
		((CheckBox) a.findViewById(id)).setChecked(true);
	}

	/** Types into a GridPasswordView (its input over the cells). */
	private static void type(View grid, String digits) {
		((EditText) ((ViewGroup) grid).getChildAt(1)).setText(digits);
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.findViewById(id));
	}

	/** Clicks the text or the row around it that takes the tap. */
	private static void click(Activity a, String text) {
		ArrayList<View> found = new ArrayList<>();
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		View v = found.get(0);
		// Climbs the parents until it reaches a view that has a click listener, since the found
		// text view itself may not take the tap.
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	private static void assertStarted(Activity from, Class<?> screen) {
		// getNextStartedActivity takes the intent out of the started queue, so each call checks
		// the next screen started.
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Waits for a ConfirmDialog and returns its message. */
	private static String dialogMessage() throws InterruptedException {
		// Waiting for the confirm button tells a ConfirmDialog apart from the password pad, which
		// may still be the latest dialog.
		await(() -> dialog().isShowing() && dialog().findViewById(R.id.dialog_confirm) != null);
		return text(dialog().findViewById(R.id.dialog_message));
	}

	/** Dialogs of the class shown (each once, though shown twice). */
	private static long shown(String dialogClass) {
		// The shown list can hold the same dialog more than once, so distinct counts each dialog
		// once.
		return ShadowDialog.getShownDialogs().stream().distinct()
				.filter(d -> d.getClass().getSimpleName().equals(dialogClass)).count();
	}

	/** The app's own request; waits for the reply (null on a network error). */
	private static <T> T reply(Class<T> type, Consumer<ResponseHandler<T>> request) throws InterruptedException {
		// got[1] stays null until either callback runs; got[0] is set only on success, so a
		// network error returns null.
		Object[] got = {null, null};
		request.accept(new ResponseHandler<T>(type, "test") {
			@Override
			public void onSuccess(T resp) {
				got[0] = resp;
				got[1] = true;
			}

			@Override
			public void onError(VolleyError e) {
				got[1] = true;
			}
		});
		await(() -> got[1] != null);
		return type.cast(got[0]);
	}

	private static int reply(Consumer<ResponseHandler<ErrorResp>> request) throws InterruptedException {
		// Returns the error code from the server's ErrorResp.
		return reply(ErrorResp.class, request).getError();
	}

	/** A withdraw of 1.00 by the app's own request: its error code. */
	private static int refund(String pwd) throws InterruptedException {
		// "a" and "b" fill the account and name, and "1" is the amount.
		return reply(h -> ApiService.refund(app(), "a", "b", "1", pwd, h));
	}

	private static void toast(String text) throws InterruptedException {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void confirm() {
		dialog().findViewById(R.id.dialog_confirm).performClick();
	}

	/** Sets the withdraw password by the app's own request (question 1, answer 张三). */
	private static void setPassword(String digits) throws InterruptedException {
		// The server gets the MD5 of the digits with question 0; code 1 means it accepted them.
		assertEquals(1, reply(h -> ApiService.changePassword(app(), Md5Utils.md5(digits), 0, "张三", h)));
	}

	/** A driver made by a login with a new phone number; he has no bills. */
	private static String newDriver(String tel) throws InterruptedException {
		// Asks for an SMS code, then logs in with it, which makes the driver on the server.
		String code = reply(MessageResp.class, h -> ApiService.requestSmsCode(app(), tel, h)).getCode();
		return reply(LoginResp.class, h -> ApiService.login(app(), tel, code, h)).getUserId();
	}

	/** Alipay's paid answer for the order in the order info. */
	private static Map<String, String> paid(String orderInfo) {
		// Keeps only the digits after out_trade_no: "total_amount=100.00&out_trade_no=42&x=y"
		// becomes "42"; with no match, the string is left as it was.
		String no = orderInfo.replaceAll(".*out_trade_no=(\\d+).*", "$1");
		Map<String, String> answer = new HashMap<>();
		answer.put("resultStatus", "9000");
		// The trade_no is the order number with "2088" in front, so a repeated answer carries the
		// same order and trade numbers.
		answer.put("result", "{'alipay_trade_app_pay_response':{'out_trade_no':'" + no + "','trade_no':'2088" + no
				+ "','timestamp':'2024-01-01 12:00:00'}}");
		return answer;
	}
}
