package jallafen;

/** What a sniff reports to its presenter. */
public final class SniffEvent {
}
