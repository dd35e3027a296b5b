package com.cynotro.us.models.units;

/**
 * A menu entry. Its picture is bundled with the app under assets/home.
 */
public class HomeModel {
    public String name, des, id, pic_name;

    public String get_pic() {
        return "file:///android_asset/home/" + pic_name;
    }
}
