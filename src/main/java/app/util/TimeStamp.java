package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

/**
 * Like Date but for keeping track of time differences between two different TimeStamps
 */
public class TimeStamp implements Parcelable {

    /**
     * Comes from currentTimeMillis, so it has millisecond resolution: 1500 ms becomes 1,500,000
     * µs.
     */
    public long wallClockMicros; //wall time in microseconds
    /**
     * Only differences between nanoTime readings have meaning. Used for elapsed time, never for
     * wall time.
     */
    public long nanoTime; //relative to an arbitrary origin

    // Constructor used to read parcels. See Parcelable docs.
    private TimeStamp(Parcel in) {
        // Must read the fields in the same order writeToParcel writes them.
        wallClockMicros =  in.readLong();
        nanoTime =  in.readLong();
    }

    public TimeStamp() {
        wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        nanoTime = System.nanoTime();
    }

    public long elapsedMicros() {
        long nowNanos = System.nanoTime();
        return TimeUnit.NANOSECONDS.toMicros(nowNanos - nanoTime);
    }

    public long elapsedMicrosSince(TimeStamp earlier) {
        // Computes this stamp minus the argument, so it is positive when the argument was taken
        // earlier.
        return TimeUnit.NANOSECONDS.toMicros(nanoTime - earlier.nanoTime);
    }

    public void reset() {
        wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        nanoTime = System.nanoTime();
    }

    // Parcelling part
    @Override
    public int describeContents(){return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(wallClockMicros);
        dest.writeLong(nanoTime);
    }

    // Creator
    public static final Creator<TimeStamp> CREATOR = new Creator<TimeStamp>() {
        @Override
        public TimeStamp createFromParcel(Parcel in) {
            return new TimeStamp(in);
        }

        @Override
        public TimeStamp[] newArray(int size) {
            return new TimeStamp[size];
        }
    };
}
