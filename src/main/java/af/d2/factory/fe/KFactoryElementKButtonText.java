/*
 * Builds a KButtonText entirely from its own XML node, with no environment reader involved. It
 * reads the font, transform flag, anchor, text and style, background colour, selected and
 * unselected colours, position and layer. The button is then registered under its id and shown at
 * once unless nshow is non-zero.
 */
package af.d2.factory.fe;

import af.d2.KFont;
import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.advanced.KButtonText;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKButtonText extends KFactoryElement
{
    public KFactoryElementKButtonText() 
    {
        super();
    }
    public KGameObject AllocKGameObject()
    {
        return new KButtonText();
    }

    public boolean ReadXmlKGameObject(KScene Scene,KGameObject Obj, KXmlParser Parser)
    {
        KButtonText Button=(KButtonText)Obj;
        KFont font = (KFont)Scene.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "fontid"));
        // The fontid must resolve to an element in the scene. Otherwise false is returned before
        // any attribute is applied or the button is registered, with no default font as in the
        // image-text factories.
        if (font == null) return false;
        
        Button.TransFlag = KGameEviroment.TransFlagStringToValue(KXmlAnalyse.GetXmlNodeAttributeValue(Parser, "trans"));    
        Button.Anchor=KGameEviroment.AnchorStringToValue(KXmlAnalyse.GetXmlNodeAttributeValue(Parser, "anchor"));     
        Button.SetKText(KXmlAnalyse.GetXmlNodeAttributeValue(Parser, "txt"),font,
                KGameEviroment.KTextStyleStringToValue(KXmlAnalyse.GetXmlNodeAttributeValue(Parser, "style")),0,                    
                KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "backcolor")
                );   
        Button.setSelectColor(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "selcolor"),
                 KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "unselcolor")); 
        Button.OnButtonUnSelect();

        Button.setPos(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "x"), KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "y"));     
        Button.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "layer"));
        // An nshow of 0 uses RegisterElementAndShow; any other value registers without showing.
        if(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "nshow")==0) 
        {
            Scene.RegisterElementAndShow(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "id"), Button);
        }
        else
        {
            Scene.RegisterElement(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "id"), Button);
        }
        return true;
    }
}
