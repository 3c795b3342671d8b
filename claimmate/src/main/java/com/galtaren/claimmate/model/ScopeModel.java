/*
 * Mutable record for one scope entry tied to a claim by claim_id: a type and overall measurement,
 * plus a material and measurement pair for each of ceiling, wall, floor and misc. Every field is a
 * String defaulting to empty, and each setter stores the given reference as is, so measurements
 * stay unparsed text.
 */
package com.galtaren.claimmate.model;

public class ScopeModel {
    /**
     * The id is a String here, unlike the int id in FirmModel, and stays empty until a caller
     * assigns one.
     */
    String _id = "";
    /**
     * Links this scope to its claim; nothing here checks that the claim exists or that the value
     * is non-empty.
     */
    String claim_id = "";
    String type = "";
    String measurement = "";
    /**
     * Each surface has a material and a measurement field set independently, so one can be filled
     * while the other stays empty.
     */
    String ceiling_material = "";
    String ceiling_measurement = "";
    String wall_material = "";
    String wall_measurement = "";
    String floor_material = "";
    String floor_measurement = "";
    String misc_material = "";
    String misc_measurement = "";

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getClaim_id() {
        return claim_id;
    }

    public void setClaim_id(String claim_id) {
        this.claim_id = claim_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMeasurement() {
        return measurement;
    }

    public void setMeasurement(String measurement) {
        this.measurement = measurement;
    }

    public String getCeiling_material() {
        return ceiling_material;
    }

    public void setCeiling_material(String ceiling_material) {
        this.ceiling_material = ceiling_material;
    }

    public String getCeiling_measurement() {
        return ceiling_measurement;
    }

    public void setCeiling_measurement(String ceiling_measurement) {
        this.ceiling_measurement = ceiling_measurement;
    }

    public String getWall_material() {
        return wall_material;
    }

    public void setWall_material(String wall_material) {
        this.wall_material = wall_material;
    }

    public String getWall_measurement() {
        return wall_measurement;
    }

    public void setWall_measurement(String wall_measurement) {
        this.wall_measurement = wall_measurement;
    }

    public String getFloor_material() {
        return floor_material;
    }

    public void setFloor_material(String floor_material) {
        this.floor_material = floor_material;
    }

    public String getFloor_measurement() {
        return floor_measurement;
    }

    public void setFloor_measurement(String floor_measurement) {
        this.floor_measurement = floor_measurement;
    }

    public String getMisc_material() {
        return misc_material;
    }

    public void setMisc_material(String misc_material) {
        this.misc_material = misc_material;
    }

    public String getMisc_measurement() {
        return misc_measurement;
    }

    public void setMisc_measurement(String misc_measurement) {
        this.misc_measurement = misc_measurement;
    }
}
