/*
 * Builds a KImageAnimation from the current XML node using the same
 * load-then-configure-then-register sequence as the KImage factory. In addition, it applies the
 * frame grid and the starting frame before position and layer. A failed load of a non-empty path
 * leaves the object unregistered and returns false.
 */
package af.d2.factory.fe;

import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KImageAnimation;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

/**
 * 类功能描述：从Xml中读取KImageAnimation对象
 * 
 */
public class KFactoryElementKImageAnimation extends KFactoryElement{
	public KGameObject AllocKGameObject() {
		return new KImageAnimation();
	}
		
	public boolean ReadXmlKGameObject(KScene scene, KGameObject object,KXmlParser xml) {
		
		boolean result=false;
		
		KImageAnimation images=(KImageAnimation)object;
		
		// The path attribute is read once for the empty check and again for LoadImage. An empty
		// string skips loading entirely, while a non-empty path that fails to load ends the method
		// with false.
		if(KXmlAnalyse.GetXmlNodeAttributeValue(xml, "path").equals("")
            ||images.LoadImage(scene,KXmlAnalyse.GetXmlNodeAttributeValue(xml, "path"),
                    KGameEviroment.gameEviroment().DownloadHttpPath(),
                    KXmlAnalyse.GetXmlNodeAttributeInt(xml, "localres")==1,
                    KGameEviroment.IsForceLocal,
                    KXmlAnalyse.GetXmlNodeAttributeInt(xml, "atm")==1)){
			images.IsMustRepaint =KXmlAnalyse.GetXmlNodeAttributeInt(xml, "mustrepaint")==1;

			// The rows, cols and frames attributes go to setRowCol, and then the frame attribute
			// is passed to setFrame. Both are plain integers taken from the same node.
			images.setRowCol(
					KXmlAnalyse.GetXmlNodeAttributeInt(xml, "rows"),
					KXmlAnalyse.GetXmlNodeAttributeInt(xml, "cols"),
					KXmlAnalyse.GetXmlNodeAttributeInt(xml, "frames"));
			images.setFrame(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "frame"));
			
			images.setPos(
					KXmlAnalyse.GetXmlNodeAttributeInt(xml, "x"),
					KXmlAnalyse.GetXmlNodeAttributeInt(xml, "y"));
			images.TransFlag=KGameEviroment.TransFlagStringToValue(
					KXmlAnalyse.GetXmlNodeAttributeValue(xml,"trans"));
			images.Anchor=KGameEviroment.AnchorStringToValue(
					KXmlAnalyse.GetXmlNodeAttributeValue(xml,"anchor"));
			images.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "layer"));
			
			// Same registration choice as for plain images: the atm attribute not being 1, or an
			// already loaded image, picks the short form. Otherwise the path is handed to the
			// scene with false.
			if(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "atm")!=1
			        ||images.IsLoad()){
				if(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "nshow")==0){
					scene.RegisterElementAndShow(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "id"),images);
				}else{
					scene.RegisterElement(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "id"),images);
				}
			}else{
				if(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "nshow")==0){
					scene.RegisterElementAndShow(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "id"),images,
					        KXmlAnalyse.GetXmlNodeAttributeValue(xml, "path"),false);
				}else{
					scene.RegisterElement(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "id"),images,
					        KXmlAnalyse.GetXmlNodeAttributeValue(xml, "path"),false);
				}
			}
			
			result=true;
		}
		
		return result;
	}

}
