/*
 * A scene that shows an error panel, a dark rounded rectangle with a message. It pauses the game
 * while shown and unpauses it on dispose. OnOk either just closes the panel or asks the app to
 * shut the game down, depending on ErrorHandleType.
 */
package af.d2;

public class KSceneGameError extends KScene
{
	public static final byte HandleType_Normal = 0;
	public static final byte HandleType_Severity = 1;	
	public byte ErrorHandleType = HandleType_Normal;
	
	public KSceneGameError() { super(); }
	public KSceneGameError(int xpos,int ypos,int width,int height) { super(xpos,ypos,width,height); }
	public byte getSceneLevel() { return 1; }
	public void Initialization()
	{
		KDrawObject obj = new KFillRoundRect(Xpos,Ypos,Width,Height,20,20,0xFF404040);
		RegisterElementAndShow(-831553974,obj);
		obj = new KText("游戏出错，请退出重新进入!",getFont(1,1,Font.SIZE_LARGE),(byte)1,0xFFFFFFFF,0xFF000000);
		obj.setPos(Xpos+20,Ypos+30);
		RegisterElementAndShow(-1012222621,obj);
		// After Initialization the default handling is Severity, so OnOk shuts down unless
		// SetErrorString sets another type.
		ErrorHandleType = HandleType_Severity;
		KGameEviroment.theApp().setPauseGame(true);
	}
	/**
	 * 处理错误的游戏场景
	 * @param s 错误的描述
	 * @param errorHandleType 错误处理的类型，是否要完全退出游戏。
	 * HandleType_Severity==1 将退出游戏
	 */
	public void SetErrorString(String s,byte errorHandleType)
	{
		// A null or empty message leaves both the text and the handling type unchanged. The type
		// changes only when the text element is found.
		if(s != null && !s.equals(""))
		{
			KText t = (KText)FindElement(-1012222621);
			if(t != null)
			{
				ErrorHandleType = errorHandleType;
				ModifyElementBegin(t);
				t.setText(s);
				ModifyElementEnd(t);
			}
		}
	}
	public void OnOk()
	{
		if(ErrorHandleType == HandleType_Normal)Destroy();
		else if(ErrorHandleType == HandleType_Severity)
		{
			KGameEviroment.theApp().ShuttingDownGame();
		}
	}
	public void dispose()
	{
		KGameEviroment.theApp().setPauseGame(false);
		super.dispose();
	}
}
