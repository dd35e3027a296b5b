/*
 * Both methods return a new empty raw list on every call.
 */
package app.units;

import java.util.ArrayList;
import java.util.List;

public class UnitLists {
    public static List getFavorites() {
        return new ArrayList();
    }

    public static List getHistory() {
        return new ArrayList();
    }
}
