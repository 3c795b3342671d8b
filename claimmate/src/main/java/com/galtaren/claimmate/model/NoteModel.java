/*
 * Holds one note as four strings (an id, content, type and timestamp), each starting as an empty
 * string rather than null, with a plain getter and setter for each.
 */
package com.galtaren.claimmate.model;

public class NoteModel {

    private String _id = "";
    private String content = "";
    private String type = "";
    private String timestamp = "";

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
