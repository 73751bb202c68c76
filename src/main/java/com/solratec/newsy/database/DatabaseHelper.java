/*
 * Creates and versions the SQLite file that stores saved articles, and publishes the table and
 * column names that Query and QueryRunner build their SQL from. SQLiteOpenHelper opens the file
 * lazily and calls onCreate only when the file is missing. Every column is text except position.
 */
package com.solratec.newsy.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local favourites cache: one row per saved article, keyed by post id.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "favourites.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. Raising it sends an
     * existing install through onUpgrade rather than onCreate, so a change made only in onCreate
     * never reaches devices that already have the file.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_FAVOURITES = "favourites";
    public static final String COLUMN_POST_ID = "post_id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_IMAGE_URL = "image_url";
    public static final String COLUMN_VIDEO_URL = "video_url";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_LINK = "link";
    public static final String COLUMN_SUBTITLE = "subtitle";
    public static final String COLUMN_SUMMARY = "summary";
    public static final String COLUMN_YOUTUBE_FLAG = "youtube_flag";
    public static final String COLUMN_LIVE_URL = "live_url";
    public static final String COLUMN_TAG = "tag";
    public static final String COLUMN_SLUG = "slug";
    public static final String COLUMN_POSITION = "position";

    public DatabaseHelper(Context context) {
        // A null cursor factory makes the database use the default cursor.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Making post_id the primary key lets Query's INSERT OR REPLACE overwrite a saved article
        // instead of adding a second row for the same post.
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + " ("
                + COLUMN_POST_ID + " TEXT PRIMARY KEY, "
                + COLUMN_TITLE + " TEXT, "
                + COLUMN_DESCRIPTION + " TEXT, "
                + COLUMN_CATEGORY + " TEXT, "
                + COLUMN_IMAGE_URL + " TEXT, "
                + COLUMN_VIDEO_URL + " TEXT, "
                + COLUMN_DATE + " TEXT, "
                + COLUMN_LINK + " TEXT, "
                + COLUMN_SUBTITLE + " TEXT, "
                + COLUMN_SUMMARY + " TEXT, "
                + COLUMN_YOUTUBE_FLAG + " TEXT, "
                + COLUMN_LIVE_URL + " TEXT, "
                + COLUMN_TAG + " TEXT, "
                + COLUMN_SLUG + " TEXT, "
                + COLUMN_POSITION + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
