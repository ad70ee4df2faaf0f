/*
 * Gson model of the list of price ranges. Each PriceRange has an id, name, description, sort
 * order, deletion marker and status, and getPriceName returns its name or "".
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PriceRangeModel extends BaseModel {

	@SerializedName("priceRange")
	public List<PriceRange> priceRanges = new ArrayList<>();

	public static class PriceRange extends BaseModel {

		@SerializedName("id")
		public Integer id;

		@SerializedName("name")
		private String name;

		@SerializedName("description")
		public String description;

		@SerializedName("sorts")
		public Integer sorts;

		/**
		 * Typed Object, so Gson accepts any JSON type here; for example, a number arrives as a
		 * Double.
		 */
		@SerializedName("is_deleted")
		public Object isDeleted;

		@SerializedName("status")
		public Integer status;

		public String getPriceName() {
			return (name != null) ? name : "";
		}
	}
}
