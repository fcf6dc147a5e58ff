/*
 * Creates a font from one scene XML node. The font, style and size strings are each mapped to
 * values by KGameEviroment, and the font is registered under its id so that other elements can
 * look it up.
 */
package af.d2.factory.fe;

import af.d2.KFont;
import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

/**
 * 字体
 * 
 * <Font
 * 
 * font="" style="" size="" <br>
 * 
 * id="" <br>
 * 
 * />
 * 
 */
public class KFactoryElementKFont extends KFactoryElement {

	@Override
	public KGameObject AllocKGameObject() {
		return new KFont();
	}

	@Override
	public boolean ReadXmlKGameObject(KScene scene, KGameObject element,
			KXmlParser xpp) {
		KFont kfont = (KFont) element;
		// All three attributes are read as strings and converted by separate KGameEviroment
		// mappers before SetKFont is called.
		kfont.SetKFont(KGameEviroment.FontFaceStringToValue(KXmlAnalyse
				.GetXmlNodeAttributeValue(xpp, "font")), KGameEviroment
				.FontStyleStringToValue(KXmlAnalyse.GetXmlNodeAttributeValue(
						xpp, "style")), KGameEviroment
				.FontSizeStringToValue(KXmlAnalyse.GetXmlNodeAttributeValue(
						xpp, "size")));
		// A font is only registered and never shown. The group factory's text items find it
		// through FindElement by this id.
		scene.RegisterElement(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "id"), kfont);
		return true;
	}
}
