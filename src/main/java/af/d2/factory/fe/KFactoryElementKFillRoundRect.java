/*
 * Creates a filled rounded rectangle from one scene XML node. AllocKGameObject supplies an empty
 * KFillRoundRect, and ReadXmlKGameObject sets its anchor, bounds, corner arc sizes, color and
 * layer before registering it in the scene under the id attribute.
 */
package af.d2.factory.fe;

import af.d2.KFillRoundRect;
import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

/**
 * 填充圆矩形
 * 
 * <FillRoundRect
 * 
 * x="" y="" width="" height="" <br>
 * 
 * arcwidth="" archeight="" color="" <br>
 * 
 * id="" nshow="" <br>
 * 
 * />
 * 
 */
public class KFactoryElementKFillRoundRect extends KFactoryElement {

	@Override
	public KGameObject AllocKGameObject() {
		return new KFillRoundRect();
	}

	@Override
	public boolean ReadXmlKGameObject(KScene scene, KGameObject element,
			KXmlParser xpp) {
		KFillRoundRect dobj = (KFillRoundRect) element;

		dobj.Anchor = KGameEviroment.AnchorStringToValue(KXmlAnalyse
				.GetXmlNodeAttributeValue(xpp, "anchor"));
		// The argument order is x, y, width, height, arcwidth, archeight, color, which matches the
		// outlined rounded rectangle factory.
		dobj.SetKFillRoundRect(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "x"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "y"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "width"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "height"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "arcwidth"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "archeight"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "color"));

		dobj.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "layer"));

		// nshow equal to 0 registers and shows the shape; any other value only registers it. No
		// failure path exists, so the method always returns true.
		if (KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "nshow") == 0) {
			scene.RegisterElementAndShow(KXmlAnalyse.GetXmlNodeAttributeInt(
					xpp, "id"), dobj);
		} else {
			scene.RegisterElement(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "id"), dobj);
		}

		return true;
	}
}
