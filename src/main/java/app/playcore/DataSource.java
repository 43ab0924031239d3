package app.playcore;

import java.io.IOException;
import java.security.MessageDigest;

/**
 * A {@code DataSource} can be used to read and hash data.
 */
interface DataSource {
  /**
   * Returns the total size of the source.
   */
  public long size();

  /**
   * Feeds a given amount of data to the provide message digests.
   * @param offset offset within the source pointing to where data will be read from
   * @param length amount of data to read
   * @param digests message digests to update with the data that is read
   */
  public void updateDigests(MessageDigest[] digests, long offset, int length) throws IOException;
}
