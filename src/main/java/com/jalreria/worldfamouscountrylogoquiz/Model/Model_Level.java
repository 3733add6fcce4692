/*
 * Plain holder for one level's id, name, drawable name and lock flag. AdapterLevel reads the name
 * and the flag, and resolves the drawable name only when the flag is 1.
 */
package com.jalreria.worldfamouscountrylogoquiz.Model;

/**
 * A level as read from Tbl_level; islock 1 means open.
 */
public class Model_Level {

    private int level_id;
    private String level_name;
    /**
     * A drawable resource name, not a resource id.
     */
    private String level_image;
    private int islock;

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLevel_image() {
        return level_image;
    }

    public void setLevel_image(String level_image) {
        this.level_image = level_image;
    }

    public int getIslock() {
        return islock;
    }

    public void setIslock(int islock) {
        this.islock = islock;
    }
}
