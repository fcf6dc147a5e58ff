/*
 * Creates a filled arc from one scene XML node. AllocKGameObject supplies an empty KFillArc, and
 * ReadXmlKGameObject sets its anchor, bounding box, angles, color and layer, then registers it in
 * the scene under the id attribute.
 */
package af.d2.factory.fe;

import af.d2.KFillArc;
import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

/**
 * 填充扇形
 * 
 * <FillArc
 * 
 * id="" nshow="" <br>
 * 
 * x="" y="" width="" <br>
 * 
 * height="" color="" <br>
 * 
 * startangle="" sweepangle=""<br>
 * 
 * />
 * 
 */
public class KFactoryElementKFillArc extends KFactoryElement {

	@Override
	public KGameObject AllocKGameObject() {
		return new KFillArc();
	}

	@Override
	public boolean ReadXmlKGameObject(KScene scene, KGameObject element,
			KXmlParser xpp) {
		KFillArc dobj = (KFillArc) element;

		dobj.Anchor = KGameEviroment.AnchorStringToValue(KXmlAnalyse
				.GetXmlNodeAttributeValue(xpp, "anchor"));
		// The bounding box comes first, then startangle and sweepangle, with the color last. Both
		// angles are read as plain integers and passed through without range checks.
		dobj.SetKFillArc(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "x"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "y"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "width"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "height"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "startangle"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "sweepangle"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "color"));

		dobj.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "layer"));

		// nshow of 0 registers and shows the arc; any other value registers it hidden. The method
		// always reports success.
		if (KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "nshow") == 0) {
			scene.RegisterElementAndShow(KXmlAnalyse.GetXmlNodeAttributeInt(
					xpp, "id"), dobj);
		} else {
			scene.RegisterElement(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "id"), dobj);
		}

		return true;
	}
}
