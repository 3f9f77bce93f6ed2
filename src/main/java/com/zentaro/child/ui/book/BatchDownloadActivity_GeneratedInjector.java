/*
 * Declares the single method that injects dependencies into a BatchDownloadActivity.
 */
package com.zentaro.child.ui.book;

public interface BatchDownloadActivity_GeneratedInjector {
  void injectBatchDownloadActivity(BatchDownloadActivity batchDownloadActivity);
}
