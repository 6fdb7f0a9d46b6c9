/*
 * Hosts the game in a full-screen Android activity and routes in-game purchases through the
 * EgamePay SDK. onCreate records the screen size, initializes MyBitmap with the GameInfo
 * dimensions, builds the GameCanvas and shows it; static fields let other code reach the activity
 * and the canvas. Game code posts small integer codes through setGameMessage to the static
 * handler: code toast2 maps the current sdkId to a pay-point string and starts a payment, while
 * toast1 and toast3 show toasts. The payment callbacks clear ppString, apply sdkId's reward or
 * rollback to GameCanvas static state, then clear GameCanvas.isPhone. sdkId is read again when the
 * callback arrives, so it must keep the same value from the request until then.
 */
package com.prirotec.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.wt.test.MyBitmap;

public class GameActivity extends Activity {
	/**
	 * Filled in by setFullScreen from the default display, in pixels.
	 */
	public static int actWidth = 0;
	public static int actHeight = 0;

	public static GameCanvas gamecanvas = null;
	public static GameActivity gameAct = null;

	public static Toast toast = null;

	/**
	 * Selects both the pay-point string in the handler and the branch taken in onPaySuccess and
	 * onPayFailed; at -1 no case matches.
	 */
	public static int sdkId = -1;
	public static String ppString = null;
	public static int ph = -1;
	/**
	 * When not -1 during an sdkId 5 success, picks the single slot to credit and is then reset to
	 * -1.
	 */
	public static int isPool =-1;
	/**
	 * Message codes for setGameMessage; the handler's switch acts only on toast1, toast2 and
	 * toast3.
	 */
	public static final int toast1 = 0;
	public static final int toast2 = 1;
	public static final int toast3 = 2;
	public static final int toast4 = 3;
	public static final int toast5 = 4;
	public static final int toast6 = 5;
	public static final int toast7 = 6;
	public static final int toast8 = 7;
	public static final int toast9 = 8;
	public static final int toast10 = 9;
	public static final int toast11 = 10;

	/**
	 * Starts a payment for the given point; each of the three callbacks clears ppString and resets
	 * GameCanvas.isPhone after applying its outcome.
	 */
	static public void handle计费点(String payPoint) {
		EgamePay.pay(gameAct, payPoint, new EgamePayListener() {
			@Override
			public void paySuccess(String payPoint) {
				ppString = null;
				onPaySuccess();
				GameCanvas.isPhone = false;
			}

			@Override
			public void payFailed(String payPoint, int errorCode) {
				ppString = null;
				onPayFailed();
				GameCanvas.isPhone = false;
			}

			@Override
			public void payCancel(String payPoint) {
				// A cancelled payment is handled exactly like a failed one.
				ppString = null;
				onPayFailed();
				GameCanvas.isPhone = false;
			}
		});
	}

	/**
	 * Only sdkId 0 has a rollback: it sets poolNumber[4] to 1, clears both gamekey entries and
	 * resets secState.
	 */
	private static void onPayFailed() {
		switch (sdkId) {
		case 0:
			GameCanvas.poolNumber[4] = 1;
			GameCanvas.gamekey[1] = -1;
			GameCanvas.gamekey[0] = -1;
			GameCanvas.secState = -1;
			break;
		}

	}

	/**
	 * Every increment in the cases below is capped at 99, e.g. a count of 97 plus 10 gives 107,
	 * which is clamped to 99.
	 */
	private static void onPaySuccess() {
		switch (sdkId) {
		case 0:
			GameCanvas.poolNumber[4] = 2;
			GameCanvas.secState = -1;
			for (int i = 0; i < 4; i++) {
				GameCanvas.poolNumber[i] = GameCanvas.poolNumber[i] + 1;
				if (GameCanvas.poolNumber[i] >= 99) {
					GameCanvas.poolNumber[i] = 99;
				}
			}
			break;
		case 1:
			GameCanvas.secState = -1;
			GameCanvas.seclastState = -1;
			GameCanvas.setGameState(3);

			break;
		case 2:

			// Sets the current level's entry to 3 in the active mode's data and in levelAry, then
			// unlocks the next level only if it exists and is still -1; at gameLevelNumber 39 the
			// index 40 fails the bound and nothing is unlocked.
			GameCanvas.levelId = 0;
			GameCanvas.secState = -1;
			GameCanvas.seclastState = -1;
			GameCanvas.gameState = 6;
			if (GameCanvas.gameMode == 0) {
				GameCanvas.mode0Data[GameCanvas.gameLevelNumber] = 3;
				GameCanvas.levelAry[GameCanvas.gameLevelNumber].levelNumber = 3;
				if ((GameCanvas.gameLevelNumber + 1 < 40) && GameCanvas.mode0Data[GameCanvas.gameLevelNumber + 1] == -1) {
					GameCanvas.mode0Data[GameCanvas.gameLevelNumber + 1] = 0;
					GameCanvas.levelAry[GameCanvas.gameLevelNumber + 1].levelNumber = 0;
					GameCanvas.levelAry[GameCanvas.gameLevelNumber + 1].isOpen = true;
				}
			} else if (GameCanvas.gameMode == 1) {
				GameCanvas.mode1Data[GameCanvas.gameLevelNumber] = 3;
				GameCanvas.levelAry[GameCanvas.gameLevelNumber].levelNumber = 3;
				if ((GameCanvas.gameLevelNumber + 1 < 40) && GameCanvas.mode1Data[GameCanvas.gameLevelNumber + 1] == -1) {
					GameCanvas.mode1Data[GameCanvas.gameLevelNumber + 1] = 0;
					GameCanvas.levelAry[GameCanvas.gameLevelNumber + 1].levelNumber = 0;
					GameCanvas.levelAry[GameCanvas.gameLevelNumber + 1].isOpen = true;
				}
			}
			break;
		case 3:

			// The reward depends on the screen: state 9 adds 2 to all four counts, state 8 adds 3
			// to the one chosen by preId (2 for index 3), and any other state adds nothing.
			if (GameCanvas.gameState == 9) {
				for (int i = 0; i < 4; i++) {
					GameCanvas.poolNumber[i] += 2;
					if (GameCanvas.poolNumber[i] >= 99) {
						GameCanvas.poolNumber[i] = 99;
					}
				}
			} else if (GameCanvas.gameState == 8) {
				switch (GameCanvas.preId) {
				case 0:
					GameCanvas.poolNumber[0] += 3;
					if (GameCanvas.poolNumber[0] >= 99) {
						GameCanvas.poolNumber[0] = 99;
					}
					break;
				case 1:
					GameCanvas.poolNumber[1] += 3;
					if (GameCanvas.poolNumber[1] >= 99) {
						GameCanvas.poolNumber[1] = 99;
					}
					break;
				case 2:
					GameCanvas.poolNumber[2] += 3;
					if (GameCanvas.poolNumber[2] >= 99) {
						GameCanvas.poolNumber[2] = 99;
					}
					break;
				case 3:
					GameCanvas.poolNumber[3] += 2;
					if (GameCanvas.poolNumber[3] >= 99) {
						GameCanvas.poolNumber[3] = 99;
					}
					break;
				}
			}
			break;
		case 4:
			// Only state 8 pays out here: 5 to the preId slot, or 4 for index 3.
			if (GameCanvas.gameState == 8) {
				switch (GameCanvas.preId) {
				case 0:
					GameCanvas.poolNumber[0] += 5;
					if (GameCanvas.poolNumber[0] >= 99) {
						GameCanvas.poolNumber[0] = 99;
					}
					break;
				case 1:
					GameCanvas.poolNumber[1] += 5;
					if (GameCanvas.poolNumber[1] >= 99) {
						GameCanvas.poolNumber[1] = 99;
					}
					break;
				case 2:
					GameCanvas.poolNumber[2] += 5;
					if (GameCanvas.poolNumber[2] >= 99) {
						GameCanvas.poolNumber[2] = 99;
					}
					break;
				case 3:
					GameCanvas.poolNumber[3] += 4;
					if (GameCanvas.poolNumber[3] >= 99) {
						GameCanvas.poolNumber[3] = 99;
					}
					break;
				}
			}

			break;
		case 5:
			GameCanvas.secState = -1;
			GameCanvas.randomId = -1;
			// A pending isPool takes precedence and returns early, skipping every gameState branch
			// below.
			if (isPool != -1) {
				switch (isPool) {
				case 0:
					GameCanvas.poolNumber[0] += 10;
					if (GameCanvas.poolNumber[0] >= 99) {
						GameCanvas.poolNumber[0] = 99;
					}
					break;
				case 1:
					GameCanvas.poolNumber[1] += 10;
					if (GameCanvas.poolNumber[1] >= 99) {
						GameCanvas.poolNumber[1] = 99;
					}
					break;
				case 2:
					GameCanvas.poolNumber[2] += 10;
					if (GameCanvas.poolNumber[2] >= 99) {
						GameCanvas.poolNumber[2] = 99;
					}
					break;
				case 3:
					GameCanvas.poolNumber[3] += 8;
					if (GameCanvas.poolNumber[3] >= 99) {
						GameCanvas.poolNumber[3] = 99;
					}
					break;
				}
				isPool = -1;
				return;
			}

			// In state 3 this flag is set and the loop below then also adds 10 to all four counts.
			if (GameCanvas.gameState == 3) {
				GameCanvas.poolNumber[9] = 1;
			}

			if (GameCanvas.gameState == 9
					|| GameCanvas.gameState == 3) {
				for (int i = 0; i < 4; i++) {
					GameCanvas.poolNumber[i] += 10;
					if (GameCanvas.poolNumber[i] >= 99) {
						GameCanvas.poolNumber[i] = 99;
					}
				}
			} else if (GameCanvas.gameState == 8) {
				switch (GameCanvas.preId) {
				case 0:
					GameCanvas.poolNumber[0] += 10;
					if (GameCanvas.poolNumber[0] >= 99) {
						GameCanvas.poolNumber[0] = 99;
					}
					break;
				case 1:
					GameCanvas.poolNumber[1] += 10;
					if (GameCanvas.poolNumber[1] >= 99) {
						GameCanvas.poolNumber[1] = 99;
					}
					break;
				case 2:
					GameCanvas.poolNumber[2] += 10;
					if (GameCanvas.poolNumber[2] >= 99) {
						GameCanvas.poolNumber[2] = 99;
					}
					break;
				case 3:
					GameCanvas.poolNumber[3] += 8;
					if (GameCanvas.poolNumber[3] >= 99) {
						GameCanvas.poolNumber[3] = 99;
					}
					break;
				}
			}
			break;
		case 6:
			// Worked example: 85 plus 20 is 105, which is stored as 99.
			GameCanvas.poolNumber[10] += 20;
			if (GameCanvas.poolNumber[10] >= 99) {
				GameCanvas.poolNumber[10] = 99;
			}
			break;
		case 7:
			// modemodeId 0 or 1 sets the matching flag slot; any other value changes nothing.
			if (GameCanvas.modemodeId == 0) {
				GameCanvas.poolNumber[5] = 1;
			} else if (GameCanvas.modemodeId == 1) {
				GameCanvas.poolNumber[6] = 1;
			}
			break;
		case 8:
			for (int i = 0; i < 4; i++) {
				GameCanvas.poolNumber[i] += 2;
				if (GameCanvas.poolNumber[i] >= 99) {
					GameCanvas.poolNumber[i] = 99;
				}
			}
			break;
		case 9:
			// State 7 adds 10 to the four counts; states 3 and 1 add 20 and also set poolNumber[8]
			// to 1 or assign poolNumber[7] the value 10; secState and seclastState are reset
			// whatever the state.
			if (GameCanvas.gameState == 7) {
				for (int i = 0; i < 4; i++) {
					GameCanvas.poolNumber[i] += 10;
					if (GameCanvas.poolNumber[i] >= 99) {
						GameCanvas.poolNumber[i] = 99;
					}
				}
			} else if (GameCanvas.gameState == 3) {
				for (int i = 0; i < 4; i++) {
					GameCanvas.poolNumber[i] += 20;
					if (GameCanvas.poolNumber[i] >= 99) {
						GameCanvas.poolNumber[i] = 99;
					}
				}
				GameCanvas.poolNumber[8] = 1;
			} else if (GameCanvas.gameState == 1) {
				for (int i = 0; i < 4; i++) {
					GameCanvas.poolNumber[i] += 20;
					if (GameCanvas.poolNumber[i] >= 99) {
						GameCanvas.poolNumber[i] = 99;
					}
				}
				GameCanvas.poolNumber[7] = 10;
			}
			GameCanvas.seclastState = -1;
			GameCanvas.secState = -1;
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView because requestWindowFeature inside it must be called before
		// content is set.
		setFullScreen();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Set before the canvas is built so the static payment code can pass this activity to
		// EgamePay.
		gameAct = this;
		// MyBitmap is initialized before GameCanvas is constructed and canvasCreate runs.
		MyBitmap.initContext(this, GameInfo.LCD_WIDTH, GameInfo.LCD_HEIGHT);
		gamecanvas = new GameCanvas(this);

		gamecanvas.canvasCreate();
		this.setContentView(gamecanvas);
	}

	@SuppressLint("ShowToast")
	static public Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case toast1:
				toast = Toast.makeText(gamecanvas.getContext(), "道具不足...",
						Toast.LENGTH_SHORT);
				toast.show();
				break;
			case toast2:

				// Pay-point string for each sdkId 0 to 9, handed straight to handle计费点.
				switch (sdkId) {
				case 0:
					ppString = "137709";
					break;
				case 1:
					ppString = "137710";
					break;
				case 2:
					ppString = "137711";
					break;
				case 3:
					ppString = "137712";
					break;
				case 4:
					ppString = "137713";
					break;
				case 5:
					ppString = "137714";
					break;
				case 6:
					ppString = "137715";
					break;
				case 7:
					ppString = "137716";
					break;
				case 8:
					ppString = "137717";
					break;
				case 9:
					ppString = "137718";
					break;
				}
				handle计费点(ppString);

				break;
			case toast3:
				toast = Toast.makeText(gamecanvas.getContext(), "请先激活正版游戏...",
						Toast.LENGTH_SHORT);
				toast.show();
				break;
			}

		};
	};

	/**
	 * Delivery is asynchronous: the caller returns before the toast or payment starts.
	 */
	static public void setGameMessage(int message) {
		Message mes = new Message();
		mes.what = message;
		GameActivity.handler.sendMessage(mes);
	}

	public void setFullScreen() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Stores the display size in the static fields so other code can read it.
		Display dis = this.getWindowManager().getDefaultDisplay();
		actWidth = dis.getWidth(); // 屏幕的宽
		actHeight = dis.getHeight(); // 屏幕的高

		System.out.println("屏幕的宽  actWidth : " + actWidth
				+ "      屏幕的高    actHeight: " + actHeight);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// gamecanvas was assigned in onCreate, so it is set by the time the activity pauses.
		gamecanvas.hideNotify();
	}

}
