/*
 * A lock row from a search answer's deviceList; as a Searchable it can sit in one results list
 * beside the items. It has only getters, so its fields are filled by a reader that sets fields
 * directly, as Gson does.
 */
package com.example.dell.xiaoyu.bean;

/** A lock among the search results. */
public class SearchLock implements Searchable {
    /**
     * Field names are the JSON keys as they stand; renaming one leaves it unfilled by a
     * name-matching reader such as Gson.
     */
    private String device_name;
    private String device_code;
    private String code;
    private int reg_type;
    private int user_location_id;
    private String firmware_type;
    private String model_name;
    private String company_name;
    private String family_name;
    private String logo;

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_code() {
        return device_code;
    }

    public String getCode() {
        return code;
    }

    public int getReg_type() {
        return reg_type;
    }

    public int getUser_location_id() {
        return user_location_id;
    }

    public String getFirmware_type() {
        return firmware_type;
    }

    public String getModel_name() {
        return model_name;
    }

    /** The same model_name, under the name the result list reads. */
    public String getModelName() {
        return model_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getLogo() {
        return logo;
    }
}
