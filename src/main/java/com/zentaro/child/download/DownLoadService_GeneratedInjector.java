/*
 * Declares the hook through which a DownLoadService instance receives its injected members.
 */
package com.zentaro.child.download;

public interface DownLoadService_GeneratedInjector {
  void injectDownLoadService(DownLoadService downLoadService);
}
