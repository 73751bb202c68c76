/*
 * Holds one news category: an id, name, slug, description and count, all strings. It is filled
 * through chained setters or rebuilt from a Parcel.
 */
package com.solratec.newsy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news category.
 */
public class MenuItem2 implements Parcelable {
    private String id;
    private String name;
    private String slug;
    private String description;
    private String count;

    /**
     * Every field starts null.
     */
    public MenuItem2() {}

    /**
     * Field order matches writeToParcel, from id through count. Parcel strings carry no names, so
     * both sides must change together.
     */
    protected MenuItem2(Parcel in) {
        id = in.readString();
        name = in.readString();
        slug = in.readString();
        description = in.readString();
        count = in.readString();
    }

    public static final Creator<MenuItem2> CREATOR = new Creator<MenuItem2>() {
        @Override
        public MenuItem2 createFromParcel(Parcel in) {
            return new MenuItem2(in);
        }

        @Override
        public MenuItem2[] newArray(int size) {
            return new MenuItem2[size];
        }
    };

    public String getId() {
        return id;
    }

    /**
     * Setters return this, so a category can be built in one chained expression.
     */
    public MenuItem2 setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public MenuItem2 setName(String name) {
        this.name = name;
        return this;
    }

    public MenuItem2 setSlug(String slug) {
        this.slug = slug;
        return this;
    }

    public MenuItem2 setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * count is kept exactly as the string it was given; nothing here parses or checks it, so a
     * non-numeric value passes straight through.
     */
    public MenuItem2 setCount(String count) {
        this.count = count;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeString(description);
        dest.writeString(count);
    }
}
