/*
 * Configures a KButtonGroup from one XML node. It binds the group to the scene and applies the
 * selection modes, the optional select and confirm sounds and the rank. It then registers the
 * group under its id and adds one button for each Item located under Button. AllocKGameObject
 * supplies the empty group that ReadXmlKGameObject fills. Button ids are used as they stand, or,
 * when supportmultiLinebuttonid names a KTextMultiLine in the scene, are mapped through that
 * element's getLineItem.
 */
package af.d2.factory.fe;

import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.Sound.KSoundClip;
import af.d2.advanced.KButtonGroup;
import af.d2.advanced.KTextMultiLine;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKButtonGroup extends KFactoryElement
{
    public KFactoryElementKButtonGroup() 
    {
        super();
    }
    public KGameObject AllocKGameObject()
    {
        return new KButtonGroup(null);
    }

    public boolean ReadXmlKGameObject(KScene Scene, KGameObject Obj, KXmlParser Parser)
    {
        KButtonGroup ButtonGroup = (KButtonGroup)Obj;
        ButtonGroup.SetScene(Scene);
        ButtonGroup.SetSelectMode(KXmlAnalyse.GetXmlNodeAttributeValue(Parser, "selmod"),KXmlAnalyse.GetXmlNodeAttributeValue(Parser, "selmod2"));

        int SoundID;
        // A sound id of 0 leaves that sound unset. Any other id is looked up with
        // Scene.FindElement and cast to KSoundClip.
        SoundID=KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "selsoundid");
        if(SoundID!=0) ButtonGroup.SetSelectSound((KSoundClip)Scene.FindElement(SoundID));  
        SoundID=KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "oksoundid");
        if(SoundID!=0) ButtonGroup.SetSelectOkSound((KSoundClip)Scene.FindElement(SoundID));
        ButtonGroup.SetButtonGroupRank(KXmlAnalyse.GetXmlNodeAttributeValue(Parser, "grouprank"));
        // Registration happens before any button is read, so the group is already in the scene
        // even if the multi-line branch later returns false.
        Scene.RegisterElement(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "id"), ButtonGroup);

        int DefSelectID=KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "defselid");
        int SupportMultiLineButtonID=KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "supportmultiLinebuttonid");

        // Zero takes the plain branch, where each Item's id is passed directly; for example, an
        // Item with id 5 adds button 5.
        if(SupportMultiLineButtonID==0)
        {
            while(KXmlAnalyse.LocationXmlNode(Parser, "Button", "Item"))   
            {
                ButtonGroup.AddButton(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "id"),//id
                        KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "funid"),  //fun
                        KXmlAnalyse.GetXmlNodeAttributeValue(Parser, "parameter"));  //para
            }          
            ButtonGroup.SetDefineSelect(DefSelectID);
            // Called only after the loop, once every Item has been added, and after the default id
            // has been recorded.
            ButtonGroup.SetSelectDefine();
        }
        else
        {   
            KTextMultiLine TextMultiLine=(KTextMultiLine)Scene.FindElement(SupportMultiLineButtonID);
            // Returns false when FindElement yields null for that id, before any button is added.
            if(TextMultiLine==null)return false;

            while(KXmlAnalyse.LocationXmlNode(Parser, "Button", "Item"))   
            {
                ButtonGroup.AddButton(TextMultiLine.getLineItem(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "id")),//id
                        KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "funid"),  //fun
                        KXmlAnalyse.GetXmlNodeAttributeValue(Parser, "parameter"));  //para
            }          
            ButtonGroup.SetDefineSelect(TextMultiLine.getLineItem(DefSelectID));
            ButtonGroup.SetSelectDefine();
        }
        return true;
    } 
}
