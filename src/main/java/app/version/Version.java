/*
 * Immutable major.minor.patch version. Each part is checked to lie in 0..255, and the three are
 * packed into one int that drives ordering, equality and hashing.
 */
package app.version;

public final class Version implements Comparable<Version> {
   /**
    * Packs to (1<<16)+(4<<8)+0 = 65536+1024 = 66560.
    */
   public static final Version DEFAULT = new Version(1, 4, 0);
    public final int major;
    public final int minor;
    public final int patch;
    public final int packed;

    /**
     * Subtraction cannot overflow because both packed values lie in 0..16777215. For example,
     * 1.4.0 against 1.3.9 gives 66560-66313 = 247, which is positive.
     */
    public int compareTo(Version other) {
        return this.packed - other.packed;
    }

    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else {
            Version otherVersion = other instanceof Version ? (Version)other : null;
            // Any non-Version, null included, compares unequal. hashCode returns packed, so it
            // agrees with this.
            return otherVersion != null ? this.packed == otherVersion.packed : false;
        }
    }

    public int hashCode() {
        return this.packed;
    }

    public String toString() {
        return "" + this.major + '.' + this.minor + '.' + this.patch;
    }

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        boolean inRange;
        if(0 <= this.major && 255 >= this.major) {
            if(0 <= this.minor && 255 >= this.minor) {
                if(0 <= this.patch && 255 >= this.patch) {
                    inRange = true;
                } else {
                    inRange = false;
                }
            } else {
                inRange = false;
            }
        } else {
            inRange = false;
        }

        if(!inRange) {
            String message = "Version components are out of range: " + this.major + '.' + this.minor + '.' + this.patch;
            throw new IllegalArgumentException(message);
        } else {
            // Each part in 0..255 takes its own 8 bits, so two different versions never share a
            // packed value.
            this.packed = (this.major << 16) + (this.minor << 8) + this.patch;
        }
    }
}
