package jallafen;

/** Passed to player listeners; the stand-in player has no content for it. */
public final class TrackSelections {
}
