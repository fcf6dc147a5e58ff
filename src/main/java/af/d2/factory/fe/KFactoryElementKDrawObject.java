/*
 * Builds a KDrawObject from one XML node and registers it under its id. It sets the transform flag
 * and anchor from their string attributes, then the position, the layer, and the width and height.
 * Nothing is looked up in the scene, so it always returns true.
 */
package af.d2.factory.fe;

import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKDrawObject extends KFactoryElement
{
    public KFactoryElementKDrawObject() 
    {
        super();
    }
    public KGameObject AllocKGameObject()
    {
        return new KDrawObject();
    }

    public boolean ReadXmlKGameObject(KScene Scene, KGameObject Obj, KXmlParser Parser)
    {
        KDrawObject OBJ = (KDrawObject)Obj;  
        // The trans and anchor strings are converted by KGameEviroment helpers before being stored
        // in the public fields.
        OBJ.TransFlag = KGameEviroment.TransFlagStringToValue(KXmlAnalyse.GetXmlNodeAttributeValue(Parser, "trans"));    
        OBJ.Anchor=KGameEviroment.AnchorStringToValue(KXmlAnalyse.GetXmlNodeAttributeValue(Parser, "anchor"));  
        OBJ.setPos(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "x"), KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "y"));
        OBJ.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "layer"));   
        OBJ.setSize(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "width"), KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "height"));
        // An nshow of 0 registers and shows the object; other values only register it.
        if(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "nshow")==0) 
        {
            Scene.RegisterElementAndShow(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "id"), OBJ);
        }
        else
        {
            Scene.RegisterElement(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "id"), OBJ);
        }
        return true;
    }     
}
