/*
 * Executes the SQL text and bound arguments of a statement against a SQLiteOpenHelper. Reads turn
 * each result row into a NewsObject; writes return nothing. Each call gets the readable or
 * writable database from the helper.
 */
package com.solratec.newsy.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.solratec.newsy.config.AppConstants.QueryType;
import com.solratec.newsy.model.NewsObject;

import java.util.ArrayList;

/**
 * Runs the statements Query builds against the favourites cache.
 */
public class QueryRunner {

    public ArrayList<NewsObject> queryArticles(String sql, String[] args, SQLiteOpenHelper helper, QueryType type) {
        ArrayList<NewsObject> articles = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args);
        // The cursor starts before the first row, so the loop visits every row, and an empty table
        // returns an empty list.
        while (cursor.moveToNext()) {
            // Columns are read with the same pairing Query's INSERT uses to write them: category
            // holds the image URL, image_url the author name, video_url the author image, and
            // position the comment count.
            articles.add(new NewsObject()
                    .setPostId(getString(cursor, DatabaseHelper.COLUMN_POST_ID))
                    .setTitle(getString(cursor, DatabaseHelper.COLUMN_TITLE))
                    .setDescription(getString(cursor, DatabaseHelper.COLUMN_DESCRIPTION))
                    .setImageUrl(getString(cursor, DatabaseHelper.COLUMN_CATEGORY))
                    .setAuthorName(getString(cursor, DatabaseHelper.COLUMN_IMAGE_URL))
                    .setAuthorImage(getString(cursor, DatabaseHelper.COLUMN_VIDEO_URL))
                    .setDate(getString(cursor, DatabaseHelper.COLUMN_DATE))
                    .setLink(getString(cursor, DatabaseHelper.COLUMN_LINK))
                    .setSubtitle(getString(cursor, DatabaseHelper.COLUMN_SUBTITLE))
                    .setSummary(getString(cursor, DatabaseHelper.COLUMN_SUMMARY))
                    .setYoutubeFlag(getString(cursor, DatabaseHelper.COLUMN_YOUTUBE_FLAG))
                    .setLiveUrl(getString(cursor, DatabaseHelper.COLUMN_LIVE_URL))
                    .setTag(getString(cursor, DatabaseHelper.COLUMN_TAG))
                    .setSlug(getString(cursor, DatabaseHelper.COLUMN_SLUG))
                    .setCommentCount(cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelper.COLUMN_POSITION))));
        }
        cursor.close();
        return articles;
    }

    public void executeStatement(String sql, String[] args, SQLiteOpenHelper helper) {
        helper.getWritableDatabase().execSQL(sql, args);
    }

    private String getString(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the SQL did not select the
        // column, so every statement read here must return all fifteen columns, as SELECT * does.
        // A NULL cell comes back as null.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
