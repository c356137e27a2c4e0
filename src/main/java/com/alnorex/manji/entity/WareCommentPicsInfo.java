/*
 * Comments that come with pictures: a code and a description wrap a list of entries, each with an
 * image, a score, a time, a spec and the text. The entry type is Parcelable, so it can travel in a
 * Bundle or an Intent.
 */
package com.alnorex.manji.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/** 带图评价 */
public class WareCommentPicsInfo implements Serializable {
    private int Code;
    private String Desc;
    private List<DataBean> Data;
    public int getCode() { return Code; }
    public String getDesc() { return Desc; }
    public List<DataBean> getData() { return Data; }
    public static class DataBean implements Parcelable {
        private String Image;
        private int Score;
        private String Time;
        private String Spec;
        private String Content;
        public String getImage() { return Image; }
        public int getScore() { return Score; }
        public String getTime() { return Time; }
        public String getSpec() { return Spec; }
        public String getContent() { return Content; }

        /**
         * Reads fields in exactly the order writeToParcel writes them: a string, an int, then
         * three strings. Adding or moving a field means changing both places together, or values
         * shift into the wrong fields.
         */
        protected DataBean(Parcel in) {
            Image = in.readString();
            Score = in.readInt();
            Time = in.readString();
            Spec = in.readString();
            Content = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Image);
            dest.writeInt(Score);
            dest.writeString(Time);
            dest.writeString(Spec);
            dest.writeString(Content);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() { return 0; }

        /**
         * Android looks up this public static CREATOR to rebuild entries, and arrays of them, from
         * a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) { return new DataBean(in); }

            @Override
            public DataBean[] newArray(int size) { return new DataBean[size]; }
        };
    }
}
