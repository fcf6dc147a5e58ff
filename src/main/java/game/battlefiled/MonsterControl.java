/*
 * Runs one battlefield monster as a state machine: it walks from a spawn point toward the scene's
 * target X, attacks the scene on a timer once there, applies damage queued by BeAttacked, and dies
 * when its life reaches zero or when a reverse walk brings it back to its spawn X. Setup comes in
 * steps: data lookup in the constructor, ids and counters in Initialization or
 * CloneInitialization, path placement in InitLayer, then IniPosition, which builds the move
 * controller and health bar that later calls use. MonsterUpdate is the per-tick entry, and
 * PlayMonsterAnimation acts on each state change.
 */
package game.battlefiled;

import af.d2.KAnimationControlObjectPosition;
import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KSpirit;
import af.d2.advanced.KImageAnimationPlay;
import af.d2.extend.KProgressBar;
import af.d2.method.KMethodFollow;

import base.TimeLockerEx;

import game.IGameEviroment;
import game.props.PropsAnimation;
import game.props.PropsControl;

public class MonsterControl
        extends KSpirit {
    /**
     * Direction of travel; MonsterMove and MoveEnd read it to pick the destination X and the state
     * entered on arrival.
     */
    protected static final byte MonsterMoveState_ForwardMove = 0x0;// 前進
    protected static final byte MonsterMoveState_ReverseMove = 0x1;// 後退
    /**
     * Values of MonsterState; PlayMonsterAnimation switches on them, and BeAttacked,
     * MonsterUpdate, StopAnimations and PlayAnimations test for Death so a dying monster is left
     * alone.
     */
    public static final byte MonsterState_StandBy = 0x0;//待机
    public static final byte MonsterState_Move = 0x1;//前进
    public static final byte MonsterState_Attack = 0x2;//攻击
    public static final byte MonsterState_PropAttack = 0x3;//被道具攻击
    public static final byte MonsterState_Death = 0x4;//死亡
    public static final byte MonsterState_DeadFire = 0x5;//死亡火焰
    public byte MonsterState = MonsterState_StandBy;//怪物状态
    protected byte MonsterMoveState = MonsterMoveState_ForwardMove;//怪物移动状态
    /**
     * Spawn entry chosen by InitLayer; its InitPosX is also the end point of a reverse walk.
     */
    public BattleFiledControl.MonsterInitPosition InitialMonsterPosition = null;
    private BattleFiledControl playerScene = null;//游戏场景
    private IGameEviroment.MonsterData monsterData = null;//怪物属性
    private int monsterMaxLife = 0;//最大生命值
    public int monsterCurrentLife = 0;//当前生命值
    /**
     * Ordinal folded into MonsterMoveControlId and MonsterRegisterId; it must be set before
     * Initialization or CloneInitialization runs for the ids to reflect it.
     */
    public int MonsterIndex = 0;
    /**
     * Index into the scene's MonsterInitPositionList, set by InitLayer.
     */
    public int m_PathIndex = 0;
    /**
     * Copied from the data's FireCenterX and FireCenterY in Initialization; CloneInitialization
     * does not touch them.
     */
    public int offsetX;
    public int offsetY;
    private KAnimationControlObjectPosition MonsterMoveControl = null;//怪物整体移动控制器
    public int MonsterMoveControlId = 0;//怪物整体移动控制器id
    //注册Id:怪物id+怪物移动控制器id+怪物在本场景投放量序号
    public int MonsterRegisterId = 0;
    /**
     * Milliseconds since the last attack as refreshed by MonsterAttackFlag; starting it at
     * AttackDelayTime makes the first check in the Attack state fire at once.
     */
    protected int MonsterAttackDelayTimeCounter = 0;//攻击计时器
    /**
     * currentTimeMillis of the last attack; zero until the first one.
     */
    protected long MonsterAttackDelayTimeCounterSaveSystemTime = 0;//上次攻击时的系统时间
    protected int MonsterDeathImgCachId = 0;//怪物死亡动画缓存id
    protected KProgressBar MonsterProgressBar = null;
    protected PropsAnimation IceShroomPlayImage = null;
    /**
     * Non-null only while an ice effect is active; MonsterAttack and IceShroomUnlock key off it.
     */
    protected TimeLockerEx IceShroomTimeLocker = null;//IceShroomPlayImage时间锁定器
    public int StrollerID = 0;
    /**
     * BeAttacked sets this flag and adds into m_AttackedHurt; MonsterUpdate applies the sum once
     * and clears both.
     */
    public boolean m_IsBeAttackedFlag = false;//被攻击标识位
    public int m_AttackedHurt = 0;//被攻击伤害

    public byte getMonsterState() {
        return MonsterState;
    }

    public IGameEviroment.MonsterData getMonsterData() {
        return monsterData;
    }

    /**
     * The scene is kept for registration and for its target X; monster data is found by id in the
     * global environment list.
     */
    public MonsterControl(BattleFiledControl scene,
                          int monsterId) {
        super(scene);
        playerScene = scene;
        monsterData = GetMonsterDataFromEviroment(monsterId);
        Anchor = 33;
    }

    /**
     * Expects monsterCacheImg.m_AniImage to hold one image per MonsterSpiritsPathItem entry in the
     * same order, since each entry's index picks its image. The controller id is (Id +
     * MonsterIndex) * 101 and the register id adds Id + MonsterIndex * 101 to it: Id 3 and index 2
     * give 505 and 3 + 202 + 505 = 710. It registers the sprite but neither shows it nor sets
     * life.
     */
    public void Initialization(BattleFiledControl.MonsterCacheImage monsterCacheImg) {
        MonsterState = MonsterState_StandBy;
        MonsterMoveState = MonsterMoveState_ForwardMove;
        MonsterAttackDelayTimeCounter = monsterData.AttackDelayTime;
        offsetX = monsterData.FireCenterX;
        offsetY = monsterData.FireCenterY;
        MonsterMoveControlId = monsterData.Id * 101 + MonsterIndex * 101;
        for (int index = 0; index < monsterData.MonsterSpiritsPathItem.size(); ++index) {
            IGameEviroment.MonsterSpiritsData data = (IGameEviroment.MonsterSpiritsData) monsterData.
                    MonsterSpiritsPathItem.elementAt(index);
            AddAnimation(data.Name, data.Frame, data.Time,
                    monsterCacheImg.m_AniImage[index]);
        }
        //注册Id:怪物id+MonsterIndex序号+怪物移动控制器id
        MonsterRegisterId = monsterData.Id + MonsterIndex * 101 + MonsterMoveControlId;
        playerScene.RegisterElement(this);
    }

    /**
     * Fills both life values from the data, so the bar percentage computed in MonsterUpdate starts
     * from 100, then shows the sprite.
     */
    public void NewInitialization_Ex() {
        monsterMaxLife = monsterData.Life;
        monsterCurrentLife = monsterData.Life;
        playerScene.ShowElement(this);
    }

    /**
     * Reset path for a sprite made by Clone: repeats the state, counter, life and id setup of
     * Initialization and NewInitialization_Ex without adding animations or calling
     * RegisterElement, then shows it.
     */
    public void CloneInitialization() {
        MonsterState = MonsterState_StandBy;//怪物状态
        MonsterMoveState = MonsterMoveState_ForwardMove;//怪物移动状态
        MonsterAttackDelayTimeCounter = monsterData.AttackDelayTime;//攻击计时器
        monsterMaxLife = monsterData.Life;//最大生命值
        monsterCurrentLife = monsterData.Life;//当前生命值
        MonsterMoveControlId = monsterData.Id * 101 + MonsterIndex * 101;
        //注册Id:怪物id+MonsterIndex序号+怪物移动控制器id
        MonsterRegisterId = monsterData.Id + MonsterIndex * 101 + MonsterMoveControlId;
        playerScene.ShowElement(this);
    }

    /**
     * Linear scan of the environment's MonsterDataList returning the first entry whose Id matches,
     * or null when none does.
     */
    protected static final IGameEviroment.MonsterData GetMonsterDataFromEviroment(int monsterId) {
        IGameEviroment.MonsterData ret = null;
        IGameEviroment gameEviroment = (IGameEviroment) KGameEviroment.gameEviroment();
        for (int i = 0; i < gameEviroment.MonsterDataList.size(); ++i) {
            IGameEviroment.MonsterData args = (IGameEviroment.MonsterData)
                    gameEviroment.MonsterDataList.elementAt(i);
            if (monsterId == args.Id) {
                ret = args;
                break;
            }
        }
        return ret;
    }

    /**
     * Must run before IniPosition and before any reverse walk, since both read the position and
     * InitialMonsterPosition set here; the health bar also takes the layer set here.
     */
    public void InitLayer(int CreatePosIndex) {
        m_PathIndex = CreatePosIndex;
        InitialMonsterPosition = (BattleFiledControl.MonsterInitPosition) playerScene.MonsterInitPositionList.
                elementAt(m_PathIndex);
        setPos(InitialMonsterPosition.InitPosX, InitialMonsterPosition.InitPosY);
        setLayer(InitialMonsterPosition.layer);
    }

    /**
     * The controller moves the sprite from its current position to the scene's target X at the
     * same Y with the data's MoveSpeed; after it is registered, state Move makes
     * PlayMonsterAnimation start it through MonsterMove.
     */
    public void IniPosition() {
        MonsterMoveControl = new KAnimationControlObjectPosition(MonsterMoveControlId, playerScene, this,
                monsterData.MoveSpeed, false, false);
        MonsterMoveControl.SetValue(Xpos, Ypos, playerScene.MonsterMoveTargetX, Ypos);
        playerScene.RegisterAnimationControl(MonsterMoveControl);
        MonsterState = MonsterState_Move;
        PlayMonsterAnimation();//play animation
        CreateMonsterProgressBar();//生成怪物血条
        m_IsBeAttackedFlag = false;
    }

    protected void CreateMonsterProgressBar() {
        // Each monster clones the scene's template bar, which follows the sprite offset left by
        // half the bar's width and up by the sprite's height plus the bar's height.
        MonsterProgressBar = (KProgressBar) playerScene.MonsterBar.Clone();
        MonsterProgressBar.setLayer(getLayer());
        MonsterProgressBar.setMethod(
                new KMethodFollow((byte) 0, this,
                (-(MonsterProgressBar.getWidth() / 2)),
                (-getHeight() - MonsterProgressBar.getHeight())));
        playerScene.RegisterElementAndShow(MonsterProgressBar);
    }

    protected void MonsterAnimation() {
    }

    /**
     * StandBy stops the move controller and Attack pauses it, both picking the animation name by
     * PlatformDefine; Move plays the Move animation and starts travel; Death shows the death
     * effect, removes the monster from the scene's counter list and destroys it; PropAttack does
     * nothing. StandBy and Attack call the controller directly, so IniPosition must have run
     * first.
     */
    public void PlayMonsterAnimation() {
        switch (MonsterState) {
            case MonsterState_StandBy:
                if (sxsp.IGameEviroment.PlatformDefine == 5 ||
                        sxsp.IGameEviroment.PlatformDefine == 6 ||
                        sxsp.IGameEviroment.PlatformDefine == 8) {
                    setSpiritCurrentActiveName("Move");
                } else {
                    setSpiritCurrentActiveName("Attack");
                }

                setSpiritCurrentDirection(0);
                MonsterMoveControl.Stop();
                break;
            case MonsterState_Move:
                setSpiritCurrentActiveName("Move");
                setSpiritCurrentDirection(0);
                MonsterMove();
                break;
            case MonsterState_Attack:
                if (sxsp.IGameEviroment.PlatformDefine == 5 ||
                        sxsp.IGameEviroment.PlatformDefine == 6 ||
                        sxsp.IGameEviroment.PlatformDefine == 8) {
                    setSpiritCurrentActiveName("Move");
                } else {
                    setSpiritCurrentActiveName("Attack");
                }
                setSpiritCurrentDirection(0);
                MonsterMoveControl.Pause();
                break;
            case MonsterState_Death:
                //动画
                CreateDeathAnimation();
                //移除计数器
                playerScene.RemoveMonsterFromMonsterCounterList(this);
                //删除怪物
                DelMonster();
                break;
            case MonsterState_PropAttack:
                break;
        }
    }

    /**
     * Forward just resumes the controller. Reverse retargets it from the current X back to the
     * spawn X and scales totalTime by the share of the spawn-to-target span still to cover: spawn
     * 800, target 100, current 450 gives t2 = 350 / 700 = 0.5. The result is floored at 1 so a
     * monster already at its spawn still gets a positive duration.
     */
    protected void MonsterMove() {
        switch (MonsterMoveState) {
            case 0://MonsterMoveState_ForwardMove
                if (MonsterMoveControl != null) {
                    MonsterMoveControl.Play();
                }
                break;
            case 1://MonsterMoveState_ReverseMove: 所有动画一起退出
                if (MonsterMoveControl != null) {
                    float t2 = (float) (InitialMonsterPosition.InitPosX - Xpos) /
                            (InitialMonsterPosition.InitPosX - playerScene.MonsterMoveTargetX);
                    t2 = Math.abs(t2);
                    MonsterMoveControl.SetValue(Xpos, Ypos, InitialMonsterPosition.InitPosX, Ypos);
                    MonsterMoveControl.Stop();
                    MonsterMoveControl.totalTime = (int) ((float) MonsterMoveControl.totalTime * t2);
                    if (MonsterMoveControl.totalTime <= 0) {
                        MonsterMoveControl.totalTime = 1;
                    }
                    MonsterMoveControl.Play();
                }
                break;
        }
    }

    /**
     * Called each tick; returns true once the current direction's end X is reached. Forward
     * arrival at or left of the target X switches to Attack, and since the test stays true while
     * the monster waits there, later ticks re-enter Attack and pause the controller again; reverse
     * arrival at or right of the spawn X switches to Death, which removes the monster.
     */
    public boolean MoveEnd() {
        boolean ret = false;
        switch (MonsterMoveState) {
            case MonsterMoveState_ForwardMove:
                if (Xpos <= playerScene.MonsterMoveTargetX) {
                    ret = true;
                    MonsterState = MonsterState_Attack;
                    PlayMonsterAnimation();
                }
                break;
            case MonsterMoveState_ReverseMove:
                if (Xpos >= InitialMonsterPosition.InitPosX) {
                    ret = true;
                    MonsterState = MonsterState_Death;
                    PlayMonsterAnimation();
                }
                break;
        }
        return ret;
    }

    public class SaveMonsterPosition {
        public int x;
        public int y;
    }

    public SaveMonsterPosition GetCenterPosition() {
        SaveMonsterPosition ret = new SaveMonsterPosition();
        // Xpos 100, Ypos 200 with size 40x60 gives (100, 170).
        ret.x = Xpos;
        ret.y = Ypos - getHeight() / 2;
        return ret;
    }

    //由子弹被玩家触发调用
    public void BeAttacked(int hurt) {
        if (MonsterState != MonsterState_Death) {
            if (m_IsBeAttackedFlag == true) {
                m_AttackedHurt += hurt;
            } else {
                m_IsBeAttackedFlag = true;
                m_AttackedHurt = hurt;
            }//end if.
        }//end if.
    }

    /**
     * The death effect is a separate animation placed at the sprite's position and layer, with a
     * grid size chosen by PlatformDefine; its cache id is a fixed offset plus MonsterRegisterId,
     * times 101 when passed to SetPlayAnimation.
     */
    protected void CreateDeathAnimation() {
        KImageAnimationPlay ret;
        if (sxsp.IGameEviroment.PlatformDefine == 5 ||
                sxsp.IGameEviroment.PlatformDefine == 6 ||
                sxsp.IGameEviroment.PlatformDefine == 8) {
            ret = new KImageAnimationPlay(1, 3, "/monsterDeath.png");
        } else {
            ret = new KImageAnimationPlay(1, 4, "/monsterDeath.png");
        }

        ret.Anchor = 33;
        ret.SetScene(playerScene);
        ret.setPos(Xpos, Ypos);
        ret.setLayer(getLayer());
        MonsterDeathImgCachId = -685188472 + MonsterRegisterId;
        ret.SetPlayAnimation(MonsterDeathImgCachId * 101, 500, false, true);
        playerScene.RegisterElementAndShow(ret);
        ret.Play();
    }

    public void DelMonster() {
        playerScene.DestroyElement(this);
    }

    @Override
    public void dispose() {
        monsterData = null;
        if (MonsterMoveControl != null) {
            playerScene.DestroyAnimationControl(MonsterMoveControl);
        }
        if (MonsterProgressBar != null) {
            playerScene.DestroyElement(MonsterProgressBar);
        }
        MonsterProgressBar = null;
        if (IceShroomPlayImage != null) {
            playerScene.DestroyElement(IceShroomPlayImage);
        }
        IceShroomTimeLocker = null;
        super.dispose();
    }

    /**
     * Does nothing while an ice lock holds; otherwise, in the Attack state, damages the scene by
     * AttackPower whenever MonsterAttackFlag reports the delay has passed.
     */
    public void MonsterAttack() {
        if (IceShroomTimeLocker != null) {
            if (IceShroomTimeLocker.isLocked()) {
                return;
            }
        }
        if (MonsterState == MonsterState_Attack) {
            if (MonsterAttackFlag() ==
                    true) {
                playerScene.BeAttacked(monsterData.AttackPower);
            }//end if.
        }//end if.
    }

    /**
     * Returns true and restarts timing when the stored elapsed time has reached AttackDelayTime;
     * otherwise it only refreshes that time, so the hit lands on the first call after the delay.
     * With a delay of 1000 and calls at 600 and 1000 ms after an attack, the 1000 ms call stores
     * 1000 and returns false, and the next call fires.
     */
    protected boolean MonsterAttackFlag() {
        boolean ret = false;
        if (MonsterAttackDelayTimeCounter >= monsterData.AttackDelayTime) {
            MonsterAttackDelayTimeCounterSaveSystemTime = KGameEviroment.currentTimeMillis;
            MonsterAttackDelayTimeCounter = 0;
            ret = true;
        } else {
            MonsterAttackDelayTimeCounter = (int) (KGameEviroment.currentTimeMillis -
                    MonsterAttackDelayTimeCounterSaveSystemTime);
        }
        return ret;
    }

    /**
     * Turns the monster back toward its spawn: state Move sends PlayMonsterAnimation through the
     * reverse branch of MonsterMove, and MoveEnd later kills it at the spawn X.
     */
    public void ReverseMonster() {
        MonsterMoveState = MonsterMoveState_ReverseMove;
        MonsterState = MonsterState_Move;
        TransFlag = 2;
        PlayMonsterAnimation();
        SetRepaintRegion();
    }

    /**
     * Pauses both the sprite animation and the move controller, skipping a dying monster.
     */
    public void StopAnimations() {
        if (MonsterState != MonsterState_Death) {
            Pause();
            MonsterMoveControl.Pause();
        }
    }

    /**
     * Counterpart of StopAnimations; IceShroomUnlock calls it to resume once the freeze ends.
     */
    public void PlayAnimations() {
        if (MonsterState != MonsterState_Death) {
            Play();
            MonsterMoveControl.Play();
        }
    }

    public void BePropAttacked() {
    }

    /**
     * Freezes the monster, taking timing and images from entry 1 of the prop cache and its spirit
     * item 1. The first hit starts a time locker for OverKeepTime and shows the ice animation at
     * the sprite; a hit while still frozen only extends the lock by OverKeepTime and keeps the
     * existing animation.
     */
    public void IceShroomAttack(PropsControl.PropAnimationStructure animationStructure,
                                PropsControl propControl) {
        StopAnimations();
        PropsControl.PropCacheStructure ret = (PropsControl.PropCacheStructure) propControl.PropsCache.
                elementAt(1);
        IGameEviroment.PropsSpiritsData data = (IGameEviroment.PropsSpiritsData) ret.PropsData.PropsSpiritsPathItem.
                elementAt(1);

        if (IceShroomTimeLocker == null) {
            IceShroomTimeLocker = new TimeLockerEx(data.OverKeepTime);
            IceShroomTimeLocker.setLocked();
            IceShroomPlayImage = new PropsAnimation(data.Row, data.Col);
            IceShroomPlayImage.PlayScene = playerScene;
            IceShroomPlayImage.SetScene(playerScene);
            IceShroomPlayImage.LoadImage(data.SpiritPath);
            IceShroomPlayImage.PropType = -1;
            IceShroomPlayImage.SetPlayAnimation(data.Time, false, false);
            IceShroomPlayImage.setPos(Xpos, Ypos);
            IceShroomPlayImage.setLayer(getLayer());
            IceShroomPlayImage.Anchor = 33;
            playerScene.RegisterElementAndShow(IceShroomPlayImage);
            IceShroomPlayImage.Play();
        } else {
            IceShroomTimeLocker.AddLocked(data.OverKeepTime);
        }
    }

    /**
     * Polled each tick; once the lock has run out it removes the ice animation, clears both fields
     * so the next ice hit starts afresh, and resumes movement.
     */
    public void IceShroomUnlock() {
        if (IceShroomTimeLocker == null) {
            return;
        }
        if (IceShroomTimeLocker.isLocked()) {
            return;
        }
        playerScene.DestroyElement(IceShroomPlayImage);
        IceShroomPlayImage = null;
        IceShroomTimeLocker = null;
        PlayAnimations();
    }

    /**
     * True when the given id is strictly greater than StrollerID.
     */
    public boolean StrollerAttack(int Id) {
        return (Id > StrollerID);
    }

    /**
     * Per-tick order is arrival check, attack, ice release, then queued damage. Remaining life
     * becomes the bar value as a percentage: 30 of 120 gives 30 * 100 / 120 = 25; life at or below
     * zero sets the bar to 0 and enters Death, which removes the monster.
     */
    public void MonsterUpdate() {
        //怪物移动，到达指定点结束停止
        MoveEnd();
        //怪物攻击城
        MonsterAttack();
        IceShroomUnlock();
        //怪物被攻击后处理过程
        if (m_IsBeAttackedFlag == true && MonsterState != MonsterState_Death) {
            m_IsBeAttackedFlag = false;
            //计算剩余血量
            monsterCurrentLife -= m_AttackedHurt;
            m_AttackedHurt = 0;
            if (monsterCurrentLife <= 0) {
                MonsterProgressBar.setBarCurrentVaule(0, false);
                MonsterState = MonsterState_Death;
                PlayMonsterAnimation();
            } else {
                int value = monsterCurrentLife * 100 / monsterMaxLife;
                if (MonsterProgressBar != null) {
                    MonsterProgressBar.setBarCurrentVaule(value, false);
                }
            }//end if.
        }//end if.
    }

    @Override
    public KDrawObject Clone() {
        MonsterControl ret = new MonsterControl(playerScene, monsterData.Id);
        for (int i = 0; i < this.spiritAnimationList.size(); ++i) {
            KSpirit.SpiritData data = (KSpirit.SpiritData) spiritAnimationList.elementAt(i);
            ret.AddAnimation(data.activeName, data.aniDirectionFrames, data.aniTime,
                    data.ani);
        }
        ret.setSpiritCurrentActiveName(getSpiritCurrentActiveName());
        ret.setSpiritCurrentDirection(getSpiritCurrentDirection());
        return ret;
    }

}
