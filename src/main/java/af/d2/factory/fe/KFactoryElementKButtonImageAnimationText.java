/*
 * Reads a KButtonImageAnimationText in two steps. First the environment reader, called with a
 * fixed key, handles the XML node. Only when that succeeds are the Text Item nodes read to set the
 * label. Each Item supplies the text, font, style, background colour, selected and unselected
 * colours and position. If the first read fails, it returns false without touching the text.
 */
package af.d2.factory.fe;

import af.d2.Font;
import af.d2.KFont;
import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.advanced.KButtonImageAnimationText;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKButtonImageAnimationText extends KFactoryElement
{
   public KFactoryElementKButtonImageAnimationText() 
    {
        super();
    }

    public KGameObject AllocKGameObject()
    {
        return new KButtonImageAnimationText();
    }

    public boolean ReadXmlKGameObject(KScene Scene,KGameObject Obj, KXmlParser Parser)
    {
        if(KGameEviroment.gameEviroment().ReadXmlKGameObject(1905267404, Scene, Obj, Parser))
        {
            KButtonImageAnimationText Button=(KButtonImageAnimationText)Obj;
            
            while(KXmlAnalyse.LocationXmlNode(Parser, "Text", "Item"))   
            {
                KFont font=(KFont)Scene.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "fontid"));
                // When no element is found for fontid, the scene font from getFont(1, 0,
                // Font.SIZE_SMALL) is used instead, so SetKText always receives a font.
                if(font==null)
                {
                    font = Scene.getFont(1, 0, Font.SIZE_SMALL);
                }
                Button.SetKText(KXmlAnalyse.GetXmlNodeAttributeValue(Parser, "txt"),font,
                    KGameEviroment.KTextStyleStringToValue(KXmlAnalyse.GetXmlNodeAttributeValue(Parser, "style")),0,                   
                    KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "backcolor")
                    );           
                 Button.setSelectColor(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "selcolor"),
                         KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "unselcolor"));
                 Button.setTextPos(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "x"),
                         KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "y"));
                // Runs after the colours are set, putting the button into its unselected state for
                // each Item.
                Button.OnButtonUnSelect();
            }
            return true; 
        }  
        return false;
    }

}
