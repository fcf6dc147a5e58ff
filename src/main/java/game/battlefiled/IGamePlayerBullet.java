/*
 * Flies a bullet from a cannon position to a target monster, playing a launch effect and then a
 * death effect at the target. The expected call order is: constructor with the battle control,
 * Initialization, optionally setOffsetValue, then setMovePostion. Initialization looks up the
 * bullet data and clones the images, setOffsetValue reads the target's state, and setMovePostion
 * computes the start and end points and starts the launch and flight animations.
 * OnAnimationPlayend tells finished controllers apart by ids derived from the bullet data ID. When
 * the flight ends it applies damage, tears down the flight resources and starts the death effect;
 * when the death effect ends it destroys what is left.
 */
package game.battlefiled;

import af.d2.KAnimationControl;
import af.d2.KAnimationControlObjectPosition;
import af.d2.KDrawObject;
import af.d2.KGameEviroment;

import game.IGameEviroment;

public class IGamePlayerBullet extends KDrawObject
{
	 /**
	  * setMovePostion calls CreateButtlePlay (state Create) and then CreateButtleAnimtion (state
	  * Fly), so a launched bullet is in Fly until its flight ends and it moves to Blast.
	  */
	 protected static final byte  BulletStateCreate=0;// 子弹创建准备飞行状态
	 protected static final byte  BulletStateFly=1;//子弹正在飞行
	 protected static final byte  BulletStateBlast=2;//子弹引爆状态
	 /**
	  * Template controller that is cloned both for the launch effect and for the death effect.
	  */
	 public  static final int deadAniID = 15001;//死亡控制器
	 /**
	  * Static counter shared by all bullets; it rises by one on each Initialization and is never
	  * lowered here.
	  */
	 public static  int BulletIndex = 0;
	 public byte bulletState = BulletStateCreate;// 子弹当前状态
	 
	 
	 /**
	  * Set to bullet data ID + 12345, with the death id at +12346 and the flight id at +12347. For
	  * data ID 3 these are 12348, 12349 and 12350.
	  */
	 public int bulletAniID = 0; //子弹出现的效果
	 public int bulletAniDeadID = 0;//子弹死亡的效果id
	 public int bulletMoveControlId = 0;
	 public  int formX;
	 public int    formY; 	
	 public int    toX;
	 public int    toY;
	 public MonsterControl goldID;
	 
	 private BattleFiledControl playerScene = null; 
	 public IGameEviroment.BulletDate bulletDate = null;
	 public   int bulletDateID = 0;   // 子弹样式ID
	 public   KImageAnimationEx bulletImage = null;
	 public   KImageAnimationEx BulletDeathImg= null;
	 public   KAnimationControl bulletImageAnimationPlay= null;
	 public  KAnimationControl deadImageAnimationPlay= null;//死亡控制器
	 public   KAnimationControlObjectPosition bulletCortPosition= null;
	
	 /**
	  * Start offsets default to 50 and target offsets to 0. setMovePostion adds them to the cannon
	  * position and to the given target point.
	  */
	 public int offsetFX = 50;
	 public int offsetFY = 50;
	 public int offsetTX = 0;
	 public int offsetTY = 0;
	 
	 private int connonnum = 0; 
	 private int bulletAtk = 0;
	 
	 public IGamePlayerBullet(BattleFiledControl scene)
	 {
		 playerScene = scene;
		 bulletState = BulletStateCreate;
	 }
	 /**
	  * bulletID must match an entry in BulletDataList: a miss returns null and the next statement
	  * dereferences it. currentCannonNum indexes playerScene.mBattleCannonDate; clone 0 of that
	  * cannon serves as the flight image and clone 1 as the death image.
	  */
	 public void Initialization(int bulletID,int currentCannonNum, MonsterControl goldID,int atk,int layer) 
	 {	  
		 bulletDateID = bulletID;
		 bulletDate = GetBulletDataFromEviroment(bulletDateID);
		 bulletAniID =  bulletDate.ID+12345;
		 bulletAniDeadID = bulletDate.ID+12346;
		 bulletMoveControlId = bulletDate.ID+12347;
		
		 BulletIndex++;
		connonnum = currentCannonNum;
		// Layer, and ATK below, are written into the BulletDate held in the environment list.
		// Every bullet that uses that entry sees the latest value; a hit deals this bullet's own ATK.
		bulletDate.Layer = layer;
		// Both images are created only while null, so calling Initialization again on the same
		// bullet reuses them.
		if(bulletImage==null){
		 bulletImage = (KImageAnimationEx)(playerScene.mBattleCannonDate[connonnum].cannon.bulletImageAnimationEx[0].Clone());
		 bulletImage.SetParentObj(this);
		 bulletImage.Anchor=(byte)(0x01|0x02);
	  	bulletImage.setFrame(0);
	  	bulletImage.setLayer(bulletDate.Layer);
	  	playerScene.RegisterElementAndShow(bulletImage);
		}
	 
	  if(BulletDeathImg==null){
		BulletDeathImg = (KImageAnimationEx)playerScene.mBattleCannonDate[connonnum].cannon.bulletImageAnimationEx[1].Clone();
		BulletDeathImg.IsMustRepaint = true;
		 BulletDeathImg.SetParentObj(this);
		 BulletDeathImg.Anchor=(byte)(0x01|0x02);
		 BulletDeathImg.setFrame(0);
		 // The death image is parked off-screen until CreateDeathPlay moves it to the target
		 // point.
		 BulletDeathImg.setPos(-1000, -1000);
		 BulletDeathImg.setLayer(bulletDate.Layer);
		 playerScene.RegisterElementAndShow(BulletDeathImg);
		}
		
		this.goldID = goldID;
		bulletDate.ATK=atk;
		bulletAtk = atk;
	 }

	 /**
	  * Reads goldID, so it must follow Initialization. The target x offset is 20% of the gap
	  * between the monster's Xpos and MonsterMoveTargetX, negated in state 0. For example, Xpos
	  * 300 and target 200 give 20, so offsetTX is -20 in state 0 and +20 in state 1. Any other
	  * state leaves all four offsets unchanged.
	  */
	 public void setOffsetValue(int FX,int FY,int TX,int TY)
	 {
		switch(goldID.MonsterMoveState)
		{
		case 0:
			int offsetx1= goldID.Xpos - playerScene.MonsterMoveTargetX;
			offsetx1 = (int)((float)offsetx1 * 0.2f);
			offsetFX = FX;
			offsetFY = FY;
			offsetTX = -offsetx1;
			offsetTY = TY;
			break;
		case 1:
			int offsetx2= goldID.Xpos - playerScene.MonsterMoveTargetX;
			offsetx2 = (int)((float)offsetx2 * 0.2f);
			offsetFX = FX;
			offsetFY = FY;
			offsetTX = offsetx2;
			offsetTY = TY;
			break;
		}
	 }
	 /**
	  * pos 0 to 3 selects cannon point 1 to 4. Any other pos leaves formX, formY, toX and toY at
	  * their previous values but still starts both animations. For example, posx2 = 100 with
	  * offsetFX 50 gives formX 150.
	  */
	 public void setMovePostion(int pos,int defX,int defY)
	 {
		 switch(pos)
		 {
		 case 0:
			 formX = IGameEviroment.cannonStyle.posx1+offsetFX;
			 formY = IGameEviroment.cannonStyle.posy1+offsetFY;
			 toX = offsetTX+defX;
			 toY = offsetTY+defY;
		 break;
		 case 1:
			 formX = IGameEviroment.cannonStyle.posx2+offsetFX;
			 formY = IGameEviroment.cannonStyle.posy2+offsetFY;
			 toX = offsetTX+defX;
			 toY = offsetTY+defY;
		 break;
		 case 2:
			 formX = IGameEviroment.cannonStyle.posx3+offsetFX;
			 formY = IGameEviroment.cannonStyle.posy3+offsetFY;
			 toX = offsetTX+defX;
			 toY = offsetTY+defY;
		 break;
		 case 3:
			 formX = IGameEviroment.cannonStyle.posx4+offsetFX;
			 formY = IGameEviroment.cannonStyle.posy4+offsetFY;
			 toX = offsetTX+defX;
			 toY = offsetTY+defY;
		 break;
		 default:break;
		 }
		 CreateButtlePlay();
		 CreateButtleAnimtion();
	 }
	 
	
	 
	 
	 /**
	  * Scans BulletDataList linearly and returns the first entry whose ID matches, or null when
	  * none does.
	  */
	 protected   IGameEviroment.BulletDate GetBulletDataFromEviroment(int bulletTyleId)
	 {
	 IGameEviroment gameEviroment = (IGameEviroment)KGameEviroment.gameEviroment();
	 IGameEviroment.BulletDate data = null;
	 for(int i=0; i<gameEviroment.BulletDataList.size(); i++)
	  {
		  data = (IGameEviroment.BulletDate)gameEviroment.BulletDataList.elementAt(i);
		  // 查找指定的子弹数据
		  if(bulletTyleId == data.ID)
		  {
		   return data;
		  }
	  }
	  return null;
	 }
	/**
	 * 创建子弹
	 */
	private void CreateButtleAnimtion()
	{
		  // The total time of 1000 passed here is replaced just below by the distance-based time.
		  bulletCortPosition= new KAnimationControlObjectPosition(bulletMoveControlId,playerScene,bulletImage,1000,false,true);
		  // Flight time grows with horizontal distance: baseTime 200, formX 150, toX 450 and speed
		  // 2 give 200 + 300*2 = 800. The result is also written into the shared bulletDate.
		  bulletDate.time = (int) (bulletDate.baseTime + (Math.abs(formX-toX) * bulletDate.speed));
		  bulletCortPosition.totalTime = (int)bulletDate.time;
		  bulletCortPosition.SetValue(formX,formY,toX,toY);
		  switch(bulletDate.moveTyle)
		  {
			case 0://直线射击型
				bulletCortPosition.postionMode = 0;
			break;
			case 1://抛物线型 射击型
				int x = formX + (int)((toX-formX) * 0.5f);
				int y = 0;
				// The arc's height is topY above the smaller of formY and toY; for example, formY
				// 400, toY 250 and topY 80 give 170. Other moveTyle values leave postionMode as
				// the constructor set it.
				if(formY>toY)
				{
					y = toY - bulletDate.topY;	
				}
				else
				{
					y = formY - bulletDate.topY;	
				}		
				bulletCortPosition.SetParabolaValue((byte)1,y);
			break;
		  }
		  playerScene.RegisterAnimationControl(bulletCortPosition);
		  bulletCortPosition.Play();
		  
		  bulletState = BulletStateFly;
		 
	}
	
	/**
	 * 创建子弹抛出的效果
	 */
	private void CreateButtlePlay(){
		// Clones the template and rebinds it to bulletAniID on the flight image, so its end event
		// can be told apart from the flight and death events.
		bulletImageAnimationPlay = playerScene.FindAnimationControl(deadAniID).Clone();
		bulletImageAnimationPlay.SetKAnimationControl(bulletAniID,playerScene,bulletImage,bulletDate.DeadTime,true,false);
		playerScene.RegisterAnimationControl(bulletImageAnimationPlay);
		bulletImageAnimationPlay.Play();
		bulletState = BulletStateCreate;
	}
	
	
	/**
	 * 创建死亡效果
	 */
	private void CreateDeathPlay(){
		// The death image is moved to the flight's end point before its effect plays.
		deadImageAnimationPlay = playerScene.FindAnimationControl(deadAniID).Clone();
		BulletDeathImg.setPos(toX, toY);
		deadImageAnimationPlay.SetKAnimationControl(bulletAniDeadID,playerScene,BulletDeathImg,bulletDate.DeadTime,false,true);
		playerScene.RegisterAnimationControl(deadImageAnimationPlay);
		deadImageAnimationPlay.Play();
	}
	
	@Override
	public  void OnAnimationPlayend(KAnimationControl ani)  
	{	
		super.OnAnimationPlayend(ani);
		// At flight end the target takes this bullet's own ATK, the flight resources are
		// released, and the bullet leaves BattleList. The death effect keeps playing and is
		// handled by the branch below.
		if(ani.animationId == bulletMoveControlId)
		{
			bulletState = BulletStateBlast;
			// 创建一个死亡动画精灵
			CreateDeathPlay();
			
			goldID.BeAttacked(bulletAtk);
			playerScene.DestroyElement(bulletImage);
			playerScene.DestroyAnimationControl(bulletImageAnimationPlay);
			playerScene.DestroyAnimationControl(bulletCortPosition);
			
			playerScene.BattleList.removeElement(this);
			// Nulling these fields makes the death-end branch skip them, so they are not destroyed
			// twice.
			bulletImage = null;
			bulletImageAnimationPlay = null;
			bulletCortPosition = null;
		}
		else if(ani.animationId == bulletAniDeadID)
		{
			// After the flight branch has run, only BulletDeathImg and deadImageAnimationPlay are
			// still non-null for this cleanup.
			if(BulletDeathImg != null)
			{
				// 播放死亡效果结束 销毁死亡精灵
					if(BulletDeathImg != null)
						playerScene.DestroyElement(BulletDeathImg);
					if(bulletImage != null)
						playerScene.DestroyElement(bulletImage);
					if(bulletImageAnimationPlay!=null)
						playerScene.DestroyAnimationControl(bulletImageAnimationPlay);
					if(deadImageAnimationPlay!=null)
						playerScene.DestroyAnimationControl(deadImageAnimationPlay);
					if(bulletCortPosition!=null)
						playerScene.DestroyAnimationControl(bulletCortPosition);
			}
		}
	}
	
	/**
	 * Drops the scene, target and data references; it destroys no registered elements or
	 * controllers.
	 */
	@Override
	public void dispose()
	{
		super.dispose();
		playerScene = null;
	    goldID = null;
	    bulletDate = null;
	}

}
