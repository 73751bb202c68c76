/*
 * Term parcels all ten of its fields with writeValue and readValue, Strings included, so each
 * value carries a type tag and a null in any field survives the round trip. Gson fills the fields
 * from the keys in each @SerializedName. Only five fields have getters; termGroup, termTaxonomyId,
 * taxonomy, parent and filter are carried through Gson and the parcel but never exposed. Post,
 * LiveStream, RecentPost, StickyPost and HomeResponse rebuild their Term lists through this
 * class's CREATOR.
 */
package com.solratec.newsy.data.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tag or category term taken from the feed JSON.
 */
public class Term implements Parcelable
{
    @Expose
    @SerializedName("term_id")
    private Integer termId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("slug")
    private String slug;
    @Expose
    @SerializedName("term_group")
    private Integer termGroup;
    @Expose
    @SerializedName("term_taxonomy_id")
    private Integer termTaxonomyId;
    @Expose
    @SerializedName("taxonomy")
    private String taxonomy;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("parent")
    private Integer parent;
    @Expose
    @SerializedName("count")
    private Integer count;
    @Expose
    @SerializedName("filter")
    private String filter;

    /**
     * Empty for Gson, which leaves null any field whose key is missing from the JSON.
     */
    public Term(){
    }

    /**
     * Reads must follow writeToParcel field for field. For example, swapping name and slug on one
     * side only would silently give each the other's text, because both are tagged as strings.
     */
    protected Term(Parcel in) {
        termId = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        slug = (String) in.readValue(String.class.getClassLoader());
        termGroup = (Integer) in.readValue(Integer.class.getClassLoader());
        termTaxonomyId = (Integer) in.readValue(Integer.class.getClassLoader());
        taxonomy = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        parent = (Integer) in.readValue(Integer.class.getClassLoader());
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        filter = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * The getter is named getId but returns the value of the "term_id" key.
     */
    public Integer getId() {
        return termId;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getDescription() {
        return description;
    }

    public Integer getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue stores a type tag followed by the value, and a null field is stored as a
        // null tag, so readValue can give null back for it.
        dest.writeValue(termId);
        dest.writeValue(name);
        dest.writeValue(slug);
        dest.writeValue(termGroup);
        dest.writeValue(termTaxonomyId);
        dest.writeValue(taxonomy);
        dest.writeValue(description);
        dest.writeValue(parent);
        dest.writeValue(count);
        dest.writeValue(filter);
    }

    /**
     * Declared after the other members, which does not matter, because Android finds CREATOR by
     * name rather than by position.
     */
    public static final Creator<Term> CREATOR = new Creator<Term>() {
        @Override
        public Term createFromParcel(Parcel in) {
            return new Term(in);
        }

        @Override
        public Term[] newArray(int size) {
            return new Term[size];
        }
    };
}
