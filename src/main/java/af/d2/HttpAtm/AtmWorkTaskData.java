/*
 * Wraps one running download: the constructor starts an HttpThread on the download base path plus
 * the task's image path, and the status and result methods read that thread. dispose releases both
 * the task data and the thread.
 */
package af.d2.HttpAtm;

import af.d2.KGameEviroment;
import af.util.HttpThread;

class AtmWorkTaskData {

	public AtmWorkTaskData(AtmTaskData d) {
		data = d;
		// 初始化Http執行執行緒
		httpThread = new HttpThread();
		httpThread.startHttpThread(KGameEviroment.gameEviroment().DownloadHttpPath() + data.imagePath);
	}

	public boolean IsComplete() {
		return httpThread.IsComplete();
	}

	public boolean IsSucceed() {
		return httpThread.IsSucceed();
	}

	public byte[] getImageData() {
		return httpThread.getResult();
	}

	/** Task資料 **/
	public AtmTaskData data = null;

	/** Http執行執行緒 **/
	private HttpThread httpThread = null;

	public void dispose() {
		if (data != null) {
			data.dispose();
			data = null;
		}
		if (httpThread != null) {
			httpThread.setImmediatelyRelease();
			httpThread = null;
		}
	}
}
