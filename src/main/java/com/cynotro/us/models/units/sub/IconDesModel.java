package com.cynotro.us.models.units.sub;

public class IconDesModel {
    public String pic, des;

    public String getPic() {
        return b.v.y.g(pic);
    }
}
