/*
 * Holds two lists of SimpleModel rows, one for the left side and one for the right.
 */
package app.compare;

import com.cynotro.us.models.units.SimpleModel;

import java.util.List;

public class CompareModels {
    // Compare Properties
    public List<SimpleModel> leftModels;
    public List<SimpleModel> rightModels;
}
