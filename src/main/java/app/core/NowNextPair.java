package app.core;

/** The programme airing now and the one after it; either may be null. */
public final class NowNextPair {
    public final ProgramEntry current;
    public final ProgramEntry next;

    public NowNextPair(ProgramEntry current, ProgramEntry next) {
        this.current = current;
        this.next = next;
    }
}
