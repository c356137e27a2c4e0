/*
 * Serializable check-in guest with an id and a name, both readable and writable.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 入住人 */
public class CheckInPersonBean implements Serializable {
    private int id;
    private String name;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
