package app.units;

import com.cynotro.us.models.units.Model_Unit;

import d.g.d.d0.a_2;

import java.util.ArrayList;

/**
 * Same superclass argument as UnitListType, and it likewise declares no members.
 */
public final class UnitListTypeAlt extends a_2<ArrayList<Model_Unit>> {
}
