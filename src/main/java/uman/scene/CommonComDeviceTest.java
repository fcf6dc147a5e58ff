/*
 * Shows a hardware test screen with a column of five selectable text buttons and three report
 * lines below them. Every frame, Update rebuilds the report lines from static InputDevice state:
 * coin count, key presses, device status, pending tickets and award counts. The button group calls
 * OnButtonGroupCallFuntion with the id of the chosen button, and that method sends the ticket,
 * award or light command. Initialization must run first, because Update writes into the text
 * elements it creates.
 */
package uman.scene;

import af.d2.Font;
import af.d2.KFillRect;
import af.d2.KFont;
import af.d2.KScene;
import af.d2.KText;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.inputdevice.InputDevice;

import uman.sys.IGameEviroment;

/*
 * 公共的外围设备测试界面
 * 
 */

public class CommonComDeviceTest extends KScene 

{
	
	/*
	 * KButtonGroupUseButtonSelect 对应 OnButtonGroupCallFuntion
	 */
	
	public static final int ButtonMessageId_BaseTest			= 104473240;	//基础测试
	
	/**
	 * The switch compares these ids, so each one must differ from the others.
	 */
	public static final int ButtonMessageId_PutTicketTest		= -143169638;	//出票测试
	
	public static final int ButtonMessageId_PutAward1Test		= -1176605143;	//位1出奖
	
	public static final int ButtonMessageId_PutAward2Test		= -25291527;	//位2出奖
	
	public static final int ButtonMessageId_LightTest			= -1859327715;	//灯光测试
	
	/**
	 * One font is shared by all buttons and report lines, and it is registered before any of them
	 * is created.
	 */
	private KFont  TextFont  						= null;
	
	private KText  Button_BaseTest  				= null;
	
	private KText  Button_PutTicketTest  			= null;
	
	private KText  Button_PutAward1Test 			= null;
	
	private KText  Button_PutAward2Test 			= null;
	
	private KText  Button_LightTest 				= null;
	
	private KButtonGroupUseButtonSelect Object_ButtonGroup 	= null;
	
	private KText	BaseReportText 					= null;
	
	private KText	TicketReportText 				= null;
	
	private KText	AwardReportText 				= null;
	
	/**
	 * Keeps the current on or off state sent to the lights, and flips on every light-test press.
	 */
	private boolean LightTest 						= false ;
	
	@Override
	public void Initialization()

	{

		KFillRect NewKbkg = new KFillRect(0, 0, IGameEviroment.SCREEN_WIDTH(), IGameEviroment.SCREEN_HEIGHT(), 0xFF000000);
		
		RegisterElementAndShow( NewKbkg );
		
		TextFont = new KFont( 0, 0, Font.SIZE_MEDIUM);

		RegisterElement( TextFont );
		
		// Elements stack 20 pixels apart. The buttons land at y=20, 40, 60, 80 and 100, and the
		// reports continue at 120, 140 and 160 because ButtonYpos keeps counting.
		final int ButtonXpos = 20;
		
		int ButtonYpos 		 = 20;
		
		final int ButtonYposAdd  = 20;
		
		//test menu
		{
			
			Button_BaseTest = new KText( "基础测试", TextFont, (byte)0, -1, -1 );
			
			Button_BaseTest.Xpos = ButtonXpos;//按钮显示位置
			
			Button_BaseTest.Ypos = ButtonYpos;
			
			RegisterElementAndShow( Button_BaseTest );
			
			ButtonYpos += ButtonYposAdd;
			
			Button_PutTicketTest = new KText( "出票测试", TextFont, (byte)0, -1, -1 );
			
			Button_PutTicketTest.Xpos = ButtonXpos;//按钮显示位置
			
			Button_PutTicketTest.Ypos = ButtonYpos;
			
			RegisterElementAndShow( Button_PutTicketTest );
			
			//位1出奖
			
			ButtonYpos += ButtonYposAdd;
			
			Button_PutAward1Test = new KText( "位1出蛋测试", TextFont, (byte)0, -1, -1 );
			
			Button_PutAward1Test.Xpos = ButtonXpos;//按钮显示位置
			
			Button_PutAward1Test.Ypos = ButtonYpos;
			
			RegisterElementAndShow( Button_PutAward1Test );
			
			//位2出奖
			
			ButtonYpos += ButtonYposAdd;
			
			Button_PutAward2Test = new KText( "位2出蛋测试", TextFont, (byte)0, -1, -1 );
			
			Button_PutAward2Test.Xpos = ButtonXpos;//按钮显示位置
			
			Button_PutAward2Test.Ypos = ButtonYpos;
			
			RegisterElementAndShow( Button_PutAward2Test );
			
			//灯光测试
			
			ButtonYpos += ButtonYposAdd;
			
			Button_LightTest= new KText( "灯控制测试", TextFont, (byte)0, -1, -1 );
			
			Button_LightTest.Xpos = ButtonXpos;//按钮显示位置
			
			Button_LightTest.Ypos = ButtonYpos;
			
			RegisterElementAndShow( Button_LightTest );
			
			ButtonYpos += ButtonYposAdd;
			
			// The group is given this scene so that a chosen button comes back to
			// OnButtonGroupCallFuntion.
			Object_ButtonGroup = new KButtonGroupUseButtonSelect(this);
			
			Object_ButtonGroup.SetButtonSelect( "/UI_PitchOn.png","",true,false,false);
			
			Object_ButtonGroup.SetButtonSelectAnimationValue(500,0,4);
			
			RegisterElement( Object_ButtonGroup );
			
			Object_ButtonGroup.SetSelectMode((byte)2, (byte)0);
			
			// The message id passed here is the FunctionID that the switch later receives for this
			// button.
			Object_ButtonGroup.AddButton( Button_BaseTest, ButtonMessageId_BaseTest, "" );
			
			Object_ButtonGroup.AddButton( Button_PutTicketTest, ButtonMessageId_PutTicketTest, "" );
			
			Object_ButtonGroup.AddButton( Button_PutAward1Test, ButtonMessageId_PutAward1Test, "" );
			
			Object_ButtonGroup.AddButton( Button_PutAward2Test, ButtonMessageId_PutAward2Test, "" );
			
			Object_ButtonGroup.AddButton( Button_LightTest, ButtonMessageId_LightTest, "" );
			
			// 设置默认选择位置
			
			Object_ButtonGroup.SetDefineSelect(Button_BaseTest);
			
			//定位到默认选择位置
			
			Object_ButtonGroup.SetSelectDefine();
			
			//显示选择标记
			
			Object_ButtonGroup.ShowButtonSelect();
			
			//播放选择按钮声音
			
			Object_ButtonGroup.PlaySelectSound();
			
		}
		
		//test report
		
		{
			
			BaseReportText = new KText( "", TextFont, (byte)0, -1, -1 );
			
			BaseReportText.Xpos = ButtonXpos;
			
			BaseReportText.Ypos = ButtonYpos;
			
			RegisterElementAndShow( BaseReportText );
			
			ButtonYpos += ButtonYposAdd;
			
			//ticket
			
			TicketReportText = new KText( "", TextFont, (byte)0, -1, -1 );
			
			TicketReportText.Xpos = ButtonXpos;
			
			TicketReportText.Ypos = ButtonYpos;
			
			RegisterElementAndShow( TicketReportText );
			
			ButtonYpos += ButtonYposAdd;
			
			//award
			
			AwardReportText = new KText( "", TextFont, (byte)0, -1, -1 );
			
			AwardReportText.Xpos = ButtonXpos;
			
			AwardReportText.Ypos = ButtonYpos;
			
			RegisterElementAndShow( AwardReportText );
			
			ButtonYpos += ButtonYposAdd;
			
		}
		
		// Both output features are switched on only after the whole screen is built.
		InputDevice.IsSupportPutTicket  = true;
		
		InputDevice.IsSupportPutAward   = true;
		
	}
	
	/**
	 * All three report lines are rewritten on every frame, whatever button is selected.
	 */
	@Override
	public void Update()

	{
		UpdateBaseReportText();
		UpdateTicketReportText();
		UpdateAwardReportText();
	}
	
	/**
	 * Builds one line such as "coin:0 up:false down:false left:false right:false ok:false 0:false
	 * 1:false 2:false 3:false 4:false " followed by the device status string.
	 */
	private void UpdateBaseReportText()
	
	{
		
		StringBuffer BaseText = new StringBuffer();
		
		BaseText.append("coin:");
		BaseText.append( Integer.toString( InputDevice.getInsertCoin() ) );
		BaseText.append(" ");
		
		BaseText.append("up:");
		BaseText.append( Boolean.toString( InputDevice.ClickUp() ) );
		BaseText.append(" ");
		
		BaseText.append("down:");
		BaseText.append( Boolean.toString( InputDevice.ClickDown() ) );
		BaseText.append(" ");
		
		BaseText.append("left:");
		BaseText.append( Boolean.toString( InputDevice.ClickLeft() ) );
		BaseText.append(" ");
		
		BaseText.append("right:");
		BaseText.append( Boolean.toString( InputDevice.ClickRight() ) );
		BaseText.append(" ");
		
		BaseText.append("ok:");
		BaseText.append( Boolean.toString( InputDevice.ClickOk() ) );
		BaseText.append(" ");
		
		BaseText.append("0:");
		BaseText.append( Boolean.toString( InputDevice.ClickNum0() ) );
		BaseText.append(" ");
		
		BaseText.append("1:");
		BaseText.append( Boolean.toString( InputDevice.ClickNum1() ) );
		BaseText.append(" ");
		
		BaseText.append("2:");
		BaseText.append( Boolean.toString( InputDevice.ClickNum2() ) );
		BaseText.append(" ");
		
		BaseText.append("3:");
		BaseText.append( Boolean.toString( InputDevice.ClickNum3() ) );
		BaseText.append(" ");
		
		BaseText.append("4:");
		BaseText.append( Boolean.toString( InputDevice.ClickNum4() ) );
		BaseText.append(" ");
		
		BaseText.append( InputDevice.getDeviceStatusString() );
		
		ModifyElementBegin( BaseReportText );
		
		BaseReportText.setText(BaseText.toString());
		
		ModifyElementEnd( BaseReportText );
		
	}
	
	private void UpdateTicketReportText()
	
	{
		
		// Shows how many requested tickets are still pending, and adds a warning when InputDevice
		// reports too few tickets.
		String s = "未出票数:"+InputDevice.CurrentQuestPutTicket;
		
		if( InputDevice.IsNotEnoughTicket() )
		
			s = s + "  票机里没票了!";
		
		ModifyElementBegin( TicketReportText );
		
		TicketReportText.setText( s );
		
		ModifyElementEnd( TicketReportText );
		
	}
	
	private void UpdateAwardReportText()
	
	{
		
		// Indices 0 and 1 match award positions 1 and 2, the same mapping the award buttons use.
		String s = "位1蛋:" + InputDevice.PutAward_Count[0] + "  位2蛋:"	+ InputDevice.PutAward_Count[1]	;
		
		ModifyElementBegin( AwardReportText );
		
		AwardReportText.setText( s );
		
		ModifyElementEnd( AwardReportText );
		
	}
	
	@Override
	public void OnButtonGroupCallFuntion( int FunctionID, String Parameter )
	
	{

		switch( FunctionID )
		
		{
		
			case ButtonMessageId_PutTicketTest:
				
				// Each press of the ticket test requests 15 tickets.
				int TicketCount = 15;
				
				InputDevice.QuestPutTicket(TicketCount);//出票
				
				break;
				
			case ButtonMessageId_PutAward1Test:
			{
				final int AWARD_POSITION = 1;
				
				int AwardCount = 1;
				
				// Positions in this code are 1-based, and PutAward takes a 0-based index, so
				// position 1 becomes index 0.
				InputDevice.PutAward( AWARD_POSITION-1,AwardCount );//位1出奖
			}
				
				break;
				
			case ButtonMessageId_PutAward2Test:
			{
				final int AWARD_POSITION = 2;
				
				int AwardCount = 1;
				
				InputDevice.PutAward( AWARD_POSITION-1,AwardCount );//位2出奖
			}
			
			break;
			
			case ButtonMessageId_LightTest:
			{
				// The first press sends true to lights 0 through 4, the next press sends false,
				// and so on.
				LightTest = !LightTest;
				
				int[] LightIndex= new int[5];
				
				LightIndex[0]	= 0;
				LightIndex[1]	= 1;
				LightIndex[2]	= 2;
				LightIndex[3]	= 3;
				LightIndex[4]	= 4;
				
				InputDevice.LightCtronl( LightIndex,LightTest,false );
			}
			
			break;
			
			// The base test has no action because its report line already updates every frame.
			case ButtonMessageId_BaseTest:
				break;
			default:
				break;

		}

	}

}
