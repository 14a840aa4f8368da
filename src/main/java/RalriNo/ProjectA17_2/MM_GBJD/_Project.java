/*
 * Android activity that starts the game. On create it stores itself in static fields, sets up the
 * SMS purchase SDK with an IAPListener, switches to a full-screen window and shows a MyCanvas. Key
 * presses and releases go to the canvas. Touches are routed by Game.state: in the standard state
 * they go to pause handling, to the payment picture or to the view's StandardEvent; in other
 * states a press becomes pointerPressed. doPay starts an order whose result reaches the listener.
 */
package RalriNo.ProjectA17_2.MM_GBJD;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.android.engine.tools.Util;

import mm.sms.purchasesdk.SMSPurchase;

public class _Project extends Activity {

	SensorManager msm;

	public MyCanvas canvas;

	/**
	 * Last touch coordinates, shared statically; handlers reset them to 0 after consuming a tap.
	 */
	public static int pointerX;
	public static int pointerY;

    public static _Project instance;
    public static Context mContext = null;
    public static boolean running;

    public static SMSPurchase purchase;
    private IAPListener mListener;

    private static final String APPID = "YOUR_APP_ID";
    private static final String APPKEY = "YOUR_APP_KEY";

    /**
     * Number of pointers in the latest touch event.
     */
    public static int neednow;

    private boolean isFireevent;
    private boolean isGunevent;
    private boolean Fireis0;

    private static final String[] PAYCODE={
	"YOUR_PAYCODE_01",
	"YOUR_PAYCODE_04",
	"YOUR_PAYCODE_07",
    "YOUR_PAYCODE_03",
    "YOUR_PAYCODE_02",
    "YOUR_PAYCODE_05",
    "YOUR_PAYCODE_06"
    };
    /**
     * Follows the activity lifecycle, but both callbacks are empty, so readings are ignored.
     */
    private SensorListener msl = new SensorListener(){
		// 传感器监听
		public void onAccuracyChanged(int sensor, int accuracy){

		}

		// 数据改变
		public void onSensorChanged(int sensor, float[] values){

		}
	};
    
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		instance = this;
		running = true;

        // 初始化 SDK
        IAPHandler iapHandler = new IAPHandler(this);
        mListener = new IAPListener(this, iapHandler);

        // 初始化Purchase
        purchase = SMSPurchase.getInstance();
        // Each SDK step has its own try, so a failing setAppInfo still lets smsInit run; failures
        // are only printed.
        try {
            // 设置ID
            purchase.setAppInfo(APPID, APPKEY);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // 初始化 SDK
        try {
            purchase.smsInit(mContext, mListener);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

		msm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		canvas = new MyCanvas(mContext);
		setContentView(canvas);

	}
	/**
	 * Valid indexes are 0 to 6; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public void doPay(int index) {
       purchase.smsOrder(mContext, PAYCODE[index], mListener);
  }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		gameExit();
	}

	@Override
	protected void onPause() {

		msm.unregisterListener(msl);
		super.onPause();
		canvas.hideNotify();
	}

	@Override
	protected void onResume() {

		msm.registerListener(msl, SensorManager.SENSOR_ACCELEROMETER,
				SensorManager.SENSOR_DELAY_UI);

		super.onResume();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		canvas.keyPressed(keyCode);
		// Returning false leaves the key unconsumed, so default system handling still runs.
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		canvas.keyReleased(keyCode);
		return false;
	}
	
	//Touch Event
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag=false;
		neednow=event.getPointerCount();
		
		if(Game.state==Game.STATE_STANDARD){
			if(canvas.view.isPause){
				pointerX=(int)event.getX();
				pointerY=(int)event.getY();
				// A tap with x or y at 0 is ignored, and 0 also marks a tap already consumed.
				if (pointerX!=0&&pointerY!=0) {

					canvas.view.pointerPause();
					pointerX = 0;
					pointerY = 0;

				}
				 

			}else if(canvas.game.showPayPic){
					if (event.getAction()==MotionEvent.ACTION_UP) {
						// Lifting the finger sends the payment message for pay types below
						// PAY_GAME_7, except activation.
						if (canvas.game.payType<Game.PAY_GAME_7&&canvas.game.payType!=Game.PAY_ACTIVATION) {
							canvas.game.payMessageSend();
						}
					}else if(event.getAction()==MotionEvent.ACTION_DOWN){
						pointerX=(int)event.getX();
						pointerY=(int)event.getY();
						if (!MyView.isPay) {
							if (canvas.game.payType!=Game.PAY_ACTIVATION) {
								if (canvas.game.payType==Game.PAY_GAME_7) {
									// For PAY_GAME_7 the picture closes only on a tap inside the
									// 60x41 box at (270,0); other types close on any tap once
									// PayPicshowcount is 0, which is then reset to 3.
									if (event.getAction()==MotionEvent.ACTION_DOWN&&Util.isPointInclusionRect(pointerX, pointerY, 270, 0, 60, 41)) {
										canvas.game.showPayPic = false;
	        							canvas.game.imgPayPic = null;
	        							pointerX = 0;
										pointerY = 0;
		        			    	}
								}else {
									if (canvas.game.imgPayPic!=null&&event.getAction()==MotionEvent.ACTION_DOWN) {
										if (MyView.PayPicshowcount==0) {
	        							canvas.game.showPayPic = false;
	        							canvas.game.imgPayPic = null;
	        							MyView.PayPicshowcount=3;
	        							pointerX = 0;
										pointerY = 0;
	        							}
	        						}
								}
								
							}
							
						}
						
					}
					// While the payment picture shows, every touch is consumed and none reaches
					// the game view.
					flag=true;
				
				 
			}else {
				instance.canvas.view.StandardEvent(event);
			}
		}else{
			pointerX=(int)event.getX();
			pointerY=(int)event.getY();
			// Outside the standard state, a release with the payment picture up sends the message
			// for PAY_GAME_4, or for activation when guanqia is 2 and no payment is in progress.
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				flag=true;
				instance.canvas.view.pointerPressed(pointerX, pointerY);
			}else if(canvas.game.showPayPic){
				if (event.getAction()==MotionEvent.ACTION_UP) {
					
					if (canvas.game.payType<Game.PAY_GAME_7) {

						if (canvas.game.payType==Game.PAY_GAME_4) {
							canvas.game.payMessageSend();
						}else {
							if (!MyView.isPay) {
	        					if(canvas.game.payType==Game.PAY_ACTIVATION&&MyView.guanqia==2){
	        						canvas.game.payMessageSend();
	      					    }
	        				}
						}	
						
					}
					
				}
			}
		}
		 
		return flag;
	}

	public void gameExit() {
		// If the activity is not finishing, System.exit ends the process here and the music
		// release below never runs.
		if (!isFinishing()) {
			System.exit(0);
		}
		if (Game.mo.isMusicOn && Game.mo.playerMusic != null) {
			Game.mo.playerMusic.release();
		}

	}
	
	
}
