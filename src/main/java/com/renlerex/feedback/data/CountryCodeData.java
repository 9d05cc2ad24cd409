/*
 * Holds a country's name, code and ssid as strings and implements Android Parcelable so instances
 * can be sent through a Parcel. The values are set only in the constructors because no setters
 * exist.
 */
package com.renlerex.feedback.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CountryCodeData implements Parcelable{
    String country_name,country_code,country_ssid;

    public CountryCodeData(String country_name, String country_code,String country_ssid) {
        this.country_name = country_name;
        this.country_code = country_code;
        this.country_ssid = country_ssid;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCountry_code() {
        return country_code;
    }


    public String getCountry_ssid() {
        return country_ssid;
    }

    /**
     * The Parcelable contract requires this static factory, which rebuilds each instance through
     * the protected Parcel constructor.
     */
    public static final Creator<CountryCodeData> CREATOR = new Creator<CountryCodeData>() {
        @Override
        public CountryCodeData createFromParcel(Parcel in) {
            return new CountryCodeData(in);
        }

        @Override
        public CountryCodeData[] newArray(int size) {
            return new CountryCodeData[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    // This function is where you write values you want to pass
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written in the order name, code, ssid, and the Parcel constructor reads them
        // in that same order. The two must change together or values land in the wrong fields.
        dest.writeString(country_name);
        dest.writeString(country_code);
        dest.writeString(country_ssid);
    }

    protected CountryCodeData(Parcel in) {
        country_name = in.readString();
        country_code=in.readString();
        country_ssid=in.readString();

    }
}
