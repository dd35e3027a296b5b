/*
 * filterUnits walks either a supplied list or the full unit list and keeps units by type and
 * category, writing the query ids back onto units matched through catIds. getUnitsByCategory runs
 * filterUnits across four unit types and stamps image URLs on the results, so both change the
 * shared unit objects. toSimpleModel turns one named value into a labelled display row;
 * fieldsToModels feeds it a unit's declared fields and jsonToModels a JSON object's scalar
 * entries.
 */
package app.units;

import android.content.Context;
import android.text.TextUtils;

import app.utils.AppUtils;

import com.cynotro.us.models.units.Model_Unit;
import com.cynotro.us.models.units.SimpleModel;

import app.ads.AppHelper;
import app.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Unit lookup, filtering and display conversion over the list returned by AppUtils.getUnits(ctx).
 */
public class UnitLoader {
    /**
     * A negative position gives the placeholder from emptyUnit rather than throwing.
     */
    public static Model_Unit getUnitAt(Context ctx, int pos) {
        if (pos < 0) {
            return emptyUnit();
        }
        return AppUtils.getUnits(ctx).get(pos);
    }

    /**
     * A null or empty id gives the placeholder, but an id that matches no unit gives null, so
     * callers must handle both.
     */
    public static Model_Unit findUnit(Context ctx, String nameId) {
        if (TextUtils.isEmpty(nameId)) {
            return emptyUnit();
        }
        for (Model_Unit unit : AppUtils.getUnits(ctx)) {
            if (unit.name_id.equals(nameId)) {
                return unit;
            }
        }
        return null;
    }

    /**
     * Favorites ignore source entirely. A null source means the full list from AppUtils.getUnits.
     * A null typeId throws.
     */
    public static List<Model_Unit> filterUnits(Context context, String typeId, String catId, List<Model_Unit> source) {
        List<Model_Unit> list = new ArrayList();
        if (typeId.equals("Type_CoC_Favorite")) {
            return UnitLists.getFavorites();
        }
        for (Model_Unit unit : source == null ? AppUtils.getUnits(context) : source) {
            // Units carrying catIds match when that array contains typeId, whatever catId is.
            // Their typeId and catId are then overwritten with the query values, so on a shared
            // unit these fields reflect the last query that matched it.
            if (unit.catIds != null && unit.catIds.length > 0) {
                if (!Arrays.asList(unit.catIds).contains(typeId)) {
                    continue;
                }
                unit.typeId = typeId;
                unit.catId = catId;
            } else if (TextUtils.isEmpty(unit.typeId) || TextUtils.isEmpty(unit.catId)) {
                AppHelper.logMessage("c.typeId or  c.catId NULL at:" + unit.name);
                continue;
            } else if (!TextUtils.isEmpty(catId) && !TextUtils.isEmpty(typeId)) {
                if (!unit.typeId.equals(typeId) || !unit.catId.equals(catId)) {
                    continue;
                }
            } else if (TextUtils.isEmpty(catId) && !TextUtils.isEmpty(typeId)) {
                if (!unit.typeId.equals(typeId)) {
                    continue;
                }
            } else if (TextUtils.isEmpty(catId) || !unit.catId.equals(catId)) {
                continue;
            }
            list.add(unit);
        }
        return list;
    }

    public static Model_Unit emptyUnit() {
        Model_Unit unit = new Model_Unit();
        unit.name_id = "";
        unit.name = "Select an item to view detail";
        unit.catId = "";
        unit.typeId = "";
        unit.rootId = "";

        return unit;
    }

    /**
     * Returns null when the value is null or prints as empty, or when type is in exclusions. It
     * also returns null for an Integer at or below minValue, or for a value that is not an
     * Integer, Boolean or String, such as a Long or Double. The label comes from the name:
     * "hitpoints" gives "HIT POINTS" and "damage_after_1_5s" gives "DAMAGE AFTER 1.5 SECONDS".
     */
    public static SimpleModel toSimpleModel(String[] exclusions, String type, Object value, int minValue) {
        if (value != null && !TextUtils.isEmpty(value.toString()) && !Arrays.asList(exclusions).contains(type)) {
            String title = type;
            if (title.equals("hitpoints")) {
                title = "hit_points";
            }
            if (title.contains("after_1_5s")) {
                title = title.replace("1_5s", "1.5_seconds");
            }
            if (title.contains("after_5_25s")) {
                title = title.replace("5_25s", "5.25_seconds");
            }
            title = title.replace("_", " ").toUpperCase();
            SimpleModel simpleModel = new SimpleModel();
            simpleModel.name = title;
            simpleModel.value = value.toString();
            if (value instanceof Integer) {
                simpleModel.isNumber = true;
                if (((Integer) value).intValue() <= minValue) {
                    return null;
                }
            } else {
                String text;
                if (value instanceof Boolean) {
                    simpleModel.isNumber = false;
                    if (((Boolean) value).booleanValue()) {
                        text = "Yes";
                    } else {
                        text = "No";
                    }
                } else {
                    if (!(value instanceof String)) {
                        return null;
                    }
                    // The stripped text is kept only when it is numeric: "1,200" is stored as
                    // "1200" and marked as a number, while a non-numeric string keeps its original
                    // text.
                    text = simpleModel.value.replace(",", "");
                    if (!CommonUtils.isNumeric(text)) {
                        simpleModel.isNumber = false;
                        return simpleModel;
                    }
                    simpleModel.isNumber = true;
                }
                simpleModel.value = text;
            }
            return simpleModel;
        }
        return null;
    }

    /**
     * Reads the asset into a buffer sized by available() and decodes it as UTF-8; an IOException
     * is printed and gives null.
     */
    public static String readAsset(String fileName, Context context) {
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only fields declared on the source's own class are read, not inherited ones. An exception on
     * any field, e.g. IllegalAccessException for an inaccessible one, ends the loop and returns
     * the rows built so far.
     */
    public static List<SimpleModel> fieldsToModels(String[] exclusions, Object source, int minValue) {
        List<SimpleModel> simpleModels = new ArrayList();

        try {
            Field[] fields = source.getClass().getDeclaredFields();
            for (Field field : fields) {
                SimpleModel model = toSimpleModel(exclusions, field.getName(), field.get(source), minValue);
                if (model != null) {
                    simpleModels.add(model);
                }
            }
        } catch (IllegalAccessException e) {
            AppHelper.logError(e);
        } catch (Exception e) {
            AppHelper.logError(e);
        }
        return simpleModels;
    }

    /**
     * Nested arrays and objects are skipped. A minValue of -1 keeps zero but drops negative
     * integers. A null object gives an empty list, and an exception returns the rows collected
     * before it.
     */
    public static List<SimpleModel> jsonToModels(String[] exclusions, JSONObject object) {
        List<SimpleModel> simpleModels = new ArrayList();
        if (object != null) {
            try {
                String key = "";
                SimpleModel simpleModel;
                for (Iterator keys = object.keys(); keys.hasNext(); ) {
                    key = keys.next().toString();
                    if (!((object.get(key) instanceof JSONArray)
                            || (object.get(key) instanceof JSONObject))) {
                        simpleModel = toSimpleModel(exclusions, key, object.get(key), -1);
                        if (simpleModel != null) {
                            simpleModels.add(simpleModel);
                        }
                    }
                }
            } catch (Exception e2) {
                AppHelper.logError(e2);
            } catch (OutOfMemoryError e) {
            }
        }
        return simpleModels;
    }

    /**
     * Filters the full list for each of the four types with the same catId, dropping units whose
     * name contains a slash or is one of the two excluded names. A unit whose catIds list several
     * of these types is added once per type.
     */
    public static List<Model_Unit> getUnitsByCategory(Context context, String catId) {
        String[] excludedNames = new String[]{"Battle Ram", "Pumpkin Barbarian"};
        String[] types = {"troops", "spells", "siege_machines", "heroes"};
        List<Model_Unit> units = new ArrayList();
        for (String type : types) {
            for (Model_Unit unit : filterUnits(context, type, catId, null)) {
                if (!(unit.name.contains("/") || Arrays.asList(excludedNames).contains(unit.name))) {
                    unit.img = AppUtils.getImageUrl(unit.name);
                    units.add(unit);
                }
            }
        }
        return units;
    }
}
