/*
 * Pairs a QueryType with a NewsObject; both start null until set, and each setter returns this so
 * an item can be built in one chained expression.
 */
package com.solratec.newsy.model;

import com.solratec.newsy.config.AppConstants.QueryType;

public class HomeItem {

    private QueryType itemType;
    private NewsObject newsObject;

    public NewsObject getNewsObject() {
        return newsObject;
    }

    public HomeItem setItemType(QueryType itemType) {
        this.itemType = itemType;
        return this;
    }

    public HomeItem setNewsObject(NewsObject newsObject) {
        this.newsObject = newsObject;
        return this;
    }

    public QueryType getItemType() {
        return itemType;
    }

}
