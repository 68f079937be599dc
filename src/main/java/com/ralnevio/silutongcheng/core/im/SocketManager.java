package com.ralnevio.silutongcheng.core.im;

import android.content.Context;
import android.os.Handler;

import com.ralnevio.silutongcheng.config.AppConfig;
import com.ralnevio.silutongcheng.core.util.AppLog;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one connection to the chat server. Requests and replies travel as Java-serialized
 * objects; connecting, sending and closing run in order on one thread, replies are read on another.
 */
public class SocketManager {
	private static final String TAG = SocketManager.class.getSimpleName();
	private static SocketManager instance;
	private final ExecutorService writer = Executors.newSingleThreadExecutor();
	private Handler handler;
	/** Set while connected or connecting. */
	private Socket socket;
	private ObjectOutputStream out;

	/** The replies go to the handler of the ChatService given. */
	public static synchronized SocketManager getInstance(Context context) {
		if (instance == null) {
			instance = new SocketManager();
		}
		instance.handler = ((ChatService) context).handler;
		return instance;
	}

	/** Connects and joins as the stored user, unless connected or connecting already. */
	public synchronized void start() {
		if (socket != null) {
			return;
		}
		final Socket s = new Socket();
		socket = s;
		writer.execute(() -> connect(s));
	}

	private void connect(Socket s) {
		try {
			s.connect(new InetSocketAddress(AppConfig.chatHost, AppConfig.chatPort));
			out = new ObjectOutputStream(s.getOutputStream());
			write(new ChatMsgReq(ProtoBasis.eCommand.JOIN, null));
			new Thread(() -> read(s)).start();
		} catch (IOException e) {
			AppLog.debug(TAG, "connect: " + e);
			out = null;
			closed(s);
		}
	}

	private void read(Socket s) {
		try {
			ObjectInputStream in = new ObjectInputStream(s.getInputStream());
			while (true) {
				handler.obtainMessage(0, in.readObject()).sendToTarget();
			}
		} catch (IOException | ClassNotFoundException e) {
			AppLog.debug(TAG, "read: " + e);
		}
		closed(s);
	}

	private synchronized void closed(Socket s) {
		if (socket == s) {
			socket = null;
		}
		try {
			s.close();
		} catch (IOException e) {
			AppLog.debug(TAG, "close: " + e);
		}
	}

	private void write(BaseMsgReq req) throws IOException {
		out.writeObject(req);
		out.flush();
	}

	public void send(final BaseMsgReq req) {
		writer.execute(() -> {
			if (out == null) {
				return;
			}
			try {
				write(req);
			} catch (IOException e) {
				AppLog.debug(TAG, "send: " + e);
			}
		});
	}

	/** Closes the connection once what was sent before has gone out; start() may connect again at once. */
	public synchronized void close() {
		final Socket s = socket;
		socket = null;
		if (s != null) {
			writer.execute(() -> closed(s));
		}
	}
}
