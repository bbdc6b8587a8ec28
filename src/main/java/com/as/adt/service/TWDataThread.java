/*
 * Runs IDataProcess tasks one at a time, in queue order, on a single background thread, and
 * reports when each starts and how it ends. runProcess appends a ProcessItem to mItems and starts
 * the worker only if none is alive. The worker keeps the head item in the list until doProcessing
 * returns. Progress goes to the item's own Handler if it has one, or through mHandler to the
 * task's didProcessBegin and didProcessFinish. cancelProcess only clears an item's Process, so the
 * worker skips that item or drops its result.
 */
package com.as.adt.service;

import android.os.Handler;
import android.os.Message;

import com.as.adt.base.MsgItem;
import com.as.adt.base.ProcessItem;
import com.as.adt.base.ProcessParams;
import com.as.adt.util.TWException;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;

public class TWDataThread implements Runnable {

	public static final int MSG_DATA_PROCESS_BEGIN = 0x20001;// 任务开始
	public static final int MSG_DATA_PROCESS_FINISH = 0x20002;// 任务成功
	public static final int MSG_DATA_PROCESS_FAIL = 0x20003;// 任务失败
	private static TWDataThread mInstance;

	/**
	 * Creates one shared instance on first call; its mHandler is bound to the looper of the thread
	 * making that first call.
	 */
	public static TWDataThread defaultDataThread() {
		if (mInstance == null) {
			mInstance = new TWDataThread();
		}
		return mInstance;
	}

	/**
	 * FIFO queue shared by callers and the worker. Every access is under this object's lock, and
	 * index 0 is the task being run or about to run.
	 */
	private ArrayList<ProcessItem> mItems;
	private Thread mThread = null;
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.obj == null) {
				return;
			}
			MsgItem item = (MsgItem) msg.obj;
			if (item.Item.Process == null) {
				return;
			}
			// Callbacks run on mHandler's looper thread, not the worker. An item whose Process was
			// cleared before the message is handled gets no callback.
			if (MSG_DATA_PROCESS_BEGIN == msg.what) {
				item.Item.Process.didProcessBegin(item.Item.Params);
			} else if (MSG_DATA_PROCESS_FINISH == msg.what) {
				item.Item.Process.didProcessFinish(item.Item.Params, null);
			} else {
				// A failure with no message or with code 503 gets a generic server-error text, and
				// a failed host lookup gets a poor-network text. Other errors pass through
				// unchanged.
				if (StringUtils.isEmpty(item.Error.getMessage()) || item.Error.Code == 503) {
					item.Error = new TWException(item.Error.Code, "后台服务错误,请联系管理员");
				} else if (item.Error.getMessage().contains("Unable to resolve host ")) {
					item.Error = new TWException(item.Error.Code, "网络信号差，请确认网络正常连接后重试");
				}
				item.Item.Process.didProcessFinish(item.Item.Params, item.Error);
			}
		};
	};

	public TWDataThread() {
		mItems = new ArrayList<ProcessItem>();
	}

	public synchronized void runProcess(IDataProcess process, ProcessParams param) {
		mItems.add(new ProcessItem(process, param, null));
		startThread();
	}

	public synchronized void runProcess(IDataProcess process, int type) {
		mItems.add(new ProcessItem(process, new ProcessParams(type), null));
		startThread();
	}

	public synchronized void runProcess(IDataProcess process, int type, Handler handler) {
		mItems.add(new ProcessItem(process, new ProcessParams(type), handler));
		startThread();
	}

	/**
	 * Clears Process on every queued item for this task, including the one running. The worker
	 * then skips a waiting item, or discards the result of a running one.
	 */
	public synchronized void cancelProcess(IDataProcess process) {
		for (ProcessItem item : mItems) {
			if (item.Process == process) {
				item.Process = null;
			}
		}
	}

	public synchronized boolean isRuning() {
		return mThread != null;
	}

	public synchronized boolean isProcessing(IDataProcess process) {
		for (ProcessItem item : mItems) {
			if (item.Process == process) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void run() {
		TWException error = null;
		ProcessItem item = null;
		while (true) {
			error = null;
			synchronized (this) {
				// mThread is cleared under the lock startThread checks it with, so a task added
				// after the queue is seen empty starts a new thread.
				if (mItems.size() <= 0) {
					mThread = null;
					return;
				}
				// The head is only read here. It stays in mItems while it runs, so cancelProcess
				// and isProcessing can still find it.
				item = mItems.get(0);
				if (item.Process == null) {
					mItems.remove(0);
					continue;
				}
			}
			// Tasks with their own Handler get bare what codes on it, with no MsgItem; the others
			// go through mHandler.
			if (item.Handler != null) {
				item.Handler.sendEmptyMessage(MSG_DATA_PROCESS_BEGIN);
			} else {
				sendMessage(item, MSG_DATA_PROCESS_BEGIN, null);
			}
			try {
				error = item.Process.doProcessing(item.Params);
			} catch (Exception ex) {
				ex.printStackTrace();
				// Reported as a failure, with the code the connection gives an exception.
				error = new TWException(3, ex.getMessage());
			}
			synchronized (this) {
				mItems.remove(0);
			}
			// Cancelled while running, so no FINISH or FAIL is sent.
			if (item.Process == null) {
				waitForTask();
				continue;
			}
			if (item.Handler != null) {
				if (error != null) {
					Message msg = new Message();
					msg.what = MSG_DATA_PROCESS_FAIL;
					// Here msg.obj is the TWException itself, and mHandler's message rewriting
					// does not apply.
					msg.obj = error;
					item.Handler.sendMessage(msg);
				} else {
					item.Handler.sendEmptyMessage(MSG_DATA_PROCESS_FINISH);
				}
			} else {
				if (error == null) {
					sendMessage(item, MSG_DATA_PROCESS_FINISH, null);
				} else {
					sendMessage(item, MSG_DATA_PROCESS_FAIL, error);
				}
			}
			// Keeps the thread alive for up to 81 waits of 250 ms, about 20 s, so tasks added
			// soon after reuse it.
			waitForTask();
		}
	}

	// 队列为空时最多等待约20秒，有新任务则立即返回
	private synchronized void waitForTask() {
		if (mItems.size() <= 0) {
			for (int i = 80; i >= 0; i--) {
				try {
					// wait releases the lock, so runProcess can enqueue. Nothing calls notify, so
					// a new task is seen at the next 250 ms check.
					wait(250);
				} catch (InterruptedException ex) {
				}
				if (mItems.size() > 0) {
					return;
				}
			}
		}
	}

	private synchronized void startThread() {
		if (mThread == null) {
			mThread = new Thread(this);
			mThread.start();
		}
	}

	private void sendMessage(ProcessItem item, int type, TWException error) {
		Message msg = new Message();
		msg.what = type;
		msg.obj = new MsgItem(item, error);
		mHandler.sendMessage(msg);
	}
}
