/*
 * Wraps running and completed counts in data; StatisticsPlugin treats a null body or null data as
 * a failed call and shows zeros.
 */
package com.solrifen.amp.card.sys.statistics.model;

import com.solrifen.minos.casp.portal.model.AmpBaseResponse;

public class GetMyProcessCountResponse extends AmpBaseResponse {
	private RunningAndCompleteModel data;

	public RunningAndCompleteModel getData() {
		return data;
	}

	public void setData(RunningAndCompleteModel data) {
		this.data = data;
	}
}
