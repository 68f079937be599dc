/*
 * Stand-in for the chat server, which can't be had here. It listens on 127.0.0.1, keeps joined
 * users by id, delivers a sent message at once as an OnLineResp to a joined receiver or keeps it
 * until the receiver's next join, where all kept messages come as one OffLineResp. Each request
 * is answered with a CommonResp of its command: code 0, or 1 for a message kept.
 */
package com.ralnevio.silutongcheng.stubs;

import com.ralnevio.silutongcheng.core.im.ChatMsgReq;
import com.ralnevio.silutongcheng.core.im.CommonResp;
import com.ralnevio.silutongcheng.core.im.OffLineResp;
import com.ralnevio.silutongcheng.core.im.OnLineResp;
import com.ralnevio.silutongcheng.core.im.ProtoBasis;
import com.ralnevio.silutongcheng.data.im.ChatMsgEntity;

import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatServer implements Closeable {
	private final ServerSocket serverSocket;
	private final Map<String, ObjectOutputStream> users = new HashMap<>();
	private final Map<String, List<ChatMsgEntity>> kept = new HashMap<>();

	/** Listens on 127.0.0.1 at port, 0 for any free one. */
	public ChatServer(int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		new Thread(this::accept).start();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public synchronized boolean isJoined(String userId) {
		return users.containsKey(userId);
	}

	private void accept() {
		try {
			while (true) {
				Socket socket = serverSocket.accept();
				new Thread(() -> serve(socket)).start();
			}
		} catch (IOException closed) {
			// the server is closed
		}
	}

	private void serve(Socket socket) {
		ObjectOutputStream out = null;
		String userId = null;
		try (Socket s = socket) {
			out = new ObjectOutputStream(s.getOutputStream());
			out.flush();
			ObjectInputStream in = new ObjectInputStream(s.getInputStream());
			while (true) {
				userId = handle((ChatMsgReq) in.readObject(), out, userId);
			}
		} catch (IOException | ClassNotFoundException gone) {
			synchronized (this) {
				users.remove(userId, out);
			}
		}
	}

	/** Handles one request of a connection joined as userId, and gives the id it is joined as after. */
	private synchronized String handle(ChatMsgReq req, ObjectOutputStream out, String userId) {
		int code = 0;
		switch (req.getCommand()) {
			case JOIN:
				users.remove(userId, out);
				userId = req.getUserId();
				users.put(userId, out);
				break;
			case SEND_MSG:
				ChatMsgEntity message = req.getMessage();
				OnLineResp online = new OnLineResp();
				online.setCommand(ProtoBasis.eCommand.ONLINE_MSG);
				online.setMessage2(message);
				ObjectOutputStream receiver = users.get(message.receiverId);
				if (receiver == null || !push(receiver, online)) {
					kept.computeIfAbsent(message.receiverId, id -> new ArrayList<>()).add(message);
					code = 1;
				}
				break;
			case LOGOUT:
				users.remove(req.getUserId());
				userId = null;
				break;
		}
		CommonResp resp = new CommonResp();
		resp.setCommand(req.getCommand());
		resp.setCode(code);
		push(out, resp);
		List<ChatMsgEntity> messages = req.getCommand() == ProtoBasis.eCommand.JOIN ? kept.remove(userId) : null;
		if (messages != null) {
			OffLineResp offline = new OffLineResp();
			offline.setCommand(ProtoBasis.eCommand.OFFLINE_MSG);
			offline.setMessages(messages);
			push(out, offline);
		}
		return userId;
	}

	private static boolean push(ObjectOutputStream out, CommonResp resp) {
		try {
			out.writeObject(resp);
			out.flush();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Stops taking connections; each open one ends when its client goes. */
	@Override
	public void close() throws IOException {
		serverSocket.close();
	}
}
