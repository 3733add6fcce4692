/*
 * Plain holder for one logo row: its ids, answer name, drawable name, solved flag, two hints with
 * their used markers, similar_character text and unlock_level flag. Tbl_Logo.getAllLogo fills
 * every field from the logo table, and Adapter_logo reads the image, solved and unlock fields to
 * draw the grid.
 */
package com.jalreria.worldfamouscountrylogoquiz.Model;

/**
 * A logo as read from Tbl_logo.
 */
public class Model_logo {

    private int logo_id;
    private int level_id;
    private String logo_name;
    private String logo_image;
    /**
     * 1 once solved, 0 before; Adapter_logo shows the solved mark only for 1.
     */
    private int is_solved;
    private String first_hint;
    private String second_hint;
    /**
     * Copied from the first and second hint point columns, which hold 0 until the hint is used and
     * 100 after, so any non-zero value means used.
     */
    private int first_hint_point;
    private int secon_hint_point;
    private String similarcharacter;
    /**
     * 1 marks the logo whose solve opens the next level of the group; Adapter_logo highlights it
     * while it is unsolved.
     */
    private int unlock_level;

    public int getLogo_id() {
        return logo_id;
    }

    public void setLogo_id(int logo_id) {
        this.logo_id = logo_id;
    }

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public String getLogo_name() {
        return logo_name;
    }

    public void setLogo_name(String logo_name) {
        this.logo_name = logo_name;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    public int getIs_solved() {
        return is_solved;
    }

    public void setIs_solved(int is_solved) {
        this.is_solved = is_solved;
    }

    public String getFirst_hint() {
        return first_hint;
    }

    public void setFirst_hint(String first_hint) {
        this.first_hint = first_hint;
    }

    public String getSecond_hint() {
        return second_hint;
    }

    public void setSecond_hint(String second_hint) {
        this.second_hint = second_hint;
    }

    public int getFirst_hint_point() {
        return first_hint_point;
    }

    public void setFirst_hint_point(int first_hint_point) {
        this.first_hint_point = first_hint_point;
    }

    public int getSecon_hint_point() {
        return secon_hint_point;
    }

    public void setSecon_hint_point(int secon_hint_point) {
        this.secon_hint_point = secon_hint_point;
    }

    public String getSimilarcharacter() {
        return similarcharacter;
    }

    public void setSimilarcharacter(String similarcharacter) {
        this.similarcharacter = similarcharacter;
    }

    public int getUnlock_level() {
        return unlock_level;
    }

    public void setUnlock_level(int unlock_level) {
        this.unlock_level = unlock_level;
    }
}
