/*
 * Decides whether a daily heartbeat is due for one SDK, for the global key, both, or neither.
 */
package app.heartbeat;

public interface HeartBeatChecker {

  HeartBeatResult check(final String sdk);

  enum HeartBeatResult {
    NONE(0),
    SDK(1),
    GLOBAL(2),
    COMBINED(3);

    public final int value;

    HeartBeatResult(final int value) {
      this.value = value;
    }
  }
}
