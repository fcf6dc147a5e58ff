/*
 * Builds a KProgressBar from a node and two of its child nodes. It first applies position, size
 * and layer from the element node, then reads look settings from Style and range and value
 * settings from Parameter. Finally, it reads group members through the shared group reader, and
 * registers the bar only if that group read succeeds.
 */
package af.d2.factory.fe;

import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.extend.KProgressBar;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKProgressBar extends KFactoryElement{

	@Override
	public KGameObject AllocKGameObject() {
		return new KProgressBar();
	}
	
	@Override
	public boolean ReadXmlKGameObject(KScene scene, KGameObject object,
			KXmlParser xml) {
		
		boolean result=false;
		KProgressBar progressBar=(KProgressBar)object;
		
		progressBar.setPos(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "x"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xml, "y"));
		progressBar.setSize(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "width"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xml, "height"));
		progressBar.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "layer"));
		
		// The id and nshow values are captured here because the LocationXmlNode calls below move
		// the parser. Any attribute read after them comes from the child node instead.
		int id=KXmlAnalyse.GetXmlNodeAttributeInt(xml, "id");
		boolean isShow=(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "nshow")==0);
		
		// From here on, attributes come from the Style node.
		KXmlAnalyse.LocationXmlNode(xml,"Style");
		// The direction integer is narrowed to a byte, keeping only its low 8 bits. For example,
		// 257 becomes 1.
		progressBar.setProgressBarDirect((byte)KXmlAnalyse.GetXmlNodeAttributeInt(xml, "bardirection"));
		progressBar.setBarText(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "txtindex"),
				KXmlAnalyse.GetXmlNodeAttributeValue(xml, "fronttxt"),
				KXmlAnalyse.GetXmlNodeAttributeValue(xml, "backtxt"));
		progressBar.setBarRect(
				KXmlAnalyse.GetXmlNodeAttributeInt(xml, "rectlowindex"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xml, "rectupindex"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xml, "isani")==1,
				KXmlAnalyse.GetXmlNodeAttributeInt(xml, "anidamp"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xml, "dampdvalue"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xml, "originalsize"));
		
		// The min, max, step and position attributes come from the Parameter node. The range and
		// the current value are both set with a false flag.
		KXmlAnalyse.LocationXmlNode(xml,"Parameter");
		progressBar.setBarRank(
				KXmlAnalyse.GetXmlNodeAttributeInt(xml, "min"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xml, "max"),
				false);
		progressBar.setBarStep(
				KXmlAnalyse.GetXmlNodeAttributeInt(xml, "step"));
		progressBar.setBarCurrentVaule(
				KXmlAnalyse.GetXmlNodeAttributeInt(xml, "position"),
				false);
		
		// The group read runs last, once the bar is fully configured. If it fails, the bar is
		// never registered and the method returns false.
		if(KFactoryElementKDrawObjectGroup.ReadGroupObject(scene,progressBar,xml)){
			if (isShow) {
				scene.RegisterElementAndShow(id, progressBar);
			} else {
				scene.RegisterElement(id, progressBar);
			}
			result=true;
		}
			
		return result;
	}
}
