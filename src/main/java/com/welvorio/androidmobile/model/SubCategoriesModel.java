/*
 * Gson model of the sub-category list, which starts empty. Each SubCategory carries its own id,
 * the parent categoryId, name, description, sort order, deletion marker and status, and getName
 * returns "" for null.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class SubCategoriesModel extends BaseModel {

	@SerializedName("subCategories")
	public List<SubCategory> subCategories = new ArrayList<>();

	public static class SubCategory extends BaseModel {

		@SerializedName("id")
		public Integer id;

		@SerializedName("category_id")
		public Integer categoryId;

		@SerializedName("name")
		private String name;

		@SerializedName("description")
		public String description;

		@SerializedName("sorts")
		public Integer sorts;

		/**
		 * Typed Object, so Gson accepts any JSON type here.
		 */
		@SerializedName("is_deleted")
		public Object isDeleted;

		@SerializedName("status")
		public Integer status;

		public String getName() {
			return (name != null) ? name : "";
		}
	}
}
