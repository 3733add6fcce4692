/*
 * Plain holder for one level group: its id and name, two drawable names, a points value and the
 * lock flag. AdatperGroup shows the name and picks level_group_image when islocked is 1, or
 * level_group_lockimage for any other value.
 */
package com.jalreria.worldfamouscountrylogoquiz.Model;

/**
 * A level group as read from Tbl_level_group; islocked 1 means open.
 */
public class Model_group {

    private int level_group_id;
    private String level_group_name;
    /**
     * Drawable resource names, looked up at run time rather than stored as ids.
     */
    private String level_group_image;
    private String level_group_lockimage;
    private int group_points;
    /**
     * Compared only with 1 in AdatperGroup, so 0 and any other value both count as locked.
     */
    private int islocked;

    public int getLevel_group_id() {
        return level_group_id;
    }

    public void setLevel_group_id(int level_group_id) {
        this.level_group_id = level_group_id;
    }

    public String getLevel_group_name() {
        return level_group_name;
    }

    public void setLevel_group_name(String level_group_name) {
        this.level_group_name = level_group_name;
    }

    public String getLevel_group_image() {
        return level_group_image;
    }

    public void setLevel_group_image(String level_group_image) {
        this.level_group_image = level_group_image;
    }

    public String getLevel_group_lockimage() {
        return level_group_lockimage;
    }

    public void setLevel_group_lockimage(String level_group_lockimage) {
        this.level_group_lockimage = level_group_lockimage;
    }

    public void setGroup_points(int group_points) {
        this.group_points = group_points;
    }

    public int getIslocked() {
        return islocked;
    }

    public void setIslocked(int islocked) {
        this.islocked = islocked;
    }
}
