/*
 * Stand-in for the telecom billing SDK, which can't be had here. No purchase is made: every pay
 * point answers unpaid at once through payFailed. Only a test's own call to setPaid may make it
 * answer paySuccess.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

public final class EgamePay {
	public static final int UNPAID = -1;

	private static boolean paid = false;

	private EgamePay() {
	}

	public static void setPaid(boolean answer) {
		paid = answer;
	}

	public static void pay(Activity activity, String payPoint, EgamePayListener listener) {
		if (paid) {
			listener.paySuccess(payPoint);
		} else {
			listener.payFailed(payPoint, UNPAID);
		}
	}
}
