/*
 * Makes a drawable track another drawable's position plus a fixed offset, on both axes or on one
 * of them. Each Update copies the target's coordinates inside a ModifyElementBegin/End pair on the
 * scene.
 */
package af.d2.method;

import af.d2.KDrawObject;
import af.d2.KScene;

public class KMethodFollow extends KMethod {
	public static final byte Type_FollowAll = 0;
	public static final byte Type_FollowX = 1;
	public static final byte Type_FollowY = 2;

	private byte followType = Type_FollowAll;
	private KDrawObject target;
	private int offsetX;
	private int offsetY;

	/**
	 * The target must be non-null, since Update reads its coordinates on every call. An unknown
	 * type leaves the position unchanged.
	 */
	public KMethodFollow(byte type, KDrawObject targetDraw, int offx, int offy) {
		super();
		followType = type;
		this.target = targetDraw;
		offsetX = offx;
		offsetY = offy;
	}

	/**
	 * Example: target at (100,50) with offset (10,-5) under FollowAll puts the caller at (110,45);
	 * FollowX changes only X, to 110.
	 */
	public void Update(KScene workScene, KDrawObject caller) {
		workScene.ModifyElementBegin(caller);
		if (followType == Type_FollowAll) {
			caller.Xpos = target.Xpos + offsetX;
			caller.Ypos = target.Ypos + offsetY;
		}
		else if (followType == Type_FollowX) {
			caller.Xpos = target.Xpos + offsetX;
		}
		else if (followType == Type_FollowY) {
			caller.Ypos = target.Ypos + offsetY;
		}
		workScene.ModifyElementEnd(caller);
	}
}
