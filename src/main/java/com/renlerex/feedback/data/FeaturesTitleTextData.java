package com.renlerex.feedback.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One feature tag of a template (the "tag" and "color" of a FeaturesTitleText entry). Parcelable
 * so it travels inside TemplateData and in Intent extras.
 */
public class FeaturesTitleTextData implements Parcelable {

    private String tag;

    private String color;

    public FeaturesTitleTextData() {
    }

    protected FeaturesTitleTextData(Parcel in) {
        tag = in.readString();
        color = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeaturesTitleTextData> CREATOR = new Creator<FeaturesTitleTextData>() {
        @Override
        public FeaturesTitleTextData createFromParcel(Parcel in) {
            return new FeaturesTitleTextData(in);
        }

        @Override
        public FeaturesTitleTextData[] newArray(int size) {
            return new FeaturesTitleTextData[size];
        }
    };

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
