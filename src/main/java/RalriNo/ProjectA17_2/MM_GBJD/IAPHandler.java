package RalriNo.ProjectA17_2.MM_GBJD;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Receives billing results on the main looper and records them in MsgPay.result.
 */
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	public static final int BILLING_FINISH = 10001;

	public IAPHandler(Activity activity) {
		super(activity.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == BILLING_FINISH) {
			// arg1: 1 paid, 2 not paid
			MsgPay.result = msg.arg1;
		}
	}
}
