// Stand-in for the ad network's SDK (an ad service, served by no registry, is not rebuilt): what a
// download ad reports of the app it downloads.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener
{
	void onIdle();

	void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

	void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

	void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

	void onDownloadFinished(long totalBytes, String fileName, String appName);

	void onInstalled(String fileName, String appName);
}
