package cn.dow.android.listener;

/**
 * Stand-in for the task-wall SDK's download callback (app downloads, by app id).
 */
public interface DownloadListener {

	void onDownloadStart(int id);

	void onProgressChange(int id, long total, long done);

	void onDownloadSuccess(int id);

	void onDownloadFailed(int id, String msg);

	void onInstallSuccess(int id);
}
