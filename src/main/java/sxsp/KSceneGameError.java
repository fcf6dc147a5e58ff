/*
 * Replaces the library's game error dialog with a box that shows a resource-string message and an
 * OK image, and calls OnOk when OK is pressed.
 */
package sxsp;

import af.d2.Font;
import af.d2.KDrawObject;
import af.d2.KFillRect;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KText;
import af.d2.inputdevice.InputDevice;

public class KSceneGameError extends af.d2.KSceneGameError
{
    
    public KSceneGameError(int xpos,int ypos,int width,int height)
    {
        super(xpos,ypos,width,height);
    }
      
    
    @Override
    public void Initialization()
    {
    	KDrawObject object;
        
        // Sizes are fixed at 370 by 270 and do not use the width and height passed to the
        // constructor; only Xpos and Ypos place the box.
        object = new KFillRect(Xpos, Ypos, (int) ((370)), (int) ((270)), 0xff34e5ec);
        RegisterElementAndShow(-831553974, object);

        object = new KFillRect(Xpos + (int) ((10)), Ypos + (int) ((10)), (int) ((350)), (int) ((250)), 0xff195271);        
        RegisterElementAndShow(	354101319, object);
                        
        object = new KText(KGameEviroment.FindResourceString(-579747588), getFont(1, 1,Font.SIZE_LARGE), (byte) 1, 0xffffffff, 0xff000000);
        object.setPos(Xpos + (int) ((80)), Ypos + (int) ((40)));
        RegisterElementAndShow(-1012222621, object);
        
        object = new KImage("/sxspres/Y_btn_ok.png");
        
        object.setPos(Xpos + (int) ((140)), Ypos + (int) ((150)));
        RegisterElementAndShow(	91760360, object);
        
        ErrorHandleType = 1;
    }
    
    
    @Override
    public void Update()
    {
        // Only OK input is handled, and the click is cut off after OnOk runs.
        if ( InputDevice.ClickOk() )
        {
            OnOk();
            InputDevice.CutOffClick();
        }
    }
}
