/*
 * Provides the resolver's default reported URI, which is the given URI unchanged; the resolver
 * argument is ignored.
 */
package upstream;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ResolvingDataSource;

/** Default methods from {@link ResolvingDataSource.Resolver}. */
public final class ResolvingDataSourceDefaults {

  public static Uri resolveReportedUri(ResolvingDataSource.Resolver resolver, Uri uri) {
    return uri;
  }
}
