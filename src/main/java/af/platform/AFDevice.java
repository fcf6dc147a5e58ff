package af.platform;

/**
 * The device the game shows on.
 */
public class AFDevice {

	/**
	 * Shows the canvas as the activity's content and gives it the keys.
	 */
	public static void setCurrentCanvas(AFCanvas canvas) {
		AFAPP.getApp().setContentView(canvas);
		canvas.requestFocus();
	}
}
