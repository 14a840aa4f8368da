package RalriNo.ProjectA17_2.MM_GBJD;

/**
 * Result of the last payment, polled by logicShop and logicStandard.
 */
public class MsgPay {
	/** 0 none, 1 paid, 2 not paid. */
	public static int result;
}
