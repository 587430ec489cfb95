/*
 * Creates and rebuilds the SQLite database holding the configuration table: onCreate drops any old
 * table, creates a 32-column table and inserts one default item, and onUpgrade discards everything
 * and reruns onCreate. The column order matters because ConfigDao.saveAll and the default row
 * insert values by position, not by name.
 */
package com.peldaro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Helper class responsible for opening and creating required database tables.
 */
public class ConfigDbHelper extends SQLiteOpenHelper {

    /**
     * Creates a instance of {@code ConfigDbHelper} class
     *
     * @param context current context
     */
    public ConfigDbHelper(Context context) {
        // Raising DATABASE_VERSION above 1 makes SQLiteOpenHelper call onUpgrade on existing
        // installs, which wipes all stored items.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Inserts default configuration items to the database.
     *
     * @param db the SQLiteDatabase instance to use
     */
    private void insertDefaultConfiguration(SQLiteDatabase db) {

        // Values line up positionally with the 32 columns created in onCreate; productType both
        // makes the row match either product type in ConfigDao.queryChildren, and its version 0
        // means getMaxVersion reads 0 rather than null on a fresh table.
        String initSql = "INSERT INTO configuration VALUES("
                + "107000000,'IVRV','Call Customer Care',"
                + "'Charge: Tk 1.00 + VAT per minute',"
                + "100000000,NULL,'null','121'," + "0,'both',NULL,1,'Call',0,NULL,"
                + "0,'null','null',0,'null','null','0','null','null',NULL,"
                + "NULL,NULL,NULL,NULL,NULL,1,'ic_list_customercare')";
        db.execSQL(initSql);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("DROP TABLE IF EXISTS configuration;");

        // hitCount, button2 and button2Name have no ConfigItem fields; ConfigDao.saveAll fills
        // them with NULL, 0 and NULL.
        String sql = "CREATE TABLE configuration ("
                + "_id TEXT PRIMARY KEY, type TEXT, contextTitle TEXT, "
                + "contextText TEXT, "
                + "parentId TEXT, "
                + "imageUrl TEXT, "
                + "template TEXT, "
                + "target TEXT, "
                + "version TEXT, "
                + "productType TEXT, "
                + "hitCount TEXT, "
                + "button1 NUMERIC, "
                + "button1Name TEXT, "
                + "button2 NUMERIC, "
                + "button2Name TEXT, "
                + "input1 NUMERIC, "
                + "inputLabel1 TEXT, "
                + "inputText1 TEXT, "
                + "input2 NUMERIC, "
                + "inputLabel2 TEXT, "
                + "inputText2 TEXT, "
                + "input3 NUMERIC, "
                + "inputLabel3 TEXT, "
                + "inputText3 TEXT, "
                + "input4 NUMERIC, "
                + "inputLabel4 NUMERIC, "
                + "inputText4 TEXT, "
                + "input5 NUMERIC, "
                + "inputLabel5 TEXT, "
                + "inputText5 TEXT, "
                + "preloadedIcon NUMERIC, "
                + "iconId TEXT" + ");";

        db.execSQL(sql);
        insertDefaultConfiguration(db);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(ConfigDbHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // All downloaded items are lost; after onCreate only the default row remains.
        db.execSQL("DROP TABLE IF EXISTS configuration");
        onCreate(db);
    }

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "gpmobileapps";
}
