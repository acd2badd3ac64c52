/*
 * Plain record built from one phone row of the contacts provider; every number of the same contact
 * shares its id.
 */
package com.garvenor.globalsearch.contacts;

/**
 * One phone number of a contact: the contact's id, its display name and the number.
 */
public class ModelContact {
    public String id;
    public String name;
    public String number;

    public ModelContact(String id, String name, String number) {
        this.id = id;
        this.name = name;
        this.number = number;
    }
}
