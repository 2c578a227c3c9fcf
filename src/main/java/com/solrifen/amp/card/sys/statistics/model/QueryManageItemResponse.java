/*
 * Count and link from the managed-items call; setters return this for chaining, and
 * StatisticsPlugin reads a null count as zero.
 */
package com.solrifen.amp.card.sys.statistics.model;

import com.solrifen.minos.casp.portal.model.AmpBaseResponse;

public class QueryManageItemResponse extends AmpBaseResponse {
	
	private Long count;

	private String url;
	
	

	public Long getCount() {
		return count;
	}

	public String getUrl() {
		return url;
	}

	public QueryManageItemResponse setCount(Long count) {
		this.count = count;
		return this;
	}

	public QueryManageItemResponse setUrl(String url) {
		this.url = url;
		return this;
	}
}
