/*
 * Picture and text pair; getPic passes pic through AppUtils.getImageUrl.
 */
package com.cynotro.us.models.units.sub;

import app.utils.AppUtils;

public class IconDesModel {
    public String pic, des;

    public String getPic() {
        return AppUtils.getImageUrl(pic);
    }
}
