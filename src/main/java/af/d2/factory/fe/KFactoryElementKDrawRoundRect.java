/*
 * Creates an outlined rounded rectangle from one scene XML node. AllocKGameObject supplies an
 * empty KDrawRoundRect, and ReadXmlKGameObject sets its anchor, bounds, corner arcs, color and
 * layer, then registers it under its id.
 */
package af.d2.factory.fe;

import af.d2.KDrawRoundRect;
import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

/**
 * 空圆矩型
 * 
 *
 */
public class KFactoryElementKDrawRoundRect extends KFactoryElement {

	@Override
	public KGameObject AllocKGameObject() {
		return new KDrawRoundRect();
	}

	@Override
	public boolean ReadXmlKGameObject(KScene scene, KGameObject element, KXmlParser xpp) {
		KDrawRoundRect dobj = (KDrawRoundRect)element;
		
		dobj.Anchor = KGameEviroment.AnchorStringToValue(KXmlAnalyse.GetXmlNodeAttributeValue(xpp, "anchor"));
		// The argument order is x, y, width, height, arcwidth, archeight, color; the corner arc
		// sizes come between the bounds and the color.
		dobj.SetKDrawRoundRect(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "x"),KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "y"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "width"),KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "height"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "arcwidth"), KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "archeight"),KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "color"));
		
		dobj.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "layer"));
		
		// Only nshow equal to 0 shows the shape on registration; the method returns true whichever
		// branch runs.
		if(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "nshow") == 0){
			scene.RegisterElementAndShow(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "id"), dobj);
		}else{	
			scene.RegisterElement(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "id"),dobj);
		}		
		return true;
	}
}
