/*
 * Carries a user record: Gson fills its seven string fields from the snake_case JSON keys named in
 * @SerializedName, and the Parcelable code copies them between components. There are no setters,
 * so the fields only ever come from Gson or from a Parcel.
 */
package com.solratec.newsy.data.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse implements Parcelable {
    public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel in) {
            return new LoginResponse(in);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    };
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    @Expose
    @SerializedName("picture")
    private String picture;
    @Expose
    @SerializedName("phone")
    private String phone;

    public LoginResponse(){
    }

    /**
     * Reads the fields in the order writeToParcel writes them, userId first and phone last. Parcel
     * strings are positional and carry no names, so reordering either side alone shifts every
     * value into the wrong field.
     */
    protected LoginResponse(Parcel in) {
        userId = in.readString();
        email = in.readString();
        password = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        picture = in.readString();
        phone = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPicture() {
        return picture;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and read back as null, so a partly filled
        // record comes back unchanged.
        dest.writeString(userId);
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(picture);
        dest.writeString(phone);
    }
}
