/*
 * Robolectric tests of the chat service against a ChatServer on a free local port. Each test
 * stores a user the way the user store reads it, starts ChatService from the intent
 * BaseApplication queued, and drives it with the broadcasts ActionReceiver handles. It then checks
 * the server's joined users and the replies ChatHandler rebroadcasts. Await.until idles the main
 * looper, because replies reach the test only through posts and broadcasts delivered there.
 */
package com.ralnevio.silutongcheng.core.im;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;

import com.ralnevio.silutongcheng.Await;
import com.ralnevio.silutongcheng.config.AppConfig;
import com.ralnevio.silutongcheng.data.LoginBean;
import com.ralnevio.silutongcheng.data.im.ChatMsgEntity;
import com.ralnevio.silutongcheng.stubs.ChatServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Every reply the service rebroadcasts, in arrival order. Entries appear only as the main
	 * looper is idled.
	 */
	private final List<CommonResp> received = new ArrayList<>();
	private ChatServer server;
	private ServiceController<ChatService> controller;

	@Before
	public void setUp() throws IOException {
		server = new ChatServer(0);
		// Set before the service starts because SocketManager reads host and port at each connect.
		// Port 0 given to ChatServer picks a free one.
		AppConfig.chatHost = "127.0.0.1";
		AppConfig.chatPort = server.getPort();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add((CommonResp) intent.getSerializableExtra("msg"));
			}
		}, new IntentFilter("com.ralnevio.silutongcheng.SOCKET_RECEIVE_MSG"));
	}

	@After
	public void tearDown() throws IOException {
		// SocketManager is a static singleton whose start() returns early while a socket is set,
		// so closing here lets the next test connect afresh.
		controller.get().connectionManager.close();
		server.close();
	}

	/** Starts the service as the application asked for it, and waits until it joins as userId. */
	private ChatService start(String userId) throws Exception {
		// Consumes the start intent that BaseApplication.onCreate queued, then runs onCreate and
		// onStartCommand with flags 0 and start id 1.
		controller = Robolectric.buildService(ChatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		Await.until(() -> server.isJoined(userId));
		return controller.get();
	}

	private void login(String userId) throws IOException {
		LoginBean user = new LoginBean();
		user.id = userId;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(user);
		}
		// The encoding UserInfoStore.readObject undoes: Java serialization, then Base64 DEFAULT,
		// under APP_USER_KEY. commit writes at once, so the next join sees it.
		app.getSharedPreferences("APP_USER_INFO", Context.MODE_PRIVATE).edit()
				.putString("APP_USER_KEY", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		// Idling runs the registered receivers, ActionReceiver among them, before this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void send(String receiverId, String text) {
		broadcast(new Intent("com.ralnevio.silutongcheng.SOCKET_SEND_MSG").putExtra("msg", new ChatMsgEntity("7", receiverId, text)));
	}

	private long count(ProtoBasis.eCommand command) {
		return received.stream().filter(resp -> resp.getCommand() == command).count();
	}

	/** Another user of the chat server, joined as it is made. */
	private class Client implements Closeable {
		final Socket socket = new Socket("127.0.0.1", server.getPort());
		final ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
		final ObjectInputStream in;

		Client(String userId) throws Exception {
			// Stored first because a join takes the stored user's id, as
			// joinsAgainAsTheUserStoredNowThenLogsOut shows.
			login(userId);
			// Bounds each read at five seconds, so a missing reply fails with a timeout instead of
			// hanging.
			socket.setSoTimeout(5000);
			send(new ChatMsgReq(ProtoBasis.eCommand.JOIN, null));
			in = new ObjectInputStream(socket.getInputStream());
			// ChatServer answers each request with a CommonResp of its command first, so later
			// reads see only messages pushed to this user.
			assertEquals(ProtoBasis.eCommand.JOIN, read().getCommand());
		}

		void send(ChatMsgReq req) throws IOException {
			out.writeObject(req);
			out.flush();
		}

		CommonResp read() throws Exception {
			return (CommonResp) in.readObject();
		}

		@Override
		public void close() throws IOException {
			socket.close();
		}
	}

	@Test
	public void applicationStartsTheServiceWhichJoinsAsGuest() throws Exception {
		assertEquals(ChatService.class.getName(), shadowOf(app).peekNextStartedService().getComponent().getClassName());
		start("0");
	}

	@Test
	public void startShowsNotificationJoinsAsStoredUserAndHandsOnOfflineMessages() throws Exception {
		try (Client other = new Client("5")) {
			other.send(new ChatMsgReq(ProtoBasis.eCommand.SEND_MSG, new ChatMsgEntity("5", "7", "hello")));
			// The reply for a message kept for absent user 7 still carries SEND_MSG; only its
			// code, 1, marks it kept.
			assertEquals(ProtoBasis.eCommand.SEND_MSG, other.read().getCommand());
		}
		login("7");
		ChatService service = start("7");
		assertNotNull(shadowOf(service).getLastForegroundNotification());
		Await.until(() -> count(ProtoBasis.eCommand.OFFLINE_MSG) == 1);
		// Index 1 because ChatServer writes the CommonResp answering the JOIN before the
		// OffLineResp.
		OffLineResp offline = (OffLineResp) received.get(1);
		assertEquals("hello", offline.getMessages().get(0).text);
	}

	@Test
	public void sentMessageReachesJoinedUserAtOnceAndAbsentUserAtItsJoin() throws Exception {
		login("7");
		start("7");
		try (Client joined = new Client("8")) {
			send("8", "hi");
			assertEquals("hi", ((OnLineResp) joined.read()).getMessage2().text);
		}
		send("9", "later");
		// Waits for the replies to both sends, hi and later, so later is kept before user 9 joins.
		Await.until(() -> count(ProtoBasis.eCommand.SEND_MSG) == 2);
		try (Client absent = new Client("9")) {
			assertEquals("later", ((OffLineResp) absent.read()).getMessages().get(0).text);
		}
	}

	@Test
	public void joinsAgainAsTheUserStoredNowThenLogsOut() throws Exception {
		start("0");
		login("8");
		broadcast(new Intent("com.ralnevio.silutongcheng.SOCKET_SEND_MSG_JOIN"));
		// A new JOIN on the same connection drops the old id, so 0 disappears as 8 appears.
		Await.until(() -> server.isJoined("8") && !server.isJoined("0"));
		broadcast(new Intent("com.ralnevio.silutongcheng.merchant.SOCKET_SEND_MSG_LOGOUT"));
		Await.until(() -> !server.isJoined("8"));
	}

	@Test
	public void reconnectsWhenTheNetworkComesBack() throws Exception {
		// Closing makes the server's read fail, which removes user 0 from its joined users.
		start("0").connectionManager.close();
		Await.until(() -> !server.isJoined("0"));
		// ActionReceiver reconnects only when the active network reports connected, so this relies
		// on Robolectric's default network.
		broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Await.until(() -> server.isJoined("0"));
	}

	@Test
	public void bindsThenStopsWithNotificationAndReceiverGone() {
		// Only create runs here; controller is kept in the field so tearDown can reach the
		// service.
		controller = Robolectric.buildService(ChatService.class, shadowOf(app).getNextStartedService()).create();
		ChatService service = controller.get();
		assertSame(service, ((ChatBinder) service.onBind(new Intent())).getService());
		controller.destroy();
		assertTrue(shadowOf(service).isForegroundStopped());
		assertTrue(shadowOf(service).getNotificationShouldRemoved());
		assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(r -> r.broadcastReceiver instanceof ActionReceiver));
		assertEquals("com.ralnevio.silutongcheng.service.destory", shadowOf(app).getBroadcastIntents().get(0).getAction());
	}
}
