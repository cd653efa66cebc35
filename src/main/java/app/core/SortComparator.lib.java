// Library members moved unchanged out of SortComparator.java (R8 merged library comparators: Guava orderings of
// media3 DefaultTrackSelector, dash BaseUrlExclusionList, mp4 SlowMotionData, protobuf ByteString, and others of
// obfuscated library types). The app constructs SortComparator 0 (EPG programmes, IptvApi) and 8/9 (VOD and series
// lists, ContentLoader): those kinds now hold the app orderings. This file is never compiled.
package app.core;

import androidx.media3.exoplayer.dash.BaseUrlExclusionList;
import androidx.media3.exoplayer.dash.manifest.BaseUrl;
import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// ----
            case 0:
                /**
                 * Descending by I3: the second operand's value minus the first's, so larger values
                 * sort first.
                 */
                return ((xp) obj2).I3 - ((xp) obj).I3;
            case 1:
                return BaseUrlExclusionList.O0((BaseUrl) obj, (BaseUrl) obj2);
            case 2:
                /**
                 * -1 sorts before every other value, and two -1s are equal; for example -1 against
                 * 5 gives -1, 5 against -1 gives 1, and 3 against 7 gives -4 by plain subtraction.
                 */
                int intValue = ((Integer) obj).intValue();
                int intValue2 = ((Integer) obj2).intValue();
                if (intValue == -1) {
                    return intValue2 == -1 ? 0 : -1;
                }
                if (intValue2 == -1) {
                    return 1;
                }
                return intValue - intValue2;
            case 3:
                bl0 naturalOrdering = xe.O3;
                return 0;
            case 4:
                /**
                 * Each list is reduced to its largest element by natural ordering, so both lists
                 * must be non-empty, or Collections.max throws NoSuchElementException.
                 */
                return ((me) Collections.max((List) obj)).I0((me) Collections.max((List) obj2));
            case 5:
                List list = (List) obj;
                List list2 = (List) obj2;
                /**
                 * A chained comparison: first the lists' maxima under kind 7, then the list sizes,
                 * then their maxima under kind 8. I1 yields the result, and empty lists throw as
                 * in kind 4.
                 */
                return y4.O2(we.I0((we) Collections.max(list, new SortComparator(7)), (we) Collections.max(list2, new SortComparator(7)))).O0(list.size(), list2.size()).I0((we) Collections.max(list, new SortComparator(8)), (we) Collections.max(list2, new SortComparator(8)), new SortComparator(8)).I1();
            case 6:
                /**
                 * Only the first element of each list decides; an empty list throws
                 * IndexOutOfBoundsException.
                 */
                return ((te) ((List) obj).get(0)).I0((te) ((List) obj2).get(0));
            case 7:
                return we.I0((we) obj, (we) obj2);
            case 8:
                we candidate = (we) obj;
                we candidate2 = (we) obj2;
                /**
                 * The ordering used for the later keys is reversed through O0 unless the first
                 * candidate has both I2 and I3 set.
                 */
                bl0 ordering = (candidate.I2 && candidate.I3) ? xe.O3 : xe.O3.O0();
                y4 comparisonChain = a5.O0;
                int firstValue = candidate.O4;
                /**
                 * O4 is compared first, with an ordering picked by candidate.O3.O9, then l4, then
                 * O4 again with the ordering picked above.
                 */
                return comparisonChain.I0(firstValue, candidate2.O4, candidate.O3.O9 ? xe.O3.O0() : xe.l3).I0(candidate.l4, candidate2.l4, ordering).I0(firstValue, candidate2.O4, ordering).I1();
            case 9:
                byte[] bytes = (byte[]) obj;
                byte[] otherBytes = (byte[]) obj2;
                int length = bytes.length;
                int length2 = otherBytes.length;
                int index = 0;
                /**
                 * A shorter array sorts first whatever its content, so a 2-byte array comes before
                 * a 3-byte one.
                 */
                if (length != length2) {
                    return bytes.length - otherBytes.length;
                }
                /**
                 * At equal lengths the bytes are compared as signed values and the first
                 * difference decides; 0x7F against 0x80 (-128) gives 255, so 0x80 sorts first.
                 */
                while (index < bytes.length) {
                    byte b = bytes[index];
                    byte b2 = otherBytes[index];
                    if (b != b2) {
                        return b - b2;
                    }
                    index++;
                }
                return 0;
            case 10:
                return ((i31) obj).O0 - ((i31) obj2).O0;
            case 11:
                /**
                 * Float.compare puts NaN above every other value and -0.0 below 0.0.
                 */
                return Float.compare(((i31) obj).I0, ((i31) obj2).I0);
            case 12:
                return SlowMotionData.Segment.O0((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
            case 13:
                d41 entry = (d41) obj;
                d41 entry2 = (d41) obj2;
                /**
                 * Descending by l0, with ties broken ascending by I0 and then by O1.
                 */
                int compare = Integer.compare(entry2.l0, entry.l0);
                if (compare == 0 && (compare = entry.I0.compareTo(entry2.I0)) == 0) {
                    return entry.O1.compareTo(entry2.O1);
                }
                return compare;
            default:
                d41 entry3 = (d41) obj;
                d41 entry4 = (d41) obj2;
                /**
                 * Every key is reversed here, because entry4 is compared against entry3:
                 * descending by O0, then by I0, then by O1.
                 */
                int compare2 = Integer.compare(entry4.O0, entry3.O0);
                if (compare2 == 0 && (compare2 = entry4.I0.compareTo(entry3.I0)) == 0) {
                    return entry4.O1.compareTo(entry3.O1);
                }
                return compare2;
