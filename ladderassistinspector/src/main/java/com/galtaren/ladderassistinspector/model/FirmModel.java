/*
 * Holds one firm record as a mutable bean: an integer id, a name and four independent boolean
 * flags, each read and written only through its own getter and setter. Defaults are zero, an empty
 * name and all flags false, and nothing links the flags, so only, first and last may all be true
 * together.
 */
package com.galtaren.ladderassistinspector.model;

public class FirmModel {
    int _id = 0;
    String _firm_name = "";
    boolean _only = false;
    boolean _first = false;
    boolean _last = false;
    boolean _dnd = false;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String get_firm_name() {
        return _firm_name;
    }

    public void set_firm_name(String _firm_name) {
        this._firm_name = _firm_name;
    }

    public boolean is_only() {
        return _only;
    }

    public void set_only(boolean _only) {
        this._only = _only;
    }

    public boolean is_first() {
        return _first;
    }

    public void set_first(boolean _first) {
        this._first = _first;
    }

    public boolean is_last() {
        return _last;
    }

    public void set_last(boolean _last) {
        this._last = _last;
    }

    public boolean is_dnd() {
        return _dnd;
    }

    public void set_dnd(boolean _dnd) {
        this._dnd = _dnd;
    }
}
