/*
 * A projectile made at a point with a type index 0 to 5, which picks its damage and area flag from
 * two parallel tables and loads the matching sprite. For example, type 2 gives Attack 30, isAOE
 * true and a sprite 40 pixels above y. Types 4 and 5 have their own sprites, the rest share one,
 * and all of these sit 10 pixels up.
 */
package RalriNo.ProjectA17_2.MM_GBJD;

import com.android.engine.sprite.SpriteData;
import com.android.engine.sprite.SpriteX;
import com.android.engine.tools.Util;

public class zidan {
	public int index,Attack;
	private int[] Attackall={8,5,30,12,12,5};
	public SpriteX spriteX;
	private boolean[] isAOEall={
			false,false,true,false,true,true
	};
	public boolean isAOE;
	public zidan(int i,int x,int y){
		Attack=Attackall[i];
		isAOE=isAOEall[i];
		index=i;
		if (i==2) {
			spriteX=new SpriteX(
					new SpriteData("sprite/zidan3.sprite",
					Util.loadImage("sprite/zidan3")));
			spriteX.setPosition(x, y-40);
		}else if (i==4) {
			spriteX=new SpriteX(
					new SpriteData("sprite/zidan5.sprite",
					Util.loadImage("sprite/zidan5")));
			spriteX.setPosition(x, y-10);
		}else if (i==5) {
			spriteX=new SpriteX(
					new SpriteData("sprite/zidan6.sprite",
					Util.loadImage("sprite/zidan6")));
			spriteX.setPosition(x, y-10);
		}else {
			spriteX=new SpriteX(
					new SpriteData("sprite/zidan.sprite",
					Util.loadImage("sprite/zidan")));
			spriteX.setPosition(x, y-10);
		}
		
		

	}

}
