/*
 * Plain id and name pair built in code, not from JSON; getName returns "" for null.
 */
package com.welvorio.androidmobile.model;

public class SelectionModel {

	private int id;
	private String name;

	public SelectionModel(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return name != null ? name : "";
	}

	public int getId() {
		return id;
	}
}
