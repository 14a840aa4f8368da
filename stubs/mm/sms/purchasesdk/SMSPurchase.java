/*
 * Stand-in for the SMS billing SDK, which cannot be had here. It is no billing service: it lets
 * the game's code run. Init always succeeds and every order is answered "not paid"; only a test's
 * own call to setAnswer can make it answer "paid".
 */
package mm.sms.purchasesdk;

import android.content.Context;

public class SMSPurchase {
	public static final int INIT_DONE = 0;
	public static final int PAID = 1;
	public static final int NOT_PAID = 2;

	/** Receives the SDK's answers. */
	public interface Listener {
		void onInit(int code);

		void onOrder(String payCode, int code);
	}

	private static SMSPurchase instance;
	private int answer = NOT_PAID;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void smsInit(Context context, Listener listener) {
		listener.onInit(INIT_DONE);
	}

	public void smsOrder(Context context, String payCode, Listener listener) {
		listener.onOrder(payCode, answer);
	}

	/** For tests only: the answer that later orders get. */
	public void setAnswer(int code) {
		answer = code;
	}
}
