package jallafen;

/** The sites the user can share to (filled by the home screen's site list). */
public class ShareStore {
}
