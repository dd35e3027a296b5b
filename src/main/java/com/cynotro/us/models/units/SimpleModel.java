package com.cynotro.us.models.units;

import android.graphics.drawable.Drawable;

/**
 * One name and value row. typeAtrr 3 is a blank row; compareValue is the gain over the other
 * side of a comparison.
 */
public class SimpleModel {
    public String name, value, pic;
    public Boolean isNumber;
    public int typeAtrr;
    public double compareValue;
    public Drawable drawable;
}
