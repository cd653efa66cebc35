/*
 * Keeps one ArrayList that serves two separate roles. In one, it is a timeline of CuesWithTiming
 * entries sorted by start time, which the cue query and discard methods answer from. In the other,
 * it is a flat list of alternating header names and values, filled by the header methods and
 * turned into a CueSet by build. Each side casts elements to its own type, so an instance must be
 * used through one set of methods only.
 */
package app.core;

import androidx.media3.extractor.text.CuesWithTiming;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class CueTimeline2 implements CueSource {

  public final ArrayList cues;

  /**
   * Variant 1 uses the default ArrayList capacity; every other value presizes the list for 20
   * elements.
   */
  public CueTimeline2(int variant) {
    switch (variant) {
      case 1:
        this.cues = new ArrayList<>();
        return;
      default:
        this.cues = new ArrayList<>(20);
        return;
    }
  }

  // -9223372036854775807L marks an unset time.
  @Override
  public boolean addCues(CuesWithTiming cuesWithTiming, long loadedTimeUs) {
    // A set start time is required; only the end may be unset.
    Assertions.checkArgument(cuesWithTiming.startTimeUs != -9223372036854775807L);
    boolean shouldOutputCues = cuesWithTiming.startTimeUs <= loadedTimeUs
        && (cuesWithTiming.endTimeUs == -9223372036854775807L || loadedTimeUs < cuesWithTiming.endTimeUs);
    boolean insertionComplete = false;
    // Walking from the back, the new entry goes right after the last one starting at or before it,
    // so entries with equal starts stay in arrival order.
    for (int i = cues.size() - 1; i >= 0; i--) {
      CuesWithTiming existingCuesWithTiming = (CuesWithTiming) cues.get(i);
      if (cuesWithTiming.startTimeUs >= existingCuesWithTiming.startTimeUs) {
        cues.add(i + 1, cuesWithTiming);
        insertionComplete = true;
        break;
      }
      // An entry that starts later but has already begun by loadedTimeUs hides the new cues. For
      // example, an existing start of 5, a new start of 2 with no end and a loadedTimeUs of 6 give
      // false, with insertion at index 0.
      if (shouldOutputCues && loadedTimeUs >= existingCuesWithTiming.startTimeUs) {
        shouldOutputCues = false;
      }
    }
    if (!insertionComplete) {
      cues.add(0, cuesWithTiming);
    }
    return shouldOutputCues;
  }

  @Override
  public CueGroup getCuesAt(long timeUs) {
    // The index is one past the latest entry started at or before timeUs. For example, entries
    // [0,10) and [20,…) with timeUs 15 give index 1, and since 15 is past end 10, the empty group
    // is returned.
    int index = findCueIndex(timeUs);
    if (index == 0) {
      // No cues to return.
      CueIterator emptyIterator = CueGroup.EMPTY_ITERATOR;
      return ArrayCueGroup.EMPTY;
    }
    CuesWithTiming precedingCues = (CuesWithTiming) cues.get(index - 1);
    if (precedingCues.endTimeUs != -9223372036854775807L && timeUs >= precedingCues.endTimeUs) {
      // The last cue has ended.
      CueIterator emptyIterator = CueGroup.EMPTY_ITERATOR;
      return ArrayCueGroup.EMPTY;
    }
    return precedingCues.cues;
  }

  @Override
  public long getNextChangeTime(long timeUs) {
    if (cues.isEmpty()) {
      // Long.MIN_VALUE signals that no later change exists.
      return Long.MIN_VALUE;
    }
    if (timeUs < ((CuesWithTiming) cues.get(0)).startTimeUs) {
      return ((CuesWithTiming) cues.get(0)).startTimeUs;
    }
    for (int i = 1; i < cues.size(); i++) {
      CuesWithTiming cuesWithTiming = (CuesWithTiming) cues.get(i);
      if (timeUs < cuesWithTiming.startTimeUs) {
        CuesWithTiming precedingCueGroup = (CuesWithTiming) cues.get(i - 1);
        // The preceding entry's end counts only when it falls strictly between timeUs and the next
        // start. For example, [0,10) followed by a start of 20 with timeUs 5 gives 10, not 20.
        if (precedingCueGroup.endTimeUs != -9223372036854775807L
            && precedingCueGroup.endTimeUs > timeUs
            && precedingCueGroup.endTimeUs < cuesWithTiming.startTimeUs) {
          return precedingCueGroup.endTimeUs;
        }
        return cuesWithTiming.startTimeUs;
      }
    }
    CuesWithTiming lastCues = (CuesWithTiming) PendingState.getLast(cues);
    return lastCues.endTimeUs != -9223372036854775807L && timeUs < lastCues.endTimeUs
        ? lastCues.endTimeUs
        : Long.MIN_VALUE;
  }

  @Override
  public long getPreviousChangeTime(long timeUs) {
    if (cues.isEmpty() || timeUs < ((CuesWithTiming) cues.get(0)).startTimeUs) {
      return -9223372036854775807L;
    }
    for (int i = 1; i < cues.size(); i++) {
      CuesWithTiming nextCuesWithTiming = (CuesWithTiming) cues.get(i);
      if (timeUs == nextCuesWithTiming.startTimeUs) {
        return nextCuesWithTiming.startTimeUs;
      } else if (timeUs < nextCuesWithTiming.startTimeUs) {
        CuesWithTiming precedingCues = (CuesWithTiming) cues.get(i - 1);
        // An end already reached is the latest change; otherwise the preceding entry's start is.
        return precedingCues.endTimeUs != -9223372036854775807L && precedingCues.endTimeUs <= timeUs
            ? precedingCues.endTimeUs
            : precedingCues.startTimeUs;
      }
    }
    CuesWithTiming lastCues = (CuesWithTiming) PendingState.getLast(cues);
    return lastCues.endTimeUs == -9223372036854775807L || timeUs < lastCues.endTimeUs
        ? lastCues.startTimeUs
        : lastCues.endTimeUs;
  }

  @Override
  public void discardBefore(long timeUs) {
    // For example, take entries [0,10), [5, no end) and [20,…) with timeUs 12. The index is 2, the
    // second entry has no end so the index drops to 1, and only the first entry is removed.
    int index = findCueIndex(timeUs);
    if (index > 0) {
      long precedingEndUs = ((CuesWithTiming) cues.get(index - 1)).endTimeUs;
      // The cue that started last stays while it is still shown at timeUs.
      if (precedingEndUs == -9223372036854775807L || precedingEndUs >= timeUs) {
        index--;
      }
      cues.subList(0, index).clear();
    }
  }

  @Override
  public void clear() {
    cues.clear();
  }

  public int findCueIndex(long timeUs) {
    // Returns 0 when the list is empty or every entry starts after timeUs, and returns size() when
    // none does.
    for (int i = 0; i < cues.size(); i++) {
      CuesWithTiming cuesWithTiming = (CuesWithTiming) cues.get(i);
      if (timeUs < cuesWithTiming.startTimeUs) {
        return i;
      }
    }
    return cues.size();
  }

  public void addHeader(String name, String value) {
    if (name.length() <= 0) throw new IllegalArgumentException("name is empty");

    // Allows only characters from '!' to '~', so spaces, control characters and non-ASCII
    // characters are rejected and reported with their hex code and position.
    for (int i = 0, length = name.length(); i < length; i++) {
      char c = name.charAt(i);
      if ('!' <= c && c < '\u007f') continue;
      throw new IllegalArgumentException(
          Util.format("Unexpected char %#04x at %d in header name: %s", (int) c, i, name).toString());
    }
    CloseableHelper.checkValue(value, name);
    addRaw(name, value);
  }

  public void setHeader(String name, String value) {
    CloseableHelper.checkName(name);
    CloseableHelper.checkValue(value, name);
    // Every existing pair with this name, compared ignoring case, is removed before the single new
    // pair is appended.
    removeHeader(name);
    addRaw(name, value);
  }

  public void removeHeader(String name) {
    for (int i = 0; i < this.cues.size(); i += 2) {
      if (name.equalsIgnoreCase((String) this.cues.get(i))) {
        // Removing twice at i drops the name and then the value that shifted into its slot.
        // Stepping i back by 2 makes the next pass recheck index i, which now holds the following
        // pair.
        this.cues.remove(i);
        this.cues.remove(i);
        i -= 2;
      }
    }
  }

  public void addRaw(String name, String value) {
    this.cues.add(name);
    // Names sit at even indexes, each followed by its trimmed value.
    this.cues.add(StringsKt.trim(value).toString());
  }

  public CueSet build() {
    String[] namesAndValues = (String[]) this.cues.toArray(new String[0]);
    return new CueSet(namesAndValues);
  }

}
