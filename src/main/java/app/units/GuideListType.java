package app.units;

import com.cynotro.us.models.units.Model_Unit;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The guide list's type: the same superclass argument as UnitListType, and it likewise declares
 * no members.
 */
public final class GuideListType extends TypeToken<ArrayList<Model_Unit>> {
}
