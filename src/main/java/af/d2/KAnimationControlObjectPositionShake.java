/*
 * Shakes the linked object among three set positions once the animation clock reaches totalTime.
 * Each Update at or past that time places the object at the current position and counts the step.
 * It then moves the index 0, 1, 2, 1, 0, 1, 2 and so on, and after shakeCount steps it pauses and
 * fires the play-end callbacks. Play resets the walk and applies the first step at once; Stop
 * resets it and parks the object at the first position. Both constructors force the loop flag to
 * true.
 */
package af.d2;

public class KAnimationControlObjectPositionShake extends KAnimationControl {
	public int shakeXpos1;
	public int shakeYpos1;
	public int shakeXpos2;
	public int shakeYpos2;
	public int shakeXpos3;
	public int shakeYpos3;
	public int shakeCount;
	/**
	 * Index of the position to apply next: 0, 1 or 2.
	 */
	private byte shakeIndex;
	private int currentshakeCount;
	/**
	 * True while the index rises, false while it falls.
	 */
	private boolean shakeDirection;

	public KAnimationControlObjectPositionShake() {
	}

	public KAnimationControlObjectPositionShake(int id, KScene scene,KDrawObject obj, int time,boolean isautodel) {
		super(id,scene, obj, time, true, isautodel);
	}

	public final void SetKAnimationControlObjectPositionShake(int id,
			KScene scene, KDrawObject obj, int time,boolean isautodel) {
		super.SetKAnimationControl(id,scene, obj, time, true, isautodel);
	}

	public void SetValue(int x1, int y1, int x2, int y2, int x3, int y3,
			int count) {
		shakeXpos1 = x1;
		shakeYpos1 = y1;
		shakeXpos2 = x2;
		shakeYpos2 = y2;
		shakeXpos3 = x3;
		shakeYpos3 = y3;
		shakeCount = count;
		currentshakeCount=0;
	}

	protected void Clone(KAnimationControl ani, KScene scene,KDrawObject obj) {
		super.Clone(ani,scene, obj);
		((KAnimationControlObjectPositionShake) ani).SetValue(shakeXpos1,
				shakeYpos1, shakeXpos2, shakeYpos2, shakeXpos3, shakeYpos3,
				shakeCount);
	}
	
	public KAnimationControl Clone(KScene scene,KDrawObject obj) {
		KAnimationControlObjectPositionShake ret = new KAnimationControlObjectPositionShake();
		Clone(ret, scene,obj);
		return ret;
	}

	public void Play() {
		Play(false);
	}

	public void Play(boolean autoShow) {
		super.Play(autoShow);
		shakeIndex = 0;
		shakeDirection = true;
		currentshakeCount=0;
		// Calling Update with totalTime applies the first position straight away, and that step
		// counts toward shakeCount, so a count of 1 or less ends the shake on Play.
		Update(totalTime);
	}

	public void Stop() {
		super.Stop();
		shakeIndex = 0;
		shakeDirection = true;
		currentshakeCount=0;
		workScene.ModifyElementBegin(linkObject);
		linkObject.setPos(shakeXpos1, shakeYpos1);
		workScene.ModifyElementEnd(linkObject);
	}

	protected void Update(int t) {
		if (t >= totalTime) {
			// 抖动，完全处理另一套...
			workScene.ModifyElementBegin(linkObject);
			switch (shakeIndex) {
			case 0:
				linkObject.setPos(shakeXpos1, shakeYpos1);
				break;
			case 1:
				linkObject.setPos(shakeXpos2, shakeYpos2);
				break;
			case 2:
				linkObject.setPos(shakeXpos3, shakeYpos3);
				break;
			}
			workScene.ModifyElementEnd(linkObject);
			currentshakeCount++;
			if (currentshakeCount>=shakeCount) {
				Pause();
				// With auto-delete the status is set to 5 before the scene and OnPlayEnd callbacks
				// run, and Destroy follows them.
				if (autodel)
					AniStatus = 5;
				workScene.OnAnimationPlayend(this);
				OnPlayEnd();
				if (autodel)
					Destroy();
			} else {
				if (shakeDirection) {
					shakeIndex++;
					// Bouncing at either end resets the index to 1, so the end positions 0 and 2
					// are each used once per pass.
					if (shakeIndex > 2) {
						shakeDirection = !shakeDirection;
						shakeIndex = 1;
					}
				} else {
					shakeIndex--;
					if (shakeIndex < 0) {
						shakeDirection = !shakeDirection;
						shakeIndex = 1;
					}
				}
			}
		}
	}
}
