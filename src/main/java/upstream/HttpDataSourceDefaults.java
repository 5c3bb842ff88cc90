package upstream;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * Default methods from {@link HttpDataSource.Factory}.
 */
public final class HttpDataSourceDefaults {

  /**
   * Forwards to createDataSource; a null factory throws NullPointerException here.
   */
  public static DataSource createDataSource(HttpDataSource.Factory httpDataSourceFactory) {
    return httpDataSourceFactory.createDataSource();
  }
}
