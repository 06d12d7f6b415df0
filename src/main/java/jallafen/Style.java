package jallafen;

/** How cue text is drawn: its ARGB colour. */
public record Style(int color) {
}
