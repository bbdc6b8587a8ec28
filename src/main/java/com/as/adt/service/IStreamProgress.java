/*
 * Callback interface through which a running operation reports progress as a Number.
 */
package com.as.adt.service;

public interface IStreamProgress {
	public void onProgress(Number progress);
}
