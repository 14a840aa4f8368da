/*
 * Runs one player weapon: its sprite, its shots in flight and the ammunition of six weapon kinds
 * selected by index. Static zidan holds each kind's magazine and danjiazidan its reserve, so
 * counts carry over when change swaps weapons. logic, called once per frame, steps the sprite
 * through idle (0), firing (1) and reloading (2), spawns a shot on firing frame 1 and refills the
 * magazine when reloading ends. paint draws the shots, then the gun.
 */
package RalriNo.ProjectA17_2.MM_GBJD;

import android.graphics.Canvas;

import com.android.engine.sprite.SpriteData;
import com.android.engine.sprite.SpriteX;
import com.android.engine.tools.Util;

public class Gun {
	/**
	 * Rounds currently loaded, per weapon kind.
	 */
	public static int[] zidan={12,30,5,60,30,60};
	/**
	 * Reserve per kind; it counts every round left, since logic takes one from it per shot.
	 */
	public static int[] danjiazidan={999,100,60,300,100,60};
	/**
	 * Magazine capacity per kind.
	 */
	public final int[]danjia={12,30,5,60,30,60};
	public int[]danjiaxishu={1,1,1,1,1,1};
	
	public int index;//0:原枪,1:群枪2:重炮3:连炮4:闪电炮5:导弹
	public SpriteX SprGun;
	private boolean ischange;
	public boolean[]isHit={false,true,false,true,true,true,};
	/**
	 * Spread radius for new shots; it grows by one per shot up to 20 and resets to 1 on a frame
	 * that starts with isFire false.
	 */
	private int shan=1;
	public Vector veczidan=new Vector();
	public Gun(int index){
		this.index=index;
		SprGun=new SpriteX(new SpriteData("sprite/gun1.sprite",Util.loadImage("sprite/gun1")));
		SprGun.setPosition(240, 160);
	}
	/**
	 * Loads each magazine to the smaller of capacity and reserve, e.g. kind 2: capacity 5 with
	 * reserve 60 gives 5, with reserve 3 gives 3.
	 */
	public void newgame(){
		for(int i=0;i<zidan.length;i++){
			if(danjiazidan[i]>=danjia[i])
				zidan[i]=danjia[i];
			else
				zidan[i]=danjiazidan[i];
		}
	}
	public void MapMove(int MoveX)
	{
		for(int i=0;i<veczidan.size();i++){
			 ((zidan)veczidan.elementAt(i)).spriteX.move(MoveX, 0);
		}
	}
	public void logic(){
		
		if(MyView.isFire){
			if(SprGun.getAction()==0){
				if(zidan[index]>0)
				    SprGun.setAction(1);
				}
		}
		else
			shan=1;
		
		if(SprGun.getAction()==1&&SprGun.getActionPlayOver()){
			SprGun.setAction(0);
			if(zidan[index]==0&&danjiazidan[index]>0)
				SprGun.setAction(2);
		}
		// isFire is cleared at each shot, so one fire request produces one shot.
		if(SprGun.getAction()==1&&SprGun.getSequence()==1){
			if(zidan[index]>0){
			    MyView.isFire=false;
			    shan++;
			    if(shan>20)
			    	shan=20;
			   
				makezidan();
				
				
					zidan[index]--;
					// Kind 0 never uses reserve, and once isPayMax is set only kind 5 still does.
					if(index!=0&&(MyView.isPayMax==false||index==5)){
						danjiazidan[index]--;
						if(danjiazidan[index]<0)
							danjiazidan[index]=0;
					}
				
			}
		}
		if(SprGun.getAction()==2&&SprGun.getActionPlayOver()){
			SprGun.setAction(0);
			MyView.isFire=false;
			// Tops up to capacity if the reserve covers the gap, else adds the whole reserve. With
			// capacity 30 and 10 loaded: reserve 50 gives 30, reserve 15 gives 25.
			if(zidan[index]<danjia[index]&&danjiazidan[index]>=danjia[index]-zidan[index])
				zidan[index]+=danjia[index]-zidan[index];
			else if(danjiazidan[index]>0)
			    zidan[index]+=danjiazidan[index];
			
		}
		
		for(int i=0;i<veczidan.size();i++){
			// Stepping i back after a removal keeps the shot that shifted into slot i from being
			// skipped.
			if(((zidan)veczidan.elementAt(i)).spriteX.getActionPlayOver()){
				veczidan.removeElementAt(i);
			    i--;
			}
		}
		
		
	}
	

	public void change(int index){
		ischange=true;
		int x=SprGun.getX();
		int y=SprGun.getY();
		SprGun=null;
	        this.index=index;
		// Sprite files are numbered from 1, so kind 0 loads gun1.
		SprGun=new SpriteX(new SpriteData("sprite/gun"+(index+1)+".sprite",Util.loadImage("sprite/gun"+(index+1))));
		SprGun.setPosition(x,y);
		ischange=false;
		
		// Switching to an empty weapon that still has reserve starts the reload action at once.
		if(zidan[index]==0&&danjiazidan[index]>0)
			SprGun.setAction(2);
		else
			SprGun.setAction(0);
	}
	
	public void paint(Canvas g){
		for(int i=0;i<veczidan.size();i++){
			((zidan)veczidan.elementAt(i)).spriteX.paint(g);
		}
		if(ischange==false)
		      SprGun.paint(g);
	}
	private void makezidan() {
		if (index == 0)
			Game.mo.voiceStartSound(9);// 原枪的炮弹
		else if (index == 1)
			Game.mo.voiceStartSound(10);// 群枪的炮弹+飞行音乐
		else if (index == 2)
			Game.mo.voiceStartSound(11);// 重炮的炮弹
		else if (index == 3)
			Game.mo.voiceStartSound(12);// 连炮的炮弹
		else if (index == 4)
			Game.mo.voiceStartSound(13);// 闪电炮的炮弹
		else if (index == 5)
			Game.mo.voiceStartSound(18);// 毁灭者的炮弹
	
		// Each shot is offset from the gun by Util.getRandomInt(shan*2) - shan on both axes; kind
		// 5 is then placed 10 above the gun with no spread.
		zidan zidan = new zidan(index, SprGun.getX() +Util.getRandomInt(shan * 2)  - shan, SprGun
				.getY() +Util.getRandomInt(shan * 2)   - shan);
		if (index == 5) 
			zidan.spriteX.setPosition(SprGun.getX(), SprGun.getY() - 10);
		
		veczidan.addElement(zidan);
	}
}
