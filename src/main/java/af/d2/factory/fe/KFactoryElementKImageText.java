/*
 * Builds a KImageText whose glyphs come from a KImageAnimation already in the scene, found by
 * imgid. The text and layout settings are applied to it, followed by position, trans flag, anchor
 * and layer. The element is then registered under its id, with nshow choosing whether it is shown.
 */
package af.d2.factory.fe;

import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KImageAnimation;
import af.d2.KImageText;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKImageText extends KFactoryElement{

	public KGameObject AllocKGameObject() {
		return new KImageText();
	}

	public boolean ReadXmlKGameObject(KScene scene, KGameObject object,KXmlParser xml) {
		
		boolean result=false;
		
		KImageText imageText=(KImageText)object;
		
		// A null lookup ends the method with false. An element that exists but is not a
		// KImageAnimation throws ClassCastException.
		KImageAnimation img=(KImageAnimation)scene.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(xml,"imgid"));
		
		if(img==null){
			return result;
		}
		
		// Unlike the number element, txtindex is read as a string rather than an integer. The gap
		// and txtlen values are integers.
		imageText.SetKImageText(
				KXmlAnalyse.GetXmlNodeAttributeValue(xml, "txtindex"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xml,"gap"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xml,"txtlen"),
				img);
		
		imageText.setPos(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "x"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xml, "y"));
		imageText.TransFlag=KGameEviroment.TransFlagStringToValue(
				KXmlAnalyse.GetXmlNodeAttributeValue(xml,"trans"));
		imageText.Anchor=KGameEviroment.AnchorStringToValue(
				KXmlAnalyse.GetXmlNodeAttributeValue(xml,"anchor"));
		imageText.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "layer"));
		
		if(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "nshow")==0){
			scene.RegisterElementAndShow(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "id"),imageText);
		}else{
			scene.RegisterElement(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "id"),imageText);
		}
			
		result=true;
		
		return result;
	}
}
