/*
 * Keeps a shopping cart in a local SQLite table and returns it as product objects, as a delimited
 * string, or as row counts. Rows are read by column position, so the column order in onCreate
 * fixes the indexes used by every read method. getAllCart also recomputes the cart total into the
 * shared Global.finalamount and saves it to the login preferences, while getAllCartString only
 * resets that total to 0. Updates and deletes match rows by product id, not by the SQLite row id.
 */
package com.ralteza.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralteza.URL.Global;
import com.ralteza.model.MainAllProduct;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "grocery_database";

    // Cart table name
    private static final String TABLE_CART = "product_cart";

    // Cart Table Columns names
    private static final String KEY_SQLITE_ID = "sqllight_id";
    /**
     * These strings are the column names in the created table. Renaming one without raising
     * DATABASE_VERSION leaves existing installs with the old column, because onCreate runs only
     * when the database file is new.
     */
    private static final String KEY_NAME = "product_name";
    private static final String KEY_PRODCUT_ID = "product_id";
    private static final String KEY_QTY = "product_qty";
    private static final String KEY_IMAGE_URL = "product_image_url";
    private static final String KEY_CATEGORY_ID = "careogry_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_SELECTED_QTY = "user_selected_qty";
    private static final String KEY_PRICE = "product_price";
    private static final String KEY_UNIT = "product_unit";



    /**
     * Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on existing installs, which
     * drops and recreates the table and so empties the cart.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here gives the positions read in getAllCart: 0 row id, 1 product id, 2
        // name, 3 image URL, 4 category id, 5 stock, 6 unit, 7 selected quantity, 8 price, 9 user
        // id. The INTEGER PRIMARY KEY aliases SQLite's rowid, so it is assigned automatically when
        // addCart leaves it out.
        String CREATE_CART_TABLE = "CREATE TABLE " + TABLE_CART + "(" + KEY_SQLITE_ID
                + " INTEGER PRIMARY KEY," + KEY_PRODCUT_ID + " INTEGER, " + KEY_NAME + " TEXT," + KEY_IMAGE_URL + " TEXT," + KEY_CATEGORY_ID + " INTEGER, " + KEY_QTY + " INTEGER, " + KEY_UNIT + " TEXT, " + KEY_USER_SELECTED_QTY + " INTEGER, " + KEY_PRICE + " INTEGER, " + KEY_USER_ID + " INTEGER )";
        db.execSQL(CREATE_CART_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CART);

        // Create tables again
        onCreate(db);
    }



    // Adding new Product
    public  void addCart(MainAllProduct mainAllProduct) {
        // Each call inserts a new row even when the product id is already present, so one product
        // can hold several rows, and the count, update and delete methods then act on all of them.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, mainAllProduct.getName());
        values.put(KEY_PRODCUT_ID, mainAllProduct.getId());
        values.put(KEY_IMAGE_URL, mainAllProduct.getPhotourl());
        values.put(KEY_CATEGORY_ID, mainAllProduct.getCategory_Id());
        values.put(KEY_QTY, mainAllProduct.getStock());
        values.put(KEY_UNIT, mainAllProduct.getUnit());
        values.put(KEY_USER_SELECTED_QTY, mainAllProduct.getUser_selected_QTy());
        values.put(KEY_PRICE, mainAllProduct.getPrice());
        // Inserting Row
        db.insert(TABLE_CART, null, values);
        db.close(); // Closing database connection
    }

    // Getting single product
    MainAllProduct getCart(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Only the row id, name, image URL and product id are fetched. When several rows share the
        // product id, only the first is used.
        Cursor cursor = db.query(TABLE_CART, new String[] { KEY_SQLITE_ID,
                        KEY_NAME,KEY_IMAGE_URL, KEY_PRODCUT_ID}, KEY_PRODCUT_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        // No row for this product gives null.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        // The object is built from the first three fetched columns in order: row id, name and
        // image URL. The product id in column 3 is not passed.
        MainAllProduct cartItem = new MainAllProduct(cursor.getString(0),
                cursor.getString(1), cursor.getString(2));
        cursor.close();
        // return product
        return cartItem;
    }




    // Getting All Cart
    public List<MainAllProduct> getAllCart() {
        List<MainAllProduct> cartList = new ArrayList<MainAllProduct>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CART;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Reset before summing so that repeated calls don't add onto an earlier total.
        Global.finalamount=0;
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MainAllProduct mainAllProduct = new MainAllProduct();
                mainAllProduct.setSQL_id(cursor.getString(0));
                mainAllProduct.setId(cursor.getString(1));
                mainAllProduct.setName(cursor.getString(2));
                mainAllProduct.setPhotourl(cursor.getString(3));
                mainAllProduct.setCategory_id(cursor.getString(4));
                mainAllProduct.setStock(cursor.getString(5));
                mainAllProduct.setUnit(cursor.getString(6));
                mainAllProduct.setUser_selected_QTy(cursor.getString(7));
                mainAllProduct.setPrice(cursor.getString(8));

                // Selected quantity and price must parse as whole numbers, or parseInt throws
                // NumberFormatException. Example: rows of 2 × 30 and 1 × 15 add 60 and 15, giving
                // a total of 75.
                int qty = Integer.parseInt(cursor.getString(7));
                int price = Integer.parseInt(cursor.getString(8));
                int finalvalue=qty*price;
                Global.finalamount = Global.finalamount + finalvalue;

                mainAllProduct.setUser_id(cursor.getString(9));
                // Adding product to list
                cartList.add(mainAllProduct);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The full sum is saved once, after the loop, so an empty cart saves 0.
        // sharedpreferences_login must be non-null before this call.
        SharedPreferences.Editor editor = Global.sharedpreferences_login.edit();
        // The example total of 75 is stored as the string "75" under finalamountofcart.
        editor.putString("finalamountofcart", String.valueOf(Global.finalamount));
        editor.commit();
        // return cart list
        return cartList;
    }
    // Builds "0,id,name,qty,price" entries separated by '$'
    public String getAllCartString() {
        String returnValue="";
        List<MainAllProduct> cartList = new ArrayList<MainAllProduct>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CART;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // The total is only reset to 0 here and never summed, so calling this after getAllCart
        // leaves Global.finalamount at 0, while the saved preference keeps the last sum.
        Global.finalamount=0;
        // looping through all rows
        if (cursor.moveToFirst()) {
            do {
                int value = 0;
                String tempString = "";
                // The fields come from columns 1, 2, 7 and 8. The last row gets no trailing '$',
                // so two rows give "0,5,Rice,2,30$0,7,Milk,1,15", and an empty table gives an
                // empty string.
                if(!cursor.isLast()){

                    tempString=value+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(7)+","+cursor.getString(8)+"$";
                    returnValue = returnValue + tempString;
                }
                else
                {

                    tempString=value+","+cursor.getString(1)+","+cursor.getString(2)+","+cursor.getString(7)+","+cursor.getString(8);
                    returnValue = returnValue + tempString;


                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return cart string
        return returnValue;
    }

    // Updating single cart
    public int updateCart(MainAllProduct mainAllProduct) {
        // Stock, unit, image and category keep the values written by addCart. Every row with this
        // product id is updated, and the method returns the number of rows changed, which is 0
        // when the product isn't in the cart.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The cart line's name, chosen quantity and price.
        values.put(KEY_NAME, mainAllProduct.getName());
        values.put(KEY_USER_SELECTED_QTY, mainAllProduct.getUser_selected_QTy());
        values.put(KEY_PRICE, mainAllProduct.getPrice());

        // updating row
        return db.update(TABLE_CART, values, KEY_PRODCUT_ID + " = ?",
                new String[] { String.valueOf(mainAllProduct.getId()) });
    }
    // Deleting cart rows by product id
    public void deleteCartbyid(String id) {
        // Removes every row with this product id, including duplicates from repeated addCart
        // calls. If no row matches, nothing changes.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CART, KEY_PRODCUT_ID + " = ?",
                new String[] { String.valueOf(id) });
    }
    public void  deleteAllrow() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes all rows but keeps the table itself.
        db.delete(TABLE_CART, null,
                null);
    }

    // Getting cart item count
    public int getCartallitemCount() {
        String countQuery = "SELECT  * FROM " + TABLE_CART;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // This counts rows, not quantities: a product added twice counts 2, and one row with a
        // selected quantity of 5 counts 1.
        int cartcount = cursor.getCount();
        cursor.close();
        return cartcount;

    }
    public int getCartCountbyproduct_id(String product_id) {
        int cartcount=0;
        // The id is parsed first, so a non-numeric id throws NumberFormatException before any
        // query runs. The parsed number is then written directly into the SQL.
        String countQuery = "SELECT  * FROM " + TABLE_CART+" where product_id="+Integer.parseInt(product_id);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        cartcount = cursor.getCount();
        cursor.close();
        return cartcount;
    }
    public int getCartProductStockbyproduct_id(String product_id) {
        int stock=0;
        String cartquery = "SELECT  * FROM " + TABLE_CART+" where product_id="+Integer.parseInt(product_id);
        SQLiteDatabase catdb = this.getReadableDatabase();
        Cursor cartcursor = catdb.rawQuery(cartquery, null);
        if (cartcursor.moveToFirst()) {
            do {
                // This reads column 7, the user-selected quantity, not the stock in column 5. When
                // several rows match, the last one wins; when none match, the method returns 0.
                stock = Integer.parseInt(cartcursor.getString(7));
            } while (cartcursor.moveToNext());
        }
        cartcursor.close();
        return stock;
    }

    // Updating stock by last selected stock
    public int updateStockbyLastvalue(String product_id,int stock) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Every row for the product gets this selected quantity, and the method returns the number
        // of rows changed.
        values.put(KEY_USER_SELECTED_QTY, stock);

        // updating row
        return db.update(TABLE_CART, values, KEY_PRODCUT_ID + " = ?",
                new String[]{String.valueOf(product_id)});
    }


}
