/*
 * Creates an outlined rectangle from one scene XML node. AllocKGameObject supplies an empty
 * KDrawRect, which ReadXmlKGameObject fills from the node's attributes and then registers in the
 * scene under its id.
 */
package af.d2.factory.fe;

import af.d2.KDrawRect;
import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

/**
 * 空矩形
 * 
 * 
 */
public class KFactoryElementKDrawRect extends KFactoryElement {

	@Override
	public KGameObject AllocKGameObject() {
		return new KDrawRect();
	}

	@Override
	public boolean ReadXmlKGameObject(KScene scene, KGameObject element,
			KXmlParser xpp) {
		KDrawRect dobj = (KDrawRect) element;

		// The anchor is stored before SetKDrawRect, which receives x, y, width, height and color
		// in that order.
		dobj.Anchor = KGameEviroment.AnchorStringToValue(KXmlAnalyse
				.GetXmlNodeAttributeValue(xpp, "anchor"));
		dobj.SetKDrawRect(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "x"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "y"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "width"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "height"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "color"));

		dobj.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "layer"));

		// nshow of 0 registers and shows the rectangle; any other value only registers it. In both
		// cases the method returns true.
		if (KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "nshow") == 0) {
			scene.RegisterElementAndShow(KXmlAnalyse.GetXmlNodeAttributeInt(
					xpp, "id"), dobj);
		} else {
			scene.RegisterElement(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "id"), dobj);
		}
		return true;
	}
}
