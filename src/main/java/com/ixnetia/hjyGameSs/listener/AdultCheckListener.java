/*
 * Receives adult-check answers; AdultCheckCallback calls only IsAdult.
 */
package com.ixnetia.hjyGameSs.listener;

/**
 * 实名与成年校验结果。
 */
public interface AdultCheckListener {

	void BindIdentify(boolean success);

	void IsAdult(boolean isAdult);
}
