/*
 * Queues remote files for download on one background thread and hands each saved file back to the
 * thread that built the loader. addSVG first looks for a saved copy and queues a task only when
 * none exists. The worker takes tasks from the head of the list in order, runs H_Micha_DownLoadSVG
 * and posts the file to the handler, which passes it to openSVG. Producer and worker coordinate by
 * locking on the worker thread object.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.os.Handler;
import android.os.Message;

import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class H_Micha_SVGLoader  {
	private Thread workThread;
	private List<LoaderTask> tasks = Collections.synchronizedList(new ArrayList<LoaderTask>());
	private H_Activity_ChatRoom activity;
	private boolean isLoop = true;
	public static final int HANDLER_LOAD_IMAGE_SUCCESS = 0x0000;

	/**
	 * Built with no Looper argument, so messages run on the thread that constructed the loader;
	 * exceptions from openSVG are swallowed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == HANDLER_LOAD_IMAGE_SUCCESS) {
				File f = (File)msg.obj;
				try {
					openSVG(f);
				}catch (Exception e){
					
				}
			}
		};
	};

	public H_Micha_SVGLoader(final H_Activity_ChatRoom activity) {
		this.activity = activity;
		workThread = new Thread() {
			@Override
			public void run() {
				while (isLoop) {
					if (!tasks.isEmpty()) {
						try {
							LoaderTask task = tasks.get(0);
							H_Micha_DownLoadSVG downLoadSVG = new H_Micha_DownLoadSVG(task, activity);
							File f = downLoadSVG.downLoadFile();
							// A task is removed after a successful download. A failed one
							// is dropped so that later tasks are not held up.
							tasks.remove(0);

							Message message = new Message();
							message.what = HANDLER_LOAD_IMAGE_SUCCESS;
							message.obj = f;
							handler.sendMessage(message);
							continue;
						} catch (Exception e) {
							// A failed download is removed as well, so the head task is never
							// retried.
							tasks.remove(0);
							continue;
						}
					}
					// The empty check is repeated under the same lock that addSVG and stopThread
					// hold while notifying, so a task added between the first check and wait is
					// not missed.
					synchronized (workThread) {
						try {
							if (tasks.isEmpty()) {
								workThread.wait();
							}
						} catch (InterruptedException e) {

							e.printStackTrace();
						}
					}
				}
			}
		};
		workThread.start();
	}

	public void addSVG(String path) {
		isLoop = true;
		String fileName = path;
		
		fileName = fileName.replaceAll("/", ".");
		fileName = fileName.replaceAll("http", "");
		fileName = fileName.replaceAll(":", "");
		fileName = fileName.replaceFirst(".", "");
		fileName = fileName.replaceFirst(".", "");
		
		File dirFile = new File("/sdcard/mokafile");
		if(!dirFile.exists()){
			dirFile.mkdir();
		}
		// Uses the same name derivation as H_Micha_DownLoadSVG, so an already downloaded URL is
		// opened straight from disk without queuing.
		final File file = new File("/sdcard/mokafile/"+fileName);
		if(file.exists()){
			openSVG(file);
		}else {
			LoaderTask task = new LoaderTask();
			task.path = path;
			synchronized (workThread) {
				tasks.add(task);
				workThread.notify();
			}
		}
	}

	//TODO 读取文件
	private void openSVG(File file) {
	}

	public void stopThread() {
		// The worker leaves its loop at its next check of isLoop; the notify wakes it if it is
		// waiting.
		isLoop = false;
		synchronized (workThread) {
			workThread.notify();
		}
	}

	public List<LoaderTask> getTasks(){
		return tasks;
	}

	public class LoaderTask {
		public String path;
	}
}
