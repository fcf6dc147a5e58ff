/*
 * Creates a filled rectangle from one scene XML node. AllocKGameObject supplies an empty
 * KFillRect, and ReadXmlKGameObject copies the anchor, bounds, color and layer into it, then
 * registers it under its id.
 */
package af.d2.factory.fe;

import af.d2.KFillRect;
import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

/**
 * 填充矩形
 * 
 * <FillRect
 * 
 * id="" nshow="" <br>
 * 
 * x="" y="" width="" <br>
 * height="" color="" <br>
 * 
 * />
 * 
 */
public class KFactoryElementKFillRect extends KFactoryElement {

	@Override
	public KGameObject AllocKGameObject() {
		return new KFillRect();
	}

	@Override
	public boolean ReadXmlKGameObject(KScene scene, KGameObject element,
			KXmlParser xpp) {
		KFillRect dobj = (KFillRect) element;

		// The anchor string is converted by KGameEviroment before the bounds and color are set
		// through SetKFillRect.
		dobj.Anchor = KGameEviroment.AnchorStringToValue(KXmlAnalyse
				.GetXmlNodeAttributeValue(xpp, "anchor"));
		dobj.SetKFillRect(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "x"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "y"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "width"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "height"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "color"));

		dobj.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "layer"));

		// nshow of 0 registers and shows the rectangle; anything else only registers it. The
		// method returns true in both cases.
		if (KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "nshow") == 0) {
			scene.RegisterElementAndShow(KXmlAnalyse.GetXmlNodeAttributeInt(
					xpp, "id"), dobj);
		} else {
			scene.RegisterElement(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "id"), dobj);
		}

		return true;
	}
}
