/*
 * Runs the in-battle shop screen. Initialization copies shop images, texts and buttons from the
 * battle resource scene into the live scene, and Update sends each frame's key presses to either
 * the cannon/prop grid handler or the recharge handler, chosen by m_IsMoneyButtonGroup.
 * SelectTabType switches which tab's art and price labels are visible, UpdateButtonGroup then
 * rebuilds both button groups for that tab, and SelectBtnInfo fills the description and
 * owned-count texts for one slot. Confirming a slot opens a payment dialog through the game
 * environment, and OnGamerPayMoneyCallback credits the gamer profile, saves it and refreshes the
 * view. TabSelectIndex, CurrentSelectIndex and CurrentSelectOKIndex are the shared state linking
 * navigation, purchase and callback, and dispose destroys every element and unlocks the monster
 * animations stopped at start.
 */
package scene.battle;

import af.d2.Common.KGamerPayMoney;
import af.d2.KDrawObject;
import af.d2.KFont;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KImageAnimation;
import af.d2.KText;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.advanced.KTextMultiLine;
import af.d2.inputdevice.InputDevice;

import game.IGameEviroment;
import game.IKGamerProfile;

import sxsp.GameRecharge.IKGamerPayMoney;

public class BattleSectionShop extends BattleSectionBase
{
	/**
	 * Same value as the literal index 24 used below for the first fixed cannon-tab slot's price,
	 * name, description and bonus count.
	 */
	public static final int Skill_PropMoneyIndex_1 = 24;

	/**
	 * Same value as the literal index 25 used below for the second fixed cannon-tab slot.
	 */
	public static final int Skill_PropMoneyIndex_2 = 25;

	public static final int playerSkillDefineInfo_Die = 10;

	private KImage ShopBK = null;

	private KImage ExitButton = null;

	private KImageAnimation Tab1 = null;

	private KImageAnimation Tab2 = null;

	private KImageAnimation Tab3 = null;

	private KImage Tab1_ShopBK = null;

	private KImage Tab2_ShopBK = null;

	private KImage Tab3_ShopBK = null;

	/**
	 * Lock overlays, one per cannon slot; UpdateUIPropLock hides them all and then shows at most
	 * the selected slot's overlay.
	 */
	private KImageAnimation[] PropLockList = new KImageAnimation[8];

	/**
	 * Price labels for the slots; the cannon tab shows all of them and the prop tab hides the last
	 * one, since that tab adds one slot button fewer.
	 */
	private KText[] PropPriceList = new KText[8];

	public KDrawObject Tab1_ShopBtn = null;

	public KDrawObject Tab2_ShopBtn = null;

	public KDrawObject Tab3_ShopBtn = null;

	/**
	 * Recharge buttons; in ButtonGroup_Money they follow Tab3_ShopBtn, so MoneyPriceBtn[i] sits at
	 * group position i + 1.
	 */
	public KDrawObject[] MoneyPriceBtn = new KDrawObject[5];

	/**
	 * Slot buttons; in ButtonGroup they follow the two tab buttons, so PropPriceBtn[i] sits at
	 * position i + 2, and the prop tab adds only the first seven.
	 */
	public KDrawObject[] PropPriceBtn = new KDrawObject[8];

	public KDrawObject Tab1_ReturnBtn = null;

	public KDrawObject Tab2_ExitBtn = null;

	/**
	 * True only while the recharge tab is open; SelectTabType sets it, and Update uses it to pick
	 * UpdateSelectItem__Money over UpdateSelectItem.
	 */
	public boolean m_IsMoneyButtonGroup = false;

	private KImageAnimation explainImage = null;

	private KFont font = null;

	private KTextMultiLine explainInfo = null;

	private KText PropCount = null;

	/**
	 * Copy of resource element 10173; every navigation step brackets it with ModifyElementBegin
	 * and ModifyElementEnd without changing it in between.
	 */
	private KDrawObject PrintObj = null;

	/**
	 * Position in ButtonGroup_Money: 0 is the recharge tab button, 1 to 4 are payable amounts, and
	 * 5 is treated by ClickOk as returning to the game.
	 */
	int CurrentSelectIndex_Money = 0;

	/**
	 * Position in ButtonGroup: 0 and 1 are the cannon and prop tab buttons, 2 onward are slots,
	 * followed by the return button and, when m_IsDieToShop, the exit button. The slot index is
	 * always CurrentSelectIndex - 2.
	 */
	int CurrentSelectIndex = -1;

	/**
	 * Slot index of the purchase last started; it is set only when a slot button is confirmed, and
	 * OnGamerPayMoneyCallback reads it to know which slot to credit.
	 */
	int CurrentSelectOKIndex = -1;

	/**
	 * Starts at -1 so the first SelectTabType call is never skipped by its same-tab check;
	 * afterwards 0 is the cannon tab, 1 the prop tab and 2 recharge.
	 */
	int TabSelectIndex = -1;

	/**
	 * Set through the second constructor; it shows ExitButton, adds an exit button to the group
	 * and sends leaving the shop to section 7 instead of resuming the next level.
	 */
	boolean m_IsDieToShop = false;

	/**
	 * Main navigation group for the cannon and prop tabs; UpdateButtonGroup destroys and rebuilds
	 * it on every tab change.
	 */
	protected KButtonGroupUseButtonSelect ButtonGroup;

	/**
	 * Navigation group for the recharge tab; also destroyed and rebuilt by UpdateButtonGroup.
	 */
	protected KButtonGroupUseButtonSelect ButtonGroup_Money;

	public BattleSectionShop(BattleSceneProcess _battleSceneprocess)
	{
		super(_battleSceneprocess);
	}

	/**
	 * Pass true when the shop is opened after the player dies; the one-argument constructor leaves
	 * m_IsDieToShop false.
	 */
	public BattleSectionShop(BattleSceneProcess _battleSceneprocess,
	        boolean IsDieToShop)
	{
		super(_battleSceneprocess);
		m_IsDieToShop = IsDieToShop;
	}

	/**
	 * Message ids given to AddButton and matched in OnButtonGroupCallFuntion and
	 * OnButtonGroupSelectCallFuntion; the key handlers also pass them directly when the selection
	 * moves or is confirmed.
	 */
	public static final int ButtonMessageId_Tab_1 = 1225484220;

	public static final int ButtonMessageId_Tab_2 = -805161466;

	public static final int ButtonMessageId_Tab_3 = -1492842864;

	public static final int ButtonMessageId_Prop_Btn =
	        -358158250;

	public static final int ButtonMessageId_Money_Btn =
	        -913383748;

	public static final int ButtonMessageId_ReturnGameBtn =
	        -1208558929;

	public static final int ButtonMessageId_ExitGameBtn =
	        2115345770;

	/**
	 * Builds all shop elements, then chooses the starting tab and slot from the profile. The order
	 * matters: every element must exist before SelectTabType and SelectBtnInfo touch it at the
	 * end.
	 */
	@Override
	public void Initialization()
	{
		// Monster animations stay stopped while the shop is open; dispose calls
		// UnLockMonsterAnimations to undo this.
		battleSceneprocess.linkbattleScene.StopMonsterAnimations();
		ShopBK =
		        (KImage) battleSceneprocess
		                .CopyResourceObjectResImg(
		                        battleSceneprocess.battleResourceScene.Object_ShopBK,
		                        "/ShopBK.png");
		battleSceneprocess.linkbattleScene.ShowElement(ShopBK);
		font =
		        (KFont) battleSceneprocess.battleResourceScene

		        .FindElement(2040140467);

		KDrawObject drawObj = (KDrawObject) battleSceneprocess.battleResourceScene
		        .FindElement(10173);
		PrintObj =
		        (KDrawObject) battleSceneprocess
		                .CopyResourceObject(drawObj);
		// The copy is given the source element's size explicitly; every button copied below
		// follows the same pattern.
		PrintObj.setSize(drawObj.getWidth(), drawObj.getHeight());

		battleSceneprocess.linkbattleScene.ShowElement(PrintObj);

		ExitButton =
		        (KImage) battleSceneprocess
		                .CopyResourceObjectResImg(
		                        battleSceneprocess.battleResourceScene.Object_ExitGameButton,
		                        "/ExitGame.png");
		// The exit image appears only when the shop was entered with IsDieToShop.
		if (m_IsDieToShop) {
			battleSceneprocess.linkbattleScene.ShowElement(ExitButton);
		} else {
			battleSceneprocess.linkbattleScene.HideElement(ExitButton);
		}
		Tab1 =
		        (KImageAnimation) battleSceneprocess
		                .CopyResourceObjectResImg(
		                        battleSceneprocess.battleResourceScene.Object_Tab1,
		                        "/Tab1.png");
		Tab1.setFrame(1);
		battleSceneprocess.linkbattleScene.ShowElement(Tab1);

		// Tab2 and Tab3 are cloned from Tab1 and differ only by position and frame; SelectTabType,
		// called at the end, shows one tab image and hides the other two.
		Tab2 = (KImageAnimation) battleSceneprocess
		        .CopyResourceObject(Tab1);
		Tab2.setPos(
		        battleSceneprocess.battleResourceScene.Object_Tab2.Xpos,
		        battleSceneprocess.battleResourceScene.Object_Tab2.Ypos);
		Tab2.setFrame(2);

		Tab3 = (KImageAnimation) battleSceneprocess
		        .CopyResourceObject(Tab1);
		Tab3.setPos(
		        battleSceneprocess.battleResourceScene.Object_Tab3.Xpos,
		        battleSceneprocess.battleResourceScene.Object_Tab3.Ypos);
		Tab3.setFrame(0);

		Tab1_ShopBK =
		        (KImage) battleSceneprocess
		                .CopyResourceObjectResImg(
		                        battleSceneprocess.battleResourceScene.Object_Tab1_ShopBK,
		                        "/Tab1_ShopBK.png");

		// Tab2_ShopBK is shown here, but SelectTabType at the end decides which background stays
		// visible.
		Tab2_ShopBK =
		        (KImage) battleSceneprocess
		                .CopyResourceObjectResImg(
		                        battleSceneprocess.battleResourceScene.Object_Tab2_ShopBK,
		                        "/Tab2_ShopBK.png");
		battleSceneprocess.linkbattleScene.ShowElement(Tab2_ShopBK);

		Tab3_ShopBK =
		        (KImage) battleSceneprocess
		                .CopyResourceObjectResImg(
		                        battleSceneprocess.battleResourceScene.Object_Tab3_ShopBK,
		                        "/Tab3_ShopBK.png");

		// Only the first lock overlay loads the image; the others are copies moved to each slot's
		// position from the resource list.
		PropLockList[0] = (KImageAnimation) battleSceneprocess
		        .CopyResourceObjectResImg(
		                battleSceneprocess.battleResourceScene.Object_PropLockList[0],
		                "/PropLock.png");
		for (int i = 1; i < battleSceneprocess.battleResourceScene.Object_PropLockList.length; i++)
		{
			PropLockList[i] =
			        (KImageAnimation) battleSceneprocess
			                .CopyResourceObject(PropLockList[0]);
			PropLockList[i].setPos(
			        battleSceneprocess.battleResourceScene.Object_PropLockList[i].Xpos,
			        battleSceneprocess.battleResourceScene.Object_PropLockList[i].Ypos);
		}
		// The loop bound is the resource list's length, while the field arrays hold eight entries,
		// so the two must agree.
		for (int i = 0; i < battleSceneprocess.battleResourceScene.Object_PropPriceList.length; i++)
		{
			PropPriceList[i] =
			        (KText) battleSceneprocess
			                .CopyResourceObject(battleSceneprocess.battleResourceScene.Object_PropPriceList[i]);
			battleSceneprocess.linkbattleScene.ShowElement(PropPriceList[i]);
		}
		Tab1_ShopBtn =
		        battleSceneprocess
		                .CopyResourceObject(battleSceneprocess.battleResourceScene.Object_Tab1_ShopBtn);
		Tab1_ShopBtn.setSize(
		        battleSceneprocess.battleResourceScene.Object_Tab1_ShopBtn.getWidth(),
		        battleSceneprocess.battleResourceScene.Object_Tab1_ShopBtn.getHeight());

		Tab2_ShopBtn =
		        battleSceneprocess
		                .CopyResourceObject(battleSceneprocess.battleResourceScene.Object_Tab2_ShopBtn);
		Tab2_ShopBtn.setSize(
		        battleSceneprocess.battleResourceScene.Object_Tab2_ShopBtn.getWidth(),
		        battleSceneprocess.battleResourceScene.Object_Tab2_ShopBtn.getHeight());

		Tab3_ShopBtn =
		        battleSceneprocess
		                .CopyResourceObject(battleSceneprocess.battleResourceScene.Object_Tab3_ShopBtn);
		Tab3_ShopBtn.setSize(
		        battleSceneprocess.battleResourceScene.Object_Tab3_ShopBtn.getWidth(),
		        battleSceneprocess.battleResourceScene.Object_Tab3_ShopBtn.getHeight());

		for (int i = 0; i < battleSceneprocess.battleResourceScene.Object_MoneyPriceBtn.length; i++)
		{
			MoneyPriceBtn[i] =
			        battleSceneprocess
			                .CopyResourceObject(battleSceneprocess.battleResourceScene.Object_MoneyPriceBtn[i]);
			MoneyPriceBtn[i].setSize(
			        battleSceneprocess.battleResourceScene.Object_MoneyPriceBtn[i]
			                .getWidth(),
			        battleSceneprocess.battleResourceScene.Object_MoneyPriceBtn[i]
			                .getHeight());
		}
		for (int i = 0; i < battleSceneprocess.battleResourceScene.Object_PropPriceBtn.length; i++)
		{
			PropPriceBtn[i] =
			        battleSceneprocess
			                .CopyResourceObject(battleSceneprocess.battleResourceScene.Object_PropPriceBtn[i]);
			PropPriceBtn[i].setSize(
			        battleSceneprocess.battleResourceScene.Object_PropPriceBtn[i]
			                .getWidth(),
			        battleSceneprocess.battleResourceScene.Object_PropPriceBtn[i]
			                .getHeight());
		}
		Tab1_ReturnBtn =
		        battleSceneprocess
		                .CopyResourceObject(battleSceneprocess.battleResourceScene.Object_Tab1_ReturnBtn);
		Tab1_ReturnBtn.setSize(
		        battleSceneprocess.battleResourceScene.Object_Tab1_ReturnBtn.getWidth(),
		        battleSceneprocess.battleResourceScene.Object_Tab1_ReturnBtn.getHeight());

		Tab2_ExitBtn =
		        battleSceneprocess
		                .CopyResourceObject(battleSceneprocess.battleResourceScene.Object_Tab2_ExitBtn);
		Tab2_ExitBtn.setSize(
		        battleSceneprocess.battleResourceScene.Object_Tab2_ExitBtn.getWidth(),
		        battleSceneprocess.battleResourceScene.Object_Tab2_ExitBtn.getHeight());

		// This group is replaced by UpdateButtonGroup at the end of this method.
		ButtonGroup =
		        new KButtonGroupUseButtonSelect(battleSceneprocess.linkbattleScene);

		battleSceneprocess.battleResourceScene.Object_ButtonGroup.CopyTo(ButtonGroup);

		battleSceneprocess.linkbattleScene.RegisterElement(ButtonGroup);

		explainInfo =
		        (KTextMultiLine) battleSceneprocess
		                .CopyResourceObject(battleSceneprocess.battleResourceScene.Object_explainInfo);

		battleSceneprocess.linkbattleScene.ShowElement(explainInfo);

		// explainImage is copied but not shown here; SelectBtnInfo shows it only for the cannon
		// tab.
		explainImage =
		        (KImageAnimation) battleSceneprocess
		                .CopyResourceObjectResImg(
		                        battleSceneprocess.battleResourceScene.Object_explainImage,
		                        "/Prompt_Effective.png");

		PropCount =
		        (KText) battleSceneprocess
		                .CopyResourceObject(battleSceneprocess.battleResourceScene.Object_PropCount);

		battleSceneprocess.linkbattleScene.ShowElement(PropCount);

		// Default selection is the first slot, position 2. If any profile cannon entry equals 3,
		// the first such entry i is selected at position i + 2 and the cannon tab opens; otherwise
		// the prop tab opens on slot 0. Example: playerCannon = {1, 0, 3, ...} gives IsSelectIndex
		// 2 and CurrentSelectIndex 4.
		CurrentSelectIndex = 2;
		IKGamerProfile gamerProfile = (IKGamerProfile) KGameEviroment
		        .getGamerProfile();
		int IsSelectIndex = -1;
		for (int i = 0; i < gamerProfile.playerCannon.length; i++) {
			if (gamerProfile.playerCannon[i] == 3) {
				IsSelectIndex = i;
				CurrentSelectIndex = IsSelectIndex + 2;
				break;
			}
		}
		// SelectTabType must run before UpdateButtonGroup, which reads TabSelectIndex to decide
		// how many slot buttons to add.
		if (IsSelectIndex == -1)
		{
			SelectTabType(1);
			UpdateButtonGroup();
			SelectBtnInfo(CurrentSelectIndex - 2);
		} else
		{
			SelectTabType(0);
			UpdateButtonGroup();
			SelectBtnInfo(IsSelectIndex);
		}
	}

	/**
	 * Destroys both groups and builds new ones so the button list matches the current tab; group
	 * positions follow the order of the AddButton calls.
	 */
	private void UpdateButtonGroup()
	{
		if (ButtonGroup != null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(ButtonGroup);
			ButtonGroup = null;
		}
		if (ButtonGroup_Money != null)
		{
			battleSceneprocess.linkbattleScene
			        .DestroyElement(ButtonGroup_Money);
			ButtonGroup_Money = null;
		}
		ButtonGroup_Money =
		        new KButtonGroupUseButtonSelect(battleSceneprocess.linkbattleScene);
		battleSceneprocess.battleResourceScene.Object_ButtonGroup.CopyTo(ButtonGroup_Money);
		battleSceneprocess.linkbattleScene
		        .RegisterElement(ButtonGroup_Money);
		// Recharge group order: tab button at 0, then MoneyPriceBtn[0..4] at 1 to 5.
		ButtonGroup_Money.AddButton(Tab3_ShopBtn, ButtonMessageId_Tab_3, "0");

		for (int i = 0; i < MoneyPriceBtn.length; i++)
		{
			ButtonGroup_Money.AddButton(MoneyPriceBtn[i],
			        ButtonMessageId_Money_Btn, Integer.toString(i + 1));

		}
		// 下面开始是普通的
		ButtonGroup =
		        new KButtonGroupUseButtonSelect(battleSceneprocess.linkbattleScene);
		battleSceneprocess.battleResourceScene.Object_ButtonGroup.CopyTo(ButtonGroup);

		battleSceneprocess.linkbattleScene.RegisterElement(ButtonGroup);

		// Main group order: cannon tab button at 0, prop tab button at 1, then slots from 2.
		ButtonGroup.AddButton(Tab1_ShopBtn, ButtonMessageId_Tab_1, "1");

		ButtonGroup.AddButton(Tab2_ShopBtn, ButtonMessageId_Tab_2, "0");

		// Cannon tab: eight slots at 2 to 9, return at 10 and, when dying, exit at 11, giving 11
		// or 12 buttons.
		if (TabSelectIndex == 0) // 炮台模式
		{
			for (int i = 0; i < PropPriceBtn.length; i++)
			{
				ButtonGroup.AddButton(PropPriceBtn[i],
				        ButtonMessageId_Prop_Btn, Integer.toString(i + 2));

			}
			ButtonGroup.AddButton(Tab1_ReturnBtn,
			        ButtonMessageId_ReturnGameBtn, Integer.toString(10));
			if (m_IsDieToShop) {
				ButtonGroup.AddButton(Tab2_ExitBtn,
				        ButtonMessageId_ExitGameBtn, Integer.toString(11));
			}
		} else
		// 道具模式
		{
			// Prop tab: the last slot button is left out, so seven slots at 2 to 8, return at 9
			// and, when dying, exit at 10, giving 10 or 11 buttons. UpdateSelectItem finds the
			// return and exit positions from getButtons, so it serves both layouts.
			for (int i = 0; i < PropPriceBtn.length - 1; i++)
			{
				ButtonGroup.AddButton(PropPriceBtn[i],
				        ButtonMessageId_Prop_Btn, Integer.toString(i + 2));

			}
			ButtonGroup.AddButton(Tab1_ReturnBtn,
			        ButtonMessageId_ReturnGameBtn, Integer.toString(9));
			if (m_IsDieToShop) {
				ButtonGroup.AddButton(Tab2_ExitBtn,
				        ButtonMessageId_ExitGameBtn, Integer.toString(10));
			}
		}

		// The recharge group always starts highlighted on position 0, the tab button, matching the
		// reset of CurrentSelectIndex_Money in SelectTabType.
		ButtonGroup_Money.SetSelectMode((byte) 0,
		        (byte) 0);
		ButtonGroup_Money
		        .SetDefineSelect(0);
		ButtonGroup_Money
		        .SetSelectIndex(0);

		ButtonGroup.SetSelectMode((byte) 0,
		        (byte) 0);
		// The default select is the first slot button's element id, but SetSelectIndex below then
		// puts the highlight on CurrentSelectIndex, which callers set before switching tabs.
		ButtonGroup
		        .SetDefineSelect(PropPriceBtn[0].ElementId);

		ButtonGroup.SetSelectDefine();

		ButtonGroup.ShowButtonSelect();

		ButtonGroup.PlaySelectSound();

		ButtonGroup.SetSelectIndex(CurrentSelectIndex);

		// Only one group shows its highlight: the main group for tabs 0 and 1, the recharge group
		// for tab 2.
		if (TabSelectIndex <= 1)
		{
			ButtonGroup.ShowButtonSelect();
			ButtonGroup_Money.HideButtonSelect();
		} else
		{
			ButtonGroup.HideButtonSelect();
			ButtonGroup_Money.ShowButtonSelect();
		}
	}

	/**
	 * Switches the visible tab image, background and price labels. It clears m_IsMoneyButtonGroup,
	 * and only the recharge branch sets it again.
	 */
	public void SelectTabType(int nTabIndex)
	{
		// Selecting the tab already open changes nothing, so this call cannot be used to refresh
		// prices.
		if (nTabIndex == TabSelectIndex) return;
		TabSelectIndex = nTabIndex;
		m_IsMoneyButtonGroup = false;
		if (nTabIndex == 0) // 炮台模式
		{
			battleSceneprocess.linkbattleScene.ShowElement(Tab1);
			battleSceneprocess.linkbattleScene.HideElement(Tab2);
			battleSceneprocess.linkbattleScene.HideElement(Tab3);

			battleSceneprocess.linkbattleScene.ShowElement(Tab1_ShopBK);
			battleSceneprocess.linkbattleScene.HideElement(Tab2_ShopBK);
			battleSceneprocess.linkbattleScene.HideElement(Tab3_ShopBK);

			for (int i = 0; i < PropPriceList.length; i++)
			{
				battleSceneprocess.linkbattleScene
				        .ShowElement(PropPriceList[i]);
			}
			for (int i = 0; i < PropPriceList.length; i++)
			{
				// Slots 0 and 1 take their prices from payCannonMoney entries 24 and 25; the
				// others from FirstBuyCannonMoney at the slot's own index, each followed by a
				// fixed suffix.
				String str = new String("");
				if (i == 0)
				{
					str =
					        str
					                + IGameEviroment.playerSkillDefineInfo.payCannonMoney[24].payMoney;

					str = str + "\u5143\u5b9d";
				} else if (i == 1)
				{
					str =
					        str
					                + IGameEviroment.playerSkillDefineInfo.payCannonMoney[25].payMoney;
					str = str + "\u5143\u5b9d";
				} else
				{
					str =
					        str
					                + IGameEviroment.playerSkillDefineInfo.FirstBuyCannonMoney[i];
					str = str + "\u5143\u5b9d";
				}
				PropPriceList[i].setText(str);
				battleSceneprocess.linkbattleScene
				        .ModifyElementEnd(PropPriceList[i]);
			}
			// The last label is shown again; the prop branch hides it because that tab has one
			// slot fewer.
			battleSceneprocess.linkbattleScene
			        .ShowElement(PropPriceList[PropPriceList.length - 1]);
		} else if (nTabIndex == 2) // 充值
		{
			battleSceneprocess.linkbattleScene.ShowElement(Tab3);
			battleSceneprocess.linkbattleScene.HideElement(Tab2);
			battleSceneprocess.linkbattleScene.HideElement(Tab1);

			battleSceneprocess.linkbattleScene.ShowElement(Tab3_ShopBK);
			battleSceneprocess.linkbattleScene.HideElement(Tab2_ShopBK);
			battleSceneprocess.linkbattleScene.HideElement(Tab1_ShopBK);
			// Entering recharge always starts the money selection on the tab button.
			CurrentSelectIndex_Money = 0;
			m_IsMoneyButtonGroup = true;
			for (int i = 0; i < PropPriceList.length; i++)
			{
				battleSceneprocess.linkbattleScene
				        .HideElement(PropPriceList[i]);
			}
		} else
		// 道具模式
		{

			battleSceneprocess.linkbattleScene.ShowElement(Tab2);
			battleSceneprocess.linkbattleScene.HideElement(Tab3);
			battleSceneprocess.linkbattleScene.HideElement(Tab1);

			battleSceneprocess.linkbattleScene.ShowElement(Tab2_ShopBK);
			battleSceneprocess.linkbattleScene.HideElement(Tab3_ShopBK);
			battleSceneprocess.linkbattleScene.HideElement(Tab1_ShopBK);
			for (int i = 0; i < PropPriceList.length; i++)
			{
				battleSceneprocess.linkbattleScene
				        .ShowElement(PropPriceList[i]);
			}
			for (int i = 0; i < PropPriceList.length; i++)
			{
				// Prop prices come from payMoney at the same index as the slot.
				String str = new String("");
				str =
				        str
				                + IGameEviroment.playerSkillDefineInfo.payMoney[i].payMoney;
				str = str + "\u5143\u5b9d";
				PropPriceList[i].setText(str);
				battleSceneprocess.linkbattleScene
				        .ModifyElementEnd(PropPriceList[i]);
			}
			battleSceneprocess.linkbattleScene
			        .HideElement(PropPriceList[PropPriceList.length - 1]);
		}
	}

	/**
	 * Fills the name, description and owned-count texts for slot Index of the current tab, then
	 * refreshes the lock overlay. Index is CurrentSelectIndex - 2, so it must be 0 or more; it
	 * indexes payCannonMoney or payMoney and, in the prop tab, playerSkill.
	 */
	public void SelectBtnInfo(int Index)
	{
		IKGamerProfile gamerProfile = (IKGamerProfile) KGameEviroment
		        .getGamerProfile();
		String name = "";
		String strexplain = "";
		// strcount starts with a fixed label and gets the owned count appended; cannon slots from
		// 2 up clear it.
		String strcount = "\u5f53\u524d\u62e5\u6709: ";
		if (TabSelectIndex == 0)
		{
			// Frame 1 marks the two fixed cannon-tab slots and frame 0 the cannon slots; the prop
			// tab hides the image instead.
			explainImage.setFrame(1);
			if (Index == 0)
			{
				name =
				        IGameEviroment.playerSkillDefineInfo.payCannonMoney[24].goodName;
				strexplain =
				        IGameEviroment.playerSkillDefineInfo.payCannonMoneyexplainInfo[24];

				// The two fixed slots report their counts from playerSpecial 0 and 1, not from
				// playerSkill.
				strcount = strcount + gamerProfile.playerSpecial[0];
			} else if (Index == 1)
			{
				name =
				        IGameEviroment.playerSkillDefineInfo.payCannonMoney[25].goodName;
				strexplain =
				        IGameEviroment.playerSkillDefineInfo.payCannonMoneyexplainInfo[25];

				strcount = strcount + gamerProfile.playerSpecial[1];
			} else
			{
				name =
				        IGameEviroment.playerSkillDefineInfo.payCannonMoney[Index].goodName;
				strexplain =
				        IGameEviroment.playerSkillDefineInfo.payCannonMoneyexplainInfo[Index];
				strcount = "";
				explainImage.setFrame(0);
			}

			battleSceneprocess.linkbattleScene.ShowElement(explainImage);

		}
		else
		{
			name =
			        IGameEviroment.playerSkillDefineInfo.payMoney[Index].goodName;
			strexplain =
			        IGameEviroment.playerSkillDefineInfo.payMoneyExplainInfo[Index];

			// Prop slots report the owned count from playerSkill at the same index as the slot.
			strcount =
			        strcount
			                + (gamerProfile.playerSkill[Index]);
			battleSceneprocess.linkbattleScene.HideElement(explainImage);
		}

		// explainInfo is destroyed and recopied from the resource template on every call, so the
		// new name and description start from a fresh element rather than being added to the
		// previous slot's text.
		battleSceneprocess.linkbattleScene.DestroyElement(explainInfo);
		explainInfo =
		        (KTextMultiLine) battleSceneprocess
		                .CopyResourceObject(battleSceneprocess.battleResourceScene.Object_explainInfo);

		explainInfo.SetLineString(0, name);
		explainInfo.AddTextDocument(strexplain, font, (byte) 0, -1, -16777216);
		battleSceneprocess.linkbattleScene.ShowElement(explainInfo);

		battleSceneprocess.linkbattleScene.ModifyElementBegin(PropCount);
		PropCount.setText(strcount);
		battleSceneprocess.linkbattleScene.ModifyElementEnd(PropCount);
		// 刷新选择框
		UpdateUIPropLock();
	}

	/**
	 * Per frame: back or the 0 key leaves the shop; otherwise the key goes to the handler of the
	 * open tab. Leaving here does the same as the return button in OnButtonGroupCallFuntion.
	 */
	@Override
	public void Update()
	{
		if (InputDevice.ClickBack()
		        || InputDevice.ClickNum0())
		{
			if (m_IsDieToShop) {
				// After dying the shop hands over to section 7; otherwise section 0 is shown and
				// the next level is initialized.
				battleSceneprocess.ShowBattleSection((byte) 7);
			} else {
				battleSceneprocess.ShowBattleSection((byte) 0);
				battleSceneprocess.linkbattleScene.NextLevelInitialization();
			}
		} else
		{
			if (m_IsMoneyButtonGroup)
			{
				UpdateSelectItem__Money();
			} else
			{
				UpdateSelectItem();
			}
		}
	}

	/**
	 * Moves the recharge selection among the tab button at 0, amounts 1 to 4 and position 5.
	 * Example: Right from 4 wraps to 1, Down goes from 0 to 1 and from any amount to 5, Up goes
	 * from 1 to 4 back to 0 and from 5 to 4.
	 */
	private void UpdateSelectItem__Money() // 充值
	{
		if (InputDevice.ClickLeft())
		{
			if (CurrentSelectIndex_Money == 0) return;
			CurrentSelectIndex_Money--;

			ButtonGroup_Money.SetSelectIndex(CurrentSelectIndex_Money);
			ButtonGroup_Money.PlaySelectSound();
			battleSceneprocess.linkbattleScene
			        .ModifyElementBegin(PrintObj);
			battleSceneprocess.linkbattleScene
			        .ModifyElementEnd(PrintObj);
		}
		else if (InputDevice.ClickRight())
		{
			// Right from the tab button leaves recharge: CurrentSelectIndex is set to 0 first so
			// the rebuilt main group highlights the cannon tab button.
			if (CurrentSelectIndex_Money == 0)
			{
				CurrentSelectIndex = 0;
				OnButtonGroupSelectCallFuntion(ButtonMessageId_Tab_1, "0");
				return;
			}
			CurrentSelectIndex_Money++;
			if (CurrentSelectIndex_Money > 4) CurrentSelectIndex_Money = 1;

			ButtonGroup_Money.SetSelectIndex(CurrentSelectIndex_Money);
			ButtonGroup_Money.PlaySelectSound();
			battleSceneprocess.linkbattleScene
			        .ModifyElementBegin(PrintObj);
			battleSceneprocess.linkbattleScene
			        .ModifyElementEnd(PrintObj);

		} else if (InputDevice.ClickUp())
		{
			if (CurrentSelectIndex_Money < 5)
			{
				CurrentSelectIndex_Money = 0;
			} else
			{
				CurrentSelectIndex_Money = 4;
			}
			ButtonGroup_Money.SetSelectIndex(CurrentSelectIndex_Money);
			ButtonGroup_Money.PlaySelectSound();
			battleSceneprocess.linkbattleScene
			        .ModifyElementBegin(PrintObj);
			battleSceneprocess.linkbattleScene
			        .ModifyElementEnd(PrintObj);
		} else if (InputDevice.ClickDown())
		{
			if (CurrentSelectIndex_Money == 0)
			{
				CurrentSelectIndex_Money = 1;
			} else
			{
				CurrentSelectIndex_Money = 5;
			}
			ButtonGroup_Money.SetSelectIndex(CurrentSelectIndex_Money);
			ButtonGroup_Money.PlaySelectSound();
			battleSceneprocess.linkbattleScene
			        .ModifyElementBegin(PrintObj);
			battleSceneprocess.linkbattleScene
			        .ModifyElementEnd(PrintObj);
		} else if (InputDevice.ClickOk())
		{
			// 购买
			if (CurrentSelectIndex_Money > 0 && CurrentSelectIndex_Money < 5)
			{
				InputDevice.CutOffClick();
				OnButtonGroupCallFuntion(ButtonMessageId_Money_Btn, "");
			}
			// 返回游戏
			else if (CurrentSelectIndex_Money == 5)
			{
				InputDevice.CutOffClick();
				OnButtonGroupCallFuntion(ButtonMessageId_ReturnGameBtn, "");
			}
		}
		InputDevice.CutOffClick();
	}

	/**
	 * Works only in the cannon tab: hides all lock overlays, then, when the selection is a slot
	 * whose playerCannon entry equals 3, shows that slot's overlay at frame 3. Example:
	 * CurrentSelectIndex 5 checks playerCannon[3] and shows PropLockList[3]. Other tabs leave the
	 * overlays as they are.
	 */
	private void UpdateUIPropLock()
	{
		if (TabSelectIndex == 0) // 炮台模式
		{
			for (int i = 0; i < PropLockList.length; i++) {
				battleSceneprocess.linkbattleScene.HideElement(PropLockList[i]);
			}
			IKGamerProfile gamerProfile = (IKGamerProfile) KGameEviroment
			        .getGamerProfile();
			if (CurrentSelectIndex >= 2) {
				if (gamerProfile.playerCannon[CurrentSelectIndex - 2] == 3) {
					PropLockList[CurrentSelectIndex - 2].setFrame(3);
					battleSceneprocess.linkbattleScene.ShowElement(PropLockList[CurrentSelectIndex - 2]);
				}
			}
		}
	}

	/**
	 * Grid navigation for the cannon and prop tabs, with slots four to a row from position 2, so
	 * Up subtracts 4 and Down adds 4. Tab button 0 sits above positions 2 and 3, tab button 1
	 * above 4 and 5. Moves onto a slot call OnButtonGroupSelectCallFuntion with the prop id to
	 * refresh the description; moves onto return or exit do not.
	 */
	private void UpdateSelectItem()
	{
		if (InputDevice.ClickLeft())
		{
			// Left from the cannon tab button switches to the recharge tab and returns at once,
			// skipping the highlight steps below.
			if (CurrentSelectIndex == 0)
			{
				OnButtonGroupSelectCallFuntion(ButtonMessageId_Tab_3, "0");
				return;
			}
			if (CurrentSelectIndex == 1)
			{
				CurrentSelectIndex = 0;
				OnButtonGroupSelectCallFuntion(ButtonMessageId_Tab_1, "0");
			} else if (CurrentSelectIndex == 2)
			{
				CurrentSelectIndex = 1;
				OnButtonGroupSelectCallFuntion(ButtonMessageId_Tab_2, "0");
			} else
			{
				// In the dying layout the last button is exit; Left from it moves to return
				// without refreshing slot info. Example: 12 buttons, Left from 11 gives 10.
				if (m_IsDieToShop &&
				        CurrentSelectIndex == ButtonGroup.getButtons() - 1) {
					CurrentSelectIndex--;
				} else {
					CurrentSelectIndex--;
					OnButtonGroupSelectCallFuntion(ButtonMessageId_Prop_Btn,
					        "");
				}
			}
			ButtonGroup.SetSelectIndex(CurrentSelectIndex);
			UpdateUIPropLock();
			ButtonGroup.PlaySelectSound();
			battleSceneprocess.linkbattleScene
			        .ModifyElementBegin(PrintObj);
			battleSceneprocess.linkbattleScene
			        .ModifyElementEnd(PrintObj);
		} else if (InputDevice.ClickRight())
		{
			// Right from a tab button moves to the next tab button or, from 1, to the first slot
			// at position 2.
			if (CurrentSelectIndex == 0)
			{
				CurrentSelectIndex = 1;
				OnButtonGroupSelectCallFuntion(ButtonMessageId_Tab_2, "1");
			} else if (CurrentSelectIndex == 1)
			{
				CurrentSelectIndex = 2;
				OnButtonGroupSelectCallFuntion(ButtonMessageId_Prop_Btn, "");
			} else
			{
				// Right on the last button stays put. The next two cases step onto return or exit
				// without slot info: with exit present from getButtons() - 3 onward, without it
				// from getButtons() - 2. Example: cannon tab, not dying, 11 buttons: Right from 9
				// goes to 10, the return button.
				if (CurrentSelectIndex == ButtonGroup.getButtons() - 1)
				{
					battleSceneprocess.linkbattleScene
					        .ModifyElementBegin(PrintObj);
					battleSceneprocess.linkbattleScene
					        .ModifyElementEnd(PrintObj);
					return;
				} else if (m_IsDieToShop &&
				        CurrentSelectIndex >= ButtonGroup.getButtons() - 3) {
					CurrentSelectIndex++;
				} else if (!m_IsDieToShop &&
				        CurrentSelectIndex >= ButtonGroup.getButtons() - 2) {
					CurrentSelectIndex++;
				} else
				{
					CurrentSelectIndex++;
					OnButtonGroupSelectCallFuntion(ButtonMessageId_Prop_Btn, "");
				}
			}
			ButtonGroup.SetSelectIndex(CurrentSelectIndex);
			UpdateUIPropLock();
			ButtonGroup.PlaySelectSound();
			battleSceneprocess.linkbattleScene
			        .ModifyElementBegin(PrintObj);
			battleSceneprocess.linkbattleScene
			        .ModifyElementEnd(PrintObj);
		} else if (InputDevice.ClickUp())
		{
			// Up: positions 2 and 3 go to the cannon tab button, 4 and 5 to the prop tab button,
			// return or exit go back to the last slot, other slots move up one row. Example: 7
			// becomes 3. Positions 0 and 1 do not change.
			if (CurrentSelectIndex > 1)
			{
				if (CurrentSelectIndex <= 3)
				{
					CurrentSelectIndex = 0;
					OnButtonGroupSelectCallFuntion(ButtonMessageId_Tab_1, "0");
				} else if (CurrentSelectIndex <= 5)
				{
					CurrentSelectIndex = 1;
					OnButtonGroupSelectCallFuntion(ButtonMessageId_Tab_2, "1");
				} else if (m_IsDieToShop &&
				        CurrentSelectIndex >= ButtonGroup.getButtons() - 2) {
					// With exit present the last slot is getButtons() - 3, since return and exit
					// follow it.
					CurrentSelectIndex = ButtonGroup.getButtons() - 3;
					OnButtonGroupSelectCallFuntion(ButtonMessageId_Prop_Btn,
					        "1");
				} else if (!m_IsDieToShop &&
				        CurrentSelectIndex >= ButtonGroup.getButtons() - 1) {
					CurrentSelectIndex = ButtonGroup.getButtons() - 2;
					OnButtonGroupSelectCallFuntion(ButtonMessageId_Prop_Btn,
					        "1");
				} else if (CurrentSelectIndex > ButtonGroup.getButtons() - 1)
				{
					battleSceneprocess.linkbattleScene
					        .ModifyElementBegin(PrintObj);
					battleSceneprocess.linkbattleScene
					        .ModifyElementEnd(PrintObj);
					return;
				} else
				{
					CurrentSelectIndex = CurrentSelectIndex - 4;
					OnButtonGroupSelectCallFuntion(ButtonMessageId_Prop_Btn,
					        "1");
				}
			}
			ButtonGroup.SetSelectIndex(CurrentSelectIndex);
			UpdateUIPropLock();
			ButtonGroup.PlaySelectSound();
			battleSceneprocess.linkbattleScene
			        .ModifyElementBegin(PrintObj);
			battleSceneprocess.linkbattleScene
			        .ModifyElementEnd(PrintObj);
		} else if (InputDevice.ClickDown())
		{
			// Down: 0 goes to slot position 2 and 1 to position 4, the first slots under each tab
			// button.
			if (CurrentSelectIndex == 0)
			{
				CurrentSelectIndex = 2;
				OnButtonGroupSelectCallFuntion(ButtonMessageId_Prop_Btn, "1");
			} else if (CurrentSelectIndex == 1)
			{
				CurrentSelectIndex = 4;
				OnButtonGroupSelectCallFuntion(ButtonMessageId_Prop_Btn, "1");
			} else if (CurrentSelectIndex <= 5)
			{
				// From the first row Down adds 4; in the prop tab position 5 adds 3 instead,
				// landing on 8, the last of its seven slots. From lower rows Down goes to the
				// return button. Example: cannon tab, not dying, 11 buttons: Down from 6 gives 10.
				if (CurrentSelectIndex == 5 && TabSelectIndex == 1) {
					CurrentSelectIndex = CurrentSelectIndex + 3;
				} else {
					CurrentSelectIndex = CurrentSelectIndex + 4;
				}
				OnButtonGroupSelectCallFuntion(ButtonMessageId_Prop_Btn, "1");
			} else {
				if (m_IsDieToShop) {
					CurrentSelectIndex = ButtonGroup.getButtons() - 2;
				} else {
					CurrentSelectIndex = ButtonGroup.getButtons() - 1;
				}
			}
			ButtonGroup.SetSelectIndex(CurrentSelectIndex);
			UpdateUIPropLock();
			ButtonGroup.PlaySelectSound();
			battleSceneprocess.linkbattleScene
			        .ModifyElementBegin(PrintObj);
			battleSceneprocess.linkbattleScene
			        .ModifyElementEnd(PrintObj);
		} else if (InputDevice.ClickOk())
		{
			// OK on a tab button does nothing. Exit and return are matched by position from the
			// end of the group; any other position is a slot and starts a purchase.
			if (CurrentSelectIndex <= 1)
			{
				InputDevice.CutOffClick();
				return;
			} else
			{
				if (m_IsDieToShop &&
				        CurrentSelectIndex == ButtonGroup.getButtons() - 1) {
					InputDevice.CutOffClick();
					OnButtonGroupCallFuntion(ButtonMessageId_ExitGameBtn, "");
					return;
				} else if (m_IsDieToShop &&
				        CurrentSelectIndex == ButtonGroup.getButtons() - 2) {
					InputDevice.CutOffClick();
					OnButtonGroupCallFuntion(ButtonMessageId_ReturnGameBtn, "");
					return;
				} else if (CurrentSelectIndex == ButtonGroup.getButtons() - 1)
				{
					InputDevice.CutOffClick();
					OnButtonGroupCallFuntion(ButtonMessageId_ReturnGameBtn, "");
					return;
				}
			}
			InputDevice.CutOffClick();
			OnButtonGroupCallFuntion(ButtonMessageId_Prop_Btn, "");
			return;

		}
		InputDevice.CutOffClick();
	}

	/**
	 * Handles payment results by callbackId. Each credit uses CurrentSelectOKIndex as set when the
	 * purchase was confirmed, and results that report no success change nothing.
	 */
	@Override
	public void OnGamerPayMoneyCallback(KGamerPayMoney data)
	{
		switch (data.callbackId)
		{
		case -1838494267:
		{
			if (data.isSucceed)
			{
				IKGamerProfile gamerProfile = (IKGamerProfile) KGameEviroment
				        .getGamerProfile();

				// Adds AddUseCount for that slot to playerSkill, logs a fixed prefix plus the slot
				// index, saves the profile and refreshes the slot's text so the new count shows.
				gamerProfile.playerSkill[CurrentSelectOKIndex] += IGameEviroment.playerSkillDefineInfo.AddUseCount[CurrentSelectOKIndex];
				String props = "\u5546\u57ce\u4e70\u9053\u5177";
				props = props + CurrentSelectOKIndex;
				IGameEviroment.GameLog(10000,
						props ,
				        1);
				gamerProfile.SaveGamerProfileToServer();
				SelectBtnInfo(CurrentSelectOKIndex);
			}
			break;
		}
		case 1604600543:
		{
			if (!data.isSucceed) {
			}
			break;
		}
		case -1332693274:
		{
			if (data.isSucceed)
			{
				IKGamerProfile gamerProfile = (IKGamerProfile) KGameEviroment
				        .getGamerProfile();

				// Slots 0 and 1 add CannonAddUseCount entries 24 or 25 to playerSpecial 0 or 1;
				// any other slot sets its playerCannon entry to 1.
				if (CurrentSelectOKIndex == 0) // 是炮台的附加能力
				{
					gamerProfile.playerSpecial[0] += IGameEviroment.playerSkillDefineInfo.CannonAddUseCount[24];

				} else if (CurrentSelectOKIndex == 1)
				{
					gamerProfile.playerSpecial[1] += IGameEviroment.playerSkillDefineInfo.CannonAddUseCount[25];
				} else
				{
					// 购买炮台
					gamerProfile.playerCannon[CurrentSelectOKIndex] = 1;
				}
				String props = "\u5546\u57ce\u4e70\u70ae\u53f0";
				props = props + CurrentSelectOKIndex;
				IGameEviroment.GameLog(10000,
						props ,
				        1);
				gamerProfile.SaveGamerProfileToServer();
				// The selection moves to the first cannon entry still equal to 3, at position i +
				// 2; if none remains, CurrentSelectIndex keeps its value.
				for (int i = 0; i < gamerProfile.playerCannon.length; i++)
				{
					if (gamerProfile.playerCannon[i] == 3)
					{
						CurrentSelectIndex = i + 2;
						break;
					}
				}
				ButtonGroup.SetSelectIndex(CurrentSelectIndex);
				UpdateUIPropLock();
				ButtonGroup.PlaySelectSound();
				battleSceneprocess.linkbattleScene
				        .ModifyElementBegin(PrintObj);
				battleSceneprocess.linkbattleScene
				        .ModifyElementEnd(PrintObj);
				// The description follows the moved selection, not the slot just bought.
				SelectBtnInfo(CurrentSelectIndex - 2);
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Runs the action of a confirmed button. Each payment dialog gets a new IKGamerPayMoney filled
	 * by CopyTo from the matching define entry before it is shown.
	 */
	@Override
	public void OnButtonGroupCallFuntion(int FuncionCallId, String Param)
	{
		switch (FuncionCallId)
		{
		// Leaving the shop here matches the back-key path in Update.
		case ButtonMessageId_ReturnGameBtn:
		{
			if (m_IsDieToShop) {
				battleSceneprocess.ShowBattleSection((byte) 7);
			} else {
				battleSceneprocess.ShowBattleSection((byte) 0);
				battleSceneprocess.linkbattleScene.NextLevelInitialization();
			}
			break;
		}
		case ButtonMessageId_Money_Btn:
		{
			// 充值
			IKGamerPayMoney payMoney = new IKGamerPayMoney(
			        0,
			        null, 0);
			// CurrentSelectIndex_Money - 1 maps amounts 1 to 4 onto payMoney_Ingot 0 to 3;
			// UpdateSelectItem__Money calls this only for 1 to 4.
			IGameEviroment.playerSkillDefineInfo.payMoney_Ingot[CurrentSelectIndex_Money - 1]
			        .CopyTo(payMoney,
			                battleSceneprocess.linkbattleScene);

			((IGameEviroment) KGameEviroment.gameEviroment())
			        .ShowGameRecharge_PayMoney(payMoney);
			break;
		}
		case ButtonMessageId_Prop_Btn:
		{
			InputDevice.CutOffClick();
			// The slot index is stored here so the payment callback credits this slot even though
			// CurrentSelectIndex may change later.
			CurrentSelectOKIndex = CurrentSelectIndex;
			CurrentSelectOKIndex = CurrentSelectOKIndex - 2;
			if (TabSelectIndex == 0) // 炮台模式
			{
				IKGamerProfile gamerProfile = (IKGamerProfile) KGameEviroment
				        .getGamerProfile();

				// Slots 0 and 1 sell from payCannonMoney entries 24 and 25 without changes.
				if (CurrentSelectOKIndex == 0)
				{
					// 充值
					IKGamerPayMoney payMoney = new IKGamerPayMoney(
					        0,
					        null, 0);
					IGameEviroment.playerSkillDefineInfo.payCannonMoney[24]
					        .CopyTo(payMoney,
					                battleSceneprocess.linkbattleScene);

					((IGameEviroment) KGameEviroment.gameEviroment())
					        .ShowGameRecharge(payMoney);
					return;
				} else if (CurrentSelectOKIndex == 1)
				{
					// 充值
					IKGamerPayMoney payMoney = new IKGamerPayMoney(
					        0,
					        null, 0);
					IGameEviroment.playerSkillDefineInfo.payCannonMoney[25]
					        .CopyTo(payMoney,
					                battleSceneprocess.linkbattleScene);

					((IGameEviroment) KGameEviroment.gameEviroment())
					        .ShowGameRecharge(payMoney);
					return;
				}

				// For other slots the price is replaced by FirstBuyCannonMoney in both handled
				// cases; an entry equal to 0 uses firstBuyCannonInfo and one equal to 3 uses
				// recommendInfo as the explanation. Any other entry value opens no dialog.
				if (gamerProfile.playerCannon[CurrentSelectOKIndex] == 0)
				{
					// 充值
					IKGamerPayMoney payMoney = new IKGamerPayMoney(
					        0,
					        null, 0);
					IGameEviroment.playerSkillDefineInfo.payCannonMoney[CurrentSelectOKIndex]
					        .CopyTo(payMoney,
					                battleSceneprocess.linkbattleScene);
					payMoney.payMoney =
					        IGameEviroment.playerSkillDefineInfo.FirstBuyCannonMoney[CurrentSelectOKIndex];
					payMoney.goodExplain =
					        IGameEviroment.playerSkillDefineInfo.firstBuyCannonInfo[CurrentSelectOKIndex];

					((IGameEviroment) KGameEviroment.gameEviroment())
					        .ShowGameRecharge(payMoney);
				} else if (gamerProfile.playerCannon[CurrentSelectOKIndex] == 3)
				{
					// 充值
					IKGamerPayMoney payMoney = new IKGamerPayMoney(
					        0,
					        null, 0);
					IGameEviroment.playerSkillDefineInfo.payCannonMoney[CurrentSelectOKIndex]
					        .CopyTo(payMoney,
					                battleSceneprocess.linkbattleScene);
					payMoney.payMoney =
					        IGameEviroment.playerSkillDefineInfo.FirstBuyCannonMoney[CurrentSelectOKIndex];
					payMoney.goodExplain =
					        IGameEviroment.playerSkillDefineInfo.recommendInfo[CurrentSelectOKIndex];

					((IGameEviroment) KGameEviroment.gameEviroment())
					        .ShowGameRecharge(payMoney);
				}
			} else
			// 道具模式
			{
				// 充值
				IKGamerPayMoney payMoney = new IKGamerPayMoney(
				        0,
				        null, 0);
				// In the prop tab every slot sells from payMoney at its own index.
				IGameEviroment.playerSkillDefineInfo.payMoney[CurrentSelectOKIndex]
				        .CopyTo(payMoney,
				                battleSceneprocess.linkbattleScene);

				((IGameEviroment) KGameEviroment.gameEviroment())
				        .ShowGameRecharge(payMoney);
			}
			return;
		}
		// Shows section 2, then exits the game through the linked scene.
		case ButtonMessageId_ExitGameBtn:
		{
			battleSceneprocess.ShowBattleSection((byte) 2);
			battleSceneprocess.linkbattleScene.RealExitGame();
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Reacts to the highlight moving. explainImage is hidden first; SelectBtnInfo shows it again
	 * only in the cannon tab, so tab switches leave it hidden. Tab ids switch tabs and rebuild
	 * both groups; the prop id refreshes info for slot CurrentSelectIndex - 2, which callers set
	 * beforehand.
	 */
	@Override
	public void OnButtonGroupSelectCallFuntion(int FuncionCallId, String Param)
	{
		battleSceneprocess.linkbattleScene.HideElement(explainImage);
		switch (FuncionCallId)
		{
		case ButtonMessageId_Tab_1:
		{
			SelectTabType(0);
			UpdateButtonGroup();
			break;
		}
		case ButtonMessageId_Tab_2:
		{
			SelectTabType(1);
			UpdateButtonGroup();
			break;
		}
		case ButtonMessageId_Tab_3:
		{
			SelectTabType(2);
			UpdateButtonGroup();
			break;
		}
		case ButtonMessageId_Prop_Btn:
		{
			SelectBtnInfo(CurrentSelectIndex - 2);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Undoes Initialization: unlocks the monster animations, calls UpdatePropsIcon, then destroys
	 * each element that exists and clears its reference.
	 */
	@Override
	public void dispose()
	{
		battleSceneprocess.linkbattleScene.UnLockMonsterAnimations();
		battleSceneprocess.linkbattleScene.UpdatePropsIcon();
		if (ShopBK != null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(ShopBK);
			ShopBK = null;
		}
		if (ExitButton != null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(ExitButton);
			ExitButton = null;
		}
		if (Tab1 != null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Tab1);
			Tab1 = null;
		}
		if (Tab2 != null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Tab2);
			Tab2 = null;
		}
		if (Tab3 != null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Tab3);
			Tab3 = null;
		}

		if (PrintObj != null)
		{
			battleSceneprocess.linkbattleScene
			        .DestroyElement(PrintObj);
			PrintObj = null;
		}
		if (Tab1_ShopBK != null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Tab1_ShopBK);
			Tab1_ShopBK = null;
		}
		if (Tab2_ShopBK != null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Tab2_ShopBK);
			Tab2_ShopBK = null;
		}
		if (Tab3_ShopBK != null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Tab3_ShopBK);
			Tab3_ShopBK = null;
		}

		// Null entries are skipped, so arrays only partly filled from shorter resource lists are
		// handled.
		for (int i = 0; i < PropLockList.length; i++)
		{
			if (PropLockList[i] != null)
			{
				battleSceneprocess.linkbattleScene
				        .DestroyElement(PropLockList[i]);
			}
			PropLockList[i] = null;
		}
		PropLockList = null;

		for (int i = 0; i < MoneyPriceBtn.length; i++)
		{
			if (MoneyPriceBtn[i] != null)
			{
				battleSceneprocess.linkbattleScene
				        .DestroyElement(MoneyPriceBtn[i]);
				MoneyPriceBtn[i] = null;
			}
		}
		MoneyPriceBtn = null;

		for (int i = 0; i < PropPriceList.length; i++)
		{
			if (PropPriceList[i] != null)
			{
				battleSceneprocess.linkbattleScene
				        .DestroyElement(PropPriceList[i]);
				PropPriceList[i] = null;
			}
		}
		PropPriceList = null;
		if (Tab1_ShopBtn != null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Tab1_ShopBtn);
			Tab1_ShopBtn = null;
		}

		if (Tab2_ShopBtn != null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Tab2_ShopBtn);
			Tab2_ShopBtn = null;
		}

		if (Tab3_ShopBtn != null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Tab3_ShopBtn);
			Tab3_ShopBtn = null;
		}

		for (int i = 0; i < PropPriceBtn.length; i++)
		{
			if (PropPriceBtn[i] != null)
			{
				battleSceneprocess.linkbattleScene
				        .DestroyElement(PropPriceBtn[i]);
			}
			PropPriceBtn[i] = null;
		}
		PropPriceList = null;

		if (Tab1_ReturnBtn != null)
		{
			battleSceneprocess.linkbattleScene
			        .DestroyElement(Tab1_ReturnBtn);
			Tab1_ReturnBtn = null;
		}
		if (Tab2_ExitBtn != null)
		{
			battleSceneprocess.linkbattleScene
			        .DestroyElement(Tab2_ExitBtn);
			Tab2_ExitBtn = null;
		}
		if (ButtonGroup != null)
		{
			battleSceneprocess.linkbattleScene
			        .DestroyElement(ButtonGroup);
			ButtonGroup = null;
		}
		if (ButtonGroup_Money != null)
		{
			battleSceneprocess.linkbattleScene
			        .DestroyElement(ButtonGroup_Money);
			ButtonGroup_Money = null;
		}
		
		if (explainImage != null)
		{
			battleSceneprocess.linkbattleScene
			        .DestroyElement(explainImage);
			explainImage = null;
		}
		
		if (explainInfo != null)
		{
			battleSceneprocess.linkbattleScene
			        .DestroyElement(explainInfo);
			explainInfo = null;
		}
		if (PropCount != null)
		{
			battleSceneprocess.linkbattleScene
			        .DestroyElement(PropCount);
			PropCount = null;
		}
	}
}
