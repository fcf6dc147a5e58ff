/*
 * Queues image loads by priority and runs at most three HTTP downloads at once. AddTask inserts
 * into waitList ordered by level. Update is called repeatedly with a scene; it moves tasks from
 * the front of waitList into workList, then loads finished downloads into their images and
 * messages the scene with each image. When KGameEviroment.IsForceLocal is set, Update loads from
 * the local path instead of downloading. Tasks are matched by image identity, so one image has at
 * most one pending task.
 */
package af.d2.HttpAtm;

import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KScene;
import af.util.HttpThread;

import java.util.Vector;

public class  AtmTaskList {

	/** 極為重要超快順序 **/
	public static final int DownloadLevelVeryFast = 0;

	/** 超快順序 **/
	public static final int DownloadLevelFast = 500;

	/** 標準順序 **/
	public static final int DownloadLevelNormal = 1000;

	/** 慢速順序 **/
	public static final int DownloadLevelSlow = 1500;

	/** 超慢順序 **/
	public static final int DownloadLevelVerySlow = 2000;

	/**
	 * Limit on running downloads; Update only starts more while workList is below it.
	 */
	private static final int MaxWorkCount = 3;

	/** 執行Task列表 **/
	private Vector workList = new Vector(4);

	/** 等待Task列表 **/
	private Vector waitList = new Vector(4);

	/** 取得目前執行Task數量 **/
	public int getWorkCount() {
		return workList.size();
	}

	/** 取得目前等待Task數量 **/
	public int getWaitCount() {
		return waitList.size();
	}

	/** 立即載入Task(請注意異常) **/
	public boolean ImmediatelyTask(KImage img, String path) {
		boolean rtn = false;

		if (KGameEviroment.IsForceLocal) {
			// 強制Local
			rtn = img.LoadImage(path);
		} else {
			// 處理遠端載入
			HttpThread http = new HttpThread();
			http.loadData(KGameEviroment.gameEviroment().DownloadHttpPath() + path);
			byte[] data = http.getResult();
			if (data != null) {
				rtn = img.LoadImage(data, 0, data.length);
			}
		}

		return rtn;
	}

	/** 新增Task(等待執行) **/
	public void AddTask(KImage img, String path, int level) {
		{
			// 先判斷是不是在waitList
			for (int i = 0; i < waitList.size(); i++) {
				if (((AtmTaskData) waitList.elementAt(i)).image == img) {
					// 就不在加入了
					return;
				}
			}
		}
		{
			// 在判斷是不是在workList
			for (int i = 0; i < workList.size(); i++) {
				if (((AtmWorkTaskData) workList.elementAt(i)).data.image == img) {
					// 就不在加入了
					return;
				}
			}
		}

		// Only reached when the image is in neither list, so a repeated add keeps the first path
		// and level; ModifyTask changes the level.
		AddTask(new AtmTaskData(img, path, level));
	}

	/**
	 * Scans from the back for the last task whose level is not above the new one and inserts right
	 * after it, which keeps ties in arrival order. For example, levels [0, 500, 1000] plus a new
	 * 500 stops at index 1 and inserts at 2, giving [0, 500, 500, 1000]. If every level is higher,
	 * the task goes to the front.
	 */
	private void AddTask(AtmTaskData data) {
		for (int i = waitList.size() - 1; i >= 0; i--) {
			if (data.downloadLevel >= ((AtmTaskData) waitList.elementAt(i)).downloadLevel) {
				// 找到優先位置(從後面找)
				i++;
				// 避免越界
				if (i >= waitList.size()) {
					waitList.addElement(data);
				} else {
					waitList.insertElementAt(data, i);
				}
				return;
			}
		}
		// 放到第一個(優先權最高)
		waitList.insertElementAt(data, 0);
	}

	/** 移除Task **/
	public void RemoveTask(KImage img) {
		// A waiting task is disposed and dropped; a running task also has its download released.
		for (int i = 0; i < waitList.size(); i++) {
			if (((AtmTaskData) waitList.elementAt(i)).image == img) {
				AtmTaskData data = (AtmTaskData) waitList.elementAt(i);
				// 釋放內容
				data.dispose();
				waitList.removeElementAt(i);
				return;
			}
		}
		// 不在waitList，則在workList
		for (int i = 0; i < workList.size(); i++) {
			if (((AtmWorkTaskData) workList.elementAt(i)).data.image == img) {
				AtmWorkTaskData task = (AtmWorkTaskData) workList.elementAt(i);
				// 釋放內容
				task.dispose();
				workList.removeElementAt(i);
				return;
			}
		}
	}

	/** 修改工作優先權 **/
	public void ModifyTask(KImage img, int level) {
		// 先判斷是不是在waitList(而且不會在workList，workList不可改)
		for (int i = 0; i < waitList.size(); i++) {
			// Only waiting tasks can change level. Removing and re-adding places the task after
			// the others that share its new level.
			AtmTaskData data = (AtmTaskData) waitList.elementAt(i);
			if (data.image == img) {
				// 移除掉
				waitList.removeElementAt(i);
				// 修改等級
				data.downloadLevel = level;
				// 重新加入在加入waitList(順序重排)
				AddTask(data);
				return;
			}
		}
	}

	/** 釋放 **/
	public void dispose() {
		for (int i = 0; i < waitList.size(); i++) {
			((AtmTaskData) waitList.elementAt(i)).dispose();
		}
		waitList.removeAllElements();

		for (int i = 0; i < workList.size(); i++) {
			((AtmWorkTaskData) workList.elementAt(i)).dispose();
		}
		workList.removeAllElements();
	}

	/** 更新Atm，scene:需要回傳的Scene **/
	public void Update(KScene scene) {
		// 依照等待工作，進行加入執行工作處理(如果有額定工作數)
		while (workList.size() < MaxWorkCount && waitList.size() != 0) {
			// Tasks leave from the front, so the lowest level starts first. Already-loaded images
			// are dropped. In force-local mode the image is loaded from its path and the scene is
			// messaged here, so those tasks never enter workList.
			AtmTaskData data = (AtmTaskData) waitList.elementAt(0);
			waitList.removeElementAt(0);
			// 已經成功載入不需要判斷
			if (data.image.IsLoad()) {
				data.image.IsDownloadTaskList = false;
				data.dispose();
				continue;
			}
			if (KGameEviroment.IsForceLocal) {
				// 就直接判斷是否可以Local
				data.image.LoadImage(data.imagePath);
				data.image.IsDownloadTaskList = false;
				// 直接通知圖片更新
				scene.SendMessageToElement(-571780890, data.image);
				data.dispose();
			} else {
				// 新增執行工作
				AtmWorkTaskData task = new AtmWorkTaskData(data);
				workList.addElement(task);
			}
		}
		// 測試工作是不是完成
		if (workList.size() != 0) {
			// Removing shifts later tasks down, so i is stepped back to check the task that moved
			// into this slot.
			for (int i = 0; i < workList.size(); i++) {
				AtmWorkTaskData task = (AtmWorkTaskData) workList.elementAt(i);
				// 是否任務完成
				if (task.IsComplete()) {
					// 完成工作
					// 移除
					workList.removeElementAt(i);
					i--;
					// 需要註明Image已完成
					if (task.IsSucceed()) {
						// Only succeeded downloads are decoded and reported; a failed task is only
						// disposed.
						byte[] imageData = task.getImageData();
						task.data.image.LoadImage(imageData, 0, imageData.length);
						task.data.image.IsDownloadTaskList = false;
						// 直接通知圖片更新
						scene.SendMessageToElement(-571780890, task.data.image);
					}
					// 釋放內容
					task.dispose();
				}
			}
		}
	}
}
