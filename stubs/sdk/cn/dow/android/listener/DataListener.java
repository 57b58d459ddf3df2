package cn.dow.android.listener;

/**
 * Stand-in for the task-wall SDK's data callback: the SDK hands its results in params and
 * reports failures as a message.
 */
public interface DataListener {

	void onResponse(Object... params);

	void onError(String msg);
}
