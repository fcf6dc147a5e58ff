/*
 * Drives one cannon sprite on the battlefield. Initialize copies the per-level stats for its style
 * from the environment's cannon table, then loads its animations and bullet images and registers
 * it with the scene. Each OnUpdate checks range and cooldown, switches to the fire animation and
 * sets isAbleFire for other code to read. setCannonState relies on animation index 0 being standby
 * and index 1 being fire. Initialize must run before OnUpdate or setHint, and dispose releases the
 * scene elements the cannon holds.
 */
package game.battlefiled;

import af.d2.KAnimationControl;
import af.d2.KAnimationControlObjectPosition;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KScene;
import af.d2.KSpirit;
import af.d2.advanced.KImageAnimationPlay;

import game.IGameEviroment;

import java.util.Vector;

public class IGamePlayerCannon extends KSpirit
{  
	public int HZtime;
	///状态
	public static final byte StandbyState = 0x00;	///< 等待	
	public static final byte FireState = 0x01;		///< 开火
	
	///当前状态
	protected byte CurrentState = StandbyState;
	
	/**
	 * Set to true by OnUpdate when a shot is due; nothing in this class clears it.
	 */
	public boolean isAbleFire = false; //true 可以开火
	public int cannonOffsetX; //子弹参数
	public int cannonOffsetY;
	
	public int cannonATK = 0;
	public int cannonATK_Range = 0;
	public int cannonFre = 0;
	public int cannonBulletNumber = 0;
	public int cannonUseMoney = 0;
	public int currentLevel = 0;
	public int MaxLevel = 0;
	public int currentStyle = 0;
	public int currentBulletStyle = 0;
	public Vector allAniName = new Vector(2);
	/**
	 * Slot 0 holds the flying-bullet image and slot 1 the image shown when the bullet dies.
	 */
	private KImage[] bulletImage = new KImage[2];
	public KImageAnimationEx[] bulletImageAnimationEx = new KImageAnimationEx[2];
	public long lastTime= 0;
	public int otherPos = 0;
	IGameEviroment.CannonDate[] Arraydate = null;
	public KImageAnimationPlay m_hintplayer = null;
	public KAnimationControlObjectPosition Ani_UpCharacterText = null;
	/**
	 * Shared by all cannons and added to each ElementId, so cannons with the same data ID still
	 * get distinct scene IDs.
	 */
	public static int count = 0;
	
	public IGamePlayerCannon(KScene ownScene)
	{
		super(ownScene); 

		CurrentState = StandbyState;
		
		currentLevel = 0;
		
		MaxLevel = IGameEviroment.cannonStyle.maxLevel;

		Arraydate = new IGameEviroment.CannonDate[MaxLevel];
		
	}

	public void Initialize(int ID, int style, int currentlevel, Vector CannonAniList)
	{
		// Copies the MaxLevel consecutive entries for this style into slots 0..MaxLevel-1; e.g.
		// MaxLevel 3 and style 2 read table entries 6, 7 and 8 into slots 0, 1 and 2.
		for(int i = MaxLevel*style; i< MaxLevel*style+MaxLevel; i++)
		{
			int temp = i%MaxLevel;
			Arraydate[temp] = (IGameEviroment.CannonDate)((IGameEviroment)KGameEviroment.gameEviroment()).CannonDataList.elementAt(i);
		}
		currentStyle = style;
		// Out-of-range levels wrap, so level 4 with MaxLevel 3 becomes level 1.
		currentLevel = currentlevel%MaxLevel;
		currentBulletStyle = Arraydate[currentLevel].bulletTyle;
		ElementId = Arraydate[currentLevel].ID +count;
		count ++;
		cannonATK =  Arraydate[currentLevel].ATK;
		cannonATK_Range = Arraydate[currentLevel].Range;
		cannonFre =  Arraydate[currentLevel].Fre;
		cannonBulletNumber =  Arraydate[currentLevel].bulletNum;
		cannonUseMoney = Arraydate[currentLevel].useMoney;
		cannonOffsetX =  Arraydate[currentLevel].offsetX;
		cannonOffsetY =  Arraydate[currentLevel].offsetY;
		HZtime =  Arraydate[currentLevel].HZtime;
		Anchor = 33;
		AddALLAni(CannonAniList);

		setLayer(Arraydate[currentLevel].Layer + ID);
		setSpiritCurrentDirection(0);
		setSpiritCurrentActiveName((String)allAniName.elementAt(0));
		setCannonState(StandbyState);
		
		playScene.RegisterElementAndShow(ElementId, this);
		
		AddBulletImage();
	}
	
	public void AddALLAni(Vector CannonAniList)
	{
		boolean isLoc;
		// This local array shadows the field of the same name and holds only this style and
		// level's animation entries.
		IGameEviroment.CannonAni[] Arraydate = new IGameEviroment.CannonAni[IGameEviroment.cannonAniStyle.style];
		for(int i = 0; i< Arraydate.length; i++)
		{
			// The entry index is style times styleClass, plus level times the per-level animation
			// count, plus i, so each level's animations form a block inside its style's block.
			int tempC = currentStyle*IGameEviroment.cannonAniStyle.styleClass;
			int temp = currentLevel*IGameEviroment.cannonAniStyle.style;
			Arraydate[i] = (IGameEviroment.CannonAni)CannonAniList.elementAt(tempC+temp+i);
			
			if(Arraydate[i].islocal  == 0) 
				isLoc = false;
			else
				isLoc = true;
			
			this.AddAnimation(Arraydate[i].name, Arraydate[i].frames, Arraydate[i].time,
					Arraydate[i].row, Arraydate[i].col, Arraydate[i].maxFrame,
					Arraydate[i].path,isLoc);
				
				allAniName.addElement(Arraydate[i].name);
		}
	}

	public void setCannonState(byte NewState)
	{
		CurrentState = NewState;

		// States other than standby and fire are stored but start no animation.
		switch(CurrentState)
		{
		case StandbyState:
				PlayAni((String)allAniName.elementAt(0)); //侍机
			break;
			
		case FireState:
				PlayAni((String)allAniName.elementAt(1)); // 开火
			break;
		default:
			break;
		}
	}
	
	protected IGameEviroment.BulletDate GetBulletDataFromEviroment(int bulletTyle)
	{
		IGameEviroment db = (IGameEviroment)KGameEviroment.gameEviroment();
		IGameEviroment.BulletDate m_date = (IGameEviroment.BulletDate)db.BulletDataList.elementAt(bulletTyle);

		return m_date;
	}
	
	public void AddBulletImage()
	{
		// Guarded by slot 0, so repeated calls do not load or register the images again.
		if(bulletImage[0]==null)
		{
			IGameEviroment.BulletDate bd = GetBulletDataFromEviroment(currentBulletStyle);

			bulletImage[0] = new KImage();
			bulletImage[0].LoadImage(playScene, bd.path,KGameEviroment.gameEviroment().DownloadHttpPath(),false,false,false);
			
			bulletImage[1] = new KImage();
			bulletImage[1].LoadImage(playScene, bd.DeadImg,KGameEviroment.gameEviroment().DownloadHttpPath(),false,false,false);
			
			// Parked off-screen on a negative layer; the animations built below wrap these images.
			bulletImage[0].setPos(-1000,-1000);
			bulletImage[0].setLayer(-1);
			playScene.RegisterElementAndShow(bulletImage[0]);
			
			bulletImage[1].setPos(-1000,-1000);
			bulletImage[1].setLayer(-1);
			playScene.RegisterElementAndShow(bulletImage[1]);
			
			bulletImageAnimationEx[0] = new KImageAnimationEx(bd.imageRow,bd.imageCol,bulletImage[0]);
			bulletImageAnimationEx[1] = new KImageAnimationEx(bd.imageDeadRow,bd.imageDeadCol,bulletImage[1]);
			
			bulletImageAnimationEx[0].Anchor = 3;
			bulletImageAnimationEx[1].Anchor = 3;

		}
	}
		
	public void OnUpdate()
	{
		super.OnUpdate();
		
		// Fires only when otherPos is nonzero and below cannonATK_Range and more than cannonFre ms
		// have passed; e.g. with lastTime 1000 and cannonFre 500, the next shot comes once the
		// clock passes 1500.
		if(otherPos != 0 && cannonATK_Range>otherPos && lastTime+cannonFre<KGameEviroment.currentTimeMillis)
		{

			isAbleFire = true;
			lastTime = KGameEviroment.currentTimeMillis;
			setCannonState(FireState);

		}
	}
	
	public void OnPlayAniEnd()
	{
		super.OnPlayAniEnd();
	}
	
	public void OnAnimationPlayend( KAnimationControl KAC )  
	{
		super.OnAnimationPlayend(KAC);
	}
		
	
	public void dispose()
	{
		if(allAniName!=null)
		{
				allAniName.removeAllElements();
				allAniName = null;
		}
		
		for(int i =0; i<bulletImage.length; i++)
		{
			if(bulletImage[i] != null)
			{
				playScene.DestroyElement(bulletImage[i]);
			}
		}
		// The arrays are nulled after their elements are destroyed, so no method that touches them
		// can run after dispose.
		bulletImage = null;
		
		for(int i =0; i<bulletImageAnimationEx.length; i++)
		{
			if(bulletImageAnimationEx[i] != null)
			{
				playScene.DestroyElement(bulletImageAnimationEx[i]);
			}
		}
		bulletImageAnimationEx = null;
		
		Arraydate = null;
		
		if(Ani_UpCharacterText!=null)
		{
			Ani_UpCharacterText.Destroy();
			Ani_UpCharacterText = null;
		}
		
		if(m_hintplayer!=null)
		{
			playScene.DestroyElement(m_hintplayer);
			m_hintplayer = null;
		}
		
		super.dispose();
	}
	
	
	public void setHint(BattleFiledControl bc)
	{
		// Shows the upgrade hint only below the top level; with MaxLevel 3 that means levels 0 and
		// 1.
		if(currentLevel < MaxLevel-1)
		{
			m_hintplayer = (KImageAnimationPlay)bc.CopyResourceObject(bc.objImage_UpLevel);
			m_hintplayer.SetScene(playScene);
			Ani_UpCharacterText = (KAnimationControlObjectPosition)bc.CopyResourceAni(BattleFiledControl.battleResourceScene.Ani_UpCharacterText,m_hintplayer);
			
			// The start and end points of the text animation are offsets from the cannon position
			// plus the hint object's position.
			Ani_UpCharacterText.SetValue(Xpos+m_hintplayer.Xpos+BattleFiledControl.battleResourceScene.Ani_UpCharacterText.fromXpos,
					Ypos+m_hintplayer.Ypos+BattleFiledControl.battleResourceScene.Ani_UpCharacterText.fromYpos,
					Xpos+m_hintplayer.Xpos+BattleFiledControl.battleResourceScene.Ani_UpCharacterText.toXpos,
					Ypos+m_hintplayer.Ypos+BattleFiledControl.battleResourceScene.Ani_UpCharacterText.toYpos);
			
			m_hintplayer.SetPlayAnimation(m_hintplayer.getAnimationPlay().totalTime, true, false);
			
			Ani_UpCharacterText.Play(true);
			m_hintplayer.Play();
		}
	}
	
}
