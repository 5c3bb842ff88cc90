/*
 * Orders files by last-modified time, descending, so sorting puts the most recently modified
 * first. NEWEST_FIRST is a shared instance.
 */
package app.render;

import java.io.File;
import java.util.Comparator;

public class NewestFirstComparator implements Comparator<File> {
  public static final NewestFirstComparator NEWEST_FIRST = new NewestFirstComparator();

  @Override
  public final int compare(File f1, File f2) {
    return Long.compare(f2.lastModified(), f1.lastModified());
  }
}
