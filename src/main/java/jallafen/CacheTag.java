package jallafen;

/** A label kept with a cache entry. */
public final class CacheTag {
}
