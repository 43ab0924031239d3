package com.garlevio.android.voicestorm.broadcast;

import com.garlevio.dsapi.v1.type.DsApiBroadcastDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Which of a broadcast report's stat rows its details can fill.
 */
public class MediaBinding {
  public static final int RECIPIENTS = 0;
  public static final int VIEWS = 1;
  public static final int ACKNOWLEDGEMENTS = 2;
  public static final int POST = 3;

  /** The rows in order; none while the details carry no stats. */
  public static int[] resolveMediaIndices(DsApiBroadcastDetails details) {
    List<Integer> rows = new ArrayList<>();
    if (details.stats != null && details.recipients != null) {
      rows.add(RECIPIENTS);
      rows.add(VIEWS);
      if (details.readConfirmationRequested) {
        rows.add(ACKNOWLEDGEMENTS);
      }
      if (details.posts != null && !details.posts.isEmpty()) {
        rows.add(POST);
      }
    }
    int[] indices = new int[rows.size()];
    for (int i = 0; i < indices.length; i++) {
      indices[i] = rows.get(i);
    }
    return indices;
  }
}
