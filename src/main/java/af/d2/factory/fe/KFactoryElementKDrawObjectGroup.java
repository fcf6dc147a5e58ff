/*
 * Builds a group of drawable members from the scene XML. AllocKGameObject supplies an empty
 * KDrawObjectGroup. ReadXmlKGameObject sets the group's own position, size and layer, then calls
 * ReadGroupObject to fill it from the Item children of a GroupObject node. Each Item is dispatched
 * on its classid attribute to one of the group's Add methods, and the returned index is used to
 * set that member's size, transparency flag, anchor and position. The group is registered in the
 * scene only after every item has been read.
 */
package af.d2.factory.fe;

import af.d2.KDrawObject;
import af.d2.KFont;
import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.advanced.KDrawObjectGroup;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

/**
 * 对象组
 * 
 * 
 */
public class KFactoryElementKDrawObjectGroup extends KFactoryElement {

	/**
	 * Returns a new, empty group. ReadXmlKGameObject casts its element argument to
	 * KDrawObjectGroup, so it must be given an object of that type.
	 */
	@Override
	public KGameObject AllocKGameObject() {
		return new KDrawObjectGroup();
	}

	/**
	 * Adds items to objectgroup in document order, so member indices follow item order. It stops
	 * with false as soon as a referenced scene element or font is missing, and the items added
	 * before that stay in the group. It returns true when no more items are found, including when
	 * there were none.
	 */
	static public boolean ReadGroupObject(KScene scene,
			KDrawObjectGroup objectgroup, KXmlParser xpp) {
		while (KXmlAnalyse.LocationXmlNode(xpp, "GroupObject", "Item")) {
			// The classid selects the kind of member to build. A value that matches no case falls
			// to default, and that item is skipped without error.
			int classid = KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "classid");
			switch (classid) {
			// Adds an image from the path attribute, passing the download base path and the local
			// flags; only localres equal to 1 counts as true. The returned index addresses this
			// member in the setter calls that follow.
			case 377718602:
				int objidx = objectgroup.AddKImage(
						scene,
						KXmlAnalyse.GetXmlNodeAttributeValue(xpp, "path"),
						KGameEviroment.gameEviroment().DownloadHttpPath(),
						KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "localres") == 1,
						KGameEviroment.IsForceLocal);
				// Transparency, anchor and position are applied after the Add call because each
				// setter needs the index that call returns. Every other case repeats this order.
				objectgroup.SetObjectTransFlag(objidx, KGameEviroment
						.TransFlagStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "trans")));
				objectgroup.SetObjectAnchor(objidx, KGameEviroment
						.AnchorStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "anchor")));
				objectgroup.SetObjectPos(objidx, KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "x"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "y"));
				break;
			// Adds a plain draw object that gets nothing from the item beyond its size,
			// transparency, anchor and position.
			case -387656914:
				objidx = objectgroup.AddKDrawObject();
				objectgroup.SetObjectSize(objidx, KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "width"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "height"));
				objectgroup.SetObjectTransFlag(objidx, KGameEviroment
						.TransFlagStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "trans")));
				objectgroup.SetObjectAnchor(objidx, KGameEviroment
						.AnchorStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "anchor")));
				objectgroup.SetObjectPos(objidx, KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "x"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "y"));
				break;
			// Same as the first image case, but it uses the AddKImage overload that also takes the
			// rows, cols, frames and frame attributes ahead of the path.
			case 1905267404:
				objidx = objectgroup.AddKImage(
						KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "rows"),
						KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "cols"),
						KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "frames"),
						KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "frame"),
						scene, KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "path"),
						KGameEviroment.gameEviroment().DownloadHttpPath(),
						KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "localres") == 1,
						KGameEviroment.IsForceLocal);
				objectgroup.SetObjectTransFlag(objidx, KGameEviroment
						.TransFlagStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "trans")));
				objectgroup.SetObjectAnchor(objidx, KGameEviroment
						.AnchorStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "anchor")));
				objectgroup.SetObjectPos(objidx, KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "x"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "y"));
				break;
			// Adds an element that is already registered in the scene under objid instead of
			// building a new one. If FindElement returns null, the whole read fails and the group
			// is never registered.
			case -56155593:
				KDrawObject dobj = scene.FindElement(KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "objid"));
				if (dobj != null) {
					objectgroup.AddObject(dobj);
				} else {
					return false;
				}
				break;
			// Filled rectangle: the color is fixed when the member is created, and its size and
			// placement are set afterwards on the returned index.
			case 1581669862:
				objidx = objectgroup.AddKFillRect(KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "color"));
				objectgroup.SetObjectSize(objidx, KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "width"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "height"));
				objectgroup.SetObjectTransFlag(objidx, KGameEviroment
						.TransFlagStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "trans")));
				objectgroup.SetObjectAnchor(objidx, KGameEviroment
						.AnchorStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "anchor")));
				objectgroup.SetObjectPos(objidx, KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "x"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "y"));
				break;
			// Filled rounded rectangle built from arcwidth, archeight and color; the setup after
			// creation matches the filled rectangle case.
			case 1701811546:
				objidx = objectgroup.AddKFillRoundRect(KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "arcwidth"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "archeight"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "color"));
				objectgroup.SetObjectSize(objidx, KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "width"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "height"));
				objectgroup.SetObjectTransFlag(objidx, KGameEviroment
						.TransFlagStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "trans")));
				objectgroup.SetObjectAnchor(objidx, KGameEviroment
						.AnchorStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "anchor")));
				objectgroup.SetObjectPos(objidx, KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "x"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "y"));
				break;
			// The font must already be registered in the scene under fontid. If it is missing, the
			// method returns false before any text member is added.
			case 1409042848:
				KFont font = (KFont) scene.FindElement(KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "fontid"));
				if (font == null) {
					return false;
				}
				objidx = objectgroup.AddKText(KXmlAnalyse
						.GetXmlNodeAttributeValue(xpp, "txt"), font,
						KGameEviroment.KTextStyleStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "style")),
						KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "color"),
						KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "backcolor"));
				objectgroup.SetObjectTransFlag(objidx, KGameEviroment
						.TransFlagStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "trans")));
				objectgroup.SetObjectAnchor(objidx, KGameEviroment
						.AnchorStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "anchor")));
				objectgroup.SetObjectPos(objidx, KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "x"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "y"));
				break;
			// Outlined rectangle with only a color at creation; the steps after creation match the
			// filled rectangle case.
			case -770431006:
				objidx = objectgroup.AddKDrawRect(KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "color"));
				objectgroup.SetObjectSize(objidx, KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "width"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "height"));
				objectgroup.SetObjectTransFlag(objidx, KGameEviroment
						.TransFlagStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "trans")));
				objectgroup.SetObjectAnchor(objidx, KGameEviroment
						.AnchorStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "anchor")));
				objectgroup.SetObjectPos(objidx, KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "x"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "y"));
				break;
			// Outlined rounded rectangle: the same arguments as the filled rounded case, passed to
			// AddKDrawRoundRect.
			case 1818451707:
				objidx = objectgroup.AddKDrawRoundRect(KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "arcwidth"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "archeight"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "color"));
				objectgroup.SetObjectSize(objidx, KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "width"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "height"));
				objectgroup.SetObjectTransFlag(objidx, KGameEviroment
						.TransFlagStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "trans")));
				objectgroup.SetObjectAnchor(objidx, KGameEviroment
						.AnchorStringToValue(KXmlAnalyse
								.GetXmlNodeAttributeValue(xpp, "anchor")));
				objectgroup.SetObjectPos(objidx, KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "x"), KXmlAnalyse
						.GetXmlNodeAttributeInt(xpp, "y"));
				break;
			default:
				break;
			}
		}
		return true;
	}

	/**
	 * The x, y, width, height and layer read here belong to the group node itself, apart from each
	 * member's own x and y.
	 */
	@Override
	public boolean ReadXmlKGameObject(KScene scene, KGameObject element,
			KXmlParser xpp) {
		KDrawObjectGroup dobj = (KDrawObjectGroup) element;

		dobj.setPos(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "x"), KXmlAnalyse
				.GetXmlNodeAttributeInt(xpp, "y"));
		dobj.setSize(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "width"),
				KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "height"));
		dobj.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "layer"));

		int id = KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "id");
		// nshow equal to 0 selects showing; any other value, for example nshow="1", only registers
		// the group.
		boolean nshow = (KXmlAnalyse.GetXmlNodeAttributeInt(xpp, "nshow") == 0);

		// Registration waits for ReadGroupObject. On failure the group is left unregistered and
		// false goes back to the caller.
		if (ReadGroupObject(scene, dobj, xpp)) {
			if (nshow) {
				scene.RegisterElementAndShow(id, dobj);
			} else {
				scene.RegisterElement(id, dobj);
			}
			return true;
		}
		return false;
	}

}
