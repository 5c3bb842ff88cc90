package upstream;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Empty default implementations of methods from {@link DataSource}.
 */
public final class DataSourceDefaults {

  /**
   * Always an empty immutable map, whatever source is passed; callers must not add to it.
   */
  public static Map<String, List<String>> getResponseHeaders(DataSource dataSource) {
    return Collections.emptyMap();
  }
}
