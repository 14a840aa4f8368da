/*
 * Models one attacking monster whose kind (0 to 6) is held in index and selects its entries in the
 * parallel stat arrays. The constructor places the sprite just right of the visible map with a
 * random remaining distance. Each frame, logic() walks the sprite left until that distance runs
 * out, then loops the attack animation and takes hero life at the end of each cycle. Behit lowers
 * life and, on the first lethal hit, starts the explosion and pays out gold. Paint draws the
 * sprites, a health bar and the floating gold number. Kind 6 instead spawns kind-0 enemies into
 * the view's vecEnemy and then charges back and forth. isDead tells the owner when the death
 * animation has finished.
 */
package RalriNo.ProjectA17_2.MM_GBJD;

import android.graphics.Canvas;

import com.android.engine.sprite.SpriteData;
import com.android.engine.sprite.SpriteX;
import com.android.engine.tools.Render;
import com.android.engine.tools.Util;

public class Enemy
{
	public SpriteX SprEnemy;
	private SpriteX sprbaozha;//怪物死亡的爆炸
	private SpriteX sprzidan;//大炮子弹

	/**
	 * Counts down by Speed[index] each walking frame, and attack starts once it reaches zero or
	 * below.
	 */
	public int Long;//怪物到达攻击位置前剩余的路程
	public int index;//怪物的种类

	/**
	 * Every per-kind array below is indexed by index, so a kind outside 0 to 6 throws; each
	 * instance has its own copy, so Life changes affect only this enemy.
	 */
	private int[] Attack = {1,3,50,80,130,5,50};//怪物的攻击力
	private int[] Life = {2,25,70,110,150,30,45};//怪物的当前生命值
	private int[] LifeMax = {2,25,70,110,150,30,45};//怪物的生命极限
    private int[] offX = {-20,-25,-20,-35,-45,-25,-50};//生命的偏移量X
    private int[] offY = {-40,-55,-60,-95,-90,-75,-85};//生命的偏移量Y
    private int[] offW = {30,50,40,70,90,50,100};//生命的宽度

	private int 蛋车产生小鸡数量 = 6;

	public boolean isDead;

	/**
	 * Sprite action numbers: walking, attacking and dying, with action 4 set once dying ends.
	 */
	private final int Move = 0,Att = 1,Dead = 2;
	private int[] Speed = {3,4,2,3,1,6,5};//怪物的速度
	private int[] LongMax = {410,390,380,320,320,460,231};//怪物路程的最大值
	private int[] LongMin = {358,330,200,150,220,296,230};//怪物路程的最小值

	private final int tupiankuan = 570;
	private boolean isHit = false;

	private int gold;//死亡后掉的金币数量
	private int showgoldcount;//显示掉落金币数量的循环数

	private int movecount;
	private int makecount;

	public Enemy(SpriteData sprdata,SpriteData sprbaozhadata,SpriteData sprzidandata,int index,int MapX)
	{
		this.index = index;
		// For kind 2 this is LongMin[2]=200 plus getRandomInt(180).
		Long = Util.getRandomInt(LongMax[index] - LongMin[index]) + LongMin[index];
		SprEnemy = new SpriteX(sprdata);
		sprbaozha = new SpriteX(sprbaozhadata);
		sprbaozha.setVisible(false);
		sprzidan = new SpriteX(sprzidandata);
		sprzidan.setVisible(false);
		if(index == 5)
		{
			// Kind 5 spawns in a higher band (y from 110) than the others (y from 150).
			SprEnemy.setPosition(Util.getRandomInt(10)+tupiankuan+MapX-20, Util.getRandomInt(40)+110);
		}
		else
		{
			SprEnemy.setPosition(Util.getRandomInt(10)+tupiankuan+MapX-20,  Util.getRandomInt(100)+150);
		}
		
		if(index == 0)
		{
			Game.mo.voiceStartSound(14);
		}
		else if(index == 1)
		{
			Game.mo.voiceStartSound(15);
		}
		else if(index == 5)
		{
			Game.mo.voiceStartSound(17);
		}
		else
		{
			Game.mo.voiceStartSound(15);
		}
		SprEnemy.setAction(Move);
	}

	/**
	 * The death branch runs once because the action check stops later hits from paying gold again.
	 */
	public void Behit(int GunAttack)
	{
		Life[index] -= GunAttack;
		if(Life[index] <= 0)
		{
			if(SprEnemy.getAction() != Dead)
			{
				SprEnemy.setAction(Dead);

				switch(index)
				{
				case 0:
					gold = 5 + Util.getRandomInt(5);
					break;
				case 1:
					gold = 20 + Util.getRandomInt(10);
					break;
				case 2:
					gold = 80 + Util.getRandomInt(30);
					break;
				case 3:
					gold = 100 + Util.getRandomInt(60);
					break;
				case 4:
					gold = 150 + Util.getRandomInt(40);
					break;
				case 5:
					gold = 70 + Util.getRandomInt(60);
					break;
				case 6:
					gold = 60 + Util.getRandomInt(30);
					break;
				}
				MyView.intkill[index] ++;
				// Gives the floating gold number in Paint 10 frames of display.
				showgoldcount += 10;
				MyView.gold += gold;
				MyView.intscore[1] += gold;
				if(index == 0)
				{
					Game.mo.voiceStartSound(3);
				}
				else
				{
					Game.mo.voiceStartSound(2);
				}
				sprbaozha.setVisible(true);
				sprbaozha.setPosition(SprEnemy.getX(), SprEnemy.getY());

				if(index == 0)
				{
					sprbaozha.setAction(0);
				}
				else if(index == 4)
				{
					sprbaozha.setAction(2);
				}
				else
				{
					sprbaozha.setAction(1);
				}
			}
		}
	}

	public void Paint(Canvas g)
	{
		SprEnemy.paint(g);
		sprbaozha.paint(g);

		if(sprzidan != null)
		{
			sprzidan.paint(g);
		}

		// Bar width scales with remaining life: kind 1 at 10 of 25 life draws 50*10/25 = 20
		// pixels; kind 0 gets no bar.
		if(Life[index] > 0 && index != 0)
		{
			Render.drawFill(g, SprEnemy.getX()+offX[index],SprEnemy.getY()+offY[index],offW[index]*Life[index]/LifeMax[index],2, 0xFFFF0000);
		}
		if(showgoldcount > 0)
		{
			showgoldcount--;
			// The vertical offset showgoldcount/2-5 moves from -1 at count 9 to -5 at count 0, so
			// the number rises slightly as it fades.
			Render.drawImageNumber(g, MyView.imggoldnumber, gold, SprEnemy.getX(),SprEnemy.getY()+offY[index]+showgoldcount/2-5, MyView.imggoldnumber.getWidth()/10, MyView.imggoldnumber.getHeight(), 0, true, 3);		
		}
	}

	public void MapMove(int MoveX)
	{
		SprEnemy.move(MoveX, 0);
		sprbaozha.move(MoveX, 0);
	}

	public void logic()
	{
		if(sprzidan != null)
		{
			if(sprzidan.getActionPlayOver())
			{
				sprzidan.setVisible(false);
			}
		}
		if(SprEnemy.getAction() == Move)
		{
			// movecount is shared with the attack sound timer and replays the walking sound about
			// every 51 frames.
			if(movecount > 50)
			{
				movecount = 0;
				
				if(index == 0)
				{
					Game.mo.voiceStartSound(14);
				}
				else if(index == 1)
				{
					Game.mo.voiceStartSound(15);
				}
				else if(index == 5)
				{
					Game.mo.voiceStartSound(17);
				}
				else
				{
					Game.mo.voiceStartSound(15);
				}
			}
			else
			{
				movecount ++;
			}
		}

		if(!isHit)
		{
			if(Life[index] > 0)
			{
				// With makecount at 7, this falls to the walking branch where Long is already used
				// up, so one more attack cycle raises makecount to 8 before charging begins.
				if(index == 6 && makecount > 蛋车产生小鸡数量 + 1)
				{
					if (isChong) 
					{
						// A charge moves left at 20 pixels per frame until x reaches MapX+150,
						// hurts the hero, snaps back and then retreats at speed 2 toward MapX+300.
						Speed[6] = 20;
						SprEnemy.move(-Speed[index], 0);

						if(SprEnemy.getX() <=  _Project.instance.canvas.view.MapX + 150)
						{
							// No damage is dealt while the hurt sprite shows action 2.
							if(MyView.sprhurt.getAction() != 2)
							{
								if(MyView.sprhurt.getAction() != 1)
								{
									MyView.sprhurt.setAction(1);
								}
								MyView.HeroLife -= Attack[index];
								// Without isPay, hero life is not lowered below half of its
								// maximum: max 200, life 110, attack 50 gives 60, raised to 100.
								if(!MyView.isPay)
								{
									if (MyView.HeroLife <=  MyView.Herolifemax[MyView.lifeindex] / 2) 
									{
										MyView.HeroLife =  MyView.Herolifemax[MyView.lifeindex] / 2;
									}
								}
								if (MyView.HeroLife < 0) {
									MyView.HeroLife = 0;
								}
							}
							SprEnemy.setPosition(_Project.instance.canvas.view.MapX + 150,SprEnemy.getY());
							isChong = false;
						}

					}
					else
					{
						Speed[6] = 2;
						SprEnemy.move(Speed[index], 0);
						
						if(SprEnemy.getX() >= _Project.instance.canvas.view.MapX + 300)
						{
							SprEnemy.setPosition(_Project.instance.canvas.view.MapX + 300,SprEnemy.getY());
							isChong = true;
						}
					}
					
				}
				else
				{
					SprEnemy.move(-Speed[index], 0);
					Long -= Speed[index];
					if (Long <= 0) 
					{
						isHit = true;
						SprEnemy.setAction(Att);
					}
				}
			}
		}
		else
		{
			if(SprEnemy.getAction() == Att)
			{
				if(movecount > 50)
				{
					movecount = 0;
					if(index == 0)
					{
						Game.mo.voiceStartSound(4);
					}
					else if(index == 1)
					{
						Game.mo.voiceStartSound(5);
					}
					else if(index == 2)
					{
						Game.mo.voiceStartSound(6);
					}
					else if(index == 3)
					{
						Game.mo.voiceStartSound(6);
					}
					else if(index == 4)
					{
						Game.mo.voiceStartSound(7);
					}
					else if(index == 5)
					{
						Game.mo.voiceStartSound(8);
					}
				}
				else
				{
					movecount ++;
				}

				if (SprEnemy.getActionPlayOver()) 
				{
					// The cannon's shot appears at a fixed x of MapX+55, 160 pixels above the
					// enemy.
					if(index == 4)
					{
						sprzidan.setVisible(true);
						sprzidan.setAction(0);
						sprzidan.setPosition(_Project.instance.canvas.view.MapX + 55, SprEnemy.getY() - 160);
					}
					if(index != 6)
					{
						if(MyView.sprhurt.getAction() != 2)
						{
							MyView.HeroLife -= Attack[index];
							if(!MyView.isPay)
							{
								if (MyView.HeroLife <=  MyView.Herolifemax[MyView.lifeindex] / 2) 
								{
									MyView.HeroLife =  MyView.Herolifemax[MyView.lifeindex] / 2;
								}
							}
							if (MyView.HeroLife < 0) 
							{
								MyView.HeroLife = 0;
							}
							if(MyView.sprhurt.getAction() != 1)
							{
								MyView.sprhurt.setAction(1);
							}
						}
					}
					else
					{
						makecount ++;
						// Chicks 1 to 6 appear 100 pixels to the right; makecount/5-1 shifts the
						// first four up by 1 pixel.
						if(makecount <= 	蛋车产生小鸡数量)
						{
							// The spawn x passed here is replaced by the setPosition call below;
							// the constructor still plays sound 14.
							Enemy enemy = new Enemy( _Project.instance.canvas.view.sprdata[0],
							_Project.instance.canvas.view.sprbaozhadata,_Project.instance.canvas.view.sprzidandata,0,1000);
							enemy.SprEnemy.setPosition(SprEnemy.getX() + 100, SprEnemy.getY() + (makecount/5 - 1));
							enemy.Long = Util.getRandomInt(20) + 240;
							_Project.instance.canvas.view.vecEnemy.addElement(enemy);
						}
						else if(makecount >= 蛋车产生小鸡数量 + 1)
						{
							isHit = false;
							isChong = true;
							SprEnemy.setAction(Move);
						}
					}
				}
			}
		}

		if(sprbaozha.getVisible())
		{
			if(sprbaozha.getActionPlayOver())
			{
				sprbaozha.setVisible(false);
			}
		}

		if(SprEnemy.getAction() == Dead)
		{
			if(SprEnemy.getActionPlayOver())
			{
				// The sprite is switched to action 4 so this branch does not fire again.
				isDead = true;
				SprEnemy.setAction(4);
			}
		}
	}
	/**
	 * True while the kind-6 enemy is charging left, false while it retreats right.
	 */
	private boolean isChong;
}
