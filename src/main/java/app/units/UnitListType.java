/*
 * Gson type token that keeps the ArrayList<Model_Unit> element type available at runtime for
 * deserialization.
 */
package app.units;

import com.cynotro.us.models.units.Model_Unit;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class UnitListType extends TypeToken<ArrayList<Model_Unit>> {
}
