package com.solrifen.amp.card.sys.statistics.model;

import com.solrifen.minos.casp.portal.model.AmpBaseResponse;

/**
 * Body of the getTaskTodoAndDoneCount call; a null data field makes the plugin report zero counts.
 */
public class GetTaskTodoAndDoneCountRespone extends AmpBaseResponse {
	private TaskTodoAndDoneModel data;

	public TaskTodoAndDoneModel getData() {
		return data;
	}

	public void setData(TaskTodoAndDoneModel data) {
		this.data = data;
	}
}
