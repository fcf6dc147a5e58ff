/*
 * Update runs a per-frame state machine that connects to a game server and loads the player
 * profile, ending with workResult set to Succeed or Failed. The steps run Start,
 * ConnectGameCenter, ReadGamerProfile, WorkSucceed or WorkFailed, then Over, with at most one
 * transition per Update. Subclasses override ConnectToGameCenter, LoadGamerProfileFromGameCenter
 * and DisconnectFromGameCenter to set connectGameCenterStatus and gamerProfile. Profile readiness
 * is read from the static KGamerProfile.gamerProfileStatus.
 */
package af.d2.sp;

import af.d2.KScene;

public class KSceneGameCenter extends KScene {
	// 连接服务器的状态
	public static final byte ConnectGameCenterStatus_Disconnect = 0;
	public static final byte ConnectGameCenterStatus_Connecting = 1;
	public static final byte ConnectGameCenterStatus_Connected = 2;
	public static final byte ConnectGameCenterStatus_ConnectFailed = 3;

	// 工作结果
	public static final byte WorkResult_Working = 0;
	public static final byte WorkResult_Succeed = 1;
	public static final byte WorkResult_Failed = 2;
	/**
	 * Failure is declared when ErrorCount exceeds this value, that is, on the sixth failed check,
	 * after five retries.
	 */
	public static final byte MaxErrorCount = 5;

	// 内部状态
	private static final byte GameCenterStep_Start = 0;
	private static final byte GameCenterStep_ConnectGameCenter = 1;
	private static final byte GameCenterStep_ReadGamerProfile = 2;
	private static final byte GameCenterStep_WorkSucceed = 4;
	private static final byte GameCenterStep_WorkFailed = 5;
	private static final byte GameCenterStep_Over = 6;

	/**
	 * Over matches no branch of Update, so the scene does nothing once it finishes.
	 */
	private byte gameCenterStep = GameCenterStep_Start; // 内部状态
	protected byte connectGameCenterStatus = ConnectGameCenterStatus_Disconnect; // 连接服务器状态
	private byte workResult; // 工作结果
	protected KGamerProfile gamerProfile = null; // 创建出的玩家档案
	private byte ErrorCount = 0; // 从服务器读取出错次数

	public byte getSceneLevel() {
		return 0;
	}

	public KSceneGameCenter()	{
		super(0, 0, 0, 0);
		gameCenterStep = GameCenterStep_Start;
		connectGameCenterStatus = ConnectGameCenterStatus_Disconnect;
		workResult = WorkResult_Working;
	}

	public byte getWorkResult() {
		return workResult;
	}

	/**
	 * Null unless a subclass assigns gamerProfile.
	 */
	public final KGamerProfile getGamerProfile() {
		return gamerProfile;
	}

	public void Update() {
		if (gameCenterStep == GameCenterStep_Start) {
			ErrorCount = 0;
			ConnectToGameCenter(); // 连接服务器
			gameCenterStep = GameCenterStep_ConnectGameCenter;
		}
		else if (gameCenterStep == GameCenterStep_ConnectGameCenter) {
			// Connecting means wait for the next frame; any other status besides Connected counts
			// as a failed attempt and triggers a reconnect.
			if (connectGameCenterStatus == ConnectGameCenterStatus_Connecting) {
				// 没有返回结果
			}
			else if (connectGameCenterStatus == ConnectGameCenterStatus_Connected) {
				// 连接服务器成功，读取用户数据
				ErrorCount = 0;
				// ErrorCount is reset so that profile reads get their own retry budget.
				if (LoadGamerProfileFromGameCenter())
					KGamerProfile.gamerProfileStatus = KGamerProfile.GamerProfileStatus_Ready;
				else
					KGamerProfile.gamerProfileStatus = KGamerProfile.GamerProfileStatus_Failed;
				gameCenterStep = GameCenterStep_ReadGamerProfile;
			}
			else {
				// 无法连接服务器
				ErrorCount++;
				if (ErrorCount > MaxErrorCount)
					gameCenterStep = GameCenterStep_WorkFailed;
				else
					ConnectToGameCenter(); // 重新连接
			}
		}
		else if (gameCenterStep == GameCenterStep_ReadGamerProfile) {
			// Empty keeps the machine in this step until something else changes the static status.
			if (KGamerProfile.gamerProfileStatus == KGamerProfile.GamerProfileStatus_Empty) {
				// 没有返回结果
			}
			else if (KGamerProfile.gamerProfileStatus == KGamerProfile.GamerProfileStatus_Failed) {
				ErrorCount++;
				if (ErrorCount > MaxErrorCount) {
					gameCenterStep = GameCenterStep_WorkFailed;
				}
				else {
					// 从服务器重读
					if (LoadGamerProfileFromGameCenter())
						KGamerProfile.gamerProfileStatus = KGamerProfile.GamerProfileStatus_Ready;
					else
						KGamerProfile.gamerProfileStatus = KGamerProfile.GamerProfileStatus_Failed;
				}
			}
			else if (KGamerProfile.gamerProfileStatus == KGamerProfile.GamerProfileStatus_Ready) {
				// 更新用户数据成功
				gameCenterStep = GameCenterStep_WorkSucceed;
			}
		}
		else if (gameCenterStep == GameCenterStep_WorkSucceed) {
			// 工作成功
			workResult = WorkResult_Succeed;
			// Results appear one Update after the success or failure step is reached, so callers
			// poll getWorkResult until it is no longer Working.
			gameCenterStep = GameCenterStep_Over;
		}
		else if (gameCenterStep == GameCenterStep_WorkFailed) {
			// 工作失败
			workResult = WorkResult_Failed;
			gameCenterStep = GameCenterStep_Over;
		}
	}

	// 连接服务器
	protected void ConnectToGameCenter() {
		// 按照成功处理
		connectGameCenterStatus = ConnectGameCenterStatus_Connected;
	}

	// 从服务器断开
	protected void DisconnectFromGameCenter() {
		connectGameCenterStatus = ConnectGameCenterStatus_Disconnect;
	}

	// 从服务器读取用户资料
	protected boolean LoadGamerProfileFromGameCenter() {
		// The default loads no data; it succeeds whenever the status is Connected.
		if (connectGameCenterStatus != ConnectGameCenterStatus_Connected)
			return false; // 没有连接

		return true;
	}
}
