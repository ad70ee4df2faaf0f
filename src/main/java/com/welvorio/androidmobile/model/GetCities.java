/*
 * Gson-mapped response listing cities, each decoded into the nested CityModel with an id, name,
 * state id and active flag.
 */
package com.welvorio.androidmobile.model;

import com.google.gson.annotations.SerializedName;
import com.welvorio.androidmobile.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class GetCities extends BaseModel {
    @SerializedName("cities")
    public List<CityModel> cities = new ArrayList<>();

    /**
     * Declared as an inner, non-static class, so building one in code needs an enclosing GetCities
     * instance; its getName may return null.
     */
    public class CityModel extends BaseModel {

        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        @SerializedName("state_id")
        private Integer stateId;

        @SerializedName("active")
        private Integer active;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
