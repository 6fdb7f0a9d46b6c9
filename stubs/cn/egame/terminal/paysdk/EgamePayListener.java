/*
 * Stand-in for the listener of the telecom billing SDK, which can't be had here: only the
 * callbacks that GameActivity implements. See EgamePay.
 */
package cn.egame.terminal.paysdk;

public interface EgamePayListener {
	void paySuccess(String payPoint);

	void payFailed(String payPoint, int errorCode);

	void payCancel(String payPoint);
}
