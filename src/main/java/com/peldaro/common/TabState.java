/*
 * Carries one tab's label, name and detail text as plain serializable properties, plus a
 * package-private TabGroupActivity reference set through setActivity. This class never reads that
 * reference back.
 */
package com.peldaro.common;

import com.peldaro.tab.TabGroupActivity;

import java.io.Serializable;

public class TabState implements Serializable {

	private String label;
	private String name;
	private String detail;
	TabGroupActivity activity;

	public String getLabel() {
		return label;
	}

	public void setActivity(TabGroupActivity activity) {
		this.activity = activity;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}


}
