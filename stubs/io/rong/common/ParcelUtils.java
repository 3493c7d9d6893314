// Stand-in for RongCloud IMLib 5 (io.rong.common.ParcelUtils), own code: nullable strings in a Parcel.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) out.writeString(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 0 ? null : in.readString();
    }
}
