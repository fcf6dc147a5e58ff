/*
 * Shows a centered 370×270 dialog that states the chosen recharge amount and asks for a numeric
 * child-lock password before confirming. Initialization builds the panels, texts, password box and
 * two buttons once. Update then runs on each call, turning digit and back presses into edits of
 * two parallel buffers: one holds the digits and the other holds one asterisk per digit for
 * display. Left and right move a highlight between the OK and cancel buttons through
 * ButtonSelectState. On OK the typed digits are written into the gamer profile and the buffers are
 * cleared, and SelectOk is called only when something was typed.
 */
package jssp.GameRecharge;

import af.d2.Font;
import af.d2.KDrawObject;
import af.d2.KFillRect;
import af.d2.KFont;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KScene;
import af.d2.KSceneDialog;
import af.d2.KText;
import af.d2.inputdevice.InputDevice;
import af.platform.AFCanvas;

import sxsp.IKGamerProfile;

//充值确认，输入童锁密码
public class KSceneDialogRechargeDeterminePassword extends KSceneDialog
{
	//行为选择，默认为OK
	protected static final byte GameRechargeSelect_Ok = 0;
	protected static final byte GameRechargeSelect_Cancel = 1;
	/**
	 * Selects what the OK key does. ButtonSelectState reads it to place the highlight, and Update
	 * reads it to choose between SelectOk and SelectCancel.
	 */
	protected byte gameRechargeSelectState = GameRechargeSelect_Ok;
	public int gamerSelectValue;//玩家选择的充值额度
	private KImage OKButton = null;
	private KImage CancelButtonImage = null;
	private KDrawObject SelectButtonBG1 = null;
	private KDrawObject SelectButtonBG2 = null;
	private KText m_NumText;
	/**
	 * Holds the typed digits, at most num_num of them. Every create, append, delete and clear in
	 * this class touches both this buffer and m_xing, so the two always have the same length.
	 */
	private StringBuffer PassWord;//玩家输入的密码
	private final int num_num = 9;//最多输入数量
	private KFont font;
	/**
	 * Error line built by ShowTitle. It stays null until that method is called, which is why every
	 * use in Update checks for null first.
	 */
	private KDrawObject m_Tilte;
	/**
	 * Holds one asterisk per typed digit. m_NumText displays this buffer, not PassWord, so the
	 * digits themselves never appear on screen.
	 */
	private StringBuffer m_xing;

	public KSceneDialogRechargeDeterminePassword(KScene parentScene,int selectValue)
	{
		// Centers the dialog. For example, on a 1280-pixel-wide screen Xpos is (1280-370)/2 = 455.
		super(-950756937,parentScene, (AFCanvas.SCREEN_WIDTH-370)/2, (AFCanvas.SCREEN_HEIGHT-270)/2, 370 , 270);
		this.m_Tilte = null;
		this.gamerSelectValue = selectValue;
		this.gameRechargeSelectState = GameRechargeSelect_Ok;
	}

	public byte getSceneLevel()
	{
		return 2;
	}

	public void Initialization()
	{
		// All elements are created here rather than in the constructor. Update uses PassWord,
		// m_xing, m_NumText and font, so it must not run before this.
		IniUI();
	}

	protected void IniUI()
	{
		// 底色
		KDrawObject BG = new KFillRect(Xpos, Ypos, 370, 270, 0xfff1db44);
		// Draws an outer panel, then a 350×250 panel inset by 10 pixels on each side, so a
		// 10-pixel frame of the first color shows around it.
		RegisterElementAndShow(564539373, BG);
		// 底色2
		BG = new KFillRect(Xpos + 10, Ypos + 10, 350, 250, 0xff734115);
		RegisterElementAndShow(-1196458409, BG);
		//"您选择充值XXX元"
		this.font = new KFont(1, 1, Font.SIZE_SMALL);
		// The amount comes straight from the constructor argument. A value of 30 shows as
		// 您选择充值30元.
		KDrawObject gamerSelect = new KText("您选择充值" + gamerSelectValue + "元", this.font,
				(byte) 1, 0xfff1db44, 0xff000000);
		gamerSelect.setPos(Xpos + 135, Ypos + 25);
		RegisterElementAndShow(-1197798044, gamerSelect);
		//此费用将会在您本月账单中
		KDrawObject monthpay = new KText("此费用将会在您本月账单中", this.font,
				(byte) 1, 0xfff1db44, 0xff000000);
		monthpay.setPos(Xpos + 100, Ypos + 50);
		RegisterElementAndShow(563240158, monthpay);
		//"代收费"一栏显示
		KDrawObject payOne = new KText("“代收费”一栏显示", this.font,
				(byte) 1, 0xfff1db44, 0xff000000);
		payOne.setPos(Xpos + 120, Ypos + 75);
		RegisterElementAndShow(1452633160, payOne);
		//请输入童锁密码：            按返回键删除
		ShowPassWord(this.font);
		//按钮
		KImage temp = new KImage("/sxspres/Y_btn_ok.png");
		this.OKButton = temp;
		OKButton.setPos(Xpos + 70, Ypos + 200);
		temp = new KImage("/sxspres/Y_btn_close.png");
		this.CancelButtonImage = temp;
		CancelButtonImage.setPos(Xpos+210,Ypos+200);
		//选中的品框
		SelectButtonBG1 = new KFillRect(Xpos + 208, Ypos + 198,
				OKButton.getWidth() + 4, OKButton.getHeight() + 4,
				0xff33ffff);
		// The border starts at the cancel button's offset (208, 198). ButtonSelectState at the end
		// of IniUI moves it to match gameRechargeSelectState, which the constructor sets to OK.
		RegisterElementAndShow(SelectButtonBG1);

		// Covers exactly the button area. SelectButtonBG1 starts 2 pixels earlier and is 4 pixels
		// larger in each dimension, so it shows as a 2-pixel colored border around this rectangle.
		SelectButtonBG2 = new KFillRect(Xpos + 210, Ypos + 200,
				CancelButtonImage.getWidth(),
				CancelButtonImage.getHeight(),
				0xff734115);
		RegisterElementAndShow(SelectButtonBG2);
		
		RegisterElementAndShow(OKButton);
		RegisterElementAndShow(CancelButtonImage);
		ButtonSelectState();
	}

	/**
	 * 请输入童锁密码：            按返回键删除
	 */
	public void ShowPassWord(KFont font)
	{
		this.PassWord = new StringBuffer();
		this.m_xing = new StringBuffer();
		//密码框
		KDrawObject temp = new KFillRect(Xpos + 160, Ypos+100, 100, 35, 0x00a2622b);
		RegisterElementAndShow(1010464447, temp);
		temp = new KFillRect(Xpos + 163, Ypos+103, 94, 29, 0x004b290a);
		RegisterElementAndShow(-2039834765, temp);
		//请输入童锁密码
		temp = new KText("请输入童锁密码：", font,(byte) 1, 0xffffff00, 0xff000000);
		temp.setPos(Xpos + 40, Ypos+105);
		RegisterElementAndShow(-593743905, temp);
		//按返回键删除
		temp = new KText("按返回键删除", font,(byte) 1, 0xffffffff, 0xff000000);
		temp.setPos(Xpos + 160, Ypos+140);
		RegisterElementAndShow(1899612848, temp);
		//玩家输入的密码
		this.m_NumText = new KText("", font,(byte) 1, 0xffffffff, 0xff000000);
		this.m_NumText.setPos(Xpos + 180,Ypos+105);
		RegisterElementAndShow(-450529018, this.m_NumText);
	}
	
	public void ShowTitle()
	{
		//童锁码错误，请重新输入！
		this.m_Tilte = new KText("童锁码错误，请重新输入！", font,(byte) 1, 0xffffffff, 0xff000000);
		this.m_Tilte.setPos(Xpos + 100, Ypos+165);
		RegisterElementAndShow(1622934191, this.m_Tilte);
	}
	
	/**
	 * 按钮选择状态调整,根据选定ID来配置 
	 */
	public void ButtonSelectState()
	{
		// SelectButtonBG1 sits 2 pixels up and left of the chosen button, which is at (70,200) or
		// (210,200). That puts the border at (68,198) or (208,198), while BG2 sits exactly on the
		// button.
		switch(this.gameRechargeSelectState)
		{
			case GameRechargeSelect_Ok:
				{
					ModifyElementBegin(SelectButtonBG1);
					SelectButtonBG1.setPos(Xpos + 68, Ypos + 198);
					SelectButtonBG2.setPos(Xpos + 70, Ypos + 200);
					ModifyElementEnd(SelectButtonBG1);
				}
				break;
			case GameRechargeSelect_Cancel:
				{
					ModifyElementBegin(SelectButtonBG1);
					SelectButtonBG1.setPos(Xpos + 208, Ypos + 198);
					SelectButtonBG2.setPos(Xpos + 210, Ypos + 200);
					ModifyElementEnd(SelectButtonBG1);
				}
				break;
		}
	}

	public void Update()
	{
		{
			// The digit and back keys form one else-if chain, so at most one of them is handled
			// per Update call. Key 0 is checked first, then 1, and so on down to back.
			if (InputDevice.ClickNum0())
			{
				// Input is capped at num_num, which is 9 digits. Further digit presses are ignored
				// without any feedback.
				if (PassWord.length() < num_num)
				{
					PassWord.append('0');
					this.m_xing.append('*');
					ModifyElementBegin(m_NumText);
					// Redraws the field from the asterisk buffer. For example, after typing 4, 7,
					// 1 it shows ***.
					m_NumText.SetKText(this.m_xing.toString(), font, (byte) 1, 0xffffffff, 0xff000000);
					ModifyElementEnd(m_NumText);
					// Any edit hides an error line that is showing. A null value means ShowTitle
					// was never called.
					if(this.m_Tilte!=null)
						HideElement(m_Tilte);
				}
			} else if (InputDevice.ClickNum1())
			{
				if (PassWord.length() < num_num)
				{
					PassWord.append('1');
					this.m_xing.append('*');
					ModifyElementBegin(m_NumText);
					m_NumText.SetKText(this.m_xing.toString(), font, (byte) 1, 0xffffffff, 0xff000000);
					ModifyElementEnd(m_NumText);
					if(this.m_Tilte!=null)
						HideElement(m_Tilte);
				}
			} else if (InputDevice.ClickNum2())
			{
				if (PassWord.length() < num_num)
				{
					PassWord.append('2');
					this.m_xing.append('*');
					ModifyElementBegin(m_NumText);
					m_NumText.SetKText(this.m_xing.toString(), font, (byte) 1, 0xffffffff, 0xff000000);
					ModifyElementEnd(m_NumText);
					if(this.m_Tilte!=null)
						HideElement(m_Tilte);
				}
			} else if (InputDevice.ClickNum3())
			{
				if (PassWord.length() < num_num)
				{
					PassWord.append('3');
					this.m_xing.append('*');
					ModifyElementBegin(m_NumText);
					m_NumText.SetKText(this.m_xing.toString(), font, (byte) 1, 0xffffffff, 0xff000000);
					ModifyElementEnd(m_NumText);
					if(this.m_Tilte!=null)
						HideElement(m_Tilte);
				}
			} else if (InputDevice.ClickNum4())
			{
				if (PassWord.length() < num_num)
				{
					PassWord.append('4');
					this.m_xing.append('*');
					ModifyElementBegin(m_NumText);
					m_NumText.SetKText(this.m_xing.toString(), font, (byte) 1, 0xffffffff, 0xff000000);
					ModifyElementEnd(m_NumText);
					if(this.m_Tilte!=null)
						HideElement(m_Tilte);
				}
			} else if (InputDevice.ClickNum5())
			{
				if (PassWord.length() < num_num)
				{
					PassWord.append('5');
					this.m_xing.append('*');
					ModifyElementBegin(m_NumText);
					m_NumText.SetKText(this.m_xing.toString(), font, (byte) 1, 0xffffffff, 0xff000000);
					ModifyElementEnd(m_NumText);
					if(this.m_Tilte!=null)
						HideElement(m_Tilte);
				}
			} else if (InputDevice.ClickNum6())
			{
				if (PassWord.length() < num_num)
				{
					PassWord.append('6');
					this.m_xing.append('*');
					ModifyElementBegin(m_NumText);
					m_NumText.SetKText(this.m_xing.toString(), font, (byte) 1, 0xffffffff, 0xff000000);
					ModifyElementEnd(m_NumText);
					if(this.m_Tilte!=null)
						HideElement(m_Tilte);
				}
			} else if (InputDevice.ClickNum7())
			{
				if (PassWord.length() < num_num)
				{
					PassWord.append('7');
					this.m_xing.append('*');
					ModifyElementBegin(m_NumText);
					m_NumText.SetKText(this.m_xing.toString(), font, (byte) 1, 0xffffffff, 0xff000000);
					ModifyElementEnd(m_NumText);
					if(this.m_Tilte!=null)
						HideElement(m_Tilte);
				}
			} else if (InputDevice.ClickNum8())
			{
				if (PassWord.length() < num_num)
				{
					PassWord.append('8');
					this.m_xing.append('*');
					ModifyElementBegin(m_NumText);
					m_NumText.SetKText(this.m_xing.toString(), font, (byte) 1, 0xffffffff, 0xff000000);
					ModifyElementEnd(m_NumText);
					if(this.m_Tilte!=null)
						HideElement(m_Tilte);
				}
			} else if (InputDevice.ClickNum9())
			{
				if (PassWord.length() < num_num)
				{
					PassWord.append('9');
					this.m_xing.append('*');
					ModifyElementBegin(m_NumText);
					m_NumText.SetKText(this.m_xing.toString(), font, (byte) 1, 0xffffffff, 0xff000000);
					ModifyElementEnd(m_NumText);
					if(this.m_Tilte!=null)
						HideElement(m_Tilte);
				}
			} else if (InputDevice.ClickBack())
			{
				// Back does nothing on an empty field, so deleteCharAt is never called with index
				// -1.
				if (PassWord.length() > 0)
				{
					PassWord.deleteCharAt(PassWord.length() - 1);
					// m_xing is trimmed in step with PassWord so the number of stars matches the
					// number of digits.
					this.m_xing.deleteCharAt(this.m_xing.length() - 1);
					ModifyElementBegin(m_NumText);
					m_NumText.SetKText(this.m_xing.toString(), font, (byte) 1, 0xffffffff, 0xff000000);
					ModifyElementEnd(m_NumText);
					if(this.m_Tilte!=null)
						HideElement(m_Tilte);
				}
			}
			// This check is independent of the digit chain, so a digit and a left or right press
			// can both be handled in the same call.
			if (InputDevice.ClickLeft())
			{
				this.gameRechargeSelectState = GameRechargeSelect_Ok;
				ButtonSelectState();
				InputDevice.CutOffClick();
			} else if (InputDevice.ClickRight())
			{
				this.gameRechargeSelectState = GameRechargeSelect_Cancel;
				ButtonSelectState();
				InputDevice.CutOffClick();
			}
			// OK is checked after left and right, so if both arrive in one call, the newly
			// selected button decides the outcome.
			if (InputDevice.ClickOk())
			{
				switch (this.gameRechargeSelectState)
				{
					case GameRechargeSelect_Ok:
					{
						//保存输入的密码并清空输入框,有输入时触发回调
						IKGamerProfile gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
						// The profile receives a String copy before the buffers are cleared. The
						// length check below reads that copy, because PassWord is already empty by
						// then.
						gamerProfile.password = this.PassWord.toString();
						this.PassWord.delete(0, this.PassWord.length());
						this.m_xing.delete(0, m_xing.length());
						ModifyElementBegin(m_NumText);
						m_NumText.SetKText(this.m_xing.toString(), font, (byte) 1, 0xffffffff, 0xff000000);
						ModifyElementEnd(m_NumText);
						// An empty entry does not close the dialog. It only shows the error line
						// again, and only if ShowTitle has created it.
						if(gamerProfile.password.length()>0)
						{
							SelectOk();
						}else{
							if(this.m_Tilte!=null)
								ShowElement(m_Tilte);
						}
					}
					break;
					case GameRechargeSelect_Cancel:
						{
							// Cancel leaves any typed digits in the buffers.
							SelectCancel();
						}
						break;
				}
				InputDevice.CutOffClick();
			}
		}
	}
}
