/*
 * Plain holder for one spinner choice, with all four fields set by its only constructor.
 */
package com.cynotro.us.models.stats;

public class SpinnerModel {
    public String id, name, code;
    public int pic;

    public SpinnerModel(String id, String name, String code, int pic) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.pic = pic;
    }
}
