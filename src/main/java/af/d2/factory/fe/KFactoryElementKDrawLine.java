/*
 * Builds a KDrawLine from one XML node. The two endpoints (x1, y1) and (x2, y2) and a colour go to
 * SetKDrawLine, the layer is set, and then the line is registered under its id. It always returns
 * true.
 */
package af.d2.factory.fe;

import af.d2.KDrawLine;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKDrawLine extends KFactoryElement
{
    public KFactoryElementKDrawLine() 
    {
        super();
    }
    public KGameObject AllocKGameObject()
    {
        return new KDrawLine();
    } 

    public boolean ReadXmlKGameObject(KScene Scene, KGameObject Obj, KXmlParser Parser)
    {
        KDrawLine DrawLine=(KDrawLine)Obj;     
        DrawLine.SetKDrawLine(
                KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "x1"), 
                KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "y1"),
                KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "x2"),
                KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "y2"),
                KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "color")
                );
        DrawLine.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "layer"));
        // With an nshow of 0 the line is registered and shown. With any other value, such as 1, it
        // is registered without RegisterElementAndShow.
        if(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "nshow")==0) 
        {
            Scene.RegisterElementAndShow(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "id"), DrawLine);
        }
        else
        {
            Scene.RegisterElement(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "id"), DrawLine);
        }
        return true;
    }      
}
