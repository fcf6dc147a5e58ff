/*
 * A 370x270 dialog, centred on screen, where the player picks a recharge amount of 1, 5, 10 or 20
 * with the left and right keys, or moves to the close button with the down key. Initialization
 * builds the frame, the hint texts, four amount images and the close button, plus two fill
 * rectangles on layer 99 under the layer-100 images that form the highlight border. Each frame,
 * Update reads the keys, changes gameRechargeSelectState and calls ButtonSelectState to move the
 * highlight. OK calls SelectOk(byte), which stores the yuan value in gamerSelectValue, or
 * SelectCancel. Initialization must run before Update, because ButtonSelectState uses the images
 * and rectangles created there.
 */
package gdsp.GameRecharge;

import af.d2.Font;
import af.d2.KDrawObject;
import af.d2.KFillRect;
import af.d2.KFont;
import af.d2.KImage;
import af.d2.KScene;
import af.d2.KSceneDialog;
import af.d2.KText;
import af.d2.inputdevice.InputDevice;
import af.platform.AFCanvas;

public class KSceneDialogRechargeSelectValue extends KSceneDialog{
	//充值界面选择按钮
	protected final static byte GameRechargeSelect_Ok						=0x00;
	protected final static byte GameRechargeSelect_Cancel					=0x01;
	/**
	 * The amount constants run 0x02 to 0x05 in a row, so Update moves the selection by
	 * decrementing or incrementing the byte and stops at one and at twenty.
	 */
	protected final static byte GameRechargeSelect_one						=0x02;
	protected final static byte GameRechargeSelect_five						=0x03;
	protected final static byte GameRechargeSelect_ten						=0x04;
	protected final static byte GameRechargeSelect_twenty						=0x05;

	//记录玩家选择的充值金额
	public int gamerSelectValue;

	/**
	 * Starts on the 20 button; Initialization first draws the highlight at the 10 position, and
	 * its last call to ButtonSelectState moves it here.
	 */
	protected byte gameRechargeSelectState							=GameRechargeSelect_twenty;						//记录选择充值按钮状态
	
	/**
	 * Appended to "/sxspres/" inside Initialization, so a change only takes effect if made before
	 * Initialization runs.
	 */
	public String rmb_1="Y_btn_1.png";
	public String rmb_2="Y_btn_5.png";
	public String rmb_3="Y_btn_10.png";
	public String rmb_4="Y_btn_20.png";
	
	public String hint1="请选择充值金额：";
	public String hint2="1元=100TV豆";
	
	private KImage Money_One												= null;
	private KImage Money_Five												= null;
	private KImage Money_Ten												= null;
	private KImage Money_Twenty												= null;
	
	/**
	 * MoneyBG1 is 4 pixels larger than the button in highlight colour 0xff33ffff. MoneyBG2 sits on
	 * top in the panel colour 0xff734115, so only a 2-pixel frame of MoneyBG1 stays visible around
	 * the selected button.
	 */
	private KDrawObject MoneyBG1											= null;
	private KDrawObject MoneyBG2											= null;

	private KImage CloseButton												= null;

	public KSceneDialogRechargeSelectValue(KScene scene) {
		// Centred: with a 640-wide screen, x = (640-370)/2 = 135.
		super(875007496, scene, (AFCanvas.SCREEN_WIDTH-370)/2, (AFCanvas.SCREEN_HEIGHT-270)/2, 370, 270);
	}
	@Override
	public byte getSceneLevel(){
		return 2;
	}

	@Override
	public void Initialization(){
		super.Initialization();
		//背景层	
		KDrawObject object;

		// Nested panels: the outer one is 370x270, and the inner one is 350x250 inset by 10 on
		// each side (10+350+10 = 370).
		object = new KFillRect(this.Xpos, this.Ypos, 370, 270, 0xfff1db44);
		RegisterElementAndShow(564539370, object);

		//背景板
		object = new KFillRect(this.Xpos+10, this.Ypos+10, 350, 250, 0xff734115);
		RegisterElementAndShow(-1196458408, object);
		
		// One font object is shared by both hint texts.
		KFont font = new KFont(1, 1, Font.SIZE_SMALL);
		object = new KText(hint1, font, (byte) 1, 0xfff1db44, 0xff000000);
		object.setPos(this.Xpos+130, this.Ypos+30);
		RegisterElementAndShow(-923665942, object);		
		
		object = new KText(hint2, font, (byte) 1, 0xfff1db44, 0xff000000);
		object.setPos(this.Xpos+150, this.Ypos+140);
		RegisterElementAndShow(-923665941, object);		
		

		// The amount buttons sit 80 pixels apart at x offsets 40, 120, 200 and 280, on layer 100
		// so they draw above the layer-99 highlight.
		this.Money_One = new KImage("/sxspres/"+rmb_1);
		this.Money_One.setPos(this.Xpos+40, this.Ypos+80);
		this.Money_One.setLayer(100);
		RegisterElementAndShow(this.Money_One);
		

		this.Money_Five = new KImage("/sxspres/"+rmb_2);
		this.Money_Five.setPos(this.Xpos+120, this.Ypos+80);
		this.Money_Five.setLayer(100);
		RegisterElementAndShow(this.Money_Five);


		this.Money_Ten = new KImage("/sxspres/"+rmb_3);
		this.Money_Ten.setPos(this.Xpos+200, this.Ypos+80);
		this.Money_Ten.setLayer(100);
		RegisterElementAndShow(this.Money_Ten);

		this.Money_Twenty = new KImage("/sxspres/"+rmb_4);
		this.Money_Twenty.setPos(this.Xpos+280, this.Ypos+80);
		this.Money_Twenty.setLayer(100);
		RegisterElementAndShow(this.Money_Twenty);


		this.CloseButton = new KImage("/sxspres/Y_btn_close.png");
		this.CloseButton.setPos(this.Xpos+140, this.Ypos+200);
		this.CloseButton.setLayer(100);
		RegisterElementAndShow(this.CloseButton);

		//选择项高亮背景
		this.MoneyBG1 = new KFillRect(this.Xpos+198, this.Ypos+78, this.Money_Ten.getWidth()+4, this.Money_Ten.getHeight()+4, 0xff33ffff);
		this.MoneyBG1.setLayer(99);
		RegisterElementAndShow(this.MoneyBG1);
		//选择背景
		this.MoneyBG2 = new KFillRect(this.Xpos+200, this.Ypos+80, this.Money_Ten.getWidth(), this.Money_Ten.getHeight(), 0xff734115);
		this.MoneyBG2.setLayer(99);
		RegisterElementAndShow(this.MoneyBG2);

		// Moves the highlight to match the starting state.
		ButtonSelectState();
	}

	@Override
	public void SelectCancel(){
		// The base SelectCancel runs first and input is cut off afterwards, the same order as in
		// SelectOk.
		super.SelectCancel();

		//关闭输入通道
		InputDevice.CutOffClick();
	}


	/**
	 * Maps a selection constant to yuan, e.g. GameRechargeSelect_ten gives 10. Any other byte
	 * matches no case and leaves gamerSelectValue as it was, but super.SelectOk still runs.
	 */
	public void SelectOk(byte yuan){
		switch(yuan){
		case GameRechargeSelect_one:
			gamerSelectValue = 1;
			break;
		case GameRechargeSelect_five:
			gamerSelectValue = 5;
			break;
		case GameRechargeSelect_ten:
			gamerSelectValue = 10;
			break;
		case GameRechargeSelect_twenty:
			gamerSelectValue = 20;
			break;
			
		}

		super.SelectOk();

		//关闭输入通道
		InputDevice.CutOffClick();
	}

	@Override
	public void Run(){
		super.Run();
	}

	@Override
	public void Update(){
		super.Update();



		/* 键盘响应 */
		if(InputDevice.ClickLeft()){
			switch(this.gameRechargeSelectState){
			case GameRechargeSelect_one:
			case GameRechargeSelect_five:
			case GameRechargeSelect_ten:
			case GameRechargeSelect_twenty:
				// Only reached when an amount is selected; on Cancel the left and right keys
				// change nothing. Example: five (0x03) goes to one (0x02), and at one it stays.
				if(this.gameRechargeSelectState>GameRechargeSelect_one){
					this.gameRechargeSelectState--;
				}


				break;
			}

			ButtonSelectState();
		}
		else if(InputDevice.ClickRight()){
			switch(this.gameRechargeSelectState){
			case GameRechargeSelect_one:
			case GameRechargeSelect_five:
			case GameRechargeSelect_ten:
			case GameRechargeSelect_twenty:
				if(this.gameRechargeSelectState<GameRechargeSelect_twenty){
					this.gameRechargeSelectState++;
				}


				break;
			}

			ButtonSelectState();
		}
		else if(InputDevice.ClickUp()){
			// Up always returns to 20, not to the amount that was selected before.
			this.gameRechargeSelectState=GameRechargeSelect_twenty;


			ButtonSelectState();
		}
		else if(InputDevice.ClickDown()){
			this.gameRechargeSelectState=GameRechargeSelect_Cancel;


			ButtonSelectState();
		}

		// Each amount case passes its own constant, which SelectOk(byte) turns into yuan.
		if(InputDevice.ClickOk()){	
			switch(this.gameRechargeSelectState){
			case GameRechargeSelect_Cancel:
				SelectCancel();
				break;
			case GameRechargeSelect_one:
				SelectOk(GameRechargeSelect_one);
				break;
			case GameRechargeSelect_five:
				SelectOk(GameRechargeSelect_five);
				break;
			case GameRechargeSelect_ten:
				SelectOk(GameRechargeSelect_ten);
				break;
			case GameRechargeSelect_twenty:
				SelectOk(GameRechargeSelect_twenty);
				break;

			}
		}
	}

	/**
	 * Every case follows one pattern: the outer rectangle goes to the button position minus 2 at
	 * button size plus 4, and the inner one goes to the button position at button size. Example:
	 * ten puts the outer rectangle at (Xpos+198, Ypos+78).
	 */
	public void ButtonSelectState(){
		switch(this.gameRechargeSelectState){
		case GameRechargeSelect_Cancel:
			ModifyElementBegin(this.MoneyBG1);
			// The Cancel case takes its size from the close button placed at offset (140, 200).
			this.MoneyBG1.setSize(this.CloseButton.getWidth()+4, this.CloseButton.getHeight()+4);
			this.MoneyBG1.setPos(this.Xpos+138, this.Ypos+198);
			this.MoneyBG2.setSize(this.CloseButton.getWidth(), this.CloseButton.getHeight());
			this.MoneyBG2.setPos(this.Xpos+140, this.Ypos+200);
			ModifyElementEnd(this.MoneyBG1);
			break;
		case GameRechargeSelect_one:
			ModifyElementBegin(this.MoneyBG1);
			this.MoneyBG1.setSize(this.Money_Ten.getWidth()+4, this.Money_Ten.getHeight()+4);
			this.MoneyBG1.setPos(this.Xpos+38, this.Ypos+78);
			this.MoneyBG2.setSize(this.Money_Ten.getWidth(), this.Money_Ten.getHeight());
			this.MoneyBG2.setPos(this.Xpos+40, this.Ypos+80);
			ModifyElementEnd(this.MoneyBG1);
			break;
		case GameRechargeSelect_five:
			ModifyElementBegin(this.MoneyBG1);
			this.MoneyBG1.setSize(this.Money_Ten.getWidth()+4, this.Money_Ten.getHeight()+4);
			this.MoneyBG1.setPos(this.Xpos+118, this.Ypos+78);
			this.MoneyBG2.setSize(this.Money_Ten.getWidth(), this.Money_Ten.getHeight());
			this.MoneyBG2.setPos(this.Xpos+120, this.Ypos+80);
			ModifyElementEnd(this.MoneyBG1);
			break;
		case GameRechargeSelect_ten:
			ModifyElementBegin(this.MoneyBG1);
			this.MoneyBG1.setSize(this.Money_Ten.getWidth()+4, this.Money_Ten.getHeight()+4);
			this.MoneyBG1.setPos(this.Xpos+198, this.Ypos+78);
			this.MoneyBG2.setSize(this.Money_Ten.getWidth(), this.Money_Ten.getHeight());
			this.MoneyBG2.setPos(this.Xpos+200, this.Ypos+80);
			ModifyElementEnd(this.MoneyBG1);
			break;
		case GameRechargeSelect_twenty:
			ModifyElementBegin(this.MoneyBG1);
			this.MoneyBG1.setSize(this.Money_Ten.getWidth()+4, this.Money_Ten.getHeight()+4);
			this.MoneyBG1.setPos(this.Xpos+278, this.Ypos+78);
			this.MoneyBG2.setSize(this.Money_Ten.getWidth(), this.Money_Ten.getHeight());
			this.MoneyBG2.setPos(this.Xpos+280, this.Ypos+80);
			ModifyElementEnd(this.MoneyBG1);
			break;
	}
}
}
