package af.platform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;

/**
 * The view the game draws on and takes keys from. The game paints into an off-screen bitmap of the
 * game size, which keeps the previous frame for the dirty-rectangle repaints, and the view shows
 * that bitmap centred or stretched as SCREEN_FIX_TYPE says.
 */
public abstract class AFCanvas extends View {

	public static int SCREEN_WIDTH = 0;
	public static int SCREEN_HEIGHT = 0;
	public static int VIEW_LEFT = 0;
	public static int VIEW_TOP = 0;
	public static int VIEW_WIDTH = 0;
	public static int VIEW_HEIGHT = 0;
	/**
	 * 0 centres the game screen unscaled, 1 stretches it over the view.
	 */
	public static int SCREEN_FIX_TYPE = 1;

	private static Bitmap screen = null;
	private static AFGraphics screenGraphics = null;
	private boolean entered = false;

	public AFCanvas() {
		super(AFAPP.getApp());
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public static void initViewPort(int screenW, int screenH, int viewW, int viewH) {
		SCREEN_WIDTH = screenW;
		SCREEN_HEIGHT = screenH;
		VIEW_LEFT = 0;
		VIEW_TOP = 0;
		VIEW_WIDTH = viewW;
		VIEW_HEIGHT = viewH;
		AFImage image = AFImage.createImage(screenW, screenH);
		screen = image.getBase();
		screenGraphics = image.getGraphics();
	}

	/**
	 * Called once, when the view has been laid out.
	 */
	protected abstract void onEnter();

	public abstract void onPaint(AFGraphics g);

	/**
	 * Takes the J2ME-style key codes of the IPTV remote.
	 */
	protected void keyPressed(int keyCode) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!entered) {
			entered = true;
			onEnter();
		}
	}

	/**
	 * Paints the next frame; called on the game-loop thread.
	 */
	public void repaintCanvas() {
		Bitmap target = screen;
		if (target == null)
			return;
		synchronized (target) {
			onPaint(screenGraphics);
		}
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap frame = screen;
		if (frame == null)
			return;
		Rect place = new Rect(0, 0, getWidth(), getHeight());
		if (SCREEN_FIX_TYPE == 0)
			place.set((getWidth() - SCREEN_WIDTH) / 2, (getHeight() - SCREEN_HEIGHT) / 2,
					(getWidth() + SCREEN_WIDTH) / 2, (getHeight() + SCREEN_HEIGHT) / 2);
		synchronized (frame) {
			canvas.drawBitmap(frame, null, place, null);
		}
	}

	/**
	 * Keys the game does not take as Android keys reach keyPressed as remote-control codes.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (super.dispatchKeyEvent(event))
			return true;
		int code = event.getAction() == KeyEvent.ACTION_DOWN ? remoteKeyCode(event.getKeyCode()) : 0;
		if (code != 0)
			keyPressed(code);
		return code != 0;
	}

	private static int remoteKeyCode(int keyCode) {
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
			return '0' + keyCode - KeyEvent.KEYCODE_0;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return -5;
		case KeyEvent.KEYCODE_BACK:
			return -7;
		case KeyEvent.KEYCODE_STAR:
			return '*';
		case KeyEvent.KEYCODE_POUND:
			return '#';
		default:
			return 0;
		}
	}
}
