package app.units;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class UnitLists {
    static {
        new Gson();
        new TypeToken<List<Integer>>() {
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
