/*
 * Holds the game's screen state machine, its text pages, its SMS payment flow and its high-score
 * table, all driven from a MyView that init stores. setState switches screens and resets the
 * per-screen cursor. createText and releaseText fill and clear the paged text that help, about and
 * pay-info screens draw. A payment starts with payMessageSend: confirming calls
 * _Project.instance.doPay, payNext grants the purchase's rewards through MyView's static fields,
 * and cancelling calls payLast. The static MyOption in mo is shared: it loads records 1 and 2 at
 * start and saves them after rewards and score changes.
 */
package RalriNo.ProjectA17_2.MM_GBJD;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.android.engine.tools.Util;

/**
 * 游戏管理类
 */
public class Game
{
	/** 管理视图类 */
	public MyView 				view;
	/** 最后状态 */
	public static byte			stateLast;
	/** 下个状态 */
	public static byte			stateNext;
	/** 当前状态 */
	public static byte			state = Game.STATE_NULL;
	/** 状态：空 */
	public static final byte	STATE_NULL				= -1;
	/** 状态：Logo */
	public static final byte	STATE_LOGO				= 0;
	/** 状态：CG */
	public static final byte	STATE_CG				= 1;
	/** 状态：封面 */
	public static final byte	STATE_COVER				= 2;
	/** 状态：标准 */
	public static final byte	STATE_STANDARD			= 3;
	/** 状态：菜单 */
	public static final byte	STATE_MENU				= 8;
	/** 状态：选项 */
	public static final byte	STATE_OPTIONS			= 9;
	/** 状态：帮助 */
	public static final byte	STATE_HELP				= 10;
	/** 状态：关于 */
	public static final byte	STATE_ABOUT				= 11;
	/** 状态：载入 */
	public static final byte	STATE_LOADING			= 12;
	/** 状态：付费菜单 */
	public static final byte	STATE_PAY_MENU			= 13;
         /** 状态：付费信息 */
	public static final byte	STATE_PAY_INFO          = 14;
	/** 状态：最后得分 */
	public static final byte	STATE_SCORE          	= 15;

		/** 状态：付费商店 */
	public static final byte	STATE_SHOP          	= 16;
	/** 状态：付费_游戏1 */
	public static final byte	PAY_GAME_1         		= 1;
	/** 状态：付费_游戏2 */
	public static final byte	PAY_GAME_2         		= 2;
	/** 状态：付费_游戏3 */
	public static final byte	PAY_GAME_3         		= 3;
	/** 状态：付费_游戏4 */
	public static final byte	PAY_GAME_4         		= 4;
		/** 状态：付费_游戏5 */
	public static final byte	PAY_GAME_5         		= 5;
	/** 状态：付费_游戏6 */
	public static final byte	PAY_GAME_6         		= 6;
	/** 状态：付费_游戏7 */
	public static final byte	PAY_GAME_7         		= 7;
               /** 状态：付费_激活 */
	public static final byte	PAY_ACTIVATION          = 0;
        /** 文本类型:游戏帮助 */
    public static final byte 	TEXT_TYPE_HELP       = 1;
        /** 文本类型:游戏关于*/
        public static final byte 	TEXT_TYPE_ABOUT      = 2;
	/** 文本类型:付费信息*/
	public static final byte 	TEXT_TYPE_PAYINFO    = 3;

	public static String		DoDest				= "00";
	public static String		DoDest2				= "00";
	public static String		DoDest3				= "00";
	public static String		DoDest4				= "00";
	/** 分数 */
	public int[]scoreArray=new int[5];
        
	/** 封面菜单文字数组 */
	public String[]strCover= {
	"开始游戏",
	"游戏设置",
	"游戏帮助",
	"游戏关于",
	"更多精彩",
	"退出游戏"};
	/** 菜单选项文字数组 */
	public String[]	strMenu				= { "继续游戏","游戏设置","游戏帮助","回主菜单"};
	/** 选项字符串数组 */
	public String[]	strOptions			= { "音乐","音效" };
	/** 菜单当前界面索引 */
	public byte		menuIndex;
	/** 菜单项计数 */
	public byte		menuItemNumber;
	/** 选项页Options管理类 */
	public static MyOption	mo;
	/** 当前界面的索引 */
	public byte				index;
	/** 界面选项计数 */
	public int				count;
	
	/** 关卡选择索引 */
	public int		    boardSelectIndex;
	
	/** 付费信息-上一态 */
	public byte			payInfoBeforeState;
	/** 付费菜单-上一态 */
	public byte			payMenuBeforeState;
	/** 付费N个游戏是否开启 */
	public boolean[]	isPayOn				= new boolean[3];
	/** 付费类别个数 */
	public byte         payTypeNumber;
	/** 付费类别 */
	public byte			payType;
	/** 付费费用 */
	public byte[]	    payTypePrice;
	/** 付费类别文字 */
	public String[]  strPayType,strPayCards;
	/** 付费始动状态 */
	public String   strPayAlways;
	/** 付费类别文字 */
	public String[]  payActionType;
	/** 付费发送次数记录-每种付费类型分别记录 */
	public byte[] paySendNum;
	/** 付费发送计数-每种付费类型分别记录 */
	public byte[] paySandCount;
	/** 付费发送价格计数 */
	public byte paySendPrice;
	/** 付费菜单:当前选项索引 */
	public byte		payIndex;
	/** 当前端口索引*/
	public byte		indexPayPort;
	/** 付费图片显示:是/否 */
	public boolean	showPayPic;
	/** 付费图片 */
	public Bitmap	imgPayPic;
		/** 付费信息字符串 */
	private	String	payInfoStr	=
	"开启全部关卡,点击确定将会发送一条4元短信,不含信息费.";
	/** 付费信息字符串2*/
	private	String	payInfoStr2	=
	"立即获得5万金币,点击确定将会发送一条2元短信,不含信息费.";
	/** 付费信息字符串3*/
	private	String	payInfoStr3	=
	"触发原子弹全屏杀,点击确定将会发送一条2元短信,不含信息费.";
	/** 付费信息字符串4*/
	private	String	payInfoStr4	=
	"立即获得武器”毁灭者”,点击确定将会发送一条2元短信,不含信息费.";
	
	/**
	 * Dialog text for payMessageSend, indexed by payType; its seven entries cover PAY_ACTIVATION
	 * (0) through PAY_GAME_6 (6).
	 */
	private	String[]	payMsg	={
	"仅需4元开通完整游戏体验，并赠送价值4元的30000金币！",
	
	"立即获得10000金币，并赠送2000金币！仅需2元。",
	
	"立即消灭所有敌人，核能保护基地本关不受伤害，并赠送2000金币！仅需2元。",
	
	"仅需4元立即获得武器“毁灭者”，轻松消灭一切敌人！并赠送10000金币！",
    
	"仅需10元即可拥有价值30元的超级礼包，获得武器“沙暴”、“飓风”、“地狱火”，基地满级，除“毁灭者”外所有武器弹药无限，再也不用装弹了！",

    "立即获得30000金币，并赠送5000金币！仅需4元。",

	"立即获得100000金币，并赠送20000金币！仅需8元。"};

	/** 新手强制引导开启 */
	public static boolean	isLogicOn;	
	/**初始化资源数据
	 * @param _view */
	public void init(MyView _view)
	{
		this.view = _view;
		// mo is static, so the MyOption built here is also the one Gun reaches through Game.mo for
		// sounds; records 1 and 2 are loaded in that order.
		payInit();
		//初始化option，主要用到读取记录
		mo = new MyOption();
		//读取设置记录
		mo.loadData((byte) 1,this);	
		//读取设置记录
		mo.loadData((byte) 2,this);	
	}
	/**
	 * 设置/切换状态
	 * @param nextState
	 */
	public void setState(byte nextState)
	{
		// The outgoing state is read before state is overwritten at the end, so stateLast always
		// holds the screen being left.
		stateLast = state;
		stateNext = STATE_NULL;
		menuItemNumber	= 0;
		// Only the options, cover and standard screens get a nonzero item count (1, 7 and 4);
		// every other state keeps the 0 set just above.
		switch (nextState)
		{
			case STATE_OPTIONS:
				menuItemNumber	= 1;
				break;

			case STATE_COVER:
				menuItemNumber	= 7;
				break;
			case STATE_STANDARD:
				menuItemNumber	= 4;
				break;
			default:
				break;
		}
		// Clearing the view offsets and index/count makes every new screen start at its first item
		// with no scroll.
		view.xExcursion = view.yExcursion = 0;
		// index、count清0
		index = 0;
		count = 0;
		state = nextState;
		// Any state change turns the forced beginner guide off, so it must be switched back on
		// after setState if wanted.
		isLogicOn = false;
	}


	/** 文本显示x */
	public int			textDrawX;
	/** 文本显示y */
	public int			textDrawY;
	/** 文本显示区域x */
	public int			textDrawAreaX;
	/** 文本显示区域y */
	public int			textDrawAreaY;
	/** 文本显示区域宽度 */
	public int			textDrawAreaW;
	/** 文本显示区域高度 */
	public int			textDrawAreaH;
	/** 文本可显示行数 */
	public byte			textLineNumber;
	/** 文本显示总页数 */
	public byte			textPageNumber;
	/** 文本上一页数 */
	public int	        textPageIndex;	
	/** 字符串集 */
	public String[][]	strText;
	
	/**
	 * 创建文本内容
	 * @param type 文本类型
	 */
	public void createText(byte type)
	{
		// Every type uses the same single page with its area at (60,122), 118 wide and 95 high;
		// only the source of the text differs.
		switch (type)
		{
	
			case TEXT_TYPE_HELP:
			    textDrawX = 60;
			    textDrawY = 122;
			    textDrawAreaX = 60;
			    textDrawAreaY = 122;
			    textDrawAreaW = 118;
			    textDrawAreaH=95;
			    textPageNumber = 1;
			    //从txt文件读入文字集合
			   String bufferHelp = Util.readTextFileUnicode("info/info_help.bmt");
				strText    = new String[textPageNumber][];
				// Only the text between the "[Control]" and "!!" markers of the help file is kept,
				// then split into lines that fit textDrawAreaW using MyCanvas.paint.
				strText[0] = Util.getStringSub(MyCanvas.paint,
				Util.readTextFormString(bufferHelp, "[Control]", "!!",0), textDrawAreaW);
		   		break;
			   		case TEXT_TYPE_ABOUT:
		   		textDrawX = 60;
				textDrawY = 122;
			    textDrawAreaX = 60;
			    textDrawAreaY = 122;
			    textDrawAreaW = 118;
			    textDrawAreaH=95;
			    textPageNumber = 1;
				//从txt文件读入文字集合
				strText    = new String[textPageNumber][];
				strText[0] = Util.getStringSub(MyCanvas.paint,
				Util.readTextFileUnicode("info/info_about.bmt"), textDrawAreaW);
			    break;
			   		case TEXT_TYPE_PAYINFO:
		   		textDrawX = 60;
				textDrawY = 122;
			    textDrawAreaX = 60;
			    textDrawAreaY = 122;
			    textDrawAreaW = 118;
			    textDrawAreaH=95;
			    textPageNumber = 1;
				 strText    = new String[textPageNumber][];
				 // Overwrites the tail set in payInit. For PAY_ACTIVATION (price 4, one message)
				 // it reads "（总计4元,您还需支付：4元，发送1条短信，4元/条（不含通信费）。", appended to strPayType[payType].
				 strPayAlways="（总计"+ payTypePrice[payType]+"元,"+"您还需支付："+  payTypePrice[payType]+"元，发送"+paySendNum[payType]+"条短信，"+payTypePrice[payType]+"元/条（不含通信费）。";

				strText[0] = Util.getStringSub(MyCanvas.paint,	
				strPayType[payType]+strPayAlways, textDrawAreaW);
			    break;
		}
	}
	/**
	 * 释放文本内容
	 */
	public void releaseText()
	{
		// textDrawAreaX and textDrawAreaY are left as they were; the other layout fields go back
		// to zero.
		textDrawX 		= 0;
		textDrawY 		= 0;
		textDrawAreaW 	= 0;
		textDrawAreaH 	= 0;
		textPageNumber	= 0;
		textPageIndex	= 0;
		textLineNumber  = 0;
		// Both levels are null-checked, so calling this before any createText, or twice in a row,
		// does nothing further.
		if(strText!=null){
		for (int i = 0; i < strText.length; i++)
		{
			if(strText[i]!=null){
			for (int j = 0; j < strText[i].length; j++)
			{
				strText[i][j] = null;
			}
			}
		}
		strText = null;
		}
	}
	/**
	 * 付费初始化
	 */
	public void payInit()
	{
		//付费类型种类总数
		payTypeNumber=4;
		//付费类型价格
		payTypePrice	= new byte[payTypeNumber];
		//付费类型发送短信次数
		paySendNum		= new byte[payTypeNumber];
		//付费类型文字
		strPayType		= new String[payTypeNumber];
		//按钮自定义显示文本
		strPayCards		= new String[4];
		//付费类型
		payType			= PAY_ACTIVATION;
		// 付费当前选项
		payIndex		= 0;
		//付费类型价格
		payTypePrice[PAY_ACTIVATION]		= 4;
		// The pay arrays hold payTypeNumber (4) slots, indexed by PAY_ACTIVATION (0) through
		// PAY_GAME_3 (3); each of those four types costs one message, 4 yuan for activation and 2
		// for the rest.
		payTypePrice[PAY_GAME_1]			= 2;
		payTypePrice[PAY_GAME_2]			= 2;
		payTypePrice[PAY_GAME_3]			= 2;
	
		//付费类型发送短信次数
		paySendNum[PAY_ACTIVATION]			= 1;
		paySendNum[PAY_GAME_1]				= 1;
		paySendNum[PAY_GAME_2]				= 1;
		paySendNum[PAY_GAME_3]				= 1;
	
	

		//短信类型文字
		strPayType[PAY_ACTIVATION]			= "开启所有关卡";
		strPayType[PAY_GAME_1]	                        = "永久开启钉板道具";
		strPayType[PAY_GAME_2]	                        = "永久开启狼牙棒道具";
		strPayType[PAY_GAME_3]   			= "以原有状态再获得9次机会，继续游戏";
	

		//始动状态 
		strPayAlways="条（不含通信费）。客服电话：000-00000000";

		//付费类型文字
		payActionType= new String[payTypeNumber];
		// Two-character code per pay type, kept alongside price and text at the same index.
		payActionType[PAY_ACTIVATION]        ="17";
		payActionType[PAY_GAME_1]	         ="01";
		payActionType[PAY_GAME_2]     	     ="10";
		payActionType[PAY_GAME_3]   		 ="14";
	
		//付费类型计数
		paySandCount= new byte[payTypeNumber];
	// Every type starts with a send count of zero.
	for(int i = 0; i < paySandCount.length; i++){
		paySandCount[i]=0;
	}
	}
	

	/**
	 * 付费信息，短信提示
	 */
	public  void payMessageSend(){
    // Cancelable is off, so the dialog can only close through one of its two buttons; the back key
    // does not dismiss it.
    final AlertDialog.Builder ab=new AlertDialog.Builder(_Project.mContext);
    ab.setCancelable(false);


    // Both listeners read payType when clicked, not when the dialog is built, so it must not
    // change while the dialog is open.
    ab.setMessage(payMsg[payType]).setPositiveButton("确定", new DialogInterface.OnClickListener()
    {  
    	     public void onClick(DialogInterface dialog, int which)
             {
    	    	  	_Project.instance.doPay(payType);
             }  
    }).setNegativeButton("取消", new DialogInterface.OnClickListener()
    {  
    	     public void onClick(DialogInterface dialog, int whichButton)
             {  
    	    	 payLast();
             }  
    }).show();
    

	}

	

	/**
	 * 付费完成,后续处理
	 */
	public void payFinish()
	{
	}
	/**
	 * 付费成功后按付费类型发放奖励
	 */
	public void payNext()
	{
			// Each case adds gold or unlocks items in MyView's statics. Every case except
			// PAY_GAME_2 saves records 2 then 1 so the grant persists.
			switch (payType)
			{   
			    
				case PAY_ACTIVATION:
				    MyView.isPay=true;
	                 MyView.gold+=30000;
				    mo.saveData((byte) 2, this);
					mo.saveData((byte) 1, this);
					    break;
				case PAY_GAME_1:
	                 MyView.gold+=12000;
				 	 MyView.intscore[1] +=12000;
				     mo.saveData((byte) 2, this);
					mo.saveData((byte) 1, this);
			     	 break;
				 case PAY_GAME_2:
                    MyView.isPayBao=true;
	                 MyView.gold+=2000;
			       	break;
				case PAY_GAME_3:
	                 MyView.isBuythegun[5]=true;
	                 MyView.gold+=10000;
				     mo.saveData((byte) 2, this);
					mo.saveData((byte) 1, this);
					break;
				case PAY_GAME_4:
					// Stops one short, so every weapon reserve except the last (index 5 in Gun)
					// becomes 999.
					for(int i=0;i<Gun.danjiazidan.length-1;i++){
		                Gun.danjiazidan[i]=999;
		                }   
	                MyView.isPayMax=true;
	                 MyView.isBuythegun[2]=true;
	                 MyView.isBuythegun[3]=true;
	                 MyView.isBuythegun[4]=true;
	                 MyView.lifeindex=5;
	                 
					 mo.saveData((byte) 2, this);
					mo.saveData((byte) 1, this);
					break;
				case PAY_GAME_5:
	                 MyView.gold+=35000;
				 	 MyView.intscore[1]+=35000;
				     mo.saveData((byte) 2, this);
					mo.saveData((byte) 1, this);
					break;
				 case PAY_GAME_6:
	                 MyView.gold+=120000;
				 	 MyView.intscore[1]+=120000;
				     mo.saveData((byte) 2, this);
					mo.saveData((byte) 1, this);
					break;
			}
			// Every path, including types with no case, ends by hiding and dropping the pay
			// picture.
			showPayPic = false;
		//付费图片设为空
		imgPayPic = null;
	}
		/**
	 * 点击取消按钮后
	 */
	public void payLast()
	{
		// The listed cases only fall through to break, so cancelling any type just clears the pay
		// picture below.
		switch (payType)
		{
	   
			case PAY_GAME_1:
			

			case PAY_ACTIVATION:
			break;
		}
		showPayPic = false;
		//付费图片设为空
		imgPayPic = null;
	}
	
	/**
	 * 分数排行 
	 */
	public void doScore(int score)
	{
		// Keeps scoreArray in descending order by bubbling the new score up from the bottom slot.
		// Example: {50,40,30,20,10} with 35: slot 4 becomes 35, then it swaps past 20 and 30,
		// giving {50,40,35,30,20}.
		for (int i = 0; i < scoreArray.length; i++)
		{
		if(i==0){
			if (score > scoreArray[scoreArray.length-1-i])
			{
				scoreArray[scoreArray.length - 1 - i] = score;
			}
			else{
				// A score not above the lowest entry leaves the table unchanged and skips the
				// save.
				return;
			}
			}else{
				if(score > scoreArray[scoreArray.length - 1 - i]){
					int tempScore=scoreArray[scoreArray.length - 1 - i];
				scoreArray[scoreArray.length - 1 - i] = score;
				// The displaced entry moves one slot down, which i=0 has already made room for.
				scoreArray[scoreArray.length - i] = tempScore;
				}
			}
			
		}
		//保存分数
		mo.saveData((byte) 1, this);
	}
}
