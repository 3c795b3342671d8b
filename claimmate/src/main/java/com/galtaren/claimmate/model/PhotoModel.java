/*
 * Holds one photo record as ten string fields, all starting empty rather than null, exposed
 * through getters and, for some fields, setters.
 */
package com.galtaren.claimmate.model;

public class PhotoModel {

    /**
     * parent_folder, sub_folder and sub_folder_value are stored separately from image_name, and
     * nothing in this class joins them into a path.
     */
    private String parent_folder = "";
    private String sub_folder = "";
    private String sub_folder_value = "";
    private String image_name = "";
    /**
     * reg_date, damage_type, damage_value, material and adjust have getters but no setters, so
     * code outside this class can only read them, and they keep the value they were initialised
     * with.
     */
    private String reg_date = "";
    private String damage_type = "";
    private String damage_value = "";
    private String material = "";
    private String adjust = "";
    private String room = "";

    public String getParent_folder() {
        return parent_folder;
    }

    public void setParent_folder(String parent_folder) {
        this.parent_folder = parent_folder;
    }

    public String getSub_folder() {
        return sub_folder;
    }

    public void setSub_folder(String sub_folder) {
        this.sub_folder = sub_folder;
    }

    public String getSub_folder_value() {
        return sub_folder_value;
    }

    public void setSub_folder_value(String sub_folder_value) {
        this.sub_folder_value = sub_folder_value;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getReg_date() {
        return reg_date;
    }

    public String getDamage_type() {
        return damage_type;
    }

    public String getDamage_value() {
        return damage_value;
    }

    public String getMaterial() {
        return material;
    }

    public String getAdjust() {
        return adjust;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }
}
