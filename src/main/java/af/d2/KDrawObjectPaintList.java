/*
 * Keeps draw objects in a vector sorted by ascending getLayer(), so index 0 holds the lowest
 * layer. Callers add, remove, index and clear it, and the collide methods pick out physics objects
 * hit by a point or region in that same order.
 */
package af.d2;

import java.util.Vector;

final class KDrawObjectPaintList {

	private Vector objectList = null;

	public KDrawObjectPaintList(int initialCapacity) {
		objectList = new Vector(initialCapacity);
	}

	public void AddObject(KDrawObject obj) {
		// An object already present is ignored. Otherwise it goes in after the last entry whose
		// layer is not above obj's, so it lands last among equals: layers [1,2,2,3] plus a 2 give
		// [1,2,2,new,3].
		if (objectList.contains(obj) == false) {

			for (int i = objectList.size() - 1; i >= 0; i--) {
				if (obj.getLayer() >= ((KDrawObject) objectList.elementAt(i)).getLayer()) {
					if (i + 1 >= objectList.size()) {
						objectList.addElement(obj);
					} else {
						objectList.insertElementAt(obj, i + 1);
					}
					return;
				}
			}
			objectList.insertElementAt(obj, 0);
		}
	}

	public void AddObjectForward(KDrawObject obj) {
		if (objectList.contains(obj) == false) {
			// Inserts before the first entry whose layer is not below obj's, so it lands first
			// among equals: [1,2,2,3] plus a 2 gives [1,new,2,2,3].
			for (int i = 0; i < objectList.size(); i++) {
				if (obj.getLayer() <= ((KDrawObject) objectList.elementAt(i)).getLayer()) {
					objectList.insertElementAt(obj, i);
					return;
				}
			}
			objectList.addElement(obj);
		}
	}

	public boolean RedObject(KDrawObject obj) {
		return objectList.removeElement(obj);
	}

	public int size() {
		return objectList.size();
	}

	public KDrawObject elementAt(int i) {
		return (KDrawObject) objectList.elementAt(i);
	}

	public void Clear() {
		objectList.removeAllElements();
	}

	/**
	 * Appends hits to the caller's vector without clearing it, and skips objects whose isPhysics
	 * is false.
	 */
	public void PhysicsPointCollide(int x, int y, Vector list) {
		KDrawObject obj = null;
		for (int i = 0; i < objectList.size(); i++) {
			obj = (KDrawObject) objectList.elementAt(i);
			if (obj.isPhysics) {
				if (obj.PhysicsPointCollide(x, y)) {
					list.addElement(obj);
				}
			}
		}
	}

	public void PhysicsRegionCollide(int x, int y, int width, int height, Vector list) {
		KDrawObject obj = null;
		for (int i = 0; i < objectList.size(); i++) {
			obj = (KDrawObject) objectList.elementAt(i);
			if (obj.isPhysics) {
			    if(obj.PhysicsRegionCollide(x, y, width, height))
				   list.addElement(obj);
			}
		}
	}
}
