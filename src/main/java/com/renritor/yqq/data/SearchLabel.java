package com.renritor.yqq.data;

/**
 * One keyword of the search history.
 */
public class SearchLabel {

	public String name;

	public SearchLabel(String name) {
		this.name = name;
	}
}
