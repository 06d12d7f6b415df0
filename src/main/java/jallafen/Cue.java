package jallafen;

/** One piece of subtitle text (or an image's data) shown with its style in its region. */
public record Cue(CharSequence text, Style style, Region region, String image) {
}
