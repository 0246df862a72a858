package com.melsabex.driverhost.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.melsabex.driverhost.activities.LoginActivity;
import com.melsabex.driverhost.activities.SetPayPwdActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered by a screen for SMS_RECEIVED. The first run of 4 to 6 digits in the message is taken
 * as the verification code and filled into that screen.
 */
public class SmsReceiver extends BroadcastReceiver {
	/** 4 to 6 digits with no digit on either side, so phone numbers are skipped. */
	private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

	@Override
	public void onReceive(Context context, Intent intent) {
		SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
		if (messages == null) {
			return;
		}
		// A long message arrives in parts; they are joined in order.
		StringBuilder body = new StringBuilder();
		for (SmsMessage message : messages) {
			if (message != null && message.getMessageBody() != null) {
				body.append(message.getMessageBody());
			}
		}
		Matcher matcher = CODE_PATTERN.matcher(body);
		if (!matcher.find()) {
			return;
		}
		String code = matcher.group();
		if (context instanceof LoginActivity) {
			((LoginActivity) context).setVCode(code);
		} else if (context instanceof SetPayPwdActivity) {
			((SetPayPwdActivity) context).fillVerifyCode(code);
		}
	}
}
