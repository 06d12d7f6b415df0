package jallafen;

/** An ad slot's entry with the handle of its current ad (null while it has none). */
public class AdEntryWrapper {
    public AdHandle controller;
}
