/*
 * Turns a statement type and a NewsObject into a parameterised SQL statement on the favourites
 * table. Callers set the type and, for insert or delete, the article on QueryBuilder, then call
 * build. Query itself only holds the finished SQL text and its argument array. Article values go
 * only into the args bound to the ? marks, never into the SQL text.
 */
package com.solratec.newsy.query;

import com.solratec.newsy.config.AppConstants.QueryType;
import com.solratec.newsy.database.DatabaseHelper;
import com.solratec.newsy.model.NewsObject;

/**
 * One statement on the favourites cache: its SQL with ? placeholders, and the values bound to them.
 */
public class Query {
    private String sql;
    private String[] args;

    /**
     * Private, so every Query comes from QueryBuilder.build.
     */
    private Query(String sql, String[] args) {
        this.sql = sql;
        this.args = args;
    }

    public String getSql() {
        return sql;
    }

    public String[] getArgs() {
        return args;
    }

    public static class QueryBuilder {
        private NewsObject criteria;
        private QueryType type;

        /**
         * Required for INSERT and DELETE, which call its getters. build throws
         * NullPointerException for those types when criteria is null.
         */
        public QueryBuilder setCriteria(NewsObject criteria) {
            this.criteria = criteria;
            return this;
        }

        /**
         * Any value other than INSERT or DELETE, including null, makes build return the select-all
         * query.
         */
        public QueryBuilder setType(QueryType type) {
            this.type = type;
            return this;
        }

        /**
         * INSERT stores the criteria article (replacing a row with the same post id), DELETE
         * removes the row with its post id, RETRIEVE selects every row.
         */
        public Query build() {
            if (type == QueryType.INSERT) {
                // The fifteen ? marks bind to the array below in order, so the column list and the
                // array must keep the same length and sequence. By position, the image URL goes
                // into category, the author name into image_url, the author image into video_url,
                // and the comment count into position. A row with an existing post id is replaced.
                return new Query("INSERT OR REPLACE INTO " + DatabaseHelper.TABLE_FAVOURITES + " ("
                        + DatabaseHelper.COLUMN_POST_ID + ", "
                        + DatabaseHelper.COLUMN_TITLE + ", "
                        + DatabaseHelper.COLUMN_DESCRIPTION + ", "
                        + DatabaseHelper.COLUMN_CATEGORY + ", "
                        + DatabaseHelper.COLUMN_IMAGE_URL + ", "
                        + DatabaseHelper.COLUMN_VIDEO_URL + ", "
                        + DatabaseHelper.COLUMN_DATE + ", "
                        + DatabaseHelper.COLUMN_LINK + ", "
                        + DatabaseHelper.COLUMN_SUBTITLE + ", "
                        + DatabaseHelper.COLUMN_SUMMARY + ", "
                        + DatabaseHelper.COLUMN_YOUTUBE_FLAG + ", "
                        + DatabaseHelper.COLUMN_LIVE_URL + ", "
                        + DatabaseHelper.COLUMN_TAG + ", "
                        + DatabaseHelper.COLUMN_SLUG + ", "
                        + DatabaseHelper.COLUMN_POSITION
                        + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        new String[]{
                                criteria.getPostId(),
                                criteria.getTitle(),
                                criteria.getDescription(),
                                criteria.getImageUrl(),
                                criteria.getAuthorName(),
                                criteria.getAuthorImage(),
                                criteria.getDate(),
                                criteria.getLink(),
                                criteria.getSubtitle(),
                                criteria.getSummary(),
                                criteria.getYoutubeFlag(),
                                criteria.getLiveUrl(),
                                criteria.getTag(),
                                criteria.getSlug(),
                                String.valueOf(criteria.getCommentCount())});
            } else if (type == QueryType.DELETE) {
                // Matches on post id alone, so removing an article that was never saved changes no
                // rows and raises no error.
                return new Query("DELETE FROM " + DatabaseHelper.TABLE_FAVOURITES
                        + " WHERE " + DatabaseHelper.COLUMN_POST_ID + " = ?",
                        new String[]{criteria.getPostId()});
            }
            // There are no placeholders, so an empty array rather than null is passed as args.
            return new Query("SELECT * FROM " + DatabaseHelper.TABLE_FAVOURITES, new String[0]);
        }
    }
}
