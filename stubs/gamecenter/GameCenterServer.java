/*
 * Stand-in for the operator's game centre (a game's server, not rebuilt here): a small server on
 * 127.0.0.1 that speaks the basenet framing the game's sxsp/Iptvnet link uses. It logs the client
 * in through the login object, hands it over to itself as the game server, creates the game object
 * and answers the game's requests from state kept per gamer id. Recharge is the operator's
 * billing, which is not here: every recharge is refused.
 *
 * Start it before the game, on the port of /IGameDefine.xml's GameCenter connectport:
 *   java -cp target/classes gamecenter.GameCenterServer 9300 [starting coins]
 */
package gamecenter;

import basenet.base_ftnetdata;
import basenet.base_math;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GameCenterServer {

	// System functions (type 4).
	private static final int SYS_CREATE_SERVER_PLAYER = 0x7A951857;
	private static final int SYS_CREATE_CLIENT_PLAYER = 0x5F8DB6D5;
	// The objects the client asks for.
	private static final int LOGIN_OBJECT = 450649561;
	private static final int GAME_OBJECT = 1037556956;
	// Requests and the replies the client reads.
	private static final int ASK_LOGIN = -1042135354;
	private static final int ANS_LOGIN = 503556055;
	private static final int GET_MONEY = -263776582;
	private static final int ANS_MONEY = 1867285764;
	private static final int USE_MONEY = 1467982357;
	private static final int ANS_USE_MONEY = -1143153939;
	private static final int GET_SCORE = -1850454379;
	private static final int ANS_SCORE = -358429784;
	private static final int UPDATE_SCORE = 225489659;
	private static final int GAME_LOG = 1561935751;
	private static final int SAVE_ITEM = -1311402484;
	private static final int GET_ITEM = 739521248;
	private static final int ANS_ITEM = 2084314821;
	private static final int SAVE_PARAM = -821659321;
	private static final int GET_PARAM = 214595067;
	private static final int ANS_PARAM = 1084848482;
	private static final int GET_SVR_TIME = -1950818288;
	private static final int ANS_SVR_TIME = -1514485328;
	private static final int GET_CFG = 724978062;
	private static final int ANS_CFG = -889178650;
	private static final int ASK_RECHARGE_CD = 1102665414;
	private static final int ANS_RECHARGE_CD = 925848179;
	private static final int GET_RECHARGE_PASSWORD = -459156617;
	private static final int RECHARGE = 13632283;
	private static final int LINK_CHECK = -182104582;
	private static final int ANS_LINK_CHECK = -1218795813;

	/** The client shows this code as a failed recharge. */
	private static final int RECHARGE_REFUSED = 101;
	/** Not one of the client's special codes: the spend is refused without a text. */
	private static final int NOT_ENOUGH_MONEY = 4;
	private static final int[] RECHARGE_AMOUNTS = { 1, 5, 10, 20 };
	private static final long RECHARGE_CD_MILLIS = 60000;
	private static final long LINK_CHECK_MILLIS = 10000;

	/** What the game centre keeps for one gamer. */
	static class Gamer {
		int money;
		final Map<Integer, Integer> scores = new HashMap<Integer, Integer>();
		final List<String> logs = new ArrayList<String>();
		int[][] items = new int[0][];
		final Map<String, String> params = new HashMap<String, String>();
		final Map<Integer, Long> lastRecharge = new HashMap<Integer, Long>();
	}

	private final int port;
	private final int startingMoney;
	private final String config;
	private final Map<String, Gamer> gamers = new HashMap<String, Gamer>();
	/** Login tickets handed out by AnsLoginOK: link id to {password, gamer id}. */
	private final Map<String, String[]> tickets = new HashMap<String, String[]>();
	private int nextNetId = 1;
	private ServerSocket server;

	public GameCenterServer(int port, int startingMoney, String config) {
		this.port = port;
		this.startingMoney = startingMoney;
		this.config = config;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9300;
		int money = args.length > 1 ? Integer.parseInt(args[1]) : 0;
		new GameCenterServer(port, money, args.length > 2 ? args[2] : "").start();
		System.out.println("game centre stand-in on 127.0.0.1:" + port);
	}

	public void start() throws IOException {
		server = new ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"));
		Thread accepting = new Thread(new Runnable() {
			public void run() {
				try {
					while (true)
						new Thread(new Session(server.accept())).start();
				} catch (IOException e) {
					// closed
				}
			}
		});
		accepting.start();
	}

	public void close() throws IOException {
		server.close();
	}

	synchronized Gamer gamer(String id) {
		Gamer gamer = gamers.get(id);
		if (gamer == null) {
			gamer = new Gamer();
			gamer.money = startingMoney;
			gamers.put(id, gamer);
		}
		return gamer;
	}

	/** One client connection: first to the login object, then, after the hand-over, to the game object. */
	class Session implements Runnable {
		private final Socket socket;
		private OutputStream out;
		private int netId;
		private Gamer gamer;
		private String gamerId;

		Session(Socket socket) {
			this.socket = socket;
		}

		public void run() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				out = socket.getOutputStream();
				while (true) {
					byte[] head = new byte[4];
					in.readFully(head);
					int size = base_math.vtolh(head, 0) >>> 4;
					byte[] frame = new byte[4 + size];
					System.arraycopy(head, 0, frame, 0, 4);
					in.readFully(frame, 4, size);
					int type = head[0] & 0xf;
					int funcId = base_math.vtolh(frame, 8);
					base_ftnetdata args = size > 8 ? new base_ftnetdata(frame, size, 0) : null;
					if (type == 4)
						onSystem(funcId, args);
					else
						synchronized (GameCenterServer.this) {
							onRequest(funcId, args);
						}
				}
			} catch (IOException e) {
				// the client has gone
			} finally {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}

		private void onSystem(int funcId, base_ftnetdata args) throws IOException {
			if (funcId != SYS_CREATE_SERVER_PLAYER)
				return;
			int group = args.GetInt(0);
			int object = args.GetInt(1);
			if (object == GAME_OBJECT) {
				String[] ticket;
				synchronized (GameCenterServer.this) {
					ticket = tickets.remove(args.GetString(2));
				}
				if (ticket == null || !ticket[0].equals(args.GetString(3))) {
					socket.close();
					return;
				}
				gamerId = ticket[1];
				gamer = gamer(gamerId);
				startLinkCheck();
			}
			synchronized (GameCenterServer.this) {
				netId = nextNetId++;
			}
			base_ftnetdata reply = new base_ftnetdata();
			reply.AddInt(group);
			reply.AddInt(object);
			send(4, SYS_CREATE_CLIENT_PLAYER, reply);
		}

		private void onRequest(int funcId, base_ftnetdata args) throws IOException {
			base_ftnetdata reply = new base_ftnetdata();
			switch (funcId) {
			case ASK_LOGIN: {
				String link = "link" + netId;
				String password = UUID.randomUUID().toString();
				tickets.put(link, new String[] { password, args.GetString(1) });
				reply.AddInt(0);
				reply.AddString(socket.getLocalAddress().getHostAddress());
				reply.AddInt(port);
				reply.AddString(link);
				reply.AddString(password);
				send(2, ANS_LOGIN, reply);
				// The login is done: the client reconnects to the game server it was given.
				socket.shutdownOutput();
				return;
			}
			case GET_MONEY:
				reply.AddInt(gamer.money);
				send(2, ANS_MONEY, reply);
				return;
			case USE_MONEY: {
				int money = args.GetInt(0);
				if (money <= gamer.money) {
					gamer.money -= money;
					gamer.logs.add("use " + money + ": " + args.GetString(1));
					reply.AddInt(0);
					reply.AddInt(gamer.money);
				} else {
					reply.AddInt(NOT_ENOUGH_MONEY);
					reply.AddInt(gamer.money);
				}
				send(2, ANS_USE_MONEY, reply);
				return;
			}
			case GET_SCORE: {
				int index = args == null ? 0 : args.GetInt(0);
				reply.AddInt(gamer.scores.containsKey(index) ? gamer.scores.get(index) : 0);
				if (args != null)
					reply.AddInt(index);
				send(2, ANS_SCORE, reply);
				return;
			}
			case UPDATE_SCORE:
				gamer.scores.put(args.LengthOfAgv() > 2 ? args.GetInt(1) : 0, args.GetInt(0));
				return;
			case GAME_LOG: {
				String log = args.GetInt(0) + " " + args.GetString(1) + " " + args.GetInt(2);
				gamer.logs.add(log);
				System.out.println("game log of '" + gamerId + "': " + log);
				return;
			}
			case SAVE_ITEM:
				gamer.items = args.GetIntVar2(0);
				return;
			case GET_ITEM:
				reply.AddIntVar(gamer.items);
				send(2, ANS_ITEM, reply);
				return;
			case SAVE_PARAM:
				gamer.params.put(args.GetString(0), args.GetString(1));
				return;
			case GET_PARAM: {
				String name = args.GetString(0);
				reply.AddString(name);
				reply.AddString(gamer.params.containsKey(name) ? gamer.params.get(name) : "");
				send(2, ANS_PARAM, reply);
				return;
			}
			case GET_SVR_TIME:
				reply.AddString(new SimpleDateFormat("yyyy-M-d H:m:s").format(new Date()));
				send(2, ANS_SVR_TIME, reply);
				return;
			case GET_CFG:
				reply.AddString(config);
				send(2, ANS_CFG, reply);
				return;
			case ASK_RECHARGE_CD: {
				// Each amount is open again a while after the gamer's last recharge of it.
				String[] open = new String[RECHARGE_AMOUNTS.length];
				for (int i = 0; i < open.length; i++) {
					Long last = gamer.lastRecharge.get(RECHARGE_AMOUNTS[i]);
					boolean isOpen = last == null || System.currentTimeMillis() - last >= RECHARGE_CD_MILLIS;
					open[i] = "[" + RECHARGE_AMOUNTS[i] + ", " + (isOpen ? 1 : 0) + "]";
				}
				reply.AddInt(1);
				reply.AddStringVar(open);
				send(2, ANS_RECHARGE_CD, reply);
				return;
			}
			case GET_RECHARGE_PASSWORD:
				// No recharge password has been set for anyone.
				reply.AddInt(0);
				send(2, GET_RECHARGE_PASSWORD, reply);
				return;
			case RECHARGE:
				gamer.lastRecharge.put(args.GetInt(0), System.currentTimeMillis());
				gamer.logs.add("recharge " + args.GetInt(0) + " refused");
				reply.AddInt(RECHARGE_REFUSED);
				reply.AddInt(0);
				reply.AddInt(0);
				reply.AddInt(0);
				send(2, RECHARGE, reply);
				return;
			case ANS_LINK_CHECK:
			default:
				return;
			}
		}

		private void startLinkCheck() {
			Thread checking = new Thread(new Runnable() {
				public void run() {
					try {
						while (!socket.isClosed()) {
							Thread.sleep(LINK_CHECK_MILLIS);
							send(2, LINK_CHECK, null);
						}
					} catch (Exception e) {
						// the client has gone
					}
				}
			});
			checking.setDaemon(true);
			checking.start();
		}

		private synchronized void send(int type, int funcId, base_ftnetdata args) throws IOException {
			int length = 8 + (args == null ? 0 : args.LengthOfBuffer());
			byte[] frame = new byte[4 + length];
			System.arraycopy(base_math.tolh(length << 4 | type), 0, frame, 0, 4);
			System.arraycopy(base_math.tolh(netId), 0, frame, 4, 4);
			System.arraycopy(base_math.tolh(funcId), 0, frame, 8, 4);
			if (args != null)
				System.arraycopy(args.m_pBuff, 0, frame, 12, args.LengthOfBuffer());
			out.write(frame);
		}
	}
}
