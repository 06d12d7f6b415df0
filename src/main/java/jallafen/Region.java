package jallafen;

/** Where a cue is placed: line and position as fractions of the viewport. */
public record Region(float line, float position) {
}
