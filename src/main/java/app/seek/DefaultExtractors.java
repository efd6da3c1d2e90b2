/*
 * Supplies, through the e() override, the extractor array returned by
 * StreamExtractor.createExtractors on each call.
 */
package app.seek;

import I0.r_2;
import I0.x_2;

public final class DefaultExtractors implements x_2 {
  public DefaultExtractors() {
  }

  @Override
  public r_2[] e() {
    return StreamExtractor.createExtractors();
  }
}
