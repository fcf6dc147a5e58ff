/*
 * Static drawing helpers over an Android Canvas held per instance in gBase, covering filled and
 * outlined shapes, lines, colour interpolation, and bitmap drawing from a sub-region with optional
 * flip or rotation. Nearly every draw first replaces the canvas clip with the shape's own box, may
 * intersect it with a four-value limit rectangle, then configures one shared static Paint and
 * draws, leaving the clip in place afterwards. Anchor-based image calls turn an anchor point and
 * size into a top-left corner, add the global draw offsets, and either draw directly or build a
 * transform in a shared Matrix. A second path stores a placement rectangle in public static
 * fields, set by SetClipRegion, DirectSetClipRegion, AccountClipRegion or AccountUnitRegion, which
 * DrawImageToClip and DrawImageRegionToClip then read, so a setter must run first. Because the
 * paint, rectangles, matrix and vertex buffer are static, colour, alpha, style and flags carry
 * from one call into the next across all instances.
 */
package af.platform;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

public class AFGraphics {

	/**
	 * Anchor that centres the drawn area both horizontally and vertically on
	 * the anchor point.
	 */
	public static final int ANCHOR_CENTRE = 3;

	/**
	 * Anchor that centres the drawn area horizontally and places it above the
	 * anchor point.
	 */
	public static final int ANCHOR_BOTTOMCENTRE = 33;

	/**
	 * Anchor that places the drawn area to the left of the anchor point, with
	 * its top edge on the anchor point.
	 */
	public static final int ANCHOR_RIGHTTOP = 24;

	/**
	 * Anchor that places the drawn area with its top-left corner on the anchor
	 * point.
	 */
	public static final int ANCHOR_LEFTTOP = 20;

	/**
	 * Same value as ANCHOR_LEFTTOP, so the anchor switches cannot tell the two apart and both fall
	 * to the default top-left placement.
	 */
	public static final int ANCHOR_STRINGCENTRE = 20;

	/**
	 * Anchor that places the drawn area above the anchor point, with its left
	 * edge on the anchor point.
	 */
	public static final int ANCHOR_LEFTBOTTOM = 36;

	/**
	 * Anchor that places the drawn area above and to the left of the anchor
	 * point.
	 */
	public static final int ANCHOR_RIGHTBOTTOM = 40;

	/**
	 * 旋转图片方向--不旋转
	 */
	public final static byte TRANS_NONE = 0;

	/**
	 * 90度顺时针旋转
	 */
	public final static byte TRANS_ROT90 = 5;

	/**
	 * 180度顺时针旋转
	 */
	public final static byte TRANS_ROT180 = 3;

	/**
	 * 270度顺时针旋转
	 */
	public final static byte TRANS_ROT270 = 6;

	/**
	 * 针对y轴垂直翻转
	 */
	public final static byte TRANS_MIRROR = 2;

	/**
	 * 针对y轴垂直翻转，然后旋转180度
	 */
	public final static byte TRANS_MIRROR_ROT180 = 1;

	/**
	 * 针对y轴垂直翻转，然后旋转270度
	 */
	public final static byte TRANS_MIRROR_ROT270 = 4;

	/**
	 * 针对y轴垂直翻转，然后旋转90度
	 */
	public final static byte TRANS_MIRROR_ROT90 = 7;

	/**
	 * 锁区的位置变量
	 */
	public static int LeftPostion = 0, TopPosition = 0, RegionWidth = 0, RegionHeight = 0;

	/**
	 * Single paint shared by every call and instance; each draw overwrites its colour and style,
	 * and setAlpha and setGraphicsFlag changes persist until replaced.
	 */
	private static Paint commonPaint = new Paint();

	/**
	 * Reused scratch objects, overwritten on each call so no allocation happens per draw; their
	 * contents are meaningful only during the call that filled them.
	 */
	private static Rect commonRect = new Rect();

	private static RectF commonRectF = new RectF();

	private static Matrix commonMatrix = new Matrix();

	/**
	 * When true, DrawImageToClip and the transFlag overload of DrawImageRegionToClip finish by
	 * setting the shared paint colour, which later calls then inherit.
	 */
	public static boolean IsDrawRepaintRect = false;

	/** 三角形顶角坐标 */
	private static final float[] triangleBufs = new float[6];

	/**
	 * Global shift added by the anchor-based image calls and SetClipRegion after anchoring; shape,
	 * line and drawClip calls do not apply it.
	 */
	public static int DrawOffsetXpos = 0;
	public static int DrawOffsetYpos = 0;

	Canvas gBase = null;
    
    /**
     * Package-private and leaves gBase null; every drawing method dereferences gBase, so it has to
     * be assigned within this package before any draw.
     */
    AFGraphics(){}
	public Canvas getBase() {
		return gBase;
	}

	public Paint getPaint() {
		return commonPaint;
	}

	/**
	 * Forces full opacity when the top byte is zero, e.g. 0x00FF00 becomes 0xFF00FF00; as a result
	 * a colour whose alpha is 0 cannot be drawn transparent through setColor.
	 */
	public static final int getColor(int selColor) {
		if ((selColor & 0xff000000) == 0) {
			selColor |= 0xff000000;
		}
		return selColor;
	}

	/**
	 * Region.Op.REPLACE discards whatever clip was active and installs this box, so each draw
	 * starts from its own bounds rather than narrowing a previous one.
	 */
	public static final void setClip(AFGraphics g, int x, int y, int width, int height) {
		g.gBase.clipRect(x, y, x + width, y + height, Region.Op.REPLACE);
	}
	
	/**
	 * Unlike setClip, this intersects with the current clip, so it can only shrink the area set
	 * just before it.
	 */
	public static final void clipRect(AFGraphics g, int x, int y, int width, int height){
		g.gBase.clipRect(x, y, x + width, y + height);
	}

	/**
	 * The g parameter is unused here; the colour goes to the shared paint, and Paint.setColor also
	 * sets alpha from the colour, replacing any earlier setAlpha.
	 */
	public static final void setColor(AFGraphics g, int color) {
		commonPaint.setColor(getColor(color));
	}
	
	/**
	 * Because every method here that takes a colour calls setColor, an alpha set here is
	 * overwritten by the next such draw; it lasts only for draws that do not set a colour.
	 */
	public static final void setAlpha(AFGraphics g, int alpha) {
		commonPaint.setAlpha(alpha);
	}

	// 画扇形
	public static final void fillArc(AFGraphics g, int x, int y, int width, int height, int startAngle,
			int arcAngle, int arcColor) {
		// Clips to the bounding box, then drawArc with useCenter true fills a wedge back to the
		// centre; angles are in degrees with Android's zero at three o'clock and positive values
		// running clockwise.
		setClip(g, x, y, width, height);
		setColor(g, arcColor);
		commonRectF.left = x;
		commonRectF.right = x + width;
		commonRectF.top = y;
		commonRectF.bottom = y + height;
		commonPaint.setStyle(Paint.Style.FILL);
		g.gBase.drawArc(commonRectF, startAngle, arcAngle, true, commonPaint);
	}

	public static final void fillRect(AFGraphics g, int x, int y, int width, int height, int rectColor) {
		fillRect(g, x, y, width, height, rectColor, null);
	}

	/**
	 * 限制区域方法-fillRect
	 */
	// limitRect的格式：limitRect[0]:x ;limitRect[1]:y ;limitRect[2]:w ;limitRect[3]:h
	public static final void fillRect(AFGraphics g, int x, int y, int width, int height, int rectColor,
			short[] limitRect) {
		// The clip is replaced before the limit test, so even when the rectangle is rejected the
		// canvas clip has already changed to its box.
		setClip(g, x, y, width, height);
		if (limitRect != null && limitRect.length >= 4) {
			// Rejects the shape when it lies wholly outside the limit; touching edges count as
			// outside, e.g. x=0, width=10 against a limit starting at x=10 gives 10 <= 10 and
			// returns.
			if ((x + width <= limitRect[0]) || (x >= limitRect[0] + limitRect[2])
					|| (y + height <= limitRect[1]) || (y >= limitRect[1] + limitRect[3]))
				return;
			// Intersects the limit with the box set by setClip, so the fill shows only where both
			// overlap.
			clipRect(g, limitRect[0], limitRect[1], limitRect[2], limitRect[3]);
		}
		setColor(g, rectColor);
		commonRect.left = x;
		commonRect.right = x + width;
		commonRect.top = y;
		commonRect.bottom = y + height;
		commonPaint.setStyle(Paint.Style.FILL);
		g.gBase.drawRect(commonRect, commonPaint);
	}

	public static final void fillRoundRect(AFGraphics g, int x, int y, int width, int height, int arcWidth,
			int arcHeight, int color) {
		fillRoundRect(g, x, y, width, height, arcWidth, arcHeight, color, null);
	}

	/**
	 * draw fillRoundRect
	 */
	// limitRect的格式：limitRect[0]:x ;limitRect[1]:y ;limitRect[2]:w ;limitRect[3]:h
	public static final void fillRoundRect(AFGraphics g, int x, int y, int width, int height, int arcWidth,
			int arcHeight, int color, short[] limitRect) {
		// Same clip and limit handling as fillRect; the arc sizes are diameters halved into corner
		// radii below with integer division, e.g. arcWidth 7 gives radius 3.
		setClip(g, x, y, width, height);
		if (limitRect != null && limitRect.length >= 4) {
			if ((x + width <= limitRect[0]) || (x >= limitRect[0] + limitRect[2])
					|| (y + height <= limitRect[1]) || (y >= limitRect[1] + limitRect[3]))
				return;
			clipRect(g, limitRect[0], limitRect[1], limitRect[2], limitRect[3]);
		}
		setColor(g, color);
		commonRectF.left = x;
		commonRectF.right = x + width;
		commonRectF.top = y;
		commonRectF.bottom = y + height;
		commonPaint.setStyle(Paint.Style.FILL);
		g.gBase.drawRoundRect(commonRectF, arcWidth / 2, arcHeight / 2, commonPaint);
	}

	public static final void drawRect(AFGraphics g, int x, int y, int width, int height, int rectColor) {
		drawRect(g, x, y, width, height, rectColor, null);
	}

	/**
	 * draw rect outline
	 */
	public static final void drawRect(AFGraphics g, int x, int y, int width, int height, int rectColor,
			short[] limitRect) {
		// Zero or negative sizes draw nothing and leave the clip untouched, since the -1
		// adjustments below would otherwise invert the rectangle.
		if (width < 1 || height < 1) {
			return;
		}
		setClip(g, x, y, width, height);
		if (limitRect != null && limitRect.length >= 4) {
			if ((x + width <= limitRect[0]) || (x >= limitRect[0] + limitRect[2])
					|| (y + height <= limitRect[1]) || (y >= limitRect[1] + limitRect[3]))
				return;
			clipRect(g, limitRect[0], limitRect[1], limitRect[2], limitRect[3]);
		}
		setColor(g, rectColor);
		commonRect.left = x;
		// The right and bottom edges are pulled in by one so the stroke stays within the x to
		// x+width-1 columns allowed by the clip, e.g. x=10, width=5 gives edges at 10 and 14.
		commonRect.right = x + width - 1;
		commonRect.top = y;
		commonRect.bottom = y + height - 1;
		commonPaint.setStyle(Paint.Style.STROKE);
		g.gBase.drawRect(commonRect, commonPaint);
	}

	public static final void drawRoundRect(AFGraphics g, int x, int y, int width, int height, int arcWidth,
			int arcHeight, int color) {
		drawRoundRect(g, x, y, width, height, arcWidth, arcHeight, color, null);
	}

	/**
	 * draw round rect outline
	 */
	// limitRect的格式：limitRect[0]:x ;limitRect[1]:y ;limitRect[2]:w ;limitRect[3]:h
	public static final void drawRoundRect(AFGraphics g, int x, int y, int width, int height, int arcWidth,
			int arcHeight, int color, short[] limitRect) {
		// Same early exit and -1 edge adjustment as drawRect, with the corner radii halved from
		// the arc sizes.
		if (width < 1 || height < 1) {
			return;
		}
		setClip(g, x, y, width, height);
		if (limitRect != null && limitRect.length >= 4) {
			if ((x + width <= limitRect[0]) || (x >= limitRect[0] + limitRect[2])
					|| (y + height <= limitRect[1]) || (y >= limitRect[1] + limitRect[3]))
				return;
			clipRect(g, limitRect[0], limitRect[1], limitRect[2], limitRect[3]);
		}
		setColor(g, color);
		commonRectF.left = x;
		commonRectF.right = x + width - 1;
		commonRectF.top = y;
		commonRectF.bottom = y + height - 1;
		commonPaint.setStyle(Paint.Style.STROKE);
		g.gBase.drawRoundRect(commonRectF, arcWidth / 2, arcHeight / 2, commonPaint);

	}

	/**
	 * 功能说明 画三角形
	 * 
	 * @param color
	 *            画笔颜色
	 * @param xTemp1
	 *            三角形第一个顶点x坐标
	 * @param yTemp1
	 *            三角形第一个顶点y坐标
	 * @param xTemp2
	 *            三角形第二个顶点x坐标
	 * @param yTemp2
	 *            三角形第二个顶点y坐标
	 * @param xTemp3
	 *            三角形第三个顶点x坐标
	 * @param yTemp3
	 *            三角形第三个顶点y坐标
	 */
	public static final void fillTriangle(AFGraphics g, int color, int xTemp1, int yTemp1, int xTemp2,
			int yTemp2, int xTemp3, int yTemp3) {
		// The bounding box of the three vertices is found first so the clip can be set to it; the
		// +1 on width and height keeps the right and bottom vertex columns and rows inside the
		// clip.
		int xL = Math.min(xTemp1, xTemp2);
		xL = Math.min(xL, xTemp3);
		int xR = Math.max(xTemp1, xTemp2);
		xR = Math.max(xR, xTemp3);
		int yT = Math.min(yTemp1, yTemp2);
		yT = Math.min(yT, yTemp3);
		int yB = Math.max(yTemp1, yTemp2);
		yB = Math.max(yB, yTemp3);
		setClip(g, xL, yT, xR - xL + 1, yB - yT + 1);
		setColor(g, color);
		// Packs the vertices as x,y pairs into the shared buffer, overwriting the previous
		// triangle.
		triangleBufs[0] = xTemp1;
		triangleBufs[1] = yTemp1;
		triangleBufs[2] = xTemp2;
		triangleBufs[3] = yTemp2;
		triangleBufs[4] = xTemp3;
		triangleBufs[5] = yTemp3;
		// drawVertices counts values, not points, so a length of 6 means three vertices; with
		// TRIANGLE_FAN and three points this fills exactly one triangle.
		g.gBase.drawVertices(Canvas.VertexMode.TRIANGLE_FAN, triangleBufs.length, triangleBufs, 0, null, 0, null, 0, null, 0, 0,
				commonPaint);
	}

	/**
	 * 功能说明 画线段
	 * 
	 * @param g
	 *            图形对象
	 * @param x1
	 *            线段第一个顶点x坐标
	 * @param y1
	 *            线段第一个顶点y坐标
	 * @param x2
	 *            线段第二个顶点x坐标
	 * @param y2
	 *            线段第二个顶点y坐标
	 */
	public static void drawLine(AFGraphics g, int x1, int y1, int x2, int y2, int color) {
		// Colour is set before the clip here, unlike the shape methods; the +1 on the clip box
		// gives a horizontal or vertical line a one-pixel-wide clip instead of an empty one.
		setColor(g, color);
		int xL = Math.min(x1, x2);
		int xR = Math.max(x1, x2);
		int yT = Math.min(y1, y2);
		int yB = Math.max(y1, y2);
		setClip(g, xL, yT, xR - xL + 1, yB - yT + 1);
		g.gBase.drawLine(x1, y1, x2, y2, commonPaint);
	}

	// 计算插入色
	public static final int getInterimColor(int srcColor, int destColor, int scalarA, int scalarB) {
		int newColor = srcColor;
		if (scalarB != 0) {
			// Multiplication happens before division so small fractions survive; e.g. red 0 toward
			// 200 with scalarA 1 and scalarB 4 gives 0 + 200*1/4 = 50, and Java division truncates
			// toward zero.
			int R = ((srcColor >> 16) & 0xff) + (((destColor >> 16) & 0xff) - ((srcColor >> 16) & 0xff))
					* scalarA / scalarB;
			int G = ((srcColor >> 8) & 0xff) + (((destColor >> 8) & 0xff) - ((srcColor >> 8) & 0xff))
					* scalarA / scalarB;
			int B = (srcColor & 0xff) + ((destColor & 0xff) - (srcColor & 0xff)) * scalarA / scalarB;
			// Masking src with 0xff<<24 keeps only its alpha byte, so the result takes its
			// transparency from src, not dest.
			newColor = ((0xff << 24) & srcColor) | (R << 16) | (G << 8) | B;
		}
		return newColor;
	}

	/**
	 * drawClipImage
	 */
	private static final void PrivateDrawClipImage(AFGraphics g, AFImage image, int xpos, int ypos,
			int width, int height, int anchor) {
		// Turns the anchor point into a top-left corner; halves use integer division, e.g. CENTRE
		// with xpos 100 and width 31 gives x = 85.
		int x;
		int y;
		switch (anchor) {
		case ANCHOR_CENTRE:
			x = xpos - (width / 2);
			y = ypos - (height / 2);
			break;
		case ANCHOR_RIGHTTOP:
			x = xpos - width;
			y = ypos;
			break;
		case ANCHOR_BOTTOMCENTRE:
			x = xpos - (width / 2);
			y = ypos - height;
			break;
		case ANCHOR_LEFTBOTTOM:
			x = xpos;
			y = ypos - height;
			break;
		case ANCHOR_RIGHTBOTTOM:
			x = xpos - width;
			y = ypos - height;
			break;
		default:
			x = xpos;
			y = ypos;
			break;
		}

		// The global offsets are added after anchoring, so they shift the final position
		// regardless of anchor.
		x += DrawOffsetXpos;
		y += DrawOffsetYpos;

		// The whole bitmap is drawn at x,y, and this clip is what limits the visible part to its
		// top-left width by height pixels.
		setClip(g, x, y, width, height);

		g.gBase.drawBitmap(image.getBase(), x, y, commonPaint);
	}

	/**
	 * Builds a matrix that moves source point (_x,_y) of the bitmap to canvas point (x,y),
	 * applying the flip or rotation so the transformed region lands at x,y; the caller's clip
	 * crops the rest of the bitmap.
	 */
	private static final void DrawClipImageAndroid(AFGraphics g, AFImage image, int _x, int _y, int _w,
			int _h, int transFlag, int x, int y) {
		commonMatrix.reset();
		switch (transFlag) {
		case 0:
			// Pure translation, e.g. _x 32 and x 100 shift by 68, so bitmap column 32 is drawn at
			// canvas column 100.
			commonMatrix.postTranslate(x - _x, y - _y);
			break;
		case 1:
			// A vertical flip about _y puts the region above _y, so _h is added back to bring it
			// down to start at y; this equals a horizontal mirror followed by a half turn.
			commonMatrix.postScale(1, -1, _x, _y);
			commonMatrix.postTranslate(x - _x, y - _y + _h);
			break;
		case 2:
			// Mirrors about _x so the region spans _x-_w to _x, then adding _w moves its left edge
			// to x.
			commonMatrix.postScale(-1, 1, _x, _y);
			commonMatrix.postTranslate(x - _x + _w, y - _y);
			break;
		case 3:
			commonMatrix.postRotate(180, _x, _y);
			commonMatrix.postTranslate(x - _x + _w, y - _y + _h);
			break;
		case 4:
			commonMatrix.postScale(-1, 1, _x, _y);
			commonMatrix.postTranslate(_w, 0);
			commonMatrix.postRotate(270, _x, _y);
			commonMatrix.postTranslate(x - _x, y - _y + _w);

			break;
		case 5:
			// A clockwise quarter turn about (_x,_y) sends a region point offset (dx,dy) to
			// (-dy,dx), so the region spans _x-_h to _x across; adding _h moves it to start at x,
			// and it is _h wide and _w tall.
			commonMatrix.postRotate(90, _x, _y);
			commonMatrix.postTranslate(x - _x + _h, y - _y);
			break;
		case 6:
			// A three-quarter turn sends (dx,dy) to (dy,-dx), placing the region above _y by _w,
			// which the added _w removes.
			commonMatrix.postRotate(270, _x, _y);
			commonMatrix.postTranslate(x - _x, y - _y + _w);

			break;
		case 7:
			commonMatrix.postScale(-1, 1, _x, _y);
			commonMatrix.postTranslate(_w, 0);
			commonMatrix.postRotate(90, _x, _y);
			commonMatrix.postTranslate(x - _x + _h, y - _y);
			break;
		// Any other flag leaves the matrix at identity, drawing the bitmap at the canvas origin
		// under the current clip.
		default:
			break;
		}
		g.gBase.drawBitmap(image.getBase(), commonMatrix, commonPaint);
	}

	private static final void PrivateDrawClipImage(AFGraphics g, AFImage image, int xpos, int ypos,
			int width, int height, int anchor, int startX, int startY, int regWidth, int regHeight) {
		// Same anchoring and offset steps as the plain overload; the canvas clip is set to width
		// by height at the result.
		int x;
		int y;
		switch (anchor) {
		case ANCHOR_CENTRE:
			x = xpos - (width / 2);
			y = ypos - (height / 2);
			break;
		case ANCHOR_RIGHTTOP:
			x = xpos - width;
			y = ypos;
			break;
		case ANCHOR_BOTTOMCENTRE:
			x = xpos - (width / 2);
			y = ypos - height;
			break;
		case ANCHOR_LEFTBOTTOM:
			x = xpos;
			y = ypos - height;
			break;
		case ANCHOR_RIGHTBOTTOM:
			x = xpos - width;
			y = ypos - height;
			break;
		default:
			x = xpos;
			y = ypos;
			break;
		}

		x += DrawOffsetXpos;
		y += DrawOffsetYpos;

		setClip(g, x, y, width, height);

		// With TRANS_NONE the matrix uses only startX and startY, so bitmap point (startX,startY)
		// lands at (x,y) and the visible size comes from width and height through the clip.
		DrawClipImageAndroid(g, image, startX, startY, regWidth, regHeight, TRANS_NONE, x, y);
	}

	private static final void PrivateDrawClipImage(AFGraphics g, AFImage image, int xpos, int ypos,
			int width, int height, int anchor, int transFlag) {
		// Flags with the 0x4 bit set (4 to 7, the quarter and three-quarter turns) swap width and
		// height, so anchoring and clipping use the on-screen size.
		int realWidth = width;
		int realHeight = height;
		if ((transFlag & 0x4) != 0) {
			realWidth = height;
			realHeight = width;
		}
		int x;
		int y;
		switch (anchor) {
		// Anchoring uses the rotated size, e.g. width 20, height 40, flag 5, CENTRE at (100,100)
		// gives realWidth 40 and realHeight 20, so x = 80, y = 90.
		case ANCHOR_CENTRE:
			x = xpos - (realWidth / 2);
			y = ypos - (realHeight / 2);
			break;
		case ANCHOR_RIGHTTOP:
			x = xpos - realWidth;
			y = ypos;
			break;
		case ANCHOR_BOTTOMCENTRE:
			x = xpos - (realWidth / 2);
			y = ypos - realHeight;
			break;
		case ANCHOR_LEFTBOTTOM:
			x = xpos;
			y = ypos - realHeight;
			break;
		case ANCHOR_RIGHTBOTTOM:
			x = xpos - realWidth;
			y = ypos - realHeight;
			break;
		default:
			x = xpos;
			y = ypos;
			break;
		}

		x += DrawOffsetXpos;
		y += DrawOffsetYpos;
		setClip(g, x, y, realWidth, realHeight);
		// The source is the width by height area at the bitmap's top-left corner, in unrotated
		// terms.
		DrawClipImageAndroid(g, image, 0, 0, width, height, transFlag, x, y);
	}

	private static final void PrivateDrawClipImage(AFGraphics g, AFImage image, int xpos, int ypos,
			int width, int height, int anchor, int transFlag, int startX, int startY, int regWidth,
			int regHeight) {
		// Combines the rotated sizing of the previous overload with an explicit source region
		// starting at startX, startY.
		int realWidth = width;
		int realHeight = height;
		if ((transFlag & 0x4) != 0) {
			realWidth = height;
			realHeight = width;
		}
		int x;
		int y;
		switch (anchor) {
		case ANCHOR_CENTRE:
			x = xpos - (realWidth / 2);
			y = ypos - (realHeight / 2);
			break;
		case ANCHOR_RIGHTTOP:
			x = xpos - realWidth;
			y = ypos;
			break;
		case ANCHOR_BOTTOMCENTRE:
			x = xpos - (realWidth / 2);
			y = ypos - realHeight;
			break;
		case ANCHOR_LEFTBOTTOM:
			x = xpos;
			y = ypos - realHeight;
			break;
		case ANCHOR_RIGHTBOTTOM:
			x = xpos - realWidth;
			y = ypos - realHeight;
			break;
		default:
			x = xpos;
			y = ypos;
			break;
		}

		x += DrawOffsetXpos;
		y += DrawOffsetYpos;
		setClip(g, x, y, realWidth, realHeight);
		DrawClipImageAndroid(g, image, startX, startY, regWidth, regHeight, transFlag, x, y);
	}

	/**
	 * Public entry for anchored drawing of the top-left _x by _y area of an image; a null image
	 * draws nothing and leaves the clip unchanged, and TRANS_NONE takes the direct drawBitmap
	 * route.
	 */
	public static final void NewDrawClipImage(AFGraphics g, AFImage image, int x, int y, int _x, int _y,
			int anchor, int flag) {
		if (image == null)
			return;
		if (flag == TRANS_NONE)
			PrivateDrawClipImage(g, image, x, y, _x, _y, anchor);
		else
			PrivateDrawClipImage(g, image, x, y, _x, _y, anchor, flag);
	}

	/**
	 * Same dispatch as above, but with an explicit source region inside the image.
	 */
	public static final void NewDrawClipImage(AFGraphics g, AFImage image, int xpos, int ypos, int width,
			int height, int anchor, int flag, int startX, int startY, int regWidth, int regHeight) {
		if (image == null)
			return;
		if (flag == TRANS_NONE)
			PrivateDrawClipImage(g, image, xpos, ypos, width, height, anchor, startX, startY, regWidth,
					regHeight);
		else
			PrivateDrawClipImage(g, image, xpos, ypos, width, height, anchor, flag, startX, startY, regWidth,
					regHeight);
	}

	/** 获取图片在压缩贴图中的剪切区域 */
	public static final void SetClipRegion(int x, int y, int _x, int _y, int anchor, int flag) {
		// Performs the anchoring of the image helpers without drawing, storing the result in the
		// static region fields for DrawImageToClip and DrawImageRegionToClip to use.
		RegionWidth = _x;
		RegionHeight = _y;
		if ((flag & 0x4) != 0) {
			RegionWidth = _y;
			RegionHeight = _x;
		}
		switch (anchor) {
		case ANCHOR_CENTRE:
			LeftPostion = x - (RegionWidth / 2);
			TopPosition = y - (RegionHeight / 2);
			break;
		case ANCHOR_RIGHTTOP:
			LeftPostion = x - RegionWidth;
			TopPosition = y;
			break;
		case ANCHOR_BOTTOMCENTRE:
			LeftPostion = x - (RegionWidth / 2);
			TopPosition = y - RegionHeight;
			break;
		case ANCHOR_LEFTBOTTOM:
			LeftPostion = x;
			TopPosition = y - RegionHeight;
			break;
		case ANCHOR_RIGHTBOTTOM:
			LeftPostion = x - RegionWidth;
			TopPosition = y - RegionHeight;
			break;
		default:
			LeftPostion = x;
			TopPosition = y;
			break;
		}

		// Offsets are applied here as in the anchored image calls, so a region computed this way
		// matches where those calls would draw.
		LeftPostion += DrawOffsetXpos;
		TopPosition += DrawOffsetYpos;
	}

	/**
	 * Stores the rectangle as given, without anchoring or the global draw offsets.
	 */
	public static final void DirectSetClipRegion(int x, int y, int width, int height) {
		LeftPostion = x;
		TopPosition = y;
		RegionWidth = width;
		RegionHeight = height;
	}

	/**
	 * Reads the static region, which must already be set; the whole bitmap is drawn at its
	 * top-left and the clip cuts it to the region's size.
	 */
	public static final void DrawImageToClip(AFGraphics g, AFImage image) {
		setClip(g, LeftPostion, TopPosition, RegionWidth, RegionHeight);

		g.gBase.drawBitmap(image.getBase(), LeftPostion, TopPosition, commonPaint);

		if (IsDrawRepaintRect) {
			setColor(g, 0xffff0000);
		}
	}

	// 将图片区域画在xpos,ypos位置处
	public static final void DrawImageRegionToClip(AFGraphics g, AFImage image, int xpos, int ypos,
			int startX, int startY, int regWidth, int regHeight) {
		// The clip comes from the static region but the image is placed at xpos, ypos, so only the
		// part of the source that falls inside the stored region shows.
		setClip(g, LeftPostion, TopPosition, RegionWidth, RegionHeight);
		DrawClipImageAndroid(g, image, startX, startY, regWidth, regHeight, TRANS_NONE, xpos, ypos);
	}

	public static final void DrawImageRegionToClip(AFGraphics g, AFImage image, int startX, int startY,
			int regWidth, int regHeight, int transFlag) {
		setClip(g, LeftPostion, TopPosition, RegionWidth, RegionHeight);
		// For flags with the 0x4 bit the start coordinates and region sizes are passed swapped,
		// and the result is placed at the stored region's top-left.
		if ((transFlag & 0x4) != 0) {
			DrawClipImageAndroid(g, image, startY, startX, regHeight, regWidth, transFlag, LeftPostion,
					TopPosition);
		} else {
			DrawClipImageAndroid(g, image, startX, startY, regWidth, regHeight, transFlag, LeftPostion,
					TopPosition);
		}
		if (IsDrawRepaintRect) {
			setColor(g, 0xffff0000);
		}
	}

	/** 判断两个区域是否相交 */
	public static final boolean IsClipRegion(int leftRegionLeftX, int leftRegionTopY, int leftRegionWidth,
			int leftRegionHeight, int rightRegionLeftX, int rightRegionTopY, int rightRegionWidth,
			int rightRegionHeight) {
		// Comparisons are inclusive, so rectangles sharing only an edge count as intersecting,
		// e.g. (0,0,10,10) and (10,0,5,5) give true; the limit tests in the draw methods treat
		// touching edges as outside.
		return leftRegionLeftX <= rightRegionLeftX + rightRegionWidth
				&& leftRegionLeftX + leftRegionWidth >= rightRegionLeftX
				&& leftRegionTopY <= rightRegionTopY + rightRegionHeight
				&& leftRegionTopY + leftRegionHeight >= rightRegionTopY;
	}
	
	public static final boolean IsPointRegion(int x, int y, int leftRegionLeftX, int leftRegionTopY,
			int leftRegionWidth, int leftRegionHeight) {
		// Both bounds are inclusive, so a point at x equal to left plus width still counts as
		// inside.
		return  (x >= leftRegionLeftX 
				&& x <= leftRegionLeftX + leftRegionWidth
				&& y >= leftRegionTopY
				&& y <= leftRegionTopY +leftRegionHeight);
	}

	/** 计算两个区域的交集 结果区域放在LeftPostion, TopPosition, RegionWidth, RegionHeight中 */
	public static final void AccountClipRegion(int leftRegionLeftX, int leftRegionTopY, int leftRegionWidth,
			int leftRegionHeight, int rightRegionLeftX, int rightRegionTopY, int rightRegionWidth,
			int rightRegionHeight) {
		{
			// Intersection as the larger left and top edges with the smaller right and bottom
			// edges, e.g. (0,0,10,10) and (5,5,10,10) give left 5, top 5, width 5, height 5.
			LeftPostion = leftRegionLeftX < rightRegionLeftX ? rightRegionLeftX : leftRegionLeftX;
			TopPosition = leftRegionTopY < rightRegionTopY ? rightRegionTopY : leftRegionTopY;

			int RegionRight = leftRegionLeftX + leftRegionWidth >= rightRegionLeftX + rightRegionWidth ? rightRegionLeftX
					+ rightRegionWidth
					: leftRegionLeftX + leftRegionWidth;
			int RegionBottom = leftRegionTopY + leftRegionHeight >= rightRegionTopY + rightRegionHeight ? rightRegionTopY
					+ rightRegionHeight
					: leftRegionTopY + leftRegionHeight;
			// Disjoint inputs leave a zero or negative size, e.g. (0,0,10,10) and (20,0,5,5) give
			// width -10; IsClipRegion can tell whether the two overlap before this is used.
			RegionWidth = RegionRight - LeftPostion;
			RegionHeight = RegionBottom - TopPosition;
		}

	}

	/** 计算两个区域的并集 结果区域放在LeftPostion, TopPosition, RegionWidth, RegionHeight中 */
	public static final void AccountUnitRegion(int leftRegionLeftX, int leftRegionTopY, int leftRegionWidth,
			int leftRegionHeight, int rightRegionLeftX, int rightRegionTopY, int rightRegionWidth,
			int rightRegionHeight) {
		// Bounding box of both rectangles, e.g. (0,0,10,10) and (5,5,10,10) give left 0, top 0,
		// width 15, height 15, even when the two do not touch.
		LeftPostion = leftRegionLeftX < rightRegionLeftX ? leftRegionLeftX : rightRegionLeftX;
		TopPosition = leftRegionTopY < rightRegionTopY ? leftRegionTopY : rightRegionTopY;

		int RegionRight = leftRegionLeftX + leftRegionWidth >= rightRegionLeftX + rightRegionWidth ? leftRegionLeftX
				+ leftRegionWidth
				: rightRegionLeftX + rightRegionWidth;
		int RegionBottom = leftRegionTopY + leftRegionHeight >= rightRegionTopY + rightRegionHeight ? leftRegionTopY
				+ leftRegionHeight
				: rightRegionTopY + rightRegionHeight;
		RegionWidth = RegionRight - LeftPostion;
		RegionHeight = RegionBottom - TopPosition;
	}

	public static final void drawClip(AFGraphics g, AFImage image, int x, int y, int _x, int _y, int _w,
			int _h, int transFlag) {
		drawClip(g, image, x, y, _x, _y, _w, _h, transFlag, null);
	}

	/**
	 * draw drawClipImage
	 */
	// limitRect的格式：limitRect[0]:x ;limitRect[1]:y ;limitRect[2]:w ;limitRect[3]:h
	private static final void drawClipBase(AFGraphics g, AFImage image, int x, int y, int _x, int _y,
			int _w, int _h, int transFlag, short[] limitRect) {
		// Draws source rectangle (_x,_y,_w,_h) of the image at (x,y) with no anchor and no global
		// offset; a null image draws nothing.
		if (image == null)
			return;
		int wReal = _w;
		int hReal = _h;

		try {
			// Flags with the 0x4 bit swap the on-screen width and height used for the clip and
			// limit test.
			if ((transFlag & 0x4) != 0) {
				wReal = _h;
				hReal = _w;
			}

			setClip(g, x, y, wReal, hReal);
			if (limitRect != null && limitRect.length >= 4) {
				if ((x + wReal <= limitRect[0]) || (x >= limitRect[0] + limitRect[2])
						|| (y + hReal <= limitRect[1]) || (y >= limitRect[1] + limitRect[3]))
					return;
				clipRect(g, limitRect[0], limitRect[1], limitRect[2], limitRect[3]);
			}

			// Flag 0 needs no matrix: drawing the whole bitmap at x-_x, y-_y puts source point
			// (_x,_y) at (x,y), and the clip crops the rest.
			if (transFlag == 0)
				g.gBase.drawBitmap(image.getBase(), x - _x, y - _y, commonPaint);
			else {
				// The matrix cases match those of DrawClipImageAndroid; a flag outside 1 to 7
				// leaves identity and draws at the canvas origin.
				commonMatrix.reset();
				switch (transFlag) {
				case 1:
					commonMatrix.postScale(1, -1, _x, _y);
					commonMatrix.postTranslate(x - _x, y - _y + _h);
					break;
				case 2:
					commonMatrix.postScale(-1, 1, _x, _y);
					commonMatrix.postTranslate(x - _x + _w, y - _y);
					break;
				case 3:
					commonMatrix.postRotate(180, _x, _y);
					commonMatrix.postTranslate(x - _x + _w, y - _y + _h);
					break;
				case 4:
					commonMatrix.postScale(-1, 1, _x, _y);
					commonMatrix.postTranslate(_w, 0);
					commonMatrix.postRotate(270, _x, _y);
					commonMatrix.postTranslate(x - _x, y - _y + _w);

					break;
				case 5:
					commonMatrix.postRotate(90, _x, _y);
					commonMatrix.postTranslate(x - _x + _h, y - _y);
					break;
				case 6:
					commonMatrix.postRotate(270, _x, _y);
					commonMatrix.postTranslate(x - _x, y - _y + _w);

					break;
				case 7:
					commonMatrix.postScale(-1, 1, _x, _y);
					commonMatrix.postTranslate(_w, 0);
					commonMatrix.postRotate(90, _x, _y);
					commonMatrix.postTranslate(x - _x + _h, y - _y);
					break;
				}
				g.gBase.drawBitmap(image.getBase(), commonMatrix, commonPaint);
			}
		} catch (Exception e) {
			// Any exception is printed with the image size and arguments and then swallowed, so
			// the caller is not informed that the draw failed.
			System.out.println("draw excetion****" + "imgWH:" + image.getWidth() + ","
					+ image.getHeight() + "    x:" + x + ",y:" + y + ",_x:" + _x + ",_y:" + _y
					+ ",_w:" + _w + ",_h:" + _h + ",transFlag:" + transFlag);
			e.printStackTrace();
		}

		return;
	}

	/**
	 * Public entry that forwards unchanged to drawClipBase.
	 */
	public static final void drawClip(AFGraphics g, AFImage image, int x, int y, int _x, int _y, int _w,
			int _h, int flag, short[] limitRect) {
		drawClipBase(g, image, x, y, _x, _y, _w, _h, flag, limitRect);
	}

	/**
	 * 放大缩小图片
	 */
	public static final void drawClip_SP(AFGraphics g, AFImage image, int x, int y, int _x, int _y,
			int _w, int _h, int flag, float xScale, float yScale) {
		// Scaled variant of drawClip; the on-screen size is truncated to int, e.g. _w 10 with
		// xScale 1.5 gives 15, and that truncated size sets the clip.
		if (image == null)
			return;
		int wReal = (int) (_w * xScale);
		int hReal = (int) (_h * yScale);

		try {
			if ((flag & 0x4) != 0) {
				wReal = (int) (_h * xScale);
				hReal = (int) (_w * yScale);
			}

			setClip(g, x, y, wReal, hReal);
			commonMatrix.reset();
			switch (flag) {
			case 0:
				// Scales about (_x,_y) so that point stays fixed, then translates it to (x,y); the
				// other cases add the scaled size back after a flip or turn, as in the unscaled
				// version.
				commonMatrix.postScale(xScale, yScale, _x, _y);
				commonMatrix.postTranslate(x - _x, y - _y);
				break;
			case 1:
				commonMatrix.postScale(xScale, -yScale, _x, _y);
				commonMatrix.postTranslate(x - _x, -_y + y + _h * yScale);
				break;
			case 2:
				commonMatrix.postScale(-xScale, yScale, _x, _y);
				commonMatrix.postTranslate(x - _x + _w * xScale, y - _y);
				break;
			case 3:
				commonMatrix.postScale(xScale, yScale, _x, _y);
				commonMatrix.postRotate(180, _x, _y);
				commonMatrix.postTranslate(x - _x + _w * xScale, y - _y + _h * yScale);
				break;
			case 4:
				commonMatrix.postScale(-yScale, xScale, _x, _y);
				commonMatrix.postRotate(270, _x, _y);
				commonMatrix.postTranslate(x - _x, y - _y);

				break;
			case 5:
				commonMatrix.postScale(yScale, xScale, _x, _y);
				commonMatrix.postRotate(90, _x, _y);
				commonMatrix.postTranslate(x - _x + _h * xScale, y - _y);
				break;
			case 6:
				commonMatrix.postScale(yScale, xScale, _x, _y);
				commonMatrix.postRotate(270, _x, _y);
				commonMatrix.postTranslate(x - _x, y - _y + _w * yScale);

				break;
			case 7:
				commonMatrix.postScale(-yScale, xScale, _x, _y);
				commonMatrix.postRotate(90, _x, _y);
				commonMatrix.postTranslate(x - _x + _h * xScale, y - _y + _w * yScale);
				break;
			}

			// Unlike drawClipBase there is no separate path for flag 0, and a flag outside 0 to 7
			// leaves identity, drawing the unscaled bitmap at the origin.
			g.gBase.drawBitmap(image.getBase(), commonMatrix, commonPaint);
		} catch (Exception e) {
			System.out.println("draw excetion****" + "imgWH:" + image.getWidth() + ","
					+ image.getHeight() + "    x:" + x + ",y:" + y + ",_x:" + _x + ",_y:" + _y
					+ ",_w:" + _w + ",_h:" + _h + ",transFlag:" + flag);
			e.printStackTrace();
		}

		return;
	}

	public static void setGraphicsFlag(int flag) {
		// Paint.setFlags replaces every flag on the shared paint, so the setting affects all later
		// draws until called again.
		commonPaint.setFlags(flag);
	}

	public final static void drawClip(AFGraphics g, AFImage image, int x, int y, int flag) {
		if (image != null) {
			// Draws the whole image from source origin (0,0) at its full size with the given
			// transform.
			drawClip(g, image, x, y, 0, 0, image.getWidth(), image.getHeight(), flag);
		}
	}

	/**
	 * Resets before translating, so offsets are absolute rather than cumulative; calling it twice
	 * with (10,0) leaves a shift of 10, not 20.
	 */
	public void translate(int x, int y) {
		resetTranslate();
		gBase.translate(x, y);
	}

	public void resetTranslate() {
		// setMatrix(null) restores the identity matrix, which also discards any scale or rotation
		// on the canvas, not only translation.
		gBase.setMatrix(null);
	}

	public int getTranslateX() {
		// Returns 0 whatever translate last applied; the canvas offset is not tracked in this
		// class.
		return 0;
	}

	public int getTranslateY() {
		return 0;
	}

}
