/*
 * Builds a KImageNumber that draws digits from an existing KImageAnimation already in the scene.
 * It looks that animation up by imgid, passes it in with the numeric settings, then applies
 * position, trans flag, anchor and layer, and registers the result under its id.
 */
package af.d2.factory.fe;

import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KImageAnimation;
import af.d2.KImageNumber;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKImageNumber extends KFactoryElement{

	public KGameObject AllocKGameObject() {
		return new KImageNumber();
	}

	public boolean ReadXmlKGameObject(KScene scene, KGameObject object,KXmlParser xml) {
		
		boolean result=false;
		
		KImageNumber imageNum=(KImageNumber)object;
		
		// The element named by imgid must already be registered in the scene when this node is
		// read. If the lookup returns null, the method returns false before anything is
		// configured. A found element that is not a KImageAnimation throws ClassCastException.
		KImageAnimation img=(KImageAnimation)scene.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(xml,"imgid"));
		
		if(img==null){
			return result;
		}

		// The num, minlen, maxlen and gap integers are passed through unchanged, together with the
		// found animation.
		imageNum.SetKImageNumber(KXmlAnalyse.GetXmlNodeAttributeInt(xml,"num"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xml,"minlen"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xml,"maxlen"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xml,"gap"),
				img);
		
		imageNum.setPos(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "x"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xml, "y"));
		imageNum.TransFlag=KGameEviroment.TransFlagStringToValue(
				KXmlAnalyse.GetXmlNodeAttributeValue(xml,"trans"));
		imageNum.Anchor=KGameEviroment.AnchorStringToValue(
				KXmlAnalyse.GetXmlNodeAttributeValue(xml,"anchor"));
		imageNum.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "layer"));
		
		// An nshow of 0 registers and shows the element; any other value only registers it. Both
		// branches lead to a true result.
		if(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "nshow")==0){
			scene.RegisterElementAndShow(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "id"),imageNum);
		}else{
			scene.RegisterElement(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "id"),imageNum);
		}
			
		result=true;
		
		return result;
	}
}
