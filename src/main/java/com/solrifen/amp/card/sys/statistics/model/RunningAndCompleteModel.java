/*
 * Running and completed process counts held as primitive ints, so an unset count reads as 0;
 * StatisticsPlugin copies them to its doing and complete keys.
 */
package com.solrifen.amp.card.sys.statistics.model;

public class RunningAndCompleteModel {
	private int runningCount;
	private int completeCount;

	public int getRunningCount() {
		return runningCount;
	}

	public void setRunningCount(int runningCount) {
		this.runningCount = runningCount;
	}

	public int getCompleteCount() {
		return completeCount;
	}

	public void setCompleteCount(int completeCount) {
		this.completeCount = completeCount;
	}
}
