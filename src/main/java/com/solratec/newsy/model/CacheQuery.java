/*
 * Fluent holder for a query type and a news-object criteria, which LocalStore.queryItems turns
 * into SQL and arguments.
 */
package com.solratec.newsy.model;

import com.solratec.newsy.config.AppConstants.QueryType;

public class CacheQuery {
    private QueryType type;
    private NewsObject criteria;

    public CacheQuery setType(QueryType type) {
        this.type = type;
        return this;
    }

    public CacheQuery setCriteria(NewsObject criteria) {
        this.criteria = criteria;
        return this;
    }

    public NewsObject getCriteria() {
        return criteria;
    }

    public QueryType getType() {
        return type;
    }
}
