/*
 * Holds one message entry as plain strings plus an int bage, and orders entries by time read as a
 * number, so sorting a list of them puts the smallest time first.
 */
package com.galtaren.claimmate.model;

public class MessageModel implements Comparable<MessageModel> {

    private String id = "";
    private String name = "";
    private String photo = "";
    private String message = "";
    private String senderId = "";
    private String time = "";
    private int bage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getBage() {
        return bage;
    }

    public void setBage(int bage) {
        this.bage = bage;
    }

    @Override
    public int compareTo(MessageModel other) {
        // Compares numerically, not as text: time "25" sorts before "1700" even though "1700"
        // comes first as a string. Both time fields must parse as a long. A non-numeric time,
        // including the initial empty string, throws NumberFormatException out of compareTo and so
        // out of any sort that uses it.
        return Long.compare(Long.parseLong(time), Long.parseLong(other.time));
    }
}
