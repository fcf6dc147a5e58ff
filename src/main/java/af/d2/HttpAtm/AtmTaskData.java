/*
 * Holds one queued image load: the target image, its path, and the level that orders the wait
 * list, with lower values going first.
 */
package af.d2.HttpAtm;

import af.d2.KImage;

class AtmTaskData {

	/** Task最終載入的作業圖片 **/
	public KImage image;

	/** Task下載路徑 **/
	public String imagePath;

	/** 下載順序等級 **/
	public int downloadLevel;

	/** Task單元初期化 **/
	public AtmTaskData(KImage img, String path, int level) {
		image = img;
		imagePath = path;
		downloadLevel = level;
	}

	/** Task單元釋放 **/
	public void dispose() {
		image = null;
		imagePath = null;
	}
}
