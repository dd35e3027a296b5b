/*
 * Gson type token for ArrayList<Model_Unit>, declared as its own class.
 */
package app.units;

import com.cynotro.us.models.units.Model_Unit;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class UnitListTypeAlt extends TypeToken<ArrayList<Model_Unit>> {
}
