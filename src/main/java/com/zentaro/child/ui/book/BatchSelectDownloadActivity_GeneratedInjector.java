/*
 * Declares the single method that injects dependencies into a BatchSelectDownloadActivity.
 */
package com.zentaro.child.ui.book;

public interface BatchSelectDownloadActivity_GeneratedInjector {
  void injectBatchSelectDownloadActivity(BatchSelectDownloadActivity batchSelectDownloadActivity);
}
