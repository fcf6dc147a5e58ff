/*
 * Loads prop icons and sprite data, then builds, places and plays a PropsAnimation on a scene
 * whenever a prop is used. Initialization must run first: it stores the cache scene, creates
 * KeepPropSave and fills PropsCache from IGameEviroment.PropsDataList, and the other methods read
 * PropsCache using the type constants as indices. Each Use method takes the prop's sprite entry,
 * builds an animation, positions and layers it against the scene or a target monster, registers it
 * on the scene and plays it, drawing ids from the shared PropAnimationIdCounter. Stroller and
 * second-stage chili animations are also kept in KeepPropSave, so OnUpdate calls PropUpdate on
 * them each frame until RemovePropFromList drops them.
 */
package game.props;

import af.d2.KAnimationControlObjectPosition;
import af.d2.KImage;
import af.d2.KScene;
import af.d2.KSpirit;

import game.IGameEviroment;
import game.battlefiled.BattleFiledControl;
import game.battlefiled.MonsterControl;

import java.util.Vector;

/**
 * Owns the prop caches and the id counter; one instance serves every prop use on the scenes passed
 * to its Use methods.
 */
public class PropsControl
{

	// 道具类型分类常量
	public static final byte PropType_Cherry = 0;
	public static final byte PropType_IceShroom = 1;
	public static final byte PropType_Stroller = 2;
	public static final byte PropType_Rake = 3;
	public static final byte PropType_BloodBottle = 4;
	public static final byte PropType_SmallChili = 5;
	public static final byte PropType_PoisonousMushrooms = 6;
	public static final byte PropType_SmallChili_Next = 7;

	/**
	 * Pairs a loaded icon with the data entry it came from, in the same order as PropsDataList.
	 */
	public class PropCacheStructure
	{
		public KImage PropsIcon;
		public IGameEviroment.PropsData PropsData;
	}

	/**
	 * Filled by CacheProps and read by index in every Create and Use method, so a Use call before
	 * Initialization has run has no cache to read.
	 */
	public Vector PropsCache = null; // 缓存工具icon和数据

	/**
	 * ImageAnimationPlayItem and SpiritsData are kept in step: the animation at position k was
	 * built from the sprite data at position k, since each append to one is followed by an append
	 * to the other.
	 */
	public class PropAnimationStructure // 缓存图像动画
	{
		public byte PropType;
		public Vector ImageAnimationPlayItem;
		public KAnimationControlObjectPosition PropMoveAnimation;// 道具移动动画控制
		public KSpirit PropSpirit;// 道具精灵
		public Vector SpiritsData;
	}

	/**
	 * Create methods append one PropAnimationStructure per prop type to this vector.
	 */
	public Vector PropAnimationCache = null;
	/**
	 * Scene set by Initialization; Create methods register their animations here without showing
	 * them, while Use methods work on the scene passed in.
	 */
	KScene CacheScene = null;
	/**
	 * Shared id source for play animations, scene elements and move controls; each method reads it
	 * and then increments it, so ids handed out later are always larger, until the int would wrap
	 * past its maximum.
	 */
	public int PropAnimationIdCounter = 1994214933;

	// 道具列表存储
	public Vector KeepPropSave = null;

	/**
	 * OwnerScene must be non-null, because CacheProps registers each icon on it right away.
	 */
	public void Initialization(KScene OwnerScene)
	{
		this.CacheScene = OwnerScene;
		KeepPropSave = new Vector();
		CacheProps();
	}

	/**
	 * Rebuilds PropsCache from scratch, so calling it again drops the earlier cache entries and
	 * registers the icons once more.
	 */
	public void CacheProps()
	{
		PropsCache = new Vector();

		for (int i = 0; i < IGameEviroment.PropsDataList.size(); i++)
		{
			IGameEviroment.PropsData TempObj = (IGameEviroment.PropsData) IGameEviroment.PropsDataList
					.elementAt(i);
			PropCacheStructure TempItem = new PropCacheStructure();
			TempItem.PropsData = TempObj;

			// Load Icon
			TempItem.PropsIcon = new KImage();
			// Each prop icon is loaded from its data entry's path before being registered.
			TempItem.PropsIcon.LoadImage(TempObj.PropIconPath);
			// Icon ids are a fixed base plus the loop index, so the icon of entry 2 is registered
			// at the base plus 2, one id per PropsDataList entry.
			this.CacheScene
					.RegisterElement(-642682220 + i, TempItem.PropsIcon);
			for (int j = 0; j < TempObj.PropsSpiritsPathItem.size(); j++)
			{
				IGameEviroment.PropsSpiritsData MyObject = (IGameEviroment.PropsSpiritsData) TempObj.PropsSpiritsPathItem
						.elementAt(j);
			}
			PropsCache.addElement(TempItem);
		}

	}

	protected void CreateAnimationCache()
	{
	}

	/**
	 * Builds a structure holding one cherry animation from the first sprite entry, registered on
	 * CacheScene but not shown; PropsCache must already hold the cherry entry at index 0.
	 */
	protected void CreateCherryAnimation()
	{
		PropCacheStructure TempStructure = (PropCacheStructure) PropsCache
				.elementAt(PropType_Cherry);
		PropAnimationStructure TempAnimationStructure = new PropAnimationStructure();
		TempAnimationStructure.PropType = PropType_Cherry;
		TempAnimationStructure.ImageAnimationPlayItem = new Vector();
		TempAnimationStructure.SpiritsData = new Vector();

		// Load Animation
		IGameEviroment.PropsSpiritsData MyObject = (IGameEviroment.PropsSpiritsData) TempStructure.PropsData.PropsSpiritsPathItem
				.elementAt(0);

		KImage TempImage = new KImage();
		TempImage.LoadImage(MyObject.SpiritPath);

		PropsAnimation TempAnimation = new PropsAnimation(MyObject.Row,
				MyObject.Col);
		TempAnimation.PropType = PropType_Cherry;
		TempAnimation.Anchor = 33;
		TempAnimation.LoadImage(TempImage);

		TempAnimation.SetScene(CacheScene);
		// The play animation takes the current counter value, and the counter is then advanced so
		// the element id on the next line differs from it.
		TempAnimation.SetPlayAnimation(PropAnimationIdCounter, MyObject.Time,
				false, false);
		CacheScene.RegisterElement(PropAnimationIdCounter, TempAnimation);
		PropAnimationIdCounter++;

		// Put in List
		TempAnimationStructure.ImageAnimationPlayItem.addElement(TempAnimation);
		TempAnimationStructure.SpiritsData.addElement(MyObject);

		PropAnimationCache.addElement(TempAnimationStructure);
	}

	/**
	 * Plays the cherry animation once, either at screen centre or on a given monster. A worked
	 * example of the ids: with the counter at N, the play animation gets N, the counter moves to
	 * N+1, and the element is registered under N+1; the counter is left at N+1 for the next
	 * caller.
	 */
	public void UseCherryAnimation(KScene Scene, MonsterControl Monster)
	{
		PropCacheStructure TempStructure = (PropCacheStructure) PropsCache
				.elementAt(PropType_Cherry);

		PropAnimationStructure TempAnimationStructure = new PropAnimationStructure();
		TempAnimationStructure.PropType = PropType_Cherry;
		TempAnimationStructure.ImageAnimationPlayItem = new Vector();
		TempAnimationStructure.SpiritsData = new Vector();

		IGameEviroment.PropsSpiritsData MyObject = (IGameEviroment.PropsSpiritsData) TempStructure.PropsData.PropsSpiritsPathItem
				.elementAt(0);
		PropsAnimation TempAnimation = new PropsAnimation(MyObject.Row,
				MyObject.Col);
		TempAnimation.PropType = PropType_Cherry;
		TempAnimation.Anchor = 33;
		TempAnimation.LoadImage(MyObject.SpiritPath);
		TempAnimation.SetScene(Scene);
		TempAnimation.SetPlayAnimation(PropAnimationIdCounter, MyObject.Time,
				false, true);
		PropAnimationIdCounter++;
		TempAnimationStructure.ImageAnimationPlayItem.addElement(TempAnimation);
		TempAnimationStructure.SpiritsData.addElement(MyObject);

		// A null Monster means no target: the animation goes to the scene centre, for example
		// (400, 240) on an 800 by 480 scene, at a fixed layer of 11.
		if (Monster == null)
		{
			TempAnimation.setPos(Scene.getWidth() / 2, Scene.getHeight() / 2);
			TempAnimation.Initialization(Scene, this, Monster);
			TempAnimation.setLayer(11);
		} else
		{
			TempAnimation.setPos(Monster.Xpos, Monster.Ypos);
			TempAnimation.Initialization(Scene, this, Monster);
			TempAnimation.setLayer(Monster.getLayer() + 4);
		}
		// Uses the counter after its increment, so the element id is one higher than the play
		// animation id given above.
		Scene.RegisterElementAndShow(PropAnimationIdCounter, TempAnimation);
		TempAnimation.Play();
	}

	/**
	 * Builds one cached ice-shroom animation for each sprite entry of that prop, each with its own
	 * id from the counter, and appends them as a single structure.
	 */
	protected void CreateIceShroomAnimation()
	{
		PropCacheStructure TempStructure = (PropCacheStructure) PropsCache
				.elementAt(PropType_IceShroom);
		PropAnimationStructure TempAnimationStructure = new PropAnimationStructure();
		TempAnimationStructure.PropType = PropType_IceShroom;
		TempAnimationStructure.ImageAnimationPlayItem = new Vector();
		TempAnimationStructure.SpiritsData = new Vector();

		// Test Load
		KImage TempImage = null;
		// Load One by One
		for (int i = 0; i < TempStructure.PropsData.PropsSpiritsPathItem.size(); i++)
		{
			IGameEviroment.PropsSpiritsData MyObject = (IGameEviroment.PropsSpiritsData) TempStructure.PropsData.PropsSpiritsPathItem
					.elementAt(i);

			PropsAnimation TempAnimation = new PropsAnimation(MyObject.Row,
					MyObject.Col);
			TempAnimation.PropType = PropType_IceShroom;
			TempAnimation.Anchor = 33;
			TempAnimation.LoadImage(TempImage);
			TempAnimation.SetScene(CacheScene);
			TempAnimation.SetPlayAnimation(PropAnimationIdCounter,
					MyObject.Time, false, false);
			CacheScene.RegisterElement(PropAnimationIdCounter, TempAnimation);
			PropAnimationIdCounter++;
			TempAnimationStructure.ImageAnimationPlayItem
					.addElement(TempAnimation);
			TempAnimationStructure.SpiritsData.addElement(MyObject);
		}

		PropAnimationCache.addElement(TempAnimationStructure);
	}

	/**
	 * Unlike the monster-targeted props, the ice shroom always plays near the screen centre and is
	 * handed its own structure in Initialization instead of a monster.
	 */
	public void UseIceShroomAnimation(KScene Scene)
	{
		PropCacheStructure TempStructure = (PropCacheStructure) PropsCache
				.elementAt(PropType_IceShroom);
		PropAnimationStructure TempAnimationStructure = new PropAnimationStructure();
		TempAnimationStructure.PropType = PropType_IceShroom;
		TempAnimationStructure.ImageAnimationPlayItem = new Vector();
		TempAnimationStructure.SpiritsData = new Vector();
		// Test Use First Animation
		IGameEviroment.PropsSpiritsData MyObject = (IGameEviroment.PropsSpiritsData) TempStructure.PropsData.PropsSpiritsPathItem
				.elementAt(0);
		PropsAnimation TempAnimation = new PropsAnimation(MyObject.Row,
				MyObject.Col);
		TempAnimation.PropType = PropType_IceShroom;
		TempAnimation.Anchor = 33;
		TempAnimation.LoadImage(MyObject.SpiritPath);
		TempAnimation.SetScene(Scene);
		TempAnimation.SetPlayAnimation(PropAnimationIdCounter, MyObject.Time,
				false, true);
		PropAnimationIdCounter++;
		TempAnimationStructure.ImageAnimationPlayItem.addElement(TempAnimation);
		TempAnimationStructure.SpiritsData.addElement(MyObject);

		// Shifted 50 pixels left of centre, so an 800 by 480 scene gives (350, 240).
		TempAnimation.setPos(Scene.getWidth() / 2 - 50, Scene.getHeight() / 2);
		TempAnimation.Initialization(Scene, this, TempAnimationStructure);
		// One hundred layers above the scene's own layer, which puts it over the battlefield
		// elements on lower layers.
		TempAnimation.setLayer(Scene.getLayer() + 100);
		Scene.RegisterElementAndShow(PropAnimationIdCounter, TempAnimation);
		TempAnimation.Play();
	}

	/**
	 * Same per-sprite caching as the ice shroom, tagged with PropType_Rake.
	 */
	protected void CreateRakeAnimation()
	{
		PropCacheStructure TempStructure = (PropCacheStructure) PropsCache
				.elementAt(PropType_Rake);
		PropAnimationStructure TempAnimationStructure = new PropAnimationStructure();
		TempAnimationStructure.PropType = PropType_Rake;
		TempAnimationStructure.ImageAnimationPlayItem = new Vector();
		TempAnimationStructure.SpiritsData = new Vector();

		// Test Load
		KImage TempImage = null;
		// Load One by One
		for (int i = 0; i < TempStructure.PropsData.PropsSpiritsPathItem.size(); i++)
		{
			IGameEviroment.PropsSpiritsData MyObject = (IGameEviroment.PropsSpiritsData) TempStructure.PropsData.PropsSpiritsPathItem
					.elementAt(i);

			PropsAnimation TempAnimation = new PropsAnimation(MyObject.Row,
					MyObject.Col);
			TempAnimation.PropType = PropType_Rake;
			TempAnimation.Anchor = 33;
			TempAnimation.LoadImage(TempImage);
			TempAnimation.SetScene(CacheScene);
			TempAnimation.SetPlayAnimation(PropAnimationIdCounter,
					MyObject.Time, false, false);
			CacheScene.RegisterElement(PropAnimationIdCounter, TempAnimation);
			PropAnimationIdCounter++;
			TempAnimationStructure.ImageAnimationPlayItem
					.addElement(TempAnimation);
			TempAnimationStructure.SpiritsData.addElement(MyObject);
		}

		PropAnimationCache.addElement(TempAnimationStructure);
	}

	/**
	 * Follows the same placement rules as the cherry: scene centre on layer 11 when Monster is
	 * null, otherwise the monster's position four layers above it.
	 */
	public void UseRakeAnimation(KScene Scene, MonsterControl Monster)
	{
		PropCacheStructure TempStructure = (PropCacheStructure) PropsCache
				.elementAt(PropType_Rake);
		PropAnimationStructure TempAnimationStructure = new PropAnimationStructure();
		TempAnimationStructure.PropType = PropType_Rake;
		TempAnimationStructure.ImageAnimationPlayItem = new Vector();
		TempAnimationStructure.SpiritsData = new Vector();
		IGameEviroment.PropsSpiritsData MyObject = (IGameEviroment.PropsSpiritsData) TempStructure.PropsData.PropsSpiritsPathItem
				.elementAt(0);
		PropsAnimation TempAnimation = new PropsAnimation(MyObject.Row,
				MyObject.Col);
		TempAnimation.PropType = PropType_Rake;
		TempAnimation.Anchor = 33;

		TempAnimation.LoadImage(MyObject.SpiritPath);

		TempAnimation.SetScene(Scene);
		TempAnimation.SetPlayAnimation(PropAnimationIdCounter, MyObject.Time,
				false, true);
		PropAnimationIdCounter++;
		TempAnimationStructure.ImageAnimationPlayItem.addElement(TempAnimation);
		TempAnimationStructure.SpiritsData.addElement(MyObject);
		if (Monster == null)
		{
			TempAnimation.setPos(Scene.getWidth() / 2, Scene.getHeight() / 2);
			TempAnimation.Initialization(Scene, this, Monster);
			TempAnimation.setLayer(11);
		} else
		{
			TempAnimation.setPos(Monster.Xpos, Monster.Ypos);
			TempAnimation.Initialization(Scene, this, Monster);
			TempAnimation.setLayer(Monster.getLayer() + 4);
		}
		Scene.RegisterElementAndShow(PropAnimationIdCounter, TempAnimation);
		TempAnimation.Play();
	}

	/**
	 * Caches one stroller animation for each sprite entry; these are set up with the first play
	 * flag true and the second false, the reverse of the other cached props.
	 */
	protected void CreateStrollerAnimation()
	{
		PropCacheStructure TempStructure = (PropCacheStructure) PropsCache
				.elementAt(PropType_Stroller);
		PropAnimationStructure TempAnimationStructure = new PropAnimationStructure();
		TempAnimationStructure.PropType = PropType_Stroller;
		TempAnimationStructure.ImageAnimationPlayItem = new Vector();
		TempAnimationStructure.SpiritsData = new Vector();

		// Test Load
		KImage TempImage = null;
		// Load One by One
		for (int i = 0; i < TempStructure.PropsData.PropsSpiritsPathItem.size(); i++)
		{
			IGameEviroment.PropsSpiritsData MyObject = (IGameEviroment.PropsSpiritsData) TempStructure.PropsData.PropsSpiritsPathItem
					.elementAt(i);

			PropsAnimation TempAnimation = new PropsAnimation(MyObject.Row,
					MyObject.Col);
			TempAnimation.PropType = PropType_Stroller;
			TempAnimation.Anchor = 33;
			TempAnimation.LoadImage(TempImage);
			TempAnimation.SetScene(CacheScene);
			TempAnimation.SetPlayAnimation(PropAnimationIdCounter,
					MyObject.Time, true, false);
			CacheScene.RegisterElement(PropAnimationIdCounter, TempAnimation);
			PropAnimationIdCounter++;
			TempAnimationStructure.ImageAnimationPlayItem
					.addElement(TempAnimation);
			TempAnimationStructure.SpiritsData.addElement(MyObject);
		}

		PropAnimationCache.addElement(TempAnimationStructure);
	}

	/**
	 * Shows a stroller at a start position and attaches a move control that carries it across the
	 * battlefield, then keeps it in KeepPropSave so it is updated every frame. Needs a
	 * BattleFiledControl because it reads the monster start positions and move target from it.
	 */
	public void UseStrollerAnimation(BattleFiledControl Scene,
			MonsterControl Monster)
	{
		PropCacheStructure TempStructure = (PropCacheStructure) PropsCache
				.elementAt(PropType_Stroller);
		PropAnimationStructure TempAnimationStructure = new PropAnimationStructure();
		TempAnimationStructure.PropType = PropType_Stroller;
		TempAnimationStructure.ImageAnimationPlayItem = new Vector();
		TempAnimationStructure.SpiritsData = new Vector();

		// Use First Animation
		IGameEviroment.PropsSpiritsData MyObject = (IGameEviroment.PropsSpiritsData) TempStructure.PropsData.PropsSpiritsPathItem
				.elementAt(0);
		PropsAnimation TempAnimation = new PropsAnimation(MyObject.Row,
				MyObject.Col);
		TempAnimation.PropType = PropType_Stroller;
		TempAnimation.Anchor = 33;
		TempAnimation.LoadImage(MyObject.SpiritPath);
		TempAnimation.SetScene(Scene);
		TempAnimation.SetPlayAnimation(PropAnimationIdCounter, MyObject.Time,
				false, false);
		PropAnimationIdCounter++;
		TempAnimationStructure.ImageAnimationPlayItem.addElement(TempAnimation);
		TempAnimationStructure.SpiritsData.addElement(MyObject);

		BattleFiledControl.MonsterInitPosition InitPosObj;
		// Takes the second entry of the start position list, so the list must hold at least two
		// positions or elementAt throws.
		InitPosObj = (BattleFiledControl.MonsterInitPosition) Scene.MonsterInitPositionList
				.elementAt(1);

		// Without a target the stroller starts at that stored position on layer 11; with one it
		// starts at the monster's current position four layers above it.
		if (Monster == null)
		{
			TempAnimation
					.setPos(InitPosObj.InitPosX, InitPosObj.InitPosY);
			TempAnimation.Initialization(Scene, this, Monster);
			TempAnimation.setLayer(11);
		} else
		{
			TempAnimation.setPos(Monster.Xpos, Monster.Ypos);
			TempAnimation.Initialization(Scene, this, Monster);
			TempAnimation.setLayer(Monster.getLayer() + 4);
		}
		Scene.RegisterElementAndShow(PropAnimationIdCounter, TempAnimation);
		TempAnimation.Play();

		// From here the counter supplies a second id: with the counter at N on entry, the play
		// animation got N, the element and PropId both get N+1, the move control also uses N+1,
		// and the counter ends at N+2.
		TempAnimation.Anchor = 33;
		TempAnimation.PropId = PropAnimationIdCounter;
		int MoveControlId = PropAnimationIdCounter;
		PropAnimationIdCounter++;
		// The move control drives TempAnimation on this scene at the sprite entry's MoveSpeed; the
		// two boolean flags are passed as they stand.
		KAnimationControlObjectPosition StrollerMoveControl = new KAnimationControlObjectPosition(
				MoveControlId, Scene, TempAnimation,
				MyObject.MoveSpeed, false, true);

		// Both branches pass the battlefield's monster move target X and a Y, followed by a start
		// X one stroller width to the right of the initial position; for example an initial X of
		// 100 with a 60-pixel sprite gives 160.
		if (Monster == null)
		{
			StrollerMoveControl
					.SetValue(Scene.MonsterMoveTargetX, InitPosObj.InitPosY,
							InitPosObj.InitPosX + TempAnimation.getWidth(),
							InitPosObj.InitPosY);

		} else
		{
			// With a target, the Y comes from the monster's current Ypos, while the trailing point
			// uses the monster's own initial position rather than the shared list entry.
			StrollerMoveControl.SetValue(Scene.MonsterMoveTargetX, Monster.Ypos,
					Monster.InitialMonsterPosition.InitPosX
							+ TempAnimation.getWidth(),
					Monster.InitialMonsterPosition.InitPosY);

		}
		// The control is registered under MoveControlId and started before the stroller joins
		// KeepPropSave, so the first OnUpdate already sees it moving.
		Scene.RegisterAnimationControl(MoveControlId,
				StrollerMoveControl);
		StrollerMoveControl.Play();
		// 添加到列表
		KeepPropSave.addElement(TempAnimation);
	}

	/**
	 * Caches one blood-bottle animation for each sprite entry; the type written on each animation
	 * is PropType_Stroller, while the structure itself is tagged PropType_BloodBottle.
	 */
	protected void CreateBloodBottleAnimation()
	{
		PropCacheStructure TempStructure = (PropCacheStructure) PropsCache
				.elementAt(PropType_BloodBottle);
		PropAnimationStructure TempAnimationStructure = new PropAnimationStructure();
		TempAnimationStructure.PropType = PropType_BloodBottle;
		TempAnimationStructure.ImageAnimationPlayItem = new Vector();
		TempAnimationStructure.SpiritsData = new Vector();

		// Test Load
		KImage TempImage = null;
		// Load One by One
		for (int i = 0; i < TempStructure.PropsData.PropsSpiritsPathItem.size(); i++)
		{
			IGameEviroment.PropsSpiritsData MyObject = (IGameEviroment.PropsSpiritsData) TempStructure.PropsData.PropsSpiritsPathItem
					.elementAt(i);

			PropsAnimation TempAnimation = new PropsAnimation(MyObject.Row,
					MyObject.Col);
			TempAnimation.PropType = PropType_Stroller;
			TempAnimation.Anchor = 33;
			TempAnimation.LoadImage(TempImage);
			TempAnimation.SetScene(CacheScene);
			TempAnimation.SetPlayAnimation(PropAnimationIdCounter,
					MyObject.Time, false, true);
			CacheScene.RegisterElement(PropAnimationIdCounter, TempAnimation);
			PropAnimationIdCounter++;
			TempAnimationStructure.ImageAnimationPlayItem
					.addElement(TempAnimation);
			TempAnimationStructure.SpiritsData.addElement(MyObject);
		}

		PropAnimationCache.addElement(TempAnimationStructure);
	}

	/**
	 * Plays the blood bottle once at the exact scene centre, one hundred layers above the scene,
	 * passing its own structure to Initialization like the ice shroom.
	 */
	public void UseBloodBottleAnimation(KScene Scene)
	{
		PropCacheStructure TempStructure = (PropCacheStructure) PropsCache
				.elementAt(PropType_BloodBottle);
		PropAnimationStructure TempAnimationStructure = new PropAnimationStructure();
		TempAnimationStructure.PropType = PropType_BloodBottle;
		TempAnimationStructure.ImageAnimationPlayItem = new Vector();
		TempAnimationStructure.SpiritsData = new Vector();

		// Use First Animation
		IGameEviroment.PropsSpiritsData MyObject = (IGameEviroment.PropsSpiritsData) TempStructure.PropsData.PropsSpiritsPathItem
				.elementAt(0);
		PropsAnimation TempAnimation = new PropsAnimation(MyObject.Row,
				MyObject.Col);
		TempAnimation.PropType = PropType_BloodBottle;
		TempAnimation.Anchor = 33;
		TempAnimation.LoadImage(MyObject.SpiritPath);
		TempAnimation.SetScene(Scene);
		TempAnimation.SetPlayAnimation(PropAnimationIdCounter, MyObject.Time,
				false, true);
		PropAnimationIdCounter++;
		TempAnimationStructure.ImageAnimationPlayItem.addElement(TempAnimation);
		TempAnimationStructure.SpiritsData.addElement(MyObject);
		// Centre of the scene, for example (400, 240) on an 800 by 480 scene.
		TempAnimation.setPos(Scene.getWidth() / 2, Scene.getHeight() / 2);
		TempAnimation.Initialization(Scene, this, TempAnimationStructure);
		TempAnimation.setLayer(Scene.getLayer() + 100);
		Scene.RegisterElementAndShow(PropAnimationIdCounter, TempAnimation);
		TempAnimation.Play();
	}

	/**
	 * Caches exactly two chili animations from sprite entries 0 and 1, so the chili data must list
	 * at least two sprites; the second is set up with both play flags true.
	 */
	protected void CreateSmallChiliAnimation()
	{
		PropCacheStructure TempStructure = (PropCacheStructure) PropsCache
				.elementAt(PropType_SmallChili);
		PropAnimationStructure TempAnimationStructure = new PropAnimationStructure();
		TempAnimationStructure.PropType = PropType_SmallChili;
		TempAnimationStructure.ImageAnimationPlayItem = new Vector();
		TempAnimationStructure.SpiritsData = new Vector();

		// Test Load
		KImage TempImage = null;

		int i = 0;
		IGameEviroment.PropsSpiritsData MyObject = (IGameEviroment.PropsSpiritsData) TempStructure.PropsData.PropsSpiritsPathItem
				.elementAt(i);

		PropsAnimation TempAnimation = new PropsAnimation(MyObject.Row,
				MyObject.Col);
		TempAnimation.PropType = PropType_Stroller;
		TempAnimation.Anchor = 33;
		TempAnimation.LoadImage(TempImage);
		TempAnimation.SetScene(CacheScene);
		TempAnimation.SetPlayAnimation(PropAnimationIdCounter, MyObject.Time,
				false, true);
		CacheScene.RegisterElement(PropAnimationIdCounter, TempAnimation);
		PropAnimationIdCounter++;
		TempAnimationStructure.ImageAnimationPlayItem.addElement(TempAnimation);
		TempAnimationStructure.SpiritsData.addElement(MyObject);

		// The same local variables are reused for the second sprite, and the counter has already
		// moved on, so the two animations get consecutive ids.
		i = 1;
		MyObject = (IGameEviroment.PropsSpiritsData) TempStructure.PropsData.PropsSpiritsPathItem
				.elementAt(i);

		TempAnimation = new PropsAnimation(MyObject.Row, MyObject.Col);
		TempAnimation.PropType = PropType_Stroller;
		TempAnimation.Anchor = 33;
		TempAnimation.LoadImage(TempImage);

		TempAnimation.SetScene(CacheScene);
		TempAnimation.SetPlayAnimation(PropAnimationIdCounter, MyObject.Time,
				true, true);
		CacheScene.RegisterElement(PropAnimationIdCounter, TempAnimation);
		PropAnimationIdCounter++;
		TempAnimationStructure.ImageAnimationPlayItem.addElement(TempAnimation);
		TempAnimationStructure.SpiritsData.addElement(MyObject);

		PropAnimationCache.addElement(TempAnimationStructure);
	}

	/**
	 * Shows the first chili stage at the battlefield's monster move target X, halfway down the
	 * scene, above every monster currently listed.
	 */
	public void UseSmallChiliAnimation(BattleFiledControl Scene)
	{
		PropCacheStructure TempStructure = (PropCacheStructure) PropsCache
				.elementAt(PropType_SmallChili);
		PropAnimationStructure TempAnimationStructure = new PropAnimationStructure();
		TempAnimationStructure.PropType = PropType_SmallChili;
		TempAnimationStructure.ImageAnimationPlayItem = new Vector();
		TempAnimationStructure.SpiritsData = new Vector();

		// 第一个精灵使用
		IGameEviroment.PropsSpiritsData MyObject = (IGameEviroment.PropsSpiritsData) TempStructure.PropsData.PropsSpiritsPathItem
				.elementAt(0);
		PropsAnimation TempAnimation = new PropsAnimation(MyObject.Row,
				MyObject.Col);
		TempAnimation.PropType = PropType_SmallChili;
		TempAnimation.Anchor = 33;
		TempAnimation.LoadImage(MyObject.SpiritPath);
		TempAnimation.SetScene(Scene);
		TempAnimation.SetPlayAnimation(PropAnimationIdCounter, MyObject.Time,
				false, true);
		PropAnimationIdCounter++;
		TempAnimationStructure.ImageAnimationPlayItem.addElement(TempAnimation);
		TempAnimationStructure.SpiritsData.addElement(MyObject);
		// Uses the move target X as the horizontal position, so the chili lands where monsters are
		// heading rather than at the screen centre.
		TempAnimation.setPos(Scene.MonsterMoveTargetX, Scene.getHeight() / 2);
		TempAnimation.Initialization(Scene, this, TempAnimationStructure);
		// With no monsters listed the layer is left as set by Initialization; otherwise it goes
		// one above the highest monster layer.
		if (Scene.MonsterCounterList.size() != 0)
		{
			int TempLayer = 0;
			for (int i = 0; i < Scene.MonsterCounterList.size(); i++)
			{
				MonsterControl TempMonster = (MonsterControl) Scene.MonsterCounterList
						.elementAt(i);
				if (TempMonster.getLayer() > TempLayer)
				{
					TempLayer = TempMonster.getLayer();
				}
			}
			// The maximum starts at 0, so monster layers 5, 9 and 7 give layer 10, while monsters
			// that are all on layer 0 or below give layer 1.
			TempAnimation.setLayer(TempLayer + 1);
		}
		Scene.RegisterElementAndShow(PropAnimationIdCounter, TempAnimation);
		TempAnimation.Play();
	}

	/**
	 * Shows the second chili stage from sprite entry 1 of the chili data, sets its attack delay
	 * and keep time from that entry, and keeps it in KeepPropSave so OnUpdate keeps calling
	 * PropUpdate on it.
	 */
	public void CreateSmallChiliNextAnimation(BattleFiledControl Scene)
	{
		PropCacheStructure TempStructure = (PropCacheStructure) PropsCache
				.elementAt(PropType_SmallChili);
		PropAnimationStructure TempAnimationStructure = new PropAnimationStructure();
		TempAnimationStructure.PropType = PropType_SmallChili;
		TempAnimationStructure.ImageAnimationPlayItem = new Vector();
		TempAnimationStructure.SpiritsData = new Vector();

		// 第2个精灵使用
		IGameEviroment.PropsSpiritsData MyObject = (IGameEviroment.PropsSpiritsData) TempStructure.PropsData.PropsSpiritsPathItem
				.elementAt(1);
		PropsAnimation TempAnimation = new PropsAnimation(MyObject.Row,
				MyObject.Col);
		TempAnimation.PropType = PropType_SmallChili_Next;
		// Anchor 3 here, where every other prop animation in this class uses 33.
		TempAnimation.Anchor = 3;
		TempAnimation.LoadImage(MyObject.SpiritPath);
		TempAnimation.SetScene(Scene);
		TempAnimation.SetPlayAnimation(PropAnimationIdCounter, MyObject.Time,
				true, false);
		PropAnimationIdCounter++;
		TempAnimationStructure.ImageAnimationPlayItem.addElement(TempAnimation);
		TempAnimationStructure.SpiritsData.addElement(MyObject);
		// Placed and layered by the same rules as the first chili stage, so both stages line up at
		// the move target X.
		TempAnimation.setPos(Scene.MonsterMoveTargetX, Scene.getHeight() / 2);
		TempAnimation.Initialization(Scene, this, TempAnimationStructure);
		if (Scene.MonsterCounterList.size() != 0)
		{
			int TempLayer = 0;
			for (int i = 0; i < Scene.MonsterCounterList.size(); i++)
			{
				MonsterControl TempMonster = (MonsterControl) Scene.MonsterCounterList
						.elementAt(i);
				if (TempMonster.getLayer() > TempLayer)
				{
					TempLayer = TempMonster.getLayer();
				}
			}
			TempAnimation.setLayer(TempLayer + 1);
		}
		// Delay and keep time come from the second sprite entry's FireDelayTime and OverKeepTime
		// and are set before Play starts.
		TempAnimation.AttackDelayTime = MyObject.FireDelayTime;
		TempAnimation.PropType = PropType_SmallChili_Next;

		TempAnimation.KeepTime = MyObject.OverKeepTime;
		Scene.RegisterElementAndShow(PropAnimationIdCounter, TempAnimation);
		// DelLock is called after registering and before Play; it is the only use of DelLock in
		// this class.
		TempAnimation.DelLock();
		TempAnimation.Play();
		// 添加到复现列表
		KeepPropSave.addElement(TempAnimation);
	}

	/**
	 * Caches one poisonous-mushroom animation for each sprite entry of that prop.
	 */
	protected void CreatePoisonousMushroomsAnimation()
	{
		PropCacheStructure TempStructure = (PropCacheStructure) PropsCache
				.elementAt(PropType_PoisonousMushrooms);
		PropAnimationStructure TempAnimationStructure = new PropAnimationStructure();
		TempAnimationStructure.PropType = PropType_PoisonousMushrooms;
		TempAnimationStructure.ImageAnimationPlayItem = new Vector();
		TempAnimationStructure.SpiritsData = new Vector();

		// Test Load
		KImage TempImage = null;
		// Load One by One
		for (int i = 0; i < TempStructure.PropsData.PropsSpiritsPathItem.size(); i++)
		{
			IGameEviroment.PropsSpiritsData MyObject = (IGameEviroment.PropsSpiritsData) TempStructure.PropsData.PropsSpiritsPathItem
					.elementAt(i);

			PropsAnimation TempAnimation = new PropsAnimation(MyObject.Row,
					MyObject.Col);
			TempAnimation.PropType = PropType_PoisonousMushrooms;
			TempAnimation.Anchor = 33;
			TempAnimation.LoadImage(TempImage);
			TempAnimation.SetScene(CacheScene);
			TempAnimation.SetPlayAnimation(PropAnimationIdCounter,
					MyObject.Time, false, false);
			CacheScene.RegisterElement(PropAnimationIdCounter, TempAnimation);
			PropAnimationIdCounter++;
			TempAnimationStructure.ImageAnimationPlayItem
					.addElement(TempAnimation);
			TempAnimationStructure.SpiritsData.addElement(MyObject);
		}

		PropAnimationCache.addElement(TempAnimationStructure);
	}

	/**
	 * Plays the mushroom animation once, placed like the cherry: scene centre on layer 11 without
	 * a monster, otherwise on the monster four layers above it.
	 */
	public void UsePoisonousMushroomsAnimation(KScene Scene,
			MonsterControl Monster)
	{
		PropCacheStructure TempStructure = (PropCacheStructure) PropsCache
				.elementAt(PropType_PoisonousMushrooms);
		PropAnimationStructure TempAnimationStructure = new PropAnimationStructure();
		TempAnimationStructure.PropType = PropType_PoisonousMushrooms;
		TempAnimationStructure.ImageAnimationPlayItem = new Vector();
		TempAnimationStructure.SpiritsData = new Vector();

		// 正常只有一个精灵，每次使用只有播放一次
		IGameEviroment.PropsSpiritsData MyObject = (IGameEviroment.PropsSpiritsData) TempStructure.PropsData.PropsSpiritsPathItem
				.elementAt(0);
		PropsAnimation TempAnimation = new PropsAnimation(MyObject.Row,
				MyObject.Col);
		TempAnimation.PropType = PropType_PoisonousMushrooms;
		TempAnimation.Anchor = 33;
		TempAnimation.LoadImage(MyObject.SpiritPath);
		TempAnimation.SetScene(Scene);
		TempAnimation.SetPlayAnimation(PropAnimationIdCounter, MyObject.Time,
				false, true);
		PropAnimationIdCounter++;
		TempAnimationStructure.ImageAnimationPlayItem.addElement(TempAnimation);
		TempAnimationStructure.SpiritsData.addElement(MyObject);

		if (Monster == null)
		{
			TempAnimation.setPos(Scene.getWidth() / 2, Scene.getHeight() / 2);
			TempAnimation.Initialization(Scene, this, Monster);
			TempAnimation.setLayer(11);
		} else
		{
			TempAnimation.setPos(Monster.Xpos, Monster.Ypos);
			TempAnimation.Initialization(Scene, this, Monster);
			TempAnimation.setLayer(Monster.getLayer() + 4);
		}
		Scene.RegisterElementAndShow(PropAnimationIdCounter, TempAnimation);
		TempAnimation.Play();
	}

	// 遍历复现精灵控制
	protected void UpdatePropAnimationList()
	{
		// Walks KeepPropSave by index and re-reads size on every pass, so an entry removed during
		// the walk shortens the loop instead of causing an out-of-range read.
		if (KeepPropSave.size() > 0)
		{
			for (int i = 0; i < KeepPropSave.size(); i++)
			{
				PropsAnimation TempAnimation = (PropsAnimation) KeepPropSave
						.elementAt(i);
				TempAnimation.PropUpdate();
			}
		}
	}

	// 从列表中清除PropAnimation
	public void RemovePropFromList(PropsAnimation Animation)
	{
		// Vector.removeElement drops only the first matching entry and does nothing if the
		// animation is not in the list.
		KeepPropSave.removeElement(Animation);
	}

	/**
	 * Per-frame hook; calling it before Initialization would find KeepPropSave still null.
	 */
	public void OnUpdate()
	{
		UpdatePropAnimationList();
	}

}
