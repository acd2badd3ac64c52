/*
 * Plain record with public mutable fields; title and address are kept separately, so the sender
 * shown can differ from the raw address.
 */
package com.garvenor.globalsearch.messages;

/**
 * One SMS: its id, the sender shown as title, the sender's address and the message body.
 */
public class ModelMessage {
    public String id;
    public String title;
    public String address;
    public String subtext;

    public ModelMessage(String id, String title, String address, String subtext) {
        this.id = id;
        this.title = title;
        this.address = address;
        this.subtext = subtext;
    }
}
