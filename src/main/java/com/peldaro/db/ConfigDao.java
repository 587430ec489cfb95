package com.peldaro.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldaro.api.ConfigItem;

import java.util.Iterator;
import java.util.List;

/**
 * DAO class for managing all database related operations.
 */
public class ConfigDao {

    /**
     * Creates a instance of {@code ConfigDao} class
     *
     * @param context current context
     */
    public ConfigDao(Context context) {
        super();
        this.context = context;
    }

    public Cursor queryChildren(String pid, String query) {
        Cursor cursor = database.query(true,
                "configuration", new String[]{"_id",
                        "type", "contextText",
                        "contextTitle", "preloadedIcon",
                        "iconId", "target",
                        "template", "parentId",
                        "button1Name", "imageUrl",
                        "input1", "inputLabel1",
                        "inputText1", "input2",
                        "inputLabel2", "inputText2",
                        "input3", "inputLabel3",
                        "inputText3", "input4",
                        "inputLabel4", "inputText4",
                        "input5", "inputLabel5",
                        "inputText5"},
                "parentId = " + pid + ONE_SPACE +
                        "AND (productType = " + QUOTE + getProductType() + QUOTE +
                        OR + "productType = 'both'" + ")",
                null, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
        }

        return cursor;
    }

    /**
     * Opens the database connection
     *
     * @return the {@code ConfigDao} instance
     */
    public ConfigDao open() {
        dbHelper = new ConfigDbHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Add configuration items to database
     *
     * @param list the configuration items to add
     */
    public boolean saveAll(List list) {
        boolean result = true;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ConfigItem item = (ConfigItem) iterator.next();

            String sql = "INSERT OR REPLACE INTO "
                    + "configuration"
                    + " VALUES("
                    + "?,?,?,?,?,?,?,?,?,?,NULL,?,?,0,NULL,"
                    + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?"
                    + ONE_BRACKET;
            Object[] args = new Object[]{
                    item.getItemId(),
                    String.valueOf(item.getType()),
                    String.valueOf(item.getContextTitle()),
                    String.valueOf(item.getContextText()),
                    item.getParentId(),
                    emptyToNull(item.getImageUrl()),
                    String.valueOf(item.getTemplate()),
                    String.valueOf(item.getTarget()),
                    item.getVersion(),
                    String.valueOf(item.getProductType()),
                    item.getButton1(),
                    String.valueOf(item.getButton1Name()),
                    item.getInput1(),
                    String.valueOf(item.getInputLabel1()),
                    String.valueOf(item.getInputText1()),
                    item.getInput2(),
                    String.valueOf(item.getInputLabel2()),
                    String.valueOf(item.getInputText2()),
                    String.valueOf(item.getInput3()),
                    String.valueOf(item.getInputLabel3()),
                    String.valueOf(item.getInputText3()),
                    item.getInput4(),
                    emptyToNull(item.getInputLabel4()),
                    emptyToNull(item.getInputText4()),
                    item.getInput5(),
                    emptyToNull(item.getInputLabel5()),
                    emptyToNull(item.getInputText5()),
                    item.getPreloadedIcon(),
                    String.valueOf(item.getIcon())};
            try {
                database.execSQL(sql, args);
            } catch (Exception e) {
                result = false;
                e.printStackTrace();
            }
        }
        return result;

    }

    /**
     * Close connection to the database
     */
    public void close() {
        dbHelper.close();
    }

    /*
     * maps a null or empty input to null
     */
    private String emptyToNull(String input) {
        if (input == null || input.equals("")) {
            return null;
        }
        return input;
    }

    /*
     * quote the input, i.e. surround it with '
     */
    private String quoteValue(String input) {
        if (input == null || input.equals("")) {
            input = "NULL";
        } else if (!input.matches("\\d+")) {
            input = QUOTE + input + QUOTE;
        }
        return input;
    }

    // returns the Product Type using the System.getProperty method
    /**
     * Returns the {@code ProductType} defined by current deployment of this
     * app. Used in queries with specific product type.
     *
     * @return the product type string
     */
    public String getProductType() {
        String product = System.getProperty("product_type");
        return product;
    }

    /**
     * Returns the maximum version number stored in database. Used for version
     * control.
     *
     * @return the max version number as string
     */
    public String getMaxVersion() {
        String query = "SELECT MAX(CAST(version AS INTEGER)) as \"version\" FROM "
                + "configuration" + ";";

        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        String maxVersionNumber = cursor.getString(0);
        cursor.close();
        return maxVersionNumber;
    }

    /**
     * Updates the database by removing all records marked as delete
     *
     * @return {@code true} if operation is successful, {@code false} otherwise.
     */
    public boolean deleteMarkedItems() {
        boolean result = false;
        try {
            database.execSQL("DELETE FROM configuration"
                    + " WHERE type = 'DEL'");
            result = true;
        } catch (Exception ignore) {

        }
        return result;
    }

    private String ONE_SPACE = " ", QUOTE = "'", ONE_COMMA = ",",
            OR = " OR ", ONE_BRACKET = ")";
    // database instance
    private Context context;
    private ConfigDbHelper dbHelper;
    private SQLiteDatabase database;
}
