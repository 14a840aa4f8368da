/*
 * Turns billing SDK callbacks into messages for the IAPHandler on the main looper. Init codes pass
 * through unchanged as INIT_FINISH, and order outcomes arrive as BILLING_FINISH with arg1 set to 1
 * or 2.
 */
package RalriNo.ProjectA17_2.MM_GBJD;

import android.content.Context;

import mm.sms.purchasesdk.SMSPurchase;

/**
 * The billing SDK's listener: hands each result to the IAPHandler.
 */
public class IAPListener implements SMSPurchase.Listener {
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}

	public void onInit(int code) {
		iapHandler.obtainMessage(IAPHandler.INIT_FINISH, code, 0).sendToTarget();
	}

	public void onOrder(String payCode, int code) {
		// Only SMSPurchase.PAID maps to 1 and every other code maps to 2, so MsgPay.result never
		// holds a raw SDK code.
		int result = code == SMSPurchase.PAID ? 1 : 2;
		iapHandler.obtainMessage(IAPHandler.BILLING_FINISH, result, 0).sendToTarget();
	}
}
