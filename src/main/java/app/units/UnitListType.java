package app.units;

import com.cynotro.us.models.units.Model_Unit;

import d.g.d.d0.a_2;

import java.util.ArrayList;

/**
 * Declares no members; only the ArrayList<Model_Unit> superclass argument matters.
 */
public final class UnitListType extends a_2<ArrayList<Model_Unit>> {
}
