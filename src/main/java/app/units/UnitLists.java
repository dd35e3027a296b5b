package app.units;

import d.g.d.d0.a_2;
import d.g.d.j_2;

import java.util.ArrayList;
import java.util.List;

public class UnitLists {
    static {
        new j_2();
        new a_2<List<Integer>>() {
        };
    }

    /**
     * Both getters return a new, empty list on every call.
     */
    public static List getFavorites() {
        return new ArrayList();
    }

    public static List getHistory() {
        return new ArrayList();
    }
}
