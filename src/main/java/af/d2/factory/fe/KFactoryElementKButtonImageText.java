/*
 * Reads a KButtonImageText by first passing the node to the environment reader with its own fixed
 * key. If that succeeds, it applies each Text Item node, in order, to the same button's label:
 * text, font, style, background colour, selected and unselected colours and position. It returns
 * false when the environment read fails.
 */
package af.d2.factory.fe;

import af.d2.Font;
import af.d2.KFont;
import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.advanced.KButtonImageText;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKButtonImageText extends KFactoryElement
{
    public KFactoryElementKButtonImageText() 
    {
        super();
    }

    public KGameObject AllocKGameObject()
    {
        return new KButtonImageText();
    }

    public boolean ReadXmlKGameObject(KScene Scene,KGameObject Obj, KXmlParser Parser)
    {
        if(KGameEviroment.gameEviroment().ReadXmlKGameObject(377718602, Scene, Obj, Parser))
        {
            KButtonImageText Button=(KButtonImageText)Obj;
            while(KXmlAnalyse.LocationXmlNode(Parser, "Text", "Item"))   
            {
                KFont font=(KFont)Scene.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "fontid"));
                // A fontid that FindElement cannot resolve falls back to the scene's small font
                // from getFont(1, 0, Font.SIZE_SMALL), rather than failing the read.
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
                // Called last for each Item, after the select colours, so the button is left in
                // its unselected state.
                Button.OnButtonUnSelect();
            }
            return true; 
        }  
        return false;
    }

}
